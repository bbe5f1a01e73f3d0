/*
 * Inflates the about-us layout and keeps references to its toolbar, wrapped in its own binding,
 * and its description text. The constructor is private, so inflate is the only way to build one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding2.ToolbarBinding;
import my.com.fendavel.melneza.R;

/**
 * View binding of fragment_about_us: the toolbar and the description.
 */
public final class FragmentAboutUsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView tvAboutUsDescription;

    /**
     * All three references are fixed once here and never change for the life of the binding.
     */
    private FragmentAboutUsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull TextView tvAboutUsDescription) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvAboutUsDescription = tvAboutUsDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so the parent only supplies layout params. The root is added
        // to the parent below only when asked.
        View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root to be a LinearLayout. The toolbar and description
        // lookups are passed on without null checks.
        return new FragmentAboutUsBinding((LinearLayout) root,
                ToolbarBinding.bind(root.findViewById(R.id.toolbar)),
                (TextView) root.findViewById(R.id.tvAboutUsDescription));
    }
}
