/*
 * View binding for a promotional contents section: a ConstraintLayout holding a RecyclerView list
 * and a title. The static bind uses the root itself as the container and looks up the list and
 * then the title by ID. It throws a NullPointerException naming the first one missing; otherwise
 * it builds the holder, and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import my.com.fendavel.melneza.R;

public final class PromotionalContentsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout innerLayout;
    @NonNull
    public final RecyclerView promoList;
    @NonNull
    public final TextView promoTitle;
    /**
     * bind passes the same view as root and container, so root and innerLayout refer to one view.
     */
    public PromotionalContentsBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container, @NonNull RecyclerView list, @NonNull TextView title) {
        this.root = root;
        this.innerLayout = container;
        this.promoList = list;
        this.promoTitle = title;
    }

    @NonNull
    public static PromotionalContentsBinding bind(@NonNull View rootView) {
        int id;
        // The root serves as the container, so it is cast rather than looked up; a
        // non-ConstraintLayout root throws ClassCastException.
        ConstraintLayout clDetailPromotionalContentsContainer = (ConstraintLayout)rootView;

        RecyclerView rvDetailPromotionalContents = (RecyclerView)rootView.findViewById(R.id.rvDetailPromotionalContents);
        String missingId;
        // Each missing view sets id and falls through to one shared throw; the list is checked
        // first, so if both views are absent only the list's name is reported.
        if (rvDetailPromotionalContents == null) {
            id = R.id.rvDetailPromotionalContents;
        } else {
            TextView tvDetailPromotionalContentsTitle = (TextView)rootView.findViewById(R.id.tvDetailPromotionalContentsTitle);
            if (tvDetailPromotionalContentsTitle != null) {
                return new PromotionalContentsBinding((ConstraintLayout)rootView, clDetailPromotionalContentsContainer, rvDetailPromotionalContents, tvDetailPromotionalContentsTitle);
            }

            id = R.id.tvDetailPromotionalContentsTitle;
        }

        // getResourceName turns the numeric ID into its resource name, so the message identifies
        // the view.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
