package app.localization2

/**
 * Translates keys using the map installed by applyLanguage; Language carries its code.
 */
interface Localizer {

    enum class Language(val code: String) {
        MALAY("may")
    }

    fun localize(transKey: String): String

    fun applyLanguage(language: Language, localization: Map<String, String>)
}
