/*
 * Holds the views of a channel listing layout in final fields set once by the constructor, and
 * getRoot returns the stored root. The app bar, toolbar, back button, title and filter dropdown
 * sit alongside the channel list and its refresh layout. A separate loading area holds a preview
 * frame and four included loading rows. The binding only stores references; showing, hiding or
 * filling these views is left to the code that holds the binding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for fragment_channel_listing, built by ChannelListingFragment from the views it
 * looks up: toolbar with the category filter dropdown, refreshable channel grid and its loading
 * rows.
 */
public final class FragmentChannelListingBinding implements ViewBinding {
  /**
   * rootView is typed as ConstraintLayout here, but getRoot exposes it only as a plain View.
   */
  public final ConstraintLayout rootView;

  public final AppBarLayout ablChannels;

  public final AutoCompleteTextView actvFiltersDropdown;

  public final CoordinatorLayout clChannelListingMainContentContainer;

  public final FrameLayout flListingLoadingPreview1;

  public final ImageButton ibToolbarBack;

  /**
   * The four loading rows are bindings of the same included row layout, numbered 1 to 4 in the
   * order the constructor receives them; their inner views are reached through each binding.
   */
  public final LoadingRowBinding includeChannelListingLoadingRow1;

  public final LoadingRowBinding includeChannelListingLoadingRow2;

  public final LoadingRowBinding includeChannelListingLoadingRow3;

  public final LoadingRowBinding includeChannelListingLoadingRow4;

  /**
   * llChannelListingLoadingState and nsvChannelListingLoadingRoot are the containers of the
   * loading area, separate from the channel list and its refresh layout.
   */
  public final LinearLayout llChannelListingLoadingState;

  public final NestedScrollView nsvChannelListingLoadingRoot;

  public final RecyclerView rvChannelListing;

  public final SwipeRefreshLayout srlChannelRefresh;

  public final Toolbar tbChannels;

  public final TextInputLayout tilFiltersDropdown;

  public final TextView tvToolbarTitle;

  /**
   * All seventeen arguments are stored in this order. The four LoadingRowBinding parameters share
   * one type, so swapping two of them compiles without error but ties each field to a different
   * row.
   */
  public FragmentChannelListingBinding(ConstraintLayout rootView, AppBarLayout ablChannels, AutoCompleteTextView actvFiltersDropdown, CoordinatorLayout clChannelListingMainContentContainer, FrameLayout flListingLoadingPreview1, ImageButton ibToolbarBack, LoadingRowBinding includeChannelListingLoadingRow1, LoadingRowBinding includeChannelListingLoadingRow2, LoadingRowBinding includeChannelListingLoadingRow3, LoadingRowBinding includeChannelListingLoadingRow4, LinearLayout llChannelListingLoadingState, NestedScrollView nsvChannelListingLoadingRoot, RecyclerView rvChannelListing, SwipeRefreshLayout srlChannelRefresh, Toolbar tbChannels, TextInputLayout tilFiltersDropdown, TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ablChannels = ablChannels;
    this.actvFiltersDropdown = actvFiltersDropdown;
    this.clChannelListingMainContentContainer = clChannelListingMainContentContainer;
    this.flListingLoadingPreview1 = flListingLoadingPreview1;
    this.ibToolbarBack = ibToolbarBack;
    this.includeChannelListingLoadingRow1 = includeChannelListingLoadingRow1;
    this.includeChannelListingLoadingRow2 = includeChannelListingLoadingRow2;
    this.includeChannelListingLoadingRow3 = includeChannelListingLoadingRow3;
    this.includeChannelListingLoadingRow4 = includeChannelListingLoadingRow4;
    this.llChannelListingLoadingState = llChannelListingLoadingState;
    this.nsvChannelListingLoadingRoot = nsvChannelListingLoadingRoot;
    this.rvChannelListing = rvChannelListing;
    this.srlChannelRefresh = srlChannelRefresh;
    this.tbChannels = tbChannels;
    this.tilFiltersDropdown = tilFiltersDropdown;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * getRoot returns the ConstraintLayout given to the constructor, widened to View as the
   * ViewBinding interface requires.
   */
  @Override
  public View getRoot() {
    return this.rootView;
  }

}
