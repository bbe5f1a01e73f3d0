/*
 * Data binding for the loading list row, exposing its ProgressBar. The public constructor maps the
 * tree into two slots using sViewsWithIds. The private one reads slot 1, tags the root with
 * R.id.dataBinding and requests a rebind. With no bound variables, executeBindings is empty and
 * setVariable rejects every id.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.melneza.R;

/**
 * Data binding for list_item_loading, the progress row at the end of a loading list; it has no bound values.
 */
public class LoadingItemBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    public final android.widget.ProgressBar pbLoadingItem;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pbLoadingItem, 1);
    }

    public LoadingItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LoadingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.pbLoadingItem = (android.widget.ProgressBar) bindings[1];
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No dirty flags are kept, so this returns false even right after invalidateAll has
        // requested a rebind.
        return false;
    }
}
