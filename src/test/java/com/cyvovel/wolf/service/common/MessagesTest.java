/*
 * Builds a UserService.UpdateUserProfileCall and checks its request bytes and its handling of
 * replies. The first test prefixes the body with unknown fields and reads it back as a
 * PageMessage, comparing name, title, header map and nested content. The second test encodes two
 * ExtraMessage replies, one carrying a payload and one carrying ItemInfo, and feeds each to
 * readResponse through a FailureResponse.
 */
package com.cyvovel.wolf.service.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.android.volley.NetworkResponse;
import com.b.b.a.b_2;
import com.b.b.a.f;
import com.cyvovel.ark.net.model.FailureResponse;
import com.cyvovel.ark.request.error.CodedRequestException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * The wire form of an RPC, as the program builds and reads it: the request wrapped in a
 * PageMessage (with the headers as its map field), and the reply read from an ExtraMessage,
 * written and read through the protobuf-nano adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void requestRoundTripsWithItsHeaderMapAndSkipsUnknownFields() {
        WireMessages.ArticleSummary profile = new WireMessages.ArticleSummary();
        profile.summary = "武汉";
        profile.views = 3;
        UserService.UpdateUserProfileCall call = new UserService.UpdateUserProfileCall(profile);
        byte[] body = call.getBodyBytes();

        // An unknown varint field 15 and an unknown string field 16 ahead of the known fields.
        byte[] unknown = {0x78, 0x07, (byte) 0x82, 0x01, 0x01, 'x'};
        // The unknown bytes are placed first, so the reader must get past them before any known
        // field; every known field must still come out intact.
        byte[] bytes = new byte[unknown.length + body.length];
        System.arraycopy(unknown, 0, bytes, 0, unknown.length);
        System.arraycopy(body, 0, bytes, unknown.length, body.length);

        PageProto.PageMessage page = f.a(new PageProto.PageMessage(), bytes);
        assertEquals("user", page.name);
        assertEquals("UserExtService.UpdateUserProfile", page.title);
        // The map from getHeaders travels in extras and must equal it entry for entry, including a
        // client entry.
        assertEquals(call.getHeaders(), page.extras);
        assertNotNull(page.extras.get("client"));
        // The profile travels nested as the bytes in page.content and is read back into its own
        // message.
        WireMessages.ArticleSummary read = f.a(new WireMessages.ArticleSummary(), page.content);
        assertEquals("武汉", read.summary);
        assertEquals(3, read.views);
    }

    @Test
    public void responseIsReadBackAndAnErrorReplyBecomesItsCode() throws Exception {
        UserService.UpdateUserProfileCall call =
                new UserService.UpdateUserProfileCall(new WireMessages.ArticleSummary());

        WireMessages.TextTwo payload = new WireMessages.TextTwo();
        payload.value = "ok";
        PageProto.ExtraMessage reply = new PageProto.ExtraMessage();
        reply.flag = true;
        reply.payload = encode(payload);
        // A reply with flag true must give back its payload, which the cast and the assertion show
        // arrives as a TextTwo.
        WireMessages.TextTwo read = (WireMessages.TextTwo) call.readResponse(new FailureResponse(new NetworkResponse(encode(reply))));
        assertEquals("ok", read.value);

        PageProto.ExtraMessage error = new PageProto.ExtraMessage();
        error.info = new ItemMessages.ItemInfo();
        error.info.count = 1002;
        error.info.name = "wrong password";
        byte[] errorBytes = encode(error);
        // Encoding, reading back and encoding again must give identical bytes, so the error fields
        // survive a round trip before readResponse sees them.
        assertArrayEquals(errorBytes, encode(f.a(new PageProto.ExtraMessage(), errorBytes)));
        try {
            call.readResponse(new FailureResponse(new NetworkResponse(errorBytes)));
            fail("an error reply must throw");
        } catch (CodedRequestException e) {
            // The ItemInfo count becomes the exception's error code, and its name becomes the
            // message.
            assertEquals(1002, e.getErrorCode());
            assertEquals("wrong password", e.getMessage());
        }
    }

    private static byte[] encode(f message) throws IOException {
        // The array is sized by message.b() and handed, wrapped by b_2.a, to message.a; that same
        // array is returned and serves as the reply bytes in both tests.
        byte[] bytes = new byte[message.b()];
        message.a(b_2.a(bytes));
        return bytes;
    }
}
