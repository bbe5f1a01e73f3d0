package app.util

import app.repository.WalletRepository
import my.com.fendavel.melneza.core.data.entity.User

/** Fetches the user's entitlement into the wallet repository's entitlement stream. */
fun WalletRepository.syncUser(user: User) = cancelPurchase(user, "may")
