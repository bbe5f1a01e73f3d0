/*
 * Binds a Notification to the detail screen. Title, message and action-button title go to three
 * text views, and the media and link URLs decide whether the thumbnail and a FrameLayout container
 * are shown. It owns an included binding, headerBinding: it registers it as a child, invalidates
 * it together with itself and counts it in hasPendingBindings. Each pass also hands it the same
 * notification and runs executeBindingsOn on it. setNotification sets bit 0x2, invalidateAll sets
 * bit 0x4, and executeBindings redraws on either.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.text.StringsKt;
import my.com.fendavel.melneza.R;
import my.com.fendavel.melneza.core.data.entity.Notification;

public class NotificationDetailBinding extends NotificationDetailBaseBinding  {

    /**
     * Describes the one include: inside the view at slot 2, the include_notification_details_image
     * layout is bound into slot 8 of a nine-slot array. The constructor hands that slot over as
     * headerBinding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the toolbar is found by id, into slot 7; the other slots come from binding tags or the
     * include.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public final FrameLayout imageContainer;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, new String[] {"include_notification_details_image"},
                new int[] { 8 },
                new int[] { R.layout.include_notification_details_image });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tbNotificationDetail, 7);
    }
    public NotificationDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NotificationDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // Slot 8 already holds a binding object created for the include, so it is cast directly.
        // Slot 7 holds a plain View, so it is wrapped with ToolbarBinding.bind, or left null when
        // the view is absent.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (app.ui.binding2.NotificationPreviewBinding) bindings[8]
            , bindings[7] != null ? app.ui.binding2.ToolbarBinding.bind((View) bindings[7]) : null
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // -1 is replaced by 0x4 when invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.root.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageContainer = (android.widget.FrameLayout) bindings[5];
        this.imageContainer.setTag(null);
        // Registers the include as a contained binding, so rebinds it requests are routed through
        // this binding.
        setContainedBinding(this.headerBinding);
        this.bodyText.setTag(null);
        this.footerText.setTag(null);
        // Lets DataBindingUtil.getBinding find this object from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taken under the setter's lock, so a notification set during the view update leaves its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String notificationTitle = null;
        boolean linkVisible = false;
        java.lang.String notificationBody = null;
        java.lang.String notificationFooter = null;
        boolean imageVisible = false;
        my.com.fendavel.melneza.core.data.entity.Notification notification = mNotification;

        // Example: a fresh binding holds 0x4, and 0x4 & 0x6 = 0x4, so the first pass runs with a
        // null notification. It sets null texts and passes false to both setVisible calls.
        if ((dirtyFlags & 0x6L) != 0) {
                    if (notification != null) {
                        notificationBody = notification.getMessage();
                        notificationFooter = notification.getActionButtonTitle();
                        java.lang.String notificationImageUrl = notification.getMediaUrl();
                        // isBlank is true for empty and whitespace-only strings, so a media URL of
                        // "  " counts as having no image.
                        imageVisible = notificationImageUrl != null && !StringsKt.isBlank(notificationImageUrl);
                        notificationTitle = notification.getTitle();
                        java.lang.String notificationLink = notification.getLinkUrl();
                        // the link container is shown only for a non-blank link that is not disabled
                        if (notificationLink != null && !StringsKt.isBlank(notificationLink)) {
                            linkVisible = true;
                        }
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, notificationTitle);
            app.util.PluginHelper.setVisible(this.imageContainer, linkVisible);
            app.util.PluginHelper.setVisible(this.headerBinding.thumbnail, imageVisible);
            // The include gets the same object; executeBindingsOn below applies the change within
            // this pass.
            this.headerBinding.setNotification(notification);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, notificationBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, notificationFooter);
        }
        // Called outside the dirty check, so the include's own pending changes are applied even
        // when this binding has nothing to redraw.
        executeBindingsOn(headerBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 6 is the id of the item variable
        if (6 == variableId) {
            // Any id other than 6 returns false; a non-Notification value throws
            // ClassCastException at the cast.
            setNotification((my.com.fendavel.melneza.core.data.entity.Notification) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidates the include too, so a full redraw also covers its views.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; the include keeps its own flags and lock.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setNotification(@androidx.annotation.Nullable Notification Notification) {
        this.mNotification = Notification;
        synchronized(this) {
            // Notifies listeners with id 6, the same id setVariable accepts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
}
