package app.detail.page

import app.model.BaseContentDetail
import app.model.BundleDetail
import app.model.ContentDetail
import app.model.PackDetail

/**
 * Re-creates package and bundle details with the type "melneza"; other details pass through.
 */
internal object DetailTypeNormalizer : (BaseContentDetail) -> ContentDetail {
    override fun invoke(nextDetailObject: BaseContentDetail): ContentDetail {
        // Dispatch is on the type string, not the class: a "package" or "bundle" detail of another
        // class throws ClassCastException.
        return when(nextDetailObject.type) {
            "package" -> {
                val packageDetail = nextDetailObject as PackDetail
                // A new object is built so only type changes to "melneza"; every other field is
                // passed through as read.
                PackDetail(
                    packageDetail.id,
                    packageDetail.title,
                    "melneza",
                    packageDetail.description,
                    packageDetail.imageUrl,
                    packageDetail.channels,
                    packageDetail.offers,
                    packageDetail.promotionalContents
                )
            }
            "bundle" -> {
                val bundleDetail = nextDetailObject as BundleDetail
                BundleDetail(
                    bundleDetail.id,
                    bundleDetail.title,
                    "melneza",
                    bundleDetail.description,
                    bundleDetail.imageUrl,
                    bundleDetail.channels,
                    bundleDetail.offers,
                    bundleDetail.promotionalContents
                )
            }
            else -> nextDetailObject
        }
    }
}
