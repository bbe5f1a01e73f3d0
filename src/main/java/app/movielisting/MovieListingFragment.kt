package app.movielisting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.core.base.BaseListingFragment
import common.util.PluginHelper
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.databinding.FragmentMovieListingBinding

class MovieListingFragment : BaseListingFragment() {

    override fun onSetupViews() {
        super.onSetupViews()
        // super runs first so the base setup is done before the grid is attached.
        val binding = binding!! as FragmentMovieListingBinding
        // Two items per row.
        binding.rvMovieListing.layoutManager = GridLayoutManager(context, 2)
        binding.rvMovieListing.adapter = adapter
    }

    override fun getBackButton(): View {
        return (binding!! as FragmentMovieListingBinding).toolbar.ibToolbarBack
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return (binding!! as FragmentMovieListingBinding).srlMovieRefresh
    }

    override fun getTitleView(): TextView {
        return (binding!! as FragmentMovieListingBinding).toolbar.tvToolbarTitle
    }

    /**
     * The empty state reuses the loading container and hides the list.
     */
    override fun showEmptyState() {
        val binding = binding!! as FragmentMovieListingBinding
        PluginHelper.setVisible(binding.nsvMovieListingLoadingRoot, true)
        PluginHelper.setVisible(binding.rvMovieListing, false)
    }

    /**
     * Exactly one of the loading container and the list is visible at a time.
     */
    override fun showLoading(isLoading: Boolean) {
        val binding = binding!! as FragmentMovieListingBinding
        PluginHelper.setVisible(binding.nsvMovieListingLoadingRoot, isLoading)
        PluginHelper.setVisible(binding.rvMovieListing, !isLoading)

        // Scroll behaviour links list scrolling to the toolbar and is attached only once content
        // is shown.
        if (!isLoading) {
            setScrollBehaviour(binding.rvMovieListing, binding.toolbar.tbChannels)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_movie_listing, container, false)

        return FragmentMovieListingBinding.bind(view)
    }
}
