/*
 * Abstract data binding base for a transaction detail view that holds only a bindable
 * TransactionHistoryItem, declares setTransaction for subclasses and passes the flag to
 * ViewDataBinding as its local field count.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.TransactionHistoryItem;

public abstract class TransactionDetailBindingBase extends ViewDataBinding {
    @Bindable
    public TransactionHistoryItem transaction;
    public static final int DEFAULT_FLAG = 0;
    public TransactionDetailBindingBase(Object component, View view, int flag) {
        super(component, view, flag);
    }

    public abstract void setTransaction(@Nullable TransactionHistoryItem transaction);
}
