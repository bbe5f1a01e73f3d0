/*
 * Prints a failed payment-method or config load to standard output.
 */
package app.promotion.state

object PaymentMethodsErrorLogger: (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = println("ERROR: DefaultPurchaseViewModel -> Error when fetching payment methods $throwable")

}
