/*
 * Serializable per-platform link holder; missing android or ios keys decode to no-argument
 * Android() and Ios() instances.
 */
package my.com.fendavel.melneza.core.data.entity.api.clevertap

import kotlinx.serialization.Serializable

@Serializable
data class Url(
    val android: Android = Android(),
    val ios: Ios = Ios()
)
