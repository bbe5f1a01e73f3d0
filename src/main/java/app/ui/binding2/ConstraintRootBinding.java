/*
 * Wraps a layout whose root is a ConstraintLayout. It keeps no child views and returns that root
 * from getRoot.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ConstraintRootBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return this.rootView;
  }
}
