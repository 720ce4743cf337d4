package com.cyvovel.ark.request.error;

/**
 * Bare RequestException subtype; catching it also catches EmptyResponseException.
 */
public class ConnectionException extends RequestException {
}
