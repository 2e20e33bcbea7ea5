/*
 * Tests HybridReadActivity reading several protocols in one inventory, first as a single read with
 * TID and GB user data, then as a continuous read that is stopped and cleared. The read helper
 * picks the mode, opens the dialog from Read, lets the test fill it, confirms and idles. Expected
 * row text comes from the EPC and TID constants of RwTestBase, with shown giving each row as cells
 * separated by bars.
 */
package com.zalratec.demo_x.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.zalratec.demo_x.R;
import com.zalratec.demo_x.read_write.RwTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** HybridReadActivity: several protocols in one inventory against the reader stand-in. */
public class HybridReadActivityTest extends RwTestBase {

    /** Opens the hybrid dialog from Read, lets set() fill it, and confirms. */
    static void read(Activity a, int mode, java.util.function.Consumer<Dialog> set) {
        // The mode must be picked before Read, which opens the dialog.
        click(a, mode);
        click(a, R.id.read);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        set.accept(d);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the confirm's handling run before the test checks anything.
        idle();
    }

    @Test
    public void hybridInventoryReadsEveryTickedProtocolWithItsParameters() {
        Activity a = start(HybridReadActivity.class);
        read(a, R.id.hybrid_read_single, d -> {
            // Each click toggles a box, so each is expected to start unticked.
            for (int box : new int[]{R.id.hybrid_read_6c, R.id.cus_read_tid_box, R.id.hybrid_read_6b, R.id.hybrid_read_gb, R.id.cus_read_gb_user_box}) {
                d.findViewById(box).performClick();
            }
            ((EditText) d.findViewById(R.id.cus_read_gb_userChild_start)).setText("0");
            ((EditText) d.findViewById(R.id.cus_read_gb_userChild_len)).setText("2");
        });
        // One tag per protocol gives 3; the re-enabled Read button marks the end of the single
        // read.
        await(() -> text(a, R.id.tagCount).equals("3") && a.findViewById(R.id.read).isEnabled());
        String rows = shown(a.findViewById(R.id.recycle));
        assertTrue(rows, rows.contains("|6C|" + EPC1 + "|" + TID1 + "|"));
        assertTrue(rows, rows.contains("|6B||" + TID6B + "|"));
        // GB user area from 0 with length 2 gives the 8 hex digits shown here.
        assertTrue(rows, rows.contains("|GB|" + GB_EPC + "||55667788|"));
        String head = shown((android.view.View) a.findViewById(R.id.index_title).getParent());
        // The bar count over all rows must equal three times the header's piece count, so each of
        // the three rows has the header's column count; a header of 8 pieces needs 24 bars.
        assertEquals(rows, 3 * head.split("\\|").length, rows.split("\\|", -1).length - 1);
        assertFalse(reader.reader().isInventoryRunning());
    }

    @Test
    public void continuousHybridInventoryCountsLiveStopsAndClears() {
        Activity a = start(HybridReadActivity.class);
        read(a, R.id.hybrid_read_loop, d -> d.findViewById(R.id.hybrid_read_6c).performClick());
        // Repeated reads of the one 6C tag raise readCount while tagCount stays 1.
        await(() -> Integer.parseInt(text(a, R.id.readCount)) >= 3);
        assertEquals("1", text(a, R.id.tagCount));
        assertFalse(a.findViewById(R.id.read).isEnabled());
        click(a, R.id.stop);
        await(() -> a.findViewById(R.id.read).isEnabled());
        assertFalse(reader.reader().isInventoryRunning());
        click(a, R.id.clean);
        assertEquals("", shown(a.findViewById(R.id.recycle)));
        // Clean resets both counters to 0.
        assertEquals("0|0", text(a, R.id.tagCount) + "|" + text(a, R.id.readCount));
    }
}
