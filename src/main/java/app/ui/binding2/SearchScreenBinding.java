/*
 * Holds typed references to a search screen's views, so a screen controller can read and clear the
 * query, drive pull-to-refresh and show results or an empty message without looking views up. It
 * has no bind method, so the constructor receives views that were already found, and getRoot
 * returns the ConstraintLayout passed as rootLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class SearchScreenBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AutoCompleteTextView searchInput;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final ImageButton clearButton;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView resultList;
    /**
     * Every parameter is annotated NonNull, so a caller must provide each one in this positional
     * order, including the four LoadingRowBinding instances and the layouts around them.
     */
    public SearchScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppBarLayout mainContent, @NonNull AutoCompleteTextView searchInput, @NonNull CoordinatorLayout root, @NonNull FrameLayout loadingLayout, @NonNull ImageButton clearButton, @NonNull LoadingRowBinding includeLoadingRow1, @NonNull LoadingRowBinding includeLoadingRow2, @NonNull LoadingRowBinding includeLoadingRow3, @NonNull LoadingRowBinding includeLoadingRow4, @NonNull LinearLayout loadingContainer, @NonNull NestedScrollView scrollContainer, @NonNull RecyclerView resultList, @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar, @NonNull TextInputLayout inputLayout, @NonNull TextView emptyText) {
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.scrollContainer = scrollContainer;
        this.resultList = resultList;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.inputLayout = inputLayout;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns rootLayout, not the CoordinatorLayout parameter named root, so this is the view
        // a caller attaches or sets as content.
        return this.rootLayout;
    }
}
