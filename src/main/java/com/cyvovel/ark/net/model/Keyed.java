/*
 * A Tagged type that also exposes a string key through getKey.
 */
package com.cyvovel.ark.net.model;

public interface Keyed extends Tagged {
	public String getKey();
}
