package com.zalratec.demo_x;

import static com.zalratec.demo_x.ScreenTestSupport.rows;
import static com.zalratec.demo_x.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DeviceSearchActivityTest {
    @Rule
    public ReaderTestSupport reader = new ReaderTestSupport("READER MAC=0A:1B:2C:3D:4E:5F TYPE=Cabinet_reader");
    private ActivityController<DeviceSearchActivity> screen;

    @After
    public void tearDown() {
        ScreenTestSupport.settle();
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
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(activity.findViewById(R.id.startSearch).isEnabled());
        String row = rows(list).get(0);
        assertTrue(row, row.startsWith("1 0A:1B:2C:3D:4E:5F"));
        assertTrue(row, row.contains("Cabinet reader") && row.contains(String.valueOf(reader.reader().getPort())));

        activity.findViewById(R.id.stop_wifi).performClick();
        waitFor(() -> activity.findViewById(R.id.startSearch).isEnabled());
        activity.findViewById(R.id.clean_wifi).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, rows(list).size());
    }
}
