/*
 * Everything needed to build an HTTP request: overall, connect and read timeouts, content type,
 * headers, query parameters, a text or byte body, an integer priority and a key. getCachePolicy
 * returns a Volley Request.Priority value.
 */
package com.cyvovel.ark.net.model;

import java.util.Map;

public interface RequestParams extends Tagged {
	public int getTimeoutMs();

	public int getConnectTimeout();

	public int getReadTimeout();

	public String getContentType();

	public Map<String, String> getHeaders();

	public String getBodyText();

	public Map<String, String> getQueryParams();

	public byte[] getBodyBytes();

	public com.android.volley.Request.Priority getCachePolicy();

	public int getPriority();

	public String getKey();
}
