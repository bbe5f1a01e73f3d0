/*
 * Data binding for the home loading placeholder row, exposing its one mapped LinearLayout. The
 * public constructor maps the tree into two slots, and the private one reads slot 1, tags the root
 * and requests a rebind. With no variables, executeBindings has nothing to apply.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.melneza.R;

/**
 * Data binding for list_item_home_loading, the placeholder row shown while the home lanes load; it has no bound values.
 */
public class HomeLoadingBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    public final android.widget.LinearLayout llHomeLoadingRow;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llHomeLoadingRow, 1);
    }

    public HomeLoadingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private HomeLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.llHomeLoadingRow = (android.widget.LinearLayout) bindings[1];
        // Lets DataBindingUtil.getBinding recover this binding from the root view.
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
        // Requests a rebind even though executeBindings is empty. hasPendingBindings still reports
        // false, because no dirty state is kept.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
