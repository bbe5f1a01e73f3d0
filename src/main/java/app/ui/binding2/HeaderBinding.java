package app.ui.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for an included header layout; only its root view is kept.
 */
public final class HeaderBinding implements ViewBinding {
    public final View rootView;

    public HeaderBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
