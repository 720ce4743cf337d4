/*
 * Reply envelope holding a message type, a callback id and a StatusData payload. Each setter
 * changes one field and returns this, so a reply reads like new
 * ResponseData().setCallbackId(id).setStatus(StatusData.STATUS_FAIL).setErrorCode(1).
 */
package com.cyvovel.ark.web.bridge;

public class ResponseData {
    public static final String MSG_TYPE_CALLBACK = "callback";
    public static final String MSG_TYPE_CALL = "call";
    public static final String MSG_TYPE_EVENT = "event";
    /**
     * Defaults to a callback reply; MSG_TYPE_CALL and MSG_TYPE_EVENT are the other defined types.
     */
    public String __msg_type = MSG_TYPE_CALLBACK;
    public String __callback_id = "";
    public StatusData __params = new StatusData();

    public ResponseData setMsgType(String msgType) {
        this.__msg_type = msgType;
        return this;
    }

    public ResponseData setCallbackId(String callbackId) {
        this.__callback_id = callbackId;
        return this;
    }

    /**
     * The error and status setters write into __params, the StatusData created with this object.
     */
    public ResponseData setErrorCode(int errCode) {
        this.__params.err_code = errCode;
        return this;
    }

    public ResponseData setErrorMsg(String errMsg) {
        this.__params.err_msg = errMsg;
        return this;
    }

    public ResponseData setErrorDetail(String errDetail) {
        this.__params.err_detail = errDetail;
        return this;
    }

    public ResponseData setStatus(String status) {
        this.__params.status = status;
        return this;
    }
}
