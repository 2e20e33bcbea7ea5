/*
 * Discovers reader devices by listening to UDP multicast announcements and lists each one once in
 * a RecyclerView. The start button creates a GUdpMulticast listener and attaches a handler before
 * starting it. For each announcement, the handler posts to the UI thread a step that checks a
 * MAC-keyed map, numbers new devices in arrival order, rebuilds the sorted list from the map and
 * refreshes the adapter. Stop and onDestroy close the listener, and clean resets the map, list
 * and counter.
 */
package com.zalratec.demo_x;

import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gg.reader.api.dal.GUdpMulticast;
import com.gg.reader.api.dal.HandlerUdpMulticast;
import com.gg.reader.api.entity.GMulticast;
import com.ldoublem.loadingviewlib.view.LVWifi;
import com.zalratec.demo_x.adapter.DeviceSearchAdapter;
import com.zalratec.demo_x.entity.DeviceSearchInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceSearchActivity extends BaseActivity {
    @BindView(R.id.device_search_recycle)
    RecyclerView device_search_recycle;

    @BindView(R.id.wifi)
    LVWifi wifi;

    DeviceSearchAdapter deviceSearchAdapter;

    /**
     * castMap, keyed by trimmed MAC, holds every device found. searchList is the list handed to
     * the adapter and is only refilled in place from the map, never reassigned.
     */
    Map<String, DeviceSearchInfo> castMap = new HashMap<>();
    List<DeviceSearchInfo> searchList = new ArrayList<>();
    /**
     * Gives each new MAC the next sequence number: the first device gets 1, the second 2. It only
     * grows until clean_wifi resets it to 0.
     */
    int deviceCount = 0;

    GUdpMulticast udpMulticast = null;

    @BindView(R.id.startSearch)
    Button startSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_search);
        ButterKnife.bind(this);
        initDevSeaRecycle();
    }

    private void initDevSeaRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        device_search_recycle.setLayoutManager(layoutManager);
        device_search_recycle.addItemDecoration(
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The adapter is built once over searchList; later refreshes pass the same list back
        // through notifyData.
        deviceSearchAdapter = new DeviceSearchAdapter(searchList);
        device_search_recycle.setAdapter(deviceSearchAdapter);

    }

    private void subHandleUdpMulticast(GUdpMulticast gUdpMulticast) {
        // Replaces the handler on the given multicast object; startSearchEvent installs it before
        // calling start.
        gUdpMulticast.handlerUdpMulticast = new HandlerUdpMulticast() {
            @Override
            public void log(GMulticast gMulticast) {

                System.out.println(gMulticast);

                // Announcements arrive on the listener thread. The map, the list and the refresh
                // are all handled on the UI thread, where the list is drawn and cleaned.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Devices are keyed by MAC so each one is listed only once
                        if (!castMap.containsKey(gMulticast.getMac().trim())) {
                            deviceCount += 1;

                            DeviceSearchInfo deviceSearchInfo = new DeviceSearchInfo(deviceCount, gMulticast);

                            castMap.put(gMulticast.getMac().trim(), deviceSearchInfo);

                            // The list is rebuilt from all map values and re-sorted by
                            // DeviceSearchInfo's own ordering. A repeat announcement from a known
                            // MAC skips this block entirely and triggers no refresh.
                            searchList.clear();
                            searchList.addAll(castMap.values());

                            Collections.sort(searchList);

                            deviceSearchAdapter.notifyData(searchList);
                        }
                    }
                });
            }

        };
    }

    @OnClick(R.id.startSearch)
    public void startSearchEvent() {
        // Each press builds a new listener for the fixed group and port. The button is disabled
        // right after, so no second listener can be opened until stop_wifi re-enables it.
        udpMulticast = new GUdpMulticast("230.1.1.168", 8161, 3000);

        this.subHandleUdpMulticast(udpMulticast);

        udpMulticast.start();
        wifi.startAnim(10000);
        startSearch.setEnabled(false);

    }

    @OnClick(R.id.stop_wifi)
    public void stop_wifi() {
        // Closes only the listener; devices already found stay listed until clean_wifi.
        if (udpMulticast != null) {
            udpMulticast.close();
        }
        wifi.stopAnim();
        startSearch.setEnabled(true);

    }

    @OnClick(R.id.clean_wifi)
    public void clean_wifi() {
        // Clearing both collections and the counter together keeps numbering consistent: the next
        // device found is numbered 1 again.
        searchList.clear();
        castMap.clear();
        deviceCount = 0;
        deviceSearchAdapter.notifyData(searchList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips closing when search was never started; otherwise the listener is
        // closed so its handler stops posting to this activity.
        if (udpMulticast != null) {
            udpMulticast.close();
        }
    }
}
