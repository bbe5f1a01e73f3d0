package app.ui.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for an included empty/error state; only its root view is kept.
 */
public final class EmptyStateBinding implements ViewBinding {
   public final View rootView;

   public EmptyStateBinding(View rootView) {
      this.rootView = rootView;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
