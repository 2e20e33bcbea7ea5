/*
 * Drives MultiDeviceActivity2 with two test readers, each mapped to its own fake serial port made
 * in a temporary folder. The test links both readers, starts and stops a cabinet inventory, and
 * reads the table rows. It checks the antenna numbering across readers, the red mark on a tag read
 * on more than one antenna, and the exported sheet that MultiDeviceActivityTest.exported parses.
 * settle() destroys the activity the test built, so the screen field must be set before it runs.
 */
package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;

/** The cabinet table of two serial readers: one row per tag on its antenna, the error mark, the export. */
public class MultiDeviceActivity2Test extends ReaderScreenTestBase {
    /**
     * Reuses the shared "6C EPC=" prefix, and each tag line appends its last two EPC characters.
     */
    static final String EPC = MultiDeviceActivityTest.EPC;
    /**
     * A2 is seen on antennas 1 and 2, which is what makes it the marked row. B1 is seen only on
     * reader 2's antenna 2.
     */
    @Rule
    public ReaderTestSupport reader1 = new ReaderTestSupport(EPC + "A1 ANT=1", EPC + "A2 ANT=1,2");
    @Rule
    public ReaderTestSupport reader2 = new ReaderTestSupport(EPC + "B1 ANT=2");
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ActivityController<MultiDeviceActivity2> screen;

    /**
     * Runs the base settle step first and then destroys the activity this test built.
     */
    @Override
    public void settle() {
        super.settle();
        screen.destroy();
    }

    @Test
    public void cabinetInventoryByCountMarksAndExports() throws Exception {
        // Creates the two serial device files, and each reader is then mapped to one of them by
        // its /dev path.
        serialPorts(folder.getRoot(), "ttyS1", "ttyS2");
        reader1.reader().mapSerial("/dev/ttyS1");
        reader2.reader().mapSerial("/dev/ttyS2");
        screen = Robolectric.buildActivity(MultiDeviceActivity2.class).setup();
        MultiDeviceActivity2 activity = screen.get();
        ((Spinner) activity.findViewById(R.id.device_2_spinner)).setSelection(1);
        ((CheckBox) activity.findViewById(R.id.multi_device_error_box)).setChecked(true);

        activity.findViewById(R.id.multi_device_link_btn).performClick();
        await(() -> activity.clientMap.size() == 2);
        activity.findViewById(R.id.multi_device_start_btn).performClick();
        RecyclerView table = activity.findViewById(R.id.multi_device_item_tags_listView);
        // A2 read on two antennas still makes one row, so the three tags give three rows.
        await(() -> rows(table).size() == 3);
        activity.findViewById(R.id.multi_device_stop_btn).performClick();
        await(() -> !reader1.reader().isInventoryRunning() && !reader2.reader().isInventoryRunning());

        // Rows by antenna: reader 2's antenna 2 is 18. A2, read on two antennas, is marked.
        List<String> rows = rows(table);
        // substring(7) strips "6C EPC=", leaving the EPC as shown in the row. Reader 2's antenna 2
        // is numbered 16 + 2 = 18.
        assertTrue(rows.get(2), rows.get(2).startsWith("3 " + EPC.substring(7) + "B1 18 "));
        // The order of A1 and A2 in the rows is not fixed, so the row holding A2 is found first.
        int marked = rows.get(0).contains("A2 ") ? 0 : 1;
        assertTrue(rows.get(marked), rows.get(marked).contains("A2 1 "));
        // Only the marked row's antenna cell is coloured rgb(201, 79, 79), and the other row stays
        // white.
        assertEquals(Color.rgb(201, 79, 79), background(table, marked));
        assertEquals(Color.WHITE, background(table, 1 - marked));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.multi_device_export_btn).performClick();
        // The export toast carries the file path after the "Export success Path=" prefix, and the
        // path is cut out for parsing.
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("Export success Path="));
        // A2 appears once, under antenna 1, even though it was read on two antennas.
        assertEquals(Set.of("1 A1", "1 A2", "18 B1"),
                MultiDeviceActivityTest.exported(toast.substring("Export success Path=".length())));
    }

    /**
     * Uses the RecyclerView child at that index, so this assumes the row is laid out at the child
     * position equal to its row number.
     */
    private static int background(RecyclerView table, int row) {
        return ((ColorDrawable) table.getChildAt(row).findViewById(R.id.ant_item2_ant).getBackground()).getColor();
    }
}
