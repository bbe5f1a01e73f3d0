package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.AFABDetail;
import app.model.ContentDetail;

/**
 * Data binding for include_detail_top_banner_image: the detail pages' top banner, whose image is
 * the bound item's image.
 */
public abstract class BannerImageBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final FrameLayout previewContainer;
    public final ImageView bannerImage;
    public ContentDetail item;

    public BannerImageBinding(Object component, View view, int localFieldCount, ConstraintLayout rootLayout, FrameLayout previewContainer, ImageView bannerImage) {
        super(component, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.previewContainer = previewContainer;
        this.bannerImage = bannerImage;
    }

    /**
     * Implementations store the item and mark it dirty; a null item loads no image.
     */
    public abstract void setItem(ContentDetail item);

    /**
     * The movie detail page's item.
     */
    public void setDetail(AFABDetail detail) {
        setItem(detail);
    }
}
