/*
 * Tests TestActivity's RF screen: the frequency sweep chart, carrier-wave send, detect and stop,
 * the GJB carrier, frequency point search and antenna detection against a threshold. Before each
 * test, open connects the reader rule and builds the activity. It then waits until the frequency
 * point spinner is filled and reads antenna 2's power setting into power. The expected forward and
 * reflected values below are derived from power and the rule's RL of 17.
 */
package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gg.reader.api.utils.FrequencyUtils;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class TestActivityTest extends ReaderScreenTestBase {
    // Forward power is the antenna's power setting, reflected that less the return loss RL.
    @Rule
    public ReaderTestSupport reader = new ReaderTestSupport("READER ANTENNAS=2 RL=17", "6C EPC=E2000017221101441890ABCD ANT=1");
    private TestActivity a;
    /**
     * Antenna 2's power from the reader's DicPower map. The tests pick freq_ant position 1 and
     * expect this value, so that position stands for antenna 2 here.
     */
    private float power;

    @Before
    public void open() {
        connect(reader);
        a = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The activity fills freq_point after setup; later setSelection calls on it rely on this
        // wait.
        await(() -> a.freq_point.getCount() > 0);
        // DicPower maps antenna number to power, so key 2 is antenna 2; the cast is unchecked.
        power = ((java.util.Map<Integer, Integer>) reader.reader().getSetting("Power").get("DicPower")).get(2);
    }

    /**
     * The assertions fix the series order: index 0 carries the return loss (17 here), 1 the
     * forward power and 2 the reflected power.
     */
    private LineDataSet series(int i) {
        return (LineDataSet) a.chart.getData().getDataSetByIndex(i);
    }

    @Test
    public void theSweepChartsEveryPointOfTheRegion() {
        // The sweep is expected to chart one entry per point of region index 0, with each point's
        // string parsed as its x value.
        List<String> points = FrequencyUtils.indexGetFre(0);
        a.freq_ant.setSelection(1);
        click(a.freq_detection_btn);
        // Waiting on both the entry count and the re-enabled button ensures the sweep has finished
        // before any entry is read.
        await(() -> series(2).getEntryCount() == points.size() && a.freq_detection_btn.isEnabled());
        int last = points.size() - 1;
        assertEquals(Float.parseFloat(points.get(last)), series(0).getEntryForIndex(last).getX(), 0.001);
        assertEquals(17f, series(0).getEntryForIndex(last).getY(), 0.001);
        assertEquals(power, series(1).getEntryForIndex(0).getY(), 0.001);
        // Reflected is forward less RL; with a power of 30 the expected y is 13.
        assertEquals(power - 17, series(2).getEntryForIndex(0).getY(), 0.001);
        // After a sweep, detection finds no carrier and reports it with a toast.
        clickForToast(a.findViewById(R.id.detection), "No carrier wave.");
    }

    @Test
    public void carrierShowsForwardAndReflectedUntilStopped() {
        a.freq_ant.setSelection(1);
        a.freq_point.setSelection(3);
        click(a.findViewById(R.id.standing_wave_send));
        await(() -> a.standing_wave_pre.getText().length() > 0);
        assertEquals(power + "", a.standing_wave_pre.getText().toString());
        assertEquals((power - 17) + "", a.standing_wave_suf.getText().toString());

        // Clearing the field lets the await below see only the value written by detection, not the
        // one left by the earlier send.
        a.standing_wave_pre.setText(null);
        click(a.findViewById(R.id.detection));
        await(() -> a.standing_wave_pre.getText().length() > 0);
        assertEquals(power + "", a.standing_wave_pre.getText().toString());

        clickForToast(a.findViewById(R.id.standing_wave_stop), "Stopped.");
        // Once stopped, detection again reports that there is no carrier.
        clickForToast(a.findViewById(R.id.detection), "No carrier wave.");
    }

    @Test
    public void gjbCarrierAtTheChosenPoint() {
        a.gjb_freq_point.setSelection(a.gjb_freq_point.getCount() - 1);
        click(a.findViewById(R.id.gjb_standing_wave_send));
        await(() -> a.standing_wave_suf.getText().length() > 0);
        clickForToast(a.findViewById(R.id.gjb_standing_wave_stop), "Stopped.");
    }

    @Test
    public void frequencyPointSearchOnTheChosenAntenna() {
        a.freqSearch_box.setChecked(true);
        a.freqSearch_Ant.setSelection(1);
        // With freqSearch_box ticked, the search on position 1 succeeds, while position 2 is
        // refused for this two-antenna reader rule.
        clickForToast(a.findViewById(R.id.freqSearch_btn), "Success.");
        a.freqSearch_Ant.setSelection(2);
        clickForToast(a.findViewById(R.id.freqSearch_btn), "Parameter error.");
    }

    @Test
    public void everyAntennaIsCheckedAgainstTheThreshold() {
        // A threshold of 15 is below the return loss of 17, so both antennas pass, each on its own
        // line followed by a newline.
        a.thresholdValue.setText("15");
        click(a.findViewById(R.id.antDetection_btn));
        await(() -> a.antDetectionResult.getText().length() > 0);
        assertEquals(a.getString(R.string.rftest_ant_ok, 1, "17.0") + "\n" + a.getString(R.string.rftest_ant_ok, 2, "17.0") + "\n",
                a.antDetectionResult.getText().toString());

        a.thresholdValue.setText("18");
        click(a.findViewById(R.id.antDetection_btn));
        await(() -> a.antDetectionResult.getText().length() > 0);
        // At 18 the threshold exceeds 17, so the result starts with antenna 1's failure line.
        assertTrue(a.antDetectionResult.getText().toString().startsWith(a.getString(R.string.rftest_ant_fail, 1, "17.0")));

        a.thresholdValue.setText("");
        // An empty threshold is refused with the hint toast and no detection is run.
        clickForToast(a.findViewById(R.id.antDetection_btn), a.getString(R.string.rftest_threshold_hint));
    }
}
