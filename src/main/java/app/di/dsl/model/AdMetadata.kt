package app.di.dsl.model

/**
 * The ad tracking payload carried in a stream's metadata, as JSON.
 */
class AdMetadata
