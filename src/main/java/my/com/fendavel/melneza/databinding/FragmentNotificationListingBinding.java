/*
 * Gives typed access to the notification listing layout: a refreshable list, an empty-state block
 * with its text, a loading placeholder and a nested toolbar binding. inflate creates the tree, and
 * bind looks every child up once by id and passes the results to the private constructor, which
 * stores them in final fields. The loading placeholder is kept as a ViewBinding that exposes only
 * its root view, so its children must be found from that root.
 */
package my.com.fendavel.melneza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.ToolbarBinding;
import my.com.fendavel.melneza.R;

/**
 * View binding for fragment_notification_listing: toolbar, refreshable list, loading placeholder
 * and empty state.
 */
public final class FragmentNotificationListingBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final ViewBinding includeNotificationListingLoading;

  public final LinearLayout llNotificationEmpty;

  public final RecyclerView rvNotificationListing;

  public final SwipeRefreshLayout srlNotificationRefresh;

  public final ToolbarBinding toolbarNotificationListing;

  public final TextView tvNotificationListingEmpty;

  private FragmentNotificationListingBinding(CoordinatorLayout rootView,
      final View includeNotificationListingLoading, LinearLayout llNotificationEmpty,
      RecyclerView rvNotificationListing, SwipeRefreshLayout srlNotificationRefresh,
      ToolbarBinding toolbarNotificationListing, TextView tvNotificationListingEmpty) {
    this.rootView = rootView;
    // The anonymous binding captures the found view and returns it from getRoot; if that id is
    // missing from the layout, getRoot returns null.
    this.includeNotificationListingLoading = new ViewBinding() {
      @Override
      public View getRoot() {
        return includeNotificationListingLoading;
      }
    };
    this.llNotificationEmpty = llNotificationEmpty;
    this.rvNotificationListing = rvNotificationListing;
    this.srlNotificationRefresh = srlNotificationRefresh;
    this.toolbarNotificationListing = toolbarNotificationListing;
    this.tvNotificationListingEmpty = tvNotificationListingEmpty;
  }

  @Override
  public View getRoot() {
    return this.rootView;
  }

  public static FragmentNotificationListingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params suited to
    // parent; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_notification_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNotificationListingBinding bind(View rootView) {
    // The root must be the layout's CoordinatorLayout, or this first cast throws
    // ClassCastException.
    return new FragmentNotificationListingBinding((CoordinatorLayout) rootView,
        rootView.findViewById(R.id.includeNotificationListingLoading),
        (LinearLayout) rootView.findViewById(R.id.llNotificationEmpty),
        (RecyclerView) rootView.findViewById(R.id.rvNotificationListing),
        (SwipeRefreshLayout) rootView.findViewById(R.id.srlNotificationRefresh),
        ToolbarBinding.bind(rootView.findViewById(R.id.toolbarNotificationListing)),
        (TextView) rootView.findViewById(R.id.tvNotificationListingEmpty));
  }
}
