/*
 * Holds typed, non-null references to a pull-to-refresh listing screen: a RecyclerView, an
 * empty-state layout with a text view, a scroll view and an included toolbar binding. The
 * constructor only copies the given views into final fields and getRoot returns the root
 * ConstraintLayout; there is no inflate or bind method, so callers look up the views themselves.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ListingRefreshBinding implements androidx.viewbinding.ViewBinding {

  @NonNull public final ConstraintLayout root;

  @NonNull public final LinearLayout appDevEmptyList;

  @NonNull public final NestedScrollView clSVRoot2;

  @NonNull public final RecyclerView contentListRecyclerView;

  @NonNull public final SwipeRefreshLayout layoutRefreshSwipe;

  @NonNull public final ToolbarBinding toolbar;

  @NonNull public final TextView tv;

  public ListingRefreshBinding(
      @NonNull ConstraintLayout rootView, @NonNull LinearLayout appDevEmptyList,
      @NonNull NestedScrollView clSVRoot2, @NonNull RecyclerView contentListRecyclerView,
      @NonNull SwipeRefreshLayout layoutRefreshSwipe, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tv) {
    this.root = rootView;
    this.appDevEmptyList = appDevEmptyList;
    this.clSVRoot2 = clSVRoot2;
    this.contentListRecyclerView = contentListRecyclerView;
    this.layoutRefreshSwipe = layoutRefreshSwipe;
    this.toolbar = toolbar;
    this.tv = tv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
