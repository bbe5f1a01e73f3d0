/*
 * Data binding for the detail banner. It keeps a dirty-flag word, marks it when a new item is set
 * or everything is invalidated, and on the next rebind loads the item's image URL into the banner
 * image view. The parent class holds the item and the three views. The constructor maps them from
 * the inflated view tree and then invalidates once, so the first executeBindings runs with the
 * full-rebind bit set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ContentDetail;
import my.com.fendavel.melneza.R;

/**
 * Binds include_detail_top_banner_image: loads the item's image into the banner.
 */
public class TopBannerImageBinding extends BannerImageBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        // Slot 0 is the root and slot 1 the banner image, both tagged; the container is found by id.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.cvDetailPreviewContainer, 2);
    }

    public TopBannerImageBinding(DataBindingComponent component, View view) {
        // The array needs at least three slots because VIEW_IDS places the container at index 2.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, VIEW_IDS));
    }

    private TopBannerImageBinding(DataBindingComponent component, View view, Object[] views) {
        super(component, view, 0, (ConstraintLayout) views[0], (FrameLayout) views[2], (ImageView) views[1]);
        this.dirtyFlags = -1L;
        // These clear the plain tags that the mapping step used to find the views. The keyed tag
        // set on the root below is separate from them.
        this.rootLayout.setTag(null);
        this.bannerImage.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing the flags under the same lock that setItem and invalidateAll
            // use means a change arriving during the image load sets a fresh bit, and the next
            // pass picks it up.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ContentDetail item = this.item;
        // Bit 1 marks a new item and bit 2 a full rebind.
        if ((flags & 3L) != 0L) {
            // Example: invalidateAll then setItem leaves flags 2|1 = 3, and setItem then
            // invalidateAll leaves 2. Either way the image is loaded once. A null item passes a
            // null URL, and no loader view is given.
            app.util.PluginHelper.loadImage(this.bannerImage, null, item == null ? null : item.getImageUrl());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending item bit is replaced. Both bits lead
            // to the same image load.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 6 is the item, as in the pages that include this banner.
        if (6 == variableId) {
            setItem((ContentDetail) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(ContentDetail item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Property 6 matches the id setVariable accepts, so observers of the item are told as
        // well.
        notifyPropertyChanged(6);
        requestRebind();
    }
}
