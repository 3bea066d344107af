/*
 * Binds to loopback only and accepts on a daemon thread, giving each connection its own thread.
 * Each connection's request head is read up to the blank line before anything is decided. Only a
 * request with both a Sec-WebSocket-Key header and an Upgrade value of websocket is kept here; any
 * other request, including an upgrade without a key, reaches the HTTP server with that consumed
 * head written first. Two daemon pipes then copy bytes each way. The shared open set lets close()
 * shut every live socket as well as the listener.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's public port. A WebSocket upgrade (the letter and chat sockets, whose
 * addresses the app builds from the same base URL as the content API) is answered here and held
 * open: pings get pongs, a close is returned, nothing is pushed. Every other connection is passed
 * through to the HTTP server.
 */
final class SocketFront {
    private static final String WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ServerSocket socket;
    private final int httpPort;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();

    SocketFront(int port, int httpPort) throws IOException {
        this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.httpPort = httpPort;
        daemon(this::accept);
    }

    int port() {
        return socket.getLocalPort();
    }

    void close() {
        closeQuietly(socket);
        for (Socket s : open) {
            closeQuietly(s);
        }
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                open.add(client);
                daemon(() -> serve(client));
            } catch (IOException e) {
                // closed: the loop ends
            }
        }
    }

    private void serve(Socket client) {
        Socket http = null;
        try {
            InputStream in = client.getInputStream();
            byte[] head = readHead(in);
            String text = new String(head, StandardCharsets.ISO_8859_1);
            String key = header(text, "Sec-WebSocket-Key");
            if (key != null && "websocket".equalsIgnoreCase(header(text, "Upgrade"))) {
                webSocket(client, text.substring(0, Math.max(0, text.indexOf('\r'))), key);
                return;
            }
            http = new Socket(InetAddress.getLoopbackAddress(), httpPort);
            open.add(http);
            // each write is passed on at once
            http.setTcpNoDelay(true);
            client.setTcpNoDelay(true);
            http.getOutputStream().write(head);
            Socket back = http;
            daemon(() -> pipe(back, client));
            pipe(client, http);
        } catch (IOException e) {
            // the peer went away
        } finally {
            if (http == null) {
                closeQuietly(client);
            }
        }
    }

    /** Copies from one socket to the other until either side ends, then closes both. */
    private void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // either side closed
        } finally {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private void webSocket(Socket client, String requestLine, String key) throws IOException {
        OutputStream out = client.getOutputStream();
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + WS_GUID).getBytes(StandardCharsets.US_ASCII)));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        System.out.println("server: websocket open " + requestLine);
        DataInputStream in = new DataInputStream(client.getInputStream());
        while (true) {
            int b0 = in.readUnsignedByte();
            int b1 = in.readUnsignedByte();
            long len = b1 & 0x7F;
            if (len == 126) {
                len = in.readUnsignedShort();
            } else if (len == 127) {
                len = in.readLong();
            }
            byte[] mask = new byte[4];
            if ((b1 & 0x80) != 0) {
                in.readFully(mask);
            }
            byte[] payload = new byte[(int) Math.min(len, 1 << 20)];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) {
                payload[i] ^= mask[i % 4];
            }
            int opcode = b0 & 0x0F;
            if (opcode == 8) {
                frame(out, 0x88, payload);
                break;
            } else if (opcode == 9) {
                frame(out, 0x8A, payload);
            } else if (opcode == 1) {
                System.out.println("server: websocket got " + new String(payload, StandardCharsets.UTF_8));
            }
        }
        closeQuietly(client);
    }

    private static void frame(OutputStream out, int first, byte[] payload) throws IOException {
        // control frames only: their payload is under 126 bytes
        out.write(first);
        out.write(Math.min(payload.length, 125));
        out.write(payload, 0, Math.min(payload.length, 125));
        out.flush();
    }

    /** The request head up to and including the blank line. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int state = 0;
        while (state < 4) {
            int b = in.read();
            if (b == -1 || head.size() > 65536) {
                throw new IOException("incomplete request head");
            }
            head.write(b);
            state = (b == '\r' && (state == 0 || state == 2)) || (b == '\n' && (state == 1 || state == 3)) ? state + 1 : b == '\r' ? 1 : 0;
        }
        return head.toByteArray();
    }

    private static String header(String head, String name) {
        for (String line : head.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().toLowerCase(Locale.ROOT).equals(name.toLowerCase(Locale.ROOT))) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private void closeQuietly(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
        if (c instanceof Socket) {
            open.remove(c);
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "LocalServer-front");
        t.setDaemon(true);
        t.start();
    }
}
