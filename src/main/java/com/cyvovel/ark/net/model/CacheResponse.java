/*
 * A Response whose value is a Volley Cache.Entry.
 */
package com.cyvovel.ark.net.model;

public class CacheResponse extends Response<com.android.volley.Cache.Entry> {

	public CacheResponse(com.android.volley.Cache.Entry value) {
		super(value);
	}
}
