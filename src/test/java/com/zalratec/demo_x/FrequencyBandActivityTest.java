/*
 * Tests FrequencyBandActivity through the ConfigScreenTestBase helpers: choosing a region, reading
 * and writing a channel list, and the quick-select buttons. Channel rows are FrequencyBandInfo
 * items whose check flag row() reads. The fre_band_selects text lists each checked index with its
 * frequency, for example [1-920.875].
 */
package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.gg.reader.api.protocol.gx.MsgBaseSetFrequency;
import com.zalratec.demo_x.entity.FrequencyBandInfo;

import org.junit.Test;

import java.util.Arrays;

public class FrequencyBandActivityTest extends ConfigScreenTestBase {

    private ListView list() {
        return v(R.id.lv);
    }

    private boolean row(int i) {
        return ((FrequencyBandInfo) list().getAdapter().getItem(i)).isCheck();
    }

    @Test
    public void setTheRegion() {
        open(FrequencyBandActivity.class);
        pick(R.id.frequency_band, 3);
        // Region index 3 must fill the list with 50 channels before the range is sent as
        // FreqRangeIndex 3.
        await(() -> list().getAdapter().getCount() == 50);
        click(R.id.frequency_range_config);
        awaitSetting("FreqRange", "FreqRangeIndex", 3);
        awaitToast(R.string.set_success);
    }

    @Test
    public void readTheChannels() {
        open(FrequencyBandActivity.class);
        // The reader is given channels 1 and 3 in manual mode. The query must replace the local
        // state: the switch goes back to 0, row 2 is unchecked even though it was just clicked,
        // and row 3 is checked.
        send(new MsgBaseSetFrequency(), m -> {
            m.setAutomatically(false);
            m.setListFreqCursor(Arrays.asList(1, 3));
        });
        pick(R.id.fre_band_switch, 1);
        list().getChildAt(2).performClick();
        click(R.id.fre_band_query);
        // Each channel is 0.25 above the previous one: index 1 gives 920.875 and index 3 gives
        // 921.375.
        await(() -> text(R.id.fre_band_selects).equals("[1-920.875],[3-921.375]"));
        assertEquals(0, pos(R.id.fre_band_switch));
        assertTrue(row(3));
        assertFalse(row(2));
    }

    @Test
    public void setTheChannels() {
        open(FrequencyBandActivity.class);
        // Clicking rows 0 and 2 must send the cursor list [0, 2] with Automatically set to false.
        list().getChildAt(0).performClick();
        list().getChildAt(2).performClick();
        click(R.id.fre_band_config);
        awaitSetting("Frequency", "ListFreqCursor", Arrays.asList(0, 2));
        assertEquals(false, setting("Frequency", "Automatically"));
    }

    @Test
    public void pickChannelsQuickly() {
        open(FrequencyBandActivity.class);
        // right_right_move ends the selection at channel 15, since 920.875 + 14 × 0.25 = 924.375.
        // left_left_move then leaves nothing checked, and right_move with nothing selected is
        // refused.
        click(R.id.right_right_move);
        assertTrue(text(R.id.fre_band_selects).endsWith(",[15-924.375]"));
        assertTrue(row(15));
        click(R.id.left_left_move);
        assertEquals("", text(R.id.fre_band_selects));
        assertFalse(row(0));
        click(R.id.right_move);
        awaitToast(R.string.not_select_child);
    }
}
