/*
 * RequestException subtype for API-level failures. Each constructor passes straight to the
 * matching RequestException one, so the error code stays 0 unless one is given.
 */
package com.cyvovel.ark.request.error;

public class ApiException extends RequestException {
    public ApiException() {

    }

    public ApiException(int errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    public ApiException(Throwable throwable) {
        super(throwable);
    }
}
