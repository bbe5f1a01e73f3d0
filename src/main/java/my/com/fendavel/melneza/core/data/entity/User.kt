package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class User(
    val smcNumber: String = "",
    val token: String = "",
    val isGreenField: Boolean = true,
) {
    /** The account is identified by its smart-card number. */
    val accountId: String get() = smcNumber

    companion object {
        /**
         * Same values as the constructor defaults, so DEFAULT equals User().
         */
        val DEFAULT = User("", "", true)
    }
}
