/*
 * Holds typed references to the views of a loading banner layout whose root is a LinearLayout. The
 * static bind method takes a root view that is already inflated and looks up the inner
 * ConstraintLayout and FrameLayout by ID. If either is missing, it throws a NullPointerException
 * that names the missing resource; otherwise it builds the holder, and getRoot returns that same
 * root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import my.com.fendavel.melneza.R;

public final class BannerLoadingBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FrameLayout loadingItem;
    @NonNull
    public final ConstraintLayout loadingContainer;
    @NonNull
    public final LinearLayout loadingRoot;
    /**
     * The root LinearLayout arrives twice from bind, as root and as loadingRoot, so both fields
     * point at the same view.
     */
    public BannerLoadingBinding(@NonNull LinearLayout root, @NonNull ConstraintLayout container, @NonNull FrameLayout loadingItem, @NonNull LinearLayout loadingRoot) {
        this.root = root;
        this.loadingContainer = container;
        this.loadingItem = loadingItem;
        this.loadingRoot = loadingRoot;
    }

    @NonNull
    public static BannerLoadingBinding bind(@NonNull View rootView) {
        String missingId;
        // The container is checked before the item, so if both are absent only the container's
        // resource name appears in the exception message.
        ConstraintLayout clDetailBannerLoadingContainer = (ConstraintLayout)rootView.findViewById(R.id.clDetailBannerLoadingContainer);
        if (clDetailBannerLoadingContainer == null) {
            missingId = rootView.getResources().getResourceName(R.id.clDetailBannerLoadingContainer);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            FrameLayout view = (FrameLayout)rootView.findViewById(R.id.flDetailBannerLoadingItem);
            if (view == null) {
                missingId = rootView.getResources().getResourceName(R.id.flDetailBannerLoadingItem);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
                // The cast assumes the layout's top element is a LinearLayout; any other root type
                // throws ClassCastException here rather than a missing-view error.
                LinearLayout root = (LinearLayout)rootView;
                return new BannerLoadingBinding(root, clDetailBannerLoadingContainer, view, root);
            }
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
