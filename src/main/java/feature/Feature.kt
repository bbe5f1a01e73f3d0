package feature

/**
 * Marks a feature section of the config.
 */
interface Feature
