/*
 * A RequestException that holds another throwable as its cause, as VolleyRequest does with Volley
 * errors.
 */
package com.cyvovel.ark.request.error;

public class WrappedRequestException extends RequestException {

    public WrappedRequestException() {

    }

    public WrappedRequestException(Throwable throwable) {
        super(throwable);
    }
}
