/*
 * Data binding for one date header row in the transaction history list, showing the header text of
 * the transaction set on it. setTransaction stores the item, marks the dirty flags and requests a
 * rebind. executeBindings then copies the header text into the single text view. inflate builds
 * the row from its layout through DataBindingUtil, and the constructor tags the root so the
 * binding can be fetched from the view later.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.TransactionHistoryItem;
import my.com.fendavel.melneza.R;

/**
 * Binding for a transaction history date header: the transaction's header text in one text view.
 */
public class TransactionHistoryHeaderBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    public final TextView headerText;
    @Nullable
    private TransactionHistoryItem mTransaction;
    /**
     * Starts with every bit set. The constructor's invalidateAll then sets it to 2, so a fresh row
     * has a pending rebind before any transaction is set.
     */
    public long dirtyFlags = -1L;
    static {
        // The root is slot 0; the header text is found by ID in slot 1.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.tvTransactionHistoryHeader, 1);
    }

    public TransactionHistoryHeaderBinding(@Nullable DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, VIEW_ID_MAP));
    }

    private TransactionHistoryHeaderBinding(DataBindingComponent component, View view, Object[] views) {
        super(component, view, 0);
        this.headerText = (TextView) views[1];
        view.setTag(R.id.dataBinding, this);
        // Called last, once headerText is assigned, because executeBindings writes to that view.
        this.invalidateAll();
    }

    public static TransactionHistoryHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_transaction_history_header, parent, attachToParent);
    }

    @Nullable
    public TransactionHistoryItem getTransaction() {
        return mTransaction;
    }

    public void setTransaction(@Nullable TransactionHistoryItem transaction) {
        this.mTransaction = transaction;
        // Locked because executeBindings reads and clears the flags under the same monitor.
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Any set bit, whether 1 from setTransaction or 2 from invalidateAll, rewrites the text. A
        // null transaction passes null, which a TextView shows as empty.
        if (flags != 0L) {
            TransactionHistoryItem transaction = mTransaction;
            this.headerText.setText(transaction != null ? transaction.getHeaderText() : null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // The transaction is not offered as a layout variable, so every id is refused and callers
        // must use setTransaction.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
