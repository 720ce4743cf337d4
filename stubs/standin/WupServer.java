/*
 * Stand-in for the game's JCE/WUP HTTP servers (channel B: servants "mobileui" and "commui").
 * Not the real server: a tiny loopback HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1,
 * listening on the two ports the app's ServerConfig names (primary 8081, fallback 8085); the
 * game-server stand-in starts it. It takes the POSTed version-3 UniPacket (request key "tReq")
 * and answers with a UniPacket holding the response struct under "tRsp":
 *   mobileui.getAgoraDynamicKey  ChannelRequest -> WolfDynamicKey{dynamicKey = "standin-" + channelName}
 *   mobileui.getQcloudIMToken    WolfSdkInfo    -> WolfToken{token = "standin-im-" + fakeId}
 *   commui.userFeedBack          GameRoom       -> empty packet (the call expects no struct)
 * Anything else answers HTTP 404. The app finds it when the HTTPDNS stand-in maps the WUP hosts
 * to 127.0.0.1 (setting wolf.httpdns.hosts, see the README). A port another process already holds
 * is left to that process (logged), e.g. a second test JVM with its own WupServer.
 */
package standin;

import android.util.Log;

import com.cyvovel.jce.wup.UniPacket;
import com.cyvovel.wolf.service.app.config.ServerConfig;
import com.cyvovel.wolf.service.jce.JceInputStream;
import com.cyvovel.wolf.service.protocol.ChannelRequest;
import com.cyvovel.wolf.service.protocol.GameRoom;
import com.cyvovel.wolf.service.protocol.WolfDynamicKey;
import com.cyvovel.wolf.service.protocol.WolfSdkInfo;
import com.cyvovel.wolf.service.protocol.WolfToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each request goes from the handler that start binds on every port it could open, to serve, which
 * reads the whole body, and then to answer, which decodes it, copies the request id, servant and
 * function into a version-3 reply and picks the response by servant and function. An unknown call
 * gives 404 and any RuntimeException from answer gives 400, both with an empty body. Feedback is
 * appended under a lock on its list, and getFeedback returns a copy.
 */
public final class WupServer {

    private static final List<HttpServer> servers = new ArrayList<>();

    /** Feedback received through commui.userFeedBack, oldest first. */
    private static final List<GameRoom> feedback = new ArrayList<>();

    private WupServer() {
    }

    /** Starts listening on first use, at the primary and fallback ports of ServerConfig. */
    public static synchronized void start() {
        if (!servers.isEmpty()) {
            return;
        }
        ServerConfig config = ServerConfig.getInstance();
        for (int port : new int[]{config.getPrimaryPort(), config.getFallbackPort()}) {
            try {
                HttpServer s = HttpServer.create(
                        new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
                s.createContext("/", new HttpHandler() {
                    @Override
                    public void handle(HttpExchange exchange) throws IOException {
                        serve(exchange);
                    }
                });
                s.start();
                servers.add(s);
            } catch (IOException e) {
                Log.w("WupServer", "port " + port + " not taken: " + e);
            }
        }
    }

    public static List<GameRoom> getFeedback() {
        synchronized (feedback) {
            return new ArrayList<>(feedback);
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        byte[] reply;
        int status = 200;
        try {
            reply = answer(readAll(exchange.getRequestBody()));
            if (reply == null) {
                status = 404;
                reply = new byte[0];
            }
        } catch (RuntimeException e) {
            status = 400;
            reply = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", "application/multipart-formdata");
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    /** The reply packet for one request packet, or null for an unknown call. */
    static byte[] answer(byte[] body) {
        UniPacket request = new UniPacket();
        request.decode(body);
        // UniPacket keeps its header private: read request id, servant and function directly.
        JceInputStream header = new JceInputStream(Arrays.copyOfRange(body, 4, body.length));
        int requestId = header.readInt(0, 4, true);
        String servant = header.readString(5, true);
        String func = header.readString(6, true);

        UniPacket reply = new UniPacket();
        reply.useVersion3();
        reply.setRequestId(requestId);
        reply.setServantName(servant);
        reply.setFuncName(func);
        String call = servant + "." + func;
        if (call.equals("mobileui.getAgoraDynamicKey")) {
            ChannelRequest req = request.getByClass("tReq", new ChannelRequest());
            WolfDynamicKey key = new WolfDynamicKey();
            key.dynamicKey = "standin-" + (req == null ? "" : req.channelName);
            reply.put("tRsp", key);
        } else if (call.equals("mobileui.getQcloudIMToken")) {
            WolfSdkInfo req = request.getByClass("tReq", new WolfSdkInfo());
            WolfToken token = new WolfToken();
            token.token = "standin-im-" + (req == null ? "" : req.fakeId);
            reply.put("tRsp", token);
        } else if (call.equals("commui.userFeedBack")) {
            GameRoom req = request.getByClass("tReq", new GameRoom());
            if (req != null) {
                synchronized (feedback) {
                    feedback.add(req);
                }
            }
        } else {
            return null;
        }
        return reply.encode();
    }
}
