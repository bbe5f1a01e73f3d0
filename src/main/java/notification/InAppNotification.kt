package notification

/**
 * What an inbox message's payload turns into: a transaction or a voucher redemption.
 */
interface InAppNotification
