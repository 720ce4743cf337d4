package com.cyvovel.ark.net.model;

/**
 * Wraps the same entry type that HttpManager.getCache returns and putCache stores.
 */
public class CacheResponse extends Response<com.a.a.b_2.a_2> {

	public CacheResponse(com.a.a.b_2.a_2 value) {
		super(value);
	}
}
