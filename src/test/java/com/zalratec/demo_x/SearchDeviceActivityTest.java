package com.zalratec.demo_x;

import static com.zalratec.demo_x.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.zalratec.demo_x.util.GlobalClient;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchDeviceActivityTest {
    @Rule
    public ReaderTestSupport reader = new ReaderTestSupport("READER BATTERY=73");

    @After
    public void tearDown() {
        GlobalClient.getClient().close();
        GlobalClient.isClient = false;
    }

    /** The battery query shows the charge the reader reports (MsgAppGetLxAirPortParam). */
    @Test
    public void batteryQueryShowsTheReadersCharge() throws Exception {
        GlobalClient.getClient().openTcp(reader.link(), 0);
        GlobalClient.isClient = true;
        SearchDeviceActivity activity = Robolectric.buildActivity(SearchDeviceActivity.class).setup().get();
        EditText charge = activity.findViewById(R.id.electricQuantity);

        activity.findViewById(R.id.electricQuantity_query).performClick();
        waitFor(() -> charge.getText().length() > 0);
        assertEquals("73", charge.getText().toString());
    }
}
