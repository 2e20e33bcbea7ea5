/*
 * Tests the UdpReportParam screen's three sections: UDP reporting, HTTP reporting and breakpoint
 * resume. Each test seeds the reader through send, using a message that its lambda fills in. It
 * then presses the section's query button and checks the fields it fills. After editing fields and
 * pressing config, it checks the values the reader now holds through awaitSetting and setting.
 */
package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;

import com.gg.reader.api.protocol.gx.MsgAppSetBreakpointResume;
import com.gg.reader.api.protocol.gx.MsgAppSetHttpParam;
import com.gg.reader.api.protocol.gx.MsgAppSetUdpParam;

import org.junit.Test;

public class UdpReportParamTest extends ConfigScreenTestBase {

    @Test
    public void udpReportReadAndSet() {
        open(UdpReportParam.class);
        // Seeding the reader first gives the query known values to show.
        send(new MsgAppSetUdpParam(), m -> {
            m.setOnOrOff(1);
            m.setIp("127.0.0.3");
            m.setPort(9100);
            m.setPeriod(5);
        });
        click(R.id.udp_query);
        // The query answers asynchronously, so the test waits on one field before comparing the
        // rest.
        await(() -> text(R.id.udp_remote_port).equals("9100"));
        assertEquals(1, pos(R.id.udp_switch));
        assertEquals("127.0.0.3", text(R.id.udp_remote_ip));
        assertEquals("5", text(R.id.udp_report_period));

        pick(R.id.udp_switch, 0);
        // The padded address is expected to be held trimmed as 127.0.0.4.
        type(R.id.udp_remote_ip, " 127.0.0.4 ");
        type(R.id.udp_remote_port, "9200");
        // An empty period does not replace the held value; the assertion below expects 5 to
        // remain.
        type(R.id.udp_report_period, "");
        click(R.id.udp_config);
        awaitSetting("UdpParam", "Port", 9200);
        assertEquals(0, setting("UdpParam", "OnOrOff"));
        assertEquals("127.0.0.4", setting("UdpParam", "Ip"));
        assertEquals(5, setting("UdpParam", "Period"));
        awaitToast("Success.");
    }

    @Test
    public void httpReportReadAndSet() {
        open(UdpReportParam.class);
        send(new MsgAppSetHttpParam(), m -> {
            m.setOnOrOff(1);
            m.setPeriod(7);
            m.setTimeout(3);
            m.setReportAddress("http://127.0.0.1:8080/r");
        });
        click(R.id.http_query);
        await(() -> text(R.id.http_address).equals("http://127.0.0.1:8080/r"));
        assertEquals(1, pos(R.id.http_switch));
        assertEquals("7", text(R.id.http_period));
        assertEquals("3", text(R.id.http_timeout));

        pick(R.id.http_switch, 0);
        type(R.id.http_period, "9");
        click(R.id.http_config);
        awaitSetting("HttpParam", "Period", 9);
        assertEquals(0, setting("HttpParam", "OnOrOff"));
        // Timeout was left as queried, so the reader keeps 3.
        assertEquals(3, setting("HttpParam", "Timeout"));
    }

    @Test
    public void breakpointResumeReadAndSet() {
        open(UdpReportParam.class);
        send(new MsgAppSetBreakpointResume(), m -> m.setOnOrOff(1));
        click(R.id.breakpoint_query);
        await(() -> pos(R.id.breakpoint_switch) == 1);
        pick(R.id.breakpoint_switch, 0);
        click(R.id.breakpoint_config);
        awaitSetting("BreakpointResume", "OnOrOff", 0);
    }

    @Test
    public void aPortWithASpaceIsTrimmed() {
        open(UdpReportParam.class);
        // A leading space is trimmed and the port is held as 80.
        type(R.id.udp_remote_port, " 80");
        click(R.id.udp_config);
        awaitSetting("UdpParam", "Port", 80);
    }
}
