/*
 * Wraps an inflated app bar and exposes its back button, toolbar and title views as fields. The
 * static bind looks each child up by id once and passes them to the private constructor. getRoot
 * returns the app bar itself, which is also exposed a second time as appBarLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import my.com.fendavel.melneza.R;

/**
 * View binding for include_toolbar: an app bar holding a toolbar with a back button and a
 * centred title.
 */
public final class ToolbarBinding implements ViewBinding {
  public final AppBarLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ImageButton ibToolbarBack;

  public final Toolbar tbChannels;

  public final TextView tvToolbarTitle;

  private ToolbarBinding(AppBarLayout rootView, ImageButton ibToolbarBack, Toolbar tbChannels,
      TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = rootView;
    this.ibToolbarBack = ibToolbarBack;
    this.tbChannels = tbChannels;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  public View getRoot() {
    return this.rootView;
  }

  public static ToolbarBinding bind(View rootView) {
    // The root cast throws ClassCastException unless the view passed is an AppBarLayout. A child
    // id missing from the layout leaves its field null instead of failing here.
    return new ToolbarBinding((AppBarLayout) rootView,
        (ImageButton) rootView.findViewById(R.id.ibToolbarBack),
        (Toolbar) rootView.findViewById(R.id.tbChannels),
        (TextView) rootView.findViewById(R.id.tvToolbarTitle));
  }
}
