/*
 * Holds typed references to the movie listing layout's views so a screen can reach them without
 * repeated lookups. inflate builds the view tree and hands it to bind, which finds each child by
 * id once and stores it in a final field. The toolbar is not a plain view but a nested
 * ToolbarBinding built over the view with id toolbar.
 */
package my.com.fendavel.melneza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding2.ToolbarBinding;
import my.com.fendavel.melneza.R;

/**
 * View binding for fragment_movie_listing: toolbar, refreshable grid of movies and its loading
 * placeholder.
 */
public final class FragmentMovieListingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final NestedScrollView nsvMovieListingLoadingRoot;

  public final RecyclerView rvMovieListing;

  public final SwipeRefreshLayout srlMovieRefresh;

  public final ToolbarBinding toolbar;

  private FragmentMovieListingBinding(ConstraintLayout rootView, NestedScrollView nsvMovieListingLoadingRoot, RecyclerView rvMovieListing, SwipeRefreshLayout srlMovieRefresh, ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.nsvMovieListingLoadingRoot = nsvMovieListingLoadingRoot;
    this.rvMovieListing = rvMovieListing;
    this.srlMovieRefresh = srlMovieRefresh;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return this.rootView;
  }

  public static FragmentMovieListingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attaching is left to
    // the flag below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_movie_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMovieListingBinding bind(View rootView) {
    // A lookup whose id is absent from the layout gives null rather than failing here, while a
    // view of another type throws ClassCastException.
    return new FragmentMovieListingBinding((ConstraintLayout) rootView,
        (NestedScrollView) rootView.findViewById(R.id.nsvMovieListingLoadingRoot),
        (RecyclerView) rootView.findViewById(R.id.rvMovieListing),
        (SwipeRefreshLayout) rootView.findViewById(R.id.srlMovieRefresh),
        ToolbarBinding.bind(rootView.findViewById(R.id.toolbar)));
  }
}
