/*
 * Holds the views of the home screen under one CoordinatorLayout root: a loading container, the
 * lane list, its pull-to-refresh wrapper and a nested wallet toolbar binding. bind does every
 * lookup once, so the final fields keep the views that existed when it ran.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import my.com.fendavel.melneza.R;

/**
 * View binding for fragment_home: the wallet balance toolbar above the refreshable lane list and
 * its loading placeholder.
 */
public final class FragmentHomeBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final LinearLayout llHomeLoadingRoot;

  public final RecyclerView rvHome;

  public final SwipeRefreshLayout srlHome;

  public final WalletBalanceBinding toolbar;

  private FragmentHomeBinding(CoordinatorLayout rootView, LinearLayout llHomeLoadingRoot,
      RecyclerView rvHome, SwipeRefreshLayout srlHome, WalletBalanceBinding toolbar) {
    this.rootView = rootView;
    this.llHomeLoadingRoot = llHomeLoadingRoot;
    this.rvHome = rvHome;
    this.srlHome = srlHome;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return this.rootView;
  }

  /**
   * The root must be a CoordinatorLayout or the cast throws ClassCastException. An id absent from
   * the tree leaves its field null, because findViewById returns null. The toolbar's view is
   * passed on to WalletBalanceBinding.bind.
   */
  public static FragmentHomeBinding bind(View rootView) {
    return new FragmentHomeBinding((CoordinatorLayout) rootView,
        (LinearLayout) rootView.findViewById(R.id.llHomeLoadingRoot),
        (RecyclerView) rootView.findViewById(R.id.rvHome),
        (SwipeRefreshLayout) rootView.findViewById(R.id.srlHome),
        WalletBalanceBinding.bind(rootView.findViewById(R.id.toolbar)));
  }
}
