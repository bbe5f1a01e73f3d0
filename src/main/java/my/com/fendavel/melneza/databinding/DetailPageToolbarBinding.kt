/*
 * Wraps an inflated toolbar so that the detail and purchase page bindings share one set of toolbar
 * views. Both views are found by id when the binding is built and must exist, or the !! throws.
 */
package my.com.fendavel.melneza.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import my.com.fendavel.melneza.R

/**
 * The toolbar of the detail and purchase pages: back button and title.
 */
class DetailPageToolbarBinding(private val rootView: Toolbar) : ViewBinding {

    override fun getRoot(): Toolbar = rootView

    val ibToolbarBack: ImageButton = rootView.findViewById<ImageButton>(R.id.ibToolbarBack)!!

    val tvToolbarTitle: TextView = rootView.findViewById<TextView>(R.id.tvToolbarTitle)!!
}
