/*
 * Abstract data binding base for a package list item that holds the image view and the bindable
 * package. It declares setPackage for subclasses, which PackageItemBinding implements. The static
 * inflate helper inflates list_item_entitlement_no_hd_subscription through DataBindingUtil,
 * returning the binding that data binding registers for that layout.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import my.com.fendavel.melneza.core.data.entity.Entitlement;

public abstract class PackageItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView imageView;
    @Bindable
    public Entitlement.Package packageItem;
    public static final int DEFAULT_FLAG = 0;
    /**
     * The flag goes to ViewDataBinding as the local field count; the image view is stored as
     * passed.
     */
    public PackageItemBindingBase(Object component, View view, int flag, ShapeableImageView imageView) {
        super(component, view, flag);
        this.imageView = imageView;
    }

    public abstract void setPackage(@Nullable Entitlement.Package packageItem);

    /**
     * Inflates list_item_entitlement_no_hd_subscription through data binding.
     */
    public static PackageItemBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
        boolean attachToParent) {
        // The generic return type is inferred as this class, so a layout registered to an
        // unrelated binding type fails with ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, my.com.fendavel.melneza.R.layout.list_item_entitlement_no_hd_subscription, parent, attachToParent);
    }
}
