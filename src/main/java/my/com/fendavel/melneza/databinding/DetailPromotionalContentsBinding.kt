/*
 * Wraps an inflated promotional section. The title and the list are found once, at construction,
 * and the !! makes a missing id fail there rather than on first use.
 */
package my.com.fendavel.melneza.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import my.com.fendavel.melneza.R

/**
 * The promotional videos of a detail page.
 */
class DetailPromotionalContentsBinding(private val rootView: LinearLayout) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    val tvDetailPromotionalContentsTitle: TextView = rootView.findViewById<TextView>(R.id.tvDetailPromotionalContentsTitle)!!

    val rvDetailPromotionalContents: RecyclerView = rootView.findViewById<RecyclerView>(R.id.rvDetailPromotionalContents)!!

    /**
     * The same object as getRoot, under a container name.
     */
    val clDetailPromotionalContentsContainer: LinearLayout get() = rootView
}
