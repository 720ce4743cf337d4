/*
 * A Response holding Volley's NetworkResponse, which is fully qualified because the simple names
 * clash.
 */
package com.cyvovel.ark.net.model;

public class NetworkResponse extends Response<com.android.volley.NetworkResponse> {
	public NetworkResponse(com.android.volley.NetworkResponse value) {
		super(value);
	}

}
