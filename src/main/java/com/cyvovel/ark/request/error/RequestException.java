/*
 * Base checked exception for the request layer, carrying an int error code next to the usual
 * message and cause.
 */
package com.cyvovel.ark.request.error;

public class RequestException extends Exception {
    /**
     * Stays 0 for every constructor except the one that takes errorCode.
     */
    private int errorCode = 0;

    public RequestException() {

    }

    public RequestException(int errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public RequestException(String detailMessage) {
        super(detailMessage);
    }

    public RequestException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public RequestException(Throwable throwable) {
        super(throwable);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
