/*
 * Builds the movie detail binding and holds the shown movie. inflate creates the root. The
 * constructor finds the synopsis and the detail rows, and wraps the toolbar, the loading
 * placeholder, the banner and the bottom bar in their own bindings. Setting movieDetail writes the
 * image, the title and the cast into those views. The other rows are not filled by this class.
 */
package my.com.fendavel.melneza.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.model.AfabDetail
import app.util.PluginHelper
import my.com.fendavel.melneza.R

/**
 * The movie detail page: banner, synopsis, actors, language, subtitles, duration and the bottom bar.
 */
class FragmentMovieDetailBinding(private val rootView: LinearLayout) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    val nsvMovieDetail: NestedScrollView = rootView.findViewById<NestedScrollView>(R.id.nsvMovieDetail)!!

    val llDetailDataRoot: LinearLayout = rootView.findViewById<LinearLayout>(R.id.llDetailDataRoot)!!

    val tvDetailTitle: TextView = rootView.findViewById<TextView>(R.id.tvDetailTitle)!!

    val tvDetailDescription: TextView = rootView.findViewById<TextView>(R.id.tvDetailDescription)!!

    /**
     * Each detail row is a title view plus a value view. The setter below fills only the actors
     * value; the language, subtitles and duration values are left as they are.
     */
    val tvMovieDetailActorsTitle: TextView = rootView.findViewById<TextView>(R.id.tvMovieDetailActorsTitle)!!

    val tvMovieDetailActorsValue: TextView = rootView.findViewById<TextView>(R.id.tvMovieDetailActorsValue)!!

    val tvMovieDetailLanguageTitle: TextView = rootView.findViewById<TextView>(R.id.tvMovieDetailLanguageTitle)!!

    val tvMovieDetailLanguageValue: TextView = rootView.findViewById<TextView>(R.id.tvMovieDetailLanguageValue)!!

    val tvMovieDetailSubtitlesTitle: TextView = rootView.findViewById<TextView>(R.id.tvMovieDetailSubtitlesTitle)!!

    val tvMovieDetailSubtitlesValue: TextView = rootView.findViewById<TextView>(R.id.tvMovieDetailSubtitlesValue)!!

    val tvMovieDetailDurationTitle: TextView = rootView.findViewById<TextView>(R.id.tvMovieDetailDurationTitle)!!

    val tvMovieDetailDurationValue: TextView = rootView.findViewById<TextView>(R.id.tvMovieDetailDurationValue)!!

    val toolbar: DetailPageToolbarBinding = DetailPageToolbarBinding(rootView.findViewById<Toolbar>(R.id.toolbar)!!)

    val includeMovieDetailLoadingLayout: DetailLoadingLayoutBinding = DetailLoadingLayoutBinding(rootView.findViewById<LinearLayout>(R.id.includeMovieDetailLoadingLayout)!!)

    val includeMovieDetailTopBanner: DetailTopBannerBinding = DetailTopBannerBinding(rootView.findViewById<ConstraintLayout>(R.id.includeMovieDetailTopBanner)!!)

    val includeMovieDetailBottomBar: DetailBottomBarBinding = DetailBottomBarBinding(rootView.findViewById<LinearLayout>(R.id.includeMovieDetailBottomBar)!!)

    /** The shown movie; its banner image is loaded, its title shown and its actors listed when it is set. */
    var movieDetail: AfabDetail? = null
        set(value) {
            // The field is stored before the views are updated. A null movie sends a null url to
            // the loader and clears the title.
            field = value
            PluginHelper.loadImage(includeMovieDetailTopBanner.ivDetailTopBanner, null, value?.imageUrl)
            tvDetailTitle.text = value?.title
            // orEmpty turns a missing movie or a missing cast into an empty string, so the actors
            // value is never set to null.
            tvMovieDetailActorsValue.text = value?.cast.orEmpty()
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMovieDetailBinding {
            // Inflated against the parent but not attached. The root is added by hand only when
            // attachToParent is true and the parent is not null.
            val root = inflater.inflate(R.layout.fragment_movie_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            // The movie layout's root must be a LinearLayout, or this cast throws.
            return FragmentMovieDetailBinding(root as LinearLayout)
        }
    }
}
