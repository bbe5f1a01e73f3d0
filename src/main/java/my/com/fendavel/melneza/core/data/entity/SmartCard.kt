package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class SmartCard(
    val smc: String = "",
    val status: String = "",
    val nickname: String? = null,
) {
    /**
     * Returns a copy with smc and status unchanged; passing null clears the nickname.
     */
    fun withNickname(nickname: String?) = copy(nickname = nickname)

    /** Card number split into groups of four characters separated by spaces. */
    fun formatSmc(): String = smc.chunked(4).joinToString(" ")
}
