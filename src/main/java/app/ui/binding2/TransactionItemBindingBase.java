/*
 * Abstract data binding base for a transaction history row that holds its amount, invoice, title
 * and divider views and declares setTransaction. The static inflate helper inflates
 * list_item_transaction_history through DataBindingUtil, returning the binding that data binding
 * registers for that layout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.TransactionHistoryItem;

public abstract class TransactionItemBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView amountView;
    @NonNull
    public final TextView invoiceView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View dividerView;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Views are stored as passed in the order amount, invoice, title, divider, and the flag goes
     * to ViewDataBinding as its local field count.
     */
    public TransactionItemBindingBase(Object component, View view, int flag, TextView amountView, TextView invoiceView, TextView titleView, View dividerView) {
        super(component, view, flag);
        this.amountView = amountView;
        this.invoiceView = invoiceView;
        this.titleView = titleView;
        this.dividerView = dividerView;
    }

    public abstract void setTransaction(@Nullable TransactionHistoryItem transaction);

    /**
     * Inflates list_item_transaction_history through data binding.
     */
    public static TransactionItemBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
        boolean attachToParent) {
        // The generic return type is inferred as this class, so a layout registered to an
        // unrelated binding type fails with ClassCastException, and attachToParent has the same
        // meaning as in LayoutInflater.inflate.
        return androidx.databinding.DataBindingUtil.inflate(inflater, my.com.fendavel.melneza.R.layout.list_item_transaction_history, parent, attachToParent);
    }
}
