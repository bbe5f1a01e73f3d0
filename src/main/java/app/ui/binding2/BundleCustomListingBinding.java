/*
 * Holds typed references to the views of the bundle custom promotion listing screen and builds
 * them from that layout. inflate inflates the layout, optionally attaches it, then looks up each
 * required view in turn. Only when every lookup succeeds does it wrap the toolbar view in its own
 * binding and call the constructor, which copies the views into final fields. getRoot exposes the
 * root ConstraintLayout for the caller to place on screen.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import my.com.fendavel.melneza.R;

public final class BundleCustomListingBinding implements androidx.viewbinding.ViewBinding {

  @NonNull public final ConstraintLayout root;

  @NonNull public final NestedScrollView nsvBundleCustomListingLoadingRoot;

  @NonNull public final RecyclerView rvBundleCustomListing;

  @NonNull public final SwipeRefreshLayout srlBundleCustomListingRefresh;

  @NonNull public final ToolbarBinding toolbar;
  public BundleCustomListingBinding(@NonNull ConstraintLayout root,
      @NonNull CoordinatorLayout mboundView1, @NonNull NestedScrollView mboundView11, @NonNull RecyclerView rvBundleCustomListing,
      @NonNull SwipeRefreshLayout srlBundleCustomListingRefresh, @NonNull ToolbarBinding toolbar) {
    this.nsvBundleCustomListingLoadingRoot = mboundView11;
    this.rvBundleCustomListing = rvBundleCustomListing;
    this.srlBundleCustomListingRefresh = srlBundleCustomListingRefresh;
    this.toolbar = toolbar;
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BundleCustomListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps rootView the layout's own root; with true, LayoutInflater.inflate
    // returns the parent instead, and the cast and lookups below would target the wrong view.
    final @NonNull View rootView = inflater.inflate(R.layout.fragment_bundle_custom_promotion_listing, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id holds the last looked-up view id so a missing view can be reported
    int id = R.id.clBundleCustomListingMainContentContainer;
    // Each lookup nests inside the previous success, so the first missing view ends the chain with
    // id still naming it; the coordinator must exist for inflate to succeed.
    CoordinatorLayout mboundView1 = rootView.findViewById(id);
    if (mboundView1 != null) {
        id = R.id.nsvBundleCustomListingLoadingRoot;
        NestedScrollView nsvBundleCustomListingLoadingRoot = rootView.findViewById(id);
        if (nsvBundleCustomListingLoadingRoot != null) {
            id = R.id.rvBundleCustomListing;
            RecyclerView rvBundleCustomListing = rootView.findViewById(id);
            if (rvBundleCustomListing != null) {
                id = R.id.srlBundleCustomListingRefresh;
                SwipeRefreshLayout srlBundleCustomListingRefresh = rootView.findViewById(id);
                if (srlBundleCustomListingRefresh != null) {
                    id = R.id.toolbar;
                    View toolbar = rootView.findViewById(id);
                    if (toolbar != null) {
                        // The included toolbar is bound from its own root view, which gives nested
                        // typed access through the toolbar field.
                        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

                        // The root is cast to ConstraintLayout, so the layout's root element must
                        // be one or this throws ClassCastException.
                        return new BundleCustomListingBinding(
                                (ConstraintLayout) rootView,
                                mboundView1,
                                nsvBundleCustomListingLoadingRoot,
                                rvBundleCustomListing,
                                srlBundleCustomListingRefresh,
                                toolbarBinding
                                );
                    }
                }
            }
        }
    }
    // Example: if rvBundleCustomListing is absent, id still equals R.id.rvBundleCustomListing, so
    // the message carries that view's full resource name, of the form
    // package:id/rvBundleCustomListing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
