/*
 * An unchecked, message-only exception, so encoding failures propagate without any throws
 * declaration.
 */
package com.cyvovel.wolf.service.jce;

/**
 * Thrown by JceOutputStream when a value cannot be written (tag too large, unsupported type).
 */
public class JceEncodeException extends RuntimeException {

	public JceEncodeException(String message) {
		super(message);
	}
}
