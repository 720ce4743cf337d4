package com.cyvovel.ark.request.error;

/**
 * ApiException raised when a result can't be parsed, for example by Request.parse when no parser
 * exists.
 */
public class ParserException extends ApiException {
    public ParserException() {}

    public ParserException(String message) {
        super(message);
    }
}
