/*
 * Runs RFID tag inventories on the shared reader client, either one protocol at a time (6C, 6B,
 * GB, GJB or TL) or as one combined hybrid inventory set up in a dialog, and lists every distinct
 * tag with per-antenna read counts. Each start builds a message on an io thread and sends it with
 * sendSynMsg. On a zero return code, a 10 ms Timer starts posting refresh messages to a
 * main-looper Handler. Reader callbacks fold each report into tagInfoMap while holding the
 * tagInfoList monitor, and the Handler copies the map's values into tagInfoList for the adapter,
 * so the map holds the data and the list is only a snapshot. Antenna choice is kept in an ordered
 * map of check boxes, turned into a bit mask and persisted, and the collected rows can be exported
 * to a spreadsheet file the user picks.
 */
package com.zalratec.demo_x.hybrid;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.DocumentsContract;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.gg.reader.api.dal.GClient;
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
import com.gg.reader.api.protocol.gx.Param6bReadUserdata;
import com.gg.reader.api.protocol.gx.ParamEpcFilter;
import com.gg.reader.api.protocol.gx.ParamEpcReadEpc;
import com.gg.reader.api.protocol.gx.ParamEpcReadReserved;
import com.gg.reader.api.protocol.gx.ParamEpcReadTid;
import com.gg.reader.api.protocol.gx.ParamEpcReadUserdata;
import com.gg.reader.api.protocol.gx.ParamFastId;
import com.gg.reader.api.protocol.gx.ParamGbReadUserdata;
import com.gg.reader.api.utils.StringUtils;
import com.gg.reader.api.utils.ThreadPoolUtils;
import com.zalratec.demo_x.R;
import com.zalratec.demo_x.entity.TagInfo;
import com.zalratec.demo_x.hybrid.adapter.HybridRecycleViewAdapter;
import com.zalratec.demo_x.read_write.timer.TimerViewModel;
import com.zalratec.demo_x.util.ChipType;
import com.zalratec.demo_x.util.ExcelUtil;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.MMkvUtils;
import com.zalratec.demo_x.util.ToastUtils;
import com.zalratec.demo_x.util.VoiceUtils;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * State is shared between the main thread, the io scheduler threads that send commands, the
 * reader's callback threads and the Timer thread. isReader is the flag all of them use to tell
 * whether a run is active, and tagInfoList is the monitor that guards every change to the
 * collected tags.
 */
public class HybridReadActivity extends AppCompatActivity {
    @BindView(R.id.toolbar1)
    Toolbar toolbar;
    @BindView(R.id.tagCount)
    TextView tagCount;
    @BindView(R.id.readCount)
    TextView readCount;
    @BindView(R.id.timeCount)
    TextView timeCount;
    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.index_title)
    TextView index_title;
    @BindView(R.id.type_title)
    TextView type_title;
    @BindView(R.id.epc_title)
    TextView epc_title;
    @BindView(R.id.tid_title)
    TextView tid_title;
    @BindView(R.id.epcBank_title)
    TextView epcBank_title;
    @BindView(R.id.userData_title)
    TextView userData_title;
    @BindView(R.id.reserved_title)
    TextView reserved_title;
    @BindView(R.id.rssi_title)
    TextView rssi_title;
    @BindView(R.id.frequencyPoint_title)
    TextView frequencyPoint_title;
    @BindView(R.id.totalCount_title)
    TextView totalCount_title;
    @BindView(R.id.ant1_title)
    TextView ant1_title;
    @BindView(R.id.ant2_title)
    TextView ant2_title;
    @BindView(R.id.ant3_title)
    TextView ant3_title;
    @BindView(R.id.ant4_title)
    TextView ant4_title;
    @BindView(R.id.ant5_title)
    TextView ant5_title;
    @BindView(R.id.ant6_title)
    TextView ant6_title;
    @BindView(R.id.ant7_title)
    TextView ant7_title;
    @BindView(R.id.ant8_title)
    TextView ant8_title;
    @BindView(R.id.ant9_title)
    TextView ant9_title;
    @BindView(R.id.ant10_title)
    TextView ant10_title;
    @BindView(R.id.ant11_title)
    TextView ant11_title;
    @BindView(R.id.ant12_title)
    TextView ant12_title;
    @BindView(R.id.ant13_title)
    TextView ant13_title;
    @BindView(R.id.ant14_title)
    TextView ant14_title;
    @BindView(R.id.ant15_title)
    TextView ant15_title;
    @BindView(R.id.ant16_title)
    TextView ant16_title;
    /**
     * Enabled only while no run is active; readDisable sets it from isReader after every start and
     * successful stop.
     */
    @BindView(R.id.read)
    Button read;
    @BindView(R.id.stop)
    Button stop;
    @BindView(R.id.clean)
    Button clean;
    @BindView(R.id.recycle)
    RecyclerView rv;
    @BindView(R.id.hybrid_read_inventoryMode)
    RadioGroup hybrid_read_inventoryMode;
    /**
     * Created on the first selectAnt call and reused afterwards, so the antenna boxes inside keep
     * their state between openings. initAnt checks whether this is null to decide whether to bind
     * the views at all.
     */
    AlertDialog antAlertDialog;
    LinearLayout title_viewGroup;
    private TimerViewModel viewModel;
    private HybridRecycleViewAdapter adapter;
    /**
     * Keyed "ant1" to "ant32" in insertion order. getAnt, initPreviousCheckBox and the capability
     * check all rely on that order: the n-th entry is antenna n and bit n-1 of the mask.
     * initCheckBoxListener fills it once, so it stays empty until the antenna dialog has been set
     * up.
     */
    private Map<String, CheckBox> checkBoxMap=new LinkedHashMap<>();
    CheckBox ant1;
    CheckBox ant2;
    CheckBox ant3;
    CheckBox ant4;
    CheckBox ant5;
    CheckBox ant6;
    CheckBox ant7;
    CheckBox ant8;
    CheckBox ant9;
    CheckBox ant10;
    CheckBox ant11;
    CheckBox ant12;
    CheckBox ant13;
    CheckBox ant14;
    CheckBox ant15;
    CheckBox ant16;
    CheckBox allAnt;
    CheckBox ant17;
    CheckBox ant18;
    CheckBox ant19;
    CheckBox ant20;
    CheckBox ant21;
    CheckBox ant22;
    CheckBox ant23;
    CheckBox ant24;
    CheckBox ant25;
    CheckBox ant26;
    CheckBox ant27;
    CheckBox ant28;
    CheckBox ant29;
    CheckBox ant30;
    CheckBox ant31;
    CheckBox ant32;
    /**
     * Taken from GlobalClient when the activity is constructed. subHandler replaces every tag
     * callback on this client, so handlers set on it earlier no longer receive reports.
     */
    private GClient client= GlobalClient.getClient();
    /**
     * Holds one entry per distinct tag. The key is EPC plus TID for 6C, TID alone for 6B, and EPC
     * alone for GB, GJB and TL. Insertion order also gives the 1-based index shown in each row,
     * because a new entry gets size()+1 before it is put.
     */
    private Map<String, TagInfo> tagInfoMap = new LinkedHashMap<>();
    /**
     * The adapter renders this list, and it is also the monitor taken for every read and write of
     * tag data. Callbacks never edit it. It is cleared and refilled from tagInfoMap on the main
     * thread.
     */
    private List<TagInfo> tagInfoList=new ArrayList<>();
    /**
     * Elapsed milliseconds of the current run. Each Timer tick adds 10, cleanData resets it, and
     * the speed update fires whenever it reaches a multiple of 1000.
     */
    private int time=0;
    private Timer timer = null;
    private String preAnt=null;
    /**
     * Volatile because timeTask and stopRead set it on the main thread, while synOverData clears
     * it on a reader callback thread. The start, antenna-dialog and export actions refuse to run
     * while it is true.
     */
    private volatile boolean isReader=false;
    /**
     * Stays true until initCheckBoxListener has registered the 32 antenna boxes, so listeners and
     * map entries are set up only once even though the dialog can be opened many times.
     */
    private boolean isInitAnt=true;
    private LinkedHashMap<String,TextView> titleViewMap=new LinkedHashMap<>();
    /**
     * Maps a column header's displayed text to its view. showAntTitle looks headers up by the
     * built string "Ant"+n, so lookups succeed only while the layout labels read exactly "Ant1" to
     * "Ant16".
     */
    private HashMap<String, TextView> titleMap = new HashMap<>();

    private TextView moreHint;
    private LinearLayout moreAntLayout;
    /**
     * Antenna count from the reader's last capabilities reply. It stays 1 until a reply with a
     * zero return code arrives.
     */
    private int antennaCount=1;
    MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Mirrors the new_6c_set_led_box preference as of the last inventory6c call. When true, the 6C
     * callback pools every report, including those with a nonzero result.
     */
    private boolean showLightTag=false;

    /**
     * Setup order matters here. Callbacks are installed first. The adapter and header map must
     * exist before selectAnt starts the capability query, whose reply calls showAntTitle.
     * initPreviousCheckBox needs checkBoxMap, which selectAnt fills through initCheckBoxListener,
     * so it must come after. selectAnt also shows the antenna dialog as soon as the screen opens.
     * initExport registers its launcher here because AndroidX requires registerForActivityResult
     * before the activity is started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hybrid_read);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        subHandler();
        initRecycleView();
        initTitleAnt();
        selectAnt();
        initPreviousCheckBox();
        VoiceUtils.init(this);
        initExport();
    }

    /**
     * Reveals header columns Ant1..AntN and turns on the matching adapter column by calling
     * setShowAnt<N>(true) through reflection; an antennaCount of 4 calls setShowAnt1 through
     * setShowAnt4. Any exception, such as titleMap holding no view for "Ant17" or the adapter
     * lacking that setter, is printed and ends the loop, so every column after the first missing
     * one stays hidden.
     */
    private void showAntTitle(int antennaCount){
        Log.e("antennaCount",antennaCount+"");
        int ant=1;
        while (ant<=antennaCount){
            try {
                Log.e("index","Ant"+ant);
                TextView textView = titleMap.get("Ant" + ant);
                textView.setVisibility(View.VISIBLE);
                Class<? extends HybridRecycleViewAdapter> aClass = adapter.getClass();
                // the adapter exposes one setShowAntN(boolean) per antenna column
                Method allTid = aClass.getMethod("setShowAnt" + ant, new Class[]{boolean.class});
                allTid.invoke(adapter,true);
                ant++;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * Keys come from each header's current text, not from fixed strings, so showAntTitle finds a
     * header only if its label matches "Ant"+n. Only sixteen headers are registered, while up to
     * 32 antenna boxes are offered.
     */
    private void initTitleAnt(){
        titleMap.put(ant1_title.getText().toString(), ant1_title);
        titleMap.put(ant2_title.getText().toString(), ant2_title);
        titleMap.put(ant3_title.getText().toString(), ant3_title);
        titleMap.put(ant4_title.getText().toString(), ant4_title);
        titleMap.put(ant5_title.getText().toString(), ant5_title);
        titleMap.put(ant6_title.getText().toString(), ant6_title);
        titleMap.put(ant7_title.getText().toString(), ant7_title);
        titleMap.put(ant8_title.getText().toString(), ant8_title);
        titleMap.put(ant9_title.getText().toString(), ant9_title);
        titleMap.put(ant10_title.getText().toString(), ant10_title);
        titleMap.put(ant11_title.getText().toString(), ant11_title);
        titleMap.put(ant12_title.getText().toString(), ant12_title);
        titleMap.put(ant13_title.getText().toString(), ant13_title);
        titleMap.put(ant14_title.getText().toString(), ant14_title);
        titleMap.put(ant15_title.getText().toString(), ant15_title);
        titleMap.put(ant16_title.getText().toString(), ant16_title);
    }

    /**
     * The adapter is given the tagInfoList instance itself, so rows change only when that list is
     * cleared and refilled and notifyDataSetChanged is called. This must run before anything that
     * touches adapter, including cleanData and showAntTitle.
     */
    public void initRecycleView(){
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setInitialPrefetchItemCount(15);
        manager.setItemPrefetchEnabled(true);

        // The default display's density in dpi is read here and passed to the adapter's
        // constructor.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int dpi = dm.densityDpi;
        rv.setLayoutManager(manager);
        rv.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        adapter=new HybridRecycleViewAdapter(tagInfoList,this,dpi);
        adapter.setTitleMap(titleViewMap);
        rv.setAdapter(adapter);
    }

    /**
     * Converts milliseconds to a minutes:seconds string. It drops anything below a whole second
     * and wraps minutes at 60. For example, 125000 ms is 125 s, giving "02:05". 3725000 ms also
     * gives "02:05", because 62 minutes wrap to 2 and the hour is discarded.
     */
    private String formatTime(long ms){
        ms=ms/1000;
        return String.format("%02d:%02d",ms/60%60,ms%60);
    }

    /**
     * All ten callbacks are nulled and then replaced, so earlier handlers on this client are
     * dropped. Each log callback runs on whatever thread the client delivers reports on. It
     * updates tagInfoMap while holding the tagInfoList monitor, the same lock the Handler takes
     * when it copies the map, so a copy never interleaves with an update. Every "over" callback
     * funnels into synOverData.
     */
    public void subHandler(){
        client.onTagEpcLog = null;
        client.onTagEpcOver = null;
        client.onTag6bLog = null;
        client.onTag6bOver = null;
        client.onTagGbLog = null;
        client.onTagGbOver = null;
        client.onTagGJbLog = null;
        client.onTagGJbOver = null;
        client.onTagTLog = null;
        client.onTagTLOver = null;
        //读取标签的回调方法
        client.onTagEpcLog = new HandlerTagEpcLog() {
            @Override
            public void log(String str, LogBaseEpcInfo info) {
                // Normally a report with a nonzero result is ignored. With the LED option active
                // (showLightTag), every report is pooled whatever its result.
                if (!showLightTag){
                    if (info.getResult()==0){
                        synchronized (tagInfoList){
                            pooled6cData(info);
                        }
                    }
                }else {
                    synchronized (tagInfoList){
                        pooled6cData(info);
                    }
                }

            }
        };
        //读取标签结束的回调方法
        client.onTagEpcOver = new HandlerTagEpcOver() {
            @Override
            public void log(String str, LogBaseEpcOver info) {
                synOverData();
            }
        };
        client.onTag6bLog = new HandlerTag6bLog() {
            @Override
            public void log(String str, LogBase6bInfo info) {
                // 6B, GB and GJB reports are pooled only when getResult() is 0; other results are
                // dropped without any count.
                if (info.getResult()==0){
                    synchronized (tagInfoList){
                        pooled6bData(info);
                    }
                }

            }
        };
        client.onTag6bOver = new HandlerTag6bOver() {
            @Override
            public void log(String str, LogBase6bOver info) {
                synOverData();
            }
        };

        client.onTagGbLog = new HandlerTagGbLog() {
            @Override
            public void log(String str, LogBaseGbInfo info) {
                if (info.getResult()==0){
                    synchronized (tagInfoList){
                        pooledGbData(info);
                    }
                }

            }
        };
        client.onTagGbOver = new HandlerTagGbOver() {
            @Override
            public void log(String str, LogBaseGbOver info) {
                synOverData();
            }
        };

        client.onTagGJbLog = new HandlerTagGJbLog() {
            @Override
            public void log(String str, LogBaseGJbInfo info) {
                if (info.getResult()==0){
                    synchronized (tagInfoList){
                        pooledGJbData(info);
                    }
                }

            }
        };
        client.onTagGJbOver = new HandlerTagGJbOver() {
            @Override
            public void log(String str, LogBaseGJbOver info) {
                synOverData();
            }
        };

        client.onTagTLog = new HandlerTagTLLog() {
            @Override
            public void log(String s, LogBaseTLInfo info) {
                // TL reports are pooled without checking any result value.
                synchronized (tagInfoList){
                    pooledTLData(info);
                }
            }
        };
        client.onTagTLOver = new HandlerTagTLOver() {
            @Override
            public void log(String s, LogBaseTLOver o) {
                synOverData();
            }
        };
    }

    /**
     * Returns the live list, not a copy. Iterating it while reports arrive means holding its
     * monitor, as every other reader in this class does.
     */
    public List<TagInfo> getTagInfoList(){
        return tagInfoList;
    }

    /**
     * Builds a four-tab dialog (6c, 6b, Gb, GJb) and restores every field from MMkvUtils keys
     * prefixed "hybrid_read_", using the defaults in each decode call, such as a TID length of "6"
     * and a 6B length of "10". Nothing is sent until OK is pressed; Cancel simply closes the
     * dialog.
     */
    @OnClick({R.id.hybridRead})
    public void hybridRead(){
        View view = getLayoutInflater().inflate(R.layout.hy_brid_layout, null,false);
        TabHost tabHost=view.findViewById(R.id.tabhost);

        Spinner cus_read_tid_mode = view.findViewById(R.id.cus_read_tid_mode);
        cus_read_tid_mode.setSelection(MMkvUtils.decodeInt("hybrid_read_tid_mode", 0));
        EditText cus_read_tid_len = (EditText) view.findViewById(R.id.cus_read_tid_len);
        cus_read_tid_len.setText(MMkvUtils.decodeString("hybrid_read_tid_len", "6"));
        CheckBox cus_read_tid_box = view.findViewById(R.id.cus_read_tid_box);
        cus_read_tid_box.setChecked(MMkvUtils.decodeBool("hybrid_read_tid_box", false));

        //读取起始文件
        EditText cus_read_user_start = (EditText) view.findViewById(R.id.cus_read_user_start);
        cus_read_user_start.setText(MMkvUtils.decodeString("hybrid_read_user_start", "0"));
        //读取文件长度
        EditText cus_read_user_len = (EditText) view.findViewById(R.id.cus_read_user_len);
        cus_read_user_len.setText(MMkvUtils.decodeString("hybrid_read_user_len", "2"));
        //读取USER
        CheckBox cus_read_user_box = view.findViewById(R.id.cus_read_user_box);
        cus_read_user_box.setChecked(MMkvUtils.decodeBool("hybrid_read_user_box", false));

        //读取保留区起始
        EditText cus_read_reserve_start = (EditText) view.findViewById(R.id.cus_read_reserve_start);
        cus_read_reserve_start.setText(MMkvUtils.decodeString("hybrid_read_reserve_start", "0"));
        //读取保留区长度
        EditText cus_read_reserve_len = (EditText) view.findViewById(R.id.cus_read_reserve_len);
        cus_read_reserve_len.setText(MMkvUtils.decodeString("hybrid_read_reserve_len", "4"));
        //读取保留区
        CheckBox cus_read_reserve_box = view.findViewById(R.id.cus_read_reserve_box);
        cus_read_reserve_box.setChecked(MMkvUtils.decodeBool("hybrid_read_reserve_box", false));

        //ACCESS_PWD
        CheckBox cus_read_pas_box = view.findViewById(R.id.cus_read_pas_box);
        cus_read_pas_box.setChecked(MMkvUtils.decodeBool("hybrid_read_pas_box", false));

        EditText cus_read_pas = (EditText) view.findViewById(R.id.cus_read_pas);
        cus_read_pas.setText(MMkvUtils.decodeString("hybrid_read_pas", ""));

        CheckBox hybrid_read_6c = view.findViewById(R.id.hybrid_read_6c);
        hybrid_read_6c.setChecked(MMkvUtils.decodeBool("hybrid_read_6c", false));

        Spinner cus_read_6b_content = view.findViewById(R.id.cus_read_6b_content);
        cus_read_6b_content.setSelection(MMkvUtils.decodeInt("hybrid_read_6b_content", 0));
        //读取起始地址
        EditText cus_read_6b_start = (EditText) view.findViewById(R.id.cus_read_6b_start);
        cus_read_6b_start.setText(MMkvUtils.decodeString("hybrid_read_6b_start", "0"));
        //读取长度
        EditText cus_read_6b_len = (EditText) view.findViewById(R.id.cus_read_6b_len);
        cus_read_6b_len.setText(MMkvUtils.decodeString("hybrid_read_6b_len", "10"));
        CheckBox hybrid_read_6b = view.findViewById(R.id.hybrid_read_6b);
        hybrid_read_6b.setChecked(MMkvUtils.decodeBool("hybrid_read_6b", false));

        CheckBox cus_read_gb_tid_box = view.findViewById(R.id.cus_read_gb_tid_box);
        cus_read_gb_tid_box.setChecked(MMkvUtils.decodeBool("hybrid_read_gb_tid_box", false));
        Spinner cus_read_gb_tid_mode = view.findViewById(R.id.cus_read_gb_tid_mode);
        cus_read_gb_tid_mode.setSelection(MMkvUtils.decodeInt("hybrid_read_gb_tid_mode", 0));
        EditText cus_read_gb_tid_len = (EditText) view.findViewById(R.id.cus_read_gb_tid_len);
        cus_read_gb_tid_len.setText(MMkvUtils.decodeString("hybrid_read_gb_tid_len", "6"));

        CheckBox cus_read_gb_user_box = view.findViewById(R.id.cus_read_gb_user_box);
        cus_read_gb_user_box.setChecked(MMkvUtils.decodeBool("hybrid_read_gb_user_box", false));
        Spinner cus_read_gb_userChild = view.findViewById(R.id.cus_read_gb_userChild);
        cus_read_gb_userChild.setSelection(MMkvUtils.decodeInt("hybrid_read_gb_userChild", 0));
        EditText cus_read_gb_userChild_start = (EditText) view.findViewById(R.id.cus_read_gb_userChild_start);
        cus_read_gb_userChild_start.setText(MMkvUtils.decodeString("hybrid_read_gb_userChild_start", "4"));
        EditText cus_read_gb_userChild_len = (EditText) view.findViewById(R.id.cus_read_gb_userChild_len);
        cus_read_gb_userChild_len.setText(MMkvUtils.decodeString("hybrid_read_gb_userChild_len", "1"));

        CheckBox cus_read_gb_pas_box = view.findViewById(R.id.cus_read_gb_pas_box);
        cus_read_gb_pas_box.setChecked(MMkvUtils.decodeBool("hybrid_read_gb_pas_box", false));
        EditText cus_read_gb_pas = (EditText) view.findViewById(R.id.cus_read_gb_pas);
        cus_read_gb_pas.setText(MMkvUtils.decodeString("hybrid_read_gb_pas", ""));

        CheckBox hybrid_read_gb = view.findViewById(R.id.hybrid_read_gb);
        hybrid_read_gb.setChecked(MMkvUtils.decodeBool("hybrid_read_gb", false));

        CheckBox cus_read_gjb_tid_box = view.findViewById(R.id.cus_read_gjb_tid_box);
        cus_read_gjb_tid_box.setChecked(MMkvUtils.decodeBool("hybrid_read_gjb_tid_box", false));
        Spinner cus_read_gjb_tid_mode = view.findViewById(R.id.cus_read_gjb_tid_mode);
        cus_read_gjb_tid_mode.setSelection(MMkvUtils.decodeInt("hybrid_read_gjb_tid_mode", 0));
        EditText cus_read_gjb_tid_len = (EditText) view.findViewById(R.id.cus_read_gjb_tid_len);
        cus_read_gjb_tid_len.setText(MMkvUtils.decodeString("hybrid_read_gjb_tid_len", "6"));

        CheckBox cus_read_gjb_user_box = view.findViewById(R.id.cus_read_gjb_user_box);
        cus_read_gjb_user_box.setChecked(MMkvUtils.decodeBool("hybrid_read_gjb_user_box", false));
        EditText cus_read_gjb_user_start = (EditText) view.findViewById(R.id.cus_read_gjb_user_start);
        cus_read_gjb_user_start.setText(MMkvUtils.decodeString("hybrid_read_gjb_user_start", "0"));
        EditText cus_read_gjb_user_len = (EditText) view.findViewById(R.id.cus_read_gjb_user_len);
        cus_read_gjb_user_len.setText(MMkvUtils.decodeString("hybrid_read_gjb_user_len", "1"));

        CheckBox cus_read_gjb_pas_box = view.findViewById(R.id.cus_read_gjb_pas_box);
        cus_read_gjb_pas_box.setChecked(MMkvUtils.decodeBool("hybrid_read_gjb_pas_box", false));
        EditText cus_read_gjb_pas = (EditText) view.findViewById(R.id.cus_read_gjb_pas);
        cus_read_gjb_pas.setText(MMkvUtils.decodeString("hybrid_read_gjb_pas", ""));

        CheckBox hybrid_read_gjb = view.findViewById(R.id.hybrid_read_gjb);
        hybrid_read_gjb.setChecked(MMkvUtils.decodeBool("hybrid_read_gjb", false));

        // A TabHost found with findViewById must have setup() called before any addTab, or adding
        // the tabs fails.
        tabHost.setup();//初始化

        tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("6c",null).setContent(R.id.tab1));
        tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("6b",null).setContent(R.id.tab2));
        tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("Gb",null).setContent(R.id.tab3));
        tabHost.addTab(tabHost.newTabSpec("tab4").setIndicator("GJb",null).setContent(R.id.tab4));


        AlertDialog.Builder builder=new AlertDialog.Builder(HybridReadActivity.this);
        //将自定义layout添加到dialog对话框中
        builder.setView(view);
        // Not cancelable, so the dialog closes only through its Cancel or OK button.
        builder.setCancelable(false);
        builder.setNegativeButton("Cancel",null);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK clears the previous results before the command is built, so counts, timer and
                // speed start from zero for this run.
                cleanData();
                initTitleView();
                // The subscribe body runs on the io scheduler and the result is delivered on the
                // main thread. subscribeOn affects the upstream wherever it sits in the chain, so
                // writing observeOn first does not change this.
                Observable.create(new ObservableOnSubscribe<MsgBaseInventoryHybrid>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseInventoryHybrid> emitter) throws Exception {

                        //发送命令前的准备工作
                        //创建消息对象
                        MsgBaseInventoryHybrid msg = new MsgBaseInventoryHybrid();
                        //设置天线
                        msg.setAntennaEnable(getAnt());
                        //设置盘点模式
                        if (hybrid_read_inventoryMode.getCheckedRadioButtonId() == R.id.hybrid_read_single) {
                            // Mode 0 is sent only when the radio group's checked button is
                            // hybrid_read_single; any other checked button sends mode 1. getAnt,
                            // called just above, also saves the current antenna selection.
                            msg.setInventoryMode(0);
                        } else {
                            //循环盘点
                            msg.setInventoryMode(1);
                        }

                        //6c读取参数设置

                        if (hybrid_read_6c.isChecked()) {
                            // A protocol's parameter block is attached only when its tab's enable
                            // box is ticked; otherwise the message gets no parameters for that
                            // protocol. Numeric fields of ticked options are read with
                            // Integer.parseInt, so they must hold decimal digits or subscribe
                            // throws before anything is sent.
                            HybridEpcParam hybridEpcParam = new HybridEpcParam();
                            //读取TID
                            if (cus_read_tid_box.isChecked()) {
                                //读取数据
                                hybridEpcParam.setReadTid(
                                        new ParamEpcReadTid(cus_read_tid_mode.getSelectedItemPosition(), Integer.parseInt(cus_read_tid_len.getText().toString())));
                            }
                            //读取数据
                            if (cus_read_user_box.isChecked()) {
                                hybridEpcParam.setReadUserdata(new ParamEpcReadUserdata(Integer.parseInt(cus_read_user_start.getText().toString()), Integer.parseInt(cus_read_user_len.getText().toString())));
                            }
                            //读取保留区
                            if (cus_read_reserve_box.isChecked()) {
                                //读取数据
                                hybridEpcParam.setReadReserved(new ParamEpcReadReserved(Integer.parseInt(cus_read_reserve_start.getText().toString()), Integer.parseInt(cus_read_reserve_len.getText().toString())));
                            }
                            //设置密码
                            if (cus_read_pas_box.isChecked()) {
                                hybridEpcParam.setHexPassword(cus_read_pas.getText().toString());
                            }
                            msg.setHybridEpcParam(hybridEpcParam);
                        }
                        // All fields are saved after the message is built, whether or not their
                        // boxes were ticked, so the dialog reopens with the values last confirmed.
                        MMkvUtils.encode("hybrid_read_tid_mode", cus_read_tid_mode.getSelectedItemPosition());
                        MMkvUtils.encode("hybrid_read_tid_len", cus_read_tid_len.getText().toString());
                        MMkvUtils.encode("hybrid_read_tid_box", cus_read_tid_box.isChecked());

                        MMkvUtils.encode("hybrid_read_user_start", cus_read_user_start.getText().toString());
                        MMkvUtils.encode("hybrid_read_user_len", cus_read_user_len.getText().toString());
                        MMkvUtils.encode("hybrid_read_user_box", cus_read_user_box.isChecked());

                        MMkvUtils.encode("hybrid_read_reserve_start", cus_read_reserve_start.getText().toString());
                        MMkvUtils.encode("hybrid_read_reserve_len", cus_read_reserve_len.getText().toString());
                        MMkvUtils.encode("hybrid_read_reserve_box", cus_read_reserve_box.isChecked());

                        MMkvUtils.encode("hybrid_read_pas", cus_read_pas.getText().toString());
                        MMkvUtils.encode("hybrid_read_pas_box", cus_read_pas_box.isChecked());

                        MMkvUtils.encode("hybrid_read_6c", hybrid_read_6c.isChecked());
//6b
                        if (hybrid_read_6b.isChecked()) {
                            Hybrid6bParam hybrid6bParam = new Hybrid6bParam();
                            // The spinner position is used directly as the area. Position 0 sends
                            // no user-data range; any other position adds the start and length
                            // typed in the 6B fields.
                            hybrid6bParam.setArea(cus_read_6b_content.getSelectedItemPosition());
                            if (cus_read_6b_content.getSelectedItemPosition() != 0) {
                                hybrid6bParam.setReadUserdata(new Param6bReadUserdata(Integer.parseInt(cus_read_6b_start.getText().toString())
                                        , Integer.parseInt(cus_read_6b_len.getText().toString())));
                            }
                            msg.setHybrid6bParam(hybrid6bParam);
                        }
                        MMkvUtils.encode("hybrid_read_6b_content", cus_read_6b_content.getSelectedItemPosition());
                        MMkvUtils.encode("hybrid_read_6b_start", cus_read_6b_start.getText().toString());
                        MMkvUtils.encode("hybrid_read_6b_len", cus_read_6b_len.getText().toString());
                        MMkvUtils.encode("hybrid_read_6b", hybrid_read_6b.isChecked());
//GB
                        if (hybrid_read_gb.isChecked()) {
                            HybridGbParam gbParam = new HybridGbParam();
                            //读取TID
                            if (cus_read_gb_tid_box.isChecked()) {
                                //读取数据
                                gbParam.setReadTid(new ParamEpcReadTid(cus_read_gb_tid_mode.getSelectedItemPosition(), Integer.parseInt(cus_read_gb_tid_len.getText().toString())));
                            }
                            //读取数据
                            if (cus_read_gb_user_box.isChecked()) {
                                ParamGbReadUserdata paramGbReadUserdata = new ParamGbReadUserdata();
                                // The spinner position is offset by 0x30 to form the child area,
                                // so position 0 sends 0x30 and position 2 sends 0x32. inventoryGb
                                // applies the same offset to its stored preference.
                                paramGbReadUserdata.setChildArea(cus_read_gb_userChild.getSelectedItemPosition() + 0x30);
                                paramGbReadUserdata.setStart(Integer.parseInt(cus_read_gb_userChild_start.getText().toString()));
                                paramGbReadUserdata.setLen(Integer.parseInt(cus_read_gb_userChild_len.getText().toString()));
                                gbParam.setReadUserdata(paramGbReadUserdata);
                            }

                            //设置密码
                            if (cus_read_gb_pas_box.isChecked()) {
                                gbParam.setHexPassword(cus_read_gb_pas.getText().toString());
                            }
                            msg.setHybridGbParam(gbParam);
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

                        //GJB
                        if (hybrid_read_gjb.isChecked()) {
                            HybridGJbParam gJbParam = new HybridGJbParam();
                            //读取TID
                            if (cus_read_gjb_tid_box.isChecked()) {
                                //读取数据
                                gJbParam.setReadTid(new ParamEpcReadTid(cus_read_gjb_tid_mode.getSelectedItemPosition(), Integer.parseInt(cus_read_gjb_tid_len.getText().toString())));
                            }
                            //读取数据
                            if (cus_read_gjb_user_box.isChecked()) {
                                gJbParam.setReadUserdata(new ParamEpcReadUserdata(Integer.parseInt(cus_read_gjb_user_start.getText().toString()), Integer.parseInt(cus_read_gjb_user_len.getText().toString())));
                            }

                            //设置密码
                            if (cus_read_gjb_pas_box.isChecked()) {
                                gJbParam.setHexPassword(cus_read_gjb_pas.getText().toString());
                            }
                            msg.setHybridGJbParam(gJbParam);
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

                        //发送数据，并且获得返回值
                        client.sendSynMsg(msg);
                        // The message is emitted only after sendSynMsg returns, so the main-thread
                        // consumer reads the return code that call left on it.
                        emitter.onNext(msg);
                        emitter.onComplete();
                    }
                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseInventoryHybrid>() {
                            @Override
                            public void accept(MsgBaseInventoryHybrid msg) throws Exception {
                                // Only a zero return code starts the timer and disables Read. Any
                                // other code shows the reader's message text, and isReader stays
                                // false.
                                if (msg.getRtCode() == 0) {
                                    timeTask();
                                    readDisable();
                                } else {
                                    ToastUtils.showText(msg.getRtMsg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils.showText(throwable.toString());
                            }
                        });
            }
        });
        AlertDialog alertDialog3 = builder.create();
        alertDialog3.show();
    }

    /**
     * Starts a single-protocol inventory chosen by the radio group. While isReader is true, a
     * start only shows a toast. It clears old results, then on an io thread sends a stop followed
     * by the chosen inventory. If the checked id matches none of the five protocol buttons,
     * nothing is emitted, the consumer never runs and no timer starts.
     */
    public void readCard(){
        if (!isReader){
            cleanData();
            initTitleView();
            Observable.create(new ObservableOnSubscribe<com.gg.reader.api.protocol.gx.Message>() {
                @Override
                public void subscribe(ObservableEmitter<com.gg.reader.api.protocol.gx.Message> emitter) throws Exception {
                    // A stop goes out before every start. It is sent with sendUnsynMsg and its
                    // reply is not examined; only the inventory that follows goes through
                    // sendSynMsg and has its return code checked.
                    client.sendUnsynMsg(new MsgBaseStop());
                    int inventoryModeId = hybrid_read_inventoryMode.getCheckedRadioButtonId();
                    switch (inventoryModeId){
                        case R.id.new_read_c:
                            //发送盘点标签6c的指令
                            emitter.onNext(inventory6c());
                            emitter.onComplete();
                            break;
                        case R.id.new_read_b:
                            emitter.onNext(inventory6b());
                            emitter.onComplete();
                            break;
                        case R.id.new_read_gb:
                            emitter.onNext(inventoryGb());
                            emitter.onComplete();
                            break;
                        case R.id.new_read_gjb:
                            emitter.onNext(inventoryGjb());
                            emitter.onComplete();
                            break;
                        case R.id.new_read_tl:
                            emitter.onNext(inventoryTl());
                            emitter.onComplete();
                            break;
                        default:
                            break;
                    }
                }
            })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<com.gg.reader.api.protocol.gx.Message>() {
                        public void accept(com.gg.reader.api.protocol.gx.Message msg) throws Exception {
                            if (msg.getRtCode()==0){
                                timeTask();
                                readDisable();
                            }else {
                                ToastUtils.showText(msg.getRtMsg());
                            }
                        }
                    });
        }else {
            ToastUtils.showText(getResources().getString(R.string.read_card_being));
        }
    }


    /**
     * 发送盘点6c指令
     */
    private com.gg.reader.api.protocol.gx.Message inventory6c(){
        //盘点标签6C命令
        MsgBaseInventoryEpc msg = new MsgBaseInventoryEpc();
        // 设置要盘点的天线
        msg.setAntennaEnable(getAnt());
        // 设置盘点模式
        if(hybrid_read_inventoryMode.getCheckedRadioButtonId() == R.id.hybrid_read_single){
            msg.setInventoryMode(0);
        }else{
            msg.setInventoryMode(1);
        }


        // The remaining 6C settings come from "new_6c_set_" preferences, and each one also
        // switches the matching adapter column on or off, so the columns fit the last 6C command
        // sent. A box key decoded without an explicit default reads as false, which leaves that
        // option off.
        if (mmkv.decodeBool("new_6c_set_tid_box")){
            int tid_mode = mmkv.decodeInt("new_6c_set_tid_mode",0);
            String tid_len = mmkv.decodeString("new_6c_set_tid_len", "6");
            ParamEpcReadTid tid=new ParamEpcReadTid(tid_mode,Integer.parseInt(tid_len));
            msg.setReadTid(tid);
            adapter.setShowTid(true);
        }else {
            adapter.setShowTid(false);
        }

        if (mmkv.decodeBool("new_6c_set_user_box")){
            String user_start = mmkv.decodeString("new_6c_set_user_start", "0");
            String user_len = mmkv.decodeString("new_6c_set_user_len", "2");
            ParamEpcReadUserdata userdata=new ParamEpcReadUserdata(Integer.parseInt(user_start),Integer.parseInt(user_len));
            msg.setReadUserdata(userdata);
            adapter.setShowUserData(true);
        }else {
            adapter.setShowUserData(false);
        }

        // Reserved-column visibility is split between this block and the LED block below. The
        // column is hidden only when neither the reserved box nor the LED box is set, because the
        // LED option also reads the reserved area.
        if (mmkv.decodeBool("new_6c_set_reserved_box")){
            String reserved_start = mmkv.decodeString("new_6c_set_reserved_start", "0");
            String reserved_len = mmkv.decodeString("new_6c_set_reserved_len", "4");
            ParamEpcReadReserved reserved=new ParamEpcReadReserved
                    (Integer.parseInt(reserved_start),Integer.parseInt(reserved_len));
            msg.setReadReserved(reserved);
            adapter.setShowReserved(true);
        }else if (!mmkv.decodeBool("new_6c_set_led_box")){
            adapter.setShowReserved(false);
        }

        if (mmkv.decodeBool("new_6c_set_epc_box")){
            String epc_bank_start = mmkv.decodeString("new_6c_set_epc_start", "0");
            String epc_bank_len = mmkv.decodeString("new_6c_set_epc_len", "2");
            ParamEpcReadEpc epc=new ParamEpcReadEpc(Integer.parseInt(epc_bank_start),Integer.parseInt(epc_bank_len));
            msg.setReadEpc(epc);
            adapter.setShowEpcBank(true);
        }else {
            adapter.setShowEpcBank(false);
        }

        // The timeout is stored as text with a default of "5000" and is applied only when its box
        // is ticked; otherwise the message keeps its own default.
        if (mmkv.decodeBool("new_6c_set_timeout_box")){
            String timeout=mmkv.decodeString("new_6c_set_timeout_value","5000");
            msg.setTimeout(Integer.parseInt(timeout));
        }

        adapter.setShowRssi(mmkv.decodeBool("new_6c_set_rssi_box"));
        adapter.setShowFrequencyPoint(mmkv.decodeBool("new_6c_set_frePoint_box"));

        if (mmkv.decodeBool("new_6c_set_access_pwd_box")){
            msg.setHexPassword(mmkv.decodeString("new_6c_set_access_pwd_value","00000000"));
        }

        adapter.setShowChipType(mmkv.decodeBool("new_6c_set_chipType_box"));

        // When the LED option is on, a fixed reserved read at start 0x04 with length 0x01 replaces
        // any reserved range set above. showLightTag then makes the 6C callback keep reports with
        // a nonzero result.
        if (mmkv.decodeBool("new_6c_set_led_box")){
            ParamEpcReadReserved reserved=new ParamEpcReadReserved(0x04,0x01);
            msg.setReadReserved(reserved);
            adapter.setShowReserved(true);
            showLightTag=true;
        }else {
            showLightTag=false;
            if (!mmkv.decodeBool("new_6c_set_reserved_box")){
                adapter.setShowReserved(false);
            }
        }

        //Ltu31温度标签
        if (mmkv.decodeBool("new_6c_set_ltu31_box")){
            // The temperature options are checked in turn, and each one that is set overwrites the
            // adapter's temperature type. When several are ticked, the last in this order decides
            // the type the list shows, while all their command flags stay set.
            msg.setCtesius(0x02);
            adapter.setShowTemperature(true);
            adapter.setTemperatureType("Ltu31");
        }

        //SCR409温度标签
        if (mmkv.decodeBool("new_6c_set_scr409_box")){
            msg.setScr409TM(1);
            adapter.setShowTemperature(true);
            adapter.setTemperatureType("SCR409");
        }

        //SCR407标签
        if (mmkv.decodeBool("new_6c_set_scr407_box")){
            msg.setScr407LightOn(mmkv.decodeInt("new_6c_set_scr407_spinner"));
        }

        //magnus s3标签
        if (mmkv.decodeBool("new_6c_set_magnus_s3_box",false)){
            adapter.setShowTemperature(true);
            adapter.setTemperatureType("Magnus-S3");
            msg.setRfmicron(1);
        }

        //nmv2d标签
        if (mmkv.decodeBool("new_6c_set_nmv2d_box",false)){
            adapter.setShowTemperature(true);
            adapter.setTemperatureType("NMV2D");
            // This option replaces any user-data and reserved ranges set earlier in the method
            // with fixed reads of length 1 at 0x1F and 0x08. The iLian block below would then
            // replace the user-data range again, with 0x7F.
            ParamEpcReadUserdata userdata=new ParamEpcReadUserdata(0x1F,1);
            msg.setReadUserdata(userdata);
            ParamEpcReadReserved reserved=new ParamEpcReadReserved(0x08,1);
            msg.setReadReserved(reserved);

        }

        //iLian标签
        if (mmkv.decodeBool("new_6c_set_iLian_box",false)){
            adapter.setShowTemperature(true);
            adapter.setTemperatureType("iLian");
            ParamEpcReadUserdata userdata=new ParamEpcReadUserdata(0x7F,1);
            msg.setReadUserdata(userdata);
        }

        //ast010标签
        if (mmkv.decodeBool("new_6c_set_ast010_box",false)){
            adapter.setShowTemperature(true);
            adapter.setTemperatureType("AST010");
            msg.setAst010Flag(1);
        }
        if (mmkv.decodeBool("new_6c_set_fastId_box",false)){
            msg.setParamFastId(new ParamFastId(1,0));
        }
        if (mmkv.decodeBool("new_6c_set_epc2v2_box",false)){
            // The challenge and response columns follow this flag, so they appear only for runs
            // that set it.
            msg.setEPC_2V2_Authenticate(1);
            adapter.setShowChallenge(true);
            adapter.setShowTag_response(true);
        }else {
            adapter.setShowChallenge(false);
            adapter.setShowTag_response(false);
        }

        if (mmkv.decodeBool("new_6c_set_match_box",false)){
            // A filter is added only when the stored area is nonzero and the hex content is
            // non-empty. The length is four bits per hex digit, so content "E2801160" gives 32
            // bits. The start is 0x20 when the area is 1, and 0 otherwise.
            int read_area = mmkv.decodeInt("new_6c_set_match_read_area", 0);
            String read_content = mmkv.decodeString("new_6c_set_match_read_content", "");
            if (read_area!=0){
                if (!StringUtils.isNullOfEmpty(read_content)){
                    ParamEpcFilter filter=new ParamEpcFilter();
                    filter.setArea(read_area);
                    filter.setBitStart(read_area==1?0x20:0x00);
                    filter.setBitLength(read_content.length()*4);
                    filter.setHexData(read_content);
                    msg.setFilter(filter);
                }
            }
        }

        //发送数据并等待相应时间
        client.sendSynMsg(msg);
        Log.e("inventory6c",client.getName()+" inventory6c="+msg.getRtCode());
        return msg;
    }

    /**
     * Always starts with area 0 and shows the TID column. The stored user-data option switches the
     * area to 1 and adds a start/length range that defaults to "0" and "9". A non-empty stored
     * match string is sent as a TID match through setHexMatchTid.
     */
    private com.gg.reader.api.protocol.gx.Message inventory6b(){
        MsgBaseInventory6b inventory6b = new MsgBaseInventory6b();
        //设置天线
        inventory6b.setAntennaEnable(getAnt());

        //设置盘点模式
        if (hybrid_read_inventoryMode.getCheckedRadioButtonId() == R.id.hybrid_read_single) {
            inventory6b.setInventoryMode(0);
        } else {
            //循环盘点
            inventory6b.setInventoryMode(1);
        }

        //相当于TID
        inventory6b.setArea(0);
        adapter.setShowTid(true);

        if (mmkv.decodeBool("new_6b_set_user_box")){
            String user_start = mmkv.decodeString("new_6b_set_user_start", "0");
            String user_len = mmkv.decodeString("new_6b_set_user_len", "9");
            Param6bReadUserdata param6bReadUserdata=new Param6bReadUserdata(Integer.parseInt(user_start),Integer.parseInt(user_len));
            inventory6b.setReadUserdata(param6bReadUserdata);
            inventory6b.setArea(1);
            adapter.setShowUserData(true);

        }else {
            adapter.setShowUserData(false);
        }
        if (mmkv.decodeBool("new_6b_set_match_box",false)){
            String content = mmkv.decodeString("new_6b_set_match_read_content", "");
            if (!StringUtils.isNullOfEmpty(content)){
                inventory6b.setHexMatchTid(content);
            }
        }
        client.sendSynMsg(inventory6b);
        Log.e("inventory6b",client.getName()+" inventory6b="+inventory6b.getRtCode());
        return inventory6b;
    }

    /**
     * Follows the same pattern as inventory6c with "new_gb_set_" keys: an optional TID read, an
     * optional user-data read of child area 0x30 plus the stored index (index 1 gives 0x31), and
     * an optional filter.
     */
    private com.gg.reader.api.protocol.gx.Message inventoryGb(){

        MsgBaseInventoryGb inventoryGb = new MsgBaseInventoryGb();
        //设置天线
        inventoryGb.setAntennaEnable(getAnt());
        // 设置盘点模式
        if (hybrid_read_inventoryMode.getCheckedRadioButtonId() == R.id.hybrid_read_single){
            inventoryGb.setInventoryMode(0);
        }else {
            inventoryGb.setInventoryMode(1);
        }

        if (mmkv.decodeBool("new_gb_set_tid_box")){
            int tid_mode = mmkv.decodeInt("new_gb_set_tid_mode", 0);
            String tid_len = mmkv.decodeString("new_gb_set_tid_len", "6");
            ParamEpcReadTid epcReadTid=new ParamEpcReadTid(tid_mode,Integer.parseInt(tid_len));
            inventoryGb.setReadTid(epcReadTid);
            adapter.setShowTid(true);
        }else {
            adapter.setShowTid(false);
        }

        if (mmkv.decodeBool("new_gb_set_user_box")){
            int user_child = mmkv.decodeInt("new_gb_set_user_child", 0);
            String user_start = mmkv.decodeString("new_gb_set_user_start", "0");
            String user_len = mmkv.decodeString("new_gb_set_user_len", "2");
            ParamGbReadUserdata gbReadUserdata=new ParamGbReadUserdata(0x30+user_child,Integer.parseInt(user_start),Integer.parseInt(user_len));
            inventoryGb.setReadUserdata(gbReadUserdata);
            adapter.setShowUserData(true);
        }else {
            adapter.setShowUserData(false);
        }

        if (mmkv.decodeBool("new_gb_set_match_box",false)){
            int read_area = mmkv.decodeInt("new_gb_set_match_read_area", 0);
            String read_content = mmkv.decodeString("new_gb_set_match_read_content", "");
            if (read_area!=0){
                if (!StringUtils.isNullOfEmpty(read_content)){
                    ParamEpcFilter filter=new ParamEpcFilter();
                    // A stored area of 1 to 4 maps to filter areas 0x00, 0x10, 0x20 and 0x30. Any
                    // other nonzero value leaves the filter's area unset, while start, length and
                    // data are still filled in. The bit start is 0x10 only for area 2, and the
                    // length is four bits per hex digit, so "ABCD" gives 16.
                    switch (read_area){
                        case 1:
                            filter.setArea(0x00);
                            break;
                        case 2:
                            filter.setArea(0x10);
                            break;
                        case 3:
                            filter.setArea(0x20);
                            break;
                        case 4:
                            filter.setArea(0x30);
                            break;
                    }
                    filter.setBitStart(read_area==2?0x10:0x00);
                    filter.setBitLength(read_content.length()*4);

                    filter.setHexData(read_content);
                    inventoryGb.setFilter(filter);
                }
            }

        }

        client.sendSynMsg(inventoryGb);
        Log.e("inventoryGb",client.getName()+" inventoryGb="+inventoryGb.getRtCode());
        return inventoryGb;
    }

    /**
     * Mirrors inventoryGb, except that user data is a plain start/length range and the filter area
     * is the stored area minus one. A stored 2 becomes area 1 with bit start 0x10; a stored 3
     * becomes area 2 with bit start 0.
     */
    private com.gg.reader.api.protocol.gx.Message inventoryGjb(){
        MsgBaseInventoryGJb inventoryGjb = new MsgBaseInventoryGJb();
        //设置天线
        inventoryGjb.setAntennaEnable(getAnt());
        // 设置盘点模式
        if (hybrid_read_inventoryMode.getCheckedRadioButtonId() == R.id.hybrid_read_single){
            inventoryGjb.setInventoryMode(0);
        }else {
            inventoryGjb.setInventoryMode(1);
        }

        if (mmkv.decodeBool("new_gjb_set_tid_box")){
            int tid_mode=mmkv.decodeInt("new_gjb_set_tid_mode",0);
            String tid_len=mmkv.decodeString("new_gjb_set_tid_len","6");
            ParamEpcReadTid epcReadTid=new ParamEpcReadTid(tid_mode,Integer.parseInt(tid_len));
            inventoryGjb.setReadTid(epcReadTid);
            adapter.setShowTid(true);
        }else {
            adapter.setShowTid(false);
        }

        if (mmkv.decodeBool("new_gjb_set_user_box")){
            String user_start=mmkv.decodeString("new_gjb_set_user_start","0");
            String user_len=mmkv.decodeString("new_gjb_set_user_len","2");
            ParamEpcReadUserdata readUserdata=new ParamEpcReadUserdata(Integer.parseInt(user_start),Integer.parseInt(user_len));
            inventoryGjb.setReadUserdata(readUserdata);
            adapter.setShowUserData(true);
        }else {
            adapter.setShowUserData(false);
        }

        if (mmkv.decodeBool("new_gjb_set_match_box",false)){
            int read_area = mmkv.decodeInt("new_gjb_set_match_read_area", 0);
            String read_content = mmkv.decodeString("new_gjb_set_match_read_content", "");
            if (read_area!=0){
                if (!StringUtils.isNullOfEmpty(read_content)){
                    ParamEpcFilter filter=new ParamEpcFilter();
                    filter.setArea(read_area-1);
                    filter.setBitStart(read_area==2?0x10:0x00);
                    filter.setBitLength(read_content.length()*4);
                    filter.setHexData(read_content);
                    inventoryGjb.setFilter(filter);
                }
            }
        }

        client.sendSynMsg(inventoryGjb);
        Log.e("inventoryGjb",client.getName()+" inventoryGjb="+inventoryGjb.getRtCode());
        return inventoryGjb;
    }

    /**
     * Sends only antennas, mode and, when the tag-type box is set, a tag type of 0x71. The TID
     * column is shown for every TL run.
     */
    private com.gg.reader.api.protocol.gx.Message inventoryTl(){
        MsgBaseInventoryTL inventoryTl = new MsgBaseInventoryTL();
        //设置天线
        inventoryTl.setAntennaEnable(getAnt());
        // 设置盘点模式
        if (hybrid_read_inventoryMode.getCheckedRadioButtonId() == R.id.hybrid_read_single){
            inventoryTl.setInventoryMode(0);
        }else {
            inventoryTl.setInventoryMode(1);
        }
        adapter.setShowTid(true);

        if (mmkv.decodeBool("new_tl_set_tagType_box",false)){
            inventoryTl.setTagType(0x71);
        }

        client.sendSynMsg(inventoryTl);
        Log.e("inventoryTl",client.getName()+" inventoryTl="+inventoryTl.getRtCode());
        return inventoryTl;
    }


    /**
     * Sends a stop on an io thread. Only on a zero return code does it clear isReader, cancel and
     * drop the Timer, and re-enable Read. On any other code the run state is left unchanged and
     * the reader's message is shown.
     */
    @OnClick({R.id.stop})
    public void stopRead(){
        Observable.create(new ObservableOnSubscribe<MsgBaseStop>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseStop> emitter) throws Exception {
                MsgBaseStop msgBaseStop=new MsgBaseStop();
                client.sendSynMsg(msgBaseStop);
                emitter.onNext(msgBaseStop);
                emitter.onComplete();
            }
        }).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseStop>() {
                    public void accept(MsgBaseStop msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            isReader = false;
                            // timer is null if no run was started or a previous stop already
                            // dropped it, so it is checked before cancel.
                            if (timer != null){
                                timer.cancel();
                                timer = null;
                            }
                            //停止要按钮按下是可以执行，释放要使能被设置为true。
                            readDisable();
                        } else {
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                });
    }

    /**
     * Bound to the Clean button and also called before every start. It resets elapsed time, the
     * speed baseline oldCount, both tag collections and the four counters. Resetting oldCount
     * keeps the first speed reading of a new run from being measured against the previous run's
     * total, which would give a negative figure.
     */
    @OnClick(R.id.clean)
    public void cleanData(){
        time=0;
        oldCount=0;
        synchronized (tagInfoList){
            tagInfoMap.clear();
            tagInfoList.clear();
            adapter.notifyDataSetChanged();
        }
        tagCount.setText("0");
        readCount.setText("0");
        timeCount.setText("0 (ms)");
        speed.setText("0 (t/s)");
    }

    /**
     * 处理6c返回的数据，给RecycleView提供List
     */
    public Map<String,TagInfo>  pooled6cData(LogBaseEpcInfo info) {
        // Callers must hold the tagInfoList monitor, as the callbacks do. The key joins EPC and
        // TID, so one EPC seen with different TIDs makes separate rows. A null TID is joined as
        // the text "null", so EPC "3000" with no TID gives the key "3000null". The returned map is
        // the live tagInfoMap.
        if (tagInfoMap.containsKey(info.getEpc()+info.getTid())){
            TagInfo tagInfo = tagInfoMap.get(info.getEpc() + info.getTid());
            Long count = tagInfo.getCount();
            Map<Integer, Integer> activeCheckBox = tagInfo.getActiveCheckBox();
            // Per-antenna counts live in the tag's activeCheckBox map, keyed by antenna id. A
            // third read on antenna 2 turns {2=2} into {2=3}, and a first read on antenna 4 adds
            // 4=1.
            if (activeCheckBox.containsKey(info.getAntId())){
                Integer increment = activeCheckBox.get(info.getAntId());
                increment++;
                activeCheckBox.put(info.getAntId(),increment);
            }else {
                activeCheckBox.put(info.getAntId(),1);
            }
            // A repeat read refreshes RSSI, frequency point, reserved data, user data and
            // temperature values. EPC data, challenge, response and chip type keep what the first
            // read stored.
            count++;
            tagInfo.setRssi(info.getRssi() + "");
            tagInfo.setCount(count);
            tagInfo.setFrequencyPoint(info.getFrequencyPoint()+"");
            tagInfo.setActiveCheckBox(activeCheckBox);
            tagInfo.setReservedData(info.getReserved());
            tagInfo.setUserData(info.getUserdata());
            tagInfo.setCtesius(info.getCtesiusLtu31());
            tagInfo.setScr409(info.getScr409TM());
            tagInfo.setAst010(info.getAst010TM());
            tagInfoMap.put(info.getEpc()+info.getTid(),tagInfo);

        }else {
            TagInfo tagInfo=new TagInfo();
            // index is size()+1 taken before the put, so tags are numbered 1, 2, 3… in the order
            // they are first seen; cleanData's clear restarts the numbering at 1.
            tagInfo.setIndex(tagInfoMap.size()+1);
            tagInfo.setType("6C");
            tagInfo.setEpc(info.getEpc());
            tagInfo.setCount(1L);
            tagInfo.setTid(info.getTid());
            tagInfo.setUserData(info.getUserdata());
            tagInfo.setReservedData(info.getReserved());
            tagInfo.setEpcData(info.getEpcData());
            tagInfo.getActiveCheckBox().put(info.getAntId(),1);
            tagInfo.setRssi(info.getRssi()+"");
            tagInfo.setChallenge(info.getEPC_2V2_challenge());
            tagInfo.setTag_response(info.getEPC_2V2_tag_response());
            // The chip type is derived from the TID once, on first sight, and only when a
            // non-empty TID was read.
            if (!StringUtils.isNullOfEmpty(tagInfo.getTid())){
                tagInfo.setChipType(ChipType.getType(tagInfo.getTid()));
            }
            tagInfo.setFrequencyPoint(info.getFrequencyPoint()+"");
            tagInfo.setCtesius(info.getCtesiusLtu31());
            tagInfo.setScr409(info.getScr409TM());
            tagInfo.setAst010(info.getAst010TM());
            tagInfoMap.put(info.getEpc()+info.getTid(),tagInfo);
        }
        // The sound plays for every pooled report, for repeat reads as well as new tags.
        VoiceUtils.start();
        return tagInfoMap;
    }

    public Map<String,TagInfo> pooled6bData(LogBase6bInfo info) {
        // 6B tags are keyed by TID alone. A repeat read updates only RSSI, the total and the
        // per-antenna counts, so user data keeps the value from the first read.
        if (tagInfoMap.containsKey(info.getTid())){
            TagInfo tagInfo = tagInfoMap.get(info.getTid());
            Long count = tagInfo.getCount();
            Map<Integer, Integer> activeCheckBox = tagInfo.getActiveCheckBox();
            if (activeCheckBox.containsKey(info.getAntId())){
                Integer increment = activeCheckBox.get(info.getAntId());
                increment++;
                activeCheckBox.put(info.getAntId(),increment);
            }else {
                activeCheckBox.put(info.getAntId(),1);
            }
            count++;
            tagInfo.setRssi(info.getRssi() + "");
            tagInfo.setCount(count);
            tagInfo.setActiveCheckBox(activeCheckBox);
            tagInfoMap.put(info.getTid(),tagInfo);
        }else {
            TagInfo tagInfo=new TagInfo();
            tagInfo.setIndex(tagInfoMap.size()+1);
            tagInfo.setType("6B");
            tagInfo.setCount(1L);
            tagInfo.setUserData(info.getUserdata());
            tagInfo.setTid(info.getTid());
            tagInfo.getActiveCheckBox().put(info.getAntId(),1);
            tagInfo.setRssi(info.getRssi()+"");
            tagInfoMap.put(info.getTid(),tagInfo);
        }
        VoiceUtils.start();
        return tagInfoMap;
    }

    public Map<String,TagInfo> pooledGbData(LogBaseGbInfo info){
        // GB tags are keyed by EPC alone, so two reports with the same EPC merge into one row even
        // if their TIDs differ. A repeat read updates only RSSI and the counts; GJB and TL use the
        // same scheme.
        if (tagInfoMap.containsKey(info.getEpc())){
            TagInfo tagInfo = tagInfoMap.get(info.getEpc());
            Long count = tagInfoMap.get(info.getEpc()).getCount();
            Map<Integer, Integer> activeCheckBox = tagInfo.getActiveCheckBox();
            if (activeCheckBox.containsKey(info.getAntId())){
                Integer increment = activeCheckBox.get(info.getAntId());
                increment++;
                activeCheckBox.put(info.getAntId(),increment);
            }else {
                activeCheckBox.put(info.getAntId(),1);
            }
            count++;
            tagInfo.setRssi(info.getRssi() + "");
            tagInfo.setCount(count);
            tagInfoMap.put(info.getEpc(),tagInfo);
        }else {
            TagInfo tagInfo=new TagInfo();
            tagInfo.setIndex(tagInfoMap.size()+1);
            tagInfo.setType("GB");
            tagInfo.setEpc(info.getEpc());
            tagInfo.setCount(1L);
            tagInfo.getActiveCheckBox().put(info.getAntId(),1);
            tagInfo.setTid(info.getTid());
            tagInfo.setRssi(info.getRssi()+"");
            tagInfo.setUserData(info.getUserdata());
            tagInfoMap.put(info.getEpc(),tagInfo);
        }
        VoiceUtils.start();
        return tagInfoMap;
    }

    public Map<String,TagInfo> pooledGJbData(LogBaseGJbInfo info){
        if (tagInfoMap.containsKey(info.getEpc())){
            TagInfo tagInfo = tagInfoMap.get(info.getEpc());
            Long count = tagInfoMap.get(info.getEpc()).getCount();
            Map<Integer, Integer> activeCheckBox = tagInfo.getActiveCheckBox();
            if (activeCheckBox.containsKey(info.getAntId())){
                Integer increment = activeCheckBox.get(info.getAntId());
                increment++;
                activeCheckBox.put(info.getAntId(),increment);
            }else {
                activeCheckBox.put(info.getAntId(),1);
            }
            count++;
            tagInfo.setRssi(info.getRssi() + "");
            tagInfo.setCount(count);
            tagInfoMap.put(info.getEpc(),tagInfo);
        }else {
            TagInfo tagInfo=new TagInfo();
            tagInfo.setIndex(tagInfoMap.size()+1);
            tagInfo.setType("GJB");
            tagInfo.setEpc(info.getEpc());
            tagInfo.setCount(1L);
            tagInfo.getActiveCheckBox().put(info.getAntId(),1);
            tagInfo.setTid(info.getTid());
            tagInfo.setRssi(info.getRssi()+"");
            tagInfo.setUserData(info.getUserdata());
            tagInfoMap.put(info.getEpc(),tagInfo);
        }
        VoiceUtils.start();
        return tagInfoMap;
    }

    public Map<String,TagInfo> pooledTLData(LogBaseTLInfo info){
        if (tagInfoMap.containsKey(info.getEpc())){
            TagInfo tagInfo = tagInfoMap.get(info.getEpc());
            Long count = tagInfoMap.get(info.getEpc()).getCount();
            Map<Integer, Integer> activeCheckBox = tagInfo.getActiveCheckBox();
            if (activeCheckBox.containsKey(info.getAntId())){
                Integer increment = activeCheckBox.get(info.getAntId());
                increment++;
                activeCheckBox.put(info.getAntId(),increment);
            }else {
                activeCheckBox.put(info.getAntId(),1);
            }
            count++;
            tagInfo.setRssi(info.getRssi() + "");
            tagInfo.setCount(count);
            tagInfoMap.put(info.getEpc(),tagInfo);
        }else {
            TagInfo tagInfo=new TagInfo();
            tagInfo.setIndex(tagInfoMap.size()+1);
            tagInfo.setType("TL");
            tagInfo.setEpc(info.getEpc());
            tagInfo.setCount(1L);
            tagInfo.getActiveCheckBox().put(info.getAntId(),1);
            // A missing TID is stored as an empty string instead of null.
            tagInfo.setTid(info.getTid()!=null?info.getTid():"");
            tagInfo.setRssi(info.getRssi()+"");
            tagInfoMap.put(info.getEpc(),tagInfo);
        }
        VoiceUtils.start();
        return tagInfoMap;
    }

    /**
     * Read is enabled exactly when no run is active, so callers must update isReader first, as
     * timeTask and stopRead do.
     */
    public void readDisable(){
        read.setEnabled(!isReader);
    }

    /**
     * Cumulative read total at the previous one-second mark; subtracting it from the current total
     * gives the reads-per-second figure.
     */
    int oldCount=0;
    /**
     * Sets isReader and starts a Timer that fires every 10 ms from time 0; the guard keeps a
     * second start from creating a second timer. Each tick adds 10 to time and posts message 0.
     * When time reaches a multiple of 1000, the tick also sums all counts under the list lock and
     * posts message 1, with arg1 as the reads in the last second and arg2 as the running total.
     * Totals of 350 and then 900 give a speed of 550.
     */
    private void timeTask(){
        if (!isReader){
            isReader=true;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    time+=10;
                    handler.sendEmptyMessage(0);

                    if ((time%1000)==0){
                        synchronized (tagInfoList){
                            // The sum is taken over tagInfoList, the snapshot from the last
                            // message-0 refresh, so it can trail the map by a tick.
                            int count = getReadCount(tagInfoList);
                            int dif=count-oldCount;
                            oldCount=count;
                            Message message = handler.obtainMessage(1, dif, count);
                            handler.sendMessage(message);
                        }
                    }
                }
            },0,10);
        }
    }

    /**
     * Runs on a reader callback thread when an inventory reports that it is over. It clears
     * isReader and asks the Handler for a final rebuild and count, which also stops the Timer
     * and re-enables Read.
     */
    private void synOverData(){
        isReader=false;
        handler.sendEmptyMessage(2);
    }

    /**
     * Runs on the main looper. Message 0, sent every tick, updates the elapsed time and tag count
     * and rebuilds tagInfoList from the map. Message 1 shows speed and total reads from the
     * message arguments. Message 2 does a final rebuild, writes the summed count and the tag
     * count, stops the Timer and re-enables Read. Rebuilding under the same lock the callbacks hold keeps a copy from seeing a tag
     * halfway through an update.
     */
    Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    timeCount.setText(time+" (ms)");
                    tagCount.setText(tagInfoMap.size()+"");
                    synchronized (tagInfoList){
                        // The list is cleared and refilled in the map's insertion order, so rows
                        // keep their first-seen order and the adapter sees the whole data set
                        // replaced.
                        tagInfoList.clear();
                        tagInfoList.addAll(tagInfoMap.values());
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    speed.setText(msg.arg1+" (t/s)");
                    readCount.setText(msg.arg2+"");
                    break;
                case 2:
                    synchronized (tagInfoList){
                        tagInfoList.clear();
                        tagInfoList.addAll(tagInfoMap.values());
                        int readCount = getReadCount(tagInfoList);
                        // The field is reached through HybridReadActivity.this because the local
                        // int readCount declared just above shadows it.
                        HybridReadActivity.this.readCount.setText(readCount+"");
                        adapter.notifyDataSetChanged();
                        tagCount.setText(tagInfoList.size()+"");
                    }
                    if (timer != null){
                        timer.cancel();
                        timer = null;
                    }
                    readDisable();
                    break;

            }
            super.handleMessage(msg);
        }
    };


    /**
     * Sums every tag's total count, adding the longs into an int; an empty list gives 0.
     */
    private int getReadCount(List<TagInfo> list){
        int count=0;
        for (int i = 0; i < list.size(); i++) {
            long l = list.get(i).getCount();
            count+=l;
        }
        return count;
    }


    /**
     * Restores checked antennas from "hybrid_pre_ant", a string with one '0' or '1' per antenna in
     * ant1-first order, so "01100000" checks ant2 and ant3. A missing value decodes as "10000000",
     * which checks antenna 1. The boxes are looked up in checkBoxMap, so this must run after
     * initCheckBoxListener has filled it.
     */
    private void initPreviousCheckBox(){
        String preAnt = MMkvUtils.decodeString("hybrid_pre_ant", "10000000");
        Log.e("decodeString",preAnt);
        // Only the exact eight-zero string is replaced. A longer all-zero string is used as it is
        // and checks no box.
        if (preAnt.equals("00000000")){
            preAnt="10000000";
        }
        char[] antArray = preAnt.toCharArray();
        for (int i = 0; i < antArray.length; i++) {
            if (antArray[i]=='1'){
                String index="ant"+(i+1);
                CheckBox checkBox = checkBoxMap.get(index);
                checkBox.setChecked(true);
            }
        }
    }

    /**
     * Reads the boxes in checkBoxMap order into a string such as "1010…" with ant1 first, and
     * saves it for initPreviousCheckBox, so every start saves the current selection. It then
     * reverses the string and parses it in base 2, making antenna 1 bit 0: with ant1 and ant3
     * checked, the reversed string ends in "0101" and the mask is 5. A long is used because 32
     * boxes can set bit 31, which an int cannot hold as a positive value.
     */
    private long getAnt(){
        StringBuilder sb=new StringBuilder();
        Collection<CheckBox> values = checkBoxMap.values();
        for (CheckBox checkBox : values) {
            if (checkBox.isChecked()){
                sb.append(1);
            }else {
                sb.append(0);
            }
        }
        preAnt=sb.toString();
        Log.e("getAnt",preAnt);
        MMkvUtils.encode("hybrid_pre_ant",preAnt);
        Log.e("encode",preAnt);
        return Long.valueOf(sb.reverse().toString(),2);
    }


    /**
     * Opens the antenna dialog when no run is active. The dialog is created only on the first
     * call. Later calls inflate a view that initAnt ignores and show the existing dialog, whose
     * boxes keep their state. Every call also re-queries the reader's capabilities through
     * initCheckBoxListener.
     */
    @OnClick(R.id.selectAnt)
    public void selectAnt(){
        if (!isReader){
            View view = getLayoutInflater().inflate(R.layout.new_read_ant, null,false);
            initAnt(view);
            initCheckBoxListener();
            AlertDialog.Builder builder=new AlertDialog.Builder(HybridReadActivity.this);
            //将自定义layout添加到dialog对话框中
            builder.setView(view);
            builder.setPositiveButton("ok",null);

            if (null==antAlertDialog){
                antAlertDialog = builder.create();
            }
            antAlertDialog.show();
            // getButton is called after show because an AlertDialog creates its buttons only once
            // it is shown. The replacement listener just dismisses the dialog.
            antAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    antAlertDialog.dismiss();
                }
            });
        }else {
            ToastUtils.showText(getResources().getString(R.string.read_card_being));
        }
    }

    /**
     * Binds the 32 antenna boxes, the all-antennas box and the expander only while antAlertDialog
     * is still null, which is only during the first selectAnt call.
     */
    public void initAnt(View view){
        if (null==antAlertDialog){
            ant1 = (CheckBox) view.findViewById(R.id.ant1);
            ant2 = (CheckBox) view.findViewById(R.id.ant2);
            ant3 = (CheckBox) view.findViewById(R.id.ant3);
            ant4 = (CheckBox) view.findViewById(R.id.ant4);
            ant5 = (CheckBox) view.findViewById(R.id.ant5);
            ant6 = (CheckBox) view.findViewById(R.id.ant6);
            ant7 = (CheckBox) view.findViewById(R.id.ant7);
            ant8 = (CheckBox) view.findViewById(R.id.ant8);
            ant9 = (CheckBox) view.findViewById(R.id.ant9);
            ant10 = (CheckBox) view.findViewById(R.id.ant10);
            ant11 = (CheckBox) view.findViewById(R.id.ant11);
            ant12 = (CheckBox) view.findViewById(R.id.ant12);
            ant13 = (CheckBox) view.findViewById(R.id.ant13);
            ant14 = (CheckBox) view.findViewById(R.id.ant14);
            ant15 = (CheckBox) view.findViewById(R.id.ant15);
            ant16 = (CheckBox) view.findViewById(R.id.ant16);
            allAnt=(CheckBox)view.findViewById(R.id.allAnt);
            // Toggling all-antennas changes only enabled boxes, so boxes disabled because they
            // exceed the reader's antenna count stay unchecked.
            allAnt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Set<Map.Entry<String, CheckBox>> entries = checkBoxMap.entrySet();
                    for (Map.Entry<String,CheckBox> entry:entries){
                        boolean enabled = entry.getValue().isEnabled();
                        if (enabled){
                            entry.getValue().setChecked(isChecked);
                        }
                    }
                }
            });


            ant17 = (CheckBox) view.findViewById(R.id.ant17);
            ant18 = (CheckBox) view.findViewById(R.id.ant18);
            ant19 = (CheckBox) view.findViewById(R.id.ant19);
            ant20 = (CheckBox) view.findViewById(R.id.ant20);
            ant21 = (CheckBox) view.findViewById(R.id.ant21);
            ant22 = (CheckBox) view.findViewById(R.id.ant22);
            ant23 = (CheckBox) view.findViewById(R.id.ant23);
            ant24 = (CheckBox) view.findViewById(R.id.ant24);
            ant25 = (CheckBox) view.findViewById(R.id.ant25);
            ant26 = (CheckBox) view.findViewById(R.id.ant26);
            ant27 = (CheckBox) view.findViewById(R.id.ant27);
            ant28 = (CheckBox) view.findViewById(R.id.ant28);
            ant29 = (CheckBox) view.findViewById(R.id.ant29);
            ant30 = (CheckBox) view.findViewById(R.id.ant30);
            ant31 = (CheckBox) view.findViewById(R.id.ant31);
            ant32 = (CheckBox) view.findViewById(R.id.ant32);
            moreHint = (TextView)view.findViewById(R.id.moreHint);
            moreAntLayout=(LinearLayout)view.findViewById(R.id.moreAntLayout);
            // The hint switches the extra antenna row between visible and gone each time it is
            // tapped.
            moreHint.setOnClickListener(
                    v->{
                        Log.e("visible",moreAntLayout.getVisibility()+"");
                        moreAntLayout.setVisibility(
                                (moreAntLayout.getVisibility()==View.VISIBLE)?View.GONE:View.VISIBLE);
                    }
            );
        }
    }


    /**
     * On the first call, registers one shared listener on every box and fills checkBoxMap in
     * ant1..ant32 order, which fixes the bit order getAnt uses. The listener re-puts the box under
     * its lowercased label text. Putting an existing key again keeps its place in a LinkedHashMap,
     * so the order holds as long as each label lowercases to its key. Calling setChecked with the
     * state the box already has does not fire the listener again.
     */
    private void initCheckBoxListener(){
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buttonView.setChecked(isChecked);
                checkBoxMap.put(buttonView.getText().toString().toLowerCase(), (CheckBox) buttonView);
            }
        };
        if (isInitAnt){
            ant1.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant1",ant1);
            ant2.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant2",ant2);
            ant3.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant3",ant3);
            ant4.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant4",ant4);
            ant5.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant5",ant5);
            ant6.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant6",ant6);
            ant7.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant7",ant7);
            ant8.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant8",ant8);
            ant9.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant9",ant9);
            ant10.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant10",ant10);
            ant11.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant11",ant11);
            ant12.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant12",ant12);
            ant13.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant13",ant13);
            ant14.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant14",ant14);
            ant15.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant15",ant15);
            ant16.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant16",ant16);


            ant17.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant17",ant17);
            ant18.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant18",ant18);
            ant19.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant19",ant19);
            ant20.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant20",ant20);
            ant21.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant21",ant21);
            ant22.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant22",ant22);
            ant23.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant23",ant23);
            ant24.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant24",ant24);
            ant25.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant25",ant25);
            ant26.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant26",ant26);
            ant27.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant27",ant27);
            ant28.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant28",ant28);
            ant29.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant29",ant29);
            ant30.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant30",ant30);
            ant31.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant31",ant31);
            ant32.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxMap.put("ant32",ant32);
            isInitAnt=false;
        }
        // The capability query runs each time the dialog opens. On a zero return code it records
        // the antenna count, reveals the header columns, and walks checkBoxMap in order, disabling
        // and unchecking every box at that count or beyond. With 8 antennas, ant9 through ant32
        // become disabled.
        Observable.create(new ObservableOnSubscribe<MsgBaseGetCapabilities>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseGetCapabilities> emitter) throws Exception {
                MsgBaseGetCapabilities msgBaseGetCapabilities=new MsgBaseGetCapabilities();
                client.sendSynMsg(msgBaseGetCapabilities);
                emitter.onNext(msgBaseGetCapabilities);
                emitter.onComplete();
            }
        }).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetCapabilities>() {
                    public void accept(MsgBaseGetCapabilities msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            antennaCount = msg.getAntennaCount();
                            showAntTitle(msg.getAntennaCount());
                            int count=0;
                            for (Map.Entry<String,CheckBox> entry:checkBoxMap.entrySet()){
                                if (count>=msg.getAntennaCount()){
                                    CheckBox value = entry.getValue();
                                    value.setEnabled(false);
                                    if (value.isChecked()){
                                        value.setChecked(false);
                                    }
                                }
                                count++;
                            }
                        }
                    }
                });
    }

    /**
     * Exports only when no run is active and tagInfoList holds at least one row. The file itself
     * is written later, after the user picks a location.
     */
    public void fab_excel(){
        if (!isReader){
            if (tagInfoList.size()>0){
                createExcel();
            }else {
                ToastUtils.showText("No Data");
            }
        }else {
            ToastUtils.showText(getResources().getString(R.string.read_card_being));
        }
    }

    private ActivityResultLauncher<Intent> createFileLauncher;
    /**
     * The callback writes only when the picker returns RESULT_OK with both an Intent and a Uri
     * present; cancelling leaves nothing written.
     */
    private void initExport(){
        createFileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            Uri uri = data.getData();
                            if (uri != null) {
                                writeContentToUri(uri);
                            }
                        }
                    }
                });
    }

    /**
     * Writes an eight-column header and the rows ExcelUtil derives from tagInfoList to the chosen
     * Uri, using the fileName that createExcel set before the picker opened. A null stream skips
     * the write, and any exception is shown as a toast with its message and printed.
     */
    private void writeContentToUri(Uri uri) {
        try {

            OutputStream outputStream = getContentResolver().openOutputStream(uri);

            if (outputStream != null) {
                String[] head=new String[]{"Index","Type","EPC","TID","UserData","Reserved","TotalCount","ReadTime"};
                ExcelUtil.initExcel1(fileName, head, outputStream, ExcelUtil.getRecordData(tagInfoList));
            }
        } catch (Exception e) {
            SmartToast.show(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Set by createExcel just before the picker is launched, and read when the result arrives in
     * writeContentToUri.
     */
    String fileName;

    /**
     * Names the file "Tag_" plus the current local time in yyyy-MM-dd HH-mm-ss form, then ".xls",
     * with hyphens standing in for colons in the time. It opens the system create-document screen
     * with that title and the spreadsheet MIME type, and on API 26 and later also suggests the
     * public Downloads directory as the start location. The launcher registered in initExport
     * receives the chosen Uri.
     */
    public void createExcel(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String format = simpleDateFormat.format(new Date());
        fileName="Tag_" + format +".xls";
        Intent createFileIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        createFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        createFileIntent.setType("application/vnd.ms-excel");
        createFileIntent.putExtra(Intent.EXTRA_TITLE, fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createFileIntent.putExtra(
                    DocumentsContract.EXTRA_INITIAL_URI,
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString());
        }

        createFileLauncher.launch(createFileIntent);
    }


    /**
     * The stop is handed to ThreadPoolUtils, so the reader is told to stop when this screen closes
     * without the main thread sending the command itself.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        ThreadPoolUtils.run(new Runnable() {
            @Override
            public void run() {
                client.sendUnsynMsg(new MsgBaseStop());
            }
        });
    }

    private void initTitleView(){
        epcBank_title.setVisibility(adapter.isShowEpcBank() ? View.VISIBLE : View.GONE);
        frequencyPoint_title.setVisibility(adapter.isShowFrequencyPoint() ? View.VISIBLE : View.GONE);
        rssi_title.setVisibility(adapter.isShowRssi() ? View.VISIBLE : View.GONE);
    }
}
