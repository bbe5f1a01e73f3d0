/*
 * Holds a FrameLayout root and one named inner FrameLayout, so callers can reach the inner frame
 * directly. getRoot returns the outer frame.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FramePairBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout flTwoPairContainer;

  public FramePairBinding(FrameLayout rootView, FrameLayout flTwoPairContainer) {
    this.rootView = rootView;
    this.flTwoPairContainer = flTwoPairContainer;
  }

  @Override
  public View getRoot() {
    return this.rootView;
  }
}
