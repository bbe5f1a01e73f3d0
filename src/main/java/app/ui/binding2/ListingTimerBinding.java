/*
 * Binds an EntitledPromotion to the promotion row by writing its title into titleText.
 * setListingTimer, or setVariable with id 6, stores the object, sets bit 0x1 and requests a
 * rebind, and invalidateAll sets bit 0x2. executeBindings snapshots and clears the flags under the
 * lock and sets the text when either bit is present. The timer layout and deadline text are looked
 * up here but never written.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.model.EntitledPromotion;
import my.com.fendavel.melneza.R;

public class ListingTimerBinding extends ListingTimerBaseBinding  {

    /**
     * Maps the timer include's root and the deadline text to slots 2 and 3; slots 0 and 1, the
     * root LinearLayout and the title, come from binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout timerRoot;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clListingTimerRootLayout, 2);
        sViewsWithIds.put(R.id.tvEntitledPromotionDeadline, 3);
    }
    public ListingTimerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ListingTimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // The timer slot holds a plain View, so it is wrapped with ListingTimerLayoutBinding.bind.
        // When the view is missing the field becomes null, which matches its @Nullable mark.
        super(bindingComponent, root, 0
            , bindings[2] != null ? app.ui.binding2.ListingTimerLayoutBinding.bind((View) bindings[2]) : null
            , (android.widget.TextView) bindings[3]
            );
        // -1 marks everything dirty until invalidateAll, at the end of the constructor, narrows it
        // to 0x2.
        this.mDirtyFlags = -1L;
        this.timerRoot = (android.widget.LinearLayout) bindings[0];
        this.timerRoot.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taken under the setters' lock, so a setter running during the view update leaves its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String listingTimerTitle = null;
        app.model.EntitledPromotion listingTimer = mListingTimer;

        // Example: a fresh binding holds 0x2, and 0x2 & 0x3 = 0x2, so the first pass runs even
        // with no promotion and sets the title to null.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (listingTimer != null) {
                        listingTimerTitle = listingTimer.getTitle();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // one, so repeated passes leave the view alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, listingTimerTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 6 is accepted; any other id returns false and leaves the flags untouched.
        boolean variableSet = true;
        // 6 is the id of the item variable
        if (6 == variableId) {
            setListingTimer((app.model.EntitledPromotion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 matches the 0x3 mask in executeBindings, so the next pass rewrites the title
            // from the current promotion.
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
    public void setListingTimer(@androidx.annotation.Nullable EntitledPromotion ListingTimer) {
        this.mListingTimer = ListingTimer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 6, the same id setVariable dispatches on.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so field changes never trigger a
        // rebind here.
        return false;
    }
}
