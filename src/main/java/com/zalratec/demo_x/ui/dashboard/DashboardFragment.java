/*
 * Builds the Dashboard tab's buttons from the SCREENS table each time the view is created. Every
 * row becomes one full-width button in dashboard_entries, labelled with the row's string and
 * opening the row's activity class when tapped. Adding or reordering a row changes the buttons
 * with no other edits, though each activity must still be declared in the manifest, or
 * startActivity throws.
 */
package com.zalratec.demo_x.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zalratec.demo_x.DeviceSearchActivity;
import com.zalratec.demo_x.FrequencyActivity;
import com.zalratec.demo_x.FrequencyPointDetectionActivity;
import com.zalratec.demo_x.H1SettingActivity;
import com.zalratec.demo_x.LightingActivity;
import com.zalratec.demo_x.MultiDeviceActivity;
import com.zalratec.demo_x.MultiDeviceActivity2;
import com.zalratec.demo_x.New;
import com.zalratec.demo_x.PacketLossTestActivity;
import com.zalratec.demo_x.R;
import com.zalratec.demo_x.SearchDeviceActivity;
import com.zalratec.demo_x.SouthernNetworkTestActivity;
import com.zalratec.demo_x.TemperatureActivity;
import com.zalratec.demo_x.UpgradeActivity;
import com.zalratec.demo_x.UpgradeActivity1;
import com.zalratec.demo_x.WiegandActivity;
import com.zalratec.demo_x.hybrid.HybridReadActivity;
import com.zalratec.demo_x.multi.MultiReaderActivity;
import com.zalratec.demo_x.read_write.ReadAndWriteActivity;

/**
 * The Dashboard tab: an entry for each screen that nothing else opens; tapping it opens that
 * screen.
 */
public class DashboardFragment extends Fragment {

    /**
     * Label and screen of each entry, in the order shown.
     */
    static final Object[][] SCREENS = {
            {R.string.dashboard_frequency, FrequencyActivity.class},
            {R.string.dashboard_frequency_point_detection, FrequencyPointDetectionActivity.class},
            {R.string.dashboard_h1_setting, H1SettingActivity.class},
            {R.string.dashboard_lighting, LightingActivity.class},
            {R.string.dashboard_temperature, TemperatureActivity.class},
            {R.string.dashboard_southern_network_test, SouthernNetworkTestActivity.class},
            {R.string.dashboard_packet_loss_test, PacketLossTestActivity.class},
            {R.string.dashboard_wiegand, WiegandActivity.class},
            {R.string.dashboard_search_device, SearchDeviceActivity.class},
            {R.string.dashboard_device_search, DeviceSearchActivity.class},
            {R.string.dashboard_upgrade, UpgradeActivity.class},
            {R.string.dashboard_upgrade1, UpgradeActivity1.class},
            {R.string.dashboard_multi_device, MultiDeviceActivity.class},
            {R.string.dashboard_multi_device2, MultiDeviceActivity2.class},
            {R.string.dashboard_new, New.class},
            {R.string.dashboard_read_and_write, ReadAndWriteActivity.class},
            {R.string.dashboard_hybrid_read, HybridReadActivity.class},
            {R.string.dashboard_multi_reader, MultiReaderActivity.class},
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root and the framework adds it to
        // the container.
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // The layout must contain a LinearLayout with this id; otherwise addView below throws.
        LinearLayout entries = root.findViewById(R.id.dashboard_entries);
        for (Object[] screen : SCREENS) {
            Button entry = new Button(requireContext());
            // The cast selects the setText(int) overload, which resolves the string resource. A
            // row whose first cell is not an Integer throws a ClassCastException when the view is
            // created.
            entry.setText((Integer) screen[0]);
            // requireContext is called at tap time, so it throws IllegalStateException if the
            // fragment has been detached by then.
            entry.setOnClickListener(v -> startActivity(new Intent(requireContext(), (Class<?>) screen[1])));
            // Each button fills the width and takes its own height, so the buttons follow the row
            // order of SCREENS.
            entries.addView(entry, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }
}
