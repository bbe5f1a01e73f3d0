/*
 * Binds a loading placeholder layout rooted in a LinearLayout. bind looks up six required child
 * views by id and either builds the binding or fails with the name of the first view it could not
 * find. Only the root is kept as a field, so the lookups serve as a check that the layout has the
 * expected views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import my.com.fendavel.melneza.R;

public final class ListingLoadingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ListingLoadingBinding(LinearLayout rootView,
      ConstraintLayout clListingLoadingLogoWrapper1,
      ConstraintLayout clListingLoadingLogoWrapper2,
      FrameLayout flListingLoadingPreview1, FrameLayout flListingLoadingPreview2,
      FrameLayout flListingLoadingTitle1, FrameLayout flListingLoadingTitle2) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Checks run in a fixed order: the two logo wrappers, then the two previews, then the two
   * titles.
   */
  public static ListingLoadingBinding bind(View rootView) {
    int id;
    // Each lookup assigns id before calling findViewById, so a break out of this labelled block
    // leaves id naming the missing view.
    missingId: {
      id = R.id.clListingLoadingLogoWrapper1;
      ConstraintLayout clListingLoadingLogoWrapper1 = rootView.findViewById(id);
      if (clListingLoadingLogoWrapper1 == null) {
        break missingId;
      }

      id = R.id.clListingLoadingLogoWrapper2;
      ConstraintLayout clListingLoadingLogoWrapper2 = rootView.findViewById(id);
      if (clListingLoadingLogoWrapper2 == null) {
        break missingId;
      }

      id = R.id.flListingLoadingPreview1;
      FrameLayout flListingLoadingPreview1 = rootView.findViewById(id);
      if (flListingLoadingPreview1 == null) {
        break missingId;
      }

      id = R.id.flListingLoadingPreview2;
      FrameLayout flListingLoadingPreview2 = rootView.findViewById(id);
      if (flListingLoadingPreview2 == null) {
        break missingId;
      }

      id = R.id.flListingLoadingTitle1;
      FrameLayout flListingLoadingTitle1 = rootView.findViewById(id);
      if (flListingLoadingTitle1 == null) {
        break missingId;
      }

      id = R.id.flListingLoadingTitle2;
      FrameLayout flListingLoadingTitle2 = rootView.findViewById(id);
      if (flListingLoadingTitle2 == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ListingLoadingBinding((LinearLayout) rootView, clListingLoadingLogoWrapper1,
          clListingLoadingLogoWrapper2, flListingLoadingPreview1, flListingLoadingPreview2,
          flListingLoadingTitle1, flListingLoadingTitle2);
    }
    // Example: if the second preview frame is absent, id still holds
    // R.id.flListingLoadingPreview2, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
