/*
 * Tests MultiConfigActivity, one reader's settings screen opened from its row in the multi-reader
 * list. open starts the list and links both readers once per test, presses the row's settings
 * button and builds the config screen from the started intent. It then waits for the startup
 * queries to fill the fields. The tests set values and check what reader a holds, check that
 * reader b is untouched, and reopen the screen to see the values queried back. Helpers pos,
 * select, type and press act on the current config.
 */
package com.zalratec.demo_x.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.gg.reader.api.protocol.gx.ParamGbAntiCollision;
import com.gg.reader.api.protocol.gx.ParamGbBaseSpeed;
import com.zalratec.demo_x.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Map;

/** One reader's settings screen, opened from its row: queries at start, sets, power, searches and the sweep chart. */
public class MultiConfigActivityTest extends MultiTestBase {
    /**
     * The open settings screen, replaced by each call to open.
     */
    private MultiConfigActivity config;

    /** Links both readers and opens the settings of the given row (0 = A, 1 = B). */
    private MultiConfigActivity open(int row) throws Exception {
        // A second open in the same test reuses the list and its links, only reopening settings.
        if (activity == null) {
            start();
            linkBoth();
        }
        // Row 0 is reader a and row 1 reader b.
        row(row).findViewById(R.id.multi_device_item_setting).performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        config = Robolectric.buildActivity(MultiConfigActivity.class, intent).setup().get();
        // Advances the main looper 300 ms of simulated time so work posted by the startup queries
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        android.view.View v = config.getWindow().getDecorView();
        // Spinner positions equal power values, so position 30 means antenna 1's power of 30 has
        // been loaded.
        await(() -> config.findViewById(R.id.spinner1) != null && pos(R.id.spinner1) == 30 && !text(v, R.id.auto_time).isEmpty()
                && !text(v, R.id.filter_time).isEmpty() && !text(v, R.id.ant_residence_time).isEmpty());
        Thread.sleep(100); // the event query answers about when the residence one does
        idle();
        return config;
    }

    private int pos(int id) {
        return pos(config, id);
    }

    private void select(int id, int position) {
        ((Spinner) config.findViewById(id)).setSelection(position);
    }

    private void type(int id, String value) {
        type(config, id, value);
    }

    private void press(int id, String toast) {
        clickForToast(config.findViewById(id), toast);
    }

    @Test
    public void setsAreHeldByTheReaderAndShownWhenTheScreenOpensAgain() throws Exception {
        open(0);
        String ok = config.getString(R.string.set_success);
        // Speed positions are not the held codes: position 10 is held as BaseSpeed 0x0c, that is
        // 12.
        select(R.id.base_Speed, 10);
        select(R.id.q, 7);
        select(R.id.session, 2);
        press(R.id.base_config, ok);
        select(R.id.frequency, 3);
        press(R.id.frequency_config, ok);
        select(R.id.auto_mode, 1);
        type(R.id.auto_time, "50");
        ((CheckBox) config.findViewById(R.id.auto_read_time_box)).setChecked(true);
        type(R.id.auto_read_time, "20");
        press(R.id.auto_config, ok);
        type(R.id.filter_time, "5");
        type(R.id.rssi_value, "40");
        press(R.id.up_config, ok);
        type(R.id.ant_residence_time, "100");
        type(R.id.freq_residence_time, "200");
        // The residence and notify sets answer with a plain Success. toast, not the set_success
        // string.
        press(R.id.residenceTime_config, "Success.");
        ((CheckBox) config.findViewById(R.id.antennaStatusBox)).setChecked(true);
        press(R.id.notify_config, "Success.");

        Map<String, Object> baseband = a.reader().getSetting("Baseband");
        assertEquals(0x0c, baseband.get("BaseSpeed"));
        assertEquals(7, baseband.get("qValue"));
        assertEquals(3, a.reader().getSetting("FreqRange").get("FreqRangeIndex"));
        assertEquals(20, a.reader().getSetting("AutoDormancy").get("ReadTime"));
        assertEquals(40, a.reader().getSetting("TagLog").get("RssiTV"));
        // The frequency residence time is held as a long.
        assertEquals(200L, a.reader().getSetting("ResidenceTime").get("FrqResidenceTime"));
        // Only reader a was set, so reader b keeps a q of 4.
        assertEquals(4, b.reader().getSetting("Baseband").get("qValue"));

        config.finish();
        open(0);
        // Read back: speed 10, q 7, session 2, region 3, dormancy mode 1, times 50 and 20, filter
        // 5, RSSI 40, antenna residence 100, status ticked; frequency residence is not among the
        // fields shown.
        await(() -> shown().equals("10 7 2 3 1 50 20 5 40 100 true"));
    }

    /** The startup queries' fields: speed, q, session, region, dormancy, its times, filter time, RSSI, antenna residence, antenna status. */
    private String shown() {
        android.view.View v = config.getWindow().getDecorView();
        return pos(R.id.base_Speed) + " " + pos(R.id.q) + " " + pos(R.id.session) + " " + pos(R.id.frequency) + " " + pos(R.id.auto_mode)
                + " " + text(v, R.id.auto_time) + " " + text(v, R.id.auto_read_time) + " " + text(v, R.id.filter_time) + " " + text(v, R.id.rssi_value)
                + " " + text(v, R.id.ant_residence_time) + " " + ((CheckBox) config.findViewById(R.id.antennaStatusBox)).isChecked();
    }

    @Test
    public void gbAndGjbBasebandsAreSetAndQueried() throws Exception {
        open(0);
        String ok = config.getString(R.string.set_success);
        select(R.id.base_gb_Speed, 3);
        type(R.id.gb_cin, "6");
        type(R.id.gb_ccn, "2");
        select(R.id.gb_session, 1);
        press(R.id.base_gb_config, ok);
        select(R.id.base_gjb_miller, 5);
        type(R.id.gjb_cin, "7");
        type(R.id.gjb_ccn, "1");
        press(R.id.base_gjb_config, ok);
        Map<String, Object> gb = a.reader().getSetting("GbBaseband");
        // GB speed position 3 is held as Tc 3, and GJB Miller position 5 as RLC 5 under
        // GJbBaseband.
        assertEquals(3, ((ParamGbBaseSpeed) gb.get("ParamGbBaseSpeed")).getTc());
        assertEquals(6, ((ParamGbAntiCollision) gb.get("ParamGbAntiCollision")).getCIN());
        assertEquals(5, ((ParamGbBaseSpeed) a.reader().getSetting("GJbBaseband").get("ParamGbBaseSpeed")).getRLC());

        // Clearing fields first lets the await prove the query refilled them.
        select(R.id.base_gb_Speed, 0);
        type(R.id.gb_cin, "");
        config.findViewById(R.id.base_gb_query).performClick();
        await(() -> pos(R.id.base_gb_Speed) == 3 && text(config.getWindow().getDecorView(), R.id.gb_cin).equals("6"));
        assertEquals(1, pos(R.id.gb_session));
        type(R.id.gjb_ccn, "");
        config.findViewById(R.id.base_gjb_query).performClick();
        await(() -> text(config.getWindow().getDecorView(), R.id.gjb_ccn).equals("1"));
    }

    @Test
    public void antennaPowersAreSetWithTheCardIssuerLimit() throws Exception {
        open(0);
        ((CheckBox) config.findViewById(R.id.allAntBox)).setChecked(true);
        // Ticking all ticks ant4, while ant5 stays disabled and unticked on this reader.
        await(() -> ((CheckBox) config.findViewById(R.id.ant4)).isChecked() && !config.findViewById(R.id.ant5).isEnabled());
        assertFalse(((CheckBox) config.findViewById(R.id.ant5)).isChecked());
        select(R.id.spinnerAll, 20);
        // spinnerAll copies its value to each antenna's spinner; spinner2 is then overridden to
        // 25, hence 20 25 20 20.
        await(() -> pos(R.id.spinner4) == 20);
        select(R.id.spinner2, 25);
        press(R.id.ant_config, config.getString(R.string.set_success));
        Map<?, ?> power = (Map<?, ?>) a.reader().getSetting("Power").get("DicPower");
        assertEquals("20 25 20 20", power.get(1) + " " + power.get(2) + " " + power.get(3) + " " + power.get(4));

        config.finish();
        open(1);
        ((CheckBox) config.findViewById(R.id.ant1)).setChecked(true);
        select(R.id.spinner1, 28);
        // Reader b refuses position 28 with the toast shown, and its antenna 1 power stays 30.
        press(R.id.ant_config, "发卡器设备功率请勿超过27");
        assertEquals(30, ((Map<?, ?>) b.reader().getSetting("Power").get("DicPower")).get(1));
    }

    @Test
    public void searchesFrequencyPointsOnTheChosenAntenna() throws Exception {
        open(0);
        ((CheckBox) config.findViewById(R.id.freqSearch_box)).setChecked(true);
        select(R.id.freqSearch_Ant, 1);
        press(R.id.freqSearch_btn, "Success.");
        select(R.id.freqSearch_Ant, 5);
        // Antenna position 5 is refused with Parameter error.
        press(R.id.freqSearch_btn, "Parameter error.");
    }

    @Test
    public void sweepChartsTheStandingWaveOfEachPoint() throws Exception {
        open(0);
        select(R.id.freq_ant, 1);
        config.findViewById(R.id.freq_detection_btn).performClick();
        LineData data = ((LineChart) config.findViewById(R.id.lineChart)).getData();
        // Sixteen points; the test waits for the last series to fill and the button to return.
        await(() -> data.getDataSetByIndex(2).getEntryCount() == 16 && config.findViewById(R.id.freq_detection_btn).isEnabled());
        assertEquals(920.625f, data.getDataSetByIndex(1).getEntryForIndex(0).getX(), 0.001f);
        assertEquals(30f, data.getDataSetByIndex(1).getEntryForIndex(15).getY(), 0.001f);
        assertEquals(10f, data.getDataSetByIndex(2).getEntryForIndex(15).getY(), 0.001f);
        // Return loss is forward less reflected: 30 − 10 gives 20.
        assertEquals(20f, data.getDataSetByIndex(0).getEntryForIndex(7).getY(), 0.001f);
    }
}
