package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gg.reader.api.protocol.gx.MsgBaseSetBaseband;
import com.gg.reader.api.protocol.gx.ParamEpcFilter;
import com.gg.reader.api.utils.MultiFilterUtils;
import com.zalratec.demo_x.util.DataRepository;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.MMkvUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** LED tags with their EPC rules, temperature tags, the southern-network test and the packet-loss test. */
public class TagScreensTest extends ReaderScreenTest {
    /**
     * EPC1 and EPC2 begin with E2000000 and EPC3 does not, which splits the tags under the
     * lighting match rule.
     */
    private static final String EPC1 = "E20000000000000000000001";
    private static final String EPC2 = "E20000000000000000000002";
    private static final String EPC3 = "300000000000000000000003";

    /**
     * Lays the list out through row, then reads one TextView of that row as a string.
     */
    private static String rowText(androidx.recyclerview.widget.RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private LightingActivity lightAndStop() throws Exception {
        LightingActivity a = open(LightingActivity.class);
        // Area position 1 with content E2000000 matches EPC1 and EPC2 only, so the run waits for
        // exactly two tags and the stop label.
        a.match_read_area.setSelection(1);
        a.match_read_content.setText("E2000000");
        click(a, R.id.inventory_btn);
        await(() -> text(a, R.id.inventory_btn).equals(a.getString(R.string.stop_btn)) && a.tagList.size() == 2);
        // Importing rules while inventory runs gives the hint toast; the rules test imports again
        // after the stop and gets the rule screen.
        a.toolbar.getMenu().performIdentifierAction(R.id.multi_import, 0);
        assertTrue(toastIs(a.getString(R.string.multi_rule_hint1)));
        click(a, R.id.inventory_btn);
        // The wait is for the read label to come back, so callers get a screen whose inventory is
        // over.
        await(() -> text(a, R.id.inventory_btn).equals(a.getString(R.string.read_btn)));
        return a;
    }

    @Test
    public void lightingLightsTheMatchingLedTagsAndCopiesAnEpc() throws Exception {
        LightingActivity a = lightAndStop();
        assertEquals("2", text(a, R.id.tagTotal));
        assertEquals(EPC1, rowText(a.read_listView, 0, R.id.tag_epc));
        assertTrue(reader.reader().findTag(EPC1).getLitCount() > 0);
        assertEquals(0, reader.reader().findTag(EPC2).getLitCount());
        assertFalse(reader.reader().isInventoryRunning());
        // Long-clicking row 1 opens a dialog whose positive button copies EPC2 to the clipboard
        // and toasts it.
        row(a.read_listView, 1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
        assertEquals(EPC2, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(toastIs(EPC2));
        // Clean empties both the total counter and the list adapter.
        click(a, R.id.inventory_clean);
        assertEquals("0", text(a, R.id.tagTotal));
        assertEquals(0, a.read_listView.getAdapter().getItemCount());
    }

    @Test
    public void rulesFromTheLitTagsAreSentToTheReaderAndCleared() throws Exception {
        LightingActivity lighting = lightAndStop();
        // The reader is seeded with one EPC3 filter (area 1, bit start 32, length 96), so the rule
        // screen opens with the list read back from it as EPC3 alone.
        MultiFilterUtils.set(GlobalClient.getClient(), Collections.singletonList(new ParamEpcFilter(1, 32, 96, EPC3)));
        lighting.toolbar.getMenu().performIdentifierAction(R.id.multi_import, 0);
        // The menu action only records the intent under Robolectric, so the test builds
        // MultiRuleActivity from that intent itself.
        Intent next = shadowOf(lighting).getNextStartedActivity();
        MultiRuleActivity a = Robolectric.buildActivity(MultiRuleActivity.class, next).setup().get();
        await(() -> a.epcList.equals(Collections.singletonList(EPC3)));
        // Add-all appends the two lit EPCs after the one from the reader. Deleting row 0 then
        // drops EPC3.
        click(a, R.id.multi_rule_addAll);
        assertEquals(Arrays.asList(EPC3, EPC1, EPC2), a.epcList);
        row(a.multi_rule_listView, 0).findViewById(R.id.multi_rule_item_del).performClick();
        assertEquals(Arrays.asList(EPC1, EPC2), a.epcList);
        click(a, R.id.multi_rule_import);
        await(() -> toastIs("success"));
        List<String> onReader = new ArrayList<>();
        // Each filter is flattened to EPC/area/bit start/bit length. Its 96 bits are the 24 hex
        // digits of an EPC at 4 bits a digit.
        for (ParamEpcFilter f : reader.reader().getMultiFilters()) {
            onReader.add(f.getHexData() + "/" + f.getArea() + "/" + f.getBitStart() + "/" + f.getBitLength());
        }
        assertEquals(Arrays.asList(EPC1 + "/1/32/96", EPC2 + "/1/32/96"), onReader);
        // Clean empties the screen's list at once, and the reader's filters are awaited until they
        // are empty too.
        click(a, R.id.multi_rule_clean);
        assertTrue(a.epcList.isEmpty());
        await(() -> reader.reader().getMultiFilters().isEmpty());
    }

    @Test
    public void ruleInputChecks() throws Exception {
        // An empty shared list gives add-all and import nothing, hence both No Data toasts. An
        // empty EPC adds nothing, and a repeated EPC is kept once.
        DataRepository.getInstance().setSharedList(new ArrayList<>());
        MultiRuleActivity a = open(MultiRuleActivity.class);
        click(a, R.id.multi_rule_addAll);
        assertTrue(toastIs("No Data"));
        click(a, R.id.multi_rule_import);
        assertTrue(toastIs("No Data"));
        a.multi_rule_epc.setText("");
        click(a, R.id.multi_rule_add);
        assertTrue(a.epcList.isEmpty());
        a.multi_rule_epc.setText(EPC1);
        click(a, R.id.multi_rule_add);
        click(a, R.id.multi_rule_add);
        assertEquals(Collections.singletonList(EPC1), a.epcList);
    }

    @Test
    public void temperatureTagsShowTheirSensorReading() throws Exception {
        // Session 2 is put on the reader first, so the later check of 0 shows that the temperature
        // screen's inventory set it back.
        MsgBaseSetBaseband session = new MsgBaseSetBaseband();
        session.setSession(2);
        GlobalClient.getClient().sendSynMsg(session);
        TemperatureActivity a = open(TemperatureActivity.class);
        // Ticking one chip-type box unticks the other, so the two act as a pair.
        click(a, R.id.set_fm13d_box);
        assertFalse(a.set_ltu31_box.isChecked());
        click(a, R.id.set_ltu31_box);
        assertFalse(a.set_fm13d_box.isChecked());
        click(a, R.id.inventory_btn);
        await(() -> a.tagList.size() == 3 && text(a, R.id.inventory_btn).equals(a.getString(R.string.stop_btn)));
        assertEquals(EPC1 + "  25.31°", rowText(a.read_listView, 0, R.id.tag_epc));
        assertEquals(0, reader.reader().getSetting("Baseband").get("Session"));
        click(a, R.id.inventory_btn);
        await(() -> text(a, R.id.inventory_btn).equals(a.getString(R.string.read_btn)));
        assertFalse(reader.reader().isInventoryRunning());
    }

    @Test
    public void southernNetworkTestListsTidAndUserData() throws Exception {
        SouthernNetworkTestActivity a = open(SouthernNetworkTestActivity.class);
        // User length 2 reads 8 hex digits (12345678), so each unit of length is 4 hex digits.
        // Rows come only from the two tags that carry USER data and are sorted before the check.
        a.southern_network_test_user_box.setChecked(true);
        a.southern_network_test_user_len.setText("2");
        click(a, R.id.test_start_btn);
        assertEquals(a.getString(R.string.test_stop), text(a, R.id.test_start_btn));
        await(() -> a.tagList.size() == 2);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            rows.add(rowText(a.recyclerView, i, R.id.southern_network_test_item_tid) + " " + rowText(a.recyclerView, i, R.id.southern_network_test_item_userdata));
        }
        Collections.sort(rows);
        assertEquals(Arrays.asList("E2801100200000000000000000000001 12345678", "E2801100200000000000000000000002 ABCD0000"), rows);
        click(a, R.id.test_start_btn);
        assertEquals(a.getString(R.string.test_start), text(a, R.id.test_start_btn));
        assertFalse(reader.reader().isInventoryRunning());
    }

    @Test
    public void packetLossTestCountsEveryAnswer() throws Exception {
        PacketLossTestActivity a = open(PacketLossTestActivity.class);
        a.test_count_edit.setText("3");
        a.test_carrierWave_box.setChecked(true);
        // Three rounds with the carrier box give 6 answers, two a round, and 0 failures make 100%.
        // The count 3 is also saved under packet_loss_test_count_edit.
        click(a, R.id.test_start_btn);
        await(() -> a.test_start_btn.isEnabled() && text(a, R.id.packet_loss_success).equals("6"));
        assertEquals("0", text(a, R.id.packet_loss_failed));
        assertEquals("100%", text(a, R.id.success_rate));
        assertEquals("3", MMkvUtils.decodeString("packet_loss_test_count_edit", ""));
        List<String> log = new ArrayList<>();
        for (PacketLossTestActivity.LogItem item : a.logList) {
            log.add(item.getIndex() + " " + item.getMsg());
        }
        Collections.sort(log);
        // The log holds one index-0 carrier entry, then per round the base version 2.3.4 and the
        // serial. It is sorted so that order within a round does not matter.
        assertEquals(Arrays.asList("0 " + a.getString(R.string.pl_carrier), "1 2.3.4", "1 N21A000000001",
                "2 2.3.4", "2 N21A000000001", "3 2.3.4", "3 N21A000000001"), log);
    }

    @Test
    public void packetLossTestStopsWhenAsked() throws Exception {
        PacketLossTestActivity a = open(PacketLossTestActivity.class);
        a.test_count_edit.setText("1000");
        a.test_interval_edit.setText("20");
        click(a, R.id.test_start_btn);
        // Stop is clicked once the first answer counts. Two readings 200 ms apart must match, and
        // the count must stay under 2000, which is two answers for each of the 1000 rounds asked
        // for.
        await(() -> !text(a, R.id.packet_loss_success).equals("0"));
        click(a, R.id.test_stop_btn);
        Thread.sleep(200);
        frame();
        String stopped = text(a, R.id.packet_loss_success);
        Thread.sleep(200);
        frame();
        assertEquals(stopped, text(a, R.id.packet_loss_success));
        assertTrue(Integer.parseInt(stopped) < 2000);
    }

    @Test
    public void packetLossTestToastsABadInterval() throws Exception {
        PacketLossTestActivity a = open(PacketLossTestActivity.class);
        a.test_count_edit.setText("2");
        // An interval of x toasts the number-parse message, yet the run still completes: 2 rounds
        // give 4 answers.
        a.test_interval_edit.setText("x");
        click(a, R.id.test_start_btn);
        await(() -> a.test_start_btn.isEnabled() && text(a, R.id.packet_loss_success).equals("4"));
        assertTrue(toastIs("For input string: \"x\""));
    }
}
