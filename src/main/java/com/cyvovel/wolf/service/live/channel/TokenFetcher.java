/*
 * Fetches a dynamic channel key from the server for one stored channel name and reports the result
 * through TokenCallback.
 */
package com.cyvovel.wolf.service.live.channel;

import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.wolf.service.protocol.ChannelRequest;
import com.cyvovel.wolf.service.protocol.WolfDynamicKey;
import com.cyvovel.wolf.service.rpc.RequestFactory;
import com.cyvovel.wolf.service.rpc.MobileUiRequest.AgoraDynamicKeyRequest;

public class TokenFetcher {

    /**
     * The value stored here is sent as the channel name of every request; it stays empty until
     * setToken is called.
     */
    private String token = "";

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Each call builds and executes one authenticated request. A response passes its dynamic key
     * to onSuccess and any error calls onFailure, with no retry. Cached responses are handled the
     * same as fresh ones.
     */
    public void requestToken(final TokenCallback callback) {

        ChannelRequest req = new ChannelRequest();
        req.setUserInfo(RequestFactory.buildAuthRequest());
        req.setChannelName(token);

        AgoraDynamicKeyRequest request = new AgoraDynamicKeyRequest(req) {
            @Override
            public void onResponse(WolfDynamicKey response, boolean cached) {
                callback.onSuccess(response.getDynamicKey());
            }

            @Override
            public void onError(RequestException error, boolean cached) {
                callback.onFailure();
            }
        };
        request.execute();
    }

    public interface TokenCallback {
        void onSuccess(String token);
        void onFailure();
    }
}
