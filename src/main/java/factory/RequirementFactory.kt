package factory

/**
 * Resolved by the web view screen from Koin; nothing of it is called.
 */
class RequirementFactory
