package domain

/**
 * Marks a package entity of the config.
 */
interface PackageItem
