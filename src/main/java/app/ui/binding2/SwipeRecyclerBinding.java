/*
 * Holds references to a list screen: a CoordinatorLayout root, an included header binding, a
 * loading container, a RecyclerView, the app's swipe-refresh layout, an included empty-state
 * binding and an empty-text view. As plain view binding it keeps no state beyond these final
 * fields. The caller sets the list adapter, the refresh listener and which of these views is
 * visible.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import my.com.fendavel.melneza.presentation.common.view.NjoiSwipeRefreshLayout;

public final class SwipeRecyclerBinding implements androidx.viewbinding.ViewBinding {
   public final CoordinatorLayout root;

   /**
    * Nested binding for an included layout; its own views are reached through its fields.
    */
   public final ConstraintRootBinding header;

   public final LinearLayout loadingContainer;

   public final RecyclerView recyclerView;

   public final NjoiSwipeRefreshLayout swipeRefresh;

   /**
    * Also a nested binding for an included layout, separate from the emptyText view below.
    */
   public final EmptyStateBinding errorState;

   public final TextView emptyText;

   public SwipeRecyclerBinding(CoordinatorLayout rootView,
      CoordinatorLayout coordinatorLayout,
      ConstraintRootBinding header,
      ImageView imageView,
      LinearLayout loadingContainer,
      RecyclerView recyclerView,
      NjoiSwipeRefreshLayout swipeRefresh,
      EmptyStateBinding errorState,
      TextView emptyText) {
      this.root = rootView;
      this.header = header;
      this.loadingContainer = loadingContainer;
      this.recyclerView = recyclerView;
      this.swipeRefresh = swipeRefresh;
      this.errorState = errorState;
      this.emptyText = emptyText;
   }

   @Override
   public View getRoot() {
      // Returns the CoordinatorLayout passed as rootView, not the coordinatorLayout argument.
      return this.root;
   }
}
