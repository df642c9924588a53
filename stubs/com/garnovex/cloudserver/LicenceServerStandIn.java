package com.garnovex.cloudserver;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the licence server of the registration channel (online registration and the
 * software update check, RegisterUtils: "host:port" in IP3, else 127.0.0.1:9902), on 127.0.0.1.
 * Registration stays in force: it keeps each request line it is sent ("#sic,,online....") and
 * refuses every one with "@SIC,,ONLINE.REGI,ERROR,", granting nothing and naming no version.
 */
public class LicenceServerStandIn {
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    /** Starts on 127.0.0.1; port 0 takes any free port. Returns the port served. */
    public synchronized int start(int port) throws IOException {
        server = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "licence-server-stand-in");
        accept.setDaemon(true);
        accept.start();
        return server.getLocalPort();
    }

    public synchronized void stop() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
        server = null;
    }

    /** The request lines received, oldest first. */
    public List<String> requests() {
        return requests;
    }

    private void accept() {
        ServerSocket s = server;
        while (s != null && !s.isClosed()) {
            try (Socket client = s.accept()) {
                client.setSoTimeout(5000);
                InputStream in = client.getInputStream();
                StringBuilder line = new StringBuilder();
                int c;
                while ((c = in.read()) >= 0 && c != '\n') {
                    line.append((char) c);
                }
                requests.add(line.toString().trim());
                client.getOutputStream().write("@SIC,,ONLINE.REGI,ERROR,\r\n".getBytes(StandardCharsets.US_ASCII));
                client.getOutputStream().flush();
            } catch (IOException e) {
                if (s.isClosed()) {
                    return;
                }
            }
        }
    }
}
