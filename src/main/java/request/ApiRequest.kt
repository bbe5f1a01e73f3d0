package request

/**
 * Marks a request body.
 */
interface ApiRequest
