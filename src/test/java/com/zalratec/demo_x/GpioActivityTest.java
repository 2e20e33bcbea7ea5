/*
 * Tests GpioActivity: setting GPO outputs, reading GPI levels, reading and writing a GPI trigger
 * per port, the preset and custom trigger commands, and the GPI event log. Settings are checked as
 * the reader stores them, keyed per port, for example "GpiTrigger#2".
 */
package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gg.reader.api.protocol.gx.MsgAppSetGpiTrigger;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GpioActivityTest extends ConfigScreenTestBase {

    private int logRows() {
        return ((RecyclerView) v(R.id.recycle_gpi_logo)).getAdapter().getItemCount();
    }

    @Test
    public void setGpoOutputs() {
        open(GpioActivity.class);
        // Only ticked outputs are sent. gpo1 goes with level 1 and gpo3 with its default level 0.
        // gpo2 is not sent at all, so its setting is null.
        tick(R.id.gpo1, true);
        pick(R.id.s_gpo1, 1);
        tick(R.id.gpo3, true);
        click(R.id.gpo_config);
        awaitSetting("Gpo", "Gpo1", 1);
        assertEquals(0, setting("Gpo", "Gpo3"));
        assertEquals(null, setting("Gpo", "Gpo2"));
        awaitToast(R.string.set_success);
    }

    @Test
    public void readGpiLevels() {
        open(GpioActivity.class);
        // Raising GPI 1 must show high in state2 in DodgerBlue, while state1 stays low.
        reader.reader().triggerGpi(1, 1);
        click(R.id.gpi_state_query);
        await(() -> text(R.id.state2).equals(a.getString(R.string.high)));
        assertEquals(a.getString(R.string.low), text(R.id.state1));
        assertEquals(a.getColor(R.color.DodgerBlue), ((TextView) v(R.id.state2)).getCurrentTextColor());
    }

    @Test
    public void readAGpiTrigger() {
        open(GpioActivity.class);
        // The trigger is placed on port 1, so the port spinner must be moved to 1 before the query
        // can read it back.
        send(new MsgAppSetGpiTrigger(), m -> {
            m.setGpiPort(1);
            m.setTriggerStart(2);
            m.setHexTriggerCommand("0001021000050000000101");
            m.setTriggerOver(6);
            m.setOverDelayTime(500);
            m.setAntiShakeTime(30);
        });
        pick(R.id.s_port, 1);
        click(R.id.gpiAction_query);
        await(() -> text(R.id.delay_time).equals("500"));
        assertEquals(2, pos(R.id.s_start));
        assertEquals("0001021000050000000101", text(R.id.command));
        assertEquals("30", text(R.id.antiShakeValue));
    }

    @Test
    public void writeAGpiTrigger() {
        open(GpioActivity.class);
        // Port choice 2 keys the written trigger as "GpiTrigger#2". With the anti-shake box
        // ticked, its value 50 is sent as AntiShakeTime.
        pick(R.id.s_port, 2);
        pick(R.id.s_start, 1);
        type(R.id.command, "0001021000050000000301");
        pick(R.id.s_stop, 6);
        type(R.id.delay_time, "700");
        tick(R.id.antiShakeBox, true);
        type(R.id.antiShakeValue, "50");
        click(R.id.gpiAction_config);
        awaitSetting("GpiTrigger#2", "OverDelayTime", 700);
        assertEquals("0001021000050000000301", setting("GpiTrigger#2", "HexTriggerCommand"));
        assertEquals(50, setting("GpiTrigger#2", "AntiShakeTime"));
    }

    @Test
    public void delayedStopWithoutADelayIsNotSent() {
        open(GpioActivity.class);
        // As on GpiInOut, stop choice 6 with an empty delay is refused, and nothing reaches port
        // 0.
        pick(R.id.s_stop, 6);
        type(R.id.delay_time, "");
        click(R.id.gpiAction_config);
        awaitBadNumber();
        assertEquals(0, setting("GpiTrigger#0", "TriggerOver"));
    }

    @Test
    public void fillAPresetCommand() {
        open(GpioActivity.class);
        // Preset 6 fills the command field with a fixed string.
        pick(R.id.shortcut_command, 6);
        assertEquals("0001021000080000000101020006", text(R.id.command));
    }

    @Test
    public void buildACustomCommand() {
        open(GpioActivity.class);
        // Choice 11 opens the builder dialog. Antennas 1 and 2 plus a TID of length 6 give a
        // command that differs from preset 6 in only one byte, 03 in place of 01. The shortcut
        // spinner then returns to 0.
        pick(R.id.shortcut_command, 11);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.trigger_ant1).performClick();
        d.findViewById(R.id.trigger_ant2).performClick();
        d.findViewById(R.id.trigger_tid).performClick();
        ((TextView) d.findViewById(R.id.trigger_tid_len)).setText("6");
        d.findViewById(R.id.trigger_create_btn).performClick();
        idle(50);
        assertEquals("0001021000080000000301020006", text(R.id.command));
        assertEquals(0, pos(R.id.shortcut_command));
    }

    @Test
    public void aCustomCommandWithoutTidLengthIsRefused() {
        open(GpioActivity.class);
        pick(R.id.shortcut_command, 11);
        Dialog d = ShadowDialog.getLatestDialog();
        // Ticking TID with no length puts the message of the failed parse of the empty string into
        // the toast, and the command field stays empty.
        d.findViewById(R.id.trigger_tid).performClick();
        d.findViewById(R.id.trigger_create_btn).performClick();
        awaitToast("For input string: \"\"");
        assertEquals("", text(R.id.command));
    }

    @Test
    public void watchGpiEvents() {
        open(GpioActivity.class);
        // A rise and then a fall on GPI 0 log two rows, and clean_logo empties the log.
        reader.reader().triggerGpi(0, 1);
        reader.reader().triggerGpi(0, 0);
        await(() -> logRows() == 2);
        click(R.id.clean_logo);
        assertEquals(0, logRows());
    }
}
