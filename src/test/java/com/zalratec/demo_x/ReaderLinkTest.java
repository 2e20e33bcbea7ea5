package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgBaseGetBaseband;
import com.gg.reader.api.protocol.gx.MsgBaseSetBaseband;

import org.junit.Rule;
import org.junit.Test;

import java.io.IOException;
import java.net.ServerSocket;

/** The reply rules every reader job rests on, against the reader stand-in (plain JUnit). */
public class ReaderLinkTest {
    @Rule
    public ReaderTestSupport reader = new ReaderTestSupport("6C EPC=E2000017221101441890ABCD ANT=1");

    @Test
    public void setThenGetFillsTheReplyIntoTheSameMessage() {
        GClient client = new GClient();
        assertTrue(client.openTcp(reader.link(), 0));
        MsgBaseGetBaseband get = new MsgBaseGetBaseband();
        assertNotEquals(0, get.getRtCode());

        MsgBaseSetBaseband set = new MsgBaseSetBaseband();
        set.setqValue(7);
        set.setSession(2);
        client.sendSynMsg(set);
        client.sendSynMsg(get);
        client.close();

        assertEquals(0, set.getRtCode());
        assertNotNull(set.getRtMsg());
        assertEquals(0, get.getRtCode());
        assertEquals(7, get.getqValue());
        assertEquals(2, get.getSession());
        assertEquals(7, reader.reader().getSetting("Baseband").get("qValue"));
    }

    @Test
    public void aPortWhereNothingListensIsRefused() throws IOException {
        int freePort;
        try (ServerSocket probe = new ServerSocket(0)) {
            freePort = probe.getLocalPort();
        }
        GClient client = new GClient();
        assertFalse(client.openTcp("127.0.0.1:" + freePort, 500));

        MsgBaseGetBaseband get = new MsgBaseGetBaseband();
        client.sendSynMsg(get);
        assertNotEquals(0, get.getRtCode());
        assertNotNull(get.getRtMsg());
    }
}
