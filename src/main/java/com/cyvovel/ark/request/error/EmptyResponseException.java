package com.cyvovel.ark.request.error;

/**
 * ConnectionException subtype that adds no state, so handlers of ConnectionException also receive
 * it.
 */
public class EmptyResponseException extends ConnectionException {
}
