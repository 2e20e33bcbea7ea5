/*
 * Builds the navigation screen, switches to the Dashboard tab and clicks each button in the
 * entries layout in turn. After each click it takes the intent that was started, checks that the
 * intent resolves to a declared activity, and starts that activity from the same intent to check
 * that it stays open. Finally it checks the order of the screens opened and that no two entries
 * share a label.
 */
package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalratec.demo_x.util.MMkvUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The Dashboard tab opens each screen that nothing else in the app starts. */
public class DashboardFragmentTest extends ReaderScreenTestBase {

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        // The stored "privacy" flag is set to true before the navigation screen is built.
        MMkvUtils.encode("privacy", true);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        // Lets the tab switch and its fragment settle before the entries are read.
        idle();
        LinearLayout entries = activity.findViewById(R.id.dashboard_entries);
        List<String> opened = new ArrayList<>();
        Set<String> labels = new HashSet<>();
        for (int i = 0; i < entries.getChildCount(); i++) {
            Button entry = (Button) entries.getChildAt(i);
            labels.add(entry.getText().toString());
            entry.performClick();
            // Each click starts exactly one screen, so taking the next started intent keeps the
            // opened list in the same order as the buttons.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
            // Only the app's package prefix is stripped, so screens in subpackages keep it, for
            // example "read_write.ReadAndWriteActivity".
            opened.add(intent.getComponent().getClassName().replace("com.zalratec.demo_x.", ""));
            // The screen is built from the clicked intent itself, so any extras the entry adds
            // reach it.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            idle();
            assertFalse(screen.isFinishing()); // each screen opens, with no reader connected
        }
        assertEquals(Arrays.asList("FrequencyActivity", "FrequencyPointDetectionActivity", "H1SettingActivity",
                "LightingActivity", "TemperatureActivity", "SouthernNetworkTestActivity", "PacketLossTestActivity",
                "WiegandActivity", "SearchDeviceActivity", "DeviceSearchActivity", "UpgradeActivity", "UpgradeActivity1",
                "MultiDeviceActivity", "MultiDeviceActivity2", "New", "read_write.ReadAndWriteActivity",
                "hybrid.HybridReadActivity", "multi.MultiReaderActivity"), opened);
        // The set of labels has the same size as the list of screens opened, so every entry has a
        // label of its own.
        assertEquals(opened.size(), labels.size());
        assertEquals(activity.getString(R.string.dashboard_frequency), ((Button) entries.getChildAt(0)).getText().toString());
    }
}
