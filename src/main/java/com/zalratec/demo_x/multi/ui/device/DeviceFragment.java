/*
 * Shows the saved reader links as a list and lets the user connect, disconnect, inspect,
 * configure, choose antennas for and delete each one, keeping the list across launches. At view
 * creation, entries are read as JSON from the "link" MMKV store, sorted by their stored index and
 * renumbered. deviceMap, keyed by link parameter, holds the entries, and deviceInfoList is rebuilt
 * from it after every change because the adapter renders that list. Open clients live in the
 * static clientMap shared with MultiReaderActivity, so a row counts as connected only while its
 * key is there. Connections and reader queries run off the main thread, and their results are
 * applied back on it.
 */
package com.zalratec.demo_x.multi.ui.device;

import static com.zalratec.demo_x.multi.MultiReaderActivity.clientMap;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.coder.zzq.smartshow.dialog.DialogBtnClickListener;
import com.coder.zzq.smartshow.dialog.EnsureDialog;
import com.coder.zzq.smartshow.dialog.SmartDialog;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.dal.HandlerTcpDisconnected;
import com.gg.reader.api.protocol.gx.MsgAppGetBaseVersion;
import com.gg.reader.api.protocol.gx.MsgAppGetReaderInfo;
import com.gg.reader.api.protocol.gx.MsgBaseGetCapabilities;
import com.gg.reader.api.utils.StringUtils;
import com.gg.reader.api.utils.ThreadPoolUtils;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.zalratec.demo_x.R;
import com.zalratec.demo_x.multi.MultiConfigActivity;
import com.zalratec.demo_x.multi.adapter.DeviceInfoAdapter;
import com.zalratec.demo_x.multi.entity.DeviceInfo;
import com.zalratec.demo_x.multi.utils.ObjectHolder;
import com.zalratec.demo_x.util.MMkvUtils;
import com.zalratec.demo_x.util.ToastUtils;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceFragment extends Fragment {

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same instance.
     */
    List<DeviceInfo> deviceInfoList = new ArrayList<>();
    /**
     * Keyed by link parameter, so one link appears at most once; insertion order is display order
     * and is what the 1..n index numbering follows.
     */
    LinkedHashMap<String, DeviceInfo> deviceMap = new LinkedHashMap<>();
    DeviceInfoAdapter deviceInfoAdapter;
    /**
     * Persistent store of one JSON DeviceInfo per link parameter; each connect attempt, antenna
     * change or delete writes to or removes from it.
     */
    MMKV mmkv_link = MMKV.mmkvWithID("link");
    Gson gson = new Gson();

    @BindView(R.id.multi_reader_index)
    CheckBox multi_reader_index;
    @BindView(R.id.multi_reader_fab)
    FloatingActionMenu multi_reader_fab;
    @BindView(R.id.multi_reader_listview)
    RecyclerView multi_reader_listview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_multi_device, container, false);
        ButterKnife.bind(this, inflate);
        // The menu button opens the connection dialog and hands it this fragment.
        multi_reader_fab.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("View", v.getId() + "");
                new MultiConnectDialog(getContext(), DeviceFragment.this).show();
            }
        });
        initAdapter();
        return inflate;
    }

    /**
     * Builds the row list from the store, then wires the list view, the per-row buttons and the
     * select-all checkbox. Must run after ButterKnife.bind, since it uses the bound views.
     */
    private void initAdapter() {
        List<DeviceInfo> infoList = new ArrayList<>();
        for (String key : mmkv_link.allKeys()) {
            String jsonInfo = mmkv_link.decodeString(key);
            // Each value in the "link" store is expected to be a JSON-serialised DeviceInfo keyed
            // by its link parameter. Connect state is not reused here: a device shows as connected
            // only while clientMap still holds its client (the screen was recreated).
            infoList.add(gson.fromJson(jsonInfo, DeviceInfo.class));
        }
        // Each stored index must parse as an integer, or parseInt throws here. Sorting restores
        // the saved order: stored indices 3, 1, 7 come out as 1, 3, 7.
        Collections.sort(infoList, new Comparator<DeviceInfo>() {
            @Override
            public int compare(DeviceInfo o1, DeviceInfo o2) {
                return Integer.compare(Integer.parseInt(o1.getIndex()), Integer.parseInt(o2.getIndex()));
            }
        });
        Log.e("infoList", infoList.toString());
        for (DeviceInfo item : infoList) {
            DeviceInfo deviceInfo = new DeviceInfo();
            // Rows are renumbered 1..n in sorted order, so the 3, 1, 7 example becomes 1, 2, 3.
            // Gaps left by deletes disappear here even though the stored JSON of the remaining
            // entries keeps its old index.
            deviceInfo.setIndex(deviceMap.size() + 1 + "");
            deviceInfo.setLinkParam(item.getLinkParam());
            deviceInfo.setSerialNo(item.getSerialNo());
            deviceInfo.setAnt(item.getAnt());
            deviceInfo.setConnect(clientMap.containsKey(item.getLinkParam()));
            deviceMap.put(item.getLinkParam(), deviceInfo);
        }
        deviceInfoList.addAll(deviceMap.values());

        deviceInfoAdapter = new DeviceInfoAdapter(deviceInfoList, getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        multi_reader_listview.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        multi_reader_listview.setLayoutManager(layoutManager);
        multi_reader_listview.setAdapter(deviceInfoAdapter);
        // Only these child ids reach the child-click listener; taps elsewhere on a row go to the
        // item-click listener below.
        deviceInfoAdapter.addChildClickViewIds(R.id.multi_device_item_state, R.id.multi_device_item_index, R.id.multi_device_item_info, R.id.multi_device_item_setting, R.id.multi_device_item_delete, R.id.multi_device_item_ant);
        deviceInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes deviceInfoList, which matches the adapter because both use the same
            // list.
            DeviceInfo deviceInfo = deviceInfoList.get(position);
            Log.e("info", deviceInfo.toString());
            switch (view.getId()) {
                case R.id.multi_device_item_ant:
                    // The antenna, info and settings actions need an open client, so a link
                    // missing from clientMap only shows a not-connected message.
                    if (!clientMap.containsKey(deviceInfo.getLinkParam())) {
                        ToastUtils.showText(getResources().getString(R.string.ununited));
                        return;
                    }
                    select_ant_event(clientMap.get(deviceInfo.getLinkParam()), deviceInfo);
                    break;
                case R.id.multi_device_item_index:
                    CheckBox checkBox = (CheckBox) view;
                    boolean checked = checkBox.isChecked();
                    Log.e("state", checked + "");
                    // Only the model flag changes here; getCheckedDevice later reads it.
                    deviceInfo.setChecked(checked);
                    break;
                case R.id.multi_device_item_info:
                    if (!clientMap.containsKey(deviceInfo.getLinkParam())) {
                        ToastUtils.showText(getResources().getString(R.string.ununited));
                        return;
                    }
                    device_info_event(clientMap.get(deviceInfo.getLinkParam()));
                    break;
                case R.id.multi_device_item_setting:
                    if (!clientMap.containsKey(deviceInfo.getLinkParam())) {
                        ToastUtils.showText(getResources().getString(R.string.ununited));
                        return;
                    }
                    // The selected client is placed in ObjectHolder before the configuration
                    // screen starts.
                    ObjectHolder.setInstance(clientMap.get(deviceInfo.getLinkParam()));
                    new GClient().setSerialBlock(true);
                    startActivity(new Intent(getActivity(), MultiConfigActivity.class));
                    break;
                case R.id.multi_device_item_state:
                    // The row's state control toggles the link. A serial link ("/dev/...")
                    // reconnects through connectRs232, any other through connectTcp.
                    if (!clientMap.containsKey(deviceInfo.getLinkParam())) {
                        if (deviceInfo.getLinkParam().startsWith("/dev/")) connectRs232(deviceInfo.getLinkParam(), null);
                        else connectTcp(deviceInfo.getLinkParam(), null);
                    } else {
                        // Disconnect path: the client is closed and dropped from clientMap before
                        // the row is redrawn as disconnected.
                        GClient client = clientMap.get(deviceInfo.getLinkParam());
                        client.close();
                        clientMap.remove(deviceInfo.getLinkParam());
                        changeDeviceState(deviceInfo.getLinkParam(), false);
                    }
                    break;
                case R.id.multi_device_item_delete:
                    EnsureDialog dialog = new EnsureDialog();
                    dialog.message(getResources().getString(R.string.multi_delete_device));
                    dialog.cancelBtn(getResources().getString(R.string.cancel));
                    // On confirm, any open client is closed and the link is removed from
                    // clientMap, deviceMap and the store. The remaining rows are then renumbered.
                    dialog.confirmBtn(getResources().getString(R.string.affirm), new DialogBtnClickListener() {
                        @Override
                        public void onBtnClick(SmartDialog dialog, int which, Object data) {
                            dialog.dismiss();
                            if (clientMap.containsKey(deviceInfo.getLinkParam())) {
                                clientMap.get(deviceInfo.getLinkParam()).close();
                                clientMap.remove(deviceInfo.getLinkParam());
                            }
                            deviceMap.remove(deviceInfo.getLinkParam());
                            mmkv_link.remove(deviceInfo.getLinkParam());
                            flushDeviceList();
                        }
                    });
                    dialog.showInFragment(this);
                    break;
            }
        });
        // A tap on the row body does the same as the info button.
        deviceInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Log.e("onItemClick", "onItemClick");
                DeviceInfo deviceInfo = deviceInfoList.get(position);
                if (!clientMap.containsKey(deviceInfo.getLinkParam())) {
                    ToastUtils.showText(getResources().getString(R.string.ununited));
                    return;
                }
                device_info_event(clientMap.get(deviceInfo.getLinkParam()));
            }
        });
        // The header checkbox sets the flag on every row at once and redraws the whole list.
        multi_reader_index.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (DeviceInfo item : deviceInfoList) {
                    item.setChecked(isChecked);
                }
                deviceInfoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows a dialog at once with empty fields, then queries the reader on a pool thread and fills
     * the fields on the UI thread. The base version is requested only after the reader-info query
     * returned code 0, so a failed first query leaves every field blank.
     */
    public void device_info_event(GClient client) {
        View view = getLayoutInflater().inflate(R.layout.device_info, null, false);
        TextView deviceSerial = (TextView) view.findViewById(R.id.deviceSerial);
        TextView appVersion = (TextView) view.findViewById(R.id.appVersion);
        TextView baseVersion = (TextView) view.findViewById(R.id.baseVersion);
        TextView appCompile = (TextView) view.findViewById(R.id.appCompile);
        TextView baseCompile = (TextView) view.findViewById(R.id.baseCompile);
        TextView systemVersion = (TextView) view.findViewById(R.id.systemVersion);
        TextView powerOnTime = (TextView) view.findViewById(R.id.powerOnTime);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.create().show();

        ThreadPoolUtils.run(new Runnable() {
            @Override
            public void run() {
                MsgAppGetReaderInfo msg = new MsgAppGetReaderInfo();
                client.sendSynMsg(msg);
                if (msg.getRtCode() == 0) {
                    // The fragment may already be detached when the reply arrives; without this
                    // check getActivity() would be null and the post would throw.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                deviceSerial.setText(msg.getReaderSerialNumber());
                                appVersion.setText(msg.getAppVersions());
                                appCompile.setText(msg.getAppCompileTime());
                                baseCompile.setText(msg.getBaseCompileTime());
                                systemVersion.setText(msg.getSystemVersions());
                                powerOnTime.setText(msg.getFormatPowerOnTime());
                            }
                        });
                    }
                    MsgAppGetBaseVersion getBaseVersion = new MsgAppGetBaseVersion();
                    client.sendSynMsg(getBaseVersion);
                    if (getBaseVersion.getRtCode() == 0) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    baseVersion.setText(getBaseVersion.getBaseVersions());
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Fills checkBoxMap with the 16 antenna boxes in order ant1..ant16, presets them from the
     * device's saved antenna string, and asks the reader how many antennas it has so the rest can
     * be disabled. The map's insertion order is what both the capability loop and the saved string
     * rely on.
     */
    private void initAntView(View view, GClient client, DeviceInfo deviceInfo, Map<String, CheckBox> checkBoxMap) {
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buttonView.setChecked(isChecked);
                // Re-puts the toggled box under its lowercased label; for labels "ant1".."ant16"
                // this replaces an existing entry and keeps its position.
                checkBoxMap.put(buttonView.getText().toString().toLowerCase(), (CheckBox) buttonView);
            }
        };

        CheckBox ant1 = (CheckBox) view.findViewById(R.id.ant1);
        ant1.setOnCheckedChangeListener(listener);
        checkBoxMap.put("ant1", ant1);
        CheckBox ant2 = (CheckBox) view.findViewById(R.id.ant2);
        ant2.setOnCheckedChangeListener(listener);
        checkBoxMap.put("ant2", ant2);
        CheckBox ant3 = (CheckBox) view.findViewById(R.id.ant3);
        ant3.setOnCheckedChangeListener(listener);
        checkBoxMap.put("ant3", ant3);
        CheckBox ant4 = (CheckBox) view.findViewById(R.id.ant4);
        ant4.setOnCheckedChangeListener(listener);
        checkBoxMap.put("ant4", ant4);
        CheckBox ant5 = (CheckBox) view.findViewById(R.id.ant5);
        ant5.setOnCheckedChangeListener(listener);
        checkBoxMap.put("ant5", ant5);
        CheckBox ant6 = (CheckBox) view.findViewById(R.id.ant6);
        ant6.setOnCheckedChangeListener(listener);
        checkBoxMap.put("ant6", ant6);
        CheckBox ant7 = (CheckBox) view.findViewById(R.id.ant7);
        ant7.setOnCheckedChangeListener(listener);
        checkBoxMap.put("ant7", ant7);
        CheckBox ant8 = (CheckBox) view.findViewById(R.id.ant8);
        ant8.setOnCheckedChangeListener(listener);
        checkBoxMap.put("ant8", ant8);
        CheckBox ant9 = (CheckBox) view.findViewById(R.id.ant9);
        ant9.setOnCheckedChangeListener(listener);
        checkBoxMap.put("ant9", ant9);
        CheckBox ant10 = (CheckBox) view.findViewById(R.id.ant10);
        ant10.setOnCheckedChangeListener(listener);
        checkBoxMap.put("ant10", ant10);
        CheckBox ant11 = (CheckBox) view.findViewById(R.id.ant11);
        ant11.setOnCheckedChangeListener(listener);
        checkBoxMap.put("ant11", ant11);
        CheckBox ant12 = (CheckBox) view.findViewById(R.id.ant12);
        ant12.setOnCheckedChangeListener(listener);
        checkBoxMap.put("ant12", ant12);
        CheckBox ant13 = (CheckBox) view.findViewById(R.id.ant13);
        ant13.setOnCheckedChangeListener(listener);
        checkBoxMap.put("ant13", ant13);
        CheckBox ant14 = (CheckBox) view.findViewById(R.id.ant14);
        ant14.setOnCheckedChangeListener(listener);
        checkBoxMap.put("ant14", ant14);
        CheckBox ant15 = (CheckBox) view.findViewById(R.id.ant15);
        ant15.setOnCheckedChangeListener(listener);
        checkBoxMap.put("ant15", ant15);
        CheckBox ant16 = (CheckBox) view.findViewById(R.id.ant16);
        ant16.setOnCheckedChangeListener(listener);
        checkBoxMap.put("ant16", ant16);

        // Select-all skips boxes disabled by the capability reply, so antennas the reader lacks
        // stay unchecked.
        CheckBox allAnt = (CheckBox) view.findViewById(R.id.allAnt);
        allAnt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
                    if (entry.getValue().isEnabled()) {
                        entry.getValue().setChecked(isChecked);
                    }
                }
            }
        });

        // The capability query runs on an io thread and its reply is handled on the main thread,
        // because it touches views.
        Observable.create(new ObservableOnSubscribe<MsgBaseGetCapabilities>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseGetCapabilities> emitter) throws Exception {
                MsgBaseGetCapabilities msg = new MsgBaseGetCapabilities();
                client.sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgBaseGetCapabilities>() {
            @Override
            public void accept(MsgBaseGetCapabilities msg) throws Exception {
                if (msg.getRtCode() == 0) {
                    // Disable and uncheck antennas beyond what the reader supports
                    int index = 0;
                    Iterator<Map.Entry<String, CheckBox>> iterator = checkBoxMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, CheckBox> entry = iterator.next();
                        if (index < msg.getAntennaCount()) {
                            index++;
                            continue;
                        }
                        CheckBox checkBox = entry.getValue();
                        checkBox.setEnabled(false);
                        if (checkBox.isChecked()) {
                            checkBox.setChecked(false);
                        }
                    }
                }
            }
        });
        // Character i of the antenna string stands for box ant(i+1), and '1' means selected; for
        // example, "10100000" checks ant1 and ant3. An empty or null value falls back to ant1
        // alone. The string must not be longer than 16 characters, or the map lookup returns null.
        // This preset runs before the asynchronous capability reply, which may later uncheck boxes
        // beyond the reader's count.
        String ants = StringUtils.isNullOfEmpty(deviceInfo.getAnt()) ? "10000000" : deviceInfo.getAnt();
        char[] chars = ants.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char ant = chars[i];
            if (ant == '1') {
                checkBoxMap.get("ant" + (i + 1)).setChecked(true);
            }
        }
    }

    /**
     * Opens the antenna picker for one connected device and saves the choice when the dialog
     * closes by any means, not only through OK.
     */
    public void select_ant_event(GClient client, DeviceInfo deviceInfo) {
        Map<String, CheckBox> checkBoxMap = new LinkedHashMap<>();
        View view = getLayoutInflater().inflate(R.layout.multi_readcard_ant, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        builder.setPositiveButton("ok", null);
        AlertDialog antAlertDialog = builder.create();
        // The dialog is shown before getButton is called, because AlertDialog creates its buttons
        // only when shown.
        antAlertDialog.show();
        initAntView(view, client, deviceInfo, checkBoxMap);
        // The OK listener is replaced after show, so a tap only dismisses; the saving happens in
        // the dismiss listener.
        antAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                antAlertDialog.dismiss();
            }
        });
        antAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Builds one character per box in map order, 16 in all. With ant1 and ant3 checked
                // the result is "1010000000000000"; with none checked it falls back to the
                // 8-character default that selects ant1.
                StringBuilder ant = new StringBuilder();
                for (CheckBox checkBox : checkBoxMap.values()) {
                    if (checkBox.isChecked()) {
                        ant.append(1);
                    } else {
                        ant.append(0);
                    }
                }
                if (ant.indexOf("1") == -1) {
                    deviceInfo.setAnt("10000000");
                } else {
                    deviceInfo.setAnt(ant.toString());
                }
                // The updated DeviceInfo is written back under its link parameter, so the choice
                // survives a restart.
                mmkv_link.encode(deviceInfo.getLinkParam(), gson.toJson(deviceInfo));
                Log.e("antAlertDialog", deviceInfo.getAnt() + "");
            }
        });
    }

    /**
     * Opens a TCP link to linkParam and records the outcome. A link already in clientMap is
     * refused with a message. Otherwise the reader-info query runs on an io thread, and the reply
     * is handled on the main thread.
     */
    public void connectTcp(String linkParam, Dialog dialog) {
        if (clientMap.containsKey(linkParam)) {
            ToastUtils.showText(getString(R.string.connect_again));
            return;
        }
        if (dialog != null) dialog.dismiss();
        GClient client = new GClient();
        Observable.create(new ObservableOnSubscribe<MsgAppGetReaderInfo>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppGetReaderInfo> emitter) throws Exception {
                MsgAppGetReaderInfo getReaderInfo = new MsgAppGetReaderInfo();
                // If opening fails, the message is emitted unsent, and its return code is what
                // decides the success or failure branch below.
                if (client.openTcp(linkParam, 0)) {
                    client.sendSynMsg(getReaderInfo);
                }
                emitter.onNext(getReaderInfo);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgAppGetReaderInfo>() {
            @Override
            public void accept(MsgAppGetReaderInfo msg) throws Exception {
                DeviceInfo deviceInfo;
                // Reuses the existing row for this link so it keeps its index and checked flag;
                // otherwise a new row is created and addDevice numbers it.
                if (deviceMap.containsKey(linkParam)) {
                    deviceInfo = deviceMap.get(linkParam);
                } else {
                    deviceInfo = new DeviceInfo();
                }
                deviceInfo.setLinkParam(linkParam);
                if (msg.getRtCode() == 0) {
                    // On success the client becomes shared through clientMap. Heartbeats are
                    // turned on, and a disconnect handler closes the client, removes the key it is
                    // given from clientMap and marks that row offline.
                    clientMap.put(deviceInfo.getLinkParam(), client);
                    deviceInfo.setSerialNo(msg.getReaderSerialNumber());
                    deviceInfo.setConnect(true);
                    client.setSendHeartBeat(true);
                    client.onDisconnected = new HandlerTcpDisconnected() {
                        @Override
                        public void log(String s) {
                            client.close();
                            clientMap.remove(s);
                            changeDeviceState(s, false);
                        }
                    };
                    ToastUtils.showText(getString(R.string.connect_success));
                } else {
                    // On failure the client is closed, but the row is still added and saved as
                    // disconnected, so the link stays listed for a later retry from its state
                    // button.
                    client.close();
                    deviceInfo.setSerialNo(msg.getReaderSerialNumber());
                    deviceInfo.setConnect(false);
                    ToastUtils.showText(getString(R.string.connect_fail));
                }
                addDevice(deviceInfo);
                boolean encode = mmkv_link.encode(deviceInfo.getLinkParam(), gson.toJson(deviceInfo));
                System.err.println("openTcp encode====>" + encode);
                // Also records this link parameter under "tcp" in the app's general store.
                MMkvUtils.encode("tcp", deviceInfo.getLinkParam());
            }
        });
    }

    /**
     * Serial counterpart of connectTcp with the same refuse, query, add and save steps. It sets no
     * heartbeat or disconnect handler and does not record the link under "tcp".
     */
    public void connectRs232(String comName, Dialog dialog) {
        if (clientMap.containsKey(comName)) {
            ToastUtils.showText(getString(R.string.connect_again));
            return;
        }
        if (dialog != null) dialog.dismiss();
        GClient client = new GClient();
        Observable.create(new ObservableOnSubscribe<MsgAppGetReaderInfo>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppGetReaderInfo> emitter) throws Exception {
                MsgAppGetReaderInfo getReaderInfo = new MsgAppGetReaderInfo();
                if (client.openAndroidSerial(comName, 1000)) {
                    client.sendSynMsg(getReaderInfo);
                }
                emitter.onNext(getReaderInfo);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgAppGetReaderInfo>() {
            @Override
            public void accept(MsgAppGetReaderInfo msg) throws Exception {
                DeviceInfo deviceInfo;
                if (deviceMap.containsKey(comName)) {
                    deviceInfo = deviceMap.get(comName);
                } else {
                    deviceInfo = new DeviceInfo();
                }
                deviceInfo.setLinkParam(comName);
                if (msg.getRtCode() == 0) {
                    clientMap.put(deviceInfo.getLinkParam(), client);
                    deviceInfo.setSerialNo(msg.getReaderSerialNumber());
                    deviceInfo.setConnect(true);
                    ToastUtils.showText(getString(R.string.connect_success));
                } else {
                    client.close();
                    deviceInfo.setSerialNo(msg.getReaderSerialNumber());
                    deviceInfo.setConnect(false);
                    ToastUtils.showText(getString(R.string.connect_fail));
                }
                addDevice(deviceInfo);
                boolean encode = mmkv_link.encode(deviceInfo.getLinkParam(), gson.toJson(deviceInfo));
                System.err.println("openAndroidSerial encode====>" + encode);
            }
        });
    }

    /**
     * New links get the next index, size + 1. A known link keeps its index, and its LinkedHashMap
     * position is unchanged by put.
     */
    public void addDevice(DeviceInfo deviceInfo) {
        if (!deviceMap.containsKey(deviceInfo.getLinkParam())) {
            deviceInfo.setIndex(deviceMap.size() + 1 + "");
        }
        deviceMap.put(deviceInfo.getLinkParam(), deviceInfo);
        deviceInfoList.clear();
        deviceInfoList.addAll(deviceMap.values());
        deviceInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Posts to the UI thread because the disconnect handler can call this off the main thread. It
     * does nothing if the fragment is detached, and it ignores unknown links.
     */
    public void changeDeviceState(String linkParam, boolean state) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (deviceMap.containsKey(linkParam)) {
                        DeviceInfo deviceInfo = deviceMap.get(linkParam);
                        deviceInfo.setConnect(state);
                        deviceInfoList.clear();
                        deviceInfoList.addAll(deviceMap.values());
                        deviceInfoAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Renumbers rows 1..n in map order after a delete; deleting row 2 of 3 leaves rows numbered 1
     * and 2.
     */
    public void flushDeviceList() {
        int index = 1;
        for (DeviceInfo item : deviceMap.values()) {
            String s = String.valueOf(index);
            item.setIndex(s);
            index++;
        }
        deviceInfoList.clear();
        deviceInfoList.addAll(deviceMap.values());
        deviceInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Returns a new list of rows that are both ticked and currently connected. The local list
     * shadows the field, so the adapter's list is left untouched.
     */
    public List<DeviceInfo> getCheckedDevice() {
        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        for (DeviceInfo item : deviceMap.values()) {
            if (item.isChecked() && clientMap.containsKey(item.getLinkParam())) {
                deviceInfoList.add(item);
            }
        }
        return deviceInfoList;
    }
}
