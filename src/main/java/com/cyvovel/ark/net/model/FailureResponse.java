package com.cyvovel.ark.net.model;

/**
 * Same payload type as NetworkResponse; the subclass marks it as a failure.
 */
public class FailureResponse extends Response<com.a.a.i> {
	public FailureResponse(com.a.a.i value) {
		super(value);
	}
}
