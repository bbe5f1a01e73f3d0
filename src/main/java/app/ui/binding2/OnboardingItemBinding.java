/*
 * Binds an OnboardingContent page to an image, a title and a description. setItem, or setVariable
 * with id 6, stores the item in the inherited mItem field, sets bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings snapshots and clears the flags under the lock, then
 * writes all three views when either bit is present.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import app.model.OnboardingContent;
import my.com.fendavel.melneza.R;

public class OnboardingItemBinding extends OnboardingItemBaseBinding  {

    /**
     * Only the item's RelativeLayout is found by id, into slot 4; slots 0 to 3 (the FrameLayout
     * root, the image and the two text views) come from binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final FrameLayout rootLayout;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlOnboardingItemRoot, 4);
    }
    public OnboardingItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private OnboardingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // -1 is replaced by 0x2 when invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to find these views.
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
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
        java.lang.String itemTitle = null;
        int defaultImageResId = 0;
        // Stays 0 when no item is set, so resource id 0 reaches setImageResource.
        int itemImageResId = 0;
        java.lang.String itemDescription = null;
        app.model.OnboardingContent item = mItem;

        // Example: after setItem the flags are 0x1, and 0x1 & 0x3 = 0x1, so the title, resource id
        // and description are read from the item. With a null item they stay null, 0 and null.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (item != null) {
                        itemTitle = item.getTitle();
                        itemImageResId = item.getImageResId();
                        itemDescription = item.getDescription();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            Integer imageResource = itemImageResId;
            this.imageView.setImageResource(imageResource != null ? imageResource : defaultImageResId);
            // TextViewBindingAdapter.setText skips the write when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, itemDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
    }

    @Override
    public void setItem(@androidx.annotation.Nullable OnboardingContent Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 6 is accepted; other ids return false, and a value that is not an
        // OnboardingContent throws ClassCastException at the cast.
        boolean variableSet = true;
        // 6 is the id of the item variable
        if (6 == variableId) {
            setItem((OnboardingContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 matches the 0x3 mask, so the next pass rewrites all three views from the current
            // item.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so nothing is observed and this never
        // requests a rebind.
        return false;
    }
}
