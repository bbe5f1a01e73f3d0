/*
 * Wraps the inflated shout-out layout's root LinearLayout and looks up its five child views once,
 * when the binding is built. Each setter writes nullable text into one of the looked-up text views
 * or the button. inflate is the factory that builds the root and hands it to the constructor.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import my.com.fendavel.melneza.R

/**
 * The HD shout-out overlay: image, title, description, buy button and do-later link.
 */
class FragmentMelneZaShoutOutBinding(private val rootView: LinearLayout) : ViewBinding {

    /**
     * Returns the same LinearLayout passed to the constructor, narrowed from View.
     */
    override fun getRoot(): LinearLayout = rootView

    /**
     * Each lookup runs during construction. The !! throws a NullPointerException straight away if
     * an id is missing from the inflated layout.
     */
    val ivMelneZaShoutOutImage: ImageView = rootView.findViewById<ImageView>(R.id.ivMelneZaShoutOutImage)!!

    val tvMelneZaShoutOutTitle: TextView = rootView.findViewById<TextView>(R.id.tvMelneZaShoutOutTitle)!!

    val tvMelneZaShoutOutDescription: TextView = rootView.findViewById<TextView>(R.id.tvMelneZaShoutOutDescription)!!

    val btnMelneZaShoutOutBuy: Button = rootView.findViewById<Button>(R.id.btnMelneZaShoutOutBuy)!!

    val tvMelneZaShoutOutDoLater: TextView = rootView.findViewById<TextView>(R.id.tvMelneZaShoutOutDoLater)!!

    /** The buy button's text. */
    fun setTitleText(text: String?) {
        // A null text is passed straight to the view, with no check here.
        btnMelneZaShoutOutBuy.text = text
    }

    /** The do-later link's text. */
    fun setBodyText(text: String?) {
        tvMelneZaShoutOutDoLater.text = text
    }

    /** The shout-out's title. */
    fun setSubtitleText(text: String?) {
        tvMelneZaShoutOutTitle.text = text
    }

    /** The shout-out's description. */
    fun setButtonText(text: String?) {
        tvMelneZaShoutOutDescription.text = text
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMelneZaShoutOutBinding {
            // Inflates without attaching, so the parent only supplies layout params. The root is
            // added afterwards only when asked.
            val root = inflater.inflate(R.layout.fragment_melneza_shout_out, parent, false)
            // If parent is null, nothing is added, even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            // Throws a ClassCastException unless the layout's root is a LinearLayout. The
            // constructor then runs the five view lookups.
            return FragmentMelneZaShoutOutBinding(root as LinearLayout)
        }
    }
}
