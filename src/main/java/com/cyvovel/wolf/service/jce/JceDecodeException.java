/*
 * An unchecked exception that carries only a message, so decode failures need no throws clause and
 * reach the caller unless caught.
 */
package com.cyvovel.wolf.service.jce;

/**
 * Thrown by JceInputStream when the bytes do not hold what the reader asks for: a required tag
 * is missing, a field has an unexpected type, or the buffer ends early.
 */
public class JceDecodeException extends RuntimeException {

	public JceDecodeException(String message) {
		super(message);
	}
}
