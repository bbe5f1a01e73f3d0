/*
 * Holds the landing screen's views: a FrameLayout root with a background image and a progress bar.
 * inflate creates the tree from fragment_landing and passes it to bind, which finds both children
 * by id. The root stays private behind getRoot.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import my.com.fendavel.melneza.R;

/**
 * View binding of fragment_landing: the background image and the progress bar.
 */
public final class FragmentLandingBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView ivLandingBackgroundImage;
    @NonNull
    public final ProgressBar pbLandingProgress;

    private FragmentLandingBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLandingBackgroundImage,
                                   @NonNull ProgressBar pbLandingProgress) {
        this.rootView = rootView;
        this.ivLandingBackgroundImage = ivLandingBackgroundImage;
        this.pbLandingProgress = pbLandingProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params, and the view is added by hand. This keeps root
        // as the layout's own view, which bind casts to FrameLayout. A null parent with
        // attachToParent true throws on addView.
        View root = inflater.inflate(R.layout.fragment_landing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLandingBinding bind(@NonNull View rootView) {
        // A root of any other type throws ClassCastException here; a missing id leaves that field
        // null.
        return new FragmentLandingBinding((FrameLayout) rootView,
                (ImageView) rootView.findViewById(R.id.ivLandingBackgroundImage),
                (ProgressBar) rootView.findViewById(R.id.pbLandingProgress));
    }
}
