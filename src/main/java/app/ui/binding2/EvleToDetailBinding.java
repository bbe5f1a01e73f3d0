/*
 * Data binding for a detail screen with a channels list that renders a ContentDetail promotion's
 * title into the screen and the included statusBinding. The constructor maps the inflated views
 * into 15 slots, passes them to the inherited constructor and schedules a first pass. setPromotion
 * and invalidateAll set bits in dirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under a lock, updates statusBinding and the title, then flushes statusBinding's
 * pending work. hasPendingBindings checks both this binding and statusBinding.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ContentDetail;
import my.com.fendavel.melneza.R;
import androidx.databinding.DataBindingComponent;

public class EvleToDetailBinding extends PromotionDetailBinding  {

    /**
     * Declares 15 slots, with slot 3 hosting include_detail_top_banner_image and that include's
     * binding placed in slot 9.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    @NonNull
    public final ConstraintLayout rootLayout2;
    @NonNull
    public final TextView titleText2;
    @NonNull
    public final FrameLayout loadingLayout;
    /**
     * Bit 2 marks a new promotion and bit 4 a full invalidation; -1 starts with every bit set.
     */
    public long dirtyFlags = -1L;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        INCLUDES.setIncludes(3, new String[]{"include_detail_top_banner_image"}, new int[]{9}, new int[]{R.layout.include_detail_top_banner_image});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.toolbar, 5);
        VIEW_ID_MAP.put(R.id.includeEvleToDetailPromotionalContents, 6);
        VIEW_ID_MAP.put(R.id.includeEvleToDetailLoadingLayout, 7);
        VIEW_ID_MAP.put(R.id.includeEvleToDetailBottomBar, 8);
        VIEW_ID_MAP.put(R.id.svEvleToDetailRoot, 10);
        VIEW_ID_MAP.put(R.id.tvDetailDescription, 11);
        VIEW_ID_MAP.put(R.id.clEvleToDetailChannelsContainer, 12);
        VIEW_ID_MAP.put(R.id.tvEvleToDetailChannelsTitle, 13);
        VIEW_ID_MAP.put(R.id.rvEvleToDetailChannels, 14);
    }
    public EvleToDetailBinding(@Nullable DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 15, INCLUDES, VIEW_ID_MAP));
    }

    private EvleToDetailBinding(DataBindingComponent component, View view, Object[] object) {
        // Arguments follow the inherited constructor's order: slot 12, slot 1, the three optional
        // sections bound only when present, then slots 9, 3, 14, 10, 5, 13 and 11.
        super(component, view, 1, (ConstraintLayout) object[12], (CoordinatorLayout) object[1],
                object[8] != null ? PurchaseSectionBinding.bind((View) object[8]) : null,
                object[7] != null ? BannerLoadingBinding.bind((View) object[7]) : null,
                object[6] != null ? PromotionalContentsBinding.bind((View) object[6]) : null,
                (BannerImageBinding) object[9], (LinearLayout) object[3], (RecyclerView) object[14],
                (NestedScrollView) object[10], object[5] != null ? ToolbarBinding.bind((View) object[5]) : null,
                (TextView) object[13], (TextView) object[11]);
        this.coordinatorLayout.setTag((Object)null);
        // statusBinding is inherited; registering it as contained routes its rebind requests
        // through this binding.
        ViewDataBinding includedBinding = this.statusBinding;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }

        this.buttonBar.setTag((Object)null);
        this.rootLayout2 = (ConstraintLayout)object[0];
        this.rootLayout2.setTag((Object)null);
        this.loadingLayout = (FrameLayout)object[2];
        this.loadingLayout.setTag((Object)null);
        this.titleText2 = (TextView)object[4];
        this.titleText2.setTag((Object)null);
        // Tagging the root lets DataBindingUtil.getBinding return this instance for the view.
        view.setTag(R.id.dataBinding, this);
        // Resets the flags to bit 4 and schedules the first pass.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        ContentDetail promotion;
        // The flags are read and cleared under the lock, so a concurrent setPromotion leaves its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String title = null;
        promotion = this.promotion;
        // Mask 6 is bit 2 plus bit 4. After invalidateAll the flags are 4, and 4 & 6 = 4, so the
        // title and statusBinding are refreshed even when no promotion has been set and the title
        // is therefore null.
        if ((dirtyFlags & 6L) != 0L && promotion != null) {
            title = promotion.getTitle();
        }

        if ((dirtyFlags & 6L) != 0L) {
            this.statusBinding.setItem(promotion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText2, title);
        }

        // Flushes statusBinding on every pass, whatever the flags, so changes it queued itself are
        // applied here too.
        this.statusBinding.executePendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.statusBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bits with bit 4 alone.
            this.dirtyFlags = 4L;
        }

        this.statusBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet;
        // Only ID 6 is accepted here; any other ID returns false, so the caller knows the variable
        // was not applied.
        if (6 == variableId) {
            this.setPromotion((ContentDetail)value);
            variableSet = true;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setPromotion(@Nullable ContentDetail promotion) {
        this.promotion = promotion;
        synchronized(this) {
            // The OR keeps earlier pending bits and adds bit 2.
            this.dirtyFlags |= 2L;
        }

        // Property ID 6 matches the ID setVariable routes here; observers are told before the
        // rebind is requested.
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }
}
