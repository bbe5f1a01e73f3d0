/*
 * Serializable class with no properties or members of its own.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
class FeatureHome
