package app.ui.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for include_listing_loading_row: one placeholder row shown while a listing loads.
 */
public final class LoadingRowBinding implements ViewBinding {
  public final View rootView;

  private LoadingRowBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return this.rootView;
  }

  public static LoadingRowBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LoadingRowBinding(rootView);
  }
}
