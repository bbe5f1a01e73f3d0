/*
 * Header screen fragment; all its behavior comes from BundleCustomListingFragment.
 */
package app.melneza.header

import app.core.base.BundleCustomListingFragment

class HeaderViewModel : BundleCustomListingFragment()
