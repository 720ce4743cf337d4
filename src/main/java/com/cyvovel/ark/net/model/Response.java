/*
 * Base holder for one response value, kept in a final field that the constructor assigns once.
 */
package com.cyvovel.ark.net.model;

public abstract class Response<Rsp> {
	public final Rsp value;

	public Response(Rsp value) {
		this.value = value;
	}
}
