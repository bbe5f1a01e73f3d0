/*
 * Declares the data-binding contract for the notification detail screen. It holds the title, body
 * and footer texts, a CoordinatorLayout, a content LinearLayout, an included header binding, an
 * optional toolbar binding and the Notification being shown. The subclass fills these from its
 * mapped view array and implements setNotification. inflate creates that subclass for
 * fragment_notification_detail through DataBindingUtil.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import my.com.fendavel.melneza.core.data.entity.Notification;

public abstract class NotificationDetailBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout root;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout contentLayout;
    /**
     * The included layout's own data binding; the subclass passes the notification into it and
     * runs its bindings as part of its own pass.
     */
    @androidx.annotation.NonNull
    public final NotificationPreviewBinding headerBinding;
    /**
     * Nullable because the subclass binds it only when the toolbar view is present, and passes
     * null otherwise.
     */
    @androidx.annotation.Nullable
    public final ToolbarBinding imageBinding;
    @androidx.annotation.NonNull
    public final android.widget.TextView bodyText;
    @androidx.annotation.NonNull
    public final android.widget.TextView footerText;
    /**
     * Read once per pass by the subclass's executeBindings; while it is null every text is set to
     * null and both visibility flags stay false.
     */
    public Notification mNotification;

    public NotificationDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , androidx.coordinatorlayout.widget.CoordinatorLayout root
        , android.widget.LinearLayout contentLayout
        , app.ui.binding2.NotificationPreviewBinding headerBinding
        , app.ui.binding2.ToolbarBinding imageBinding
        , android.widget.TextView bodyText
        , android.widget.TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.root = root;
        this.contentLayout = contentLayout;
        this.headerBinding = headerBinding;
        this.imageBinding = imageBinding;
        this.bodyText = bodyText;
        this.footerText = footerText;
    }

    /**
     * Implementations store the notification and schedule a rebind of this binding, which in turn
     * updates the included header.
     */
    public abstract void setNotification(@androidx.annotation.Nullable Notification Notification);

    /**
     * Inflates fragment_notification_detail through data binding.
     */
    public static NotificationDetailBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, my.com.fendavel.melneza.R.layout.fragment_notification_detail, parent, attachToParent);
    }
}
