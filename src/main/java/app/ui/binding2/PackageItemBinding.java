/*
 * Data binding for an entitlement package list item that shows the package's image. setPackage
 * stores the package, sets bit 1 in dirtyFlags and requests a rebind. executeBindings takes and
 * clears the flags under a lock. When bit 1 or the full-invalidation bit 2 is set, it passes the
 * package's image URL to PluginHelper.loadImage for the ShapeableImageView.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import my.com.fendavel.melneza.R;
import my.com.fendavel.melneza.core.data.entity.Entitlement;
import androidx.databinding.DataBindingComponent;

public class PackageItemBinding extends PackageItemBindingBase  {

    @NonNull
    public final RelativeLayout rootContainer;

    /**
     * Bit 1 marks a new package and bit 2 a full invalidation; -1 sets every bit until the
     * constructor's invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    public PackageItemBinding(@Nullable DataBindingComponent component, View view) {
        // Two slots with no includes or ID map: slot 0 is the root RelativeLayout and slot 1 the
        // image.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null));
    }

    private PackageItemBinding(DataBindingComponent component, View view, Object[] object) {
        // Passes 0 as the local field count, so this binding observes no fields for changes.
        super(component, view, 0, (ShapeableImageView) object[1]);
        // The tags used by mapBindings are cleared once the views are captured.
        this.imageView.setTag((Object)null);
        this.rootContainer = (RelativeLayout)object[0];
        this.rootContainer.setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Entitlement.Package packageItem;
        // The flags are read and cleared under the lock, so a setPackage during the pass keeps its
        // bit for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String imageUrl = null;
        packageItem = this.packageItem;
        // Mask 3 covers bits 1 and 2. For example, the constructor's invalidateAll leaves 2, and 2
        // & 3 = 2, so the image is loaded once at creation. A null package passes a null URL.
        if ((dirtyFlags & 3L) != 0L && packageItem != null) {
            imageUrl = packageItem.getImageUrl();
        }

        if ((dirtyFlags & 3L) != 0L) {
            app.util.PluginHelper.loadImage(this.imageView, null, imageUrl);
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
            // Overwrites any pending bits with bit 2 alone.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet;
        // Only ID 6 is routed to setPackage; other IDs return false.
        if (6 == variableId) {
            this.setPackage((Entitlement.Package)value);
            variableSet = true;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setPackage(@Nullable Entitlement.Package packageItem) {
        this.packageItem = packageItem;
        synchronized(this) {
            // The OR adds bit 1 without dropping bits already pending.
            this.dirtyFlags |= 1L;
        }

        // Observers of property ID 6 are notified before the rebind is scheduled.
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
