/*
 * Serializable package entry exposed as a PackageItem.
 */
package my.com.fendavel.melneza.core.data.entity

import domain.PackageItem
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding tolerate missing detail, image or CTA fields.
 */
@Serializable
data class MelneZaPackage(
    val packageDetailId: String = "",
    val shoutoutImageUrl: String = "",
    val shoutoutCta: String = ""
) : PackageItem
