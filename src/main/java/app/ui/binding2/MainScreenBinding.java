/*
 * Holds the views of a main screen rooted in a ConstraintLayout: a scroll view, a list inside a
 * pull-to-refresh layout, and a nested toolbar binding. The three loading placeholder bindings and
 * the other containers passed to the constructor are not stored, so only the five fields are
 * reachable.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView rvBinding;

  public final SwipeRefreshLayout srl;

  public final NestedScrollView svRoot;

  /**
   * Nested binding for the included toolbar. Its views are reached through this field rather than
   * by id lookups.
   */
  public final ToolbarBinding toolbar;

  public MainScreenBinding(ConstraintLayout rootView,
      CoordinatorLayout coorRoot, ListingLoadingBinding includeFirstLoadingLayout,
      ListingLoadingBinding includeSecondLoadingLayout,
      ListingLoadingBinding includeThirdLoadingLayout,
      LinearLayout llRootContent, NestedScrollView svRoot,
      RecyclerView rvBinding, SwipeRefreshLayout srl,
      ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.svRoot = svRoot;
    this.rvBinding = rvBinding;
    this.srl = srl;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return this.rootView;
  }
}
