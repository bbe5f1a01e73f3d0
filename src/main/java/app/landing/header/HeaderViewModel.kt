/*
 * Declares HeaderViewModel as a BundleCustomListingFragment subclass that adds no behaviour.
 */
package app.landing.header

import app.core.base.BundleCustomListingFragment

class HeaderViewModel : BundleCustomListingFragment()
