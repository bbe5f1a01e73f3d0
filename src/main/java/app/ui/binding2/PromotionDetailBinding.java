/*
 * Declares the data-binding view holder for a promotion detail screen. It exposes a coordinator
 * layout, a button bar, a RecyclerView, title texts and several nested bindings for included
 * sections, plus the bound ContentDetail. The constructor stores the views under field names that
 * partly differ from its parameter names, and setPromotion is left abstract for a subclass.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ContentDetail;

public abstract class PromotionDetailBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull public final CoordinatorLayout coordinatorLayout;

  /**
   * Nested bindings give typed access to the views of each included section.
   */
  @NonNull public final PurchaseSectionBinding headerBinding;

  @NonNull public final BannerLoadingBinding contentBinding;

  @NonNull public final PromotionalContentsBinding footerBinding;

  @NonNull public final BannerImageBinding statusBinding;

  @NonNull public final LinearLayout buttonBar;

  @NonNull public final RecyclerView promotionRecycler;

  @NonNull public final ToolbarBinding toolbar;

  @NonNull public final TextView titleText;

  @NonNull public final TextView subtitleText;

  /**
   * Holds the bound promotion; null until assigned.
   */
  public ContentDetail promotion;

  @NonNull public final ConstraintLayout rootLayout;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Parameter names differ from field names: clBundleMain becomes rootLayout, viewBundleSavings
   * becomes contentBinding and viewBundleTermsConditions becomes footerBinding.
   */
  public PromotionDetailBinding(
      @Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
      @NonNull ConstraintLayout clBundleMain, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull PurchaseSectionBinding headerBinding,
      @NonNull BannerLoadingBinding viewBundleSavings,
      @NonNull PromotionalContentsBinding viewBundleTermsConditions,
      @NonNull BannerImageBinding statusBinding, @NonNull LinearLayout buttonBar,
      @NonNull RecyclerView promotionRecycler, @NonNull NestedScrollView scrollView,
      @NonNull ToolbarBinding toolbar, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = clBundleMain;
    this.coordinatorLayout = coordinatorLayout;
    this.headerBinding = headerBinding;
    this.contentBinding = viewBundleSavings;
    this.footerBinding = viewBundleTermsConditions;
    this.statusBinding = statusBinding;
    this.buttonBar = buttonBar;
    this.promotionRecycler = promotionRecycler;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setPromotion(@Nullable ContentDetail promotion);
}
