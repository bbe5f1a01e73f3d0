/*
 * Draws a payment method row from a SelectableObject. The selected flag sets the check box, and
 * the wrapped method's logo URL and title go to the logo image and name text. setSelection, or
 * setVariable with id 6, stores the wrapper, sets bit 0x1 and requests a rebind, and invalidateAll
 * sets bit 0x2. executeBindings snapshots and clears the flags under the lock and writes all three
 * views when either bit is set.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import offers.model.SelectableObject;
import my.com.fendavel.melneza.R;
import my.com.fendavel.melneza.core.data.entity.FeaturePayment;

public class PaymentMethodBinding extends PaymentMethodBaseBinding  {

    public long mDirtyFlags;

    public PaymentMethodBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so all four slots come from the layout's binding tags: 0 the root,
        // 1 the check box, 2 the name, 3 the logo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private PaymentMethodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // -1 is replaced by 0x2 when invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.checkBox.setTag(null);
        this.root.setTag(null);
        this.logo.setTag(null);
        this.nameText.setTag(null);
        // Lets DataBindingUtil.getBinding find this object from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String selectionDataLogoUrl = null;
        java.lang.String selectionDataTitle = null;
        boolean selectionIsSelected = false;
        SelectableObject<FeaturePayment.PaymentMethod> selection = mSelection;
        my.com.fendavel.melneza.core.data.entity.FeaturePayment.PaymentMethod selectionData = null;

        // Nulls are handled in two steps. A null wrapper leaves data null and the flag false, and
        // null data leaves both strings null. Example: a wrapper with selected true but no data
        // checks the box and passes a null URL and a null title.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (selection != null) {
                        selectionData = selection.getData();
                        selectionIsSelected = selection.isSelected();
                    }
                    if (selectionData != null) {
                        selectionDataLogoUrl = selectionData.getLogoUrl();
                        selectionDataTitle = selectionData.getTitle();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, selectionIsSelected);
            // Passes null as the second argument, so no companion view is given to loadImage for
            // this row.
            app.util.PluginHelper.loadImage(this.logo, null, selectionDataLogoUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, selectionDataTitle);
        }
    }

    /**
     * The cast to the generic wrapper cannot check its type argument at run time, hence the
     * suppressed warning. A value that is not a SelectableObject still throws ClassCastException
     * here.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 6 is the id of the item variable
        if (6 == variableId) {
            setSelection((SelectableObject<my.com.fendavel.melneza.core.data.entity.FeaturePayment.PaymentMethod>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 matches the 0x3 mask, so the next pass redraws the whole row from the current
            // wrapper.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so changes inside the wrapper do not trigger a rebind on
        // their own; only setSelection or invalidateAll does.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setSelection(@androidx.annotation.Nullable SelectableObject<FeaturePayment.PaymentMethod> Selection) {
        this.mSelection = Selection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with id 6, the same id setVariable accepts.
        notifyPropertyChanged(6);
        requestRebind();
    }
}
