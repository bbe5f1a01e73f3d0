/*
 * Callbacks that a purchase flow reports to: closing, a new wallet balance and an entitlement.
 */
package app.analytics2

import my.com.fendavel.melneza.core.data.entity.Entitlement
import my.com.fendavel.melneza.core.data.entity.WalletBalance

interface PurchaseListener {
    fun onClose()
    fun onWalletBalance(walletBalance: WalletBalance)
    fun onEntitlement(entitlement: Entitlement)
}
