/*
 * Binds four nullable strings (subtitle, title, body and button text) to text views and a button
 * whose fields come from ErrorScreenBinding. Each setter stores its string, sets its own dirty
 * bit, notifies listeners with its own id and requests a rebind. setVariable routes ids 4, 11, 14
 * and 1 to those setters. executeBindings takes and clears the flags under the lock and rewrites
 * only the views whose bit is set. The invalidate bit 0x10 appears in every mask, so a full
 * invalidate rewrites all four.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import my.com.fendavel.melneza.R;

public class MelneZaShoutOutBinding extends ErrorScreenBinding  {

    /**
     * Maps the image container, image, scroll view and buy container to slots 5 to 8; these are
     * held but never written. Slots 0 to 4 come from binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 subtitle, 0x2 title, 0x4 body, 0x8 button, 0x10 full invalidate.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clMelneZaImageContainer, 5);
        sViewsWithIds.put(R.id.ivMelneZaShoutOutImage, 6);
        sViewsWithIds.put(R.id.svMelneZaTextGroup, 7);
        sViewsWithIds.put(R.id.flMelneZaShoutOutBuyContainer, 8);
    }
    public MelneZaShoutOutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private MelneZaShoutOutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // Each cast matches the slot its view received. Slot 0 is the LinearLayout root, slots 1
        // to 4 are the tagged text views and button, and slots 5 to 8 are the id-mapped views.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mDirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to find the tagged views; the id-mapped
        // views are left as they are.
        this.actionButton.setTag(null);
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        this.bodyView.setTag(null);
        this.footerView.setTag(null);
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
        // Each string is read once into a local; a null string is passed straight to setText.
        java.lang.String subtitleText = mSubtitleText;
        java.lang.String titleText = mTitleText;
        java.lang.String bodyText = mBodyText;
        java.lang.String buttonText = mButtonText;

        // Each mask pairs one setter's bit with 0x10: 0x12 = 0x2 | 0x10, 0x18 = 0x8 | 0x10, 0x11 =
        // 0x1 | 0x10, 0x14 = 0x4 | 0x10. Example: after only setBodyText the flags are 0x4, so
        // only the 0x14 check passes and one view is rewritten.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, titleText);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, buttonText);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyView, subtitleText);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerView, bodyText);
        }
    }

    @Override
    public void setButtonText(@androidx.annotation.Nullable String ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // The setters use property ids 1, 4, 11 and 14, the same ids setVariable dispatches on.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setSubtitleText(@androidx.annotation.Nullable String SubtitleText) {
        this.mSubtitleText = SubtitleText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setTitleText(@androidx.annotation.Nullable String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public void setBodyText(@androidx.annotation.Nullable String BodyText) {
        this.mBodyText = BodyText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each of the ids 4, 11, 14 and 1 maps to exactly one setter, and any other id returns
        // false. The String cast throws ClassCastException for a value of another type.
        if (4 == variableId) {
            setSubtitleText((String) variable);
        }
        else if (11 == variableId) {
            setTitleText((String) variable);
        }
        else if (14 == variableId) {
            setBodyText((String) variable);
        }
        else if (1 == variableId) {
            setButtonText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Because every mask in executeBindings includes 0x10, this single bit schedules a
            // full redraw. Assigning rather than ORing drops any single-field bits, which the full
            // pass covers anyway.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
}
