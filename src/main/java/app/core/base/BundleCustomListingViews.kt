package app.core.base

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.listing.adapter.SpaceItemDecoration
import app.ui.binding2.BundleCustomListingBinding

/**
 * The bundle and custom listing's views while its binding is set; reading them without a view
 * throws.
 */
internal val ViewBinding?.rvBundleCustomListing get() = (this as BundleCustomListingBinding).rvBundleCustomListing
internal val ViewBinding?.nsvBundleCustomListingLoadingRoot get() = (this as BundleCustomListingBinding).nsvBundleCustomListingLoadingRoot
internal val ViewBinding?.srlBundleCustomListingRefresh get() = (this as BundleCustomListingBinding).srlBundleCustomListingRefresh
internal val ViewBinding?.toolbar get() = (this as BundleCustomListingBinding).toolbar

/**
 * Spacing between listing rows: primary on the left, secondary on the right, edge on top and tail
 * below the rows the condition picks.
 */
internal fun SpaceItemDecoration(
    context: Context,
    primarySpacing: Int,
    secondarySpacing: Int,
    edgeSpacing: Int,
    tailSpacing: Int,
    tailCondition: (RecyclerView, View) -> Boolean
) = SpaceItemDecoration(context, primarySpacing, secondarySpacing, edgeSpacing, tailSpacing, tailCondition)
