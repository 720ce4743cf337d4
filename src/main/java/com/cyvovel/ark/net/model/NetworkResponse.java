package com.cyvovel.ark.net.model;

/**
 * Same payload type as FailureResponse; only the class tells them apart.
 */
public class NetworkResponse extends Response<com.a.a.i> {
	public NetworkResponse(com.a.a.i value) {
		super(value);
	}

}
