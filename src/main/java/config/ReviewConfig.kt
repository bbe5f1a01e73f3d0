package config

/**
 * Marks the config of the in-app review prompt.
 */
interface ReviewConfig
