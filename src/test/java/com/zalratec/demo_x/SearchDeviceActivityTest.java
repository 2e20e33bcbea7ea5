package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchDeviceActivityTest extends ReaderScreenTestBase {
    @Rule
    public ReaderTestSupport reader = new ReaderTestSupport("READER BATTERY=73");

    /** The battery query shows the charge the reader reports (MsgAppGetLxAirPortParam). */
    @Test
    public void batteryQueryShowsTheReadersCharge() throws Exception {
        connect(reader);
        SearchDeviceActivity activity = Robolectric.buildActivity(SearchDeviceActivity.class).setup().get();
        EditText charge = activity.findViewById(R.id.electricQuantity);

        activity.findViewById(R.id.electricQuantity_query).performClick();
        // The wait is for any text rather than 73 itself, so a wrong value fails the assertion
        // instead of timing out.
        await(() -> charge.getText().length() > 0);
        assertEquals("73", charge.getText().toString());
    }
}
