/*
 * Stores one text in MY and EN forms and, after localize is called, exposes the chosen form in
 * localizedString.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable
import localization.Language

@Serializable
class LocalizableString(val my : String = "", val en : String = "") {

    /**
     * Holds an empty string until localize runs; equals, hashCode and toString ignore it.
     */
    var localizedString : String = ""

    fun localize(language: Language) {
        // The when handles both MY and EN, e.g. localize(Language.EN) with en = "Hi" sets
        // localizedString to "Hi".
        localizedString = when (language) {
            Language.MY -> my
            Language.EN -> en
        }
    }

    override fun toString(): String {
        return "LocalizableString(my=$my, en=$en)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalizableString) return false
        if (my != other.my) return false
        if (en != other.en) return false

        return true
    }

    override fun hashCode(): Int {
        var result = my.hashCode()
        result = 31 * result + en.hashCode()
        return result
    }
}
