/*
 * Tests the read tab of the multi-reader activity, with reader a and reader b linked and ticked.
 * Covered are an inventory using options from the settings tab and an extra antenna on reader a, a
 * single GB read exported to an XLS document, a read that cannot start, and settings-tab options
 * kept across a new activity. tab switches the bottom navigation and idles. counter and tagRow
 * read the counters and list rows of the current activity.
 */
package com.zalratec.demo_x.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalratec.demo_x.R;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.Set;

/** The read tab across both readers with the settings tab's options; the settings kept. */
public class MultiReadTagsTest extends MultiTestBase {

    private void tab(int item) {
        ((BottomNavigationView) activity.findViewById(R.id.multi_nav_view)).setSelectedItemId(item);
        // Lets the tab's view change run before views on it are used.
        idle();
    }

    private void click(int id) {
        click(activity, id);
    }

    private String counter(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * May be null until that row is laid out, hence the await on tagRow(2).
     */
    private View tagRow(int position) {
        return row(R.id.multi_reader_read_listview, position);
    }

    private void linkAndTickBoth() {
        start();
        linkBoth();
        ((CheckBox) activity.findViewById(R.id.multi_reader_index)).setChecked(true);
        idle();
    }

    @Test
    public void readsTheTagsOfBothReadersWithTheChosenOptionsThenStopsAndClears() throws Exception {
        linkAndTickBoth();
        row(0).findViewById(R.id.multi_device_item_ant).performClick();
        idle();
        AlertDialog ants = (AlertDialog) ShadowDialog.getLatestDialog();
        // Adds antenna 2 to reader a, so its second tag is seen there.
        ants.findViewById(R.id.ant2).performClick();
        ants.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tab(R.id.nav_multi_slideshow);
        // The TID box makes rows carry TIDs and shows the TID column.
        click(R.id.multi_6c_set_tid_box);
        tab(R.id.nav_multi_gallery);

        click(R.id.multi_read_readBtn);
        // Two tags come from reader a and one from reader b.
        await(() -> counter(R.id.multi_read_tagCount).equals("3") && tagRow(2) != null);
        assertFalse(activity.findViewById(R.id.multi_read_readBtn).isEnabled());
        assertTrue(a.reader().isInventoryRunning() && b.reader().isInventoryRunning());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.multi_reader_read_title_tid).getVisibility());
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            View row = tagRow(i);
            // Each key is link, EPC, the TID's first four characters, then 2 if the antenna-2 cell
            // has text, else 1.
            seen.add(text(row, R.id.multi_read_item_linkParam) + " " + text(row, R.id.multi_read_item_epc) + " "
                    + text(row, R.id.multi_read_item_tid).substring(0, 4) + " " + (text(row, R.id.multi_read_item_ant2).isEmpty() ? 1 : 2));
        }
        assertTrue(seen.contains(a.link() + " A0000000000000000000000A E280 1"));
        assertTrue(seen.contains(a.link() + " A0000000000000000000000B E280 2"));
        assertTrue(seen.contains("/dev/ttyS7:115200 B0000000000000000000000A E280 1"));
        // The reads continue, so readCount keeps rising past the tag count.
        await(() -> Integer.parseInt(counter(R.id.multi_read_readCount)) > 3);

        click(R.id.multi_read_stopBtn);
        assertFalse(a.reader().isInventoryRunning() || b.reader().isInventoryRunning());
        assertTrue(activity.findViewById(R.id.multi_read_readBtn).isEnabled());
        String time = counter(R.id.multi_read_timeCount);
        // The elapsed time ends in (ms) and is not zero.
        assertTrue(time, time.endsWith("(ms)") && !time.startsWith("0 "));

        click(R.id.multi_read_cleanBtn);
        assertEquals("0", counter(R.id.multi_read_tagCount));
        assertEquals("0", counter(R.id.multi_read_readCount));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.multi_reader_read_listview)).getAdapter().getItemCount());
    }

    @Test
    public void exportsASingleGbReadOfBothReaders() throws Exception {
        linkAndTickBoth();
        tab(R.id.nav_multi_gallery);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_export, 0);
        // Exporting with no reads is refused with the No Data toast.
        assertEquals("No Data", ShadowToast.getTextOfLatestToast());

        click(R.id.multi_read_gb);
        click(R.id.multi_read_single);
        click(R.id.multi_read_readBtn);
        // A single GB read gives one read per reader, so 2.
        await(() -> counter(R.id.multi_read_readCount).equals("2"));
        click(R.id.multi_read_stopBtn);

        toolbar.getMenu().performIdentifierAction(R.id.menu_export, 0);
        // Export asks for a new document; the test registers a stream for the chosen URI, returns
        // it and parses the bytes as an XLS workbook.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.intent.getAction());
        Uri uri = Uri.parse("content://test/tags.xls");
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(uri, file);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        Sheet sheet = new HSSFWorkbook(new ByteArrayInputStream(file.toByteArray())).getSheetAt(0);
        assertEquals("Type", sheet.getRow(0).getCell(2).getStringCellValue());
        Set<String> rows = new HashSet<>();
        for (int r = 1; r <= sheet.getLastRowNum(); r++) {
            // Keys use columns 1, 2, 3 and 9: link, type, EPC, and a value of 1 in both rows.
            rows.add(sheet.getRow(r).getCell(1).getStringCellValue() + " " + sheet.getRow(r).getCell(2).getStringCellValue()
                    + " " + sheet.getRow(r).getCell(3).getStringCellValue() + " " + sheet.getRow(r).getCell(9).getStringCellValue());
        }
        assertEquals(2, rows.size());
        assertTrue(rows.contains(a.link() + " GB A000000000000000000000C1 1"));
        assertTrue(rows.contains("/dev/ttyS7:115200 GB B000000000000000000000C1 1"));
    }

    @Test
    public void aReadThatCannotStartLeavesTheScreenUsable() throws Exception {
        linkAndTickBoth();
        tab(R.id.nav_multi_slideshow);
        click(R.id.multi_6c_set_user_box);
        ((EditText) activity.findViewById(R.id.multi_6c_set_user_len)).setText("");
        tab(R.id.nav_multi_gallery);
        click(R.id.multi_read_readBtn);
        // A user read with an empty length cannot start: Read stays enabled and neither reader
        // runs.
        assertTrue(activity.findViewById(R.id.multi_read_readBtn).isEnabled());
        assertFalse(a.reader().isInventoryRunning() || b.reader().isInventoryRunning());
        // Stop is still accepted after the failed start.
        click(R.id.multi_read_stopBtn);
    }

    @Test
    public void keepsTheReadOptionsAndShowsThoseOfTheChosenProtocol() throws Exception {
        // No readers are linked; only the options are set.
        start();
        tab(R.id.nav_multi_slideshow);
        click(R.id.multi_6c_set_match_box);
        ((Spinner) activity.findViewById(R.id.multi_6c_set_match_read_area)).setSelection(2);
        ((EditText) activity.findViewById(R.id.multi_6c_set_match_read_content)).setText("E280");
        ((EditText) activity.findViewById(R.id.multi_6c_set_tid_len)).setText("4");
        idle();
        tab(R.id.nav_multi_gallery);
        ((RadioButton) activity.findViewById(R.id.multi_read_gb)).setChecked(true);
        tab(R.id.nav_multi_slideshow);
        // Choosing GB on the read tab shows the GB options and hides the 6C ones.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.multi_gb_set_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.multi_6c_set_layout).getVisibility());

        // A fresh activity still shows the 6C options, so they outlive the activity instance.
        controller.pause().stop().destroy();
        start();
        assertTrue(((CheckBox) activity.findViewById(R.id.multi_6c_set_match_box)).isChecked());
        assertEquals(2, ((Spinner) activity.findViewById(R.id.multi_6c_set_match_read_area)).getSelectedItemPosition());
        assertEquals("E280", text(activity.getWindow().getDecorView(), R.id.multi_6c_set_match_read_content));
        assertEquals("4", text(activity.getWindow().getDecorView(), R.id.multi_6c_set_tid_len));
    }
}
