/*
 * Holds typed, non-null references to a package list screen: a close button, title, subtitle and
 * empty texts, a button row, two RecyclerViews and a nested frame-pair binding. The constructor
 * only copies the given views into final fields and getRoot returns the root ConstraintLayout for
 * the caller to attach.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PackageListBinding implements androidx.viewbinding.ViewBinding {

  @NonNull public final ConstraintLayout root;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final ImageButton closeButton;

  /**
   * A nested binding for an included layout rather than a plain view.
   */
  @NonNull public final FramePairBinding toolbar;

  @NonNull public final LinearLayout buttonContainer;

  @NonNull public final RecyclerView listRecycler;

  @NonNull public final RecyclerView secondaryRecycler;

  @NonNull public final TextView emptyText;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView titleText;

  /**
   * Parameter order differs from field order, and several parameters share a type
   * (ConstraintLayouts, RecyclerViews, TextViews), so a swapped argument compiles but binds the
   * wrong view.
   */
  public PackageListBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView emptyText, @NonNull ConstraintLayout view,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageButton closeButton,
      @NonNull FramePairBinding toolbar, @NonNull LinearLayout buttonContainer,
      @NonNull RecyclerView listRecycler, @NonNull RecyclerView secondaryRecycler,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.root = rootView;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.buttonContainer = buttonContainer;
    this.listRecycler = listRecycler;
    this.secondaryRecycler = secondaryRecycler;
    this.subtitleText = subtitleText;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
