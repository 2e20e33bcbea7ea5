/*
 * Sets up the reader's EAS alarm with send, opens the screen and queries it, checking that each
 * field shows what was stored: the switch, area, start, content, and the success and failure
 * outputs with their keep times. It then edits the content, the mask and one success output and
 * checks the stored group. A second test shows that a mask and content of different lengths are
 * refused with a hint, leaving the stored content empty as the reader starts.
 */
package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gg.reader.api.protocol.gx.ActionParamFail;
import com.gg.reader.api.protocol.gx.ActionParamSuccess;
import com.gg.reader.api.protocol.gx.MsgAppSetEasAlarm;

import org.junit.Test;

public class EasActivityTest extends ConfigScreenTestBase {

    @Test
    public void easAlarmReadAndSet() {
        ActionParamSuccess ok = new ActionParamSuccess();
        ok.setGpo1(1);
        ok.setKeepTime(3);
        // The success action drives GPO1 at level 1 for 3, and the failure action drives GPO2 at
        // level 0 for 5.
        ActionParamFail bad = new ActionParamFail();
        bad.setGpo2(0);
        bad.setKeepTime(5);
        send(new MsgAppSetEasAlarm(), m -> {
            m.setAlarmSwitch(1);
            m.setFilterData(2);
            m.setStart(4);
            m.setHexContent("AB12");
            m.setHexMask("FFFF");
            m.setSuccess(ok);
            m.setFail(bad);
        });
        open(EasActivity.class);
        click(R.id.eas_query);
        await(() -> text(R.id.eas_content).equals("AB12"));
        assertEquals(1, pos(R.id.eas_switch));
        assertEquals(2, pos(R.id.eas_area));
        assertEquals("4", text(R.id.eas_start));
        assertTrue(ticked(R.id.eas_suc_c1));
        // The success GPO1 row is ticked and its spinner position equals the level, 1.
        assertEquals(1, pos(R.id.eas_suc_s1));
        assertFalse(v(R.id.eas_fail_c1).isEnabled());
        assertTrue(ticked(R.id.eas_fail_c2));
        assertEquals("5", text(R.id.eas_fail_keepTime));

        type(R.id.eas_content, "CC");
        type(R.id.eas_mask, "F0");
        // Ticking GPO3 with level 1 on success shows up as gpo3 = 1 in the stored success action.
        tick(R.id.eas_suc_c3, true);
        pick(R.id.eas_suc_s3, 1);
        click(R.id.eas_config);
        awaitSetting("EasAlarm", "HexContent", "CC");
        assertEquals("F0", setting("EasAlarm", "HexMask"));
        assertEquals(1, ((ActionParamSuccess) setting("EasAlarm", "Success")).getGpo3());
        awaitToast(R.string.set_success);
    }

    @Test
    public void maskAndContentOfDifferentLengthAreRefused() {
        open(EasActivity.class);
        type(R.id.eas_start, "0");
        type(R.id.eas_content, "CC");
        // Content "CC" is two hex digits and mask "F" is one, so the lengths differ and the screen
        // shows its hint instead of sending.
        type(R.id.eas_mask, "F");
        click(R.id.eas_config);
        awaitToast(R.string.eas_config_hint);
        assertEquals("", setting("EasAlarm", "HexContent"));
    }
}
