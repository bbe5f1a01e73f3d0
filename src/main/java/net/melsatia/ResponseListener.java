package net.melsatia;

import java.util.List;
import java.util.Map;

/**
 * Receives the result of one request: its url, status code, failure if any, body and headers.
 */
public interface ResponseListener {
    void onResult(String url, int code, Throwable error, byte[] response, Map<String, List<String>> headers);
}
