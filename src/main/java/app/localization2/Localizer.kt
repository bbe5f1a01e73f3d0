package app.localization2

/**
 * Translates keys using the map installed by applyLanguage; Language carries its code.
 */
interface Localizer {

    enum class Language(val code: String) {
        MALAY("may")
    }

    fun localize(transKey: String): String

    /**
     * The same lookup as localize, under the name most screens call.
     */
    fun getString(transKey: String): String = localize(transKey)

    fun applyLanguage(language: Language, localization: Map<String, String>?)
}
