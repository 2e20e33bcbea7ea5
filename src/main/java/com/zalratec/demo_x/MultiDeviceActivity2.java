/*
 * Drives one or two serial RFID readers at once and shows, for each tag, the antenna that saw it
 * best. Connecting opens each ticked port on a pool thread and registers it in clientMap with tag
 * callbacks. Start sends an inventory to every registered reader and starts a 10 ms timer. Reader
 * threads add each read into cabinetDataHashMap under that map's lock, and mergeTags turns the map
 * into sorted table rows, both once per second from the timer and whenever a reader reports its
 * round over. Start is re-enabled by Stop, by disconnecting or, in timeout mode, by the
 * main-thread handler once every reader has finished, and the table can be exported to a
 * spreadsheet file.
 */
package com.zalratec.demo_x;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.dal.HandlerTagEpcLog;
import com.gg.reader.api.dal.HandlerTagEpcOver;
import com.gg.reader.api.protocol.gx.LogBaseEpcInfo;
import com.gg.reader.api.protocol.gx.LogBaseEpcOver;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryEpc;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.utils.ThreadPoolUtils;
import com.zalratec.demo_x.adapter.MultiDeviceAdapter2;
import com.zalratec.demo_x.util.ExcelUtil;
import com.zalratec.demo_x.util.MMkvUtils;
import com.zalratec.demo_x.util.SerialPortFinder;
import com.zalratec.demo_x.util.ToastUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class MultiDeviceActivity2 extends BaseActivity {


    @BindView(R.id.multi_device_item_tags_listView)
    RecyclerView listview;

    @BindView(R.id.device_1_spinner)
    Spinner device_1_spinner;

    @BindView(R.id.device_2_spinner)
    Spinner device_2_spinner;

    @BindView(R.id.multi_device_link_btn)
    Button link_btn;

    @BindView(R.id.multi_device_timeout_edit)
    EditText readTime_edit;

    @BindView(R.id.multi_device_readTime)
    TextView readTime;

    @BindView(R.id.multi_device_start_btn)
    Button start_btn;

    @BindView(R.id.multi_device_stop_btn)
    Button stop_btn;

    @BindView(R.id.device_1_box)
    CheckBox device_1_box;

    @BindView(R.id.device_2_box)
    CheckBox device_2_box;

    @BindView(R.id.multi_device_timeout_box)
    CheckBox readTime_box;

    @BindView(R.id.multi_device_rssi_box)
    CheckBox rssi_box;

    @BindView(R.id.multi_device_count_box)
    CheckBox count_box;

    @BindView(R.id.multi_device_error_box)
    CheckBox error_box;

    /**
     * Open readers keyed by their "/dev/<port>:115200" string; entries are added from pool
     * threads, so every access locks on this map.
     */
    HashMap<String, GClient> clientMap = new HashMap<>();

    /**
     * Raw reads keyed by EPC; reader callbacks write it and mergeTags reads it, both holding this
     * map's lock, and each Start clears it.
     */
    HashMap<String, CabinetData> cabinetDataHashMap = new HashMap<>();

    LinkedHashMap<Integer, CabinetData> antTagMap = new LinkedHashMap<>();

    /**
     * Rows behind the RecyclerView; mergeTags replaces them wholesale on the UI thread and
     * resetAdapter empties them.
     */
    ArrayList<CabinetData> adapterList = new ArrayList<>();

    MultiDeviceAdapter2 adapter;

    /**
     * Port strings chosen at connect time, in checkbox order; element 0 is the reader whose
     * antenna numbers callbackTag keeps unchanged.
     */
    List<String> deviceList = new ArrayList<>();

    /**
     * Set as soon as the opens are queued, before they finish, so Start sends only to readers
     * already in clientMap at that moment.
     */
    private boolean isConnected;

    // 全局定时器
    private volatile Timer timer;

    // 计时器
    private int totalTime = 0;

    // Readers that have not yet reported the end of the current timeout round.
    private int runningReaders;

    /**
     * Runs on the main thread: what 0 refreshes the elapsed-time label from totalTime, what 1
     * arrives once per reader when its inventory round ends.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    readTime.setText(totalTime + " (ms)");
                    break;
                case 1:
                    // In timeout mode the round ends by itself, so once every reader has reported
                    // the timer is stopped and Start is re-enabled here rather than in stopEvent.
                    if (readTime_box.isChecked() && --runningReaders <= 0) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        start_btn.setEnabled(true);
                    }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_device2);
        ButterKnife.bind(this);

        initAdapter();

        initSerialSpinner();

        // Counting and RSSI ranking are kept apart: ticking one disables the other, so mergeTags
        // normally applies only one of its two selection rules.
        count_box.setOnCheckedChangeListener((buttonView, isChecked) -> rssi_box.setEnabled(!isChecked));

        rssi_box.setOnCheckedChangeListener((buttonView, isChecked) -> count_box.setEnabled(!isChecked));

    }

    private void initSerialSpinner() {
        SerialPortFinder serialPortFinder = new SerialPortFinder();
        List<String> nameList = new ArrayList<>();
        String[] allDevices = serialPortFinder.getAllDevices();


        for (String allDevice : allDevices) {
            // Keeps the text before the first "(", trimmed; for example "ttyS3 (serial)" gives
            // "ttyS3", which initConnected later prefixes with "/dev/".
            String result = allDevice.substring(0, allDevice.indexOf("(")).trim();
            nameList.add(result);
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, nameList);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        device_1_spinner.setAdapter(arrayAdapter);
        device_2_spinner.setAdapter(arrayAdapter);
        // Restores the positions initConnected saved last time, falling back to the first entry.
        device_1_spinner.setSelection(MMkvUtils.decodeInt("device_1", 0));
        device_2_spinner.setSelection(MMkvUtils.decodeInt("device_2", 0));
    }

    /**
     * 标签回调
     */
    private void callbackTag(GClient client) {
        // Called on the reader's thread for each tag report; only reports whose result is 0 are
        // counted.
        client.onTagEpcLog = new HandlerTagEpcLog() {
            @Override
            public void log(String readName, LogBaseEpcInfo log) {
                if (log.getResult() == 0) {

                    synchronized (cabinetDataHashMap) {
                        // deviceList is emptied at the start of each connect, and without its
                        // first entry there is no way to tell the readers apart, so such reads are
                        // dropped.
                        if (deviceList.isEmpty()) {
                            return;
                        }
                        // antennas of the second device are numbered after the first device's 16
                        int key;
                        // Example: with both boxes ticked, antenna 3 of the second reader is
                        // stored as key 19; with only the second box ticked, that reader is
                        // element 0, so its antenna 3 stays key 3.
                        if (!readName.equals(deviceList.get(0))) {
                            key = log.getAntId() + 16;
                        } else {
                            key = log.getAntId();
                        }

                        String tagEpc = log.getEpc();
                        int rssi = log.getRssi();
                        // The first read of an EPC creates its record. A later read on a known key
                        // adds 1 to the count, adds the RSSI to the running sum and appends it to
                        // the list, while a new key starts at count 1. Example: reads of 60 then
                        // 65 on key 2 leave count 2, sum 125.0 and list [60, 65].
                        if (!cabinetDataHashMap.containsKey(tagEpc)) {
                            CabinetData cabinetData = new CabinetData();
                            cabinetData.setData(tagEpc);
                            cabinetData.getAntNumMap().put(key, 1);
                            cabinetData.getAntRSSIMap().put(key, (double) rssi);
                            ArrayList<Integer> integers = new ArrayList<>();
                            integers.add(rssi);
                            cabinetData.getAntMaxRssiMap().put(key, integers);
                            cabinetDataHashMap.put(tagEpc, cabinetData);
                        } else {
                            CabinetData cabinetData = cabinetDataHashMap.get(tagEpc);
                            if (cabinetData.getAntNumMap().containsKey(key)) {
                                int count = cabinetData.getAntNumMap().get(key) + 1;
                                cabinetData.getAntNumMap().put(key, count);
                                double mRssi = cabinetData.getAntRSSIMap().get(key) + rssi;
                                cabinetData.getAntRSSIMap().put(key, mRssi);
                                cabinetData.getAntMaxRssiMap().get(key).add(rssi);
                            } else {
                                cabinetData.getAntNumMap().put(key, 1);
                                cabinetData.getAntRSSIMap().put(key, (double) rssi);
                                ArrayList<Integer> integers = new ArrayList<>();
                                integers.add(rssi);
                                cabinetData.getAntMaxRssiMap().put(key, integers);
                            }
                        }
                    }
                }
            }
        };

        // Fired when a reader ends its round: the table is rebuilt with the final counts before
        // the handler is told, so the last rows appear even in timeout mode, where no Stop is
        // pressed.
        client.onTagEpcOver = new HandlerTagEpcOver() {
            @Override
            public void log(String s, LogBaseEpcOver logBaseEpcOver) {
                mergeTags();
                handler.sendEmptyMessage(1);
            }
        };
    }

    private void initAdapter() {
        adapter = new MultiDeviceAdapter2(adapterList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //添加Android自带的分割线
        listview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        listview.setLayoutManager(layoutManager);
        listview.setAdapter(adapter);
    }

    /**
     * Clearing under the lock keeps a late reader callback from writing while the map is emptied;
     * the adapter is refreshed here on the calling UI thread.
     */
    private void resetAdapter() {
        synchronized (cabinetDataHashMap) {
            cabinetDataHashMap.clear();
        }
        adapterList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * 连接设备
     */
    @OnClick(R.id.multi_device_link_btn)
    public void initConnected() {

        // The first click connects and the next one disconnects, toggled by isConnected.
        if (!isConnected) {
            deviceList.clear();

            // Nothing happens unless a port is listed and at least one device box is ticked.
            if (device_1_spinner.getSelectedItem() == null && device_2_spinner.getSelectedItem() == null) {
                return;
            }
            if (!device_1_box.isChecked() && !device_2_box.isChecked()) {
                return;
            }

            if (device_1_box.isChecked()) {
                // The string is both the address passed to openAndroidSerial and the clientMap
                // key, e.g. "/dev/ttyS3:115200".
                deviceList.add("/dev/" + device_1_spinner.getSelectedItem().toString() + ":115200");
            }

            if (device_2_box.isChecked()) {
                deviceList.add("/dev/" + device_2_spinner.getSelectedItem().toString() + ":115200");
            }

            // Both spinner positions are saved even when a box is unticked, so initSerialSpinner
            // restores them next time.
            MMkvUtils.encode("device_1", device_1_spinner.getSelectedItemPosition());
            MMkvUtils.encode("device_2", device_2_spinner.getSelectedItemPosition());

            for (String s : deviceList) {

                // Each port opens on its own pool thread, and a failed open is simply not added to
                // clientMap. A stop is sent before the callbacks are attached, so the reader
                // starts idle.
                ThreadPoolUtils.run(() -> {
                    GClient client = new GClient();
                    boolean openEr = client.openAndroidSerial(s, 0);
                    if (openEr) {
                        client.sendUnsynMsg(new MsgBaseStop());
                        callbackTag(client);
                        synchronized (clientMap) {
                            clientMap.put(s, client);
                        }
                        Log.e("device", "open device " + s);
                    }
                });
            }

            link_btn.setText(getResources().getString(R.string.multi_device_hint2));
            isConnected = true;
        } else {//已打开，点击时关闭连接
            // Disconnect stops and closes each reader and empties the map under its lock; a
            // running timer is then cancelled and Start re-enabled.
            synchronized (clientMap) {
                for (Map.Entry<String, GClient> entry : clientMap.entrySet()) {
                    entry.getValue().sendUnsynMsg(new MsgBaseStop());
                    entry.getValue().close();
                }
                clientMap.clear();
            }
            link_btn.setText(getResources().getString(R.string.multi_device_hint1));
            isConnected = false;

            if (timer != null) {
                start_btn.setEnabled(true);
                timer.cancel();
                timer = null;
            }
        }

    }

    /**
     * 开始
     */
    @OnClick(R.id.multi_device_start_btn)
    public void startEvent() {
        if (!isConnected) {
            ToastUtils.showText(getResources().getString(R.string.ununited));
            return;
        }

        // A blank or non-numeric timeout throws NumberFormatException into the catch below and is
        // toasted before the timer, count or table is touched.
        try {
            // Read once here, so a bad value is toasted before anything starts.
            int timeout = readTime_box.isChecked() ? Integer.parseInt(readTime_edit.getText().toString()) : 0;

            totalTime = 0;
            readTime.setText("0(ms)");

            resetAdapter();

            // The pending-reader count comes from the same snapshot the loop sends to, so handler
            // message 1 counts down from the number of readers actually given an inventory.
            List<Map.Entry<String, GClient>> clients = snapshotClients();
            runningReaders = clients.size();
            for (Map.Entry<String, GClient> entry : clients) {

                ThreadPoolUtils.run(() -> {
                    MsgBaseInventoryEpc msg = new MsgBaseInventoryEpc();
                    // 0xFFFF sets the low 16 bits, matching the 16 antennas per reader assumed by
                    // the key offset in callbackTag.
                    msg.setAntennaEnable(0XFFFF);
                    msg.setInventoryMode(0X01);
                    if (readTime_box.isChecked()) {
                        msg.setTimeout(timeout);
                    }
                    // sendSynMsg blocks its pool thread until the reader answers, which is why
                    // each reader gets a separate task.
                    entry.getValue().sendSynMsg(msg);
                    Log.e("MsgBaseInventoryEpc", "Inventory " + entry.getKey() + " " + msg.getRtCode());
                });
            }
            // timeTask creates a timer only if none is running, so a repeated Start does not add a
            // second one.
            timeTask();

            // Start stays disabled until Stop (untimed mode), a disconnect, or message 1 from
            // every reader (timed mode).
            start_btn.setEnabled(false);


        } catch (Exception e) {
            ToastUtils.showText(e.getMessage());
        }

    }

    /**
     * 停止
     */
    @OnClick(R.id.multi_device_stop_btn)
    public void stopEvent() {
        if (!isConnected) {
            ToastUtils.showText(getResources().getString(R.string.ununited));
            return;
        }

        // Stops go out on pool threads from a snapshot, so no thread holds clientMap's lock while
        // waiting on a reader.
        for (Map.Entry<String, GClient> entry : snapshotClients()) {
            ThreadPoolUtils.run(() -> {
                MsgBaseStop msg_stop = new MsgBaseStop();
                entry.getValue().sendSynMsg(msg_stop);
                Log.e("MsgBaseStop", "stop " + entry.getKey() + " " + msg_stop.getRtCode());
            });
        }

        // In timeout mode the timer and the button are left to handler message 1.
        if (!readTime_box.isChecked()) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            start_btn.setEnabled(true);
        }
    }

    /**
     * Copies the entries under the lock so callers can loop over them, or pass them to other
     * threads, while connect tasks may still be adding readers.
     */
    private List<Map.Entry<String, GClient>> snapshotClients() {
        synchronized (clientMap) {
            return new ArrayList<>(clientMap.entrySet());
        }
    }

    /**
     * Runs on the Timer thread: every 10 ms it adds 10 to totalTime and posts message 0; when
     * totalTime is a multiple of 1000, that is on every 100th tick, the table is rebuilt if any
     * tag has been read.
     */
    private void timeTask() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {

                    totalTime += 10;
                    handler.sendEmptyMessage(0);

                    if (totalTime % 1000 == 0) {
                        if (!cabinetDataHashMap.isEmpty()) {
                            mergeTags();
                        }
                    }

                }
            }, 0, 10);
        }
    }

    /**
     * Builds one row per EPC and picks its final antenna. Count ranking takes the key with the
     * most reads and breaks ties on the larger RSSI sum; RSSI ranking takes the larger sum and
     * breaks ties on more reads. Example: key 1 with 3 reads summing 180 and key 2 with 3 reads
     * summing 195 tie on count, so key 2 wins. With neither box ticked, the final antenna and
     * count stay 0.
     */
    private void mergeTags() {

        // Holding the lock for the whole pass keeps reader callbacks out until it ends; fresh
        // records are built, so the table never shares objects with the live map.
        synchronized (cabinetDataHashMap) {
            ArrayList<CabinetData> list = new ArrayList<>();

            HashMap<Integer, Integer> antNumMap;
            HashMap<Integer, Double> antRSSIMap;
            HashMap<Integer, List<Integer>> antMaxRssiMap;
            for (String epc : cabinetDataHashMap.keySet()) {

                CabinetData cabinetData = cabinetDataHashMap.get(epc);
                antNumMap = cabinetData.getAntNumMap();
                antRSSIMap = cabinetData.getAntRSSIMap();
                antMaxRssiMap = cabinetData.getAntMaxRssiMap();

                CabinetData cabinetData1 = new CabinetData();
                cabinetData1.setData(epc);

                for (Integer ant : antNumMap.keySet()) {
                    Integer count = antNumMap.get(ant);
                    Double rssi = antRSSIMap.get(ant);
                    List<Integer> rssiList = antMaxRssiMap.get(ant);
                    if (count_box.isChecked()) {
                        // finalCount starts at 0 and every stored count is at least 1, so the
                        // first key visited is always taken here.
                        if (count > cabinetData1.getFinalCount()) {
                            cabinetData1.setFinalAnt(ant);
                            cabinetData1.setFinalCount(count);
                            cabinetData1.setFinalRssi(rssi);
                        } else if (count == cabinetData1.getFinalCount()) {
                            if (rssi > antRSSIMap.get(cabinetData1.getFinalAnt())) {
                                cabinetData1.setFinalAnt(ant);
                                cabinetData1.setFinalRssi(rssi);
                            }
                        }
                    }

                    if (rssi_box.isChecked()) {
                        // finalCount is 0 only before a key has been taken, so the first key is
                        // accepted whatever its sum.
                        if (cabinetData1.getFinalCount() == 0 || rssi > cabinetData1.getFinalRssi()) {
                            cabinetData1.setFinalAnt(ant);
                            cabinetData1.setFinalCount(count);
                            cabinetData1.setFinalRssi(rssi);
                        } else if (rssi==cabinetData1.getFinalRssi()) {
                            if (count > antNumMap.get(cabinetData1.getFinalAnt())){
                                cabinetData1.setFinalAnt(ant);
                                cabinetData1.setFinalCount(count);
                            }
                        }
                    }
                }

                // With the error box ticked, a tag read on more than one antenna is marked (red cell).
                cabinetData1.setError(error_box.isChecked() && antNumMap.size() > 1);
                Log.e("result", "{epc=" + epc + ", ant=" + cabinetData1.getFinalAnt() + ", count=" + cabinetData1.getFinalCount() + "}");
                list.add(cabinetData1);
            }


            // Rows are ordered by final antenna; Collections.sort is stable, so tags on the same
            // antenna keep the HashMap's iteration order.
            Collections.sort(list, new Comparator<CabinetData>() {
                @Override
                public int compare(CabinetData o1, CabinetData o2) {
                    return Integer.compare(o1.getFinalAnt(), o2.getFinalAnt());
                }
            });

            // Gives 1-based row numbers in the sorted order.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIndex(i + 1);
            }

            // The finished list is handed to the UI thread, where adapterList is replaced and the
            // RecyclerView redrawn.
            runOnUiThread(() -> {
                adapterList.clear();
                adapterList.addAll(list);
                adapter.notifyDataSetChanged();
            });
        }
    }



    /**
     * 导出数据表
     */
    @OnClick(R.id.multi_device_export_btn)
    public void exportExcel() {

        // The file is written only from onFinish, after the storage permission request; it goes to
        // the Download folder of external storage, named "Tag_" plus the current time in
        // yyyy-MM-dd HH-mm-ss form.
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储", R.drawable.permission_ic_storage));
        HiPermission.create(this).title("Excel permissions")
                .permissions(permissionItems)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        Log.e("onClose",  "onClose");
                    }

                    @Override
                    public void onFinish() {
                        Log.e("onFinish", "onFinish");

                        String path = Environment.getExternalStorageDirectory()+ "/Download/";
                        Log.e("路径---", path);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
                        String time = format.format(new Date());
                        String[] title={"Ant","EPC","TotalCount"};
                        // An empty table only produces a toast; otherwise one row per tag is written.
                        if (adapterList.isEmpty()){
                            ToastUtils.showText("No Data");
                        } else try {
                            String fileName = "Tag_" + time + ".xls";
                            // initExcel writes the three title columns first, and
                            // writeObjListToExcel then appends the rows built by getRecordData.
                            ExcelUtil.initExcel(path, fileName, title);
                            ExcelUtil.writeObjListToExcel(getRecordData(adapterList), path + fileName, MultiDeviceActivity2.this);
                            ToastUtils.showText("Export success Path=" + path + fileName);
                        } catch (Exception e) {
                            ToastUtils.showText("Export Failed");
                        }

                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        Log.e("onDeny", "onDeny");

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        Log.e("onGuarantee", "onGuarantee");

                    }
                });
    }

    /**
     * This builds one row per table row, with the columns final antenna, EPC and final count.
     */
    private ArrayList<ArrayList<String>> getRecordData( List<CabinetData> list){

        ArrayList<ArrayList<String>> dataList = new ArrayList<>();

        for (int i = 0; i <list.size() ; i++) {
            CabinetData data = list.get(i);
            ArrayList<String> strings = new ArrayList<>();
            strings.add(data.getFinalAnt()+"");
            strings.add(data.getData());
            strings.add(data.getFinalCount()+"");
            dataList.add(strings);
        }
        return dataList;
    }

    /**
     * Cancelling the timer stops it posting to the handler; then every reader in the snapshot is
     * stopped and closed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        for (Map.Entry<String, GClient> entry : snapshotClients()) {
            entry.getValue().sendUnsynMsg(new MsgBaseStop());
            entry.getValue().close();
        }
    }

    /**
     * Pairs an antenna number with a tag map keyed by string, holding only what its setters are
     * given.
     */
    public static class AdapterData {
        private int antNo;
        private LinkedHashMap<String, CabinetData> tagMap;

        public int getAntNo() {
            return antNo;
        }

        public void setAntNo(int antNo) {
            this.antNo = antNo;
        }

        public LinkedHashMap<String, MultiDeviceActivity2.CabinetData> getTagMap() {
            return tagMap;
        }

        public void setTagMap(LinkedHashMap<String, CabinetData> tagMap) {
            this.tagMap = tagMap;
        }
    }

    /**
     * One tag's record. The three maps share the same antenna keys (second reader offset by 16);
     * mergeTags fills the final fields, index and error flag from them.
     */
    public static class CabinetData implements Serializable {

        /**
         * 1-based position of the row after mergeTags sorts by final antenna.
         */
        private int index;

        /**
         * The tag's EPC, also its key in cabinetDataHashMap.
         */
        private String data;

        /**
         * Number of reads per antenna key.
         */
        private HashMap<Integer, Integer> antNumMap = new HashMap<>();

        /**
         * Running sum, not mean, of RSSI per key; mergeTags compares these sums directly.
         */
        private HashMap<Integer, Double> antRSSIMap = new HashMap<>();

        /**
         * Every RSSI read per key, in arrival order.
         */
        private HashMap<Integer, List<Integer>> antMaxRssiMap = new HashMap<>();

        /**
         * Antenna key chosen by mergeTags; 0 when no ranking box is ticked.
         */
        private int finalAnt;

        private int finalCount;

        private double finalRssi;

        /**
         * True when the error box is ticked and the tag was read on more than one antenna key.
         */
        private boolean isError;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public HashMap<Integer, Integer> getAntNumMap() {
            return antNumMap;
        }

        public void setAntNumMap(HashMap<Integer, Integer> antNumMap) {
            this.antNumMap = antNumMap;
        }

        public HashMap<Integer, Double> getAntRSSIMap() {
            return antRSSIMap;
        }

        public void setAntRSSIMap(HashMap<Integer, Double> antRSSIMap) {
            this.antRSSIMap = antRSSIMap;
        }

        public HashMap<Integer, List<Integer>> getAntMaxRssiMap() {
            return antMaxRssiMap;
        }

        public void setAntMaxRssiMap(HashMap<Integer, List<Integer>> antMaxRssiMap) {
            this.antMaxRssiMap = antMaxRssiMap;
        }

        public int getFinalAnt() {
            return finalAnt;
        }

        public void setFinalAnt(int finalAnt) {
            this.finalAnt = finalAnt;
        }

        public int getFinalCount() {
            return finalCount;
        }

        public void setFinalCount(int finalCount) {
            this.finalCount = finalCount;
        }

        public double getFinalRssi() {
            return finalRssi;
        }

        public void setFinalRssi(double finalRssi) {
            this.finalRssi = finalRssi;
        }

        public boolean isError() {
            return isError;
        }

        public void setError(boolean error) {
            isError = error;
        }
    }

}
