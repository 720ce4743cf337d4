/*
 * Request parameters whose payload is supplied as a UniPacket through getPacket.
 */
package com.cyvovel.ark.net.model;

import com.cyvovel.jce.wup.UniPacket;

public interface PacketRequest extends RequestParams {

    public UniPacket getPacket();

}
