package network

/**
 * Marks a request body.
 */
interface ApiRequest
