/*
 * Tests MultiDeviceActivity with two test readers on two fake serial ports. The test links both
 * readers and runs a grid inventory, where each cell shows "Ant<n> <count>" and reader 2's
 * antennas are numbered after reader 1's 16. It opens the tag list of one cell, exports a
 * spreadsheet, and finally runs a timed read that ends by itself. exported() turns a sheet into
 * "antenna EPC-end" strings and is shared with MultiDeviceActivity2Test.
 */
package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** Two readers on two serial ports: inventory grouped per antenna, a cell's tags, the export. */
public class MultiDeviceActivityTest extends ReaderScreenTestBase {
    /**
     * The prefix holds 22 EPC characters after "6C EPC=". exported() relies on that length when it
     * calls substring(22) to keep only the two characters each tag line appends.
     */
    static final String EPC = "6C EPC=E200000000000000000000";
    /**
     * Reader 1 sees A1 and A2 on antenna 1 and A3 on antenna 2. Reader 2 sees B1 only on its
     * antenna 3.
     */
    @Rule
    public ReaderTestSupport reader1 = new ReaderTestSupport(EPC + "A1 ANT=1", EPC + "A2 ANT=1", EPC + "A3 ANT=2");
    @Rule
    public ReaderTestSupport reader2 = new ReaderTestSupport(EPC + "B1 ANT=3");
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ActivityController<MultiDeviceActivity> screen;

    @Override
    public void settle() {
        super.settle();
        screen.destroy();
    }

    @Test
    public void twoReadersGroupedPerAntennaWithCellTagsAndExport() throws Exception {
        // Makes ttyS1 and ttyS2 under the temporary folder, and the two readers are then mapped to
        // those device paths.
        serialPorts(folder.getRoot(), "ttyS1", "ttyS2");
        reader1.reader().mapSerial("/dev/ttyS1");
        reader2.reader().mapSerial("/dev/ttyS2");
        screen = Robolectric.buildActivity(MultiDeviceActivity.class).setup();
        MultiDeviceActivity activity = screen.get();
        ((Spinner) activity.findViewById(R.id.device_1_spinner)).setSelection(0);
        ((Spinner) activity.findViewById(R.id.device_2_spinner)).setSelection(1);

        activity.findViewById(R.id.multi_device_link_btn).performClick();
        // Both readers must appear in clientMap before Start is pressed.
        await(() -> activity.clientMap.size() == 2);
        // Linking has to open reader 2 exactly once.
        assertEquals(1, reader2.reader().getLinkCount());
        activity.findViewById(R.id.multi_device_start_btn).performClick();
        GridView grid = activity.findViewById(R.id.multi_device_gridView);
        // Reader 2's antennas follow reader 1's 16: its antenna 3 is Ant19.
        await(() -> rows(grid).get(18).equals("Ant19 1") && rows(grid).get(0).equals("Ant1 2"));
        // Antenna 2 holds only A3. Antenna 3 on reader 1 has no tags but still shows a cell, with
        // count 0.
        assertEquals("Ant2 1", rows(grid).get(1));
        assertEquals("Ant3 0", rows(grid).get(2));
        activity.findViewById(R.id.multi_device_stop_btn).performClick();
        await(() -> !reader1.reader().isInventoryRunning() && !reader2.reader().isInventoryRunning());

        // Clicking the Ant1 cell starts MultiDeviceAntTagActivity, and that activity is then built
        // from the captured intent.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent cell = shadowOf(activity).getNextStartedActivity();
        MultiDeviceAntTagActivity tags = Robolectric.buildActivity(MultiDeviceAntTagActivity.class, cell).setup().get();
        assertEquals("Ant1", ((TextView) tags.findViewById(R.id.multi_device_item_ant_title)).getText().toString());
        List<String> cellRows = rows(tags.findViewById(R.id.multi_device_item_tags_listView));
        assertEquals(2, cellRows.size());
        // Ant1 holds A1 and A2 in no fixed order, so only the shared "A" prefix is checked after
        // the row number 1.
        assertTrue(cellRows.get(0).startsWith("1 E200000000000000000000A"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.multi_device_export_btn).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("Export success Path="));
        // The antenna column uses the grid numbering, so B1 on reader 2's antenna 3 is exported as
        // 19.
        assertEquals(Set.of("1 A1", "1 A2", "2 A3", "19 B1"), exported(toast.substring("Export success Path=".length())));

        // With the read time ticked (1000 ms) the readers end the read themselves and Start comes back.
        ((CheckBox) activity.findViewById(R.id.multi_device_timeout_box)).setChecked(true);
        click(activity.findViewById(R.id.multi_device_start_btn));
        // Start stays disabled until both readers end their timed read.
        assertFalse(activity.findViewById(R.id.multi_device_start_btn).isEnabled());
        await(() -> activity.findViewById(R.id.multi_device_start_btn).isEnabled()
                && !reader1.reader().isInventoryRunning() && !reader2.reader().isInventoryRunning());
    }

    /** "ant EPC-end" of each data row of an exported sheet. */
    static Set<String> exported(String path) throws Exception {
        // A TreeSet makes the comparison ignore row order and collapses duplicate rows into one
        // entry.
        Set<String> rows = new TreeSet<>();
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(path))) {
            for (Row row : book.getSheetAt(0)) {
                // Row 0 is the header and is skipped.
                if (row.getRowNum() > 0) {
                    // Column 0 holds the antenna and column 1 the EPC. substring(22) keeps the
                    // last two EPC characters, so E2...A1 becomes "A1".
                    rows.add(row.getCell(0).getStringCellValue() + " " + row.getCell(1).getStringCellValue().substring(22));
                }
            }
        }
        return rows;
    }
}
