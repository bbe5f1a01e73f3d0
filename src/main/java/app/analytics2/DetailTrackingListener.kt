/*
 * Declares the tracking callbacks for a content detail page: when it is loaded, opened, hidden,
 * resumed and closed, when it is shared, when a buy button is clicked, and when a promotion detail
 * is viewed.
 */
package app.analytics2

import app.model.ContentDetail

/**
 * Detail page views, shares and buy clicks.
 */
interface DetailTrackingListener {
    fun onDetailLoaded(content: ContentDetail?)
    fun onDetailShared(content: ContentDetail?)
    /**
     * This is the only callback whose content is non-null. It also gets the pressed button's text
     * and whether a package was bought.
     */
    fun onDetailBuyClicked(njoiDetailObject: ContentDetail, buttonText: String, isPackage: Boolean)
    fun onDetailOpened(content: ContentDetail?)
    fun onDetailHidden(content: ContentDetail?)
    fun onDetailClosed(content: ContentDetail?)
    fun onDetailResumed(content: ContentDetail?)
    fun onPromotionDetailViewed(content: ContentDetail?)
}
