/*
 * Handles a failed load for its owner DetailViewModel. It first sets the four loading sinks to
 * false. It then sends NotFound for a ContentException with any of five not-found codes, Generic
 * for any other ContentException, and Unknown on genericErrorSink for every other throwable.
 */
package app.detail.page

import app.model.ContentException
import app.model.ErrorType

internal class DetailErrorHandler(val owner : DetailViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        owner.loadingSink.onNext(false)
        owner.offersLoadingSink.onNext(false)
        owner.footerLoadingSink.onNext(false)
        owner.loadingFlag.onNext(false)
        when (throwable) {
            is ContentException -> when (throwable.code) {
                "BUNDLE_NOT_FOUND", "PACKAGE_NOT_FOUND", "CHANNEL_NOT_FOUND", "NOT_FOUND", "PROMOTION_NOT_FOUND" -> owner.errorTypeSink.onNext(
                    ErrorType.NotFound
                )
                else -> owner.errorTypeSink.onNext(ErrorType.Generic)
            }
            else -> owner.genericErrorSink.onNext(ErrorType.Unknown)
        }
    }
}
