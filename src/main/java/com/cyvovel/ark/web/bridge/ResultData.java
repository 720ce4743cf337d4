/*
 * Result holder with a message type, callback id and status payload, defaulting to a callback.
 */
package com.cyvovel.ark.web.bridge;

public class ResultData {
    public static final String MSG_TYPE_CALLBACK = "callback";
    public String msgType = MSG_TYPE_CALLBACK;
    public String callbackId = "";
    public StatusData params = new StatusData();
}
