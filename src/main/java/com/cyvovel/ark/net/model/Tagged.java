/*
 * An empty marker interface that the request model interfaces extend.
 */
package com.cyvovel.ark.net.model;

public interface Tagged {

}
