/*
 * The reader answers the screen's UDP search on a port that answerSearch returns. The test hands
 * that port to the app through the gg.multicast.port system property before the screen is built.
 * It then starts the search and waits for a single row, stops the search and clears the list.
 * settle destroys the screen and removes the property so it does not carry into later tests.
 */
package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class DeviceSearchActivityTest extends ReaderScreenTestBase {
    /**
     * The tag line sets the MAC and type the reader reports when it answers the search.
     */
    @Rule
    public ReaderTestSupport reader = new ReaderTestSupport("READER MAC=0A:1B:2C:3D:4E:5F TYPE=Cabinet_reader");
    private ActivityController<DeviceSearchActivity> screen;

    @Override
    public void settle() {
        super.settle();
        // The screen is destroyed here rather than inside the test, so it is also torn down when
        // an assertion fails partway through.
        screen.destroy();
        System.clearProperty("gg.multicast.port");
    }

    /** The UDP search lists the reader that answers, once, with its MAC and type; stop and clear. */
    @Test
    public void searchListsTheAnsweringReader() throws Exception {
        System.setProperty("gg.multicast.port", String.valueOf(reader.reader().answerSearch(0)));
        screen = Robolectric.buildActivity(DeviceSearchActivity.class).setup();
        DeviceSearchActivity activity = screen.get();
        RecyclerView list = activity.findViewById(R.id.device_search_recycle);

        activity.findViewById(R.id.startSearch).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        // The start button stays disabled while a search is running.
        assertFalse(activity.findViewById(R.id.startSearch).isEnabled());
        String row = rows(list).get(0);
        assertTrue(row, row.startsWith("1 0A:1B:2C:3D:4E:5F"));
        // The row shows the type with a space in place of the underscore, along with the reader's
        // own port.
        assertTrue(row, row.contains("Cabinet reader") && row.contains(String.valueOf(reader.reader().getPort())));

        activity.findViewById(R.id.stop_wifi).performClick();
        // Stopping the search enables the start button again.
        await(() -> activity.findViewById(R.id.startSearch).isEnabled());
        activity.findViewById(R.id.clean_wifi).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, rows(list).size());
    }
}
