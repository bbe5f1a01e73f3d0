/*
 * Binds a ContentSummary to the channel row by loading its image URL into the logo view.
 * setChannelItem, or setVariable with id 6, stores the item, raises bit 0x1 in mDirtyFlags and
 * requests a rebind. The data-binding runtime later calls executeBindings, which takes and clears
 * the flags under the object lock and redraws only when a relevant bit is set. invalidateAll runs
 * at the end of construction, so a first pass happens even before any item is given.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.model.ContentSummary;

import my.com.fendavel.melneza.R;

public class ChannelItemBinding extends ChannelItemBaseBinding  {

    /**
     * Maps layout ids to slots of the array that mapBindings fills; slots 0 and 1, the root and
     * the logo, come from the layout's binding tags, giving seven slots in all.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 means the item changed and bit 0x2 means a full invalidate; zero means nothing is
     * pending.
     */
    public long mDirtyFlags;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clChannelListingLogoWrapper, 2);
        sViewsWithIds.put(R.id.cvHomePairImageContainer1, 3);
        sViewsWithIds.put(R.id.flSwimLaneItemPreviewContainer1, 4);
        sViewsWithIds.put(R.id.pbSwimLaneObjectLoaderContainer1, 5);
        sViewsWithIds.put(R.id.tvChannelItemTitle, 6);
    }
    public ChannelItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ChannelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // -1 marks every bit dirty, but invalidateAll at the end of the constructor overwrites it
        // with 0x2.
        this.mDirtyFlags = -1L;
        // Clears the binding tag that mapBindings used to find this view.
        this.logoImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding find this object from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the same lock the setters use, so a change made during
        // the view update sets a fresh bit and causes another pass instead of being cleared
        // unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model.ContentSummary channelItem = mChannelItem;
        java.lang.String channelItemGetImageUrl = null;

        // 0x3 covers both the item bit and the invalidate bit. After setChannelItem the flags are
        // 0x1, and after invalidateAll they are 0x2. Either one ANDs with 0x3 to a non-zero value.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (channelItem != null) {
                        channelItemGetImageUrl = channelItem.getImageUrl();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs whether or not an item is set; with a null item the URL passed is null, and
            // previewFrame is passed alongside the logo.
            app.util.PluginHelper.loadImage(this.logoImage, previewFrame, channelItemGetImageUrl);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 6, telling the caller this binding has no such
        // variable.
        boolean variableSet = true;
        // 6 is the id of the item variable
        if (6 == variableId) {
            setChannelItem((app.model.ContentSummary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; 0x2 alone is enough because the only view update checks the
            // 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass clears the flags, and again after any setter or
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setChannelItem(@androidx.annotation.Nullable ContentSummary ChannelItem) {
        this.mChannelItem = ChannelItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners on this binding with the same id 6 that setVariable
        // accepts.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observable fields are tracked and
        // this never asks for a rebind.
        return false;
    }
}
