/*
 * Adapts a ResponseHandler to the ResponseListener interface, passing each result's five values to
 * it unchanged.
 */
package net.melsatia;

import java.util.List;
import java.util.Map;

public final class ResponseForwarder implements ResponseListener {

    public final ResponseHandler delegate;

    public ResponseForwarder(ResponseHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onResult(String url, int code, Throwable error,
                         byte[] response, Map<String, List<String>> headers) {
        // Runs on the caller's thread; anything the handler throws reaches the caller.
        delegate.handleResponse(url, code, error, response, headers);
    }
}
