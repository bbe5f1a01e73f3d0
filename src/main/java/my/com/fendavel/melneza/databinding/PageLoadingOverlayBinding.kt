/*
 * Binds a loading overlay, finding its spinner by id at construction. flLoadingOverlay returns the
 * same FrameLayout as getRoot, so a page can show or hide the whole overlay through either.
 */
package my.com.fendavel.melneza.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import my.com.fendavel.melneza.R

/**
 * The overlay with a spinner a page shows while it works.
 */
class PageLoadingOverlayBinding(private val rootView: FrameLayout) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    val pbLoadingOverlay: ProgressBar = rootView.findViewById<ProgressBar>(R.id.pbLoadingOverlay)!!

    val flLoadingOverlay: FrameLayout get() = rootView
}
