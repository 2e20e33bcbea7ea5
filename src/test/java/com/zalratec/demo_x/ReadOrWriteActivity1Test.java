/*
 * Exercises ReadOrWriteActivity1 and DialogCusActivity against a test reader that holds one tag of
 * each protocol, plus a second 6C tag on antenna 2. start() builds the screen and waits for the
 * antenna dialog it opens. readOnce() and stop() drive a read, and cell() reads the result rows.
 * The tests cover single and continuous reads, stop-after-count, antenna and column choices kept
 * in MMKV, custom and hybrid reads, writes, and lock and kill. They also cover export to a
 * spreadsheet and refusals when there is no tag or no row. Later tests check the tag's banks
 * directly through findTag().
 */
package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.demo_x.util.MMkvUtils;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import standin.reader.Tag;

/** ReadOrWriteActivity1 and DialogCusActivity against the reader stand-in (JOBS.md, both screens). */
public class ReadOrWriteActivity1Test extends ReaderScreenTestBase {
    /**
     * TID1 is 24 hex characters, the same length that the 6-word TID read in the custom-read test
     * returns.
     */
    static final String EPC1 = "E20000000000000000000001", TID1 = "E2801100200000000000AAAA";
    /**
     * The first tag's user bank is 512 hex characters. Its access and kill passwords are the ones
     * the tag-operations test types in.
     */
    @Rule
    public ReaderTestSupport reader = new ReaderTestSupport(
            "6C EPC=" + EPC1 + " TID=" + TID1 + " USER=" + "0".repeat(508) + "4680 ACCESS=11112222 KILL=33334444 ANT=1,2",
            "6C EPC=E20000000000000000000002 ANT=2",
            "6B TID=E004010012345678 USER=0011223344556677 ANT=1",
            "GB EPC=B0000000000000000000000B TID=B1 ANT=1",
            "GJB EPC=C0000000000000000000000C TID=C1 ANT=1",
            "TL EPC=D0000000000000000000000D TID=D1 ANT=1");
    private ReadOrWriteActivity1 a;

    @Before
    public void link() {
        // Links to the reader before every test, while each test builds its own screen through
        // start().
        connect(reader);
    }

    private <T extends View> T view(int id) {
        return a.findViewById(id);
    }

    private String text(int id) {
        return text(a, id);
    }

    /** The screen, once the antenna dialog it opens has the reader's antenna count. */
    private ReadOrWriteActivity1 start() {
        a = Robolectric.buildActivity(ReadOrWriteActivity1.class).setup().get();
        // The reader's antenna count keeps antennas 1 to 4 enabled, as asserted below, and
        // disables antenna 5. Waiting on antenna 5 therefore shows the count has been applied.
        await(() -> !latest().findViewById(R.id.ant5).isEnabled());
        return a;
    }

    /**
     * Returns the most recently shown dialog, which is the antenna dialog right after start() and
     * otherwise the last one opened.
     */
    static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /** Reads with the given protocol until the tags show and the reader is done, then stops. */
    private void readOnce(int protocol, String tags) {
        click(view(protocol));
        click(view(R.id.read));
        // In single mode it also waits until the reader has finished on its own. In continuous
        // mode the tag count alone is enough, and stop() ends the read.
        await(() -> text(R.id.tagCount).equals(tags) && (!((CompoundButton) view(R.id.single)).isChecked() || !reader.reader().isInventoryRunning()));
        stop();
    }

    private void stop() {
        click(view(R.id.stop));
        // Waits until Read is enabled again and the reader is idle, then idle() flushes the
        // remaining main-thread work.
        await(() -> view(R.id.read).isEnabled() && !reader.reader().isInventoryRunning());
        idle();
    }

    private TextView cell(int row, int col) {
        RecyclerView rv = view(R.id.recycle);
        // A row's view holder exists only after the row is scrolled into view and laid out, which
        // is why scrollToPosition and frame() come first.
        rv.scrollToPosition(row);
        frame();
        // Column 1 holds the protocol, column 2 the EPC and column 3 the extra column chosen in
        // the drawer.
        return (TextView) ((ViewGroup) rv.findViewHolderForAdapterPosition(row).itemView).getChildAt(col);
    }

    static View ok() {
        return ((AlertDialog) latest()).getButton(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void inventoryOfEachProtocolGivesOneRowWithItsAntennaCount() {
        start();
        // Single mode makes each read end by itself. data_ant1 adds column 3, which must equal the
        // read count.
        click(view(R.id.single));
        click(view(R.id.data_ant1));
        // The 6B tag has no EPC, so its EPC cell is expected to be empty.
        String[][] expect = {{"6C", EPC1}, {"6B", ""}, {"GB", "B0000000000000000000000B"}, {"GJB", "C0000000000000000000000C"},
                {"TL", "D0000000000000000000000D"}};
        int[] radios = {R.id.c, R.id.b, R.id.gb, R.id.gjb, R.id.tl};
        for (int i = 0; i < radios.length; i++) {
            // Only antenna 1 is active, so each protocol finds its single tag on that antenna.
            readOnce(radios[i], "1");
            assertEquals(expect[i][0], cell(0, 1).getText().toString());
            assertEquals(expect[i][1], cell(0, 2).getText().toString());
            assertFalse(text(R.id.readCount).equals("0"));
            assertEquals(expect[i][0], text(R.id.readCount), cell(0, 3).getText().toString());
        }
    }

    @Test
    public void continuousReadMergesRowsUntilStopThenClearEmpties() {
        start();
        click(view(R.id.read));
        // Only EPC1 is on antenna 1, so three or more reads must merge into one row.
        await(() -> Integer.parseInt(text(R.id.readCount)) >= 3);
        assertEquals("1", text(R.id.tagCount));
        assertTrue(text(R.id.timeCount).endsWith("(ms)"));
        // Pressing Read while a read is running only shows the read_card_being toast.
        click(view(R.id.read));
        assertEquals(a.getString(R.string.read_card_being), ShadowToast.getTextOfLatestToast());
        stop();
        click(view(R.id.clean));
        assertEquals("0", text(R.id.tagCount));
        assertEquals(0, ((RecyclerView) view(R.id.recycle)).getAdapter().getItemCount());
    }

    @Test
    public void stopAfterEndsAContinuousReadAtTheCount() {
        start();
        // The default stop count is 200, and it is lowered to 20 so the read ends quickly.
        assertEquals("200", text(R.id.stop_count_edit));
        ((EditText) view(R.id.stop_count_edit)).setText("20");
        click(view(R.id.stop_count_check));
        click(view(R.id.read));
        // The read is expected to end by itself once 20 reads are counted, with no Stop pressed.
        await(() -> Integer.parseInt(text(R.id.readCount)) >= 20 && view(R.id.read).isEnabled() && !reader.reader().isInventoryRunning());
    }

    @Test
    public void chosenAntennasAreCappedToTheReaderAndKept() {
        start();
        Dialog ants = latest();
        assertTrue(((CheckBox) ants.findViewById(R.id.ant1)).isChecked());
        assertTrue(ants.findViewById(R.id.ant4).isEnabled());
        // Checking antenna 2 and unchecking antenna 1 leaves only antenna 2. That reaches EPC1,
        // which is on antennas 1 and 2, and the second 6C tag, so two tags are read.
        click(ants.findViewById(R.id.ant2));
        click(ants.findViewById(R.id.ant1));
        readOnce(R.id.c, "2");
        // pre_ant keeps one character per antenna, so "0100" at the start means only antenna 2 is
        // on.
        assertTrue(MMkvUtils.decodeString("pre_ant", "").startsWith("0100"));
        // A new screen restores the saved antenna choice into the dialog.
        start();
        assertTrue(((CheckBox) latest().findViewById(R.id.ant2)).isChecked());
        assertFalse(((CheckBox) latest().findViewById(R.id.ant1)).isChecked());
    }

    @Test
    public void columnChosenInTheDrawerShowsAndIsKeptAcrossStarts() {
        start();
        click(view(R.id.drawerBtn));
        // The Rssi column becomes the fourth header child, at index 3, after the three fixed
        // columns.
        click(view(R.id.data_Rssi));
        ViewGroup header = view(R.id.title_viewGroup);
        assertEquals("Rssi", ((TextView) header.getChildAt(3)).getText().toString());
        readOnce(R.id.c, "1");
        // The test reader reports an RSSI of 60 for the tag.
        assertEquals("60", cell(0, 3).getText().toString());
        start();
        assertTrue(((CheckBox) view(R.id.data_Rssi)).isChecked());
        // After a restart the saved column choice brings back the same four header children.
        assertEquals(4, ((ViewGroup) view(R.id.title_viewGroup)).getChildCount());
    }

    @Test
    public void customInventoryReadsTheChosenBanksAndKeepsItsValues() {
        start();
        click(view(R.id.data_TID));
        click(view(R.id.cus_read));
        Dialog d = latest();
        click(d.findViewById(R.id.read_tid_true));
        ((EditText) d.findViewById(R.id.cus_read_tid_len)).setText("6");
        click(ok());
        await(() -> text(R.id.tagCount).equals("1"));
        stop();
        assertEquals(TID1, cell(0, 3).getText().toString());
        click(view(R.id.cus_read));
        // Reopening the custom-read dialog shows the TID option still ticked.
        assertTrue(((CheckBox) latest().findViewById(R.id.read_tid_true)).isChecked());
    }

    @Test
    public void hybridInventoryReadsEveryTickedProtocolWithoutItsSubOptions() {
        start();
        // The hybrid option makes the hybrid_read button visible, and that button opens the
        // protocol dialog.
        click(view(R.id.data_hybrid));
        assertEquals(View.VISIBLE, view(R.id.hybrid_read).getVisibility());
        click(view(R.id.hybrid_read));
        Dialog d = latest();
        for (int id : new int[]{R.id.hybrid_read_6c, R.id.hybrid_read_6b, R.id.hybrid_read_gb, R.id.hybrid_read_gjb}) {
            click(d.findViewById(id));
        }
        click(ok());
        // On antenna 1 the 6C, 6B, GB and GJB tags are read while TL is left unticked, giving four
        // rows in the checked protocol order.
        await(() -> text(R.id.tagCount).equals("4"));
        stop();
        String[] protocols = {"6C", "6B", "GB", "GJB"};
        for (int i = 0; i < protocols.length; i++) {
            assertEquals(protocols[i], cell(i, 1).getText().toString());
        }
    }

    /** Reads once and selects the first row. */
    private void selectFirstTag() {
        // Builds the screen, reads the single 6C tag on antenna 1 and clicks its row.
        start();
        readOnce(R.id.c, "1");
        click(((RecyclerView) view(R.id.recycle)).getChildAt(0));
    }

    @Test
    public void writeEpcOfTheSelectedTagReachesTheReader() {
        selectFirstTag();
        click(view(R.id.fab_epc));
        // The write dialog opens with the selected tag's EPC filled in.
        assertEquals(EPC1, ((EditText) latest().findViewById(R.id.w_epc)).getText().toString());
        click(ok());
        // Confirming with an empty value is refused with "Not Null", and the same dialog stays as
        // the latest one.
        assertEquals("Not Null", ShadowToast.getTextOfLatestToast());
        ((EditText) latest().findViewById(R.id.w_value)).setText("E200000000000000000000FF");
        // clickForToast waits for the result toast, so the write is done before the tag is looked
        // up by its new EPC.
        clickForToast(ok());
        assertNotNull(reader.reader().findTag("E200000000000000000000FF"));
    }

    @Test
    public void writeUserOfTheSelectedTagReachesTheReader() {
        selectFirstTag();
        click(view(R.id.fab_user));
        ((EditText) latest().findViewById(R.id.w_user_len)).setText("0");
        ((EditText) latest().findViewById(R.id.w_user_value)).setText("1234ABCD");
        // The write starts at word 0, so the user bank must now begin with the typed value.
        clickForToast(ok());
        assertTrue(reader.reader().findTag(EPC1).getUser().startsWith("1234ABCD"));
    }

    @Test
    public void tagOperationsScreenReadsWritesLocksAndKillsTheSelectedTag() {
        selectFirstTag();
        click(view(R.id.fab_cus));
        // The custom-operation button starts DialogCusActivity, which is built from the captured
        // intent and shows the selected EPC.
        Intent intent = shadowOf(a).getNextStartedActivity();
        DialogCusActivity d = Robolectric.buildActivity(DialogCusActivity.class, intent).setup().get();
        assertEquals(EPC1, d.cus_epc.getText().toString());
        d.cus_6c_mode.setSelection(3);
        // 11112222 is the tag's access password and 33334444 is its kill password.
        d.cus_pas.setText("11112222");
        Tag tag = reader.reader().findTag(EPC1);
        ((EditText) d.findViewById(R.id.cus_data)).setText("CAFE");
        clickForToast(d.findViewById(R.id.cus_write_btn));
        // CAFE replaces the first user word, and the next word stays at its original zeros.
        assertTrue(tag.getUser().startsWith("CAFE0000"));
        ((EditText) d.findViewById(R.id.cus_len)).setText("1");
        // A 1-word read returns the 4 hex characters just written.
        click(d.findViewById(R.id.cus_read_btn));
        await(() -> ((TextView) d.findViewById(R.id.cus_read_data)).getText().toString().equals("CAFE"));
        ((Spinner) d.findViewById(R.id.cus_lock_area)).setSelection(4);
        ((Spinner) d.findViewById(R.id.cus_lock_mode)).setSelection(1);
        click(d.findViewById(R.id.cus_lock_btn));
        // Lock area position 4 with mode position 1 is expected to set lock index 4 to state 1 on
        // the tag.
        await(() -> tag.getLock(4) == 1);
        d.cus_pas.setText("33334444");
        click(d.findViewById(R.id.cus_kill_btn));
        await(tag::isKilled);
    }

    @Test
    public void exportWritesTheListAsASpreadsheet() throws Exception {
        start();
        readOnce(R.id.c, "1");
        click(view(R.id.exportExcel));
        // Export first asks for a target file through ACTION_CREATE_DOCUMENT, with a title of the
        // form Tag_*.xls.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.intent.getAction());
        assertTrue(pick.intent.getStringExtra(Intent.EXTRA_TITLE).matches("Tag_.*\\.xls"));
        Uri uri = Uri.parse("content://docs/tags.xls");
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        // Registering the stream sends the activity's write to that URI into memory, where the
        // workbook is then read back.
        shadowOf(a.getContentResolver()).registerOutputStream(uri, file);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Flushes the main thread, so the spreadsheet is fully written before it is parsed.
        idle();
        try (HSSFWorkbook book = new HSSFWorkbook(new ByteArrayInputStream(file.toByteArray()))) {
            Row head = book.getSheetAt(0).getRow(0), row = book.getSheetAt(0).getRow(1);
            // The header has ReadTime in column 7, and the data row must fill it. Column 2 holds
            // the EPC.
            assertEquals("ReadTime", head.getCell(7).getStringCellValue());
            assertEquals(EPC1, row.getCell(2).getStringCellValue());
            assertFalse(row.getCell(7).getStringCellValue().isEmpty());
        }
    }

    @Test
    public void actionsOnATagAreRefusedWithoutOneAndExportWithoutRows() {
        start();
        String unchecked = a.getString(R.string.Unchecked_tag);
        // With no row selected, each of the three tag actions shows only the Unchecked_tag toast.
        for (int id : new int[]{R.id.fab_epc, R.id.fab_user, R.id.fab_cus}) {
            click(view(id));
            assertEquals(unchecked, ShadowToast.getTextOfLatestToast());
        }
        // An empty list refuses export with "No Data" and starts no file picker.
        click(view(R.id.exportExcel));
        assertEquals("No Data", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void savedAllOffAntennasFallBackToAntennaOne() {
        // Saves a value with every antenna off. The screen must then fall back to ticking antenna
        // 1.
        MMkvUtils.encode("pre_ant", "00000000000000000000000000000000");
        start();
        assertTrue(((CheckBox) latest().findViewById(R.id.ant1)).isChecked());
    }

    @Test
    public void yilianCustomReadDoesNotSpoilLaterPlainReads() {
        start();
        click(view(R.id.cus_read));
        click(latest().findViewById(R.id.yilian));
        click(ok());
        await(() -> text(R.id.tagCount).equals("1"));
        stop();
        readOnce(R.id.c, "1");
        // After the yilian custom read, a plain 6C read must still put EPC1 in the EPC column.
        assertEquals(EPC1, cell(0, 2).getText().toString());
    }
}
