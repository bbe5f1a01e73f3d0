/*
 * Wraps the home container layout: a LinearLayout root holding a bottom navigation bar and a
 * ViewPager2. inflate builds the view tree and hands it to bind, which finds both children by id
 * and stores them in final fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import my.com.fendavel.melneza.R;

/**
 * View binding for fragment_home_container: the tab pager above the bottom bar.
 */
public final class FragmentHomeContainerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final BottomNavigationView bnvHomeContainerBottomBar;

  public final ViewPager2 vpHomeContainerPager;

  private FragmentHomeContainerBinding(LinearLayout rootView,
      BottomNavigationView bnvHomeContainerBottomBar, ViewPager2 vpHomeContainerPager) {
    this.rootView = rootView;
    this.bnvHomeContainerBottomBar = bnvHomeContainerBottomBar;
    this.vpHomeContainerPager = vpHomeContainerPager;
  }

  @Override
  public View getRoot() {
    return this.rootView;
  }

  public static FragmentHomeContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
    // the parent still supplies layout params. Attaching by hand afterwards keeps bind receiving
    // that root. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_home_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeContainerBinding bind(View rootView) {
    return new FragmentHomeContainerBinding((LinearLayout) rootView,
        (BottomNavigationView) rootView.findViewById(R.id.bnvHomeContainerBottomBar),
        (ViewPager2) rootView.findViewById(R.id.vpHomeContainerPager));
  }
}
