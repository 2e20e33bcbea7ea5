package com.zalratec.demo_x;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewTest {

    /** New previews the home layout: it opens and shows the home tab's connect views. */
    @Test
    public void opensTheHomeLayout() {
        New activity = Robolectric.buildActivity(New.class).setup().get();
        assertNotNull(activity.findViewById(R.id.connect_btn));
        assertNotNull(activity.findViewById(R.id.connect_state));
    }
}
