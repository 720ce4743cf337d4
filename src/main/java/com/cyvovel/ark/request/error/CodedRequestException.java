/*
 * A RequestException that can only be built with an error code and a message.
 */
package com.cyvovel.ark.request.error;

public class CodedRequestException extends RequestException {
    public CodedRequestException(int errorCode, String error) {
        super(errorCode, error);
    }
}
