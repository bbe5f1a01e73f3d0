/*
 * Holds a root ConstraintLayout, an included toolbar binding and a title TextView for a scrolling
 * layout; the constructor copies the views given and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ScrollLayoutBinding implements androidx.viewbinding.ViewBinding {

  @NonNull public final ConstraintLayout root;

  @NonNull public final ToolbarBinding toolbar;

  @NonNull public final TextView title;

  public ScrollLayoutBinding(
      @NonNull ConstraintLayout rootView, @NonNull ScrollView rootNestedScrollView,
      @NonNull ToolbarBinding toolbar, @NonNull TextView title) {
    this.root = rootView;
    this.toolbar = toolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
