/*
 * Data binding for a transaction history list row. The constructor maps the inflated row into five
 * slots and passes the title, invoice, amount and divider views to the base class. It then tags
 * the root with this binding and runs invalidateAll, which sets bit 2 and requests a rebind.
 * executeBindings clears the flags under a lock, after which hasPendingBindings reports false.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.TransactionHistoryItem;
import my.com.fendavel.melneza.R;
import androidx.databinding.DataBindingComponent;

public class TransactionItemBinding extends TransactionItemBindingBase  {

    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.tvTransactionHistoryTitle, 1);
        VIEW_ID_MAP.put(R.id.tvTransactionHistoryInvoice, 2);
        VIEW_ID_MAP.put(R.id.tvTransactionHistoryAmount, 3);
        VIEW_ID_MAP.put(R.id.vTransactionHistoryDivider, 4);
    }
    public TransactionItemBinding(@Nullable DataBindingComponent component, View view) {
        // Five slots and no includes are requested.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, VIEW_ID_MAP));
    }

    private TransactionItemBinding(DataBindingComponent component, View view, Object[] object) {
        // The base constructor expects amount, invoice, title and divider, so the slots are passed
        // as 3, 2, 1 and 4; 0 is the local field count.
        super(component, view, 0, (TextView) object[3], (TextView)object[2], (TextView)object[1], (View)object[4]);
        this.rootLayout = (ConstraintLayout)object[0];
        this.rootLayout.setTag((Object)null);
        // Tagging the root lets DataBindingUtil.getBinding return this instance for the view.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clearing under the same lock as invalidateAll keeps a concurrent invalidation from being
        // half applied.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bits with bit 2; the next executeBindings clears it, and
            // hasPendingBindings then returns false.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet;
        // Returns true only for ID 6, the variable ID the other bindings here also treat as their
        // item; other IDs return false.
        if (6 == variableId) {
            TransactionHistoryItem transaction = (TransactionHistoryItem)value;
            variableSet = true;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setTransaction(@Nullable TransactionHistoryItem transaction) {}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
