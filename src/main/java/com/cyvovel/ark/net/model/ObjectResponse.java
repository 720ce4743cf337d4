/*
 * A Response whose value is an untyped Object, which callers cast themselves.
 */
package com.cyvovel.ark.net.model;

public class ObjectResponse extends Response<Object> {
	public ObjectResponse(Object value) {
		super(value);
	}

}
