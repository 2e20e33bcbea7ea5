package com.zalratec.demo_x.read_write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalratec.demo_x.R;
import com.zalratec.demo_x.read_write.adapter.NewRecycleViewAdapter;
import com.zalratec.demo_x.util.ChipType;
import com.zalratec.demo_x.util.MMkvUtils;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.gg.reader.api.utils.HexUtils;

/** The inventory and setting tabs of ReadAndWriteActivity against the reader stand-in. */
public class NewInventoryFragmentTest extends RwTestBase {

    static Activity start() {
        return start(ReadAndWriteActivity.class);
    }

    /**
     * Switching tabs goes through the bottom navigation. idle lets the fragment change finish
     * before its views are looked up.
     */
    static void tab(Activity a, int item) {
        ((BottomNavigationView) a.findViewById(R.id.read_and_write_nav_view)).setSelectedItemId(item);
        idle();
    }

    /** Picks the protocol, ticks the given boxes on the setting tab, then reads once. */
    static String readOnce(Activity a, int protocol, int... boxes) {
        // new_read_single sets single-read mode, so pressing read stops by itself. The wait below
        // then ends once read is enabled again and at least one tag is counted.
        click(a, protocol);
        click(a, R.id.new_read_single);
        tab(a, R.id.navigation_setting);
        // Each box is a click, so it toggles: ticking a box already ticked in an earlier call
        // within the same test would clear it.
        for (int box : boxes) {
            click(a, box);
        }
        tab(a, R.id.navigation_inventory);
        click(a, R.id.read);
        await(() -> a.findViewById(R.id.read).isEnabled() && !text(a, R.id.tagCount).equals("0"));
        return shown(a.findViewById(R.id.recycle));
    }

    @Test
    public void inventoryOfEachProtocolAppliesItsSettings() {
        Activity a = start();
        String rows = readOnce(a, R.id.new_read_c, R.id.new_6c_set_tid_box, R.id.new_6c_set_user_box, R.id.new_6c_set_rssi_box);
        // With TID, user and RSSI ticked, the 6C row carries those columns. The trailing empty
        // cells are columns this read left blank.
        assertEquals("1|6C|" + EPC1 + "|" + TID1 + "|11223344|60|1|1||||", rows);
        assertEquals("1", text(a, R.id.tagCount));
        // Each later protocol ticks only its own boxes, and only the start of its row is checked.
        rows = readOnce(a, R.id.new_read_b, R.id.new_6b_set_user_box);
        assertTrue(rows, rows.startsWith("1|6B||" + TID6B + "|001122334455667788|"));
        rows = readOnce(a, R.id.new_read_gb, R.id.new_gb_set_tid_box);
        assertTrue(rows, rows.startsWith("1|GB|" + GB_EPC + "|A10000000000000000000001|"));
        rows = readOnce(a, R.id.new_read_gjb);
        assertTrue(rows, rows.startsWith("1|GJB|" + GJB_EPC + "|"));
        rows = readOnce(a, R.id.new_read_tl);
        assertTrue(rows, rows.startsWith("1|TL|" + TL_EPC + "|C100000000000001|"));
    }

    @Test
    public void sensorAndAuthenticationColumnsShowTheTagsAnswers() throws Exception {
        Activity a = start();
        String rows = readOnce(a, R.id.new_read_c, R.id.new_6c_set_ltu31_box, R.id.new_6c_set_epc2v2_box);
        // Cells 3 and 4 are the challenge and the tag's answer. The answer must equal AES/ECB of
        // the challenge under KEY1, after Arrays.copyOf pads or cuts the challenge to 16 bytes.
        // Cell 5 is the sensor reading.
        String[] cells = rows.split("\\|");
        assertEquals(EPC1, cells[2]);
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(HexUtils.hexString2Bytes(KEY1), "AES"));
        byte[] challenge = HexUtils.hexString2Bytes(cells[3]);
        assertEquals(HexUtils.bytes2HexString(aes.doFinal(java.util.Arrays.copyOf(challenge, 16))), cells[4]);
        assertEquals("25.31°", cells[5]);
        String head = shown((android.view.View) a.findViewById(R.id.index_title).getParent());
        // split with limit -1 keeps trailing empty cells. Subtracting one drops the cell after the
        // row's last separator, so the header and the single row must agree on column count.
        assertEquals(head, head.split("\\|").length, rows.split("\\|", -1).length - 1);
    }

    @Test
    public void rowsNameTheChipModelAndPadTheILianFraction() {
        assertEquals("Impinj-Monza4D", ChipType.getType(TID1));
        // These static helpers are checked directly. An input shorter than four hex digits, such
        // as "46", yields "#".
        assertEquals("25.01℃", NewRecycleViewAdapter.computedILian("4605"));
        assertEquals("-2.50℃", NewRecycleViewAdapter.computedILian("2A80"));
        assertEquals("#", NewRecycleViewAdapter.computedILian("46"));
    }

    @Test
    public void continuousInventoryCountsLiveOnTheChosenAntennasAndStops() throws InterruptedException {
        Activity a = start();
        click(a, R.id.fab_ant);
        Dialog ants = ShadowDialog.getLatestDialog();
        ((CheckBox) ants.findViewById(R.id.ant2)).setChecked(true);
        ants.dismiss();
        click(a, R.id.read);
        // Continuous reading counts every sighting, so readCount reaches 6 while only 2 distinct
        // tags are listed. read stays disabled until stop.
        await(() -> Integer.parseInt(text(a, R.id.readCount)) >= 6);
        assertEquals("2", text(a, R.id.tagCount));
        assertFalse(a.findViewById(R.id.read).isEnabled());
        assertTrue(MMkvUtils.decodeString("pre_ant", "").startsWith("1100"));
        assertTrue(shown(a.findViewById(R.id.recycle)).contains("E20000000000000000000002"));
        click(a, R.id.stop);
        await(() -> a.findViewById(R.id.read).isEnabled());
        assertFalse(reader.reader().isInventoryRunning());
        // After stop the timer must freeze: timeCount is unchanged after 100 ms and a looper
        // flush.
        String time = text(a, R.id.timeCount);
        Thread.sleep(100);
        idle();
        assertEquals(time, text(a, R.id.timeCount));
    }

    @Test
    public void clearEmptiesTheListAndCounters() {
        Activity a = start();
        readOnce(a, R.id.new_read_c);
        click(a, R.id.clean);
        assertEquals("", shown(a.findViewById(R.id.recycle)));
        // Clearing resets all four counters to zero with their units, besides emptying the list.
        assertEquals("0|0|0 (ms)|0 (t/s)|", text(a, R.id.tagCount) + "|" + text(a, R.id.readCount) + "|"
                + text(a, R.id.timeCount) + "|" + text(a, R.id.speed) + "|");
    }

    @Test
    public void exportWritesTheRowsToTheChosenFile() throws Exception {
        Activity a = start();
        click(a, R.id.exportExcel);
        // With nothing read, export only toasts "No Data" and starts no picker.
        assertEquals("No Data", toast());
        readOnce(a, R.id.new_read_c);
        click(a, R.id.exportExcel);
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        assertTrue(picker.getStringExtra(Intent.EXTRA_TITLE).matches("Tag_.*\\.xls"));
        File file = File.createTempFile("tags", ".xls");
        // Returning the picker result with a temp file's URI makes the activity write the workbook
        // there. The assertion reads the EPC from sheet row 1, cell 2.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(file))) {
            assertEquals(EPC1, book.getSheetAt(0).getRow(1).getCell(2).getStringCellValue());
        }
        file.delete();
    }
}
