/*
 * Loads a PromotionalContent item's image URL into the tile's thumbnail, passing the loader
 * container along. setSwimLaneItem, or setVariable with id 6, stores the item, sets bit 0x1 and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings snapshots and clears the
 * flags under the lock and calls the loader when either bit is present. The card, image container
 * and play icon are held but not written.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.model.PromotionalContent;

import my.com.fendavel.melneza.R;

public class SwimLaneItemBinding extends SwimLaneItemBaseBinding  {

    /**
     * Maps the image container, preview card, play icon and loader container to slots 2 to 5;
     * slots 0 and 1, the root and the thumbnail, come from binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clSwimLaneItemImageContainer, 2);
        sViewsWithIds.put(R.id.cvSwimLaneItemPreviewContainer, 3);
        sViewsWithIds.put(R.id.ivPlayIcon, 4);
        sViewsWithIds.put(R.id.pbSwimLaneObjectLoaderContainer, 5);
    }
    public SwimLaneItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private SwimLaneItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // The root FrameLayout in slot 0 becomes previewFrame, and the tagged image in slot 1
        // becomes thumbnail.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            );
        // -1 is replaced by 0x2 when invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.previewFrame.setTag(null);
        this.thumbnail.setTag(null);
        // Lets DataBindingUtil.getBinding find this object from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taken under the setter's lock, so an item set during the load call leaves its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String swimLaneItemImageUrl = null;
        app.model.PromotionalContent swimLaneItem = mSwimLaneItem;

        // Example: a fresh binding holds 0x2, and 0x2 & 0x3 = 0x2, so the first pass calls
        // loadImage with a null URL before any item is set.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (swimLaneItem != null) {
                        swimLaneItemImageUrl = swimLaneItem.getImageUrl();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on every pass that has a dirty bit, even when the URL has not changed, so the
            // loader is called again after each setSwimLaneItem or invalidateAll.
            app.util.PluginHelper.loadImage(this.thumbnail, this.loaderContainer, swimLaneItemImageUrl);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 6 is accepted; other ids return false, and a value that is not a
        // PromotionalContent throws ClassCastException at the cast.
        boolean variableSet = true;
        // 6 is the id of the item variable
        if (6 == variableId) {
            setSwimLaneItem((app.model.PromotionalContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2, which the 0x3 mask covers, so the next pass reloads the image for the
            // current item.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setSwimLaneItem(@androidx.annotation.Nullable PromotionalContent SwimLaneItem) {
        this.mSwimLaneItem = SwimLaneItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with id 6, the same id setVariable accepts.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no fields are observed and this
        // never requests a rebind.
        return false;
    }
}
