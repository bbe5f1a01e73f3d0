/*
 * View binding for the purchase bar of a detail screen, giving typed access to the price row, the
 * prior price, the current price, the purchase button and the validity text inside a LinearLayout
 * root. The static bind looks up each required child in a fixed order and stops at the first one
 * missing. It then throws a NullPointerException with that view's resource name; otherwise it
 * builds the holder, and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import my.com.fendavel.melneza.R;

public final class PurchaseSectionBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView beforeDiscountPrice;
    @NonNull
    public final LinearLayout priceContainer;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView purchaseButton;
    @NonNull
    public final TextView validityText;
    /**
     * Parameters are positional, and several share the same view type, so swapping two TextViews
     * or two LinearLayouts compiles but binds the wrong view.
     */
    public PurchaseSectionBinding(@NonNull LinearLayout root, @NonNull FrameLayout flDetailPurchase, @NonNull LinearLayout priceContainer, @NonNull LinearLayout priceRoot, @NonNull TextView beforeDiscountPrice, @NonNull TextView priceText, @NonNull TextView purchaseButton, @NonNull TextView validityText) {
        this.root = root;
        this.priceContainer = priceContainer;
        this.beforeDiscountPrice = beforeDiscountPrice;
        this.priceText = priceText;
        this.purchaseButton = purchaseButton;
        this.validityText = validityText;
    }

    @NonNull
    public static PurchaseSectionBinding bind(@NonNull View rootView) {
        int id;
        // The FrameLayout container is checked first, so it is reported even when later views are
        // missing too.
        FrameLayout flDetailPurchase = (FrameLayout) rootView.findViewById(R.id.flDetailPurchaseContainer);
        String missingId;
        if (flDetailPurchase == null) {
            id = R.id.flDetailPurchaseContainer;
        } else {
            // The cast assumes the inflated root is a LinearLayout; another root type throws
            // ClassCastException.
            LinearLayout root = (LinearLayout) rootView;

            LinearLayout priceRoot = (LinearLayout) rootView.findViewById(R.id.llDetailPriceRoot);
            if (priceRoot == null) {
                id = R.id.llDetailPriceRoot;
            } else {
                TextView beforeDiscountPrice = (TextView) rootView.findViewById(R.id.tvDetailBeforeDiscountPrice);
                if (beforeDiscountPrice == null) {
                    id = R.id.tvDetailBeforeDiscountPrice;
                } else {

                    TextView priceText = (TextView) rootView.findViewById(R.id.tvDetailPrice);
                    if (priceText == null) {
                        id = R.id.tvDetailPrice;
                    } else {

                        TextView purchaseButton = (TextView) rootView.findViewById(R.id.tvDetailPurchase);
                        if (purchaseButton == null) {
                            id = R.id.tvDetailPurchase;
                        } else {

                            TextView validityText = (TextView) rootView.findViewById(R.id.tvDetailValidity);
                            if (validityText == null) {
                                id = R.id.tvDetailValidity;
                            } else {
                                // root is passed as both the first and the third argument, so
                                // priceContainer holds the root LinearLayout and not the view
                                // found as llDetailPriceRoot.
                                return new PurchaseSectionBinding(root, flDetailPurchase, root, priceRoot, beforeDiscountPrice, priceText, purchaseButton, validityText);
                            }
                        }
                    }
                }
            }
        }

        // All failed lookups exit here, with id set to the first missing view in the order
        // container, price root, prior price, price, purchase, validity. For example, a layout
        // lacking only tvDetailPrice reports that name.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
