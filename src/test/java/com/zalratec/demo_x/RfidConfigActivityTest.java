package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gg.reader.api.protocol.gx.MsgBaseLogOnOff;
import com.gg.reader.api.protocol.gx.MsgBaseSetAutoDormancy;
import com.gg.reader.api.protocol.gx.MsgBaseSetBaseband;
import com.gg.reader.api.protocol.gx.MsgBaseSetFreqRange;
import com.gg.reader.api.protocol.gx.MsgBaseSetGJbBaseband;
import com.gg.reader.api.protocol.gx.MsgBaseSetGbBaseband;
import com.gg.reader.api.protocol.gx.MsgBaseSetPower;
import com.gg.reader.api.protocol.gx.MsgBaseSetResidenceTime;
import com.gg.reader.api.protocol.gx.MsgBaseSetTagLog;
import com.gg.reader.api.protocol.gx.ParamGbAntiCollision;
import com.gg.reader.api.protocol.gx.ParamGbBaseSpeed;

import org.junit.Test;

import java.util.Hashtable;
import java.util.Map;

/** A card-issuer reader (serial N21...) with 4 antennas: power positions above 27 are refused. */
public class RfidConfigActivityTest extends ConfigScreenTestBase {
    /**
     * The N21 serial is what the limit-27 test needs, and ANTENNAS=4 is why ant5 ends up disabled
     * and spinner5 stays at 0 in the tests below.
     */
    public RfidConfigActivityTest() {
        super("READER SN=N21000000001 ANTENNAS=4");
    }

    /**
     * Reads the per-antenna power map the reader holds. The int argument boxes to an Integer key,
     * and an antenna with no entry gives null.
     */
    private Object power(int antenna) {
        return ((Map<?, ?>) setting("Power", "DicPower")).get(antenna);
    }

    @Test
    public void baseband6cReadAndSet() {
        open(RfidConfigActivity.class);
        // Speed 0xb (11), Q 5, session 2 and inventory flag 1. The query should show speed 11 at
        // spinner position 9, while Q, session and flag show at positions equal to their values.
        send(new MsgBaseSetBaseband(), m -> {
            m.setBaseSpeed(0xb);
            m.setqValue(5);
            m.setSession(2);
            m.setInventoryFlag(1);
        });
        click(R.id.base_query);
        await(() -> pos(R.id.q) == 5);
        assertEquals(9, pos(R.id.base_Speed));
        assertEquals(2, pos(R.id.session));
        assertEquals(1, pos(R.id.inventory));
        // Speed position 12 is expected to reach the reader as 0xff (255), and Q position 3 as
        // qValue 3.
        pick(R.id.base_Speed, 12);
        pick(R.id.q, 3);
        click(R.id.base_config);
        awaitSetting("Baseband", "qValue", 3);
        assertEquals(0xff, setting("Baseband", "BaseSpeed"));
        awaitToast(R.string.set_success);
    }

    @Test
    public void frequencyRegionReadAndSet() {
        open(RfidConfigActivity.class);
        // Frequency region positions match indices one to one: index 3 shows at position 3, and
        // position 5 is sent as index 5.
        send(new MsgBaseSetFreqRange(), m -> m.setFreqRangeIndex(3));
        click(R.id.frequency_query);
        await(() -> pos(R.id.frequency) == 3);
        pick(R.id.frequency, 5);
        click(R.id.frequency_config);
        awaitSetting("FreqRange", "FreqRangeIndex", 5);
    }

    @Test
    public void autoDormancyReadAndSet() {
        open(RfidConfigActivity.class);
        send(new MsgBaseSetAutoDormancy(), m -> {
            m.setOnOff(1);
            m.setFreeTime(100);
        });
        click(R.id.auto_query);
        // The wait is on the idle time alone. The read-time field then shows 0, because the
        // message sets no read time.
        await(() -> text(R.id.auto_time).equals("100"));
        assertEquals(1, pos(R.id.auto_mode));
        assertEquals("0", text(R.id.auto_read_time));
        type(R.id.auto_time, "500");
        // The read-time box is ticked so the 200 typed next goes out with idle time 500, and the
        // test checks that both values reach the reader.
        tick(R.id.auto_read_time_box, true);
        type(R.id.auto_read_time, "200");
        click(R.id.auto_config);
        awaitSetting("AutoDormancy", "FreeTime", 500);
        assertEquals(200, setting("AutoDormancy", "ReadTime"));
    }

    @Test
    public void tagUploadFilterReadAndSet() {
        open(RfidConfigActivity.class);
        send(new MsgBaseSetTagLog(), m -> {
            m.setRepeatedTime(10);
            m.setRssiTV(50);
        });
        click(R.id.up_query);
        // Repeat time 10 and RSSI threshold 50 come back as plain text; only the threshold is
        // changed, to 60.
        await(() -> text(R.id.filter_time).equals("10"));
        assertEquals("50", text(R.id.rssi_value));
        type(R.id.rssi_value, "60");
        click(R.id.up_config);
        awaitSetting("TagLog", "RssiTV", 60);
    }

    /**
     * Builds the GB speed parameter shared by the GB and GJB baseband tests; the four ints go
     * straight to its setters in order.
     */
    private static ParamGbBaseSpeed speed(int tc, int ls, int rlf, int rlc) {
        ParamGbBaseSpeed s = new ParamGbBaseSpeed();
        s.setTc(tc);
        s.setLS(ls);
        s.setRLF(rlf);
        s.setRLC(rlc);
        return s;
    }

    private static ParamGbAntiCollision anti(int cin, int ccn) {
        ParamGbAntiCollision a = new ParamGbAntiCollision();
        a.setCIN(cin);
        a.setCCN(ccn);
        return a;
    }

    @Test
    public void gbBasebandReadAndSet() {
        open(RfidConfigActivity.class);
        send(new MsgBaseSetGbBaseband(), m -> {
            m.setParamGbBaseSpeed(speed(1, 2, 3, 1));
            m.setParamGbAntiCollision(anti(5, 6));
            m.setSession(1);
            m.setInventoryFlag(2);
        });
        click(R.id.base_gb_query);
        await(() -> text(R.id.gb_cin).equals("5"));
        // The message's speed (1, 2, 3, 1) is expected to select position 3 of base_gb_k, and
        // session 1 and flag 2 show at their own positions.
        assertEquals(3, pos(R.id.base_gb_k));
        assertEquals(1, pos(R.id.gb_session));
        assertEquals(2, pos(R.id.gb_inventory));
        pick(R.id.base_gb_Speed, 2);
        // The spaces around 7 check that the field is trimmed on config: the reader must end with
        // CCN 7, and speed position 2 with Tc 2.
        type(R.id.gb_ccn, " 7 ");
        click(R.id.base_gb_config);
        await(() -> ((ParamGbAntiCollision) setting("GbBaseband", "ParamGbAntiCollision")).getCCN() == 7);
        assertEquals(2, ((ParamGbBaseSpeed) setting("GbBaseband", "ParamGbBaseSpeed")).getTc());
    }

    @Test
    public void gjbBasebandReadAndSet() {
        open(RfidConfigActivity.class);
        send(new MsgBaseSetGJbBaseband(), m -> {
            m.setParamGbBaseSpeed(speed(0, 1, 2, 3));
            m.setParamGbAntiCollision(anti(2, 3));
            m.setInventoryFlag(1);
        });
        click(R.id.base_gjb_query);
        await(() -> text(R.id.gjb_ccn).equals("3"));
        // From speed (0, 1, 2, 3) the miller spinner is expected at position 3. Only CIN is
        // changed, to 9.
        assertEquals(3, pos(R.id.base_gjb_miller));
        assertEquals(1, pos(R.id.gjb_inventory));
        type(R.id.gjb_cin, "9");
        click(R.id.base_gjb_config);
        await(() -> ((ParamGbAntiCollision) setting("GJbBaseband", "ParamGbAntiCollision")).getCIN() == 9);
    }

    @Test
    public void residenceTimeReadAndSet() {
        open(RfidConfigActivity.class);
        send(new MsgBaseSetResidenceTime(), m -> {
            m.setAntResidenceTime(100);
            m.setFrqResidenceTime(200);
        });
        click(R.id.residenceTime_query);
        await(() -> text(R.id.freq_residence_time).equals("200"));
        assertEquals("100", text(R.id.ant_residence_time));
        type(R.id.ant_residence_time, "300");
        click(R.id.residenceTime_config);
        // The expected value is 300L, not 300, because a boxed Long never equals a boxed Integer.
        // This section also toasts the plain text Success. rather than set_success.
        awaitSetting("ResidenceTime", "AntResidenceTime", 300L);
        awaitToast("Success.");
    }

    @Test
    public void eventNotificationsReadAndSet() {
        open(RfidConfigActivity.class);
        send(new MsgBaseLogOnOff(), m -> {
            // Antenna switching and module temperature are on and antenna status is off. The boxes
            // follow those 1 and 0 values, and ticking the status box sends it as 1.
            m.setOperationType(1);
            m.setAntennaSwitching(1);
            m.setAntennaStatus(0);
            m.setModuleTemperature(1);
        });
        click(R.id.notify_query);
        await(() -> ticked(R.id.moduleTemperatureBox));
        assertTrue(ticked(R.id.antennaSwitchingBox));
        assertFalse(ticked(R.id.antennaStatusBox));
        tick(R.id.antennaStatusBox, true);
        click(R.id.notify_config);
        awaitSetting("LogOnOff", "AntennaStatus", 1);
    }

    @Test
    public void readAntennaPower() {
        open(RfidConfigActivity.class);
        // Only antennas 1 and 2 get a power. Their positions equal the power numbers (20, 25), and
        // antenna 3, absent from the map, is expected at position 30.
        Hashtable<Integer, Integer> table = new Hashtable<>();
        table.put(1, 20);
        table.put(2, 25);
        send(new MsgBaseSetPower(), m -> m.setDicPower(table));
        click(R.id.ant_query);
        await(() -> pos(R.id.spinner2) == 25);
        assertEquals(20, pos(R.id.spinner1));
        assertEquals(30, pos(R.id.spinner3));
    }

    @Test
    public void setAntennaPower() {
        open(RfidConfigActivity.class);
        // Only antenna 3 is ticked, so only its power becomes 12 while antenna 1 keeps 30 in the
        // reader. Power mode position 1 is sent as Mode 1.
        tick(R.id.ant3, true);
        pick(R.id.spinner3, 12);
        tick(R.id.power_mode_box, true);
        pick(R.id.power_mode_spinner, 1);
        click(R.id.ant_config);
        await(() -> power(3).equals(12));
        assertEquals(1, setting("Power", "Mode"));
        assertEquals(30, power(1));
        awaitToast(R.string.set_success);
    }

    @Test
    public void tickAllAntennas() {
        open(RfidConfigActivity.class);
        // The all-antennas box ticks ant1 to ant4 but not ant5, matching the four antennas of this
        // reader.
        click(R.id.allAntBox);
        await(() -> ticked(R.id.ant4));
        assertTrue(ticked(R.id.ant1));
        assertFalse(ticked(R.id.ant5));
    }

    @Test
    public void onePowerForAll() {
        open(RfidConfigActivity.class);
        // Waiting for ant5 to be disabled comes before the pick, so the 15 chosen for all reaches
        // spinners 1 to 4 while spinner5 stays 0.
        await(() -> !v(R.id.ant5).isEnabled());
        pick(R.id.spinnerAll, 15);
        await(() -> pos(R.id.spinner4) == 15);
        assertEquals(15, pos(R.id.spinner1));
        assertEquals(0, pos(R.id.spinner5));
    }

    @Test
    public void cardIssuerPowerAbove27IsRefused() {
        open(RfidConfigActivity.class);
        tick(R.id.ant1, true);
        // Position 28 is one above the limit. The screen toasts the refusal and antenna 1 still
        // reads 30, so no power was set.
        pick(R.id.spinner1, 28);
        click(R.id.ant_config);
        awaitToast("发卡器设备功率请勿超过27");
        assertEquals(30, power(1));
    }

    @Test
    public void anEmptyIdleTimeIsNotSent() {
        open(RfidConfigActivity.class);
        // An empty idle time ends in the bad-number toast, and the reader's FreeTime stays at 0.
        type(R.id.auto_time, "");
        click(R.id.auto_config);
        awaitBadNumber();
        assertEquals(0, setting("AutoDormancy", "FreeTime"));
    }
}
