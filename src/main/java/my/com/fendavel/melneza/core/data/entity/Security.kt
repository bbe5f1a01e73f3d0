package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

/**
 * A config without checkRootedDevice decodes to false, so the root check stays off.
 */
@Serializable
data class Security(
    val checkRootedDevice: Boolean = false
) {
    /** Whether rooted devices are refused. */
    val enabled: Boolean get() = checkRootedDevice
}
