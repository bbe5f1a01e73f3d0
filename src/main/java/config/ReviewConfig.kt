package config

/**
 * When the in-app review prompt may be shown: after so many successful top-ups or purchases, and
 * no sooner than the given number of months after the last prompt.
 */
interface ReviewConfig {
    val topUpSuccessThreshold: Int
    val purchaseSuccessThreshold: Int
    val monthsTillNextAppReview: Int
}
