/*
 * Carries the onboarding screen's views under a RelativeLayout root: the page list, its pager
 * indicator, a logo, and the next and start buttons with the frames around them. There is no
 * inflate or bind, so the caller finds every view itself and passes it to the public constructor,
 * which only stores it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import my.com.fendavel.melneza.presentation.common.view.scrollingpagerindicator.IndefinitePagerIndicator;

/**
 * View binding of fragment_onboarding: the pages, their indicator, and the next and start buttons in
 * their containers.
 */
public final class FragmentOnboardingBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, which returns it typed as a plain
     * View.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatImageButton btnOnboardingNext;
    @NonNull
    public final AppCompatButton btnOnboardingStart;
    @NonNull
    public final FrameLayout flOnboardingNextContainer;
    @NonNull
    public final FrameLayout flOnboardingStartContainer;
    @NonNull
    public final ImageView ivOnboardingLogo;
    @NonNull
    public final RelativeLayout rlOnboardingBottom;
    @NonNull
    public final RelativeLayout rlOnboardingRoot;
    @NonNull
    public final RecyclerView rvOnboardingContent;
    @NonNull
    public final IndefinitePagerIndicator spiOnboardingIndicator;

    public FragmentOnboardingBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageButton btnOnboardingNext,
                                     @NonNull AppCompatButton btnOnboardingStart, @NonNull FrameLayout flOnboardingNextContainer,
                                     @NonNull FrameLayout flOnboardingStartContainer, @NonNull ImageView ivOnboardingLogo,
                                     @NonNull RelativeLayout rlOnboardingBottom, @NonNull RelativeLayout rlOnboardingRoot,
                                     @NonNull RecyclerView rvOnboardingContent, @NonNull IndefinitePagerIndicator spiOnboardingIndicator) {
        this.rootView = rootView;
        this.btnOnboardingNext = btnOnboardingNext;
        this.btnOnboardingStart = btnOnboardingStart;
        this.flOnboardingNextContainer = flOnboardingNextContainer;
        this.flOnboardingStartContainer = flOnboardingStartContainer;
        this.ivOnboardingLogo = ivOnboardingLogo;
        this.rlOnboardingBottom = rlOnboardingBottom;
        this.rlOnboardingRoot = rlOnboardingRoot;
        this.rvOnboardingContent = rvOnboardingContent;
        this.spiOnboardingIndicator = spiOnboardingIndicator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
