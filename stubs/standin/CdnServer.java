/*
 * Stand-in for the game's CDN, where the web pages (guides, QA, video, live, agreement) live.
 * Not the real CDN: a tiny loopback HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1 that
 * works as the HTTP proxy of the device: it listens at the port of the device's proxy setting
 * (http.proxyHost=127.0.0.1, http.proxyPort, which the pom sets; see the README) and starts with
 * standin.GameServer. A request for the host of ServerConfig's cdnUrl gets, for any
 * "<path>/<name>.html", a small page of the stand-in's own whose script calls the page bridge as the game's pages do. A record page
 * ("record.html?fakeId=<id>&mode=<mode>", the address the game server gives a game record) asks for
 * the user, the cached game mode, and opens the user's profile:
 *   window.JSBridge.invoke('GetPageUserInfo', '', 'user')
 *   window.JSBridge.invoke('GetDataCache', 'gameMode', 'mode')
 *   window.JSBridge.invoke('OpenUserProfile', '<id>', 'profile')
 * any other page sets its title and asks for the cached server address:
 *   window.JSBridge.invoke('SetTitle', '{"title":"<name>"}', 'title')
 *   window.JSBridge.invoke('GetDataCache', 'serviceAddr', 'addr')
 * Any "<path>/<name>.png" (a room's share image, "share/room_<id>.png", that GetRoomInvitationInfo
 * names, or the home banner's "banner/<name>.png") is a small PNG image. A port another process
 * already holds is left to that process (logged), e.g. a second test JVM with its own CdnServer.
 * Any other request answers HTTP 404. No address the code names is called.
 */
package standin;

import android.util.Log;

import com.cyvovel.wolf.service.app.config.ServerConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;

public final class CdnServer {

    private static HttpServer server;

    private CdnServer() {
    }

    /** Starts listening, on first use, at the port of the device's HTTP proxy setting. */
    public static synchronized void start() {
        if (server != null || !"127.0.0.1".equals(System.getProperty("http.proxyHost"))) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"),
                    Integer.getInteger("http.proxyPort", 80)), 0);
        } catch (IOException e) {
            Log.w("CdnServer", "port not taken: " + e);
            return;
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        Log.i("CdnServer", "listening at " + server.getAddress());
    }

    /** A 4x4 PNG image. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGM4YGAARwzEcQDdQxIBgHWiQQAAAABJRU5ErkJggg==");

    private static void serve(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = URI.create(ServerConfig.getInstance().cdnUrl).getHost();
        String path = uri.getPath() == null ? "" : uri.getPath();
        byte[] reply = null;
        if (host != null && host.equals(uri.getHost()) && path.endsWith(".html")) {
            // The name is the last path segment without ".html": "/web/record.html" gives
            // "record", and the folders before it do not matter.
            String name = path.substring(path.lastIndexOf('/') + 1, path.length() - ".html".length());
            String script;
            if (name.equals("record")) {
                String query = uri.getQuery() == null ? "" : uri.getQuery();
                java.util.regex.Matcher id = java.util.regex.Pattern.compile("(^|&)fakeId=([^&]*)").matcher(query);
                // Only fakeId is read from the query; mode is not, and a missing fakeId gives an
                // empty id in the script.
                String fakeId = id.find() ? id.group(2) : "";
                script = "window.JSBridge.invoke('GetPageUserInfo', '', 'user');\n"
                        + "window.JSBridge.invoke('GetDataCache', 'gameMode', 'mode');\n"
                        + "window.JSBridge.invoke('OpenUserProfile', '" + fakeId + "', 'profile');\n";
            } else {
                script = "window.JSBridge.invoke('SetTitle', '{\"title\":\"" + name + "\"}', 'title');\n"
                        + "window.JSBridge.invoke('GetDataCache', 'serviceAddr', 'addr');\n";
            }
            reply = ("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>\n"
                    + "<body><script>\n" + script + "</script></body></html>\n").getBytes("UTF-8");
        }
        // Every .png path on the CDN host gets the same image, whatever its name.
        if (host != null && host.equals(uri.getHost()) && path.endsWith(".png")) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, PNG.length);
            OutputStream out = exchange.getResponseBody();
            out.write(PNG);
            out.close();
            return;
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }
}
