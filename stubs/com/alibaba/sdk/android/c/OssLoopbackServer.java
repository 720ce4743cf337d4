// Stand-in for Aliyun's OSS storage service, for the real OSS Android SDK behind d_2: a small HTTP server
// on 127.0.0.1 (free port) that keeps what is put. PUT /<bucket>/<key> stores the body in
// <app files dir>/oss-loopback/<bucket>/<key> and answers with its MD5 as ETag; GET returns a stored
// object. A request without an OSS Authorization header is refused (403 AccessDenied), a Content-MD5
// that does not match the body gives 400 InvalidDigest, as OSS does.
package com.alibaba.sdk.android.c;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class OssLoopbackServer {
    private static OssLoopbackServer sInstance;

    private final File root;
    private final ServerSocket serverSocket;

    private OssLoopbackServer(File root) throws IOException {
        this.root = root;
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "oss-loopback");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static synchronized OssLoopbackServer get(Context context) {
        if (sInstance == null) {
            try {
                sInstance = new OssLoopbackServer(new File(context.getApplicationContext().getFilesDir(), "oss-loopback"));
            } catch (IOException e) {
                throw new IllegalStateException("cannot open the OSS loopback server", e);
            }
        }
        return sInstance;
    }

    public String getEndpoint() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort();
    }

    /** Where a put object is kept. */
    public File getObjectFile(String bucket, String key) {
        return new File(new File(root, bucket), key);
    }

    private void acceptLoop() {
        while (true) {
            final Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                return;
            }
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    serve(socket);
                }
            }, "oss-loopback-conn");
            worker.setDaemon(true);
            worker.start();
        }
    }

    private void serve(Socket socket) {
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                String requestLine = readLine(in);
                if (requestLine == null) {
                    break;
                }
                if (requestLine.isEmpty()) {
                    continue;
                }
                Map<String, String> headers = new HashMap<>();
                String line;
                while ((line = readLine(in)) != null && !line.isEmpty()) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        headers.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
                    }
                }
                String[] parts = requestLine.split(" ");
                byte[] body = readBody(in, headers);
                handle(parts[0], parts.length > 1 ? parts[1] : "/", headers, body, out);
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("connection"))) {
                    break;
                }
            }
        } catch (IOException ignored) {
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void handle(String method, String target, Map<String, String> headers, byte[] body, OutputStream out)
            throws IOException {
        String path = target;
        int query = path.indexOf('?');
        if (query >= 0) {
            // The query is dropped, so a request for a sub-resource such as ?acl is handled as a
            // plain object request, unlike OSS.
            path = path.substring(0, query);
        }
        path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        int slash = path.indexOf('/');
        String bucket = slash > 0 ? path.substring(0, slash) : path;
        String key = slash > 0 ? path.substring(slash + 1) : "";
        if (bucket.isEmpty() || key.isEmpty() || ("/" + key + "/").contains("/../") || bucket.contains("..")) {
            error(out, 400, "InvalidObjectName", "The specified object is not valid.");
            return;
        }
        String auth = headers.get("authorization");
        // Only the OSS prefix is checked. The signature is not verified, whereas OSS checks it
        // against the secret key and answers 403 SignatureDoesNotMatch.
        if (auth == null || !auth.startsWith("OSS ")) {
            error(out, 403, "AccessDenied", "AccessDenied");
            return;
        }
        // Any bucket name is accepted, and its directory is made on the first put. OSS instead
        // answers 404 NoSuchBucket for a bucket that does not exist.
        File file = getObjectFile(bucket, key);
        if ("PUT".equals(method)) {
            byte[] md5 = md5(body);
            String contentMd5 = headers.get("content-md5");
            if (contentMd5 != null && !contentMd5.equals(Base64.encodeToString(md5, Base64.NO_WRAP))) {
                error(out, 400, "InvalidDigest", "The Content-MD5 you specified was invalid.");
                return;
            }
            synchronized (this) {
                File dir = file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    error(out, 500, "InternalError", "cannot store object");
                    return;
                }
                File tmp = new File(dir, file.getName() + ".part");
                FileOutputStream fos = new FileOutputStream(tmp);
                try {
                    fos.write(body);
                } finally {
                    fos.close();
                }
                if (!tmp.renameTo(file)) {
                    file.delete();
                    tmp.renameTo(file);
                }
            }
            respond(out, 200, "\"" + hex(md5) + "\"", null, null);
        } else if ("GET".equals(method) || "HEAD".equals(method)) {
            if (!file.isFile()) {
                error(out, 404, "NoSuchKey", "The specified key does not exist.");
                return;
            }
            // The whole object is always returned, and a Range header is ignored here. OSS answers
            // 206 with just the requested bytes.
            byte[] data = readFile(file);
            respond(out, 200, "\"" + hex(md5(data)) + "\"", "application/octet-stream",
                    "GET".equals(method) ? data : null);
        } else {
            // DELETE, POST and every other method are refused here, while OSS supports deleting
            // objects and other operations.
            error(out, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    private void error(OutputStream out, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + message + "</Message>\n  <RequestId>" + requestId() + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>\n";
        respond(out, status, null, "application/xml", xml.getBytes("UTF-8"));
    }

    private void respond(OutputStream out, int status, String etag, String contentType, byte[] body) throws IOException {
        SimpleDateFormat date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("GMT"));
        StringBuilder sb = new StringBuilder();
        sb.append("HTTP/1.1 ").append(status).append(' ').append(status < 300 ? "OK" : "Error").append("\r\n");
        sb.append("Server: AliyunOSS\r\n");
        sb.append("Date: ").append(date.format(new Date())).append("\r\n");
        sb.append("x-oss-request-id: ").append(requestId()).append("\r\n");
        if (etag != null) {
            sb.append("ETag: ").append(etag).append("\r\n");
        }
        if (contentType != null) {
            sb.append("Content-Type: ").append(contentType).append("\r\n");
        }
        sb.append("Content-Length: ").append(body == null ? 0 : body.length).append("\r\n\r\n");
        out.write(sb.toString().getBytes("UTF-8"));
        if (body != null) {
            out.write(body);
        }
    }

    private static String requestId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase(Locale.US);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        String length = headers.get("content-length");
        if (length != null) {
            int n = Integer.parseInt(length);
            byte[] body = new byte[n];
            int off = 0;
            while (off < n) {
                int r = in.read(body, off, n - off);
                if (r < 0) {
                    throw new IOException("body cut short");
                }
                off += r;
            }
            return body;
        }
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while (true) {
                String sizeLine = readLine(in);
                if (sizeLine == null) {
                    throw new IOException("chunk cut short");
                }
                int semi = sizeLine.indexOf(';');
                int size = Integer.parseInt((semi >= 0 ? sizeLine.substring(0, semi) : sizeLine).trim(), 16);
                if (size == 0) {
                    String trailer;
                    while ((trailer = readLine(in)) != null && !trailer.isEmpty()) {
                        // trailers are ignored
                    }
                    return bos.toByteArray();
                }
                byte[] chunk = new byte[size];
                int off = 0;
                while (off < size) {
                    int r = in.read(chunk, off, size - off);
                    if (r < 0) {
                        throw new IOException("chunk cut short");
                    }
                    off += r;
                }
                bos.write(chunk);
                readLine(in);
            }
        }
        return new byte[0];
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                bos.write(c);
            }
        }
        if (c == -1 && bos.size() == 0) {
            return null;
        }
        return bos.toString("UTF-8");
    }

    private static byte[] readFile(File file) throws IOException {
        FileInputStream fis = new FileInputStream(file);
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int r;
            while ((r = fis.read(buf)) > 0) {
                bos.write(buf, 0, r);
            }
            return bos.toByteArray();
        } finally {
            fis.close();
        }
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
