/*
 * Connects two serial RFID readers, runs EPC inventory on both at once and sorts every tag read
 * into one of 32 antenna slots shown in a grid. The link button opens the ports and installs
 * callbacks, and start needs a completed link; start clears earlier results and sends an inventory
 * to each reader. Reader callbacks add per-antenna read counts and a running average RSSI into
 * cabinetDataHashMap under a lock. A 10 ms timer counts elapsed time and, every 1000 counted ms
 * and on each inventory-over event, mergeTags places each tag under the antenna with most reads.
 * Tapping a grid cell opens that slot's tag list, and export writes all slots to an Excel file.
 */
package com.zalratec.demo_x;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.zalratec.demo_x.adapter.MultiDeviceAdapter;
import com.zalratec.demo_x.util.ExcelUtil;
import com.zalratec.demo_x.util.MMkvUtils;
import com.zalratec.demo_x.util.SerialPortFinder;
import com.zalratec.demo_x.util.ToastUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

public class MultiDeviceActivity extends BaseActivity {

    @BindView(R.id.device_1_spinner)
    Spinner device_1_spinner;
    @BindView(R.id.device_2_spinner)
    Spinner device_2_spinner;
    @BindView(R.id.multi_device_timeout_box)
    CheckBox readTime_box;
    @BindView(R.id.multi_device_timeout_edit)
    EditText readTime_edit;
    @BindView(R.id.multi_device_start_btn)
    Button start_btn;
    @BindView(R.id.multi_device_stop_btn)
    Button stop_btn;
    @BindView(R.id.multi_device_link_btn)
    Button link_btn;
    @BindView(R.id.multi_device_gridView)
    GridView gridView;
    @BindView(R.id.multi_device_readTime)
    TextView readTime;

    MultiDeviceAdapter adapter;
    /**
     * Open readers keyed by their "/dev/<name>:115200" path; filled only on the UI thread after
     * the pool thread has opened the ports.
     */
    HashMap<String, GClient> clientMap = new HashMap<>();
    /**
     * Per-EPC read statistics from both readers; this map is also the lock object shared by the
     * tag callback and mergeTags.
     */
    HashMap<String, CabinetData> cabinetDataHashMap = new HashMap<>();
    /**
     * Slots 1 to 32 in insertion order, with slots 17 to 32 fed by the second reader. Its values
     * are the same AdapterData objects the grid shows.
     */
    LinkedHashMap<Integer, AdapterData> antTagMap = new LinkedHashMap<>();
    /**
     * Grid backing list; rebuilt from antTagMap after each reset or merge, so the grid always has
     * 32 cells in slot order.
     */
    ArrayList<AdapterData> adapterList = new ArrayList<>();
    private boolean isConnected;
    /**
     * Set on link; index 0 identifies the first reader, which the tag callback uses to decide
     * whether to offset the antenna number.
     */
    String[] deviceList = null;
    /**
     * Created by timeTask and cancelled by stop, disconnect, the inventory-over message or
     * onDestroy; null means no timing is running.
     */
    private volatile Timer timer;
    /**
     * Elapsed time counted as 10 per timer tick, not read from the clock; reset at each start.
     */
    private int totalTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_device);
        ButterKnife.bind(this);
        initAdapter();
        initSerialSpinner();
    }

    /**
     * Fills both spinners with the same port names and restores the positions saved at the last
     * link, defaulting to the first entry.
     */
    private void initSerialSpinner() {
        /*获取内置、外置串口设备列表*/
        SerialPortFinder mSerialPortFinder = new SerialPortFinder();
        /*设备名称列表*/
        List<String> deviceArray = new ArrayList<>();
        // Keeps only the trimmed text before the first '(' of each finder entry; this is the name
        // later prefixed with /dev/.
        for (String device : mSerialPortFinder.getAllDevices()) deviceArray.add(device.substring(0, device.indexOf("(")).trim());
        /*设备列表适配器*/
        ArrayAdapter<String> deviceAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, deviceArray);
        deviceAdapter.setDropDownViewResource(R.layout.spinner_item);
        device_1_spinner.setAdapter(deviceAdapter);
        device_2_spinner.setAdapter(deviceAdapter);
        /*默认串口para*/
        device_1_spinner.setSelection(MMkvUtils.decodeInt("device_1", 0));
        device_2_spinner.setSelection(MMkvUtils.decodeInt("device_2", 0));
    }

    /**
     * Installs the tag and inventory-over callbacks on one client; they run on the reader
     * library's threads, not the UI thread.
     */
    private void callbackTag(GClient client) {
        client.onTagEpcLog = new HandlerTagEpcLog() {
            @Override
            public void log(String readName, LogBaseEpcInfo log) {
                // Only reads with result 0 are counted; all other results are dropped.
                if (log.getResult() == 0) {
                    // Both readers' callbacks and mergeTags lock this same map, so counts and
                    // averages never change in the middle of a merge.
                    synchronized (cabinetDataHashMap) {
                        // Any readName other than deviceList[0] counts as the second reader, so
                        // its antenna 1 becomes slot 17 and antenna 16 becomes slot 32.
                        int antIndex;
                        /*第二台设备的天线号顺延16*/
                        if (!readName.equals(deviceList[0]))
                            antIndex = log.getAntId() + 16;
                        else
                            antIndex = log.getAntId();

                        // The EPC string is the key, so a tag seen by both readers gathers all its
                        // antenna counts in one CabinetData.
                        String tagKey = log.getEpc();
                        int tagRssi = log.getRssi();

                        if (cabinetDataHashMap.containsKey(tagKey)) {
                            CabinetData cabinetData = cabinetDataHashMap.get(tagKey);
                            if (cabinetData.getAntNumMap().containsKey(antIndex)) {
                                /*更新ant读取次数*/
                                int num = cabinetData.getAntNumMap().get(antIndex) + 1;
                                cabinetData.getAntNumMap().put(antIndex, num);
                                /*更新ant平均rssi*/
                                double lastRssi = cabinetData.getAntRSSIMap().get(antIndex);
                                // Running mean kept without storing samples: with an average of
                                // -60.0 over 2 reads and a new RSSI of -54, num is 3 and the new
                                // average is (-60.0*2 - 54)/3 = -58.0.
                                Double averageRssi = (lastRssi * (num - 1) + tagRssi) / num;
                                cabinetData.getAntRSSIMap().put(antIndex, averageRssi);
                            } else {
                                /*添加ant读取次数*/
                                cabinetData.getAntNumMap().put(antIndex, 1);
                                /*添加ant平均rssi*/
                                cabinetData.getAntRSSIMap().put(antIndex, tagRssi * 1.0);
                            }
                        } else {
                            // First sighting of this EPC: the entry starts with one read on this
                            // antenna, and that RSSI becomes its average.
                            CabinetData cabinetData = new CabinetData();
                            cabinetData.setData(tagKey);
                            /*添加ant读取次数*/
                            cabinetData.getAntNumMap().put(antIndex, 1);
                            /*添加ant平均rssi*/
                            cabinetData.getAntRSSIMap().put(antIndex, tagRssi * 1.0);
                            cabinetDataHashMap.put(tagKey, cabinetData);
                        }
                    }
                }
            }
        };
        client.onTagEpcOver = new HandlerTagEpcOver() {
            @Override
            public void log(String readName, LogBaseEpcOver logOver) {
                // Each reader's over event regroups tags and then posts message 1, which ends
                // timing in timed mode; whichever of the two events arrives first does this.
                mergeTags();
                handler.sendEmptyMessage(1);
            }
        };
    }

    /**
     * Creates the 32 fixed slots once. adapterList and antTagMap share the same AdapterData
     * objects, so clearing a slot's tag map through either one changes what the grid shows.
     */
    private void initAdapter() {
        for (int i = 1; i <= 32; i++) {
            AdapterData data = new AdapterData();
            data.setAntNo(i);
            data.setTagMap(new LinkedHashMap<>());
            adapterList.add(data);
            antTagMap.put(i, data);
        }
        adapter = new MultiDeviceAdapter(adapterList, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("position", i + "--->" + l);
                AdapterData adapterData = adapterList.get(i);
                // Copies the slot's tags into a list in insertion order and numbers them from 1;
                // setIndex writes onto the shared CabinetData objects.
                List<CabinetData> tagList = new ArrayList<>(adapterData.getTagMap().values());
                for (int j = 0; j < tagList.size(); j++) {
                    tagList.get(j).setIndex(j + 1);
                }
                Intent intent = new Intent(MultiDeviceActivity.this, MultiDeviceAntTagActivity.class);
                // The cast holds because ArrayList and CabinetData, with its HashMaps, are
                // Serializable; the list is serialized into the intent.
                intent.putExtra("tag_list", (Serializable) tagList);
                intent.putExtra("ant_title", adapterData.getAntNo());
                startActivity(intent);
            }
        });
    }

    /**
     * Drops all statistics and empties every slot before a new inventory, so counts from an
     * earlier run never mix in.
     */
    private void resetAdapter() {
        cabinetDataHashMap.clear();
        for (AdapterData data : antTagMap.values()) {
            data.getTagMap().clear();
        }

        adapterList.clear();
        // Rebuilding from antTagMap restores the grid's slot order 1 to 32.
        adapterList.addAll(antTagMap.values());
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.multi_device_link_btn)
    public void initConnected() {
        if (!isConnected) {
            // Returns only when both spinners are empty.
            if (device_1_spinner.getSelectedItem() == null && device_2_spinner.getSelectedItem() == null)
                return;
            // Builds the two paths as "/dev/<name>:115200"; the first spinner's path becomes
            // deviceList[0].
            deviceList = new String[]{"/dev/" + device_1_spinner.getSelectedItem().toString() + ":115200", "/dev/" + device_2_spinner.getSelectedItem().toString() + ":115200"};
            //MMKV保存串口para
            MMkvUtils.encode("device_1", device_1_spinner.getSelectedItemPosition());
            MMkvUtils.encode("device_2", device_2_spinner.getSelectedItemPosition());
            // Stays disabled while the ports open, so a second tap cannot start another open
            // before isConnected is set.
            link_btn.setEnabled(false);
            ThreadPoolUtils.run(() -> {
                // The ports are opened one after another on a pool thread. Only ports that open
                // are put in clientMap, so later loops skip readers that failed to open.
                HashMap<String, GClient> opened = new HashMap<>();
                for (String device : deviceList) {
                    GClient client = new GClient();//点击 - 实体化
                    if (client.openAndroidSerial(device, 0)) {
                        // Sends a stop before any inventory, so each reader begins from a stopped
                        // state.
                        client.sendUnsynMsg(new MsgBaseStop());
                        callbackTag(client);
                        opened.put(device, client);
                        Log.e("device", "open device " + device);
                    }
                }
                // Shared state changes only on the UI thread. isConnected becomes true even when
                // no port opened; clientMap then stays empty and start sends nothing.
                runOnUiThread(() -> {
                    clientMap.putAll(opened);
                    link_btn.setText(getResources().getString(R.string.multi_device_hint2));
                    link_btn.setEnabled(true);
                    isConnected = true;
                });
            });
        } else {
            // Each reader gets an async stop before it is closed.
            for (Map.Entry<String, GClient> entry : clientMap.entrySet()) {
                entry.getValue().sendUnsynMsg(new MsgBaseStop());
                entry.getValue().close();
            }
            clientMap.clear();
            link_btn.setText(getResources().getString(R.string.multi_device_hint1));
            isConnected = false;
            // A live timer means an inventory was started; it is cancelled and start is re-enabled
            // for the next link.
            if (timer != null) {
                start_btn.setEnabled(true);
                timer.cancel();
                timer = null;
            }
        }
    }

    @OnClick(R.id.multi_device_start_btn)
    public void startEvent() {
        if (!isConnected) {
            ToastUtils.showText(getResources().getString(R.string.ununited));
            return;
        }
        try {
            // Read once here, so a bad value is toasted before anything starts.
            int timeout = readTime_box.isChecked() ? Integer.parseInt(readTime_edit.getText().toString()) : 0;
            totalTime = 0;
            readTime.setText("0(ms)");
            resetAdapter();
            for (Map.Entry<String, GClient> entry : clientMap.entrySet()) {
                ThreadPoolUtils.run(() -> {
                    MsgBaseInventoryEpc epc = new MsgBaseInventoryEpc();
                    // 65535 is 0xFFFF, which sets the low 16 bits of the enable mask.
                    epc.setAntennaEnable(65535L);
                    epc.setInventoryMode(1);
                    // Without the checkbox, no timeout is set on the message.
                    if (readTime_box.isChecked()) epc.setTimeout(timeout);
                    // sendSynMsg blocks this pool thread until the reader replies, so each reader
                    // waits on its own thread and neither holds up the other or the UI.
                    entry.getValue().sendSynMsg(epc);
                    Log.e("MsgBaseInventoryEpc", "Inventory " + entry.getKey() + " " + epc.getRtCode());
                });
            }
            // Starts the elapsed-time timer; does nothing if a timer is still running.
            timeTask();
            // Start stays disabled until stop in untimed mode, the inventory-over message in timed
            // mode, or disconnect re-enables it.
            start_btn.setEnabled(false);
        } catch (Exception e) {
            ToastUtils.showText(e.getMessage());
        }
    }

    @OnClick(R.id.multi_device_stop_btn)
    public void stopEvent() {
        if (!isConnected) {
            ToastUtils.showText(getResources().getString(R.string.ununited));
            return;
        }
        for (Map.Entry<String, GClient> entry : clientMap.entrySet()) {
            ThreadPoolUtils.run(() -> {
                MsgBaseStop stop = new MsgBaseStop();
                entry.getValue().sendSynMsg(stop);
                Log.e("MsgBaseStop", "stop " + entry.getKey() + " " + stop.getRtCode());
            });
        }
        // In timed mode the timer and start button are left to the inventory-over message; only in
        // untimed mode does stop end timing and re-enable start here.
        if (!readTime_box.isChecked()) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            start_btn.setEnabled(true);
        }
    }

    /**
     * Ticks every 10 ms, starting at once, on the Timer's own thread.
     */
    private void timeTask() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    totalTime = totalTime + 10;
                    handler.sendEmptyMessage(0);
                    // On every 100th tick (1000, 2000 ... counted ms), tags are regrouped if any
                    // were read, so the grid updates while the inventory runs.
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
     * Recomputes the whole grid from cabinetDataHashMap: every slot is emptied, then each tag is
     * placed in exactly one slot.
     */
    private void mergeTags() {
        // mergeTags is called from the timer thread or a reader callback thread, so the whole
        // regroup, list swap and refresh are posted to the UI thread.
        runOnUiThread(() -> {
        synchronized (cabinetDataHashMap) {
            for (AdapterData adapterData : antTagMap.values()) {
                adapterData.getTagMap().clear();
            }

            for (String tag : cabinetDataHashMap.keySet()) {
                CabinetData cabinetData = cabinetDataHashMap.get(tag);
                HashMap<Integer, Integer> antMap = cabinetData.getAntNumMap();
                // Picks the antenna with most reads, and on equal counts the one with the higher
                // average RSSI. Example: counts {3:5, 17:5} with averages {3:-61.0, 17:-57.5}.
                // Whichever antenna comes first sets finalAnt with count 5, and 17 wins in either
                // order. finalAnt and finalCount persist between merges; counts only grow, so the
                // maximum still wins. finalCount starts at 0, so the first antenna seen always
                // sets finalAnt.
                for (Integer ant : antMap.keySet()) {
                    Integer num = antMap.get(ant);
                    if (num > cabinetData.getFinalCount()) {
                        cabinetData.setFinalAnt(ant);
                        cabinetData.setFinalCount(num);
                    } else if (num == cabinetData.getFinalCount()) {
                        Double lastRssi = cabinetData.getAntRSSIMap().get(ant);
                        Double currentRssi = cabinetData.getAntRSSIMap().get(cabinetData.getFinalAnt());
                        if (lastRssi > currentRssi) {
                            cabinetData.setFinalAnt(ant);
                        }
                    }
                }

                Log.e("result", "{epc=" + tag + ", ant=" + cabinetData.getFinalAnt() + ", count=" + cabinetData.getFinalCount() + "}");
                // The tag is stored under its EPC in the winning slot's map; antTagMap keys run
                // from 1 to 32.
                antTagMap.get(cabinetData.getFinalAnt()).getTagMap().put(cabinetData.getData(), cabinetData);
            }

            adapterList.clear();
            adapterList.addAll(antTagMap.values());
            adapter.notifyDataSetChanged();
        }
        });
    }


    @OnClick(R.id.multi_device_excel_export)
    public void exportExcel() {
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储", R.drawable.permission_ic_storage));
        HiPermission.create(this)
                .title("Excel permissions")//可以自定义标题
                .permissions(permissionItems)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        Log.e("onClose", "onClose");
                    }

                    @Override
                    public void onFinish() {
                        Log.e("onFinish", "onFinish");
                        String path = Environment.getExternalStorageDirectory() + "/Download/";
                        Log.e("路径---", path);
                        // The time part uses hyphens, so the file name contains no colons.
                        String fileName = "Tag_" + new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date()) + ".xls";
                        String[] title_array = {"Ant", "EPC", "TotalCount"};
                        // adapterList always holds the 32 slots after onCreate, so this check
                        // passes even when no tag was read.
                        if (!adapterList.isEmpty()) {
                            try {
                                ExcelUtil.initExcel(path, fileName, title_array);
                                ExcelUtil.writeObjListToExcel(getRecordData(adapterList), path + fileName, MultiDeviceActivity.this);
                                ToastUtils.showText("Export success Path=" + path + fileName);
                            } catch (Exception e) {
                                ToastUtils.showText("Export Failed");
                            }
                        } else {
                            ToastUtils.showText("No Data");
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
     * Flattens slots into rows of slot number, EPC and finalCount, ordered by slot and then by
     * order of placement within the slot. finalCount is the read count on the chosen antenna only,
     * so the TotalCount column does not include reads from other antennas.
     */
    private ArrayList<ArrayList<String>> getRecordData(List<AdapterData> list) {
        ArrayList<ArrayList<String>> dataList = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            AdapterData adapterData = list.get(j);
            for (Map.Entry<String, CabinetData> entry : adapterData.getTagMap().entrySet()) {
                ArrayList<String> data = new ArrayList<>();
                data.add(adapterData.getAntNo() + "");
                data.add(entry.getValue().getData());
                data.add(entry.getValue().getFinalCount() + "");
                dataList.add(data);
            }
        }
        return dataList;
    }

    /**
     * Runs on the main looper, so the timer and reader threads change views only through its
     * messages.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://显示读取时间
                    readTime.setText(totalTime + " (ms)");
                    break;
                case 1://盘点结束
                    // Only timed mode ends timing here; untimed runs end in stopEvent.
                    if (readTime_box.isChecked()) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        start_btn.setEnabled(true);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (Map.Entry<String, GClient> entry : clientMap.entrySet()) {
            entry.getValue().sendUnsynMsg(new MsgBaseStop());
            entry.getValue().close();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * One grid cell: a slot number from 1 to 32 and the tags mergeTags placed there, keyed by EPC.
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

        public LinkedHashMap<String, CabinetData> getTagMap() {
            return tagMap;
        }

        public void setTagMap(LinkedHashMap<String, CabinetData> tagMap) {
            this.tagMap = tagMap;
        }
    }

    /**
     * Read statistics for one EPC across all slots; Serializable so a list of them can be put in
     * an intent.
     */
    public static class CabinetData implements Serializable {
        /**
         * 1-based position in the list sent to the slot detail screen; set only when a grid cell
         * is tapped.
         */
        private int index;
        private String data;//epc数据
        private HashMap<Integer, Integer> antNumMap = new HashMap<>();//key:通道号，value:读取次数
        private HashMap<Integer, Double> antRSSIMap = new HashMap<>();//key:通道号，value:平均rssi
        /**
         * Winning slot and its read count from the latest mergeTags; both stay 0 until the first
         * merge.
         */
        private int finalAnt;
        private int finalCount;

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
    }
}
