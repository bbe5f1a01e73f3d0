package localization

/**
 * The languages a LocalizableString carries.
 */
enum class Language {
    MY,
    EN
}
