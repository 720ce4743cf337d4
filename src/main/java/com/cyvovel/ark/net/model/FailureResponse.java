package com.cyvovel.ark.net.model;

/**
 * Same payload type as NetworkResponse; the subclass marks it as a failure.
 */
public class FailureResponse extends Response<com.android.volley.NetworkResponse> {
	/**
	 * The same object as value, typed loosely for readers that cast it themselves.
	 */
	public final Object rawResponse;

	public FailureResponse(com.android.volley.NetworkResponse value) {
		super(value);
		this.rawResponse = value;
	}
}
