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

import com.zalratec.demo_x.R;

/**
 * The Dashboard tab: an entry for each screen that nothing else opens; tapping it opens that
 * screen. Screens are named by class name under the app's package, so the tab builds without
 * depending on each of them.
 */
public class DashboardFragment extends Fragment {

    /**
     * Label and screen of each entry, in the order shown.
     */
    static final Object[][] SCREENS = {
            {R.string.dashboard_frequency, "FrequencyActivity"},
            {R.string.dashboard_frequency_point_detection, "FrequencyPointDetectionActivity"},
            {R.string.dashboard_h1_setting, "H1SettingActivity"},
            {R.string.dashboard_lighting, "LightingActivity"},
            {R.string.dashboard_temperature, "TemperatureActivity"},
            {R.string.dashboard_southern_network_test, "SouthernNetworkTestActivity"},
            {R.string.dashboard_packet_loss_test, "PacketLossTestActivity"},
            {R.string.dashboard_wiegand, "WiegandActivity"},
            {R.string.dashboard_search_device, "SearchDeviceActivity"},
            {R.string.dashboard_device_search, "DeviceSearchActivity"},
            {R.string.dashboard_upgrade, "UpgradeActivity"},
            {R.string.dashboard_upgrade1, "UpgradeActivity1"},
            {R.string.dashboard_multi_device, "MultiDeviceActivity"},
            {R.string.dashboard_multi_device2, "MultiDeviceActivity2"},
            {R.string.dashboard_new, "New"},
            {R.string.dashboard_read_and_write, "read_write.ReadAndWriteActivity"},
            {R.string.dashboard_hybrid_read, "hybrid.HybridReadActivity"},
            {R.string.dashboard_multi_reader, "multi.MultiReaderActivity"},
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);
        LinearLayout entries = root.findViewById(R.id.dashboard_entries);
        for (Object[] screen : SCREENS) {
            Button entry = new Button(requireContext());
            entry.setText((Integer) screen[0]);
            entry.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClassName(requireContext(), "com.zalratec.demo_x." + screen[1]);
                startActivity(intent);
            });
            entries.addView(entry, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }
}
