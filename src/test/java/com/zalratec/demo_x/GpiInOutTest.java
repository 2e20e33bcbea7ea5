/*
 * Tests the GpiInOut screen: reading and writing the GPI 0 trigger, refusing a delayed stop that
 * has no delay, and counting passages from the order in which GPI 0 and GPI 1 fire.
 */
package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;

import com.gg.reader.api.protocol.gx.MsgAppSetGpiTrigger;
import com.zalratec.demo_x.util.MMkvUtils;

import org.junit.Test;

public class GpiInOutTest extends ConfigScreenTestBase {

    @Test
    public void gpiTriggerReadAndSet() {
        open(GpiInOut.class);
        // The reader holds start 3, stop 6 and delay 400 on port 0, and the query must show them.
        // Changing stop to choice 1 must then be written as TriggerOver 1.
        send(new MsgAppSetGpiTrigger(), m -> {
            m.setGpiPort(0);
            m.setTriggerStart(3);
            m.setTriggerOver(6);
            m.setOverDelayTime(400);
        });
        click(R.id.inout_gpiAction_query);
        await(() -> text(R.id.inout_delay_time).equals("400"));
        assertEquals(3, pos(R.id.inout_s_start));
        pick(R.id.inout_s_stop, 1);
        click(R.id.inout_gpiAction_config);
        awaitSetting("GpiTrigger#0", "TriggerOver", 1);
        awaitToast(R.string.set_success);
    }

    @Test
    public void delayedStopWithoutADelayIsNotSent() {
        open(GpiInOut.class);
        // Stop choice 6 needs a delay. With the delay empty, only the bad-number message appears
        // and TriggerOver stays 0.
        pick(R.id.inout_s_stop, 6);
        type(R.id.inout_delay_time, "");
        click(R.id.inout_gpiAction_config);
        awaitBadNumber();
        assertEquals(0, setting("GpiTrigger#0", "TriggerOver"));
    }

    @Test
    public void countPassagesAndReset() {
        open(GpiInOut.class);
        assertEquals(1, pos(R.id.out_gpi));
        type(R.id.interval_time, "5000");
        // GPI 0 followed by GPI 1 counts one passage in; GPI 1 followed by GPI 0 counts one out.
        reader.reader().triggerGpi(0, 1);
        reader.reader().triggerGpi(1, 1);
        await(() -> text(R.id.in).equals("1"));
        reader.reader().triggerGpi(1, 1);
        reader.reader().triggerGpi(0, 1);
        await(() -> text(R.id.out).equals("1"));
        // The interval typed earlier is stored under "inout_delay_time".
        assertEquals("5000", MMkvUtils.decodeString("inout_delay_time", ""));
        click(R.id.inout_reset);
        assertEquals("0", text(R.id.in));
        assertEquals("0", text(R.id.out));
    }
}
