package api

/**
 * Marks a request body.
 */
interface ApiRequest
