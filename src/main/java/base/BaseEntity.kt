package base

/**
 * Marks a config entity.
 */
interface BaseEntity
