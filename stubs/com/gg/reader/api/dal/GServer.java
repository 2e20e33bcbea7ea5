// Stand-in for the vendor reader SDK class com.gg.reader.api.dal.GServer (written from the app's calls; no vendor code).
package com.gg.reader.api.dal;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Listens for readers that dial in (a reader in TCP client mode). Each one becomes a {@link GClient}
 * on that socket, handed to {@link #onGClientConnected} with "ip:port" of the reader, which is also
 * that client's link string.
 */
public class GServer {
    public HandlerGClientConnected onGClientConnected;

    private volatile ServerSocket server;

    public GServer() {
    }

    /** Listens on the port (0 = any free port, see {@link #getPort()}); false when it is taken. */
    public boolean open(int port) {
        close();
        ServerSocket s;
        try {
            s = new ServerSocket(port);
        } catch (IOException e) {
            return false;
        }
        server = s;
        Thread t = new Thread(() -> acceptLoop(s), "GServer " + s.getLocalPort());
        t.setDaemon(true);
        t.start();
        return true;
    }

    /** The port listened on, or -1 when closed. */
    public int getPort() {
        ServerSocket s = server;
        return s == null ? -1 : s.getLocalPort();
    }

    /** Stops listening; readers already connected keep their links. */
    public void close() {
        ServerSocket s = server;
        server = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // Already closed.
            }
        }
    }

    private void acceptLoop(ServerSocket s) {
        while (server == s) {
            try {
                Socket socket = s.accept();
                String address = socket.getInetAddress().getHostAddress() + ":" + socket.getPort();
                GClient client = new GClient();
                client.attach(socket, address);
                HandlerGClientConnected h = onGClientConnected;
                if (h != null) {
                    h.log(client, address);
                }
            } catch (IOException | RuntimeException e) {
                if (server != s) {
                    return;
                }
            }
        }
    }
}
