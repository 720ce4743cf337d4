/*
 * Empty interface with no methods, so implementing it only tags a type.
 */
package com.cyvovel.wolf.service.im.contract;

public interface IMarker {

}
