/*
 * Wraps a FrameLayout root and a nested FramePairBinding for included content; getRoot returns
 * that root, and nothing is observed or rebound.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameContainerBinding implements androidx.viewbinding.ViewBinding {
   public final FrameLayout rootView;

   /**
    * Binding of the included layout; its views are reached through this field's own members.
    */
   public final FramePairBinding content;

   public FrameContainerBinding(FrameLayout rootView, FrameLayout frameLayout, FramePairBinding content) {
      this.rootView = rootView;
      this.content = content;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
