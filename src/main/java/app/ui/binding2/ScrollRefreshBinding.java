/*
 * References the views of a screen with a ConstraintLayout root, a NestedScrollView, a
 * RecyclerView list, a SwipeRefreshLayout and an included toolbar binding. As plain view binding
 * it performs no updates; the refresh listener, the list adapter and scrolling are all set up by
 * the caller.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ScrollRefreshBinding implements androidx.viewbinding.ViewBinding {
   public final ConstraintLayout root;

   public final NestedScrollView scrollView;

   public final RecyclerView list;

   public final SwipeRefreshLayout swipeRefresh;

   public final ToolbarBinding toolbar;

   public ScrollRefreshBinding(ConstraintLayout rootView,
      CoordinatorLayout coordinatorLayout,
      LinearRootBinding linearRoot,
      NestedScrollView scrollView,
      RecyclerView list,
      SwipeRefreshLayout swipeRefresh,
      ToolbarBinding toolbar) {
      this.root = rootView;
      this.scrollView = scrollView;
      this.list = list;
      this.swipeRefresh = swipeRefresh;
      this.toolbar = toolbar;
   }

   @Override
   public View getRoot() {
      // Returns the ConstraintLayout passed as rootView, not the CoordinatorLayout argument.
      return this.root;
   }
}
