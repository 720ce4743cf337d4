/*
 * Fires two MobileUiRequest calls at once, both with the same ChannelRequest carrying
 * RequestFactory's auth info. One asks for the Agora dynamic key of channel 1024, the other for a
 * function name the server does not serve. Each callback appends a string to a shared list. The
 * test waits for two entries and then compares them as a set, because the replies can arrive in
 * either order.
 */
package com.cyvovel.wolf.service.rpc;

import static org.junit.Assert.assertEquals;

import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.wolf.TestApp;
import com.cyvovel.wolf.service.jce.JceStruct;
import com.cyvovel.wolf.service.protocol.ChannelRequest;
import com.cyvovel.wolf.service.protocol.WolfDynamicKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * JCE calls over HTTP, sent through the Volley adapter to the WUP stand-in on loopback: the reply
 * is parsed and delivered to the call, and an HTTP error reaches its error path.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRequestTest {

    @Test
    public void replyIsDeliveredParsedAndAnHttpErrorAsError() {
        TestApp.awaitStart();
        final List<String> results = new ArrayList<>();

        ChannelRequest channel = new ChannelRequest();
        channel.setUserInfo(RequestFactory.buildAuthRequest());
        channel.setChannelName("1024");
        new MobileUiRequest.AgoraDynamicKeyRequest(channel) {
            @Override
            public void onResponse(WolfDynamicKey response, boolean cached) {
                // The expected key is the channel name with a prefix, standin-1024 for channel
                // 1024. So the assertion also shows that the channel name reached the server.
                results.add(response.getDynamicKey());
            }

            @Override
            public void onError(RequestException error, boolean cached) {
                results.add("error");
            }
        }.execute();
        // The stand-in answers 404 for a function it does not serve.
        new MobileUiRequest<ChannelRequest, JceStruct>(channel) {
            @Override
            public String getFuncName() {
                return "noSuchFunction";
            }

            @Override
            public JceStruct createResponse() {
                // A response object is still needed to build the call, though only onError is
                // expected to fire.
                return new WolfDynamicKey();
            }

            @Override
            public void onError(RequestException error, boolean cached) {
                results.add("404 error");
            }
        }.execute();

        TestApp.waitUntil("both replies", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results.size() == 2;
            }
        });
        assertEquals(new HashSet<>(Arrays.asList("standin-1024", "404 error")), new HashSet<>(results));
    }
}
