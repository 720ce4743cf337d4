/*
 * A full request that also gives its tag, path, local flag and the class its response should be
 * read as.
 */
package com.cyvovel.ark.net.model;

public interface TypedRequest<Rsp> extends Request, RequestParams {
	/**
	 * 是否需要key
	 */
	public boolean needKey();

	public String getTag();

	public String getPath();

	public Class<? extends Rsp> getResponseType();

	public boolean isLocal();
}
