/*
 * Data binding for the home container layout, exposing its ViewPager2 and bottom navigation bar.
 * The public constructor maps the view tree into a slot array using sViewsWithIds. The private one
 * then reads slots 1 and 2, tags the root and requests a rebind. Nothing is bound: executeBindings
 * is empty and setVariable rejects every id.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.melneza.R;

/**
 * Data binding for fragment_home_container: the tab pager and the bottom bar; it has no bound values.
 */
public class HomeContainerBinding extends ViewDataBinding {

    /**
     * Maps each view id to its index in the array that mapBindings fills. The slot count passed in
     * (3) must exceed the highest index used here.
     */
    public static final SparseIntArray sViewsWithIds;
    public final androidx.viewpager2.widget.ViewPager2 vpHomeContainerPager;
    public final com.google.android.material.bottomnavigation.BottomNavigationView bnvHomeContainerBottomBar;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vpHomeContainerPager, 1);
        sViewsWithIds.put(R.id.bnvHomeContainerBottomBar, 2);
    }

    public HomeContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private HomeContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.vpHomeContainerPager = (androidx.viewpager2.widget.ViewPager2) bindings[1];
        this.bnvHomeContainerBottomBar = (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2];
        // Tagging the root with R.id.dataBinding lets DataBindingUtil.getBinding recover this
        // binding from the view.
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
        return false;
    }
}
