package com.cyvovel.ark.net.model;

/**
 * Same payload type as NetworkResponse; the subclass marks it as a failure.
 */
public class FailureResponse extends Response<com.a.a.i> {
	/**
	 * The same object as value, typed loosely for readers that cast it themselves.
	 */
	public final Object rawResponse;

	public FailureResponse(com.a.a.i value) {
		super(value);
		this.rawResponse = value;
	}
}
