package net.melsatia;

import java.util.List;
import java.util.Map;

/**
 * Handles the result of one request that a ResponseForwarder passes on.
 */
public interface ResponseHandler {
    void handleResponse(String url, int code, Throwable error, byte[] response, Map<String, List<String>> headers);
}
