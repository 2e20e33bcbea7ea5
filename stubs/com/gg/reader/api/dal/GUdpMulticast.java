// Stand-in for the vendor reader SDK class com.gg.reader.api.dal.GUdpMulticast (written from the app's calls; no vendor code).
package com.gg.reader.api.dal;

import com.gg.reader.api.entity.GMulticast;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * Searches for readers: {@link #start()} sends the datagram "SEARCH" every timeout ms until
 * {@link #close()}, and each answer (a Java-serialized GMulticast) goes to handlerUdpMulticast on
 * the search thread.
 * <p>
 * Settings (system properties): the datagrams go to {@code gg.multicast.host} (default 127.0.0.1,
 * this machine) and {@code gg.multicast.port} (default: the port given), never to the group
 * address given, so no search leaves this machine.
 */
public class GUdpMulticast {
    public HandlerUdpMulticast handlerUdpMulticast;

    private final String group;
    private final int port;
    private final int timeout;
    private volatile DatagramSocket socket;

    public GUdpMulticast(String group, int port, int timeout) {
        this.group = group;
        this.port = port;
        this.timeout = timeout > 0 ? timeout : 3000;
    }

    public void start() {
        if (socket != null) {
            return;
        }
        try {
            DatagramSocket s = new DatagramSocket();
            socket = s;
            Thread t = new Thread(() -> search(s), "GUdpMulticast " + group);
            t.setDaemon(true);
            t.start();
        } catch (IOException e) {
            socket = null;
        }
    }

    public void close() {
        DatagramSocket s = socket;
        socket = null;
        if (s != null) {
            s.close();
        }
    }

    private void search(DatagramSocket s) {
        byte[] question = "SEARCH".getBytes(StandardCharsets.US_ASCII);
        byte[] buffer = new byte[8192];
        try {
            InetAddress host = InetAddress.getByName(System.getProperty("gg.multicast.host", "127.0.0.1"));
            int target = Integer.getInteger("gg.multicast.port", port);
            while (socket == s) {
                s.send(new DatagramPacket(question, question.length, host, target));
                long end = System.currentTimeMillis() + timeout;
                for (long left = timeout; left > 0 && socket == s; left = end - System.currentTimeMillis()) {
                    s.setSoTimeout((int) left);
                    DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
                    try {
                        s.receive(answer);
                    } catch (SocketTimeoutException e) {
                        break;
                    }
                    Object info;
                    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(answer.getData(), 0, answer.getLength()))) {
                        info = in.readObject();
                    } catch (IOException | ClassNotFoundException e) {
                        continue;
                    }
                    HandlerUdpMulticast h = handlerUdpMulticast;
                    if (info instanceof GMulticast && h != null) {
                        h.log((GMulticast) info);
                    }
                }
            }
        } catch (IOException e) {
            // Closed, or no network: the search ends.
        }
        if (socket == s) {
            close();
        }
    }
}
