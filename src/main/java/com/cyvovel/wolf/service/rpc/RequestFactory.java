/*
 * Builds the session struct that identifies the current user and device to the server.
 */
package com.cyvovel.wolf.service.rpc;

import com.cyvovel.ark.AppState;
import com.cyvovel.wolf.core.connect.ConnectionService;
import com.cyvovel.wolf.service.protocol.UserSession;

public class RequestFactory {

    public static UserSession buildAuthRequest() {
        UserSession authRequest = new UserSession();
        // The guid is the account's uin turned into a string.
        authRequest.setGuid(String.valueOf(ConnectionService.getInstance().getAccountProfile().getUin()));
        // The UA string joins the platform marker with the device id and the channel id. For
        // example, device "d1" and channel "c9" give "adr&d1&c9".
        authRequest.setWolfUa(String.format("adr&%s&%s", AppState.getDeviceId(), AppState.getChannelId()));
        return authRequest;
    }
}
