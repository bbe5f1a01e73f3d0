/*
 * Data binding for a channel detail screen that renders a ContentDetail's title and its top
 * banner. The constructor maps the inflated views into a 12-slot array, hands them to the base
 * class and schedules a first pass. setItem and invalidateAll set bits in dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under a lock, pushes the item into the
 * included banner binding and the title TextView, then flushes the banner's own pending work.
 * hasPendingBindings reports both this binding's flags and the banner's.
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

import app.model.ContentDetail;
import my.com.fendavel.melneza.R;
import androidx.databinding.DataBindingComponent;

public class ChannelDetailBinding extends EvleToDetailBindingBase  {

    /**
     * Declares that slot 3, the content LinearLayout, hosts the include_detail_top_banner_image
     * layout, whose generated binding is placed in slot 9 of the 12-slot array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FrameLayout loadingLayout;
    /**
     * Bit 2 marks a new item and bit 8 a full invalidation; starting at -1 sets every bit, so
     * nothing is skipped before the constructor's invalidateAll overwrites it.
     */
    public long dirtyFlags = -1L;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(3, new String[]{"include_detail_top_banner_image"}, new int[]{9}, new int[]{R.layout.include_detail_top_banner_image});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.toolbar, 5);
        VIEW_ID_MAP.put(R.id.includeChannelDetailPromotionalContents, 6);
        VIEW_ID_MAP.put(R.id.includeChannelDetailLoadingLayout, 7);
        VIEW_ID_MAP.put(R.id.includeChannelDetailBottomBar, 8);
        VIEW_ID_MAP.put(R.id.svChannelDetailRoot, 10);
        VIEW_ID_MAP.put(R.id.tvDetailDescription, 11);
    }
    public ChannelDetailBinding(@Nullable DataBindingComponent component, View view) {
        // mapBindings walks the inflated tree once and returns 12 slots indexed as in INCLUDES and
        // VIEW_ID_MAP; slots not listed there, such as 0 to 4, are filled from the views the
        // layout tags for binding.
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, INCLUDES, VIEW_ID_MAP));
    }

    private ChannelDetailBinding(DataBindingComponent component, View view, Object[] object) {
        // The value 1 is the local field count given to ViewDataBinding. Optional sections are
        // bound with their view-binding classes only when their slot is non-null, so a layout
        // without one passes null. Slot 9 already holds a binding created by mapBindings.
        super(component, view, 1, (CoordinatorLayout) object[1],
                object[8] != null ? PurchaseSectionBinding.bind((View) object[8]) : null,
                object[7] != null ? BannerLoadingBinding.bind((View) object[7]) : null,
                object[6] != null ? PromotionalContentsBinding.bind((View) object[6]) : null,
                (BannerImageBinding) object[9], (LinearLayout) object[3], (NestedScrollView) object[10],
                object[5] != null ? ToolbarBinding.bind((View) object[5]) : null, (TextView) object[11]);
        // The tags that mapBindings used to find these views are cleared once each view has been
        // captured.
        this.coordinatorRoot.setTag((Object)null);
        ViewDataBinding includedBinding = this.topBannerBinding;
        if (includedBinding != null) {
            // Registering the included banner as a contained binding routes its rebind requests
            // through this binding.
            setContainedBinding(includedBinding);
        }

        this.contentLayout.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)object[0];
        this.rootLayout.setTag((Object)null);
        this.loadingLayout = (FrameLayout)object[2];
        this.loadingLayout.setTag((Object)null);
        this.titleText = (TextView)object[4];
        this.titleText.setTag((Object)null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it again from
        // the view.
        view.setTag(R.id.dataBinding, this);
        // Resets the flags to the full-invalidation bit and schedules the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        ContentDetail item;
        // The flags are read and cleared under the lock, so a setItem that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String title = null;
        item = this.item;
        // Mask 10 combines bit 2 (item set) and bit 8 (invalidateAll). For example, after setItem
        // alone the flags are 2, and 2 & 10 = 2, so the title is read. A null item leaves title
        // null, which clears the text.
        if ((dirtyFlags & 10L) != 0L && item != null) {
            title = item.getTitle();
        }

        if ((dirtyFlags & 10L) != 0L) {
            this.topBannerBinding.setItem(item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }

        // Runs whatever the flags are, so work the banner binding queued on its own is flushed in
        // the same pass.
        this.topBannerBinding.executePendingBindings();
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

        if (this.topBannerBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, leaving only the full-invalidation bit, which the mask
            // 10 in executeBindings picks up.
            this.dirtyFlags = 8L;
        }

        this.topBannerBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Returns true for IDs 6 and 5, so callers treat both as known variables; only ID 6
        // reaches setItem.
        if (6 == variableId) {
            this.setItem((ContentDetail)value);
        } else {
            if (5 != variableId) {
                variableSet = false;
            } else {
                Boolean flag = (Boolean)value;
            }
        }

        return variableSet;
    }

    @Override
    public void setItem(@Nullable ContentDetail item) {
        this.item = item;
        synchronized(this) {
            // The OR keeps any bits already pending and adds bit 2.
            this.dirtyFlags |= 2L;
        }

        // Notifies observers with property ID 6, the same ID setVariable routes to this setter,
        // before scheduling the rebind.
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }
}
