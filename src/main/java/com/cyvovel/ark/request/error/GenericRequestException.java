package com.cyvovel.ark.request.error;

/**
 * RequestException subtype with no state or constructors of its own, leaving the error code at 0.
 */
public class GenericRequestException extends RequestException {
}
