/*
 * Declares the data-binding contract for one row in a payment method list. It holds a check box,
 * the row's ConstraintLayout, a logo image and a name text, plus the SelectableObject wrapping a
 * FeaturePayment.PaymentMethod. The subclass implements setSelection and draws the row from that
 * wrapper. inflate creates the subclass for list_item_payment_method through DataBindingUtil.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import offers.model.SelectableObject;
import my.com.fendavel.melneza.core.data.entity.FeaturePayment;

public abstract class PaymentMethodBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox checkBox;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @androidx.annotation.NonNull
    public final android.widget.ImageView logo;
    @androidx.annotation.NonNull
    public final android.widget.TextView nameText;
    /**
     * Pairs the method with its selected state: the check box follows isSelected, and the logo and
     * name come from the wrapped data.
     */
    public SelectableObject<FeaturePayment.PaymentMethod> mSelection;

    public PaymentMethodBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox
        , androidx.constraintlayout.widget.ConstraintLayout root
        , android.widget.ImageView logo
        , android.widget.TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.root = root;
        this.logo = logo;
        this.nameText = nameText;
    }

    /**
     * Implementations store the wrapper and schedule a rebind; null leaves the row unchecked, with
     * no logo URL and no name.
     */
    public abstract void setSelection(@androidx.annotation.Nullable SelectableObject<FeaturePayment.PaymentMethod> Selection);

    /**
     * Inflates list_item_payment_method through data binding.
     */
    public static PaymentMethodBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
        boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, my.com.fendavel.melneza.R.layout.list_item_payment_method, parent, attachToParent);
    }
}
