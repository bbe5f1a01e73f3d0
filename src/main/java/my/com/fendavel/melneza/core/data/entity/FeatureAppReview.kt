/*
 * Serializable thresholds implementing ReviewConfig; each value defaults to -1 when absent from
 * the decoded data.
 */
package my.com.fendavel.melneza.core.data.entity

import config.ReviewConfig
import kotlinx.serialization.Serializable

@Serializable
data class FeatureAppReview(
    val topUpSuccessThreshold: Int = -1,
    val purchaseSuccessThreshold: Int = -1,
    val monthsTillNextAppReview: Int = -1,
): ReviewConfig
