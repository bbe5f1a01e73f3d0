/*
 * Holds the views of a wallet screen layout for direct access. The constructor stores each
 * argument in a final field of the same name, and getRoot returns the root it was given. Nothing
 * is looked up or changed after construction, so each field points to the same view for the
 * binding's whole life.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for fragment_alrazo, built by AlraZoFragment from the views it looks up: the wallet
 * toolbar, the refreshable entitlement list and its loading skeleton with reload texts.
 */
public final class FragmentAlrazoBinding implements ViewBinding {
  public final View rootView;

  public final CoordinatorLayout clAlraZo;

  public final FrameLayout flPurchaseTitle;

  public final LinearLayout llHDSubscriptionSkeleton;

  public final NestedScrollView nsvAlraZoSkeleton;

  public final RecyclerView rvAlraZo;

  public final SwipeRefreshLayout srlAlraZo;

  /**
   * toolbar is the binding of an included wallet balance layout, not a Toolbar widget, so its
   * views are reached through it.
   */
  public final WalletBalanceBinding toolbar;

  public final TextView tvHDSubscriptionReload;

  /**
   * The two reload texts are separate TextViews, one for the subscription section and one for the
   * purchase section.
   */
  public final TextView tvPurchaseReload;

  public final TextView tvPurchaseTitle;

  /**
   * vPurchaseTitleSkeleton is a plain View, so no text is set on it.
   */
  public final View vPurchaseTitleSkeleton;

  /**
   * Arguments are stored in exactly this order. Several share a type (TextView, View), so a
   * swapped pair still compiles but points a field at the wrong view.
   */
  public FragmentAlrazoBinding(View rootView, CoordinatorLayout clAlraZo,
      FrameLayout flPurchaseTitle, LinearLayout llHDSubscriptionSkeleton,
      NestedScrollView nsvAlraZoSkeleton, RecyclerView rvAlraZo, SwipeRefreshLayout srlAlraZo,
      WalletBalanceBinding toolbar, TextView tvHDSubscriptionReload, TextView tvPurchaseReload,
      TextView tvPurchaseTitle, View vPurchaseTitleSkeleton) {
    this.rootView = rootView;
    this.clAlraZo = clAlraZo;
    this.flPurchaseTitle = flPurchaseTitle;
    this.llHDSubscriptionSkeleton = llHDSubscriptionSkeleton;
    this.nsvAlraZoSkeleton = nsvAlraZoSkeleton;
    this.rvAlraZo = rvAlraZo;
    this.srlAlraZo = srlAlraZo;
    this.toolbar = toolbar;
    this.tvHDSubscriptionReload = tvHDSubscriptionReload;
    this.tvPurchaseReload = tvPurchaseReload;
    this.tvPurchaseTitle = tvPurchaseTitle;
    this.vPurchaseTitleSkeleton = vPurchaseTitleSkeleton;
  }

  /**
   * getRoot returns the rootView passed to the constructor; the screen's content is this view.
   */
  @Override
  public View getRoot() {
    return this.rootView;
  }
}
