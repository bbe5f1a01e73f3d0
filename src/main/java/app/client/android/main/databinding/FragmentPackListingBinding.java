/*
 * Holds the pack listing layout's views in public final fields: the toolbar, a coordinator
 * container, a refreshable list, and a scroll view that holds the loading skeleton. Every field is
 * set once by the constructor, from views the caller has already looked up. getRoot returns the
 * root constraint layout. There is no inflate or bind factory here, so the constructor checks none
 * of the views it is given.
 */
package app.client.android.main.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding2.LinearRootBinding;
import app.ui.binding2.ToolbarBinding;

/**
 * View binding for fragment_pack_listing, built by DradeVanFragment from the views it looks up:
 * toolbar, refreshable package list and its loading skeleton.
 */
public final class FragmentPackListingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CoordinatorLayout clDradeVanMainContentContainer;

  /**
   * This is a nested binding for the included skeleton layout, not a plain view. Its own fields
   * reach the skeleton's children.
   */
  public final LinearRootBinding includeDradeVanLoadingSkeleton;

  public final NestedScrollView nsvDradeVanLoadingRoot;

  public final RecyclerView rvDradeVan;

  public final SwipeRefreshLayout srlDradeVanRefresh;

  /**
   * This is also a nested binding, so the toolbar's inner views are read through it.
   */
  public final ToolbarBinding toolbar;

  /**
   * The arguments are assigned straight to the fields with the same names. A null or wrong view
   * passed here goes unnoticed until that field is used.
   */
  public FragmentPackListingBinding(ConstraintLayout rootView, CoordinatorLayout clDradeVanMainContentContainer, LinearRootBinding includeDradeVanLoadingSkeleton, NestedScrollView nsvDradeVanLoadingRoot, RecyclerView rvDradeVan, SwipeRefreshLayout srlDradeVanRefresh, ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.clDradeVanMainContentContainer = clDradeVanMainContentContainer;
    this.includeDradeVanLoadingSkeleton = includeDradeVanLoadingSkeleton;
    this.nsvDradeVanLoadingRoot = nsvDradeVanLoadingRoot;
    this.rvDradeVan = rvDradeVan;
    this.srlDradeVanRefresh = srlDradeVanRefresh;
    this.toolbar = toolbar;
  }

  /**
   * Returns the constraint layout given to the constructor, typed as View to satisfy ViewBinding.
   */
  @Override
  public View getRoot() {
    return this.rootView;
  }

}
