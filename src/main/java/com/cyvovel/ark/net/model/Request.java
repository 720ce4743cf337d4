/*
 * Combines RequestInfo and Keyed; both declare getKey, so one implementation serves both.
 */
package com.cyvovel.ark.net.model;

public interface Request extends RequestInfo, Keyed {

}
