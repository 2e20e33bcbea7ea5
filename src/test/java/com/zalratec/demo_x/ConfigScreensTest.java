/*
 * Each test opens a screen against the reader from the inherited rule, changes its widgets
 * directly, clicks a set or query button, and then checks either the screen's own state or the
 * group of settings the reader has stored. Most checks after a click poll with await, because the
 * screens answer asynchronously. Writes are proven by reading the reader's settings map by group
 * and key. Reads are proven either by opening a second instance of the same screen or by resetting
 * a widget first and letting a query restore it.
 */
package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

/** Frequency, frequency-point detection, H1 trigger and Wiegand screens. */
public class ConfigScreensTest extends ReaderScreenTest {

    @Test
    public void frequencyRegionIsReadAndSet() throws Exception {
        FrequencyActivity a = open(FrequencyActivity.class);
        // On open the screen loads the reader's current region, which lists 16 points, and the
        // mode spinner sits at position 1; position 0 is the manual point list that later steps
        // use.
        await(() -> a.frequencyList.size() == 16 && a.autoFreq_mode.getSelectedItemPosition() == 1);
        a.set_frequency_spinner.setSelection(3);
        click(a, R.id.frequency_set_btn);
        // Region index 3 lists 50 points, so the wait ends only once the region was stored and its
        // point list was reloaded.
        await(() -> a.frequencyList.size() == 50 && toastIs("Success."));
        assertEquals(3, reader.reader().getSetting("FreqRange").get("FreqRangeIndex"));
        // Hopping on point 40, then region 4 (five points): the reader drops the point it lacks.
        a.autoFreq_mode.setSelection(0);
        // Row 40 exists only because region 3 has 50 points.
        row(a.autoFreq_recyclerview, 40).performClick();
        click(a, R.id.autoFreq_set_btn);
        // The stored cursor list holds just the one manually ticked point, here [40].
        await(() -> Arrays.asList(40).equals(reader.reader().getSetting("Frequency").get("ListFreqCursor")));
        a.set_frequency_spinner.setSelection(4);
        click(a, R.id.frequency_set_btn);
        // Region 4 lists only five points (indices 0 to 4), so the stored point 40 no longer fits
        // it.
        await(() -> a.frequencyList.size() == 5);
        // Row 1 is ticked only on the screen and never sent, so the query that follows must clear
        // it again.
        row(a.autoFreq_recyclerview, 1).performClick();
        click(a, R.id.autoFreq_query_btn);
        // The query reloads from the reader, whose cursor list is now empty, so the local tick on
        // point 1 disappears; that proves the reader dropped point 40 rather than keeping it.
        await(() -> !a.frequencyList.get(1).isChecked());
        assertEquals(Arrays.asList(), reader.reader().getSetting("Frequency").get("ListFreqCursor"));
    }

    @Test
    public void frequencyPointsAreSetAndReadBack() throws Exception {
        FrequencyActivity a = open(FrequencyActivity.class);
        await(() -> a.frequencyList.size() == 16);
        a.autoFreq_mode.setSelection(0);
        row(a.autoFreq_recyclerview, 1).performClick();
        row(a.autoFreq_recyclerview, 3).performClick();
        click(a, R.id.autoFreq_set_btn);
        await(() -> toastIs("Success."));
        Map<String, Object> set = reader.reader().getSetting("Frequency");
        assertEquals(false, set.get("Automatically"));
        // Choosing mode position 0 stores Automatically as false, and the cursor list holds the
        // ticked rows in order.
        assertEquals(Arrays.asList(1, 3), set.get("ListFreqCursor"));
        // A second instance shows what the reader holds, not what the first screen left behind.
        FrequencyActivity b = open(FrequencyActivity.class);
        // The wait is on a tick as well as the list size, because the ticks can arrive after the
        // 16 points.
        await(() -> b.frequencyList.size() == 16 && b.frequencyList.get(3).isChecked());
        assertEquals(0, b.autoFreq_mode.getSelectedItemPosition());
        // Both the row's view and the backing list are checked: row 1 ticked, point 2 not.
        assertTrue(((CheckBox) row(b.autoFreq_recyclerview, 1)).isChecked());
        assertFalse(b.frequencyList.get(2).isChecked());
    }

    @Test
    public void detectionRegionIsReadAndSet() throws Exception {
        FrequencyPointDetectionActivity a = open(FrequencyPointDetectionActivity.class);
        a.frequency.setSelection(4);
        click(a, R.id.frequency_config);
        await(() -> toastIs(a.getString(R.string.set_success)));
        assertEquals(4, reader.reader().getSetting("FreqRange").get("FreqRangeIndex"));
        // The spinner is moved away from 4 first, so only the query can bring it back to 4.
        a.frequency.setSelection(0);
        click(a, R.id.frequency_query);
        await(() -> pos(a, R.id.frequency) == 4);
    }

    @Test
    public void antennaPowerIsReadAndSetWithinTheCardReaderLimit() throws Exception {
        FrequencyPointDetectionActivity a = open(FrequencyPointDetectionActivity.class);
        // The spinner position equals the power value: position 20 is stored as 20 below, and
        // antenna 4 starts at 30.
        await(() -> a.loading.getVisibility() == View.GONE && pos(a, R.id.spinner4) == 30);
        a.ant2.setChecked(true);
        a.spinner2.setSelection(20);
        click(a, R.id.ant_config);
        await(() -> toastIs(a.getString(R.string.set_success)));
        assertEquals(20, (int) ((Map<?, ?>) reader.reader().getSetting("Power").get("DicPower")).get(2));
        // The reader's serial starts with N21: a ticked antenna above 27 refuses the whole set.
        a.ant1.setChecked(true);
        a.spinner1.setSelection(28);
        click(a, R.id.ant_config);
        await(() -> toastIs("发卡器设备功率请勿超过27"));
        // Antenna 1 still holds its old 30, so the refusal stopped the whole set, not just the one
        // antenna above 27.
        assertEquals(30, (int) ((Map<?, ?>) reader.reader().getSetting("Power").get("DicPower")).get(1));
        a.spinner1.setSelection(0);
        click(a, R.id.ant_query);
        // Both spinners are restored from the reader, showing that antenna 2's earlier value of 20
        // was stored.
        await(() -> pos(a, R.id.spinner1) == 30 && pos(a, R.id.spinner2) == 20);
    }

    @Test
    public void allAntennasFollowTheReadersAntennaCount() throws Exception {
        FrequencyPointDetectionActivity a = open(FrequencyPointDetectionActivity.class);
        // Antennas beyond the reader's count are disabled, so antenna 5 is disabled and antenna 4
        // is not.
        await(() -> a.loading.getVisibility() == View.GONE && !a.ant5.isEnabled());
        click(a, R.id.moreAntPower);
        assertEquals(View.VISIBLE, a.findViewById(R.id.power_checkbox_layout).getVisibility());
        a.allAntBox.setChecked(true);
        await(() -> a.ant4.isChecked());
        // The all-antennas box ticks only the enabled antennas 1 to 4 and leaves antenna 5
        // unticked.
        assertTrue(a.ant1.isChecked() && !a.ant5.isChecked());
        a.spinnerAll.setSelection(12);
        await(() -> pos(a, R.id.spinner1) == 12 && pos(a, R.id.spinner4) == 12);
        // The shared power of 12 reaches spinners 1 to 4 only, and spinner 5 keeps position 0.
        assertEquals(0, pos(a, R.id.spinner5));
    }

    @Test
    public void automaticPointSearchOnTheChosenAntenna() throws Exception {
        FrequencyPointDetectionActivity a = open(FrequencyPointDetectionActivity.class);
        a.freqSearch_box.setChecked(true);
        a.freqSearch_Ant.setSelection(1);
        click(a, R.id.freqSearch_btn);
        await(() -> toastIs("Success."));
        // Antenna index 7 ends in the "Parameter error." toast instead of success.
        a.freqSearch_Ant.setSelection(7);
        click(a, R.id.freqSearch_btn);
        await(() -> toastIs("Parameter error."));
    }

    @Test
    public void h1TriggerIsSetShownAndClosed() throws Exception {
        H1SettingActivity a = open(H1SettingActivity.class);
        assertEquals(a.getString(R.string.h1_setting_state_close), text(a, R.id.trigger_state));
        click(a, R.id.trigger_read_tid);
        // The TID trigger is stored as soon as the click returns, so this check needs no wait.
        assertEquals("0001021000080000000101020006", reader.reader().getSetting("GpiTrigger#1").get("HexTriggerCommand"));
        click(a, R.id.trigger_read_epc);
        assertTrue(toastIs("Success."));
        Map<String, Object> trigger = reader.reader().getSetting("GpiTrigger#1");
        // The EPC trigger replaces the TID command in the same GpiTrigger#1 group and stores
        // TriggerStart 1 and AntiShakeTime 50.
        assertEquals("0001021000050000000101", trigger.get("HexTriggerCommand"));
        assertEquals(1, trigger.get("TriggerStart"));
        assertEquals(50, trigger.get("AntiShakeTime"));
        H1SettingActivity b = open(H1SettingActivity.class);
        // A fresh screen takes its open or closed label from the reader's stored trigger.
        assertEquals(b.getString(R.string.h1_setting_state_open), text(b, R.id.trigger_state));
        click(b, R.id.trigger_read_close);
        assertEquals(0, reader.reader().getSetting("GpiTrigger#1").get("TriggerStart"));
        // Closing stores TriggerStart 0, and a third instance then shows the closed label.
        assertEquals(b.getString(R.string.h1_setting_state_close), text(open(H1SettingActivity.class), R.id.trigger_state));
    }

    @Test
    public void h1GpiLevelsAreMonitoredUntilStopped() throws Exception {
        // GPI index 2 is raised before the screen opens; it shows on the gpi3 row.
        reader.reader().triggerGpi(2, 1);
        H1SettingActivity a = open(H1SettingActivity.class);
        click(a, R.id.gpi_detection);
        // While monitoring runs, the button shows the second label, which is how the test knows
        // detection has started.
        assertEquals(a.getString(R.string.h1_setting_button_detection1), text(a, R.id.gpi_detection));
        await(() -> text(a, R.id.gpi3_state).equals(a.getString(R.string.h1_setting_button_state_high)));
        assertEquals(a.getColor(R.color.IndianRed), a.gpi3State.getCurrentTextColor());
        reader.reader().triggerGpi(2, 0);
        await(() -> text(a, R.id.gpi3_state).equals(a.getString(R.string.h1_setting_button_state_low)));
        click(a, R.id.gpi_detection);
        assertEquals(a.getString(R.string.h1_setting_button_detection), text(a, R.id.gpi_detection));
        // The pauses give the stop time to take effect before the level rises, and then give any
        // late poll time to run; frame then flushes the UI.
        Thread.sleep(200);
        reader.reader().triggerGpi(2, 1);
        Thread.sleep(300);
        frame();
        // The row stays low, so no level change is picked up after monitoring stops.
        assertEquals(a.getString(R.string.h1_setting_button_state_low), text(a, R.id.gpi3_state));
    }

    @Test
    public void wiegandIsSetAndReadBack() throws Exception {
        WiegandActivity a = open(WiegandActivity.class);
        a.wg_switch.setSelection(1);
        a.wg_formatter.setSelection(2);
        a.wg_data.setSelection(1);
        click(a, R.id.wg_config);
        await(() -> toastIs(a.getString(R.string.set_success)));
        Map<String, Object> wiegand = reader.reader().getSetting("Wiegand");
        // The three spinner positions are stored as the switch, format and content values, here 1,
        // 2 and 1.
        assertEquals(Arrays.asList(1, 2, 1), Arrays.asList(wiegand.get("WiegandSwitch"), wiegand.get("WiegandFormat"), wiegand.get("WiegandContent")));
        WiegandActivity b = open(WiegandActivity.class);
        // The second instance fills its spinners asynchronously, so the test waits on the
        // formatter before reading the other two.
        await(() -> b.wg_formatter.getSelectedItemPosition() == 2);
        assertEquals(1, b.wg_switch.getSelectedItemPosition());
        assertEquals(1, b.wg_data.getSelectedItemPosition());
    }
}
