// Stand-in for the vendor reader SDK class com.gg.reader.api.dal.GClient (written from the app's calls; no vendor code).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogAppGpiOver;
import com.gg.reader.api.protocol.gx.LogAppGpiStart;
import com.gg.reader.api.protocol.gx.LogAppQrCode;
import com.gg.reader.api.protocol.gx.LogBase6bInfo;
import com.gg.reader.api.protocol.gx.LogBase6bOver;
import com.gg.reader.api.protocol.gx.LogBaseEpcInfo;
import com.gg.reader.api.protocol.gx.LogBaseEpcOver;
import com.gg.reader.api.protocol.gx.LogBaseGJbInfo;
import com.gg.reader.api.protocol.gx.LogBaseGJbOver;
import com.gg.reader.api.protocol.gx.LogBaseGbInfo;
import com.gg.reader.api.protocol.gx.LogBaseGbOver;
import com.gg.reader.api.protocol.gx.LogBaseTLInfo;
import com.gg.reader.api.protocol.gx.LogBaseTLOver;
import com.gg.reader.api.protocol.gx.Message;
import com.gg.reader.api.utils.Crc16Utils;
import com.gg.reader.api.utils.HexUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A link to one reader.
 * <p>
 * Wire format (the stand-ins' own, spoken by standin.reader.ReaderStandIn): every frame is a 32-bit
 * length and then a Java-serialized {@code Object[]{String kind, Integer seq, Object payload}}.
 * The client sends "msg" (a Message, seq numbers it), "raw" (byte[] given to sendUnsynMsg) and
 * "beat" (heartbeat); the reader sends "ack" (the reply: the same Message with its reply fields,
 * rtCode and rtMsg filled, and the request's seq) and "log" (a report, e.g. LogBaseEpcInfo, seq 0).
 * <p>
 * Setting (system property) for serial links: {@code gg.serial.<device>=host:port}, e.g.
 * {@code -Dgg.serial./dev/ttyS1=127.0.0.1:5001} makes {@code openAndroidSerial("/dev/ttyS1:115200", t)}
 * connect to that address. A device with no such setting does not open.
 * <p>
 * Reports go to the handler fields on this client's own event thread, in the order they arrived,
 * with the link string (as given to openTcp/openAndroidSerial) as reader name. A link that ends
 * without {@link #close()} fires {@link #onDisconnected}.
 */
public class GClient {
    private static final int DEFAULT_TIMEOUT = 3000;
    private static final int HEARTBEAT_PERIOD = 3000;

    public HandlerTagEpcLog onTagEpcLog;
    public HandlerTagEpcOver onTagEpcOver;
    public HandlerTag6bLog onTag6bLog;
    public HandlerTag6bOver onTag6bOver;
    public HandlerTagGbLog onTagGbLog;
    public HandlerTagGbOver onTagGbOver;
    public HandlerTagGJbLog onTagGJbLog;
    public HandlerTagGJbOver onTagGJbOver;
    public HandlerTagTLLog onTagTLog;
    public HandlerTagTLOver onTagTLOver;
    public HandlerGpiStart onGpiStart;
    public HandlerGpiOver onGpiOver;
    public HandlerOnQrCode onQrCode;
    public HandlerTcpDisconnected onDisconnected;
    public HandlerDebugLog debugLog;

    private final Object writeLock = new Object();
    private final Map<Integer, CompletableFuture<Message>> pending = new ConcurrentHashMap<>();
    private final AtomicInteger seq = new AtomicInteger();
    private final ThreadPoolExecutor events;
    private volatile Socket socket;
    private DataOutputStream out;
    private String name;
    private Timer heartBeat;
    private boolean serialBlock;

    public GClient() {
        events = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
            Thread t = new Thread(r, "GClient-events " + name);
            t.setDaemon(true);
            return t;
        });
        events.allowCoreThreadTimeOut(true);
    }

    /** Connects to "host:port"; false when nothing answers there. timeout in ms (0 = 3 s). */
    public boolean openTcp(String link, int timeout) {
        return open(link, link, timeout);
    }

    /** Opens "/dev/&lt;tty&gt;:&lt;baud&gt;" through the address set in gg.serial.&lt;device&gt; (see the class comment). */
    public boolean openAndroidSerial(String link, int timeout) {
        int colon = link == null ? -1 : link.lastIndexOf(':');
        String address = System.getProperty("gg.serial." + (colon > 0 ? link.substring(0, colon) : link));
        return address != null && open(link, address, timeout);
    }

    private boolean open(String link, String address, int timeout) {
        close();
        try {
            int colon = address.lastIndexOf(':');
            Socket s = new Socket();
            s.connect(new InetSocketAddress(address.substring(0, colon).trim(), Integer.parseInt(address.substring(colon + 1).trim())),
                    timeout > 0 ? timeout : DEFAULT_TIMEOUT);
            attach(s, link);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** Serves a connected socket (GServer hands over readers that dialled in). */
    void attach(Socket s, String link) throws IOException {
        s.setTcpNoDelay(true);
        synchronized (writeLock) {
            name = link;
            out = new DataOutputStream(s.getOutputStream());
            socket = s;
        }
        Thread reader = new Thread(() -> readLoop(s), "GClient-reader " + link);
        reader.setDaemon(true);
        reader.start();
    }

    /** Ends the link; safe to call when it was never opened. */
    public void close() {
        Socket s;
        synchronized (writeLock) {
            s = socket;
            socket = null;
            setSendHeartBeat(false);
        }
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // Already closed.
            }
        }
        failPending();
    }

    public String getName() {
        return name;
    }

    /** Sends a heartbeat every 3 s while on; a heartbeat that cannot be sent ends the link. */
    public void setSendHeartBeat(boolean on) {
        synchronized (writeLock) {
            if (heartBeat != null) {
                heartBeat.cancel();
                heartBeat = null;
            }
            if (on && socket != null) {
                heartBeat = new Timer("GClient-heartbeat " + name, true);
                heartBeat.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Socket s = socket;
                        if (s != null && !write("beat", 0, null)) {
                            lost(s);
                        }
                    }
                }, HEARTBEAT_PERIOD, HEARTBEAT_PERIOD);
            }
        }
    }

    /** Kept for serial links that read in blocking mode; a loopback link always blocks. */
    public void setSerialBlock(boolean block) {
        serialBlock = block;
    }

    public void sendSynMsg(Message msg) {
        sendSynMsg(msg, DEFAULT_TIMEOUT);
    }

    /**
     * Sends and waits up to timeout ms for the reply, whose fields are then copied onto msg (and
     * msg.ackUnpack() runs). Without a reply msg gets rtCode 0xFF and an rtMsg saying why.
     */
    public void sendSynMsg(Message msg, int timeout) {
        if (msg == null) {
            return;
        }
        msg.pack();
        int id = seq.incrementAndGet();
        CompletableFuture<Message> future = new CompletableFuture<>();
        pending.put(id, future);
        Message reply = null;
        String why = "Not connected.";
        if (write("msg", id, msg)) {
            debugSend(msg.toBytes());
            try {
                reply = future.get(timeout > 0 ? timeout : DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
                why = "Disconnected.";
            } catch (Exception e) {
                why = "Timeout.";
            }
        }
        pending.remove(id);
        if (reply == null) {
            msg.setRtCode((byte) 0xFF);
            msg.setRtMsg(why);
            return;
        }
        copyFields(reply, msg);
        msg.ackUnpack();
    }

    /** Sends without waiting; the reply, if any, is dropped. */
    public void sendUnsynMsg(Message msg) {
        if (msg != null) {
            msg.pack();
            if (write("msg", seq.incrementAndGet(), msg)) {
                debugSend(msg.toBytes());
            }
        }
    }

    /**
     * Sends a raw frame (0x5A, body, CRC-16/XMODEM of the body) as it is; the reader checks and
     * logs it. A frame whose CRC does not match is still sent, and reported to debugLog.crcErrorLog.
     */
    public void sendUnsynMsg(byte[] frame) {
        if (frame == null) {
            return;
        }
        HandlerDebugLog h = debugLog;
        if (h != null && frame.length >= 3) {
            short crc = Crc16Utils.CRC_XModem(Arrays.copyOfRange(frame, 1, frame.length - 2));
            if ((byte) (crc >> 8) != frame[frame.length - 2] || (byte) crc != frame[frame.length - 1]) {
                h.crcErrorLog("Send crc error: [" + HexUtils.bytes2HexString(frame) + "]");
            }
        }
        if (write("raw", 0, frame)) {
            debugSend(frame);
        }
    }

    private boolean write(String kind, int id, Object payload) {
        byte[] bytes;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(buffer);
            oos.writeObject(new Object[]{kind, id, payload});
            oos.close();
            bytes = buffer.toByteArray();
        } catch (IOException e) {
            return false;
        }
        synchronized (writeLock) {
            if (socket == null) {
                return false;
            }
            try {
                out.writeInt(bytes.length);
                out.write(bytes);
                out.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    private void readLoop(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                Object[] frame = (Object[]) readObject(new ByteArrayInputStream(bytes));
                Message msg = (Message) frame[2];
                debugReceive(msg.toBytes());
                if ("ack".equals(frame[0])) {
                    CompletableFuture<Message> future = pending.remove((Integer) frame[1]);
                    if (future != null) {
                        future.complete(msg);
                    }
                } else if ("log".equals(frame[0])) {
                    events.execute(() -> report(msg));
                }
            }
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            lost(s);
        }
    }

    private Object readObject(InputStream bytes) throws IOException, ClassNotFoundException {
        ClassLoader loader = GClient.class.getClassLoader();
        try (ObjectInputStream in = new ObjectInputStream(bytes) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                try {
                    return Class.forName(desc.getName(), false, loader);
                } catch (ClassNotFoundException e) {
                    return super.resolveClass(desc);
                }
            }
        }) {
            return in.readObject();
        }
    }

    private void lost(Socket s) {
        boolean wasOpen;
        synchronized (writeLock) {
            wasOpen = socket == s;
            if (wasOpen) {
                socket = null;
                setSendHeartBeat(false);
            }
        }
        try {
            s.close();
        } catch (IOException ignored) {
            // Already closed.
        }
        failPending();
        String link = name;
        if (wasOpen) {
            events.execute(() -> {
                HandlerTcpDisconnected h = onDisconnected;
                if (h != null) {
                    h.log(link);
                }
            });
        }
    }

    private void failPending() {
        for (CompletableFuture<Message> future : pending.values()) {
            future.complete(null);
        }
    }

    private void report(Message msg) {
        String link = name;
        try {
            if (msg instanceof LogBaseEpcInfo && onTagEpcLog != null) {
                onTagEpcLog.log(link, (LogBaseEpcInfo) msg);
            } else if (msg instanceof LogBaseEpcOver && onTagEpcOver != null) {
                onTagEpcOver.log(link, (LogBaseEpcOver) msg);
            } else if (msg instanceof LogBase6bInfo && onTag6bLog != null) {
                onTag6bLog.log(link, (LogBase6bInfo) msg);
            } else if (msg instanceof LogBase6bOver && onTag6bOver != null) {
                onTag6bOver.log(link, (LogBase6bOver) msg);
            } else if (msg instanceof LogBaseGbInfo && onTagGbLog != null) {
                onTagGbLog.log(link, (LogBaseGbInfo) msg);
            } else if (msg instanceof LogBaseGbOver && onTagGbOver != null) {
                onTagGbOver.log(link, (LogBaseGbOver) msg);
            } else if (msg instanceof LogBaseGJbInfo && onTagGJbLog != null) {
                onTagGJbLog.log(link, (LogBaseGJbInfo) msg);
            } else if (msg instanceof LogBaseGJbOver && onTagGJbOver != null) {
                onTagGJbOver.log(link, (LogBaseGJbOver) msg);
            } else if (msg instanceof LogBaseTLInfo && onTagTLog != null) {
                onTagTLog.log(link, (LogBaseTLInfo) msg);
            } else if (msg instanceof LogBaseTLOver && onTagTLOver != null) {
                onTagTLOver.log(link, (LogBaseTLOver) msg);
            } else if (msg instanceof LogAppGpiStart && onGpiStart != null) {
                onGpiStart.log(link, (LogAppGpiStart) msg);
            } else if (msg instanceof LogAppGpiOver && onGpiOver != null) {
                onGpiOver.log(link, (LogAppGpiOver) msg);
            } else if (msg instanceof LogAppQrCode && onQrCode != null) {
                onQrCode.log((LogAppQrCode) msg);
            }
        } catch (RuntimeException e) {
            // A failing handler must not stop the reports after it.
            e.printStackTrace();
        }
    }

    private void debugSend(byte[] frame) {
        HandlerDebugLog h = debugLog;
        if (h != null) {
            h.sendDebugLog("Send: [" + HexUtils.bytes2HexString(frame) + "]");
        }
    }

    private void debugReceive(byte[] frame) {
        HandlerDebugLog h = debugLog;
        if (h != null) {
            h.receiveDebugLog("Receive: [" + HexUtils.bytes2HexString(frame) + "]");
        }
    }

    // The reply is a copy of the request made by the reader: every field goes back onto msg.
    private static void copyFields(Message from, Message to) {
        if (from.getClass() != to.getClass()) {
            to.setRtCode(from.getRtCode());
            to.setRtMsg(from.getRtMsg());
            return;
        }
        for (Class<?> c = to.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    f.set(to, f.get(from));
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // Left as it was.
                }
            }
        }
    }
}
