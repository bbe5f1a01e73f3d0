/*
 * Binding for the static refresh-info row in the transaction history list. It holds the one text
 * view and has nothing to bind. inflate builds it from the refresh row layout, and the constructor
 * tags the root with the binding so it can be recovered from the view.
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

import my.com.fendavel.melneza.R;

/**
 * Binding for the transaction history's refresh note; it has no bound values.
 */
public class TransactionHistoryRefreshBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    public final TextView tvTransactionHistoryRefreshInfo;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.tvTransactionHistoryRefreshInfo, 1);
    }

    public TransactionHistoryRefreshBinding(@Nullable DataBindingComponent component, View view) {
        // Two slots: slot 0 is the root, and slot 1 is the text view placed there by VIEW_ID_MAP.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, VIEW_ID_MAP));
    }

    private TransactionHistoryRefreshBinding(DataBindingComponent component, View view, Object[] views) {
        super(component, view, 0);
        this.tvTransactionHistoryRefreshInfo = (TextView) views[1];
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    public static TransactionHistoryRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_transaction_history_refresh, parent, attachToParent);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns false because there are no flags and executeBindings does nothing. invalidateAll
        // still requests a rebind, which only runs that empty method.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // No variables exist here, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
