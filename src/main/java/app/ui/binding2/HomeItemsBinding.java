/*
 * Binds one home lane row onto the views held by ScrollingPageBindingBase. Each setter stores its
 * value, sets its dirty bit under the object's lock and requests a rebind. executeBindings then
 * takes and clears the bits in one locked step and updates only the views those bits cover. The
 * constructor ends with invalidateAll, so the first pass runs both blocks.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.model.SwimLaneConfig;
import my.com.fendavel.melneza.R;
import my.com.fendavel.melneza.presentation.common.view.scrollingpagerindicator.IndefinitePagerIndicator;

/**
 * Binding for one home row (list_item_home_items): the lane's title, its "see all" text, and the
 * lane list, loading overlay and retry row shown by the lane's loading and error flags. Dirty bit
 * 0x1 marks a new lane, 0x2 a new "see all" text and 0x4 a full rebind.
 */
public class HomeItemsBinding extends ScrollingPageBindingBase {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @Nullable
    private String mSeeAllText;
    public final LinearLayout rootLayout;

    static {
        // Every view is located by id; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clHomeItemsHeader, 1);
        sViewsWithIds.put(R.id.clHomeItemsContent, 2);
        sViewsWithIds.put(R.id.clHomeItemsFooter, 3);
        sViewsWithIds.put(R.id.flHomeItemsLoading, 4);
        sViewsWithIds.put(R.id.flHomeItemsBanner, 5);
        sViewsWithIds.put(R.id.llHomeItemsSection, 6);
        sViewsWithIds.put(R.id.llHomeItemsRetry, 7);
        sViewsWithIds.put(R.id.rlHomeItemsActionBar, 8);
        sViewsWithIds.put(R.id.rvHomeItems, 9);
        sViewsWithIds.put(R.id.ipiHomeItems, 10);
        sViewsWithIds.put(R.id.tvHomeItemsTitle, 11);
        sViewsWithIds.put(R.id.tvHomeItemsSubtitle, 12);
        sViewsWithIds.put(R.id.tvHomeItemsCount, 13);
        sViewsWithIds.put(R.id.tvHomeItemsMore, 14);
    }

    public HomeItemsBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: slot 0 is the root, and slots 1 to 14 come from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private HomeItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[8]
            , (RecyclerView) bindings[9]
            , (IndefinitePagerIndicator) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            );
        // All bits are set only until invalidateAll, a few lines below, replaces them with 0x4.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag now that mapBindings has read it.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setBannerItem(@Nullable SwimLaneConfig bannerItem) {
        // The lane goes into the base class's field, which executeBindings reads back.
        this.bannerItem = bannerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    /**
     * The row's "see all" text.
     */
    @Override
    public void setTitleText(@Nullable String subtitle) {
        // Stored as the see-all text and later written into countText; the row's title comes from
        // the lane instead.
        this.mSeeAllText = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setter that runs during
            // this pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The rows write the lane straight into the base's field.
        SwimLaneConfig bannerItem = this.bannerItem;
        // 0x5 = the lane's bit plus a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            // Worked case: a lane with loading true and error false shows the overlay, hides the
            // retry row and makes the list INVISIBLE, which keeps its layout space. A null lane
            // counts as neither, so the overlay and retry row are GONE and the list is VISIBLE.
            boolean loading = bannerItem != null && bannerItem.getLoading();
            boolean error = bannerItem != null && bannerItem.getError();
            this.titleText.setText(bannerItem != null ? bannerItem.getTitle() : null);
            // countText's visibility follows the lane's view-all flag, while its text follows the
            // see-all bit below; a null lane hides it.
            this.countText.setVisibility(bannerItem != null && bannerItem.getShowViewAll() ? View.VISIBLE : View.GONE);
            this.loadingOverlay.setVisibility(loading ? View.VISIBLE : View.GONE);
            this.buttonRow.setVisibility(error ? View.VISIBLE : View.GONE);
            this.itemList.setVisibility(loading || error ? View.INVISIBLE : View.VISIBLE);
        }
        // 0x6 = the "see all" bit plus a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {
            this.countText.setText(mSeeAllText);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Values arrive only through the typed setters, so no variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops any pending 0x1 and 0x2 bits. Nothing is lost,
            // because 0x4 alone passes both masks. For example, setBannerItem after this gives
            // 0x5, which enters both blocks, since 0x5 & 0x6 is 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, that is, until executeBindings consumes them.
            return mDirtyFlags != 0;
        }
    }
}
