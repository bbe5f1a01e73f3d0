package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import my.com.fendavel.melneza.R;

/**
 * View binding of include_toolbar: a toolbar with a back button and a title. backButton, titleView
 * and channelsToolbar are the same views under the names some screens use.
 */
public final class ToolbarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final Toolbar rootView;
    @NonNull
    public final Toolbar tbChannels;
    @NonNull
    public final ImageButton ibToolbarBack;
    @NonNull
    public final TextView tvToolbarTitle;
    @NonNull
    public final Toolbar channelsToolbar;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView titleView;

    private ToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageButton ibToolbarBack, @NonNull TextView tvToolbarTitle) {
        this.rootView = rootView;
        this.tbChannels = rootView;
        this.ibToolbarBack = ibToolbarBack;
        this.tvToolbarTitle = tvToolbarTitle;
        this.channelsToolbar = rootView;
        this.backButton = ibToolbarBack;
        this.titleView = tvToolbarTitle;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        return new ToolbarBinding((Toolbar) rootView,
                (ImageButton) rootView.findViewById(R.id.ibToolbarBack),
                (TextView) rootView.findViewById(R.id.tvToolbarTitle));
    }
}
