/*
 * Wraps a layout whose root is a LinearLayout and returns that root from getRoot.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LinearRootBinding(LinearLayout rootView, LinearLayout container) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return this.rootView;
  }
}
