/*
 * A Volley NetworkResponse subclass carrying a UniPacket in a public mutable field; the
 * constructor passes null data to super.
 */
package com.cyvovel.ark.net.model;

import com.cyvovel.jce.wup.UniPacket;

public class PacketResponse extends com.android.volley.NetworkResponse {

    public UniPacket packet;

    protected PacketResponse() {
        super(null);
    }

}
