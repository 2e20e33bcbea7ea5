/*
 * Drives an RFID reader held in the shared GClient. It starts inventories for the 6C, 6B, GB, GJB,
 * TL and hybrid protocols, pools the reported tags into tagInfoMap and lists them in a
 * RecyclerView. It also offers dialogs that write to the selected row's tag and that export the
 * rows. Each command is built and sent on an RxJava io thread and its reply is handled on the main
 * thread. Tag reports arrive through client callbacks that change the map under the tagInfoList
 * lock, and a 10 ms Timer posts handler messages that refresh the list and the read rate until an
 * over report or a stop. isReader gates starts and writes, and selectAnt must fill checkBoxMap
 * before initPreviousCheckBox reads it.
 */
package com.zalratec.demo_x;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.coder.zzq.toolkit.Toolkit;
import com.gg.reader.api.dal.GClient;
import com.zalratec.demo_x.adapter.RecycleViewAdapter1;
import com.zalratec.demo_x.entity.TagInfo;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.VoiceUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TabHost;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.gg.reader.api.dal.HandlerTag6bLog;
import com.gg.reader.api.dal.HandlerTag6bOver;
import com.gg.reader.api.dal.HandlerTagEpcLog;
import com.gg.reader.api.dal.HandlerTagEpcOver;
import com.gg.reader.api.dal.HandlerTagGJbLog;
import com.gg.reader.api.dal.HandlerTagGJbOver;
import com.gg.reader.api.dal.HandlerTagGbLog;
import com.gg.reader.api.dal.HandlerTagGbOver;
import com.gg.reader.api.dal.HandlerTagTLLog;
import com.gg.reader.api.dal.HandlerTagTLOver;
import com.gg.reader.api.protocol.gx.Hybrid6bParam;
import com.gg.reader.api.protocol.gx.HybridEpcParam;
import com.gg.reader.api.protocol.gx.HybridGJbParam;
import com.gg.reader.api.protocol.gx.HybridGbParam;
import com.gg.reader.api.protocol.gx.LogBase6bInfo;
import com.gg.reader.api.protocol.gx.LogBase6bOver;
import com.gg.reader.api.protocol.gx.LogBaseEpcInfo;
import com.gg.reader.api.protocol.gx.LogBaseEpcOver;
import com.gg.reader.api.protocol.gx.LogBaseGJbInfo;
import com.gg.reader.api.protocol.gx.LogBaseGJbOver;
import com.gg.reader.api.protocol.gx.LogBaseGbInfo;
import com.gg.reader.api.protocol.gx.LogBaseGbOver;
import com.gg.reader.api.protocol.gx.LogBaseTLInfo;
import com.gg.reader.api.protocol.gx.LogBaseTLOver;
import com.gg.reader.api.protocol.gx.MsgBaseGetCapabilities;
import com.gg.reader.api.protocol.gx.MsgBaseInventory6b;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryEpc;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryGJb;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryGb;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryHybrid;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryTL;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.protocol.gx.MsgBaseWrite6b;
import com.gg.reader.api.protocol.gx.MsgBaseWriteEpc;
import com.gg.reader.api.protocol.gx.MsgBaseWriteGJb;
import com.gg.reader.api.protocol.gx.MsgBaseWriteGb;
import com.gg.reader.api.protocol.gx.Param6bReadUserdata;
import com.gg.reader.api.protocol.gx.ParamEpcFilter;
import com.gg.reader.api.protocol.gx.ParamEpcReadEpc;
import com.gg.reader.api.protocol.gx.ParamEpcReadReserved;
import com.gg.reader.api.protocol.gx.ParamEpcReadTid;
import com.gg.reader.api.protocol.gx.ParamEpcReadUserdata;
import com.gg.reader.api.protocol.gx.ParamGbReadUserdata;
import com.gg.reader.api.utils.HexUtils;
import com.gg.reader.api.utils.StringUtils;
import com.gg.reader.api.utils.ThreadPoolUtils;
import com.zalratec.demo_x.util.ChipType;
import com.zalratec.demo_x.util.ComputedPc;
import com.zalratec.demo_x.util.DataUtils;
import com.zalratec.demo_x.util.ExcelUtil;
import com.zalratec.demo_x.util.MMkvUtils;
import com.zalratec.demo_x.util.TextUtils;
import com.zalratec.demo_x.util.ToastUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.TimerTask;
import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class ReadOrWriteActivity1 extends BaseActivity {

    /**
     * Antenna check boxes from the antenna dialog, registered as "ant1" to "ant32" in that order
     * by initCheckBoxListener. getAnt walks the map in insertion order to build the antenna mask,
     * so the first entry becomes bit 0 and the order must not change.
     */
    private Map<String, CheckBox> checkBoxMap = new LinkedHashMap<>();
    /**
     * Reader connection shared through GlobalClient. subHandler assigns its tag callbacks, so the
     * reports this client delivers are pooled by this activity's methods.
     */
    private GClient client = GlobalClient.getClient();
    /**
     * One row per distinct tag. The key is EPC plus TID for 6C, TID for 6B, and EPC for GB, GJB
     * and TL. Insertion order gives the display order. The map is only read or changed while
     * holding the tagInfoList lock.
     */
    private Map<String, TagInfo> tagInfoMap = new LinkedHashMap<>();
    /**
     * Backing list handed to the adapter and refilled from tagInfoMap by handler messages 0 and 2.
     * It is also the lock object that the reader callbacks, the Timer task and the main thread
     * share for both collections.
     */
    private List<TagInfo> tagInfoList = new ArrayList<>();
    private RecycleViewAdapter1 adapter;
    /**
     * Protocol choice. Its checked id picks the branch in readCard, writeEPC, writeUser, writeCus
     * and cusRead, and writeCus passes it on as the "Type" extra.
     */
    @BindView(R.id.type)
    RadioGroup type;
    /**
     * Inventory mode choice. Every send maps the single button to mode 0 and any other choice to
     * mode 1.
     */
    @BindView(R.id.way)
    RadioGroup way;
    @BindView(R.id.single)
    RadioButton single;
    @BindView(R.id.loop)
    RadioButton loop;
    @BindView(R.id.c)
    RadioButton c;
    @BindView(R.id.b)
    RadioButton b;
    @BindView(R.id.read)
    Button read;
    @BindView(R.id.stop)
    Button stop;

    @BindView(R.id.cus_read)
    Button cus_read;

    @BindView(R.id.hybrid_read)
    Button hybrid_read;
    @BindView(R.id.clean)
    Button clean;

    /**
     * Run labels: elapsed time, distinct tags, reads per second and total reads. Handler messages
     * and initPane are the only writers.
     */
    @BindView(R.id.timeCount)
    TextView timeCount;
    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.tagCount)
    TextView tagCount;
    @BindView(R.id.readCount)
    TextView readCount;
    @BindView(R.id.recycle)
    RecyclerView rv;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.drawerBtn)
    ImageButton drawerBtn;
    @BindView(R.id.toolbar1)
    Toolbar toolbar;
    /**
     * Row number for the next new tag. initPane resets it to 1, and each pooling method increments
     * it only when it adds a row, so rows are numbered 1, 2, 3 in the order the tags were first
     * seen.
     */
    private int index = 1;
    /**
     * Options from the column dialog that readCard uses: [0] read TID, [1] read user data, [2]
     * read reserved memory. The 6B branch only looks at [1], and TL ignores all three.
     */
    private boolean[] isChecked = {false, false, false};
    /**
     * Elapsed run time in milliseconds. Each Timer tick adds 10 instead of reading a clock, so 100
     * ticks show 1000 (ms) even if the ticks ran late.
     */
    private int time = 0;
    /**
     * Non-null only while a run's Timer is live. Every place that ends a run cancels it and sets
     * it back to null.
     */
    private Timer timer = null;
    /**
     * Used only by secToTime1, which sets its time zone before each format.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
    /**
     * Last antenna mask string built by getAnt, before the reversal, in checkBoxMap order. cusRead
     * saves it under pre_ant.
     */
    private String preAnt = null;

    /**
     * Columns chosen in the column dialog, keyed by check box text. The listener in initTypeOrAnt
     * caps this map at four entries.
     */
    private Map<String, CheckBox> selectColumns = new HashMap<>();
    private Map<String, CheckBox> allColumns = new HashMap<>();
    /**
     * First checked state recorded for each chosen column. An entry is dropped when its column is
     * deselected.
     */
    private Map<String, Boolean> recoverColumns = new HashMap<>();
    /**
     * True from the first tag report or a successful start reply until an over report or a
     * successful stop. It is volatile because the reader callbacks, the Timer thread and the main
     * thread all read or write it.
     */
    private volatile boolean isReader = false;

    /**
     * Makes initCheckBoxListener wire and register the antenna boxes only on its first call.
     */
    private boolean isInitAnt = true;
    /**
     * When true, 6C user data is stored as the temperature text from getYiLian instead of the raw
     * hex.
     */
    private boolean isYilian = false;

    /**
     * Header text views keyed by check box text, in the order they were added. The adapter
     * receives this same map through setTitleMap, and both the drawer listener and initDrawer add
     * and remove entries.
     */
    private LinkedHashMap<String, TextView> titleViewMap = new LinkedHashMap<>();

    // drawerView
    @BindView(R.id.title_viewGroup)
    LinearLayout title_viewGroup;

    /**
     * Widgets of the optional dialogs. They are bound by findViewById whenever their dialog is
     * inflated, stay null until then, and afterwards point at the views of the last dialog
     * inflated.
     */
    CheckBox cus_gb_read_check, cus_gb_read_check_tid, cus_gb_read_check_user, cus_gjb_read_check, cus_gjb_read_check_tid
            , cus_gjb_read_check_user, cus_read_6b_timeout_box, cus_read_timeout_box, cus_read_gb_timeout_box,
            cus_read_gjb_timeout_box, read_epc_true, read_tid_true, read_user_true, read_reserve_true, select_tid
            , select_user, select_reserve, read_other_pas, read_other_moisture, read_other_sensor, read_other_ltu,
            read_other_rfmicron, read_other_qt, ant1, ant2, ant3, ant4, ant5, ant6, ant7, ant8, ant9, ant10, ant11, ant12,
            ant13, ant14, ant15, ant16, ant17, ant18, ant19, ant20, ant21, ant22, ant23, ant24, ant25, ant26, ant27, ant28, ant29
            , ant30, ant31, ant32, allAnt, authenticate, yiLian, kunYue, sm7;

    @BindView(R.id.data_TID)
    CheckBox data_TID;
    @BindView(R.id.data_UserData)
    CheckBox data_UserData;
    @BindView(R.id.data_Reserved)
    CheckBox data_Reserved;
    @BindView(R.id.data_TotalCount)
    CheckBox data_TotalCount;
    @BindView(R.id.data_Tag_response)
    CheckBox data_Tag_response;
    @BindView(R.id.data_Rssi)
    CheckBox data_Rssi;
    @BindView(R.id.data_EpcData)
    CheckBox data_EpcData;
    @BindView(R.id.data_chipType)
    CheckBox data_chipType;
    @BindView(R.id.data_Moisture)
    CheckBox data_Moisture;
    @BindView(R.id.data_Ltu27)
    CheckBox data_Ltu27;
    @BindView(R.id.data_Ltu31)
    CheckBox data_Ltu31;
    @BindView(R.id.data_Challenge)
    CheckBox data_Challenge;
    @BindView(R.id.data_frequencyPoint)
    CheckBox data_frequencyPoint;
    @BindView(R.id.data_hybrid)
    CheckBox data_hybrid;

    @BindView(R.id.data_ant1)
    CheckBox data_ant1;
    @BindView(R.id.data_ant2)
    CheckBox data_ant2;
    @BindView(R.id.data_ant3)
    CheckBox data_ant3;
    @BindView(R.id.data_ant4)
    CheckBox data_ant4;
    @BindView(R.id.data_ant5)
    CheckBox data_ant5;
    @BindView(R.id.data_ant6)
    CheckBox data_ant6;
    @BindView(R.id.data_ant7)
    CheckBox data_ant7;
    @BindView(R.id.data_ant8)
    CheckBox data_ant8;
    @BindView(R.id.data_ant9)
    CheckBox data_ant9;
    @BindView(R.id.data_ant10)
    CheckBox data_ant10;
    @BindView(R.id.data_ant11)
    CheckBox data_ant11;
    @BindView(R.id.data_ant12)
    CheckBox data_ant12;
    @BindView(R.id.data_ant13)
    CheckBox data_ant13;
    @BindView(R.id.data_ant14)
    CheckBox data_ant14;
    @BindView(R.id.data_ant15)
    CheckBox data_ant15;
    @BindView(R.id.data_ant16)
    CheckBox data_ant16;
    @BindView(R.id.data_ant17)
    CheckBox data_ant17;
    @BindView(R.id.data_ant18)
    CheckBox data_ant18;
    @BindView(R.id.data_ant19)
    CheckBox data_ant19;
    @BindView(R.id.data_ant20)
    CheckBox data_ant20;
    @BindView(R.id.data_ant21)
    CheckBox data_ant21;
    @BindView(R.id.data_ant22)
    CheckBox data_ant22;
    @BindView(R.id.data_ant23)
    CheckBox data_ant23;
    @BindView(R.id.data_ant24)
    CheckBox data_ant24;
    @BindView(R.id.data_ant25)
    CheckBox data_ant25;
    @BindView(R.id.data_ant26)
    CheckBox data_ant26;
    @BindView(R.id.data_ant27)
    CheckBox data_ant27;
    @BindView(R.id.data_ant28)
    CheckBox data_ant28;
    @BindView(R.id.data_ant29)
    CheckBox data_ant29;
    @BindView(R.id.data_ant30)
    CheckBox data_ant30;
    @BindView(R.id.data_ant31)
    CheckBox data_ant31;
    @BindView(R.id.data_ant32)
    CheckBox data_ant32;

    @BindView(R.id.data_allAnt)
    CheckBox data_allAnt;
    /**
     * When ticked, a run is stopped once the total read count reaches the number in
     * stop_count_edit. The check happens once a second in handler case 1.
     */
    @BindView(R.id.stop_count_check)
    CheckBox stop_count_check;
    @BindView(R.id.stop_count_edit)
    EditText stop_count_edit;
    /**
     * Presets that fill stop_count_edit with a multiple of 200, as set up in initRecycleView.
     */
    @BindView(R.id.stop_count_box)
    Spinner stop_count_box;
    @BindView(R.id.data_moreAntLayout)
    LinearLayout data_moreAntLayout;
    @BindView(R.id.data_moreColumnHint)
    TextView data_moreColumnHint;

    /**
     * Fields of the write and custom-read dialogs, rebound on each inflate. hybridRead uses locals
     * with some of these names instead of these fields.
     */
    EditText cus_read_start, cus_read_match_content, cus_read_timeout, w_value, w_user_value,
            w_pas, w_tid, w_user_pas, w_user_tid, w_gjb_user_start, w_6b_user_start,
            w_6b_user_tid, w_6b_user_value, w_user_epc, w_user_len, w_epc, w_gb_user_start, w_gb_user_tid,
            w_gb_user_value, w_gb_user_epc, w_gb_user_pas, w_gb_pas, w_gb_epc, w_gb_tid, w_gb_value,
            w_gjb_pas, w_gjb_tid, w_gjb_value, w_gjb_epc, w_gjb_user_pas, w_gjb_user_epc,
            w_gjb_user_tid, w_gjb_user_value, cus_read_pas, cus_read_epc_start, cus_read_epc_len,
            cus_read_tid_len, cus_read_user_start, cus_read_user_len, cus_read_reserve_start,
            cus_read_reserve_len, cus_read_6b_start, cus_read_6b_len, cus_read_6b_timeout,
            cus_read_filter_6b_tid, cus_read_gb_start, cus_read_gb_content, cus_read_gb_timeout,
            cus_read_gb_user_len, cus_read_gb_userChild_start, cus_read_gb_userChild_pas, cus_write_gb_start,
            cus_readTid_gb_len, cus_read_gjb_timeout, cus_read_gjb_start, cus_read_gjb_user_len,
            cus_read_gjb_user_start, cus_readTid_gjb_len, cus_read_gjb_content, cus_read_gjb_pas;

    /**
     * Spinners of the custom-read and GB user-write dialogs. getUserDataChild reads
     * write_gb_user_child, so it only works after the GB user-write dialog has been inflated.
     */
    Spinner cus_read_mode, cus_gb_read_mode, cus_gjb_read_mode, cus_write_gb_mode, cus_read_tid_mode
            , cus_read_6b_content, cus_readTid_gb_content, cus_read_gb_userChild, cus_readTid_gjb_content,
            ltu, write_gb_user_child;

    /**
     * Antenna dialog, built on the first selectAnt call and shown again on later calls.
     */
    AlertDialog antAlertDialog;
    /**
     * Column dialog, built on the first filterColumn call and reused.
     */
    AlertDialog dialog;
    /**
     * Listener built in initTypeOrAnt and shared by the column dialog's boxes.
     */
    CompoundButton.OnCheckedChangeListener cb;
    Button selectAll;
    private LinearLayout moreAntLayout;
    private TextView moreHint;

    /**
     * Name chosen in createExcel and read in writeContentToUri once the document picker returns.
     * The picker result depends on this field having been set first.
     */
    String fileName;
    /**
     * Registered in onCreate through initExport. registerForActivityResult has to run before the
     * activity is started, so it cannot move into the click path.
     */
    private ActivityResultLauncher<Intent> createFileLauncher;

    /**
     * Drawer antenna column boxes keyed "Ant1" to "Ant32". initDrawer fills it so that the
     * all-antenna handler can reach a box by number.
     */
    HashMap<String, CheckBox> dataAntMap = new HashMap<>();
    /**
     * Total read count at the previous one-second tick. The difference from the current total
     * gives reads per second, and initPane resets it to 0.
     */
    int oldCount = 0;

    // 0: refresh list during reading, 1: speed statistics, 2: reading finished
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // Case 0 comes from every Timer tick. It shows the elapsed time and the number
                    // of distinct tags, then refreshes the rows.
                    timeCount.setText(time + " (ms)");
                    tagCount.setText("" + tagInfoMap.size());
                    // This is the lock the reader callbacks hold while pooling, so the copy never
                    // sees tagInfoMap partway through an update.
                    synchronized (tagInfoList) {
                        tagInfoList.clear();
                        tagInfoList.addAll(tagInfoMap.values());
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    // arg1 is the reads in the last second and arg2 the running total, as packed
                    // by timeTask.
                    speed.setText(message.arg1 + " (t/s)");
                    readCount.setText("" + message.arg2);
                    // With "Stop after" ticked, the read is stopped as the Stop button does once the
                    // count reaches the number in stop_count_edit.
                    String stopCount = stop_count_edit.getText().toString();
                    // Example: with 600 in the field, the first one-second tick whose total is 600
                    // or more calls stopRead. An empty field skips the check.
                    if (stop_count_check.isChecked() && !stopCount.isEmpty() && message.arg2 >= Integer.parseInt(stopCount)) {
                        stopRead();
                    }
                    break;
                case 2:
                    // Case 2 is posted by synOverData when the reader reports the end of a run. It
                    // does a final refresh, recounts the total from the rows and cancels the
                    // Timer.
                    synchronized (tagInfoList) {
                        tagInfoList.clear();
                        tagInfoList.addAll(tagInfoMap.values());
                        int count = getReadCount(tagInfoList);
                        readCount.setText("" + count);
                        adapter.notifyDataSetChanged();
                        tagCount.setText("" + tagInfoList.size());
                    }
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    // synOverData cleared isReader before posting this message, so readDisable
                    // enables the read buttons again.
                    readDisable();
                    break;
            }
            super.handleMessage(message);
        }
    };
    HashMap<String, MenuItem> antMenuMap = new HashMap<>();
    /**
     * Set after a hybrid start succeeds. While it is true the over handlers ignore end reports,
     * and only stopRead clears it.
     */
    boolean isHybridRead = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The back arrow just finishes the activity. A live run is then stopped by onPause.
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar.setTitle("");
        // Installs the tag callbacks on the shared client so that reports are pooled here.
        subHandler(client);
        // Creates the adapter that the handler, initPane and the drawer listener all use.
        initRecycleView();
        // selectAnt fills checkBoxMap, which initPreviousCheckBox reads next. Swapping the two
        // calls would make checkBoxMap.get return null. It also opens the antenna dialog as the
        // screen appears.
        selectAnt();
        initPreviousCheckBox();
        VoiceUtils.init(Toolkit.getContext());
        // initDrawer restores saved columns through createTextView, which needs title_viewGroup
        // bound by ButterKnife above and, for later checks, the adapter built in initRecycleView.
        initDrawer();
        // The launcher is registered here, during onCreate, so that createExcel can use it later.
        initExport();
    }

    /**
     * Opens the column drawer from its end edge.
     */
    @OnClick(R.id.drawerBtn)
    public void drawerEvent() {
        drawerLayout.openDrawer(GravityCompat.END);
    }

    // Restores the saved data column check boxes and wires their change listeners.
    private void initDrawer() {
        // Each saved flag is applied before the shared listener is attached further down, so
        // restoring a check only builds the header view and does not call adapter.addColumn or
        // re-save the flag. Widths are in dp: 300 for the long memory columns, 150 for medium ones
        // and 80 for short ones.
        if (MMkvUtils.decodeBool("showTID", false)) {
            data_TID.setChecked(true);
            createTextView(data_TID, 300);
        }
        if (MMkvUtils.decodeBool("showUserData", false)) {
            data_UserData.setChecked(true);
            createTextView(data_UserData, 300);
        }
        if (MMkvUtils.decodeBool("showReserved", false)) {
            data_Reserved.setChecked(true);
            createTextView(data_Reserved, 300);
        }
        if (MMkvUtils.decodeBool("showRssi", false)) {
            data_Rssi.setChecked(true);
            createTextView(data_Rssi, 80);
        }
        if (MMkvUtils.decodeBool("showMoisture", false)) {
            data_Moisture.setChecked(true);
            createTextView(data_Moisture, 150);
        }
        if (MMkvUtils.decodeBool("showLtu27", false)) {
            data_Ltu27.setChecked(true);
            createTextView(data_Ltu27, 150);
        }
        if (MMkvUtils.decodeBool("showLtu31", false)) {
            data_Ltu31.setChecked(true);
            createTextView(data_Ltu31, 150);
        }
        if (MMkvUtils.decodeBool("showEpcData", false)) {
            data_EpcData.setChecked(true);
            createTextView(data_EpcData, 300);
        }
        if (MMkvUtils.decodeBool("showChallenge", false)) {
            data_Challenge.setChecked(true);
            createTextView(data_Challenge, 300);
        }
        if (MMkvUtils.decodeBool("showTag_response", false)) {
            data_Tag_response.setChecked(true);
            createTextView(data_Tag_response, 300);
        }
        if (MMkvUtils.decodeBool("showChipType", false)) {
            data_chipType.setChecked(true);
            createTextView(data_chipType, 150);
        }
        // The antenna columns follow one pattern: restore the check and header if saved as shown,
        // then always register the box in dataAntMap.
        if (MMkvUtils.decodeBool("showAnt1", false)) {
            data_ant1.setChecked(true);
            createTextView(data_ant1, 80);
        }
        // Every drawer antenna box goes into dataAntMap, checked or not, under the same "Ant" plus
        // number key the all-antenna handler builds.
        dataAntMap.put("Ant1", data_ant1);
        if (MMkvUtils.decodeBool("showAnt2", false)) {
            data_ant2.setChecked(true);
            createTextView(data_ant2, 80);
        }
        dataAntMap.put("Ant2", data_ant2);
        if (MMkvUtils.decodeBool("showAnt3", false)) {
            data_ant3.setChecked(true);
            createTextView(data_ant3, 80);
        }
        dataAntMap.put("Ant3", data_ant3);
        if (MMkvUtils.decodeBool("showAnt4", false)) {
            data_ant4.setChecked(true);
            createTextView(data_ant4, 80);
        }
        dataAntMap.put("Ant4", data_ant4);
        if (MMkvUtils.decodeBool("showAnt5", false)) {
            data_ant5.setChecked(true);
            createTextView(data_ant5, 80);
        }
        dataAntMap.put("Ant5", data_ant5);
        if (MMkvUtils.decodeBool("showAnt6", false)) {
            data_ant6.setChecked(true);
            createTextView(data_ant6, 80);
        }
        dataAntMap.put("Ant6", data_ant6);
        if (MMkvUtils.decodeBool("showAnt7", false)) {
            data_ant7.setChecked(true);
            createTextView(data_ant7, 80);
        }
        dataAntMap.put("Ant7", data_ant7);
        if (MMkvUtils.decodeBool("showAnt8", false)) {
            data_ant8.setChecked(true);
            createTextView(data_ant8, 80);
        }
        dataAntMap.put("Ant8", data_ant8);
        if (MMkvUtils.decodeBool("showAnt9", false)) {
            data_ant9.setChecked(true);
            createTextView(data_ant9, 80);
        }
        dataAntMap.put("Ant9", data_ant9);
        if (MMkvUtils.decodeBool("showAnt10", false)) {
            data_ant10.setChecked(true);
            createTextView(data_ant10, 80);
        }
        dataAntMap.put("Ant10", data_ant10);
        if (MMkvUtils.decodeBool("showAnt11", false)) {
            data_ant11.setChecked(true);
            createTextView(data_ant11, 80);
        }
        dataAntMap.put("Ant11", data_ant11);
        if (MMkvUtils.decodeBool("showAnt12", false)) {
            data_ant12.setChecked(true);
            createTextView(data_ant12, 80);
        }
        dataAntMap.put("Ant12", data_ant12);
        if (MMkvUtils.decodeBool("showAnt13", false)) {
            data_ant13.setChecked(true);
            createTextView(data_ant13, 80);
        }
        dataAntMap.put("Ant13", data_ant13);
        if (MMkvUtils.decodeBool("showAnt14", false)) {
            data_ant14.setChecked(true);
            createTextView(data_ant14, 80);
        }
        dataAntMap.put("Ant14", data_ant14);
        if (MMkvUtils.decodeBool("showAnt15", false)) {
            data_ant15.setChecked(true);
            createTextView(data_ant15, 80);
        }
        dataAntMap.put("Ant15", data_ant15);
        if (MMkvUtils.decodeBool("showAnt16", false)) {
            data_ant16.setChecked(true);
            createTextView(data_ant16, 80);
        }
        dataAntMap.put("Ant16", data_ant16);
        if (MMkvUtils.decodeBool("showAnt17", false)) {
            data_ant17.setChecked(true);
            createTextView(data_ant17, 80);
        }
        dataAntMap.put("Ant17", data_ant17);
        if (MMkvUtils.decodeBool("showAnt18", false)) {
            data_ant18.setChecked(true);
            createTextView(data_ant18, 80);
        }
        dataAntMap.put("Ant18", data_ant18);
        if (MMkvUtils.decodeBool("showAnt19", false)) {
            data_ant19.setChecked(true);
            createTextView(data_ant19, 80);
        }
        dataAntMap.put("Ant19", data_ant19);
        if (MMkvUtils.decodeBool("showAnt20", false)) {
            data_ant20.setChecked(true);
            createTextView(data_ant20, 80);
        }
        dataAntMap.put("Ant20", data_ant20);
        if (MMkvUtils.decodeBool("showAnt21", false)) {
            data_ant21.setChecked(true);
            createTextView(data_ant21, 80);
        }
        dataAntMap.put("Ant21", data_ant21);
        if (MMkvUtils.decodeBool("showAnt22", false)) {
            data_ant22.setChecked(true);
            createTextView(data_ant22, 80);
        }
        dataAntMap.put("Ant22", data_ant22);
        if (MMkvUtils.decodeBool("showAnt23", false)) {
            data_ant23.setChecked(true);
            createTextView(data_ant23, 80);
        }
        dataAntMap.put("Ant23", data_ant23);
        if (MMkvUtils.decodeBool("showAnt24", false)) {
            data_ant24.setChecked(true);
            createTextView(data_ant24, 80);
        }
        dataAntMap.put("Ant24", data_ant24);
        if (MMkvUtils.decodeBool("showAnt25", false)) {
            data_ant25.setChecked(true);
            createTextView(data_ant25, 80);
        }
        dataAntMap.put("Ant25", data_ant25);
        if (MMkvUtils.decodeBool("showAnt26", false)) {
            data_ant26.setChecked(true);
            createTextView(data_ant26, 80);
        }
        dataAntMap.put("Ant26", data_ant26);
        if (MMkvUtils.decodeBool("showAnt27", false)) {
            data_ant27.setChecked(true);
            createTextView(data_ant27, 80);
        }
        dataAntMap.put("Ant27", data_ant27);
        if (MMkvUtils.decodeBool("showAnt28", false)) {
            data_ant28.setChecked(true);
            createTextView(data_ant28, 80);
        }
        dataAntMap.put("Ant28", data_ant28);
        if (MMkvUtils.decodeBool("showAnt29", false)) {
            data_ant29.setChecked(true);
            createTextView(data_ant29, 80);
        }
        dataAntMap.put("Ant29", data_ant29);
        if (MMkvUtils.decodeBool("showAnt30", false)) {
            data_ant30.setChecked(true);
            createTextView(data_ant30, 80);
        }
        dataAntMap.put("Ant30", data_ant30);
        if (MMkvUtils.decodeBool("showAnt31", false)) {
            data_ant31.setChecked(true);
            createTextView(data_ant31, 80);
        }
        dataAntMap.put("Ant31", data_ant31);
        if (MMkvUtils.decodeBool("showAnt32", false)) {
            data_ant32.setChecked(true);
            createTextView(data_ant32, 80);
        }
        dataAntMap.put("Ant32", data_ant32);
        // Total count uses the medium 150 dp width.
        if (MMkvUtils.decodeBool("showTotalCount", false)) {
            data_TotalCount.setChecked(true);
            createTextView(data_TotalCount, 150);
        }
        // This only restores the all-antennas check. No listener is attached yet, so no antenna
        // columns change here.
        if (MMkvUtils.decodeBool("allAnt", false)) {
            data_allAnt.setChecked(true);
        }
        if (MMkvUtils.decodeBool("showFrequencyPoint", false)) {
            data_frequencyPoint.setChecked(true);
            createTextView(data_frequencyPoint, 150);
        }
        // One listener serves all data column boxes. Checking a box adds a header view of the
        // group's width and an adapter column named by the box text, and unchecking removes both
        // and drops the cached view. The flag is saved under "show" plus the box text, so
        // initDrawer restores it only when that text matches the key there, for example text Rssi
        // and key showRssi.
        CompoundButton.OnCheckedChangeListener o32 = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean b) {
                // The box text is the column name shared by titleViewMap, the adapter and the
                // saved keys.
                CheckBox box = (CheckBox) button;
                String s = box.getText().toString();
                switch (button.getId()) {
                    case R.id.data_ant1:
                    case R.id.data_ant2:
                    case R.id.data_ant3:
                    case R.id.data_ant4:
                    case R.id.data_ant5:
                    case R.id.data_ant6:
                    case R.id.data_ant7:
                    case R.id.data_ant8:
                    case R.id.data_ant9:
                    case R.id.data_ant10:
                    case R.id.data_ant11:
                    case R.id.data_ant12:
                    case R.id.data_ant13:
                    case R.id.data_ant14:
                    case R.id.data_ant15:
                    case R.id.data_ant16:
                    case R.id.data_ant17:
                    case R.id.data_ant18:
                    case R.id.data_ant19:
                    case R.id.data_ant20:
                    case R.id.data_ant21:
                    case R.id.data_ant22:
                    case R.id.data_ant23:
                    case R.id.data_ant24:
                    case R.id.data_ant25:
                    case R.id.data_ant26:
                    case R.id.data_ant27:
                    case R.id.data_ant28:
                    case R.id.data_ant29:
                    case R.id.data_ant30:
                    case R.id.data_ant31:
                    case R.id.data_ant32:
                    // Short columns, 80 dp wide.
                    case R.id.data_Rssi: {
                        if (b) {
                            createTextView(box, 80);
                            adapter.addColumn(s);
                        } else {
                            // The header view is removed from the group and from the map, so a
                            // later check builds a new view instead of reusing this one.
                            title_viewGroup.removeView(titleViewMap.get(s));
                            titleViewMap.remove(s);
                            adapter.removeColumn(s);
                            MMkvUtils.encode(s, -1);
                        }
                        MMkvUtils.encode("show" + s, b);
                        break;
                    }
                    // Medium columns, 150 dp wide.
                    case R.id.data_chipType:
                    case R.id.data_frequencyPoint:
                    case R.id.data_Ltu27:
                    case R.id.data_Ltu31:
                    case R.id.data_Moisture:
                    case R.id.data_TotalCount: {
                        if (b) {
                            createTextView(box, 150);
                            adapter.addColumn(s);
                        } else {
                            title_viewGroup.removeView(titleViewMap.get(s));
                            titleViewMap.remove(s);
                            adapter.removeColumn(s);
                            MMkvUtils.encode(s, -1);
                        }
                        MMkvUtils.encode("show" + s, b);
                        break;
                    }
                    // Long memory columns, 300 dp wide.
                    case R.id.data_Challenge:
                    case R.id.data_EpcData:
                    case R.id.data_Reserved:
                    case R.id.data_TID:
                    case R.id.data_Tag_response:
                    case R.id.data_UserData:
                        if (b) {
                            createTextView(box, 300);
                            adapter.addColumn(s);
                        } else {
                            title_viewGroup.removeView(titleViewMap.get(s));
                            titleViewMap.remove(s);
                            adapter.removeColumn(s);
                            MMkvUtils.encode(s, -1);
                        }
                        MMkvUtils.encode("show" + s, b);
                        break;
                    // Asks the reader for its antenna count, then checks or unchecks drawer
                    // antenna boxes 1 up to that count. Each setChecked that changes a box runs
                    // this same listener for that box, which adds or removes its column and saves
                    // its flag.
                    case R.id.data_allAnt: {
                        // The capability query is sent on an io thread and the boxes are changed
                        // on the main thread.
                        Observable.create(new ObservableOnSubscribe<MsgBaseGetCapabilities>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<MsgBaseGetCapabilities> emitter) throws Exception {
                                        MsgBaseGetCapabilities msgBaseGetCapabilities = new MsgBaseGetCapabilities();
                                        client.sendSynMsg(msgBaseGetCapabilities);
                                        emitter.onNext(msgBaseGetCapabilities);
                                        emitter.onComplete();
                                    }
                                }).observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Consumer<MsgBaseGetCapabilities>() {
                                    @Override
                                    public void accept(MsgBaseGetCapabilities capabilities) throws Exception {
                                        // A non-zero return code leaves the boxes and the allAnt
                                        // flag untouched. Example: on a 4-antenna reader, ticking
                                        // the box checks Ant1 to Ant4 and saves showAnt1 to
                                        // showAnt4 as true.
                                        if (capabilities.getRtCode() == 0) {
                                            for (int i = 1; i <= capabilities.getAntennaCount(); i++) {
                                                CheckBox box = dataAntMap.get("Ant" + i);
                                                String s = box.getText().toString();
                                                if (b) {
                                                    // Only unchecked boxes are set, because setChecked
                                                    // on a box that is already checked fires no listener
                                                    // and changes nothing.
                                                    if (!box.isChecked()) {
                                                        box.setChecked(true);
                                                        Log.e("titleViewMap", "" + titleViewMap.size());
                                                    }

                                                } else {
                                                    box.setChecked(false);
                                                }
                                                // This repeats the save made by the per-box listener
                                                // and also covers boxes that were already in the
                                                // wanted state and so fired no listener.
                                                MMkvUtils.encode("show" + s, box.isChecked());
                                            }
                                            MMkvUtils.encode("allAnt", b);
                                        }
                                    }

                                });
                        break;
                    }
                }
            }
        };
        // The listener is attached only now, after all saved states above have been restored.
        data_ant1.setOnCheckedChangeListener(o32);
        data_ant2.setOnCheckedChangeListener(o32);
        data_ant3.setOnCheckedChangeListener(o32);
        data_ant4.setOnCheckedChangeListener(o32);
        data_ant5.setOnCheckedChangeListener(o32);
        data_ant6.setOnCheckedChangeListener(o32);
        data_ant7.setOnCheckedChangeListener(o32);
        data_ant8.setOnCheckedChangeListener(o32);
        data_ant9.setOnCheckedChangeListener(o32);
        data_ant10.setOnCheckedChangeListener(o32);
        data_ant11.setOnCheckedChangeListener(o32);
        data_ant12.setOnCheckedChangeListener(o32);
        data_ant13.setOnCheckedChangeListener(o32);
        data_ant14.setOnCheckedChangeListener(o32);
        data_ant15.setOnCheckedChangeListener(o32);
        data_ant16.setOnCheckedChangeListener(o32);
        data_ant17.setOnCheckedChangeListener(o32);
        data_ant18.setOnCheckedChangeListener(o32);
        data_ant19.setOnCheckedChangeListener(o32);
        data_ant20.setOnCheckedChangeListener(o32);
        data_ant21.setOnCheckedChangeListener(o32);
        data_ant22.setOnCheckedChangeListener(o32);
        data_ant23.setOnCheckedChangeListener(o32);
        data_ant24.setOnCheckedChangeListener(o32);
        data_ant25.setOnCheckedChangeListener(o32);
        data_ant26.setOnCheckedChangeListener(o32);
        data_ant27.setOnCheckedChangeListener(o32);
        data_ant28.setOnCheckedChangeListener(o32);
        data_ant29.setOnCheckedChangeListener(o32);
        data_ant30.setOnCheckedChangeListener(o32);
        data_ant31.setOnCheckedChangeListener(o32);
        data_ant32.setOnCheckedChangeListener(o32);
        data_TotalCount.setOnCheckedChangeListener(o32);
        data_Rssi.setOnCheckedChangeListener(o32);
        data_TID.setOnCheckedChangeListener(o32);
        data_UserData.setOnCheckedChangeListener(o32);
        data_Reserved.setOnCheckedChangeListener(o32);
        data_EpcData.setOnCheckedChangeListener(o32);
        data_Moisture.setOnCheckedChangeListener(o32);
        data_Ltu27.setOnCheckedChangeListener(o32);
        data_Ltu31.setOnCheckedChangeListener(o32);
        data_Challenge.setOnCheckedChangeListener(o32);
        data_Tag_response.setOnCheckedChangeListener(o32);
        data_chipType.setOnCheckedChangeListener(o32);
        // The hint toggles the extra drawer antenna rows between visible and gone.
        data_moreColumnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data_moreAntLayout.setVisibility(data_moreAntLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        data_allAnt.setOnCheckedChangeListener(o32);
        data_frequencyPoint.setOnCheckedChangeListener(o32);
        // The hybrid box only shows or hides the hybrid read button and saves the choice.
        data_hybrid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                hybrid_read.setVisibility(b ? View.VISIBLE : View.GONE);
                MMkvUtils.encode("data_hybrid", b);
            }
        });
        // Restored after the listener is attached. setChecked fires no listener when the state
        // does not change, so the visibility is also set directly.
        boolean decodeBool = MMkvUtils.decodeBool("data_hybrid", false);
        data_hybrid.setChecked(decodeBool);
        hybrid_read.setVisibility(decodeBool ? View.VISIBLE : View.GONE);
    }


    /**
     * Builds the tag list on the shared tagInfoList with the screen density, gives the adapter the
     * header map so that its columns follow titleViewMap, and wires the stop-count presets.
     */
    public void initRecycleView() {
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        //纵向
        linearLayout.setOrientation(RecyclerView.VERTICAL);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Vertical list with a divider between rows.
        rv.setLayoutManager(linearLayout);
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter keeps the tagInfoList reference, so refills made by the handler appear after
        // notifyDataSetChanged.
        adapter = new RecycleViewAdapter1(tagInfoList, this, dm.densityDpi);
        adapter.setTitleMap(titleViewMap);
        rv.setAdapter(adapter);

        // Each preset fills the stop count field with (position + 1) * 200: the first entry gives
        // 200 and the third gives 600. A spinner reports its initial selection once laid out, so
        // the field takes the first preset when the screen appears.
        stop_count_box.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stop_count_edit.setText((position + 1) * 200 + "");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * 订阅
     */
    public void subHandler(GClient client) {


        // Each protocol has a log handler that pools one report and an over handler that ends the
        // run. The log handlers run on the client's threads and hold the tagInfoList lock while
        // changing tagInfoMap, the same lock the main thread takes when copying rows.
        client.onTagEpcLog = new HandlerTagEpcLog() {
            @Override
            public void log(String readerName, LogBaseEpcInfo info) {
                // A report with a non-zero result is dropped before the lock is taken.
                if (info.getResult() == 0) {
                    synchronized (tagInfoList) {

                        pooled6cData(info);

                        // The first pooled report starts the Timer if the start reply has not done
                        // so yet. timeTask is synchronized and checks isReader again, so a report
                        // and the reply arriving together still make only one Timer.
                        if (!isReader) {
                            timeTask();
                        }

                    }
                }


            }
        };


        // Ends the run through synOverData unless a hybrid read is active, so that one protocol's
        // end report does not finish a hybrid run.
        client.onTagEpcOver = new HandlerTagEpcOver() {
            @Override
            public void log(String readerName, LogBaseEpcOver info) {
                if (isHybridRead) return;
                synOverData();
            }
        };


        //            超高频 6B 订阅
        client.onTag6bLog = new HandlerTag6bLog() {
            // 6B reports follow the same pattern and are keyed by TID in pooled6bData.
            @Override
            public void log(String readerName, LogBase6bInfo info) {
                if (info.getResult() == 0) {
                    synchronized (tagInfoList) {
                        pooled6bData(info);

                        if (!isReader) {
                            timeTask();
                        }

                    }
                }
            }
        };


        //            超高频 6B 订阅
        client.onTag6bOver = new HandlerTag6bOver() {
            // Same end handling as 6C, skipped during a hybrid read.
            @Override
            public void log(String readerName, LogBase6bOver info) {
                if (isHybridRead) return;
                synOverData();
            }
        };

        //            超高频 GB 订阅
        client.onTagGbLog = new HandlerTagGbLog() {
            // GB reports are pooled by EPC in pooledGbData.
            @Override
            public void log(String readerName, LogBaseGbInfo info) {
                if (info.getResult() == 0) {
                    synchronized (tagInfoList) {

                        pooledGbData(info);

                        if (!isReader) {
                            timeTask();
                        }

                    }
                }
            }
        };

        //            超高频 Gb 订阅
        client.onTagGbOver = new HandlerTagGbOver() {
            // Same end handling, skipped during a hybrid read.
            @Override
            public void log(String readerName, LogBaseGbOver info) {
                if (isHybridRead) return;
                synOverData();
            }
        };

        //            超高频 GJb 订阅
        client.onTagGJbLog = new HandlerTagGJbLog() {
            // GJB reports are pooled by EPC in pooledGJbData.
            @Override
            public void log(String readerName, LogBaseGJbInfo info) {
                if (info.getResult() == 0) {
                    synchronized (tagInfoList) {

                        pooledGJbData(info);

                        if (!isReader) {
                            timeTask();
                        }

                    }
                }
            }
        };

        //            超高频 GJb 订阅
        client.onTagGJbOver = new HandlerTagGJbOver() {
            // Same end handling, skipped during a hybrid read.
            @Override
            public void log(String readerName, LogBaseGJbOver info) {
                if (isHybridRead) return;
                synOverData();
            }
        };


        //           超高频 台湾TL 订阅
        client.onTagTLog = new HandlerTagTLLog() {
            // TL reports are pooled by EPC in pooledTLData under the same lock.
            @Override
            public void log(String readerName, LogBaseTLInfo info) {
                synchronized (tagInfoList) {

                    pooledTLData(info);

                    if (!isReader) {
                        timeTask();
                    }

                }
            }
        };


        //        超高频 台湾TL  订阅
        client.onTagTLOver = new HandlerTagTLOver() {
            // Same end handling, skipped during a hybrid read.
            @Override
            public void log(String readerName, LogBaseTLOver info) {
                if (isHybridRead) return;
                synOverData();
            }
        };
    }


    /**
     * Starts a preset inventory for the selected protocol, with fixed read windows chosen through
     * the column dialog.
     */
    @OnClick(R.id.start_read_card)
    public void readCard() {

        // The adapter column refresh runs before the isReader check, so it also runs on taps that
        // are refused.
        adapter.addColumn();
        if (!isReader) {
            // Cleared so that pooled 6C user data is stored as read, not as yilian temperature
            // text.
            isYilian = false;
            // Each branch calls initPane on the main thread first, so the old rows are gone before
            // any new report is pooled. If no protocol is checked, nothing is sent.
            if (type.getCheckedRadioButtonId() == R.id.c) {
                initPane();
                Observable.create(new ObservableOnSubscribe<MsgBaseInventoryEpc>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseInventoryEpc> emitter) throws Exception {
                        // The 6C branch alone first sends a stop without waiting for its reply,
                        // then the inventory.
                        MsgBaseStop msgBaseStop = new MsgBaseStop();
                        client.sendUnsynMsg(msgBaseStop);

                        MsgBaseInventoryEpc msgBaseInventoryEpc = new MsgBaseInventoryEpc();

                        // getAnt runs here on the io thread and also saves the mask under pre_ant.
                        msgBaseInventoryEpc.setAntennaEnable(getAnt());

                        if (way.getCheckedRadioButtonId() == R.id.single) {
                            msgBaseInventoryEpc.setInventoryMode((byte) 0x00);
                        } else {
                            msgBaseInventoryEpc.setInventoryMode((byte) 0x01);
                        }

                        // Fixed windows from the column options: TID start 0 length 6, user start
                        // 0 length 6, reserved start 0 length 4.
                        if (isChecked[0]) {
                            ParamEpcReadTid paramEpcReadTid = new ParamEpcReadTid(0x00, 6);
                            msgBaseInventoryEpc.setReadTid(paramEpcReadTid);
                        }

                        if (isChecked[1]) {
                            ParamEpcReadUserdata paramEpcReadUserdata = new ParamEpcReadUserdata(0, 6);
                            msgBaseInventoryEpc.setReadUserdata(paramEpcReadUserdata);
                        }

                        if (isChecked[2]) {
                            ParamEpcReadReserved reserved = new ParamEpcReadReserved(0, 4);
                            msgBaseInventoryEpc.setReadReserved(reserved);
                        }


                        // sendSynMsg blocks this io thread until the reply arrives, after which
                        // getRtCode and getRtMsg hold the reader's answer.
                        client.sendSynMsg(msgBaseInventoryEpc);
                        emitter.onNext(msgBaseInventoryEpc);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseInventoryEpc>() {
                            @Override
                            public void accept(MsgBaseInventoryEpc msgBaseInventoryEpc) throws Exception {
                                // On success the Timer starts before readDisable runs, so
                                // readDisable sees isReader true and disables the read buttons. On
                                // failure the reader's message is shown and the cleared rows stay
                                // empty.
                                if (msgBaseInventoryEpc.getRtCode() == 0) {
                                    timeTask();
                                    readDisable();
                                } else {
                                    ToastUtils.showText(msgBaseInventoryEpc.getRtMsg());
                                }
                            }
                        });
            } else if (type.getCheckedRadioButtonId() == R.id.b) {
                initPane();
                // Same flow as 6C without the leading stop.
                Observable.create(new ObservableOnSubscribe<MsgBaseInventory6b>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseInventory6b> emitter) throws Exception {
                        MsgBaseInventory6b msg = new MsgBaseInventory6b();

                        msg.setAntennaEnable(getAnt());

                        if (way.getCheckedRadioButtonId() == R.id.single) {
                            msg.setInventoryMode((byte) 0x00);
                        } else {
                            msg.setInventoryMode((byte) 0x01);
                        }

                        // The area is fixed at 0. When user data is wanted, a window of start 0
                        // and length 10 is added.
                        msg.setArea((byte) 0);
                        if (isChecked[1]) {
                            msg.setReadUserdata(new Param6bReadUserdata(0, 10));
                        }

                        client.sendSynMsg(msg);
                        emitter.onNext(msg);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseInventory6b>() {
                            @Override
                            public void accept(MsgBaseInventory6b msgBaseInventory6b) throws Exception {
                                // Success and failure are handled as in the 6C branch.
                                if (msgBaseInventory6b.getRtCode() == 0) {
                                    timeTask();
                                    readDisable();
                                } else {
                                    ToastUtils.showText(msgBaseInventory6b.getRtMsg());
                                }
                            }
                        });
            } else if (type.getCheckedRadioButtonId() == R.id.gb) {
                initPane();
                // GB inventory with its own fixed windows.
                Observable.create(new ObservableOnSubscribe<MsgBaseInventoryGb>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseInventoryGb> emitter) throws Exception {
                        MsgBaseInventoryGb msgBaseInventoryGb = new MsgBaseInventoryGb();

                        msgBaseInventoryGb.setAntennaEnable(getAnt());

                        if (way.getCheckedRadioButtonId() == R.id.single) {
                            msgBaseInventoryGb.setInventoryMode((byte) 0x00);
                        } else {
                            msgBaseInventoryGb.setInventoryMode((byte) 0x01);
                        }

                        // TID mode 0 with length 6, built through setters instead of the
                        // two-argument constructor.
                        if (isChecked[0]) {
                            ParamEpcReadTid paramEpcReadTid = new ParamEpcReadTid();
                            paramEpcReadTid.setMode((byte) 0x00);
                            paramEpcReadTid.setLen(6);
                            msgBaseInventoryGb.setReadTid(paramEpcReadTid);
                        }

                        // User window of start 4, length 1 and child area 0x30, the same values
                        // the custom GB dialog offers as defaults.
                        if (isChecked[1]) {
                            ParamGbReadUserdata paramGbReadUserdata = new ParamGbReadUserdata();
                            paramGbReadUserdata.setStart(0x04);
                            paramGbReadUserdata.setLen(0x01);
                            paramGbReadUserdata.setChildArea(0x30);
                            msgBaseInventoryGb.setReadUserdata(paramGbReadUserdata);
                        }
                        client.sendSynMsg(msgBaseInventoryGb);
                        emitter.onNext(msgBaseInventoryGb);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseInventoryGb>() {
                            @Override
                            public void accept(MsgBaseInventoryGb msgBaseInventoryGb) throws Exception {
                                // Success and failure are handled as in the 6C branch.
                                if (msgBaseInventoryGb.getRtCode() == 0) {
                                    timeTask();
                                    readDisable();
                                } else {
                                    ToastUtils.showText(msgBaseInventoryGb.getRtMsg());
                                }

                            }
                        });

            } else if (type.getCheckedRadioButtonId() == R.id.gjb) {
                // GJB inventory with its own fixed windows.
                initPane();
                Observable.create(new ObservableOnSubscribe<MsgBaseInventoryGJb>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseInventoryGJb> emitter) throws Exception {
                        MsgBaseInventoryGJb msgBaseInventoryGJb = new MsgBaseInventoryGJb();

                        msgBaseInventoryGJb.setAntennaEnable(getAnt());

                        if (way.getCheckedRadioButtonId() == R.id.single) {
                            msgBaseInventoryGJb.setInventoryMode((byte) 0x00);
                        } else {
                            msgBaseInventoryGJb.setInventoryMode((byte) 0x01);
                        }

                        // TID mode 0 with length 6.
                        if (isChecked[0]) {
                            ParamEpcReadTid paramEpcReadTid = new ParamEpcReadTid();
                            paramEpcReadTid.setMode((byte) 0x00);
                            paramEpcReadTid.setLen(6);
                            msgBaseInventoryGJb.setReadTid(paramEpcReadTid);
                        }

                        // User window of start 0 and length 2.
                        if (isChecked[1]) {
                            ParamEpcReadUserdata paramEpcReadUserdata = new ParamEpcReadUserdata();
                            paramEpcReadUserdata.setStart(0);
                            paramEpcReadUserdata.setLen(2);
                            msgBaseInventoryGJb.setReadUserdata(paramEpcReadUserdata);
                        }
                        client.sendSynMsg(msgBaseInventoryGJb);
                        emitter.onNext(msgBaseInventoryGJb);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseInventoryGJb>() {
                            @Override
                            public void accept(MsgBaseInventoryGJb msgBaseInventoryGJb) throws Exception {
                                // Success and failure are handled as in the 6C branch.
                                if (msgBaseInventoryGJb.getRtCode() == 0) {
                                    timeTask();
                                    readDisable();
                                } else {
                                    ToastUtils.showText(msgBaseInventoryGJb.getRtMsg());
                                }
                            }
                        });
            } else if (type.getCheckedRadioButtonId() == R.id.tl) {
                // TL sends only antennas and mode. No memory window applies, so isChecked is
                // ignored here.
                initPane();
                Observable.create(new ObservableOnSubscribe<MsgBaseInventoryTL>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseInventoryTL> emitter) throws Exception {
                        MsgBaseInventoryTL msgBaseInventoryTL = new MsgBaseInventoryTL();

                        msgBaseInventoryTL.setAntennaEnable(getAnt());
                        if (way.getCheckedRadioButtonId() == R.id.single) {
                            msgBaseInventoryTL.setInventoryMode((byte) 0x00);
                        } else {
                            msgBaseInventoryTL.setInventoryMode((byte) 0x01);
                        }

                        client.sendSynMsg(msgBaseInventoryTL);
                        emitter.onNext(msgBaseInventoryTL);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseInventoryTL>() {
                            @Override
                            public void accept(MsgBaseInventoryTL msgBaseInventoryTL) throws Exception {
                                // Success and failure are handled as in the 6C branch.
                                if (msgBaseInventoryTL.getRtCode() == 0) {
                                    timeTask();
                                    readDisable();
                                } else {
                                    ToastUtils.showText(msgBaseInventoryTL.getRtMsg());
                                }
                            }
                        });
            }
        }else{
            // A second start during a live run is refused with a message.
            ToastUtils.showText(getResources().getString(R.string.read_card_being));
        }
    }

    /**
     * Sends a stop and waits for the reply off the main thread. Also called by handler case 1 when
     * the stop count is reached.
     */
    @OnClick(R.id.stop)
    public void stopRead() {
        Observable.create(new ObservableOnSubscribe<MsgBaseStop>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseStop> emitter) throws Exception {
                MsgBaseStop msg = new MsgBaseStop();
                client.sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseStop>() {
                    @Override
                    public void accept(MsgBaseStop msgBaseStop) throws Exception {
                        // Only a successful reply clears isReader and isHybridRead and cancels the
                        // Timer. readDisable then enables the buttons again. The rows stay, and
                        // the final message-2 refresh is not posted here.
                        if (msgBaseStop.getRtCode() == 0) {
                            isReader = false;
                            isHybridRead = false;
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            readDisable();
                            ToastUtils.showText(msgBaseStop.getRtMsg());
                        } else {
                            ToastUtils.showText(msgBaseStop.getRtMsg());
                        }
                    }
                });
    }

    /**
     * Enables both read buttons exactly when no run is live, so callers must set isReader first.
     */
    public void readDisable() {
        read.setEnabled(!isReader);
        cus_read.setEnabled(!isReader);
    }

    /**
     * Starts the run clock once per run. It ticks every 10 ms from time 0, posts message 0 on each
     * tick and, whenever time is a multiple of 1000, posts message 1 with the reads in the last
     * second and the total.
     */
    private synchronized void timeTask() {
        if (!isReader) {
            isReader = true;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // time is written only on the Timer thread while a run is live, and initPane
                    // resets it.
                    time = time + 10;
                    handler.sendEmptyMessage(0);
                    // Example: totals of 350 at 1000 ms and 800 at 2000 ms give speeds of 350 and
                    // then 450.
                    if (time % 1000 == 0) {
                        // The total comes from tagInfoList. Its TagInfo objects are the ones in
                        // the map, so counts of listed rows are current, but rows added since the
                        // last message-0 copy are missing.
                        synchronized (tagInfoList) {
                            int nowCount = getReadCount(tagInfoList);
                            int speed = nowCount - oldCount;
                            oldCount = nowCount;
                            handler.sendMessage(handler.obtainMessage(1, speed, nowCount));
                        }
                    }
                }
            }, 0, 10);
        }
    }

    /**
     * Called from the over handlers on the reader's thread. isReader is cleared here so that
     * readDisable, run later by message 2 on the main thread, enables the buttons.
     */
    private void synOverData() {
        isReader = false;
        handler.sendEmptyMessage(2);
    }

    /**
     * Resets counters, rows and labels for a new run. Rows are cleared under the lock so that a
     * report still being pooled cannot interleave with the clear.
     */
    private void initPane() {
        index = 1;
        time = 0;
        oldCount = 0;
        synchronized (tagInfoList) {
            tagInfoMap.clear();
            tagInfoList.clear();
            adapter.notifyDataSetChanged();
        }
        tagCount.setText("0");
        readCount.setText("0");
        timeCount.setText("0 (ms)");
        speed.setText("0 (t/s)");
        // Clearing the selection means the write dialogs need a row picked again.
        adapter.setThisPosition(null);
    }

    /**
     * Sums the per-row read counts. Example: rows with counts 3, 1 and 5 give 9, and an empty list
     * gives 0. Each long count is added into an int.
     */
    private int getReadCount(List<TagInfo> tagInfoList) {
        int count = 0;
        for (int i = 0; i < tagInfoList.size(); i++) {
            count += tagInfoList.get(i).getCount();
        }
        return count;
    }

    /**
     * Clears the rows without checking isReader. During a run, new reports refill the map at once.
     */
    @OnClick(R.id.cleanData)
    public void cleanData() {
        initPane();
    }

    /**
     * Merges one 6C report and must be called under the tagInfoList lock. A repeat raises the
     * total and the per-antenna count and refreshes RSSI, both temperature fields and the
     * frequency point. Moisture, EPC data, reserved data, TID and chip type keep the values from
     * the first report.
     */
    public Map<String, TagInfo> pooled6cData(LogBaseEpcInfo logBaseEpcInfo) {

        // The key joins EPC and TID, so one EPC seen with two different TIDs makes two rows.
        if (tagInfoMap.containsKey(logBaseEpcInfo.getEpc() + logBaseEpcInfo.getTid())) {
            TagInfo tagInfo = tagInfoMap.get(logBaseEpcInfo.getEpc() + logBaseEpcInfo.getTid());
            Long count = tagInfo.getCount();
            Map<Integer, Integer> antMap = tagInfo.getActiveCheckBox();
            // Example: antenna 2 reporting a tag whose map is {1=4} gives {1=4, 2=1} and a total
            // one higher.
            if (antMap.containsKey(logBaseEpcInfo.getAntId())) {
                Integer antCount = antMap.get(logBaseEpcInfo.getAntId());
                antCount = antCount + 1;
                antMap.put(logBaseEpcInfo.getAntId(), antCount);
            } else {
                antMap.put(logBaseEpcInfo.getAntId(), 1);
            }
            count = count + 1;
            // RSSI is stored as text.
            tagInfo.setRssi(logBaseEpcInfo.getRssi() + "");
            tagInfo.setLtu31(logBaseEpcInfo.getCtesiusLtu31());
            tagInfo.setLtu27(logBaseEpcInfo.getCtesiusLtu27());
            tagInfo.setCount(count);
            // User data is replaced on repeats only in yilian mode. Otherwise the first report's
            // user data stays.
            if (isYilian) {
                tagInfo.setUserData(getYiLian(logBaseEpcInfo));
            }
            tagInfo.setFrequencyPoint(logBaseEpcInfo.getFrequencyPoint() + "");
            tagInfo.setActiveCheckBox(antMap);
            tagInfoMap.put(logBaseEpcInfo.getEpc() + logBaseEpcInfo.getTid(), tagInfo);
        } else {
            // A first sighting creates a row numbered by index and tagged as 6C.
            TagInfo tagInfo = new TagInfo();
            tagInfo.setIndex(index);
            tagInfo.setType("6C");
            tagInfo.setEpc(logBaseEpcInfo.getEpc());
            tagInfo.setCount(1L);
            // Moisture is taken from the reserved data of this report.
            tagInfo.setMoisture(logBaseEpcInfo.getReserved());
            tagInfo.setLtu27(logBaseEpcInfo.getCtesiusLtu27());
            tagInfo.setLtu31(logBaseEpcInfo.getCtesiusLtu31());
            tagInfo.setEpcData(logBaseEpcInfo.getEpcData());
            if (isYilian) {
                tagInfo.setUserData(getYiLian(logBaseEpcInfo));
            } else {
                tagInfo.setUserData(logBaseEpcInfo.getUserdata());
            }
            tagInfo.setReservedData(logBaseEpcInfo.getReserved());
            // The new row's antenna map is {antenna id = 1}.
            tagInfo.setActiveCheckBox(getActiveCheckBox(logBaseEpcInfo));
            tagInfo.setTid(logBaseEpcInfo.getTid());
            tagInfo.setRssi(logBaseEpcInfo.getRssi() + "");
            tagInfo.setChallenge(logBaseEpcInfo.getEPC_2V2_challenge());
            tagInfo.setTag_response(logBaseEpcInfo.getEPC_2V2_tag_response());
            // Chip type is derived from the TID only when a TID was read.
            if (!StringUtils.isNullOfEmpty(tagInfo.getTid())) {
                tagInfo.setChipType(ChipType.getType(tagInfo.getTid()));
            }
            tagInfo.setFrequencyPoint(logBaseEpcInfo.getFrequencyPoint() + "");
            tagInfoMap.put(logBaseEpcInfo.getEpc() + logBaseEpcInfo.getTid(), tagInfo);
            // index moves on only here, for a new row.
            index++;
        }
        // VoiceUtils.start is called for every report, new or repeated.
        VoiceUtils.start();
        return tagInfoMap;
    }

    private String getYiLian(LogBaseEpcInfo logBaseEpcInfo) {
        // User data missing or shorter than four hex characters gives "#"; non-hex text throws
        // from parseInt.
        String userData = logBaseEpcInfo.getUserdata();
        if (StringUtils.isNullOfEmpty(userData) || userData.length() < 4) {
            return "#";
        }
        // Only the first four hex characters are used. Anything after them is ignored.
        String temperature = userData.substring(0, 2);
        int temperature1 = Integer.parseInt(temperature, 16);
        String fraction = userData.substring(2, 4);
        int fraction1 = Integer.parseInt(fraction, 16);
        // The fraction is one byte scaled to hundredths and truncated. 0x80 (128) gives 128 / 255
        // * 100 = 50.
        int hundredths = (int) (fraction1 / 255.0 * 100);
        // The temperature byte is offset by 45. 0x46 (70) with fraction 50 gives "25.50℃". The
        // hundredths are added, so 5 gives "25.05℃", and 0x2A (42) with 50 gives "-2.50℃".
        return String.format(Locale.ROOT, "%.2f", temperature1 - 45 + hundredths / 100.0) + "℃";
    }

    /**
     * Merges one 6B report keyed by TID. A repeat updates the total, the per-antenna count and
     * RSSI. User data keeps the value from the first report, and no EPC is set on a 6B row.
     */
    public Map<String, TagInfo> pooled6bData(LogBase6bInfo logBase6bInfo) {
        if (tagInfoMap.containsKey(logBase6bInfo.getTid())) {
            TagInfo tagInfo = tagInfoMap.get(logBase6bInfo.getTid());
            Long count = tagInfo.getCount();
            Map<Integer, Integer> antMap = tagInfo.getActiveCheckBox();
            if (antMap.containsKey(logBase6bInfo.getAntId())) {
                Integer antCount = antMap.get(logBase6bInfo.getAntId());
                antCount = antCount + 1;
                antMap.put(logBase6bInfo.getAntId(), antCount);
            } else {
                antMap.put(logBase6bInfo.getAntId(), 1);
            }
            count = count + 1;
            tagInfo.setRssi(logBase6bInfo.getRssi() + "");
            tagInfo.setCount(count);
            tagInfo.setActiveCheckBox(antMap);
            tagInfoMap.put(logBase6bInfo.getTid(), tagInfo);
        } else {
            // A first sighting creates a row tagged 6B.
            TagInfo tagInfo = new TagInfo();
            tagInfo.setIndex(index);
            tagInfo.setType("6B");
            tagInfo.setCount(1L);
            tagInfo.setUserData(logBase6bInfo.getUserdata());
            tagInfo.setTid(logBase6bInfo.getTid());
            tagInfo.setActiveCheckBox(getActiveCheckBox(logBase6bInfo));
            tagInfo.setRssi(logBase6bInfo.getRssi() + "");
            tagInfoMap.put(logBase6bInfo.getTid(), tagInfo);
            index++;
        }
        VoiceUtils.start();
        return tagInfoMap;
    }

    /**
     * Merges one GB report keyed by EPC, so tags that share an EPC fold into one row. A repeat
     * updates the antenna counts, RSSI and total. TID and user data keep the values from the first
     * report.
     */
    public Map<String, TagInfo> pooledGbData(LogBaseGbInfo logBaseGbInfo) {
        if (tagInfoMap.containsKey(logBaseGbInfo.getEpc())) {
            TagInfo tagInfo = tagInfoMap.get(logBaseGbInfo.getEpc());
            Long count = tagInfoMap.get(logBaseGbInfo.getEpc()).getCount();
            Map<Integer, Integer> antMap = tagInfo.getActiveCheckBox();
            if (antMap.containsKey(logBaseGbInfo.getAntId())) {
                Integer antCount = antMap.get(logBaseGbInfo.getAntId());
                antCount = antCount + 1;
                antMap.put(logBaseGbInfo.getAntId(), antCount);
            } else {
                antMap.put(logBaseGbInfo.getAntId(), 1);
            }
            count = count + 1;
            tagInfo.setRssi(logBaseGbInfo.getRssi() + "");
            tagInfo.setCount(count);
            tagInfoMap.put(logBaseGbInfo.getEpc(), tagInfo);
        } else {
            // A first sighting creates a row tagged GB.
            TagInfo tagInfo = new TagInfo();
            tagInfo.setIndex(index);
            tagInfo.setType("GB");
            tagInfo.setEpc(logBaseGbInfo.getEpc());
            tagInfo.setCount(1L);
            tagInfo.setActiveCheckBox(getActiveCheckBox(logBaseGbInfo));
            tagInfo.setTid(logBaseGbInfo.getTid());
            tagInfo.setRssi(logBaseGbInfo.getRssi() + "");
            tagInfo.setUserData(logBaseGbInfo.getUserdata());
            tagInfoMap.put(logBaseGbInfo.getEpc(), tagInfo);
            index++;
        }
        VoiceUtils.start();
        return tagInfoMap;
    }

    /**
     * Merges one GJB report keyed by EPC, in the same way as pooledGbData.
     */
    public Map<String, TagInfo> pooledGJbData(LogBaseGJbInfo logBaseGJbInfo) {
        if (tagInfoMap.containsKey(logBaseGJbInfo.getEpc())) {
            TagInfo tagInfo = tagInfoMap.get(logBaseGJbInfo.getEpc());
            Long count = tagInfoMap.get(logBaseGJbInfo.getEpc()).getCount();
            Map<Integer, Integer> antMap = tagInfo.getActiveCheckBox();
            if (antMap.containsKey(logBaseGJbInfo.getAntId())) {
                Integer antCount = antMap.get(logBaseGJbInfo.getAntId());
                antCount = antCount + 1;
                antMap.put(logBaseGJbInfo.getAntId(), antCount);
            } else {
                antMap.put(logBaseGJbInfo.getAntId(), 1);
            }
            count = count + 1;
            tagInfo.setRssi(logBaseGJbInfo.getRssi() + "");
            tagInfo.setCount(count);
            tagInfoMap.put(logBaseGJbInfo.getEpc(), tagInfo);
        } else {
            // A first sighting creates a row tagged GJB.
            TagInfo tagInfo = new TagInfo();
            tagInfo.setIndex(index);
            tagInfo.setType("GJB");
            tagInfo.setEpc(logBaseGJbInfo.getEpc());
            tagInfo.setCount(1L);
            tagInfo.setActiveCheckBox(getActiveCheckBox(logBaseGJbInfo));
            tagInfo.setTid(logBaseGJbInfo.getTid());
            tagInfo.setRssi(logBaseGJbInfo.getRssi() + "");
            tagInfo.setUserData(logBaseGJbInfo.getUserdata());
            tagInfoMap.put(logBaseGJbInfo.getEpc(), tagInfo);
            index++;
        }
        VoiceUtils.start();
        return tagInfoMap;
    }

    /**
     * Merges one TL report keyed by EPC. Repeats update the antenna counts, RSSI and total.
     */
    public Map<String, TagInfo> pooledTLData(LogBaseTLInfo logBaseTLInfo) {
        if (tagInfoMap.containsKey(logBaseTLInfo.getEpc())) {
            TagInfo tagInfo = tagInfoMap.get(logBaseTLInfo.getEpc());
            Long count = tagInfoMap.get(logBaseTLInfo.getEpc()).getCount();
            Map<Integer, Integer> antMap = tagInfo.getActiveCheckBox();
            if (antMap.containsKey(logBaseTLInfo.getAntId())) {
                Integer antCount = antMap.get(logBaseTLInfo.getAntId());
                antCount = antCount + 1;
                antMap.put(logBaseTLInfo.getAntId(), antCount);
            } else {
                antMap.put(logBaseTLInfo.getAntId(), 1);
            }
            count = count + 1;
            tagInfo.setRssi(logBaseTLInfo.getRssi() + "");
            tagInfo.setCount(count);
            tagInfoMap.put(logBaseTLInfo.getEpc(), tagInfo);
        } else {
            TagInfo tagInfo = new TagInfo();
            tagInfo.setIndex(index);
            tagInfo.setType("TL");
            tagInfo.setEpc(logBaseTLInfo.getEpc());
            tagInfo.setCount(1L);
            tagInfo.setActiveCheckBox(getActiveCheckBox(logBaseTLInfo));
            // A null TID is stored as an empty string on new rows.
            tagInfo.setTid(logBaseTLInfo.getTid() != null ? logBaseTLInfo.getTid() : "");
            tagInfo.setRssi(logBaseTLInfo.getRssi() + "");
            tagInfoMap.put(logBaseTLInfo.getEpc(), tagInfo);
            index++;
        }
        VoiceUtils.start();
        return tagInfoMap;
    }

    /**
     * If a run is live when the screen leaves the foreground, a stop is sent on a pool thread and
     * waited for there. isReader, the Timer and the buttons are left as they are, and only a
     * success message is shown.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isReader) {
            ThreadPoolUtils.run(new Runnable() {
                @Override
                public void run() {
                    MsgBaseStop msgBaseStop = new MsgBaseStop();
                    client.sendSynMsg(msgBaseStop);
                    if (msgBaseStop.getRtCode() == 0) {
                        ToastUtils.handlerText(getResources().getString(R.string.stop_card));
                    }
                }
            });
        }
    }

    /**
     * 创建textview
     */
    private void createTextView(MenuItem item, CharSequence sequence, int hiddenWidth) {
        // Adds a header cell keyed by the menu item title. When the key is still in titleViewMap,
        // the cached view is added back instead of a new one being made.
        if (!titleViewMap.containsKey(item.getTitle().toString())) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            TextView textView = new TextView(this);
            textView.setBackground(getResources().getDrawable(R.drawable.layer));
            textView.setGravity(Gravity.CENTER);
            // Text size is taken in pixels from the dimension resource.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_23));
            // The view is added before its width is set, because getLayoutParams is only filled
            // once the view has a parent.
            title_viewGroup.addView(textView);
            // The width is given in dp and scaled by density: hiddenWidth * densityDpi / 160, so
            // 300 at 480 dpi is 900 px and 80 at 160 dpi is 80 px.
            textView.getLayoutParams().width = hiddenWidth * displayMetrics.densityDpi / 160;
            textView.setText(sequence);
            titleViewMap.put(item.getTitle().toString(), textView);
        } else {
            title_viewGroup.addView(titleViewMap.get(item.getTitle().toString()));
        }
    }

    /**
     * Same as the menu item form but keyed by the check box text. This is the form used by
     * initDrawer and the drawer listener.
     */
    private void createTextView(CheckBox checkBox, int hiddenWidth) {
        if (!titleViewMap.containsKey(checkBox.getText().toString())) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            TextView textView = new TextView(this);
            textView.setBackground(getResources().getDrawable(R.drawable.layer));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_23));
            title_viewGroup.addView(textView);
            // Same dp scaling: 150 at 320 dpi gives 300 px.
            textView.getLayoutParams().width = hiddenWidth * displayMetrics.densityDpi / 160;
            textView.setText(checkBox.getText());
            titleViewMap.put(checkBox.getText().toString(), textView);
        } else {
            title_viewGroup.addView(titleViewMap.get(checkBox.getText().toString()));
        }
    }

    /**
     * The first pass checks every unchecked antenna box and counts the boxes already checked. The
     * second pass runs only when that count is exactly 16 and unchecks every box. With any other
     * count, every box ends checked.
     */
    public void setSelectAll() {
        int selectCount = 0;
        for (String key : checkBoxMap.keySet()) {
            if (!checkBoxMap.get(key).isChecked()) {
                checkBoxMap.get(key).setChecked(true);
                selectAll.setText(getResources().getString(R.string.cancelSelectAll));
            } else {
                selectCount++;
            }
        }
        if (selectCount == 16) {
            for (String key : checkBoxMap.keySet()) {
                checkBoxMap.get(key).setChecked(false);
                selectAll.setText(getResources().getString(R.string.selectAll));
            }
        }
    }

    /**
     * Shows the column options dialog. The dialog is built once and reused, while initTypeOrAnt
     * rebinds select_tid and the other boxes to each newly inflated view.
     */
    public void filterColumn() {
        View root = getLayoutInflater().inflate(R.layout.read_select_type, null, false);
        initTypeOrAnt(root);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(root);
        builder.setPositiveButton("OK", null);
        if (dialog == null) {
            dialog = builder.create();
        }
        dialog.show();
        // The OK listener is replaced after show and only dismisses the dialog.
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 初始化
     */
    public void initTypeOrAnt(View view) {
        // select_tid, select_user and select_reserve write isChecked[0], [1] and [2], which
        // readCard uses on its next start.
        cb = (buttonView, isChecked1) -> {
            switch (buttonView.getId()) {
                case R.id.select_tid:
                    isChecked[0] = isChecked1;
                    break;
                case R.id.select_user:
                    isChecked[1] = isChecked1;
                    break;
                case R.id.select_reserve:
                    isChecked[2] = isChecked1;
                    break;
                default:
                    // Any other box is a filter column keyed by its text. Unchecking removes it,
                    // and checking adds it while fewer than four are chosen.
                    if (selectColumns.containsKey(buttonView.getText().toString())) {
                        if (isChecked1 == false) {
                            selectColumns.remove(buttonView.getText().toString());
                            recoverColumns.remove(buttonView.getText().toString());
                        }
                    } else {
                        // A fifth column is unchecked again and a message is shown.
                        if (selectColumns.size() >= 4) {
                            buttonView.setChecked(false);
                            ToastUtils.showText(getResources().getString(R.string.four_filter_column));
                        } else {
                            selectColumns.put(buttonView.getText().toString(), (CheckBox) buttonView);
                            if (!recoverColumns.containsKey(buttonView.getText().toString())) {
                                recoverColumns.put(buttonView.getText().toString(), buttonView.isChecked());
                            }
                        }
                    }
                    break;
            }
        };
        // Each box is set from isChecked before the listener is attached, so restoring the state
        // does not run the listener.
        select_tid = view.findViewById(R.id.select_tid);
        select_tid.setChecked(isChecked[0]);
        select_tid.setOnCheckedChangeListener(cb);
        select_user = view.findViewById(R.id.select_user);
        select_user.setChecked(isChecked[1]);
        select_user.setOnCheckedChangeListener(cb);
        select_reserve = view.findViewById(R.id.select_reserve);
        select_reserve.setChecked(isChecked[2]);
        select_reserve.setOnCheckedChangeListener(cb);
    }

    /**
     * 初始化前一次释放的天线情况
     */
    private void initPreviousCheckBox() {
        // Restores antenna choices from pre_ant, a string of '1' and '0' in checkBoxMap order.
        // Example: "10100000" checks ant1 and ant3.
        String st = MMkvUtils.decodeString("pre_ant", "10000000");//获取默认值
        Log.e("decodeString", st);
        // A saved string with no '1' falls back to the default, so at least antenna 1 ends up
        // checked.
        if (!st.contains("1")) {
            st = "10000000";
        }
        char[] chars = st.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Each '1' at position i checks the box registered as "ant" plus i + 1.
            if (chars[i] == '1') {
                st = "ant" + (i + 1);
                checkBoxMap.get(st).setChecked(true);
            }
        }
    }

    /**
     * Builds the antenna bit mask from checkBoxMap in insertion order, with '1' for each checked
     * box and '0' otherwise. The string is saved as pre_ant before the reversal, in the form
     * initPreviousCheckBox reads.
     */
    private long getAnt() {
        StringBuilder st = new StringBuilder();
        for (CheckBox checkBox : checkBoxMap.values()) {
            if (checkBox.isChecked()) {
                st.append(1);
            } else {
                st.append(0);
            }
        }
        preAnt = st.toString();
        Log.e("getAnt", preAnt);
        MMkvUtils.encode("pre_ant", preAnt);
        // Reversing makes the first box the lowest bit. Example: ant1 and ant3 checked out of 32
        // give "1010…0", reversed "0…0101", parsed as mask 5.
        st.reverse();
        Log.e("encode", preAnt);
        // With no box checked the mask is 0. Thirty-two digits fit easily in a long.
        return Long.valueOf(st.toString(), 2);
    }

    /**
     * 秒数转换为 HH:mm:ss 格式
     */
    public String secToTime1(long ts) {
        // Treats the seconds as a time after the epoch in GMT. Example: 3725 gives 01:02:05, and
        // the hour wraps at 24, so 90000 gives 01:00:00.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return formatter.format(ts * 1000);
    }


    /**
     * 写epc
     */
    @OnClick(R.id.write_epc_btn)
    public void writeEPC() {
        // A write needs an idle reader and a selected row. Each branch opens a dialog pre-filled
        // from that row and sends the write on an io thread when OK is tapped.
        if (!isReader) {
            if (adapter.getThisPosition() != null) {
                if (type.getCheckedRadioButtonId() == R.id.c) {
                    /**
                     * 写EPC 6c
                     */
                    View view = getLayoutInflater().inflate(R.layout.write_epc, null, false);
                    // Dialog fields are rebound to this newly inflated view.
                    w_epc = view.findViewById(R.id.w_epc);
                    w_tid = view.findViewById(R.id.w_tid);
                    w_pas = view.findViewById(R.id.w_pas);
                    w_value = view.findViewById(R.id.w_value);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // Not cancelable, so the dialog closes only through Cancel.
                    builder.setCancelable(false);
                    builder.setView(view);
                    builder.setPositiveButton("OK", null);
                    builder.setNegativeButton("Cancel", null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // Setting this listener after show replaces the default one, so OK leaves the
                    // dialog open and a failed write can be retried with the same inputs.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty new EPC is refused with a message before anything is sent.
                            if (!StringUtils.isNullOfEmpty(w_value.getText().toString())) {
                                Observable.create(new ObservableOnSubscribe<MsgBaseWriteEpc>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<MsgBaseWriteEpc> emitter) throws Exception {
                                        MsgBaseWriteEpc msg = new MsgBaseWriteEpc();
                                        msg.setAntennaEnable(getAnt());
                                        msg.setArea(1);
                                        msg.setStart(1);
                                        // The data is a PC word from ComputedPc followed by the
                                        // new EPC, upper-cased and left-padded with '0' to
                                        // getEPCLength * 4 hex characters. Example: if
                                        // getEPCLength gives 6, the EPC part is padded to 24
                                        // characters.
                                        String value = ComputedPc.getPc(ComputedPc.getEPCLength(w_value)) + DataUtils.padLeft(w_value.getText().toString().trim().toUpperCase(), ComputedPc.getEPCLength(w_value) * 4, '0');
                                        if (!StringUtils.isNullOfEmpty(value)) {
                                            msg.setBwriteData(HexUtils.hexString2Bytes(value));
                                        }
                                        ParamEpcFilter filter = new ParamEpcFilter();
                                        // With a TID in the dialog, the filter matches the TID
                                        // from bit 0. Otherwise it matches the EPC text from bit
                                        // 32.
                                        if (!StringUtils.isNullOfEmpty(w_tid.getText().toString().trim())) {
                                            filter.setArea(2);
                                            filter.setHexData(w_tid.getText().toString().trim());
                                            filter.setBitStart(0);
                                            // The bit length is four bits per hex character of the
                                            // trimmed field text.
                                            filter.setBitLength(w_tid.getText().toString().trim().length() * 4);
                                        } else {
                                            filter.setArea(1);
                                            filter.setHexData(w_epc.getText().toString().trim());
                                            filter.setBitStart(32);
                                            filter.setBitLength(w_epc.getText().toString().trim().length() * 4);
                                        }
                                        msg.setFilter(filter);
                                        // The password is sent as typed, without trimming.
                                        msg.setHexPassword(w_pas.getText().toString());
                                        client.sendSynMsg(msg);
                                        emitter.onNext(msg);
                                        emitter.onComplete();
                                    }
                                }).observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Consumer<MsgBaseWriteEpc>() {
                                            @Override
                                            public void accept(MsgBaseWriteEpc msgBaseWriteEpc) throws Exception {
                                                // The reader's message is shown for both success and
                                                // failure.
                                                ToastUtils.showText(msgBaseWriteEpc.getRtMsg());
                                            }
                                        });
                            } else {
                                ToastUtils.showText("Not Null");
                            }
                        }
                    });
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    // The fields are filled after the listeners are set, from the row the adapter
                    // reports as selected. The user can still edit them before OK.
                    w_epc.setText(tagInfoList.get(adapter.getThisPosition()).getEpc());
                    w_tid.setText(tagInfoList.get(adapter.getThisPosition()).getTid());
                } else if (type.getCheckedRadioButtonId() == R.id.b) {
                    //写EPC 6b
                    ToastUtils.showText(getResources().getString(R.string.not_sup_epc));
                } else if (type.getCheckedRadioButtonId() == R.id.gb) {
                    //写GB
                    View view = getLayoutInflater().inflate(R.layout.writegb_epc, null, false);
                    w_gb_epc = view.findViewById(R.id.w_gb_epc);
                    w_gb_pas = view.findViewById(R.id.w_gb_pas);
                    w_gb_tid = view.findViewById(R.id.w_gb_tid);
                    w_gb_value = view.findViewById(R.id.w_gb_value);
                    // The GB filter below is built from this row's TagInfo captured here, not from
                    // the EPC and TID fields, so editing those fields does not change which tag is
                    // matched.
                    TagInfo info = tagInfoList.get(adapter.getThisPosition());
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setView(view);
                    builder.setPositiveButton("OK", null);
                    builder.setNegativeButton("Cancel", null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtils.isNullOfEmpty(w_gb_value.getText().toString())) {
                                Observable.create(new ObservableOnSubscribe<MsgBaseWriteGb>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<MsgBaseWriteGb> emitter) throws Exception {
                                        MsgBaseWriteGb msg = new MsgBaseWriteGb();
                                        msg.setAntennaEnable(getAnt());
                                        msg.setArea(16);
                                        msg.setStart(0);
                                        // ComputedPc.getGbPc supplies the leading word for GB. The
                                        // padding rule is the same as in the 6C branch.
                                        int len = ComputedPc.getEPCLength(w_gb_value);
                                        msg.setHexWriteData(ComputedPc.getGbPc(len) + DataUtils.padLeft(w_gb_value.getText().toString().trim().toUpperCase(), len * 4, '0'));
                                        ParamEpcFilter filter = new ParamEpcFilter();
                                        // A known TID is matched from bit 0, otherwise the EPC
                                        // from bit 16.
                                        if (!StringUtils.isNullOfEmpty(info.getTid())) {
                                            filter.setArea(0);
                                            filter.setBitStart(0);
                                            filter.setBitLength(info.getTid().length() * 4);
                                            filter.setHexData(info.getTid());
                                        } else {
                                            filter.setArea(16);
                                            filter.setBitStart(16);
                                            filter.setBitLength(info.getEpc().length() * 4);
                                            filter.setHexData(info.getEpc());
                                        }
                                        msg.setFilter(filter);
                                        msg.setHexPassword(w_gb_pas.getText().toString().trim());
                                        client.sendSynMsg(msg);
                                        emitter.onNext(msg);
                                        emitter.onComplete();
                                    }
                                }).observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Consumer<MsgBaseWriteGb>() {
                                            @Override
                                            public void accept(MsgBaseWriteGb msgBaseWriteGb) throws Exception {
                                                // Only failures show a message in this branch.
                                                if (msgBaseWriteGb.getRtCode() != 0) {
                                                    ToastUtils.showText(msgBaseWriteGb.getRtMsg());
                                                }
                                            }
                                        });
                            } else {
                                ToastUtils.showText("Not Null");
                            }
                        }
                    });
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    // Shown for reference only, since the filter uses the captured row.
                    w_gb_epc.setText(info.getEpc());
                    w_gb_tid.setText(info.getTid());
                } else if (type.getCheckedRadioButtonId() == R.id.gjb) {
                    View view = getLayoutInflater().inflate(R.layout.writegjb_epc, null, false);
                    w_gjb_epc = view.findViewById(R.id.w_gjb_epc);
                    w_gjb_pas = view.findViewById(R.id.w_gjb_pas);
                    w_gjb_tid = view.findViewById(R.id.w_gjb_tid);
                    w_gjb_value = view.findViewById(R.id.w_gjb_value);
                    // As with GB, the filter is built from this captured row.
                    TagInfo info = tagInfoList.get(adapter.getThisPosition());
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(view);
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", null);
                    builder.setNegativeButton("Cancel", null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtils.isNullOfEmpty(w_gjb_value.getText().toString())) {
                                Observable.create(new ObservableOnSubscribe<MsgBaseWriteGJb>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<MsgBaseWriteGJb> emitter) throws Exception {
                                        MsgBaseWriteGJb msg = new MsgBaseWriteGJb();
                                        // This branch always enables antenna mask 1 instead of
                                        // calling getAnt, so the chosen antennas are not used and
                                        // pre_ant is not updated.
                                        msg.setAntennaEnable(1L);
                                        msg.setArea(1);
                                        msg.setStart(0);
                                        int len = ComputedPc.getEPCLength(w_gjb_value);
                                        msg.setHexWriteData(ComputedPc.getGbPc(len) + DataUtils.padLeft(w_gjb_value.getText().toString().trim().toUpperCase(), len * 4, '0'));
                                        ParamEpcFilter filter = new ParamEpcFilter();
                                        // A known TID is matched from bit 0, otherwise the EPC
                                        // from bit 16.
                                        if (!StringUtils.isNullOfEmpty(info.getTid())) {
                                            filter.setArea(0);
                                            filter.setBitStart(0);
                                            filter.setBitLength(info.getTid().length() * 4);
                                            filter.setHexData(info.getTid());
                                        } else {
                                            filter.setArea(1);
                                            filter.setBitStart(16);
                                            filter.setBitLength(info.getEpc().length() * 4);
                                            filter.setHexData(info.getEpc());
                                        }
                                        msg.setFilter(filter);
                                        msg.setHexPassword(w_gjb_pas.getText().toString().trim());
                                        client.sendSynMsg(msg);
                                        emitter.onNext(msg);
                                        emitter.onComplete();
                                    }
                                }).observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Consumer<MsgBaseWriteGJb>() {
                                            @Override
                                            public void accept(MsgBaseWriteGJb msgBaseWriteGJb) throws Exception {
                                                // The reader's message is shown for both outcomes.
                                                ToastUtils.showText(msgBaseWriteGJb.getRtMsg());
                                            }
                                        });
                            } else {
                                ToastUtils.showText("Not Null");
                            }
                        }
                    });
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    w_gjb_epc.setText(info.getEpc());
                    w_gjb_tid.setText(info.getTid());
                }
            } else {
                ToastUtils.showText(getResources().getString(R.string.Unchecked_tag));
            }
        } else {
            ToastUtils.showText(getResources().getString(R.string.read_card_being));
        }
    }

    /**
     * Same gating as writeEPC. Each branch writes user memory of the selected tag.
     */
    @OnClick(R.id.write_user) public void writeUser(){
        if (!isReader) {
            if (adapter.getThisPosition() != null) {
                if (type.getCheckedRadioButtonId()==R.id.c) {
                    View  view = getLayoutInflater().inflate(R.layout.write6c_user,null,false);

                    w_user_epc =  view.findViewById(R.id.w_user_epc);
                    w_user_tid =  view.findViewById(R.id.w_user_tid);
                    w_user_pas =  view.findViewById(R.id.w_user_pas);
                    w_user_len =  view.findViewById(R.id.w_user_len);
                    w_user_value =  view.findViewById(R.id.w_user_value);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setView(view);
                    builder.setPositiveButton("OK", null);
                    builder.setNegativeButton("Cancel", null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // Here OK sends without checking for an empty value, and the dialog stays
                    // open.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Observable.create(new ObservableOnSubscribe<MsgBaseWriteEpc>()
                            {
                                @Override
                                public void subscribe(ObservableEmitter<MsgBaseWriteEpc> emitter) throws Exception {
                                    MsgBaseWriteEpc epcData = new MsgBaseWriteEpc();
                                    epcData.setAntennaEnable(getAnt());
                                    epcData.setArea(3);

                                    String s = w_user_len.getText().toString();
                                    if(!StringUtils.isNullOfEmpty(s))
                                        epcData.setStart(Integer.parseInt(s));

                                    // An empty value leaves the write data unset. Otherwise the
                                    // value is left-padded with '0' to getEPCLength * 4 hex
                                    // characters.
                                    if(!StringUtils.isNullOfEmpty(w_user_value.getText().toString()))
                                        epcData.setHexWriteData(DataUtils.padLeft(w_user_value.getText().toString().trim(),
                                                ComputedPc.getEPCLength(w_user_value) * 4, '0'));
                                    ParamEpcFilter f = new ParamEpcFilter();
                                    // The filter matches the TID from bit 0 when one is given,
                                    // otherwise the EPC from bit 32, as in writeEPC.
                                    if (!StringUtils.isNullOfEmpty(w_user_tid.getText().toString().trim())) {
                                        f.setArea(2);
                                        f.setHexData(w_user_tid.getText().toString().trim());
                                        f.setBitLength(w_user_tid.getText().toString().length()*4);
                                        f.setBitStart(0);
                                    }else {
                                        f.setArea(1);
                                        f.setHexData(w_user_epc.getText().toString().trim());
                                        f.setBitLength(w_user_epc.getText().toString().length()*4);
                                        f.setBitStart(32);
                                    }
                                    epcData.setFilter(f);
                                    epcData.setHexPassword(w_user_pas.getText().toString().trim());

                                    client.sendSynMsg(epcData);
                                    emitter.onNext(epcData);
                                    emitter.onComplete();
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                    .subscribe(new Consumer<MsgBaseWriteEpc>()
                                    {
                                        @Override
                                        public void accept(MsgBaseWriteEpc epc) throws Exception {
                                            // The reader's message is shown for both outcomes.
                                            ToastUtils.showText(epc.getRtMsg());
                                        }
                                    });

                        }
                    });


                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });


                    // The EPC and TID fields are pre-filled from the selected row and feed the
                    // filter above.
                    w_user_epc.setText(
                            tagInfoList.get(adapter.getThisPosition()).getEpc());

                    w_user_tid.setText(
                            tagInfoList.get(adapter.getThisPosition()).getTid());
                }
                else if (type.getCheckedRadioButtonId()==R.id.b){
                    View view = getLayoutInflater().inflate(R.layout.write6b_user,null,false);
                    w_6b_user_tid =  view.findViewById(R.id.w_6b_user_tid);
                    w_6b_user_start =  view.findViewById(R.id.w_6b_user_start);
                    w_6b_user_value =  view.findViewById(R.id.w_6b_user_value);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setView(view);
                    builder.setPositiveButton("OK", null);
                    builder.setNegativeButton("Cancel", null);
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Unlike the 6C user write, this chain has an error consumer, so a
                            // NumberFormatException from a non-numeric start field is shown as a
                            // message.
                            Observable.create(new ObservableOnSubscribe<MsgBaseWrite6b>()
                            {
                                @Override
                                public void subscribe(ObservableEmitter<MsgBaseWrite6b> emitter) throws Exception {
                                    MsgBaseWrite6b b6 = new MsgBaseWrite6b();
                                    b6.setAntennaEnable(getAnt());
                                    // 6B selects the tag by a TID match taken from the dialog
                                    // field, not by a filter, and sends no password.
                                    b6.setHexMatchTid(w_6b_user_tid.getText().toString().trim());
                                    String s = w_6b_user_start.getText().toString().trim();
                                    if(s!=null)
                                        b6.setStart(Integer.parseInt(s));
                                    // The value is padded to getEPCLength * 2 hex characters, half
                                    // the 6C factor. Example: a length of 5 pads to 10 characters.
                                    String wData = DataUtils.padLeft(w_6b_user_value.getText().toString().trim(),
                                            ComputedPc.getEPCLength(w_6b_user_value) * 2, '0');
                                    if(wData!=null)
                                        b6.setHexWriteData(wData);
                                    client.sendSynMsg(b6);
                                    emitter.onNext(b6);
                                    emitter.onComplete();
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                    .subscribe(new Consumer<MsgBaseWrite6b>()
                            {
                                @Override
                                public void accept(MsgBaseWrite6b b6) throws Exception {
                                    ToastUtils.showText(b6.getRtMsg());
                                }
                            }, throwable -> ToastUtils.showText(throwable.getMessage()));


                        }
                    });


                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });

                    // The TID match field is pre-filled from the selected row.
                    w_6b_user_tid.setText(
                            tagInfoList.get(adapter.getThisPosition()).getTid());
                }else if (type.getCheckedRadioButtonId()==R.id.gb){
                    View  view = getLayoutInflater().inflate(R.layout.writegb_user,null,false);

                    w_gb_user_epc =  view.findViewById(R.id.w_gb_user_epc);
                    w_gb_user_pas =  view.findViewById(R.id.w_gb_user_pas);
                    w_gb_user_tid =  view.findViewById(R.id.w_gb_user_tid);
                    w_gb_user_start =  view.findViewById(R.id.w_gb_user_start);
                    write_gb_user_child =   view.findViewById(R.id.write_gb_user_child);
                    w_gb_user_value =  view.findViewById(R.id.w_gb_user_value);

                    // The row is captured for pre-filling. The filter below reads the dialog
                    // fields instead.
                    TagInfo info = tagInfoList.get(adapter.getThisPosition());

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setView(view);
                    builder.setPositiveButton("OK", null);
                    builder.setNegativeButton("Cancel", null);
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Observable.create(new ObservableOnSubscribe<MsgBaseWriteGb>()
                            {
                                @Override
                                public void subscribe(ObservableEmitter<MsgBaseWriteGb> emitter) throws Exception {
                                    MsgBaseWriteGb gb = new MsgBaseWriteGb();
                                    gb.setAntennaEnable(getAnt());
                                    // The child area is the spinner position plus 0x30, taken
                                    // through getUserDataChild, which needs write_gb_user_child
                                    // bound above.
                                    gb.setArea(getUserDataChild());
                                    // An empty or non-numeric start throws here, and the error
                                    // consumer shows the message.
                                    gb.setStart(Integer.parseInt(w_gb_user_start.getText().toString()));
                                    gb.setHexPassword(w_gb_user_pas.getText().toString());
                                    String wData = DataUtils.padLeft(w_gb_user_value.getText().toString().trim(),
                                            ComputedPc.getEPCLength(w_gb_user_value) * 4, '0');
                                    if(wData!=null)
                                        gb.setHexWriteData(wData);
                                    ParamEpcFilter p = new ParamEpcFilter();
                                    // Here, unlike the GB EPC write, the filter comes from the
                                    // dialog fields, so edited TID or EPC text changes the tag
                                    // matched. The TID is matched from bit 0 and the EPC from bit
                                    // 16.
                                    if(!StringUtils.isNullOfEmpty(w_gb_user_tid.getText().toString())){
                                        p.setArea(0);
                                        p.setBitStart(0);
                                        p.setBitLength(w_gb_user_tid.getText().length()*4);
                                        p.setHexData(w_gb_user_tid.getText().toString());
                                    }else{
                                        p.setArea(16);
                                        p.setBitStart(16);
                                        p.setBitLength(w_gb_user_epc.getText().length()*4);
                                        p.setHexData(w_gb_user_epc.getText().toString());
                                    }
                                    gb.setFilter(p);
                                    client.sendSynMsg(gb);
                                    emitter.onNext(gb);
                                    emitter.onComplete();
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                    .subscribe(new Consumer<MsgBaseWriteGb>()
                                    {
                                        @Override
                                        public void accept(MsgBaseWriteGb gb) throws Exception {
                                            ToastUtils.showText(gb.getRtMsg());
                                        }
                                    }, throwable -> ToastUtils.showText(throwable.getMessage()));


                        }
                    });


                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });

                    w_gb_user_epc.setText(info.getEpc());
                    w_gb_user_tid.setText(info.getTid());
                }else if (type.getCheckedRadioButtonId()==R.id.gjb){
                    View  view = getLayoutInflater().inflate(R.layout.writegjb_user,null,false);

                    w_gjb_user_epc =  view.findViewById(R.id.w_gjb_user_epc);
                    w_gjb_user_pas =  view.findViewById(R.id.w_gjb_user_pas);
                    w_gjb_user_tid =  view.findViewById(R.id.w_gjb_user_tid);
                    w_gjb_user_start =  view.findViewById(R.id.w_gjb_user_start);
                    w_gjb_user_value =  view.findViewById(R.id.w_gjb_user_value);

                    // The row is captured for pre-filling the fields.
                    TagInfo info = tagInfoList.get(adapter.getThisPosition());

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setView(view);
                    builder.setPositiveButton("OK", null);
                    builder.setNegativeButton("Cancel", null);
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Observable.create(new ObservableOnSubscribe<MsgBaseWriteGJb>()
                            {
                                @Override
                                public void subscribe(ObservableEmitter<MsgBaseWriteGJb> emitter) throws Exception {
                                    MsgBaseWriteGJb gjb = new MsgBaseWriteGJb();
                                    // Always antenna mask 1 and area 3, whatever antennas are
                                    // chosen.
                                    gjb.setAntennaEnable(1L);
                                    gjb.setArea(3);
                                    // The start must be numeric, or the error consumer shows the
                                    // exception's message.
                                    gjb.setStart(Integer.parseInt(w_gjb_user_start.getText().toString()));
                                    gjb.setHexPassword(w_gjb_user_pas.getText().toString());

                                    gjb.setHexWriteData(DataUtils.padLeft(w_gjb_user_value.getText().toString().trim(),
                                            ComputedPc.getEPCLength(w_gjb_user_value) * 4, '0'));
                                    ParamEpcFilter p = new ParamEpcFilter();
                                    // The filter reads the dialog fields: the TID from bit 0 when
                                    // given, otherwise the EPC from bit 16.
                                    if (!StringUtils.isNullOfEmpty(w_gjb_user_tid.getText().toString())) {
                                        p.setArea(0);
                                        p.setBitStart(0);
                                        p.setBitLength(w_gjb_user_tid.getText().length() * 4);
                                        p.setHexData(w_gjb_user_tid.getText().toString());
                                    } else {
                                        p.setArea(1);
                                        p.setBitStart(16);
                                        p.setBitLength(w_gjb_user_epc.getText().length() * 4);
                                        p.setHexData(w_gjb_user_epc.getText().toString());
                                    }
                                    gjb.setFilter(p);
                                    client.sendSynMsg(gjb);
                                    emitter.onNext(gjb);
                                    emitter.onComplete();
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                    .subscribe(new Consumer<MsgBaseWriteGJb>()
                                    {
                                        @Override
                                        public void accept(MsgBaseWriteGJb jb) throws Exception {
                                            ToastUtils.showText(jb.getRtMsg());
                                        }
                                    }, throwable -> ToastUtils.showText(throwable.getMessage()));

                        }
                    });


                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });

                    w_gjb_user_epc.setText(info.getEpc());
                    w_gjb_user_tid.setText(info.getTid());
                }
            }else {
                ToastUtils.showText(getResources().getString(R.string.Unchecked_tag));
            }
        }else {
            ToastUtils.showText(getResources().getString(R.string.read_card_being));
        }
    }

    /**
     * Maps a spinner position to a child area number: position 0 gives 0x30 (48) and position 2
     * gives 0x32 (50).
     */
    public Integer getUserDataChild() {
        return write_gb_user_child.getSelectedItemPosition() + 0x30;
    }

    /**
     * Returns a map whose only key is the tag's antenna id, with value 1. The cast follows the
     * report's own class, so a hybrid read may mix protocols.
     */
    public Map<Integer, Integer> getActiveCheckBox(Object info) {
        Map<Integer, Integer> checkBoxMap = new HashMap<>();
        if (info instanceof LogBaseEpcInfo) {
            LogBaseEpcInfo logBaseEpcInfo = (LogBaseEpcInfo) info;
            checkBoxMap.put(logBaseEpcInfo.getAntId(), 1);
        } else if (info instanceof LogBase6bInfo) {
            LogBase6bInfo logBase6bInfo = (LogBase6bInfo) info;
            checkBoxMap.put(logBase6bInfo.getAntId(), 1);
        } else if (info instanceof LogBaseGbInfo) {
            LogBaseGbInfo logBaseGbInfo = (LogBaseGbInfo) info;
            checkBoxMap.put(logBaseGbInfo.getAntId(), 1);
        } else if (info instanceof LogBaseGJbInfo) {
            checkBoxMap.put(((LogBaseGJbInfo) info).getAntId(), 1);
        } else if (info instanceof LogBaseTLInfo) {
            LogBaseTLInfo logBaseTLInfo = (LogBaseTLInfo) info;
            checkBoxMap.put(logBaseTLInfo.getAntId(), 1);
        }

        return checkBoxMap;
    }

    @OnClick({R.id.fab_cus})
    public void writeCus() {
        // Passes the selected row, the current antenna mask and the protocol radio id to
        // DialogCusActivity. With TL selected the tap does nothing and shows no message.
        if (!isReader) {
            if (adapter.getThisPosition() != null) {
                if (type.getCheckedRadioButtonId() != R.id.tl) {
                    Intent intent = new Intent(this, DialogCusActivity.class);
                    intent.putExtra("Tag", this.tagInfoList.get(adapter.getThisPosition()));
                    // getAnt also saves the mask under pre_ant at this point.
                    intent.putExtra("Ant", getAnt());
                    intent.putExtra("Type", type.getCheckedRadioButtonId());
                    startActivity(intent);
                }
            } else {
                ToastUtils.showText(getResources().getString(R.string.Unchecked_tag));
            }

        } else {
            ToastUtils.showText(getResources().getString(R.string.read_card_being));
        }
    }

    @OnClick({R.id.fab_ant})
    public void selectAnt() {
        // Also runs from onCreate, so the antenna dialog opens when the screen first shows.
        // initAnt binds boxes only while antAlertDialog is null and the dialog is built once, so
        // later calls reuse the first dialog and drop their inflated view and builder.
        if (!isReader) {
            View v = getLayoutInflater().inflate(R.layout.readcard_ant, null, false);
            // initAnt must run before initCheckBoxListener, which registers the boxes that initAnt
            // bound.
            initAnt(v);
            initCheckBoxListener();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(v);
            builder.setPositiveButton("ok", null);
            if (antAlertDialog == null) {
                antAlertDialog = builder.create();
            }
            antAlertDialog.show();
            // The OK listener is replaced on each show and only dismisses the dialog.
            antAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    antAlertDialog.dismiss();
                }
            });
        } else {
            ToastUtils.showText(getResources().getString(R.string.read_card_being));
        }
    }

    /**
     * Binds the 32 antenna boxes, the all box and the show-more toggle from the first dialog view
     * only.
     */
    public void initAnt(View v) {
        if (antAlertDialog == null) {
            ant1 = (CheckBox) v.findViewById(R.id.ant1);
            ant2 = (CheckBox) v.findViewById(R.id.ant2);
            ant3 = (CheckBox) v.findViewById(R.id.ant3);
            ant4 = (CheckBox) v.findViewById(R.id.ant4);
            ant5 = (CheckBox) v.findViewById(R.id.ant5);
            ant6 = (CheckBox) v.findViewById(R.id.ant6);
            ant7 = (CheckBox) v.findViewById(R.id.ant7);
            ant8 = (CheckBox) v.findViewById(R.id.ant8);
            ant9 = (CheckBox) v.findViewById(R.id.ant9);
            ant10 = (CheckBox) v.findViewById(R.id.ant10);
            ant11 = (CheckBox) v.findViewById(R.id.ant11);
            ant12 = (CheckBox) v.findViewById(R.id.ant12);
            ant13 = (CheckBox) v.findViewById(R.id.ant13);
            ant14 = (CheckBox) v.findViewById(R.id.ant14);
            ant15 = (CheckBox) v.findViewById(R.id.ant15);
            ant16 = (CheckBox) v.findViewById(R.id.ant16);
            allAnt = (CheckBox) v.findViewById(R.id.allAnt);
            // The all box sets every enabled antenna box to its own state. Boxes disabled by the
            // capability check keep their state.
            allAnt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Iterator iterator = checkBoxMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if (((CheckBox) entry.getValue()).isEnabled()) {
                            ((CheckBox) entry.getValue()).setChecked(isChecked);
                        }
                    }
                }
            });
            ant17 = (CheckBox) v.findViewById(R.id.ant17);
            ant18 = (CheckBox) v.findViewById(R.id.ant18);
            ant19 = (CheckBox) v.findViewById(R.id.ant19);
            ant20 = (CheckBox) v.findViewById(R.id.ant20);
            ant21 = (CheckBox) v.findViewById(R.id.ant21);
            ant22 = (CheckBox) v.findViewById(R.id.ant22);
            ant23 = (CheckBox) v.findViewById(R.id.ant23);
            ant24 = (CheckBox) v.findViewById(R.id.ant24);
            ant25 = (CheckBox) v.findViewById(R.id.ant25);
            ant26 = (CheckBox) v.findViewById(R.id.ant26);
            ant27 = (CheckBox) v.findViewById(R.id.ant27);
            ant28 = (CheckBox) v.findViewById(R.id.ant28);
            ant29 = (CheckBox) v.findViewById(R.id.ant29);
            ant30 = (CheckBox) v.findViewById(R.id.ant30);
            ant31 = (CheckBox) v.findViewById(R.id.ant31);
            ant32 = (CheckBox) v.findViewById(R.id.ant32);
            // The hint toggles the extra antenna rows between visible and gone.
            moreHint = (TextView) v.findViewById(R.id.moreHint);
            moreAntLayout = (LinearLayout) v.findViewById(R.id.moreAntLayout);
            moreHint.setOnClickListener(v1 -> {
                Log.e("visible", moreAntLayout.getVisibility() + "");
                moreAntLayout.setVisibility(moreAntLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            });
        }

    }

    private void initCheckBoxListener() {
        // The shared listener puts the box back under its lower-cased text. When that text equals
        // the existing key, the LinkedHashMap keeps the entry in place, so the mask bit order
        // holds.
        CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buttonView.setChecked(isChecked);
                checkBoxMap.put(buttonView.getText().toString().toLowerCase(), (CheckBox) buttonView);
            }
        };
        // Registration runs once. Afterwards checkBoxMap holds ant1 to ant32 in that order, which
        // getAnt and initPreviousCheckBox rely on.
        if (isInitAnt) {
            ant1.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant1", ant1);
            ant2.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant2", ant2);
            ant3.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant3", ant3);
            ant4.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant4", ant4);
            ant5.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant5", ant5);
            ant6.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant6", ant6);
            ant7.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant7", ant7);
            ant8.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant8", ant8);
            ant9.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant9", ant9);
            ant10.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant10", ant10);
            ant11.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant11", ant11);
            ant12.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant12", ant12);
            ant13.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant13", ant13);
            ant14.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant14", ant14);
            ant15.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant15", ant15);
            ant16.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant16", ant16);
            ant17.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant17", ant17);
            ant18.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant18", ant18);
            ant19.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant19", ant19);
            ant20.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant20", ant20);
            ant21.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant21", ant21);
            ant22.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant22", ant22);
            ant23.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant23", ant23);
            ant24.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant24", ant24);
            ant25.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant25", ant25);
            ant26.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant26", ant26);
            ant27.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant27", ant27);
            ant28.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant28", ant28);
            ant29.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant29", ant29);
            ant30.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant30", ant30);
            ant31.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant31", ant31);
            ant32.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant32", ant32);
            isInitAnt = false;
        }
        // Every call asks the reader for its antenna count, then disables and unchecks the boxes
        // from that position on. Example: a count of 4 leaves ant1 to ant4 usable and disables
        // ant5 to ant32.
        Observable.create(new ObservableOnSubscribe<MsgBaseGetCapabilities>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<MsgBaseGetCapabilities> emitter) throws Exception {
                MsgBaseGetCapabilities msg = new MsgBaseGetCapabilities();
                client.sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgBaseGetCapabilities>() {
            @Override
            public void accept(MsgBaseGetCapabilities msg) throws Exception {
                // A non-zero return code leaves every box as it is.
                if (msg.getRtCode() == 0) {
                    int index = 0;
                    for (Iterator iterator = checkBoxMap.entrySet().iterator(); iterator.hasNext(); index++) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if (index >= msg.getAntennaCount()) {
                            CheckBox box = (CheckBox) entry.getValue();
                            box.setEnabled(false);
                            if (box.isChecked()) {
                                box.setChecked(false);
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Asks for storage permission through HiPermission. onFinish then appends one line per row to
     * a timestamped text file in a fixed directory.
     */
    public void exportText() {
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储", R.drawable.permission_ic_storage));
        HiPermission.create(this)
                .title("导出文本所需权限")
                .permissions(permissionItems)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        Log.e("onClose", "onClose");
                    }

                    @Override
                    public void onFinish() {
                        Log.e("onFinish", "onFinish");
                        // The file name carries the date and time of the export, so each export
                        // starts a new file.
                        String fileName = "Tag_" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + ".txt";
                        if (tagInfoList.size() > 0) {
                            for (TagInfo tagInfo : tagInfoList) {
                                // Fields are joined by spaces in the order index, type, EPC, TID,
                                // user data, reserved data and count. A null field prints as null,
                                // for example "1 6C E2003412 null null null 4".
                                TextUtils.writeTxtToFile(tagInfo.getIndex()
                                                + " " + tagInfo.getType()
                                                + " " + tagInfo.getEpc()
                                                + " " + tagInfo.getTid()
                                                + " " + tagInfo.getUserData()
                                                + " " + tagInfo.getReservedData()
                                                + " " + tagInfo.getCount()
                                        , "/sdcard/0_Tags/", fileName);
                            }
                            ToastUtils.showText("Export success");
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

    @OnClick({R.id.fab_excel})
    public void fab_excel() {
        // Excel export is refused during a run and when there are no rows.
        if (!isReader) {
            if (tagInfoList.size() > 0) {
                createExcel();
            } else {
                ToastUtils.showText("No Data");
            }
        } else {
            ToastUtils.showText(getResources().getString(R.string.read_card_being));
        }
    }

    private void initExport() {
        // Handles the document picker result. Only RESULT_OK with a returned Uri leads to a write.
        createFileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        Uri uri = result.getData().getData();
                        if (uri != null) writeContentToUri(uri);
                    }
                });
    }

    /**
     * Writes the rows to the picked document through ExcelUtil, using the header names below and
     * the name stored by createExcel. Any exception, including a failed open, is shown as a
     * message and its stack trace printed.
     */
    private void writeContentToUri(Uri uri) {
        try {
            OutputStream os = getContentResolver().openOutputStream(uri);
            if (os != null) {
                // Eight headers, matching the eight strings per row from getRecordData.
                String[] titleName = {"Index", "Type", "EPC", "TID", "UserData", "Reserved", "TotalCount", "ReadTime"};
                // The rows are built now, at write time, so ReadTime holds the export time.
                ExcelUtil.initExcel1(fileName, titleName, os, getRecordData(tagInfoList));
            }
        } catch (Exception e) {
            SmartToast.show(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Stores the suggested name, then opens the system create-document picker for an XLS file. The
     * result arrives in the launcher registered by initExport.
     */
    public void createExcel() {
        // Hyphens replace colons in the time part of the name.
        fileName = "Tag_" + new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date()) + ".xls";

        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(android.content.Intent.CATEGORY_OPENABLE);
        intent.setType("application/vnd.ms-excel");                  // XLS MIME
        intent.putExtra(android.content.Intent.EXTRA_TITLE, fileName); // 建议文件名
        // 预设路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The initial-location extra is only added from Android O, where
            // DocumentsContract.EXTRA_INITIAL_URI exists.
            intent.putExtra(android.provider.DocumentsContract.EXTRA_INITIAL_URI,
                    android.os.Environment.getExternalStoragePublicDirectory(
                            android.os.Environment.DIRECTORY_DOWNLOADS).toString());
        }
        // The launcher must already be registered, which onCreate does through initExport.
        createFileLauncher.launch(intent);
    }

    public void onLight() {
        // Sends a single GB write to the selected row with a fixed area, start 0, data 0001 and
        // StayCarrierWave set to 1.
        if (!isReader) {
            if (adapter.getThisPosition() != null) {
                TagInfo tagInfo = tagInfoList.get(adapter.getThisPosition());
                if (tagInfo != null) {
                    Observable.create(new ObservableOnSubscribe<MsgBaseWriteGb>() {
                                @Override
                                public void subscribe(ObservableEmitter<MsgBaseWriteGb> emitter) throws Exception {
                                    MsgBaseWriteGb gb=new MsgBaseWriteGb();
                                    gb.setAntennaEnable(getAnt());
                                    gb.setArea(0x34);
                                    gb.setStart(0);
                                    gb.setHexWriteData("0001");

                                    ParamEpcFilter filter=new ParamEpcFilter();
                                    // A known TID is matched from bit 0, otherwise the EPC from
                                    // bit 16.
                                    if(!StringUtils.isNullOfEmpty(tagInfo.getTid())){
                                        filter.setArea(0);
                                        filter.setBitStart(0);
                                        filter.setBitLength(tagInfo.getTid().length()*4);
                                        filter.setHexData(tagInfo.getTid());
                                    }else{
                                        filter.setArea(16);
                                        filter.setBitStart(16);
                                        filter.setBitLength(tagInfo.getEpc().length()*4);
                                        filter.setHexData(tagInfo.getEpc());
                                    }
                                    gb.setFilter(filter);
                                    gb.setStayCarrierWave(1);
                                    client.sendSynMsg(gb);
                                    emitter.onNext(gb);
                                    emitter.onComplete();
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Consumer<MsgBaseWriteGb>() {
                                @Override
                                public void accept(MsgBaseWriteGb msgBaseWriteGb) throws Exception {
                                    // The reader's message is shown for both outcomes.
                                    ToastUtils.showText(msgBaseWriteGb.getRtMsg());
                                }
                            });
                }else{
                    ToastUtils.showText(getResources().getString(R.string.Unchecked_tag));
                }
            } else {
                ToastUtils.showText(getResources().getString(R.string.read_card_being));
            }
        } else {
            ToastUtils.showText(getResources().getString(R.string.read_card_being));
        }
    }

    /**
     * Sends a stop and shows the reader's message whatever the result. It changes neither isReader
     * nor the Timer.
     */
    public void offLight() {
        Observable.create(new ObservableOnSubscribe<MsgBaseStop>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseStop> emitter) throws Exception {
                        MsgBaseStop stop=new MsgBaseStop();
                        client.sendSynMsg(stop);
                        emitter.onNext(stop);
                        emitter.onComplete();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseStop>() {
                    @Override
                    public void accept(MsgBaseStop msgBaseStop) throws Exception {
                        ToastUtils.showText(msgBaseStop.getRtMsg());
                    }
                });
    }

 /**
  * Returns a directory path for dir. It uses the app's external files area when external storage
  * is mounted, and otherwise the internal files directory plus dir.
  */
 public static String getFilePath(Context context, String dir) {
        String directoryPath ="";
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ){
            File file = context.getExternalFilesDir(dir);
            directoryPath=file.getAbsolutePath();
        }else{
            directoryPath=context.getFilesDir() + File.separator + dir;
        }
        File file = new File(directoryPath);
        // The directory is created when missing, and the path is returned even if creation fails.
        if(!file.exists()){
            file.mkdirs();
        }
        return directoryPath;
    }

    /**
     * This builds one row of eight strings per tag, in the order index, type, EPC, TID, user data,
     * reserved data, count and the export time (the ReadTime column). Null memory fields become ""
     * so every row has the same width. An empty list gives an empty result.
     */
    private ArrayList<ArrayList<String>> getRecordData(List<TagInfo> tagInfos) {
        ArrayList<ArrayList<String>> dataList = new ArrayList<ArrayList<String>>();

        for (int i = 0; i < tagInfos.size(); i++) {
            ArrayList<String> beanList = new ArrayList<String>();
            TagInfo bean = tagInfos.get(i);

            beanList.add(bean.getIndex()+"");
            beanList.add(bean.getType());
            beanList.add(bean.getEpc()!=null?bean.getEpc():"");
            beanList.add(bean.getTid()!=null?bean.getTid():"");
            beanList.add(bean.getUserData()!=null?bean.getUserData():"");
            beanList.add(bean.getReservedData()!=null?bean.getReservedData():"");
            beanList.add(bean.getCount()+"");
            beanList.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            dataList.add(beanList);
        }
        return dataList;
    }

    /**
     * Binds the 6C custom-read dialog's widgets to fields and fills them from saved values, with
     * defaults such as TID length 6, user length 2, reserved length 4 and timeout 5000. cusRead
     * reads these fields when OK is tapped.
     */
    public void initCusRead(View view) {

        kunYue = view.findViewById(R.id.kunYue);
        yiLian = view.findViewById(R.id.yilian);
        authenticate = view.findViewById(R.id.authenticate);
        sm7 = view.findViewById(R.id.sm7);
        cus_read_mode = view.findViewById(R.id.cus_read_mode);
        cus_read_start = view.findViewById(R.id.cus_read_start);
        cus_read_match_content = view.findViewById(R.id.cus_read_match_content);

        cus_read_tid_mode = view.findViewById(R.id.cus_read_tid_mode);
        cus_read_tid_len = view.findViewById(R.id.cus_read_tid_len);
        read_tid_true = view.findViewById(R.id.read_tid_true);

        cus_read_epc_start = view.findViewById(R.id.cus_read_epc_start);
        cus_read_epc_len = view.findViewById(R.id.cus_read_epc_len);
        read_epc_true = view.findViewById(R.id.read_epc_true);

        cus_read_user_start = view.findViewById(R.id.cus_read_user_start);
        cus_read_user_len = view.findViewById(R.id.cus_read_user_len);
        read_user_true = view.findViewById(R.id.read_user_true);

        cus_read_reserve_start = view.findViewById(R.id.cus_read_reserve_start);
        cus_read_reserve_len = view.findViewById(R.id.cus_read_reserve_len);
        read_reserve_true = view.findViewById(R.id.read_reserve_true);

        read_other_pas = view.findViewById(R.id.read_other_pas);
        cus_read_pas = view.findViewById(R.id.cus_read_pas);
        read_other_qt = view.findViewById(R.id.read_other_qt);
        read_other_rfmicron = view.findViewById(R.id.read_other_rfmicron);
        read_other_sensor = view.findViewById(R.id.read_other_sensor);

        //湿度传感器
        read_other_moisture = view.findViewById(R.id.moisture);
        read_other_ltu = view.findViewById(R.id.ctesius);
        ltu = view.findViewById(R.id.ltu);

        cus_read_timeout = view.findViewById(R.id.cus_read_timeout);
        cus_read_timeout_box = view.findViewById(R.id.cus_read_timeout_box);

        cus_read_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private boolean initial = true;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 defaults the start field to 32 and every other mode defaults it to 0.
                // The first call comes when the spinner is first laid out with the restored
                // selection; it is skipped so the saved start text is kept.
                if (initial) {
                    initial = false;
                    return;
                }
                if (position == 1) {
                    cus_read_start.setText("32");
                } else {
                    cus_read_start.setText("0");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        yiLian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isYilian mirrors the checkbox through this listener and again on each send. It
                // is not restored from storage here.
                isYilian = isChecked;
            }
        });

        //region 自定义读卡参数初始化

        cus_read_mode.setSelection(MMkvUtils.decodeInt("cus_read_mode", 0));
        // The saved start text is restored after the spinner selection. The listener above skips
        // the first selection report so that this text is kept.
        cus_read_start.setText(MMkvUtils.decodeString("cus_read_start", "0"));
        cus_read_match_content.setText(MMkvUtils.decodeString("cus_read_match_content", ""));

        read_tid_true.setChecked(MMkvUtils.decodeBool("cus_read_tid_true", false));
        cus_read_tid_mode.setSelection(MMkvUtils.decodeInt("cus_read_tid_mode", 0));
        cus_read_tid_len.setText(MMkvUtils.decodeString("cus_read_tid_len", "6"));

        read_epc_true.setChecked(MMkvUtils.decodeBool("cus_read_epc_true", false));
        cus_read_epc_start.setText(MMkvUtils.decodeString("cus_read_epc_start", "0"));
        cus_read_epc_len.setText(MMkvUtils.decodeString("cus_read_epc_len", "6"));

        read_user_true.setChecked(MMkvUtils.decodeBool("cus_read_user_true", false));
        cus_read_user_start.setText(MMkvUtils.decodeString("cus_read_user_start", "0"));
        cus_read_user_len.setText(MMkvUtils.decodeString("cus_read_user_len", "2"));

        read_reserve_true.setChecked(MMkvUtils.decodeBool("cus_read_reserve_true", false));
        cus_read_reserve_start.setText(MMkvUtils.decodeString("cus_read_reserve_start", "0"));
        cus_read_reserve_len.setText(MMkvUtils.decodeString("cus_read_reserve_len", "4"));

        read_other_pas.setChecked(MMkvUtils.decodeBool("cus_read_other_pas", false));

        cus_read_pas.setText(MMkvUtils.decodeString("cus_read_pas", ""));

        cus_read_timeout_box.setChecked(MMkvUtils.decodeBool("cus_read_timeout_box", false));
        cus_read_timeout.setText(MMkvUtils.decodeString("cus_read_timeout","5000"));
        //endregion
    }

    /**
     * Starts an inventory with settings from a per-protocol dialog whose fields are restored from
     * saved values.
     */
    @OnClick(R.id.cus_read)
    public void cusRead() {
        // The adapter columns are refreshed on every tap, even a refused one.
        adapter.addColumn();
        if (!isReader) {
            // Each branch inflates a new dialog. OK clears the rows, builds the inventory on an io
            // thread, saves every field whether or not its option is ticked, and starts the clock
            // on success.
            if (type.getCheckedRadioButtonId() == R.id.c) {
                // 自定义参数
                View view = getLayoutInflater().inflate(R.layout.cus_read, null, false);
                initCusRead(view);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(view);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 初始化面板
                        initPane();
                        Observable.create(new ObservableOnSubscribe<MsgBaseInventoryEpc>() {
                            @Override
                            public void subscribe(ObservableEmitter<MsgBaseInventoryEpc> emitter) throws Exception {
                                MsgBaseInventoryEpc msg = new MsgBaseInventoryEpc();
                                // 设置天线
                                msg.setAntennaEnable(getAnt());
                                // Single sends mode 0, anything else mode 1.
                                if (way.getCheckedRadioButtonId() == R.id.single) {
                                    msg.setInventoryMode(0);
                                } else {
                                    msg.setInventoryMode(1);
                                }
                                // 设置匹配模式
                                if (cus_read_mode.getSelectedItemPosition() != 0) {
                                    ParamEpcFilter filter = new ParamEpcFilter();
                                    filter.setArea(cus_read_mode.getSelectedItemPosition());
                                    // An empty or non-numeric start field throws
                                    // NumberFormatException here. It is not caught here, so it
                                    // surfaces as an error in the observable, shown as a toast.
                                    filter.setBitStart(Integer.parseInt(cus_read_start.getText().toString()));
                                    // The content is used untrimmed for both the length and the
                                    // data.
                                    filter.setBitLength(cus_read_match_content.getText().toString().length() * 4);
                                    filter.setHexData(cus_read_match_content.getText().toString());
                                    msg.setFilter(filter);
                                }
                                {
                                    // The filter settings are saved even when no filter is sent.
                                    MMkvUtils.encode("cus_read_mode", cus_read_mode.getSelectedItemPosition());
                                    MMkvUtils.encode("cus_read_start", cus_read_start.getText().toString());
                                    MMkvUtils.encode("cus_read_match_content", cus_read_match_content.getText().toString());
                                }
                                // 设置read tid
                                if (read_tid_true.isChecked()) {
                                    ParamEpcReadTid tid = new ParamEpcReadTid();
                                    tid.setMode(cus_read_tid_mode.getSelectedItemPosition());
                                    if (StringUtils.isNullOfEmpty(cus_read_tid_len.getText().toString())) {
                                        tid.setLen(6);
                                    } else {
                                        tid.setLen(Integer.parseInt(cus_read_tid_len.getText().toString()));
                                    }
                                    msg.setReadTid(tid);
                                }
                                {
                                    MMkvUtils.encode("cus_read_tid_true", read_tid_true.isChecked());
                                    MMkvUtils.encode("cus_read_tid_mode", cus_read_tid_mode.getSelectedItemPosition());
                                    MMkvUtils.encode("cus_read_tid_len", cus_read_tid_len.getText().toString());
                                }
                                // 设置read epc
                                if (read_epc_true.isChecked()) {
                                    ParamEpcReadEpc epc = new ParamEpcReadEpc();
                                    if (StringUtils.isNullOfEmpty(cus_read_epc_start.getText().toString())) {
                                        epc.setStart(0);
                                    } else {
                                        epc.setStart(Integer.parseInt(cus_read_epc_start.getText().toString()));
                                    }
                                    if (StringUtils.isNullOfEmpty(cus_read_epc_len.getText().toString())) {
                                        epc.setLen(6);
                                    } else {
                                        epc.setLen(Integer.parseInt(cus_read_epc_len.getText().toString()));
                                    }
                                    msg.setReadEpc(epc);
                                }
                                {
                                    MMkvUtils.encode("cus_read_epc_true", read_epc_true.isChecked());
                                    MMkvUtils.encode("cus_read_epc_start", cus_read_epc_start.getText().toString());
                                    MMkvUtils.encode("cus_read_epc_len", cus_read_epc_len.getText().toString());

                                }
                                // 设置read user
                                if (read_user_true.isChecked()) {
                                    ParamEpcReadUserdata userdata = new ParamEpcReadUserdata();
                                    if (StringUtils.isNullOfEmpty(cus_read_user_start.getText().toString())) {
                                        userdata.setStart(0);
                                    } else {
                                        userdata.setStart(Integer.parseInt(cus_read_user_start.getText().toString()));
                                    }
                                    if (StringUtils.isNullOfEmpty(cus_read_user_len.getText().toString())) {
                                        // An empty length here gives 6, although the field's
                                        // restored default is 2.
                                        userdata.setLen(6);
                                    } else {
                                        userdata.setLen(Integer.parseInt(cus_read_user_len.getText().toString()));
                                    }
                                    msg.setReadUserdata(userdata);
                                }
                                {
                                    MMkvUtils.encode("cus_read_user_true", read_user_true.isChecked());
                                    MMkvUtils.encode("cus_read_user_start", cus_read_user_start.getText().toString());
                                    MMkvUtils.encode("cus_read_user_len", cus_read_user_len.getText().toString());

                                }
                                // 设置read reserv
                                if (read_reserve_true.isChecked()) {
                                    ParamEpcReadReserved reserved = new ParamEpcReadReserved();
                                    if (StringUtils.isNullOfEmpty(cus_read_reserve_start.getText().toString())) {
                                        reserved.setStart(0);
                                    } else {
                                        reserved.setStart(Integer.parseInt(cus_read_reserve_start.getText().toString()));
                                    }
                                    if (StringUtils.isNullOfEmpty(cus_read_reserve_len.getText().toString())) {
                                        reserved.setLen(4);
                                    } else {
                                        reserved.setLen(Integer.parseInt(cus_read_reserve_len.getText().toString()));
                                    }
                                    msg.setReadReserved(reserved);
                                }
                                {
                                    MMkvUtils.encode("cus_read_reserve_true", read_reserve_true.isChecked());
                                    MMkvUtils.encode("cus_read_reserve_start", cus_read_reserve_start.getText().toString());
                                    MMkvUtils.encode("cus_read_reserve_len", cus_read_reserve_len.getText().toString());
                                }
                                // 设置访问密码
                                if (read_other_pas.isChecked()) {
                                    if (!StringUtils.isNullOfEmpty(cus_read_pas.getText().toString())) {
                                        msg.setHexPassword(cus_read_pas.getText().toString());
                                    }
                                }
                                {
                                    MMkvUtils.encode("cus_read_other_pas", read_other_pas.isChecked());
                                    MMkvUtils.encode("cus_read_pas", cus_read_pas.getText().toString());

                                }
                                // 设置Qt标签
                                if (read_other_qt.isChecked()) {
                                    // Each of these options sets its flag to 1 only when ticked.
                                    // Unticked options leave the message's own value.
                                    msg.setMonzaQtPeek(1);
                                }
                                // 设置rfmicron
                                if (read_other_rfmicron.isChecked()) {
                                    msg.setRfmicron(1);
                                }
                                // 设置温湿度传感器
                                if (read_other_sensor.isChecked()) {
                                    msg.setEmSensor(1);
                                }
                                // 设置湿度标签
                                if (read_other_moisture.isChecked()) {
                                    // This comes after the reserved block, so with moisture
                                    // ticked, the read of start 11 and length 1 replaces any
                                    // reserved window set above.
                                    ParamEpcReadReserved reserved = new ParamEpcReadReserved();
                                    reserved.setStart(11);
                                    reserved.setLen(1);
                                    msg.setReadReserved(reserved);
                                }
                                // 设置ltu
                                if (read_other_ltu.isChecked()) {
                                    // The ltu spinner position is sent plus one, so the first
                                    // entry gives 1.
                                    msg.setCtesius(ltu.getSelectedItemPosition() + 1);
                                }
                                // 坤跃创星
                                if (kunYue.isChecked()) {
                                    msg.setQuanray(1);
                                }
                                // The yiLian option replaces any user-data read from above with
                                // start 0x7f, length 1. isYilian follows the box on every send.
                                isYilian = yiLian.isChecked();
                                if (yiLian.isChecked()) {
                                    ParamEpcReadUserdata readUserdata = new ParamEpcReadUserdata();
                                    readUserdata.setStart(0x7f);
                                    readUserdata.setLen(1);
                                    msg.setReadUserdata(readUserdata);
                                }
                                // A timeout is sent only when its box is ticked and the field is
                                // non-empty.
                                if (cus_read_timeout_box.isChecked() && !StringUtils.isNullOfEmpty(cus_read_timeout.getText().toString())) {
                                    msg.setTimeout(Integer.parseInt(cus_read_timeout.getText().toString()));
                                }
                                {
                                    MMkvUtils.encode("cus_read_timeout_box", cus_read_timeout_box.isChecked());
                                    MMkvUtils.encode("cus_read_timeout", cus_read_timeout.getText().toString());

                                }
                                // Authentication and encryption verification each set their flag
                                // to 1 when ticked.
                                if(authenticate.isChecked()){
                                    msg.setEPC_2V2_Authenticate(1);
                                }
                                if(sm7.isChecked()){
                                    msg.setEncryptionVerification(1);
                                }


                                client.sendSynMsg(msg);
                                emitter.onNext(msg);
                                emitter.onComplete();
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgBaseInventoryEpc>() {
                            @Override
                            public void accept(MsgBaseInventoryEpc msgBaseInventoryEpc) throws Exception {
                                // On success the clock starts and the buttons are disabled.
                                // Otherwise the reader's message is shown.
                                if (msgBaseInventoryEpc.getRtCode() == 0) {
                                    timeTask();
                                    readDisable();
                                } else {
                                    ToastUtils.showText(msgBaseInventoryEpc.getRtMsg());
                                }

                            }
                        }, throwable -> ToastUtils.showText(throwable.getMessage()));

                    }
                });
                // A fresh dialog each time, so the widget fields point at the latest view.
                builder.create().show();
            } else if (type.getCheckedRadioButtonId() == R.id.b) {
                // 6B
                View view = getLayoutInflater().inflate(R.layout.cus_6b_read, null, false);

                cus_read_filter_6b_tid = view.findViewById(R.id.cus_read_filter_6b_tid);
                cus_read_6b_content = view.findViewById(R.id.cus_read_6b_content);
                cus_read_6b_start = view.findViewById(R.id.cus_read_6b_start);
                cus_read_6b_len = view.findViewById(R.id.cus_read_6b_len);

                cus_read_6b_timeout = view.findViewById(R.id.cus_read_6b_timeout);
                cus_read_6b_timeout_box = view.findViewById(R.id.cus_read_6b_timeout_box);

                // Restores the 6B dialog with defaults of start 0, length 10 and timeout 5000.
                cus_read_6b_start.setText(MMkvUtils.decodeString("cus_read_6b_start","0"));
                cus_read_6b_len.setText(MMkvUtils.decodeString("cus_read_6b_len","10"));
                cus_read_6b_content.setSelection(MMkvUtils.decodeInt("cus_read_6b_content",0));
                cus_read_filter_6b_tid.setText(MMkvUtils.decodeString("cus_read_filter_6b_tid", ""));
                cus_read_6b_timeout_box.setChecked(MMkvUtils.decodeBool("cus_read_6b_timeout_box",false));
                cus_read_6b_timeout.setText(MMkvUtils.decodeString("cus_read_6b_timeout","5000"));

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(view);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 初始化面板
                        initPane();
                        Observable.create(new ObservableOnSubscribe<MsgBaseInventory6b>() {
                            @Override
                            public void subscribe(ObservableEmitter<MsgBaseInventory6b> emitter) throws Exception {
                                MsgBaseInventory6b msg = new MsgBaseInventory6b();
                                // 设置天线
                                msg.setAntennaEnable(getAnt());

                                if (way.getCheckedRadioButtonId() == R.id.single) {
                                    msg.setInventoryMode(0);
                                } else {
                                    msg.setInventoryMode(1);
                                }
                                // 设置匹配模式
                                int pos = cus_read_6b_content.getSelectedItemPosition();
                                // Position 0 sends area 0 with no user data. Position 1 sends area
                                // 1 and any later position area 2, both with a user window from
                                // the start and length fields, which must be numeric or the error
                                // consumer shows a message.
                                if (pos == 0) {
                                    msg.setArea(0);
                                } else {
                                    msg.setArea(pos == 1 ? 1 : 2);
                                    Param6bReadUserdata userdata = new Param6bReadUserdata();
                                    userdata.setStart(Integer.parseInt(cus_read_6b_start.getText().toString()));
                                    userdata.setLen(Integer.parseInt(cus_read_6b_len.getText().toString()));
                                    msg.setReadUserdata(userdata);
                                }

                                MMkvUtils.encode("cus_read_6b_content",pos);
                                MMkvUtils.encode("cus_read_6b_start",cus_read_6b_start.getText().toString());
                                MMkvUtils.encode("cus_read_6b_len",cus_read_6b_len.getText().toString());

                                //设置筛选tid
                                {
                                    // The TID match is trimmed, sent only when non-empty, and
                                    // saved trimmed.
                                    String hexMatchTid = cus_read_filter_6b_tid.getText().toString().trim();
                                    if (!StringUtils.isNullOfEmpty(hexMatchTid)) {
                                        msg.setHexMatchTid(hexMatchTid);
                                    }
                                    MMkvUtils.encode("cus_read_filter_6b_tid",hexMatchTid);

                                }
                                // Timeout only when its box is ticked and the field is non-empty.
                                if(cus_read_6b_timeout_box.isChecked()){
                                    if(!StringUtils.isNullOfEmpty(cus_read_6b_timeout.getText().toString())){
                                        msg.setTimeout(Integer.parseInt(cus_read_6b_timeout.getText().toString()));
                                    }
                                }
                                {
                                    MMkvUtils.encode("cus_read_6b_timeout_box",cus_read_6b_timeout_box.isChecked());
                                    MMkvUtils.encode("cus_read_6b_timeout",cus_read_6b_timeout.getText().toString());
                                }

                                client.sendSynMsg(msg);
                                emitter.onNext(msg);
                                emitter.onComplete();
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgBaseInventory6b>() {
                            @Override
                            public void accept(MsgBaseInventory6b msgBaseInventory6b) throws Exception {
                                // Success and failure are handled as in the 6C branch.
                                if (msgBaseInventory6b.getRtCode() == 0) {
                                    timeTask();
                                    readDisable();
                                } else {
                                    ToastUtils.showText(msgBaseInventory6b.getRtMsg());
                                }

                            }
                        }, throwable -> ToastUtils.showText(throwable.getMessage()));
                    }
                });
                builder.create().show();
            } else if (type.getCheckedRadioButtonId() == R.id.gb) {
                // 国标
                View view = getLayoutInflater().inflate(R.layout.cus_gb_read, null, false);

                // Binds the GB dialog's widgets to fields before restoring them.
                cus_gb_read_check = view.findViewById(R.id.cus_gb_read_check);
                cus_gb_read_mode = view.findViewById(R.id.cus_gb_read_mode);
                cus_read_gb_start = view.findViewById(R.id.cus_read_gb_start);
                cus_read_gb_content = view.findViewById(R.id.cus_read_gb_content);
                cus_gb_read_check_tid = view.findViewById(R.id.cus_gb_read_check_tid);
                cus_readTid_gb_content = view.findViewById(R.id.cus_readTid_gb_content);
                cus_readTid_gb_len = view.findViewById(R.id.cus_readTid_gb_len);
                cus_gb_read_check_user = view.findViewById(R.id.cus_gb_read_check_user);
                cus_read_gb_userChild = view.findViewById(R.id.cus_read_gb_userChild);
                cus_read_gb_userChild_start = view.findViewById(R.id.cus_read_gb_userChild_start);
                cus_read_gb_user_len = view.findViewById(R.id.cus_read_gb_user_len);
                cus_read_gb_userChild_pas = view.findViewById(R.id.cus_read_gb_userChild_pas);
                cus_read_gb_timeout = view.findViewById(R.id.cus_read_gb_timeout);
                cus_read_gb_timeout_box = view.findViewById(R.id.cus_read_gb_timeout_box);

                // Restores the GB dialog, with defaults of user start 4, length 1 and TID length
                // 6.
                cus_gb_read_check.setChecked(MMkvUtils.decodeBool("cus_gb_read_check",false));
                cus_gb_read_mode.setSelection(MMkvUtils.decodeInt("cus_gb_read_mode",0));
                cus_read_gb_start.setText(MMkvUtils.decodeString("cus_read_gb_start","0"));
                cus_read_gb_content.setText(MMkvUtils.decodeString("cus_read_gb_content",""));

                cus_gb_read_check_tid.setChecked(MMkvUtils.decodeBool("cus_gb_read_check_tid",false));
                cus_readTid_gb_content.setSelection(MMkvUtils.decodeInt("cus_readTid_gb_content",0));
                cus_readTid_gb_len.setText(MMkvUtils.decodeString("cus_readTid_gb_len","6"));

                cus_gb_read_check_user.setChecked(MMkvUtils.decodeBool("cus_gb_read_check_user",false));
                cus_read_gb_userChild.setSelection(MMkvUtils.decodeInt("cus_read_gb_userChild",0));
                cus_read_gb_userChild_start.setText(MMkvUtils.decodeString("cus_read_gb_userChild_start","4"));
                cus_read_gb_user_len.setText(MMkvUtils.decodeString("cus_read_gb_user_len","1"));
                cus_read_gb_userChild_pas.setText(MMkvUtils.decodeString("cus_read_gb_userChild_pas",""));

                cus_read_gb_timeout_box.setChecked(MMkvUtils.decodeBool("cus_read_gb_timeout_box",false));
                cus_read_gb_timeout.setText(MMkvUtils.decodeString("cus_read_gb_timeout","5000"));



                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(view);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 初始化
                        initPane();

                        Observable.create(new ObservableOnSubscribe<MsgBaseInventoryGb>() {
                            @Override
                            public void subscribe(ObservableEmitter<MsgBaseInventoryGb> emitter) throws Exception {
                                MsgBaseInventoryGb msg = new MsgBaseInventoryGb();
                                // 设置天线
                                msg.setAntennaEnable(getAnt());

                                // Single sends mode 0, anything else mode 1.
                                if (way.getCheckedRadioButtonId() == R.id.single) {
                                    msg.setInventoryMode(0);
                                } else {
                                    msg.setInventoryMode(1);
                                }
                                //epc
                                if (cus_gb_read_check.isChecked()) {
                                    // Filter area by spinner position: 1 gives 0, 2 gives 0x10, 3
                                    // gives 0x20, and 4 or more gives 0x30 plus the position minus
                                    // 4, so 5 gives 0x31. Position 0, or the box unticked, sends
                                    // no filter.
                                    int id = cus_gb_read_mode.getSelectedItemPosition();
                                    if (id != 0) {
                                        ParamEpcFilter filter = new ParamEpcFilter();
                                        if (id == 1) {
                                            filter.setArea(0);
                                        } else if (id == 2) {
                                            filter.setArea(0x10);
                                        } else if (id == 3) {
                                            filter.setArea(0x20);
                                        } else {
                                            filter.setArea(0x30+(id-4));
                                        }
                                        // Start and content are applied only when filled. An empty
                                        // content leaves the filter without data or length.
                                        String startStr = cus_read_gb_start.getText().toString();
                                        if (!StringUtils.isNullOfEmpty(startStr)) {
                                            filter.setBitStart(Integer.parseInt(startStr));
                                        }
                                        String contentStr = cus_read_gb_content.getText().toString();
                                        if (!StringUtils.isNullOfEmpty(contentStr)) {
                                            filter.setHexData(contentStr);
                                            filter.setBitLength(contentStr.length() * 4);
                                        }
                                        msg.setFilter(filter);
                                    }
                                }
                                {
                                    MMkvUtils.encode("cus_gb_read_check",cus_gb_read_check.isChecked());
                                    MMkvUtils.encode("cus_gb_read_mode",cus_gb_read_mode.getSelectedItemPosition());
                                    MMkvUtils.encode("cus_read_gb_start",cus_read_gb_start.getText().toString());
                                    MMkvUtils.encode("cus_read_gb_content",cus_read_gb_content.getText().toString());
                                }
                                //tid
                                if (cus_gb_read_check_tid.isChecked()) {
                                    int pos = cus_readTid_gb_content.getSelectedItemPosition();
                                    ParamEpcReadTid tid = new ParamEpcReadTid();
                                    // TID mode is 0 for the first spinner entry and 1 for any
                                    // other. The length must be numeric.
                                    tid.setMode(pos == 0 ? 0 : 1);
                                    tid.setLen(Integer.parseInt(cus_readTid_gb_len.getText().toString()));
                                    msg.setReadTid(tid);
                                }
                                {
                                    MMkvUtils.encode("cus_gb_read_check_tid",cus_gb_read_check_tid.isChecked());
                                    MMkvUtils.encode("cus_readTid_gb_content",cus_readTid_gb_content.getSelectedItemPosition());
                                    MMkvUtils.encode("cus_readTid_gb_len",cus_readTid_gb_len.getText().toString());
                                }
                                //userData
                                if (cus_gb_read_check_user.isChecked()) {
                                    int pos = cus_read_gb_userChild.getSelectedItemPosition();
                                    ParamGbReadUserdata userdata = new ParamGbReadUserdata();
                                    // The child area is the position plus 0x30, as in
                                    // getUserDataChild.
                                    userdata.setChildArea(pos+0x30);
                                    userdata.setStart(Integer.parseInt(cus_read_gb_userChild_start.getText().toString()));
                                    userdata.setLen(Integer.parseInt(cus_read_gb_user_len.getText().toString()));
                                    msg.setReadUserdata(userdata);
                                }
                                {

                                    MMkvUtils.encode("cus_gb_read_check_user",cus_gb_read_check_user.isChecked());
                                    MMkvUtils.encode("cus_read_gb_userChild",cus_read_gb_userChild.getSelectedItemPosition());
                                    MMkvUtils.encode("cus_read_gb_userChild_start",cus_read_gb_userChild_start.getText().toString());
                                    MMkvUtils.encode("cus_read_gb_user_len",cus_read_gb_user_len.getText().toString());

                                }
                                //password
                                {
                                    // The password is trimmed and sent only when non-empty, and it
                                    // is saved either way.
                                    String s = cus_read_gb_userChild_pas.getText().toString().trim();
                                    if(!StringUtils.isNullOfEmpty(s)){
                                        msg.setHexPassword(s);
                                    }
                                    MMkvUtils.encode("cus_read_gb_userChild_pas",s);
                                }
                                //timeout
                                if(cus_read_gb_timeout_box.isChecked()){
                                    if(!StringUtils.isNullOfEmpty(cus_read_gb_timeout.getText().toString())){
                                        msg.setTimeout(Integer.parseInt(cus_read_gb_timeout.getText().toString()));
                                    }
                                }
                                {
                                    MMkvUtils.encode("cus_read_gb_timeout_box",cus_read_gb_timeout_box.isChecked());
                                    MMkvUtils.encode("cus_read_gb_timeout",cus_read_gb_timeout.getText().toString());
                                }

                                client.sendSynMsg(msg);
                                emitter.onNext(msg);
                                emitter.onComplete();
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgBaseInventoryGb>() {
                            @Override
                            public void accept(MsgBaseInventoryGb msgBaseInventoryGb) throws Exception {
                                // Success and failure are handled as in the 6C branch.
                                if (msgBaseInventoryGb.getRtCode() == 0) {
                                    timeTask();
                                    readDisable();
                                } else {
                                    ToastUtils.showText(msgBaseInventoryGb.getRtMsg());
                                }

                            }
                        }, throwable -> ToastUtils.showText(throwable.getMessage()));


                    }
                });

                // The listener is attached after show(). The spinner's report of its initial
                // selection is skipped, so the restored start value is kept.
                builder.create().show();

                cus_gb_read_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    private boolean initial = true;

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (initial) {
                            initial = false;
                            return;
                        }
                        // Position 2 defaults the start to 16, and every other position to 0.
                        if (position==2){
                            cus_read_gb_start.setText("16");
                        }else{
                            cus_read_gb_start.setText("0");
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


            } else if (type.getCheckedRadioButtonId() == R.id.gjb) {
                // 国军标
                View view = getLayoutInflater().inflate(R.layout.cus_gjb_read, null, false);
                // Binds the GJB dialog's widgets to fields before restoring them.
                cus_gjb_read_check = view.findViewById(R.id.cus_gjb_read_check);
                cus_gjb_read_mode = view.findViewById(R.id.cus_gjb_read_mode);
                cus_read_gjb_start = view.findViewById(R.id.cus_read_gjb_start);
                cus_read_gjb_content = view.findViewById(R.id.cus_read_gjb_content);
                cus_gjb_read_check_tid = view.findViewById(R.id.cus_gjb_read_check_tid);
                cus_readTid_gjb_content = view.findViewById(R.id.cus_readTid_gjb_content);
                cus_readTid_gjb_len = view.findViewById(R.id.cus_readTid_gjb_len);
                cus_gjb_read_check_user = view.findViewById(R.id.cus_gjb_read_check_user);
                cus_read_gjb_user_start = view.findViewById(R.id.cus_read_gjb_user_start);
                cus_read_gjb_user_len = view.findViewById(R.id.cus_read_gjb_user_len);
                cus_read_gjb_pas = view.findViewById(R.id.cus_read_gjb_pas);
                cus_read_gjb_timeout = view.findViewById(R.id.cus_read_gjb_timeout);
                cus_read_gjb_timeout_box = view.findViewById(R.id.cus_read_gjb_timeout_box);
                // Restores the GJB dialog, with defaults of user start 0, length 1 and TID length
                // 6.
                cus_gjb_read_check.setChecked(MMkvUtils.decodeBool("cus_gjb_read_check",false));
                cus_gjb_read_mode.setSelection(MMkvUtils.decodeInt("cus_gjb_read_mode",0));
                cus_read_gjb_start.setText(MMkvUtils.decodeString("cus_read_gjb_start","0"));
                cus_read_gjb_content.setText(MMkvUtils.decodeString("cus_read_gjb_content",""));

                cus_gjb_read_check_tid.setChecked(MMkvUtils.decodeBool("cus_gjb_read_check_tid",false));
                cus_readTid_gjb_content.setSelection(MMkvUtils.decodeInt("cus_readTid_gjb_content",0));
                cus_readTid_gjb_len.setText(MMkvUtils.decodeString("cus_readTid_gjb_len","6"));

                cus_gjb_read_check_user.setChecked(MMkvUtils.decodeBool("cus_gjb_read_check_user",false));
                cus_read_gjb_user_start.setText(MMkvUtils.decodeString("cus_read_gjb_user_start","0"));
                cus_read_gjb_user_len.setText(MMkvUtils.decodeString("cus_read_gjb_user_len","1"));

                cus_read_gjb_timeout_box.setChecked(MMkvUtils.decodeBool("cus_read_gjb_timeout_box",false));
                cus_read_gjb_timeout.setText(MMkvUtils.decodeString("cus_read_gjb_timeout","5000"));

                cus_read_gjb_pas.setText(MMkvUtils.decodeString("cus_read_gjb_pas",""));

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(view);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 初始化
                        initPane();
                        Observable.create(new ObservableOnSubscribe<MsgBaseInventoryGJb>() {
                            @Override
                            public void subscribe(ObservableEmitter<MsgBaseInventoryGJb> emitter) throws Exception {
                                MsgBaseInventoryGJb msg = new MsgBaseInventoryGJb();
                                // 设置天线
                                msg.setAntennaEnable(getAnt());

                                if (way.getCheckedRadioButtonId() == R.id.single) {
                                    msg.setInventoryMode(0);
                                } else {
                                    msg.setInventoryMode(1);
                                }
                                //epc
                                if (cus_gjb_read_check.isChecked()) {
                                    // Positions 1 to 4 give areas 0 to 3. Position 0, or the box
                                    // unticked, sends no filter, and higher positions leave the
                                    // area unset by this code.
                                    int pos = cus_gjb_read_mode.getSelectedItemPosition();
                                    if (pos != 0) {
                                        ParamEpcFilter filter = new ParamEpcFilter();
                                        if (pos == 1) {
                                            filter.setArea(0);
                                        } else if (pos == 2) {
                                            filter.setArea(1);
                                        } else if (pos == 3) {
                                            filter.setArea(2);
                                        } else if (pos == 4) {
                                            filter.setArea(3);
                                        }
                                        // Start and content are applied only when filled, as in
                                        // the GB branch.
                                        String startStr = cus_read_gjb_start.getText().toString();
                                        if (!StringUtils.isNullOfEmpty(startStr)) {
                                            filter.setBitStart(Integer.parseInt(startStr));
                                        }
                                        String contentStr = cus_read_gjb_content.getText().toString();
                                        if (!StringUtils.isNullOfEmpty(contentStr)) {
                                            filter.setHexData(contentStr);
                                            filter.setBitLength(contentStr.length() * 4);
                                        }
                                        msg.setFilter(filter);
                                    }
                                }
                                {
                                    MMkvUtils.encode("cus_gjb_read_check",cus_gjb_read_check.isChecked());
                                    MMkvUtils.encode("cus_gjb_read_mode",cus_gjb_read_mode.getSelectedItemPosition());
                                    MMkvUtils.encode("cus_read_gjb_start",cus_read_gjb_start.getText().toString());
                                    MMkvUtils.encode("cus_read_gjb_content",cus_read_gjb_content.getText().toString());
                                }
                                //tid
                                if (cus_gjb_read_check_tid.isChecked()) {
                                    int pos = cus_readTid_gjb_content.getSelectedItemPosition();
                                    ParamEpcReadTid tid = new ParamEpcReadTid();
                                    // TID mode is 0 for the first spinner entry and 1 for any
                                    // other.
                                    tid.setMode(pos == 0 ? 0 : 1);
                                    tid.setLen(Integer.parseInt(cus_readTid_gjb_len.getText().toString()));
                                    msg.setReadTid(tid);
                                }
                                {
                                    MMkvUtils.encode("cus_gjb_read_check_tid",cus_gjb_read_check_tid.isChecked());
                                    MMkvUtils.encode("cus_readTid_gjb_content",cus_readTid_gjb_content.getSelectedItemPosition());
                                    MMkvUtils.encode("cus_readTid_gjb_len",cus_readTid_gjb_len.getText().toString());
                                }
                                //userData
                                if (cus_gjb_read_check_user.isChecked()) {
                                    // GJB user reads carry no child area, only start and length.
                                    ParamEpcReadUserdata userdata = new ParamEpcReadUserdata();
                                    userdata.setStart(Integer.parseInt(cus_read_gjb_user_start.getText().toString()));
                                    userdata.setLen(Integer.parseInt(cus_read_gjb_user_len.getText().toString()));
                                    msg.setReadUserdata(userdata);
                                }
                                {
                                    MMkvUtils.encode("cus_gjb_read_check_user",cus_gjb_read_check_user.isChecked());
                                    MMkvUtils.encode("cus_read_gjb_user_start",cus_read_gjb_user_start.getText().toString());
                                    MMkvUtils.encode("cus_read_gjb_user_len",cus_read_gjb_user_len.getText().toString());
                                }
                                {
                                    //password
                                    String s = cus_read_gjb_pas.getText().toString().trim();
                                    // The password is trimmed, sent only when non-empty, and saved
                                    // either way.
                                    if(!StringUtils.isNullOfEmpty(s)){
                                        msg.setHexPassword(s);
                                    }
                                    MMkvUtils.encode("cus_read_gjb_pas",s);
                                }
                                //timeout
                                if(cus_read_gjb_timeout_box.isChecked()){
                                    // Timeout only when its box is ticked and the field is
                                    // non-empty.
                                    if(!StringUtils.isNullOfEmpty(cus_read_gjb_timeout.getText().toString())){
                                        msg.setTimeout(Integer.parseInt(cus_read_gjb_timeout.getText().toString()));
                                    }
                                }
                                {
                                    MMkvUtils.encode("cus_read_gjb_timeout_box",cus_read_gjb_timeout_box.isChecked());
                                    MMkvUtils.encode("cus_read_gjb_timeout",cus_read_gjb_timeout.getText().toString());
                                }

                                client.sendSynMsg(msg);
                                emitter.onNext(msg);
                                emitter.onComplete();
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgBaseInventoryGJb>() {
                            @Override
                            public void accept(MsgBaseInventoryGJb msgBaseInventoryGJb) throws Exception {
                                // Success and failure are handled as in the 6C branch.
                                if (msgBaseInventoryGJb.getRtCode() == 0) {
                                    timeTask();
                                    readDisable();
                                } else {
                                    ToastUtils.showText(msgBaseInventoryGJb.getRtMsg());
                                }

                            }
                        }, throwable -> ToastUtils.showText(throwable.getMessage()));
                    }
                });

                builder.create().show();

                // The listener is attached after show and skips the first selection report, so the
                // restored start text is kept. Position 2 then defaults the start to 16.
                cus_gjb_read_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    private boolean initial = true;

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (initial) {
                            initial = false;
                            return;
                        }
                        if (cus_gjb_read_mode.getSelectedItemPosition()==2){
                            cus_read_gjb_start.setText("16");
                        }else{
                            cus_read_gjb_start.setText("0");
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });




            }
        } else {
            ToastUtils.showText(getResources().getString(R.string.read_card_being));
        }
        {
            // Runs whether or not a dialog opened and saves preAnt as it stands. getAnt for this
            // read only runs after OK, so the saved value comes from the most recent earlier
            // getAnt call.
            MMkvUtils.encode("pre_ant", preAnt);
        }
    }

    @OnClick(R.id.hybrid_read)
    public void hybridRead() {
        // The widgets here are locals that shadow fields of the same names, such as
        // cus_read_tid_len. The OK handler reads these locals, and they are restored from hybrid_
        // keys kept apart from the custom-read keys.
        View v = getLayoutInflater().inflate(R.layout.hy_brid_layout, null, false);
        TabHost host = v.findViewById(R.id.tabhost);

        EditText cus_read_tid_len = v.findViewById(R.id.cus_read_tid_len);
        cus_read_tid_len.setText(MMkvUtils.decodeString("hybrid_read_tid_len", "6"));
        Spinner cus_read_tid_mode = v.findViewById(R.id.cus_read_tid_mode);
        cus_read_tid_mode.setSelection(MMkvUtils.decodeInt("hybrid_read_tid_mode", 0));
        CheckBox hybrid_read_tid_box = v.findViewById(R.id.cus_read_tid_box);
        hybrid_read_tid_box.setChecked(MMkvUtils.decodeBool("hybrid_read_tid_box", false));

        EditText cus_read_user_start = v.findViewById(R.id.cus_read_user_start);
        cus_read_user_start.setText(MMkvUtils.decodeString("hybrid_read_user_start", "0"));
        EditText cus_read_user_len = v.findViewById(R.id.cus_read_user_len);
        cus_read_user_len.setText(MMkvUtils.decodeString("hybrid_read_user_len", "2"));
        CheckBox hybrid_read_user_box = v.findViewById(R.id.cus_read_user_box);
        hybrid_read_user_box.setChecked(MMkvUtils.decodeBool("hybrid_read_user_box", false));

        EditText cus_read_reserve_start = v.findViewById(R.id.cus_read_reserve_start);
        cus_read_reserve_start.setText(MMkvUtils.decodeString("hybrid_read_reserve_start", "0"));
        EditText cus_read_reserve_len = v.findViewById(R.id.cus_read_reserve_len);
        cus_read_reserve_len.setText(MMkvUtils.decodeString("hybrid_read_reserve_len", "4"));
        CheckBox hybrid_read_reserve_box = v.findViewById(R.id.cus_read_reserve_box);
        hybrid_read_reserve_box.setChecked(MMkvUtils.decodeBool("hybrid_read_reserve_box", false));
        CheckBox hybrid_read_pas_box = v.findViewById(R.id.cus_read_pas_box);
        hybrid_read_pas_box.setChecked(MMkvUtils.decodeBool("hybrid_read_pas_box", false));
        EditText cus_read_pas = v.findViewById(R.id.cus_read_pas);
        cus_read_pas.setText(MMkvUtils.decodeString("hybrid_read_pas", ""));

        // Each protocol has a box that decides whether its parameter is sent at all.
        CheckBox hybrid_read_6c = v.findViewById(R.id.hybrid_read_6c);
        hybrid_read_6c.setChecked(MMkvUtils.decodeBool("hybrid_read_6c", false));
        Spinner cus_read_6b_content = v.findViewById(R.id.cus_read_6b_content);
        cus_read_6b_content.setSelection(MMkvUtils.decodeInt("hybrid_read_6b_content", 0));
        EditText cus_read_6b_start = v.findViewById(R.id.cus_read_6b_start);
        cus_read_6b_start.setText(MMkvUtils.decodeString("hybrid_read_6b_start", "0"));
        EditText cus_read_6b_len = v.findViewById(R.id.cus_read_6b_len);
        cus_read_6b_len.setText(MMkvUtils.decodeString("hybrid_read_6b_len", "10"));
        CheckBox hybrid_read_6b = v.findViewById(R.id.hybrid_read_6b);
        hybrid_read_6b.setChecked(MMkvUtils.decodeBool("hybrid_read_6b", false));

        CheckBox cus_read_gb_tid_box = v.findViewById(R.id.cus_read_gb_tid_box);
        cus_read_gb_tid_box.setChecked(MMkvUtils.decodeBool("hybrid_read_gb_tid_box", false));
        Spinner cus_read_gb_tid_mode = v.findViewById(R.id.cus_read_gb_tid_mode);
        cus_read_gb_tid_mode.setSelection(MMkvUtils.decodeInt("hybrid_read_gb_tid_mode", 0));
        EditText cus_read_gb_tid_len = v.findViewById(R.id.cus_read_gb_tid_len);
        cus_read_gb_tid_len.setText(MMkvUtils.decodeString("hybrid_read_gb_tid_len", "6"));
        CheckBox cus_read_gb_user_box = v.findViewById(R.id.cus_read_gb_user_box);
        cus_read_gb_user_box.setChecked(MMkvUtils.decodeBool("hybrid_read_gb_user_box", false));
        Spinner cus_read_gb_userChild = v.findViewById(R.id.cus_read_gb_userChild);
        cus_read_gb_userChild.setSelection(MMkvUtils.decodeInt("hybrid_read_gb_userChild", 0));
        EditText cus_read_gb_userChild_start = v.findViewById(R.id.cus_read_gb_userChild_start);
        cus_read_gb_userChild_start.setText(MMkvUtils.decodeString("hybrid_read_gb_userChild_start", "4"));
        EditText cus_read_gb_userChild_len = v.findViewById(R.id.cus_read_gb_userChild_len);
        cus_read_gb_userChild_len.setText(MMkvUtils.decodeString("hybrid_read_gb_userChild_len", "1"));
        CheckBox cus_read_gb_pas_box = v.findViewById(R.id.cus_read_gb_pas_box);
        cus_read_gb_pas_box.setChecked(MMkvUtils.decodeBool("hybrid_read_gb_pas_box", false));
        EditText cus_read_gb_pas = v.findViewById(R.id.cus_read_gb_pas);
        cus_read_gb_pas.setText(MMkvUtils.decodeString("hybrid_read_gb_pas", ""));
        CheckBox hybrid_read_gb = v.findViewById(R.id.hybrid_read_gb);
        hybrid_read_gb.setChecked(MMkvUtils.decodeBool("hybrid_read_gb", false));

        CheckBox cus_read_gjb_tid_box = v.findViewById(R.id.cus_read_gjb_tid_box);
        cus_read_gjb_tid_box.setChecked(MMkvUtils.decodeBool("hybrid_read_gjb_tid_box", false));
        Spinner cus_read_gjb_tid_mode = v.findViewById(R.id.cus_read_gjb_tid_mode);
        cus_read_gjb_tid_mode.setSelection(MMkvUtils.decodeInt("hybrid_read_gjb_tid_mode", 0));
        EditText cus_read_gjb_tid_len = v.findViewById(R.id.cus_read_gjb_tid_len);
        cus_read_gjb_tid_len.setText(MMkvUtils.decodeString("hybrid_read_gjb_tid_len", "6"));
        CheckBox cus_read_gjb_user_box = v.findViewById(R.id.cus_read_gjb_user_box);
        cus_read_gjb_user_box.setChecked(MMkvUtils.decodeBool("hybrid_read_gjb_user_box", false));
        EditText cus_read_gjb_user_start = v.findViewById(R.id.cus_read_gjb_user_start);
        cus_read_gjb_user_start.setText(MMkvUtils.decodeString("hybrid_read_gjb_user_start", "0"));
        EditText cus_read_gjb_user_len = v.findViewById(R.id.cus_read_gjb_user_len);
        cus_read_gjb_user_len.setText(MMkvUtils.decodeString("hybrid_read_gjb_user_len", "1"));
        CheckBox cus_read_gjb_pas_box = v.findViewById(R.id.cus_read_gjb_pas_box);
        cus_read_gjb_pas_box.setChecked(MMkvUtils.decodeBool("hybrid_read_gjb_pas_box", false));
        EditText cus_read_gjb_pas = v.findViewById(R.id.cus_read_gjb_pas);
        cus_read_gjb_pas.setText(MMkvUtils.decodeString("hybrid_read_gjb_pas", ""));
        CheckBox hybrid_read_gjb = v.findViewById(R.id.hybrid_read_gjb);
        hybrid_read_gjb.setChecked(MMkvUtils.decodeBool("hybrid_read_gjb", false));

        // setup must run before addTab for a TabHost taken from an inflated layout.
        host.setup();
        // Four tabs, one per protocol: 6c, 6b, Gb and GJb.
        host.addTab(host.newTabSpec("tab1")
                .setIndicator("6c", null).setContent(R.id.tab1));

        host.addTab(host.newTabSpec("tab2")
                .setIndicator("6b", null).setContent(R.id.tab2));

        host.addTab(host.newTabSpec("tab3")
                .setIndicator("Gb", null).setContent(R.id.tab3));

        host.addTab(host.newTabSpec("tab4")
                .setIndicator("GJb", null).setContent(R.id.tab4));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(v);
        // Not cancelable by back or an outside touch. Cancel closes the dialog without a read.
        builder.setCancelable(false);
        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // isYilian is cleared so that 6C user data in this run is stored as read.
                isYilian = false;
                initPane();
                Observable.create(new ObservableOnSubscribe<MsgBaseInventoryHybrid>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseInventoryHybrid> emitter) throws Exception {
                        MsgBaseInventoryHybrid msgBaseInventoryEpc = new MsgBaseInventoryHybrid();
                        msgBaseInventoryEpc.setAntennaEnable(getAnt());
                        // Single sends mode 0, anything else mode 1.
                        msgBaseInventoryEpc.setInventoryMode(way.getCheckedRadioButtonId() == R.id.single ? 0 : 1);
                        if (hybrid_read_6c.isChecked()) {
                            // A ticked protocol always sends its parameter, so it is read even
                            // with none of TID, user, reserved or password ticked; each ticked
                            // sub-option adds to it.
                            HybridEpcParam hybridEpcParam = new HybridEpcParam();
                            // A non-numeric length or start field throws in these constructors.
                            // The error consumer shows the message, and the settings below are
                            // then not saved.
                            if (hybrid_read_tid_box.isChecked()) {
                                ParamEpcReadTid paramEpcReadTid = new ParamEpcReadTid(cus_read_tid_mode.getSelectedItemPosition(),
                                        Integer.parseInt(cus_read_tid_len.getText().toString()));
                                hybridEpcParam.setReadTid(paramEpcReadTid);
                            }
                            if (hybrid_read_user_box.isChecked()) {
                                ParamEpcReadUserdata paramEpcReadUserdata = new ParamEpcReadUserdata(
                                        Integer.parseInt(cus_read_user_start.getText().toString()),
                                        Integer.parseInt(cus_read_user_len.getText().toString())
                                );
                                hybridEpcParam.setReadUserdata(paramEpcReadUserdata);
                            }
                            if (hybrid_read_reserve_box.isChecked()) {
                                ParamEpcReadReserved paramEpcReadReserved = new ParamEpcReadReserved(
                                        Integer.parseInt(cus_read_reserve_start.getText().toString()),
                                        Integer.parseInt(cus_read_reserve_len.getText().toString())
                                );
                                hybridEpcParam.setReadReserved(paramEpcReadReserved);
                            }
                            if (hybrid_read_pas_box.isChecked()) {
                                hybridEpcParam.setHexPassword(cus_read_pas.getText().toString());
                            }
                            msgBaseInventoryEpc.setHybridEpcParam(hybridEpcParam);
                        }
                        // The 6C settings are saved whether or not 6C is ticked.
                        MMkvUtils.encode("hybrid_read_tid_mode", cus_read_tid_mode.getSelectedItemPosition());
                        MMkvUtils.encode("hybrid_read_tid_len", cus_read_tid_len.getText().toString());
                        MMkvUtils.encode("hybrid_read_tid_box", hybrid_read_tid_box.isChecked());
                        MMkvUtils.encode("hybrid_read_user_start", cus_read_user_start.getText().toString());
                        MMkvUtils.encode("hybrid_read_user_len", cus_read_user_len.getText().toString());
                        MMkvUtils.encode("hybrid_read_user_box", hybrid_read_user_box.isChecked());
                        MMkvUtils.encode("hybrid_read_reserve_start", cus_read_reserve_start.getText().toString());
                        MMkvUtils.encode("hybrid_read_reserve_len", cus_read_reserve_len.getText().toString());
                        MMkvUtils.encode("hybrid_read_reserve_box", hybrid_read_reserve_box.isChecked());
                        MMkvUtils.encode("hybrid_read_pas", cus_read_pas.getText().toString());
                        MMkvUtils.encode("hybrid_read_pas_box", hybrid_read_pas_box.isChecked());
                        MMkvUtils.encode("hybrid_read_6c", hybrid_read_6c.isChecked());
                        if (hybrid_read_6b.isChecked()) {
                            Hybrid6bParam hybrid6bParam = new Hybrid6bParam();
                            // The 6B area is the spinner position itself. A user window is added
                            // only for a non-zero position, so position 2 sends area 2 with that
                            // window.
                            hybrid6bParam.setArea(cus_read_6b_content.getSelectedItemPosition());
                            if (cus_read_6b_content.getSelectedItemPosition() != 0) {
                                Param6bReadUserdata param6bReadUserdata = new Param6bReadUserdata(
                                        Integer.parseInt(cus_read_6b_start.getText().toString()),
                                        Integer.parseInt(cus_read_6b_len.getText().toString()));
                                hybrid6bParam.setReadUserdata(param6bReadUserdata);

                            }
                            msgBaseInventoryEpc.setHybrid6bParam(hybrid6bParam);
                        }
                        MMkvUtils.encode("hybrid_read_6b_content", cus_read_6b_content.getSelectedItemPosition());
                        MMkvUtils.encode("hybrid_read_6b_start", cus_read_6b_start.getText().toString());
                        MMkvUtils.encode("hybrid_read_6b_len", cus_read_6b_len.getText().toString());
                        MMkvUtils.encode("hybrid_read_6b", hybrid_read_6b.isChecked());
                        if(hybrid_read_gb.isChecked()) {
                            HybridGbParam hybridGbParam = new HybridGbParam();
                            if (cus_read_gb_tid_box.isChecked()) {
                                ParamEpcReadTid paramEpcReadTid = new ParamEpcReadTid(cus_read_gb_tid_mode.getSelectedItemPosition(),
                                        Integer.parseInt(cus_read_gb_tid_len.getText().toString()));
                                hybridGbParam.setReadTid(paramEpcReadTid);
                            }
                            if (cus_read_gb_user_box.isChecked()) {
                                ParamGbReadUserdata gbReadUserdata = new ParamGbReadUserdata();
                                // The child area is the spinner position plus 0x30, as in the GB
                                // custom read.
                                gbReadUserdata.setChildArea(cus_read_gb_userChild.getSelectedItemPosition() + 0x30);
                                gbReadUserdata.setStart(Integer.parseInt(cus_read_gb_userChild_start.getText().toString()));
                                gbReadUserdata.setLen(Integer.parseInt(cus_read_gb_userChild_len.getText().toString()));
                                hybridGbParam.setReadUserdata(gbReadUserdata);
                            }
                            if (cus_read_gb_pas_box.isChecked()) {
                                hybridGbParam.setHexPassword(cus_read_gb_pas.getText().toString());
                            }
                            // As with 6c, Gb is read even with no TID, user or password option
                            // ticked.
                            msgBaseInventoryEpc.setHybridGbParam(hybridGbParam);
                        }
                        MMkvUtils.encode("hybrid_read_gb_tid_mode", cus_read_gb_tid_mode.getSelectedItemPosition());
                        MMkvUtils.encode("hybrid_read_gb_tid_len", cus_read_gb_tid_len.getText().toString());
                        MMkvUtils.encode("hybrid_read_gb_tid_box", cus_read_gb_tid_box.isChecked());
                        MMkvUtils.encode("hybrid_read_gb_userChild", cus_read_gb_userChild.getSelectedItemPosition());
                        MMkvUtils.encode("hybrid_read_gb_userChild_start", cus_read_gb_userChild_start.getText().toString());
                        MMkvUtils.encode("hybrid_read_gb_userChild_len", cus_read_gb_userChild_len.getText().toString());
                        MMkvUtils.encode("hybrid_read_gb_user_box", cus_read_gb_user_box.isChecked());
                        MMkvUtils.encode("hybrid_read_gb_pas", cus_read_gb_pas.getText().toString());
                        MMkvUtils.encode("hybrid_read_gb_pas_box", cus_read_gb_pas_box.isChecked());
                        MMkvUtils.encode("hybrid_read_gb", hybrid_read_gb.isChecked());

                        // As with 6C and Gb, GJb is read whenever its box is ticked, with each
                        // sub-option adding to it.
                        if (hybrid_read_gjb.isChecked()) {
                            HybridGJbParam hybridGJbParam = new HybridGJbParam();
                            if (cus_read_gjb_tid_box.isChecked()) {
                                ParamEpcReadTid paramEpcReadTid = new ParamEpcReadTid(cus_read_gjb_tid_mode.getSelectedItemPosition(),
                                        Integer.parseInt(cus_read_gjb_tid_len.getText().toString()));
                                hybridGJbParam.setReadTid(paramEpcReadTid);
                            }
                            if (cus_read_gjb_user_box.isChecked()) {
                                ParamEpcReadUserdata paramEpcReadUserdata = new ParamEpcReadUserdata(
                                        Integer.parseInt(cus_read_gjb_user_start.getText().toString()),
                                        Integer.parseInt(cus_read_gjb_user_len.getText().toString())
                                );
                                hybridGJbParam.setReadUserdata(paramEpcReadUserdata);
                            }
                            if (cus_read_gjb_pas_box.isChecked()) {
                                hybridGJbParam.setHexPassword(cus_read_gjb_pas.getText().toString());
                            }
                            msgBaseInventoryEpc.setHybridGJbParam(hybridGJbParam);
                        }
                        MMkvUtils.encode("hybrid_read_gjb_tid_mode", cus_read_gjb_tid_mode.getSelectedItemPosition());
                        MMkvUtils.encode("hybrid_read_gjb_tid_len", cus_read_gjb_tid_len.getText().toString());
                        MMkvUtils.encode("hybrid_read_gjb_tid_box", cus_read_gjb_tid_box.isChecked());
                        MMkvUtils.encode("hybrid_read_gjb_user_start", cus_read_gjb_user_start.getText().toString());
                        MMkvUtils.encode("hybrid_read_gjb_user_len", cus_read_gjb_user_len.getText().toString());
                        MMkvUtils.encode("hybrid_read_gjb_user_box", cus_read_gjb_user_box.isChecked());
                        MMkvUtils.encode("hybrid_read_gjb_pas", cus_read_gjb_pas.getText().toString());
                        MMkvUtils.encode("hybrid_read_gjb_pas_box", cus_read_gjb_pas_box.isChecked());
                        MMkvUtils.encode("hybrid_read_gjb", hybrid_read_gjb.isChecked());

                        // With no protocol ticked, the message carries only the antennas and the
                        // mode.
                        client.sendSynMsg(msgBaseInventoryEpc);
                        emitter.onNext(msgBaseInventoryEpc);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseInventoryHybrid>() {
                            @Override
                            public void accept(MsgBaseInventoryHybrid msgBaseInventoryHybrid) throws Exception {
                                if (msgBaseInventoryHybrid.getRtCode() == 0) {
                                    // isHybridRead is set before timeTask, so end reports from the
                                    // protocols are ignored from now on. Only stopRead clears the
                                    // flag.
                                    isHybridRead = true;
                                    timeTask();
                                    readDisable();
                                } else {
                                    ToastUtils.showText(msgBaseInventoryHybrid.getRtMsg());
                                }
                            }
                        }, throwable -> ToastUtils.showText(throwable.getMessage()));
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        // Cancels the clock so that its thread stops posting to the handler after the screen is
        // gone. No stop is sent here; onPause sends one if a run was live.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
