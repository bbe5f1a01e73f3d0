/*
 * The kinds of transaction a payment submission reports: top-up, purchase or direct.
 */
package app.quarolin.playback.transaction

enum class TransactionType {
    TOP_UP,
    PURCHASE,
    DIRECT
}
