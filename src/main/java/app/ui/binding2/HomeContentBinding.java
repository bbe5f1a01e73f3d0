/*
 * Holds direct references to the views of a home-screen layout: a title, a header binding, two
 * RecyclerViews, a second included binding, a subtitle and a footer. It implements ViewBinding
 * only, so it has no dirty flags, variables or rebinds. Callers set text and adapters on these
 * fields themselves, and getRoot hands the root ConstraintLayout to whatever attaches the view.
 */
package app.ui.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class HomeContentBinding implements ViewBinding {

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;
    /**
     * Binding object for an included header layout; its views are reached through it rather than
     * through this class.
     */
    @androidx.annotation.NonNull
    public final HeaderBinding headerBinding;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView firstList;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView secondList;
    /**
     * Included layout typed as ToolbarBinding and exposed under the emptyStateBinding name.
     */
    @androidx.annotation.NonNull
    public final ToolbarBinding emptyStateBinding;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleView;
    @androidx.annotation.NonNull
    public final android.widget.TextView footerView;

    public HomeContentBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView
        , @androidx.annotation.NonNull android.widget.TextView titleView
        , @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout header
        , @androidx.annotation.NonNull HeaderBinding headerBinding
        , @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView firstList
        , @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView secondList
        , @androidx.annotation.NonNull ToolbarBinding emptyStateBinding
        , @androidx.annotation.NonNull android.widget.TextView subtitleView
        , @androidx.annotation.NonNull android.widget.TextView footerView
    ) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.headerBinding = headerBinding;
        this.firstList = firstList;
        this.secondList = secondList;
        this.emptyStateBinding = emptyStateBinding;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    @Override
    public View getRoot() {
        // Returns the ConstraintLayout passed in as rootView, the top of the bound hierarchy.
        return rootView;
    }
}
