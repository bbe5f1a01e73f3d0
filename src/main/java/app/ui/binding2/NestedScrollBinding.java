/*
 * Holds references to a screen with a CoordinatorLayout root, a header image, a NestedScrollView
 * and an included toolbar binding. It is plain view binding with no observed state, so callers
 * fill and wire the views themselves.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

public final class NestedScrollBinding implements androidx.viewbinding.ViewBinding {
   public final CoordinatorLayout root;

   public final ImageView headerImage;

   public final NestedScrollView scrollView;

   /**
    * Nested binding for the included toolbar layout; its views are reached through its own fields.
    */
   public final ToolbarBinding toolbar;

   public NestedScrollBinding(CoordinatorLayout rootView,
      CoordinatorLayout coordinatorLayout,
      ImageView headerImage,
      NestedScrollView scrollView,
      ToolbarBinding toolbar) {
      this.root = rootView;
      this.headerImage = headerImage;
      this.scrollView = scrollView;
      this.toolbar = toolbar;
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
