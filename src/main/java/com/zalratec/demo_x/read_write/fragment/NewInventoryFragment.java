/*
 * Runs an RFID tag-reading screen. The user picks antennas and a tag protocol, and readCard builds
 * one inventory command from settings stored in MMKV and sends it on an RxJava io thread. Reader
 * callbacks installed by subHandler pool each tag report into tagInfoMap, keyed by tag identity,
 * and keep per-antenna hit counts. A 10 ms Timer advances the elapsed time and posts Handler
 * messages that copy the map into tagInfoList for the RecyclerView and show per-second read rates;
 * an over callback posts a final refresh and stops the timer. tagInfoList is also the lock that
 * guards both collections, and the collected rows can be exported to a spreadsheet file through a
 * document-creation picker.
 */
package com.zalratec.demo_x.read_write.fragment;

import android.app.Activity;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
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
import com.zalratec.demo_x.R;
import com.zalratec.demo_x.entity.TagInfo;
import com.zalratec.demo_x.read_write.adapter.NewRecycleViewAdapter;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NewInventoryFragment extends Fragment {

    @BindView(R.id.toolbar1)
    Toolbar toolbar;

    @BindView(R.id.recycle)
    RecyclerView rv;
    @BindView(R.id.new_read_inventoryMode)
    RadioGroup new_read_inventoryMode;
    @BindView(R.id.new_read_type)
    RadioGroup new_read_type;

    @BindView(R.id.read)
    Button read;
    @BindView(R.id.stop)
    Button stop;
    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.timeCount)
    TextView timeCount;
    @BindView(R.id.tagCount)
    TextView tagCount;
    @BindView(R.id.readCount)
    TextView readCount;
    @BindView(R.id.clean)
    Button clean;
    @BindView(R.id.index_title)
    TextView index_title;
    @BindView(R.id.type_title)
    TextView type_title;
    @BindView(R.id.epc_title)
    TextView epc_title;
    @BindView(R.id.tid_title)
    TextView tid_title;
    @BindView(R.id.userData_title)
    TextView userData_title;
    @BindView(R.id.reserved_title)
    TextView reserved_title;
    @BindView(R.id.epcBank_title)
    TextView epcBank_title;
    @BindView(R.id.rssi_title)
    TextView rssi_title;
    @BindView(R.id.frequencyPoint_title)
    TextView frequencyPoint_title;
    @BindView(R.id.chipType_title)
    TextView chipType_title;
    @BindView(R.id.temperature_title)
    TextView temperature_title;
    @BindView(R.id.challenge_title)
    TextView challenge_title;
    @BindView(R.id.tag_response_title)
    TextView tag_response_title;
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
     * Container that both createTextView overloads append header cells to and that removeTextView
     * detaches them from.
     */
    LinearLayout title_viewGroup;


    /**
     * Antenna checkboxes keyed "ant1" to "ant32" in insertion order. That order sets each
     * antenna's bit in getAnt, its position in the saved "pre_ant" string and its index in the
     * capability cutoff, so entries must be inserted starting from ant1.
     */
    private Map<String, CheckBox> checkBoxMap = new LinkedHashMap<>();
    /**
     * Reader connection shared through GlobalClient; the callbacks this fragment installs on it
     * replace whatever handlers were set before.
     */
    private GClient client = GlobalClient.getClient();
    /**
     * 卡片信息集合
     */
    private Map<String, TagInfo> tagInfoMap = new LinkedHashMap<>();
    /**
     * Snapshot of tagInfoMap values that the adapter displays, rebuilt by the handler on the main
     * thread. The list object is also the monitor that every writer of tagInfoMap or tagInfoList
     * synchronizes on.
     */
    private List<TagInfo> tagInfoList = new ArrayList<>();
    private NewRecycleViewAdapter adapter;

    /**
     * Elapsed reading time in milliseconds. The Timer thread adds 10 on each tick and the main
     * thread reads it for display; cleanData resets it to 0.
     */
    private int time = 0;
    /**
     * Running 10 ms tick timer, or null when no run is being timed. It is cancelled by stopRead,
     * by handler message 2 and by onDestroyView.
     */
    private Timer timer = null;

    /**
     * Last antenna bit string built by getAnt, with ant1 as the first character.
     */
    private String preAnt = null;

    /**
     * True while a timed read run is active. It is volatile because reader callbacks, the Timer
     * thread and the main thread all read or write it; readDisable derives the read button's state
     * from it.
     */
    private volatile boolean isReader = false;
    /**
     * Makes initCheckBoxListener attach listeners and fill checkBoxMap only on the first dialog
     * opening.
     */
    private boolean isInitAnt = true;

    /**
     * Header cells made by createTextView, keyed by their label. The same map is handed to the
     * adapter in initRecycleView.
     */
    private LinkedHashMap<String, TextView> titleViewMap = new LinkedHashMap<>();

    /**
     * Checkboxes from the antenna dialog layout, bound once by initAnt; allAnt toggles every
     * enabled box.
     */
    CheckBox ant1, ant2, ant3, ant4, ant5, ant6, ant7,
            ant8, ant9, ant10, ant11, ant12, ant13,
            ant14, ant15, ant16, ant17, ant18, ant19,
            ant20, ant21, ant22, ant23, ant24, ant25,
            ant26, ant27, ant28, ant29, ant30, ant31, ant32, allAnt;

    /**
     * Static Ant1 to Ant16 header views, keyed by their layout text. showAntTitle looks up "Ant" +
     * j, so those texts must read "Ant1", "Ant2" and so on.
     */
    private HashMap<String, TextView> titleMap = new HashMap<>();


    /**
     * Tap target in the antenna dialog that toggles moreAntLayout between shown and gone.
     */
    private TextView moreHint;

    private LinearLayout moreAntLayout;
    /**
     * Antenna dialog, built once on the first selectAnt call and shown again on later calls.
     */
    AlertDialog antAlertDialog;
    /**
     * Antenna count reported by the reader's capabilities reply; it stays 1 until that reply
     * succeeds.
     */
    private int antennaCount = 1;

    private TimerViewModel viewModel;

    /**
     * Settings store read by the inventory builders and the header methods. Keys that are never
     * written decode as false, 0 or the given default.
     */
    MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Set by inventory6c when the LED option is on. While true, 6C reports are pooled whatever
     * their result code is.
     */
    private boolean showLightTag = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_new_inventory, container, false);
        // Binding must come first, since every step below uses the bound views.
        ButterKnife.bind(this, view);

        //toolbar
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation closes the whole host activity, not only this fragment.
                getActivity().finish();
            }
        });

        // Callbacks are installed before the antenna dialog or a read can start, so no early tag
        // report is lost.
        subHandler();

        //设置recyclerView属性
        initRecycleView();

        //天线标题初始化
        initTitleAnt();

        //ant初始化
        selectAnt();

        // Must run after selectAnt, whose initCheckBoxListener fills checkBoxMap. Before that, the
        // map lookups in initPreviousCheckBox return null.
        initPreviousCheckBox();

        // Initialised here because every pooling method may call VoiceUtils.start on the first
        // report.
        VoiceUtils.init(getContext());

        // The result launcher is registered during view creation, as the Activity Result API
        // requires before the fragment starts.
        initExport();

        return view;
    }

    /**
     * Stops the tick timer and drops pending handler messages so nothing updates views that are
     * gone. It then clears all ten reader callbacks, so the shared client no longer calls into
     * this fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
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
    }

    /**
     * Builds the dynamic header row from the stored 6C options. Each option adds or removes a
     * cell, widths are given in dp, and Ant cells 1 to antennaCount are added at the end.
     */
    private void showTitleView() {
        //tid
        if (mmkv.decodeBool("new_6c_set_tid_box"))
            createTextView("TID", 300);
        else
            removeTextView("TID");

        //user
        if (mmkv.decodeBool("new_6c_set_user_box"))
            createTextView("UserData", 300);
        else
            removeTextView("UserData");

        //reserved
        boolean reserveFlag = false;
        // reserveFlag gathers both the reserved-bank option and the LED option; the Reserved cell
        // is removed only when neither wants it.
        if (mmkv.decodeBool("new_6c_set_reserved_box")) {
            createTextView("Reserved", 300);
            reserveFlag = true;
        }

        //epcBank
        if (mmkv.decodeBool("new_6c_set_epc_box"))
            createTextView("EpcBank", 300);
        else
            removeTextView("EpcBank");

        //rssi
        if (mmkv.decodeBool("new_6c_set_rssi_box"))
            createTextView("Rssi", 80);
        else
            removeTextView("Rssi");

        //frequencyPoint
        if (mmkv.decodeBool("new_6c_set_frePoint_box"))
            createTextView("FrequencyPoint", 150);
        else
            removeTextView("FrequencyPoint");

        //chipType
        if (mmkv.decodeBool("new_6c_set_chipType_box"))
            createTextView("ChipType", 150);
        else
            removeTextView("ChipType");

        //light
        if (mmkv.decodeBool("new_6c_set_led_box")) {
            // The LED option reuses the Reserved column, because inventory6c reads the LED state
            // through a reserved-bank request.
            createTextView("Reserved", 300);
            reserveFlag = true;

        }
        // Removal is deferred until both sources of the Reserved column have been checked.
        if (!reserveFlag)
            removeTextView("Reserved");

        //temperature
        boolean temFlag = false;
        // Any one of the six temperature options keeps a single Temperature cell; createTextView
        // ignores the repeated labels.
        if (mmkv.decodeBool("new_6c_set_ltu31_box")) {
            createTextView("Temperature", 150);
            temFlag = true;

        }

        if (mmkv.decodeBool("new_6c_set_magnus_s3_box")) {
            createTextView("Temperature", 150);
            temFlag = true;
        }

        if (mmkv.decodeBool("new_6c_set_nmv2d_box")) {
            createTextView("Temperature", 150);
            temFlag = true;
        }

        if (mmkv.decodeBool("new_6c_set_iLian_box")) {
            createTextView("Temperature", 150);
            temFlag = true;
        }

        if (mmkv.decodeBool("new_6c_set_ast010_box")) {
            createTextView("Temperature", 150);
            temFlag = true;
        }

        if (mmkv.decodeBool("new_6c_set_scr409_box")) {
            createTextView("Temperature", 150);
            temFlag = true;
        }

        // The Temperature cell is removed only when none of the six sensor options is set.
        if (!temFlag)
            removeTextView("Temperature");

        //EPC 2V2
        if (mmkv.decodeBool("new_6c_set_epc2v2_box")) {
            // Challenge and Tag_response always appear or disappear together with the EPC 2V2
            // option.
            createTextView("Challenge", 300);
            createTextView("Tag_response", 300);
        } else {
            removeTextView("Challenge");
            removeTextView("Tag_response");

        }

        //ant
        for (int j = 1; j <= antennaCount; j++) {
            // antennaCount comes from the capabilities reply, so with the default of 1 only "Ant1"
            // is added.
            createTextView("Ant" + j, 80);
        }
    }

    /**
     * Adds one header cell per label, and only once, because titleViewMap is checked first. A
     * width of 300 dp at 480 dpi gives 300 * 480 / 160 = 900 px.
     */
    private void createTextView(String txt, int width) {
        if (!titleViewMap.containsKey(txt)) {
            DisplayMetrics displayMetrics = new DisplayMetrics();

            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            TextView textView = new TextView(getContext());
            textView.setBackground(getResources().getDrawable(R.drawable.layer));
            textView.setGravity(Gravity.CENTER);
            // The cell is added before its width is set, because addView is what gives the view
            // layout params; before that getLayoutParams would return null.
            title_viewGroup.addView(textView);
            textView.getLayoutParams().width = width * displayMetrics.densityDpi / 160;
            textView.setText(txt);

            // Recording the label here makes later calls with the same label do nothing.
            titleViewMap.put(txt, textView);
        }

    }

    /**
     * Detaches the cell from the header row when the label is known; unknown labels are ignored.
     */
    private void removeTextView(String txt) {
        if (titleViewMap.containsKey(txt))
            title_viewGroup.removeView(titleViewMap.get(txt));
    }

    /**
     * Same as the String overload, but takes its label and its map key from the checkbox text.
     */
    private void createTextView(CheckBox checkBox, int width) {
        if (!titleViewMap.containsKey(checkBox.getText().toString())) {
            DisplayMetrics displayMetrics = new DisplayMetrics();

            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            TextView textView = new TextView(getContext());
            textView.setBackground(getResources().getDrawable(R.drawable.layer));
            textView.setGravity(Gravity.CENTER);
            title_viewGroup.addView(textView);
            textView.getLayoutParams().width = width * displayMetrics.densityDpi / 160;
            textView.setText(checkBox.getText());

            titleViewMap.put(checkBox.getText().toString(), textView);
        }

    }

    /**
     * Makes headers Ant1 to Ant<length> visible and turns the matching adapter columns on by
     * reflection. Any exception, such as a missing header or adapter method at some j, ends the
     * loop at that j and is only printed, while earlier antennas stay shown.
     */
    private void showAntTitle(int length) {
        Log.e("antennaCount", "" + length);

        try {
            String index;
            for (int j = 1; j <= length; j++) {
                index = "Ant" + j;
                Log.e("index", index);
                titleMap.get(index).setVisibility(View.VISIBLE);

                // The setter name is built from the index, so for j = 3 it looks up
                // setShowAnt3(boolean) on the adapter's runtime class.
                java.lang.reflect.Method ant = adapter.getClass().getMethod("setShowAnt" + j, boolean.class);
                ant.invoke(adapter, true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Indexes the sixteen static antenna headers by their displayed text so that showAntTitle can
     * find them by label.
     */
    private void initTitleAnt() {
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
     * 初始化recyclerView
     */
    public void initRecycleView() {
        // Vertical list that prefetches up to 15 rows during scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setInitialPrefetchItemCount(15);
        layoutManager.setItemPrefetchEnabled(true);

        // Screen density is passed to the adapter so it can size cells in pixels the same way
        // createTextView does.
        DisplayMetrics displayMetrics = new DisplayMetrics();

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        rv.setLayoutManager(layoutManager);

        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The adapter is given tagInfoList, which the handler later refills in place before
        // calling notifyDataSetChanged.
        adapter = new NewRecycleViewAdapter(tagInfoList, getContext(), displayMetrics.densityDpi);
        // The adapter gets the header map, presumably to line up row cells with the header cells.
        adapter.setTitleMap(titleViewMap);
        rv.setAdapter(adapter);
    }

    /**
     * Turns milliseconds into "mm:ss". For example, 125000 ms gives 2 minutes and 5 seconds, so
     * "02:05". Minutes wrap at 60 and hours are dropped.
     */
    private String formatTime(long milliseconds) {
        long seconds = (milliseconds / 1000) % 60;
        long minutes = ((milliseconds / (1000 * 60)) % 60);

        return String.format("%02d:%02d", minutes, seconds);
    }


    /**
     * Resets all ten client callbacks and then installs one log handler and one over handler for
     * each of five protocols. Log handlers pool the report under the tagInfoList lock and start
     * the timer if no run is active, which also covers reports that arrive before readCard's
     * success consumer. Over handlers all end in synOverData.
     */
    public void subHandler() {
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


        //6c读卡服务推送的标签信息
        client.onTagEpcLog = new HandlerTagEpcLog() {
            @Override
            public void log(String s, LogBaseEpcInfo msg) {
                // With the LED option on, the result code is not checked and every report is
                // pooled; otherwise only reports with result 0 are pooled.
                if (!showLightTag) {
                    if (msg.getResult() == 0) {
                        // The map and list are shared with the main-thread handler and the Timer
                        // thread, so pooling happens under the list's monitor.
                        synchronized (tagInfoList) {
                            pooled6cData(msg);
                            // timeTask checks isReader again while holding the fragment's lock, so
                            // this check only avoids entering it needlessly.
                            if (!isReader) {
                                timeTask();
                            }
                        }
                    }
                } else {
                    synchronized (tagInfoList) {
                        pooled6cData(msg);
                        if (!isReader) {
                            timeTask();
                        }
                    }
                }
            }
        };


        //6c停止服务推送的标签信息
        client.onTagEpcOver = new HandlerTagEpcOver() {
            @Override
            public void log(String s, LogBaseEpcOver msg) {
                // An end-of-inventory notice triggers the final refresh and re-enables reading.
                synOverData();
            }
        };

        //6b读卡服务推送的标签信息
        client.onTag6bLog = new HandlerTag6bLog() {
            @Override
            public void log(String readName, LogBase6bInfo info) {
                // 6B reports are pooled only when the result code is 0.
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

        //6b停止服务推送的标签信息
        client.onTag6bOver = new HandlerTag6bOver() {
            @Override
            public void log(String readName, LogBase6bOver info) {
                synOverData();
            }
        };

        //GB读卡服务推送的标签信息
        client.onTagGbLog = new HandlerTagGbLog() {
            @Override
            public void log(String readName, LogBaseGbInfo info) {
                // GB reports are pooled only when the result code is 0.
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

        //GB停止服务推送的标签信息
        client.onTagGbOver = new HandlerTagGbOver() {
            @Override
            public void log(String readName, LogBaseGbOver msg) {
                synOverData();
            }
        };

        //GJB读卡服务推送的标签信息
        client.onTagGJbLog = new HandlerTagGJbLog() {
            @Override
            public void log(String readName, LogBaseGJbInfo info) {
                // GJB reports are pooled only when the result code is 0.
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

        //GJB停止服务推送的标签信息
        client.onTagGJbOver = new HandlerTagGJbOver() {
            @Override
            public void log(String readName, LogBaseGJbOver msg) {
                synOverData();
            }
        };

        //TL读卡服务推送的标签信息
        client.onTagTLog = new HandlerTagTLLog() {
            @Override
            public void log(String readerName, LogBaseTLInfo msg) {
                // TL reports are pooled without any result-code check.
                synchronized (tagInfoList) {
                    pooledTLData(msg);
                    if (!isReader) {
                        timeTask();
                    }
                }
            }
        };

        //TL停止服务推送的标签信息
        client.onTagTLOver = new HandlerTagTLOver() {
            @Override
            public void log(String readerName, LogBaseTLOver msg) {
                synOverData();

            }
        };
    }


    /**
     * 获取卡类型
     */
    public int getTagType() {
        // Returns the checked protocol button's view id, or -1 when none is checked.
        return new_read_type.getCheckedRadioButtonId();
    }


    public List<TagInfo> getTagInfoList() {
        // Returns the live list that the adapter shows; callers that iterate it should hold its
        // monitor, as the rest of this class does.
        return tagInfoList;
    }

    //读卡线程初始化
    @OnClick(R.id.read)
    public void readCard() {
        // Starts a run only if none is active. It clears old data and shows the right headers on
        // the main thread, then does the reader I/O on an io thread: it stops any running
        // inventory and sends the chosen protocol's inventory. If no protocol is checked, the
        // switch emits nothing, so neither consumer runs.
        if (!isReader) {
            cleanData();
            initTitleView();
            Observable.create(new ObservableOnSubscribe<com.gg.reader.api.protocol.gx.Message>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<com.gg.reader.api.protocol.gx.Message> emitter) throws Exception {
                    // The stop is sent without waiting for a reply, so the new inventory does not
                    // wait on the old one ending.
                    client.sendUnsynMsg(new MsgBaseStop());
                    int readId = new_read_type.getCheckedRadioButtonId();
                    switch (readId) {
                        case R.id.new_read_c:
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
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<com.gg.reader.api.protocol.gx.Message>() {
                        @Override
                        public void accept(com.gg.reader.api.protocol.gx.Message message) throws Exception {
                            // An rtCode of 0 means the reader accepted the inventory command; any
                            // other code is shown to the user as text.
                            if (message.getRtCode() == 0) {
                                // timeTask sets isReader to true, so the readDisable call after it
                                // turns the read button off; the two lines must stay in this
                                // order.
                                timeTask();
                                readDisable();
                            } else {
                                ToastUtils.showText(message.getRtMsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Errors thrown while building the command also land here. For
                            // example, a stored length such as "6a" makes Integer.parseInt throw
                            // NumberFormatException, which is shown as a toast.
                            ToastUtils.showText(throwable.toString());
                        }
                    });
        } else {
            ToastUtils.showText(getResources().getString(R.string.read_card_being));
        }
    }

    /**
     * Shows or hides the static header columns for the checked protocol using the same settings
     * the inventory builders use. Columns not named for a protocol keep whatever visibility they
     * had.
     */
    private void initTitleView() {
        int readId = new_read_type.getCheckedRadioButtonId();

        if (readId == R.id.new_read_c) {

            if (mmkv.decodeBool("new_6c_set_tid_box"))
                tid_title.setVisibility(View.VISIBLE);
            else
                tid_title.setVisibility(View.GONE);

            if (mmkv.decodeBool("new_6c_set_user_box"))
                userData_title.setVisibility(View.VISIBLE);
            else
                userData_title.setVisibility(View.GONE);

            // Reserved is hidden only when both the reserved option and the LED option are off,
            // because either one fills that column.
            if (mmkv.decodeBool("new_6c_set_reserved_box"))
                reserved_title.setVisibility(View.VISIBLE);
            else if (!mmkv.decodeBool("new_6c_set_led_box"))
                reserved_title.setVisibility(View.GONE);

            if (mmkv.decodeBool("new_6c_set_epc_box"))
                epcBank_title.setVisibility(View.VISIBLE);
            else
                epcBank_title.setVisibility(View.GONE);

            if (mmkv.decodeBool("new_6c_set_rssi_box"))
                rssi_title.setVisibility(View.VISIBLE);
            else
                rssi_title.setVisibility(View.GONE);

            if (mmkv.decodeBool("new_6c_set_frePoint_box"))
                frequencyPoint_title.setVisibility(View.VISIBLE);
            else
                frequencyPoint_title.setVisibility(View.GONE);

            if (mmkv.decodeBool("new_6c_set_chipType_box"))
                chipType_title.setVisibility(View.VISIBLE);
            else
                chipType_title.setVisibility(View.GONE);

            //light
            if (mmkv.decodeBool("new_6c_set_led_box"))
                reserved_title.setVisibility(View.VISIBLE);
            else if (!mmkv.decodeBool("new_6c_set_reserved_box"))
                reserved_title.setVisibility(View.GONE);

            //temperature
            boolean temFlag = false;
            if (mmkv.decodeBool("new_6c_set_ltu31_box")) {
                temperature_title.setVisibility(View.VISIBLE);
                temFlag = true;
            }

            if (mmkv.decodeBool("new_6c_set_scr409_box")) {
                temperature_title.setVisibility(View.VISIBLE);
                temFlag = true;
            }

            if (mmkv.decodeBool("new_6c_set_magnus_s3_box", false)) {
                temperature_title.setVisibility(View.VISIBLE);
                temFlag = true;
            }

            if (mmkv.decodeBool("new_6c_set_nmv2d_box", false)) {
                temperature_title.setVisibility(View.VISIBLE);
                temFlag = true;
            }

            if (mmkv.decodeBool("new_6c_set_iLian_box", false)) {
                temperature_title.setVisibility(View.VISIBLE);
                temFlag = true;
            }

            if (mmkv.decodeBool("new_6c_set_ast010_box", false)) {
                temperature_title.setVisibility(View.VISIBLE);
                temFlag = true;
            }

            // The adapter's temperature column is turned off here only; inventory6c turns it on
            // for the sensor chosen.
            if (!temFlag) {
                temperature_title.setVisibility(View.GONE);
                adapter.setShowTemperature(false);
            }

            //EPC 2V2
            if (mmkv.decodeBool("new_6c_set_epc2v2_box", false)) {
                challenge_title.setVisibility(View.VISIBLE);
                tag_response_title.setVisibility(View.VISIBLE);
            } else {
                challenge_title.setVisibility(View.GONE);
                tag_response_title.setVisibility(View.GONE);
            }

        } else if (readId == R.id.new_read_b) {
            // 6B and TL always show the TID column; for 6B only user data is optional.
            tid_title.setVisibility(View.VISIBLE);

            if (mmkv.decodeBool("new_6b_set_user_box", false))
                userData_title.setVisibility(View.VISIBLE);
            else
                userData_title.setVisibility(View.GONE);

        } else if (readId == R.id.new_read_gb) {

            // GB shows TID and user data columns from its own keys, which are separate from the 6C
            // keys.
            if (mmkv.decodeBool("new_gb_set_tid_box", false))
                tid_title.setVisibility(View.VISIBLE);
            else
                tid_title.setVisibility(View.GONE);

            if (mmkv.decodeBool("new_gb_set_user_box", false))
                userData_title.setVisibility(View.VISIBLE);
            else
                userData_title.setVisibility(View.GONE);

        } else if (readId == R.id.new_read_gjb) {

            // GJB shows TID and user data columns from its own keys.
            if (mmkv.decodeBool("new_gjb_set_tid_box", false))
                tid_title.setVisibility(View.VISIBLE);
            else
                tid_title.setVisibility(View.GONE);

            if (mmkv.decodeBool("new_gjb_set_user_box", false))
                userData_title.setVisibility(View.VISIBLE);
            else
                userData_title.setVisibility(View.GONE);

        } else if (readId == R.id.new_read_tl) {
            tid_title.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 开启6C的inventory
     */
    private com.gg.reader.api.protocol.gx.Message inventory6c() {
        // Builds one 6C inventory command from the stored options and mirrors each option into the
        // adapter's column flags. It then sends the command synchronously and returns it so the
        // caller can read rtCode. It runs on the io thread started by readCard.
        MsgBaseInventoryEpc msgBaseInventoryEpc = new MsgBaseInventoryEpc();
        // getAnt also saves the current selection as "pre_ant", so each started inventory becomes
        // the selection restored next time.
        msgBaseInventoryEpc.setAntennaEnable(getAnt());

        // A checked single-mode button gives mode 0x00; any other choice gives 0x01.
        int mode = new_read_inventoryMode.getCheckedRadioButtonId() == R.id.new_read_single ? 0x00 : 0x01;
        msgBaseInventoryEpc.setInventoryMode(mode);

        //TID
        if (mmkv.decodeBool("new_6c_set_tid_box")) {
            // Stored numeric settings are kept as strings and parsed here. A value that will not
            // parse aborts the command before anything is sent.
            int tidMode = mmkv.decodeInt("new_6c_set_tid_mode", 0);
            String tidLen = mmkv.decodeString("new_6c_set_tid_len", "6");

            msgBaseInventoryEpc.setReadTid(new ParamEpcReadTid(tidMode, Integer.parseInt(tidLen)));
            adapter.setShowTid(true);
        } else {
            adapter.setShowTid(false);
        }

        //User
        if (mmkv.decodeBool("new_6c_set_user_box")) {
            String userStart = mmkv.decodeString("new_6c_set_user_start", "0");
            String userLen = mmkv.decodeString("new_6c_set_user_len", "2");
            msgBaseInventoryEpc.setReadUserdata(new ParamEpcReadUserdata(
                    Integer.parseInt(userStart), Integer.parseInt(userLen))
            );
            adapter.setShowUserData(true);
        } else {
            adapter.setShowUserData(false);
        }

        //Reserved
        if (mmkv.decodeBool("new_6c_set_reserved_box")) {
            String reserveStart = mmkv.decodeString("new_6c_set_reserved_start", "0");
            String reserveLen = mmkv.decodeString("new_6c_set_reserved_len", "4");
            msgBaseInventoryEpc.setReadReserved(new ParamEpcReadReserved(Integer.parseInt(reserveStart), Integer.parseInt(reserveLen)));
            adapter.setShowReserved(true);
        } else if (!mmkv.decodeBool("new_6c_set_led_box"))
            adapter.setShowReserved(false);

        //EPC
        if (mmkv.decodeBool("new_6c_set_epc_box")) {
            String epcStart = mmkv.decodeString("new_6c_set_epc_start", "0");
            String epcLen = mmkv.decodeString("new_6c_set_epc_len", "2");
            msgBaseInventoryEpc.setReadEpc(new ParamEpcReadEpc(Integer.parseInt(epcStart), Integer.parseInt(epcLen)));
            adapter.setShowEpcBank(true);
        } else {
            adapter.setShowEpcBank(false);
        }

        //TimeOut
        if (mmkv.decodeBool("new_6c_set_timeout_box")) {
            // The timeout is applied only when its box is set; the default text "5000" is used if
            // no value was saved.
            msgBaseInventoryEpc.setTimeout(Integer.parseInt(mmkv.decodeString("new_6c_set_timeout_value", "5000")));
        }

        //RSSI
        adapter.setShowRssi(mmkv.decodeBool("new_6c_set_rssi_box"));
        adapter.setShowFrequencyPoint(mmkv.decodeBool("new_6c_set_frePoint_box"));

        //PWD
        if (mmkv.decodeBool("new_6c_set_access_pwd_box")) {
            // The hex password is sent only when its box is checked.
            String accessPwd = mmkv.decodeString("new_6c_set_access_pwd_value", "00000000");
            msgBaseInventoryEpc.setHexPassword(accessPwd);
        }

        //ChipType
        adapter.setShowChipType(mmkv.decodeBool("new_6c_set_chipType_box"));

        //LightTag
        if (mmkv.decodeBool("new_6c_set_led_box")) {
            // Applied after the reserved block, so with both options on this request is the last
            // reserved setting made before sending.
            msgBaseInventoryEpc.setReadReserved(new ParamEpcReadReserved(4, 1));
            adapter.setShowReserved(true);
            // This also changes how the 6C log callback filters reports for the whole run, as
            // described at showLightTag.
            showLightTag = true;
        } else {
            showLightTag = false;
            if (!mmkv.decodeBool("new_6c_set_reserved_box"))
                adapter.setShowReserved(false);
        }

        //Temperature ltu31
        if (mmkv.decodeBool("new_6c_set_ltu31_box")) {
            // Each temperature option sets a type string on the adapter. When several are on, the
            // last one in code order wins: with LTU31 and AST010 both set, the type ends as
            // "AST010".
            msgBaseInventoryEpc.setCtesius(2);
            adapter.setShowTemperature(true);
            adapter.setTemperatureType("Ltu31");
        }

        //Temperature SCR409
        if (mmkv.decodeBool("new_6c_set_scr409_box")) {
            msgBaseInventoryEpc.setScr409TM(1);
            adapter.setShowTemperature(true);
            adapter.setTemperatureType("SCR409");
        }

        //lightOn_scr407
        if (mmkv.decodeBool("new_6c_set_scr407_box")) {
            // decodeInt without a default returns 0 when the spinner value was never saved.
            int on = mmkv.decodeInt("new_6c_set_scr407_spinner");
            msgBaseInventoryEpc.setScr407LightOn(on);
        }

        //Temperature magnus_s3
        if (mmkv.decodeBool("new_6c_set_magnus_s3_box", false)) {
            adapter.setShowTemperature(true);
            adapter.setTemperatureType("Magnus-S3");
            msgBaseInventoryEpc.setRfmicron(1);
        }

        //Temperature nmv2d
        if (mmkv.decodeBool("new_6c_set_nmv2d_box", false)) {
            adapter.setShowTemperature(true);
            adapter.setTemperatureType("NMV2D");
            // NMV2D sets user and reserved reads of its own, made after the user, reserved and LED
            // blocks, so it is the last to set both of them.
            msgBaseInventoryEpc.setReadUserdata(new ParamEpcReadUserdata(31, 1));
            msgBaseInventoryEpc.setReadReserved(new ParamEpcReadReserved(8, 1));
        }

        //Temperature iLian
        if (mmkv.decodeBool("new_6c_set_iLian_box", false)) {
            adapter.setShowTemperature(true);
            adapter.setTemperatureType("iLian");
            // iLian sets its user-data read after NMV2D, making it the last user-data setting when
            // both options are on.
            msgBaseInventoryEpc.setReadUserdata(new ParamEpcReadUserdata(127, 1));
        }

        //Temperature AST010
        if (mmkv.decodeBool("new_6c_set_ast010_box", false)) {
            adapter.setShowTemperature(true);
            adapter.setTemperatureType("AST010");
            msgBaseInventoryEpc.setAst010Flag(1);
        }

        //fastId
        if (mmkv.decodeBool("new_6c_set_fastId_box", false)) {
            // FastId is added only when its box is checked; the pair (1, 0) is passed as given.
            msgBaseInventoryEpc.setParamFastId(new ParamFastId(1, 0));
        }

        //EPC 2V2
        if (mmkv.decodeBool("new_6c_set_epc2v2_box", false)) {
            // The challenge and response columns follow the same option as the command flag.
            msgBaseInventoryEpc.setEPC_2V2_Authenticate(1);
            adapter.setShowChallenge(true);
            adapter.setShowTag_response(true);
        } else {
            adapter.setShowChallenge(false);
            adapter.setShowTag_response(false);
        }

        //Filter
        if (mmkv.decodeBool("new_6c_set_match_box", false)) {
            // An area of 0 or empty content means no filter is added. Bit length counts 4 bits per
            // hex character, so "E280" gives 16 bits, and the start bit comes from the stored
            // address.
            int    area = mmkv.decodeInt("new_6c_set_match_read_area", 0);
            String content = mmkv.decodeString("new_6c_set_match_read_content", "");

            if (area != 0 && !StringUtils.isNullOfEmpty(content)) {
                ParamEpcFilter paramEpcFilter = new ParamEpcFilter();
                paramEpcFilter.setArea(area);
                paramEpcFilter.setBitStart(Integer.parseInt(mmkv.decodeString("new_6c_set_match_read_address", "0")));
                paramEpcFilter.setBitLength(content.length() * 4);
                paramEpcFilter.setHexData(content);
                msgBaseInventoryEpc.setFilter(paramEpcFilter);
            }
        }

        // The synchronous send fills in the reply code on this same message object, which the log
        // line and readCard's consumer then read.
        client.sendSynMsg(msgBaseInventoryEpc);
        Log.e("inventory6c", client.getName() + " inventory6c=" + msgBaseInventoryEpc.getRtCode());

        return msgBaseInventoryEpc;
    }

    /**
     * 开启6B的inventory
     */
    private com.gg.reader.api.protocol.gx.Message inventory6b() {

        // Builds the 6B command. Area 0 reads only the tag ID; area 1 adds user data, using a
        // default length of "9" when none was saved.
        MsgBaseInventory6b inventory6b = new MsgBaseInventory6b();
        inventory6b.setAntennaEnable(getAnt());
        int mode = new_read_inventoryMode.getCheckedRadioButtonId() == R.id.new_read_single ? 0x00 : 0x01;
        inventory6b.setInventoryMode(mode);

        //default
        inventory6b.setArea(0);
        // TID is the 6B tag's identity and pooling key, so its column is always on.
        adapter.setShowTid(true);

        //User
        if (mmkv.decodeBool("new_6b_set_user_box", false)) {
            String userStart = mmkv.decodeString("new_6b_set_user_start", "0");
            String userLen = mmkv.decodeString("new_6b_set_user_len", "9");

            inventory6b.setReadUserdata(new Param6bReadUserdata(Integer.parseInt(userStart), Integer.parseInt(userLen)));
            inventory6b.setArea(1);

            adapter.setShowUserData(true);
        } else {
            adapter.setShowUserData(false);
        }

        //filter
        if (mmkv.decodeBool("new_6b_set_match_box", false)) {
            String matchContent = mmkv.decodeString("new_6b_set_match_read_content", "");

            if (!StringUtils.isNullOfEmpty(matchContent)) {
                // The match filter is a hex TID and is only set when non-empty.
                inventory6b.setHexMatchTid(matchContent);
            }
        }

        client.sendSynMsg(inventory6b);
        Log.e("inventory6b", client.getName() + " inventory6b=" + inventory6b.getRtCode());

        return inventory6b;
    }

    /**
     * 开启GB的inventory
     */
    private com.gg.reader.api.protocol.gx.Message inventoryGb() {

        // Builds the GB command. Its TID, user and filter options are read from "new_gb_" keys and
        // mapped to the values the GB parameters take.
        MsgBaseInventoryGb inventoryParam = new MsgBaseInventoryGb();
        inventoryParam.setAntennaEnable(getAnt());
        int mode = new_read_inventoryMode.getCheckedRadioButtonId() == R.id.new_read_single ? 0x00 : 0x01;
        inventoryParam.setInventoryMode(mode);

        //TID
        if (mmkv.decodeBool("new_gb_set_tid_box")) {
            int tidMode = mmkv.decodeInt("new_gb_set_tid_mode", 0);
            String tidLen = mmkv.decodeString("new_gb_set_tid_len", "6");

            inventoryParam.setReadTid(new ParamEpcReadTid(tidMode, Integer.parseInt(tidLen)));
            adapter.setShowTid(true);
        } else {
            adapter.setShowTid(false);
        }


        //User
        if (mmkv.decodeBool("new_gb_set_user_box")) {

            int userChild = mmkv.decodeInt("new_gb_set_user_child", 0);
            // The user bank is 48 plus the stored child index; for example, child 2 gives bank 50.
            int userBank = 48 + userChild;
            String userStart = mmkv.decodeString("new_gb_set_user_start", "0");
            String userLen = mmkv.decodeString("new_gb_set_user_len", "2");

            inventoryParam.setReadUserdata(new ParamGbReadUserdata(userBank, Integer.parseInt(userStart), Integer.parseInt(userLen)));
            adapter.setShowUserData(true);
        } else {
            adapter.setShowUserData(false);
        }

        //filter
        if (mmkv.decodeBool("new_gb_set_match_box", false)) {
            int    area = mmkv.decodeInt("new_gb_set_match_read_area", 0);
            String content = mmkv.decodeString("new_gb_set_match_read_content", "");

            if (area != 0 && !StringUtils.isNullOfEmpty(content)) {
                ParamEpcFilter paramEpcFilter = new ParamEpcFilter();
                // The stored area 1 to 4 becomes 0x00, 0x10, 0x20 or 0x30; any other non-zero area
                // leaves the filter's area at its default.
                switch (area) {
                    case 1:
                        paramEpcFilter.setArea(0x00);
                        break;
                    case 2:
                        paramEpcFilter.setArea(0x10);
                        break;
                    case 3:
                        paramEpcFilter.setArea(0x20);
                        break;
                    case 4:
                        paramEpcFilter.setArea(0x30);
                        break;
                    default:
                        break;
                }

                // Area 2 filters from bit 16 and the others from bit 0, so area 2 with "AB12"
                // matches 16 bits starting at bit 16.
                paramEpcFilter.setBitStart(area == 2 ? 16 : 0);
                paramEpcFilter.setBitLength(content.length() * 4);
                paramEpcFilter.setHexData(content);
                inventoryParam.setFilter(paramEpcFilter);
            }
        }

        client.sendSynMsg(inventoryParam);
        Log.e("inventoryGb", client.getName() + " inventoryGb=" + inventoryParam.getRtCode());
        return inventoryParam;
    }

    /**
     * 开启GJB的inventory
     */
    private com.gg.reader.api.protocol.gx.Message inventoryGjb() {

        // Builds the GJB command; its filter area is the stored value minus one.
        MsgBaseInventoryGJb inventoryParam = new MsgBaseInventoryGJb();
        inventoryParam.setAntennaEnable(getAnt());
        int mode = new_read_inventoryMode.getCheckedRadioButtonId() == R.id.new_read_single ? 0x00 : 0x01;
        inventoryParam.setInventoryMode(mode);

        //TID
        if (mmkv.decodeBool("new_gjb_set_tid_box")) {
            int tidMode = mmkv.decodeInt("new_gjb_set_tid_mode", 0);
            String tidLen = mmkv.decodeString("new_gjb_set_tid_len", "6");

            inventoryParam.setReadTid(new ParamEpcReadTid(tidMode, Integer.parseInt(tidLen)));
            adapter.setShowTid(true);
        } else {
            adapter.setShowTid(false);
        }

        //User
        if (mmkv.decodeBool("new_gjb_set_user_box")) {
            String userStart = mmkv.decodeString("new_gjb_set_user_start", "0");
            String userLen = mmkv.decodeString("new_gjb_set_user_len", "2");

            inventoryParam.setReadUserdata(new ParamEpcReadUserdata(Integer.parseInt(userStart), Integer.parseInt(userLen)));
            adapter.setShowUserData(true);
        } else {
            adapter.setShowUserData(false);
        }

        //filter
        if (mmkv.decodeBool("new_gjb_set_match_box", false)) {
            int    area = mmkv.decodeInt("new_gjb_set_match_read_area", 0);
            String content = mmkv.decodeString("new_gjb_set_match_read_content", "");

            if (area != 0 && !StringUtils.isNullOfEmpty(content)) {
                ParamEpcFilter paramEpcFilter = new ParamEpcFilter();
                // For example, stored area 3 gives area 2; as with GB, stored area 2 starts at bit
                // 16.
                paramEpcFilter.setArea(area - 1);
                paramEpcFilter.setBitStart(area == 2 ? 16 : 0);
                paramEpcFilter.setBitLength(content.length() * 4);
                paramEpcFilter.setHexData(content);
                inventoryParam.setFilter(paramEpcFilter);
            }
        }

        client.sendSynMsg(inventoryParam);
        Log.e("inventoryGjb", client.getName() + " inventoryGjb=" + inventoryParam.getRtCode());
        return inventoryParam;
    }

    /**
     * 开启TL的inventory
     */
    private com.gg.reader.api.protocol.gx.Message inventoryTl() {
        // Builds the TL command; the only option is an optional tag type of 0x71.
        MsgBaseInventoryTL inventoryTL = new MsgBaseInventoryTL();
        inventoryTL.setAntennaEnable(getAnt());
        int mode = new_read_inventoryMode.getCheckedRadioButtonId() == R.id.new_read_single ? 0x00 : 0x01;
        inventoryTL.setInventoryMode(mode);

        //default
        adapter.setShowTid(true);

        if (mmkv.decodeBool("new_tl_set_tagType_box", false)) {
            inventoryTL.setTagType(0x71);
        }

        client.sendSynMsg(inventoryTL);
        Log.e("inventoryTl", client.getName() + " inventoryTl=" + inventoryTL.getRtCode());
        return inventoryTL;
    }


    //读卡线程结束
    @OnClick(R.id.stop)
    public void stopRead() {

        // Sends a synchronous stop on the io thread. Only a reply code of 0 clears isReader,
        // cancels the timer and re-enables the read button; otherwise the reader's message is
        // shown.
        Observable.create(new ObservableOnSubscribe<MsgBaseStop>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<MsgBaseStop> emitter) throws Exception {
                MsgBaseStop msgBaseStop = new MsgBaseStop();
                client.sendSynMsg(msgBaseStop);
                emitter.onNext(msgBaseStop);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseStop>() {
                    @Override
                    public void accept(MsgBaseStop msgBaseStop) throws Exception {
                        if (msgBaseStop.getRtCode() == 0) {
                            // isReader must be false before readDisable runs, or the button would
                            // stay disabled.
                            isReader = false;
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            readDisable();
                        } else {
                            ToastUtils.showText(msgBaseStop.getRtMsg());
                        }
                    }
                });
    }


    //清除数据
    @OnClick(R.id.clean)
    public void cleanData() {
        // Resets counters, pooled data and labels for the clean button and at the start of each
        // read run. It does not stop a running timer.
        time = 0;
        // Without this reset, the first rate after a clear would be negative: an old total of 500
        // against a new total of 20 would show -480 t/s.
        oldCount = 0;
        // The map is cleared under the same monitor that the pooling callbacks and the handler
        // use.
        synchronized (tagInfoList) {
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
     * 6C数据分析
     */
    public Map<String, TagInfo> pooled6cData(LogBaseEpcInfo msg) {

        // 所有卡的统计
        if (tagInfoMap.containsKey(msg.getEpc() + msg.getTid())) {
            // 6C rows are keyed by EPC plus TID. EPC "A1" with TID "B2" becomes "A1B2", so one EPC
            // seen with two different TIDs gives two rows.
            TagInfo tagInfo = tagInfoMap.get(msg.getEpc() + msg.getTid());
            Long count = tagInfo.getCount();
            Map<Integer, Integer> oderMap = tagInfo.getActiveCheckBox();

            // Per-antenna hit counts are updated in place. For example, {1=3} plus a report from
            // antenna 2 becomes {1=3, 2=1}.
            int ant = msg.getAntId();
            if (oderMap.containsKey(ant)) {
                int antCount = oderMap.get(ant) + 1;
                oderMap.put(ant, antCount);
            } else {
                oderMap.put(ant, 1);
            }

            count = count + 1;
            // A repeat report overwrites RSSI, frequency, reserved, user data and the three
            // temperature readings with the newest values. EPC bank data, challenge, response and
            // chip type keep their first-seen values.
            tagInfo.setRssi(msg.getRssi() + "");
            tagInfo.setCount(count);
            tagInfo.setFrequencyPoint(msg.getFrequencyPoint() + "");
            tagInfo.setActiveCheckBox(oderMap);
            tagInfo.setReservedData(msg.getReserved());
            tagInfo.setUserData(msg.getUserdata());
            tagInfo.setCtesius(msg.getCtesiusLtu31());
            tagInfo.setScr409(msg.getScr409TM());
            tagInfo.setAst010(msg.getAst010TM());

            tagInfoMap.put(msg.getEpc() + msg.getTid(), tagInfo);
        } else {
            TagInfo tag = new TagInfo();
            // The index is the map size before insertion, so rows are numbered 1, 2, 3 in the
            // order first seen, matching the LinkedHashMap's iteration order.
            tag.setIndex(tagInfoMap.size() + 1);
            tag.setType("6C");
            tag.setEpc(msg.getEpc());
            tag.setCount(1L);
            tag.setTid(msg.getTid());
            tag.setUserData(msg.getUserdata());
            tag.setReservedData(msg.getReserved());
            tag.setEpcData(msg.getEpcData());

            Map<Integer, Integer> map = tag.getActiveCheckBox();
            map.put(msg.getAntId(), 1);
            tag.setRssi(msg.getRssi() + "");
            tag.setChallenge(msg.getEPC_2V2_challenge());
            tag.setTag_response(msg.getEPC_2V2_tag_response());

            // Chip type is worked out from the TID only when the first report carries a non-empty
            // TID.
            if (!StringUtils.isNullOfEmpty(tag.getTid()))
                tag.setChipType(ChipType.getType(tag.getTid()));

            tag.setFrequencyPoint(msg.getFrequencyPoint() + "");
            tag.setCtesius(msg.getCtesiusLtu31());
            tag.setScr409(msg.getScr409TM());
            tag.setAst010(msg.getAst010TM());

            tagInfoMap.put(msg.getEpc() + msg.getTid(), tag);
        }

        //蜂鸣器
        if (!mmkv.decodeBool("new_6c_set_beep_box"))
            VoiceUtils.start();


        return tagInfoMap;
    }

    /**
     * 6B数据分析
     */
    public Map<String, TagInfo> pooled6bData(LogBase6bInfo msg) {
        //统计
        if (tagInfoMap.containsKey(msg.getTid())) {
            // 6B rows are keyed by TID alone; a repeat report only updates RSSI, the total count
            // and the antenna counts.
            TagInfo tag = tagInfoMap.get(msg.getTid());
            Long count = tagInfoMap.get(msg.getTid()).getCount();
            Map<Integer, Integer> oderMap = tag.getActiveCheckBox();

            int ant = msg.getAntId();
            if (oderMap.containsKey(ant)) {
                int antCount = oderMap.get(ant) + 1;
                oderMap.put(ant, antCount);
            } else {
                oderMap.put(ant, 1);
            }

            count = count + 1;
            tag.setRssi(msg.getRssi() + "");
            tag.setCount(count);
            tag.setActiveCheckBox(oderMap);
            tagInfoMap.put(msg.getTid(), tag);
        } else {
            TagInfo tag = new TagInfo();
            // New 6B rows are numbered by order of first sighting and keep the user data from
            // their first report.
            tag.setIndex(tagInfoMap.size() + 1);
            tag.setType("6B");
            tag.setCount(1L);
            tag.setUserData(msg.getUserdata());
            tag.setTid(msg.getTid());
            Map<Integer, Integer> map = tag.getActiveCheckBox();
            map.put(msg.getAntId(), 1);
            tag.setRssi(msg.getRssi() + "");
            tagInfoMap.put(msg.getTid(), tag);
        }

        //蜂鸣器
        if (!mmkv.decodeBool("new_6c_set_beep_box"))
            VoiceUtils.start();

        return tagInfoMap;
    }


    /**
     * GB数据分析
     */
    public Map<String, TagInfo> pooledGbData(LogBaseGbInfo msg) {
        //统计
        if (tagInfoMap.containsKey(msg.getEpc())) {
            // GB rows are keyed by EPC; TID and user data are taken from the first report only.
            TagInfo tag = tagInfoMap.get(msg.getEpc());
            Long count = tagInfoMap.get(msg.getEpc()).getCount();
            Map<Integer, Integer> oderMap = tag.getActiveCheckBox();

            int ant = msg.getAntId();
            if (oderMap.containsKey(ant)) {
                int antCount = oderMap.get(ant) + 1;
                oderMap.put(ant, antCount);
            } else {
                oderMap.put(ant, 1);
            }

            count = count + 1;
            tag.setRssi(msg.getRssi() + "");
            tag.setCount(count);
            // The total count rises once per report, whichever antenna saw it.
            tagInfoMap.put(msg.getEpc(), tag);
        } else {
            TagInfo tag = new TagInfo();
            tag.setIndex(tagInfoMap.size() + 1);
            tag.setType("GB");
            tag.setEpc(msg.getEpc());
            tag.setCount(1L);

            Map<Integer, Integer> map = tag.getActiveCheckBox();
            map.put(msg.getAntId(), 1);
            tag.setTid(msg.getTid());
            tag.setRssi(msg.getRssi() + "");
            tag.setUserData(msg.getUserdata());
            tagInfoMap.put(msg.getEpc(), tag);
        }

        //蜂鸣器
        if (!mmkv.decodeBool("new_6c_set_beep_box"))
            VoiceUtils.start();


        return tagInfoMap;
    }


    /**
     * GJB数据分析
     */
    public Map<String, TagInfo> pooledGJbData(LogBaseGJbInfo msg) {
        //统计
        if (tagInfoMap.containsKey(msg.getEpc())) {
            // GJB rows are keyed by EPC and updated the same way as GB rows.
            TagInfo tag = tagInfoMap.get(msg.getEpc());
            Long count = tagInfoMap.get(msg.getEpc()).getCount();
            Map<Integer, Integer> oderMap = tag.getActiveCheckBox();

            int ant = msg.getAntId();
            if (oderMap.containsKey(ant)) {
                int antCount = oderMap.get(ant) + 1;
                oderMap.put(ant, antCount);
            } else {
                oderMap.put(ant, 1);
            }

            count = count + 1;
            tag.setRssi(msg.getRssi() + "");
            tag.setCount(count);

            tagInfoMap.put(msg.getEpc(), tag);
        } else {
            TagInfo tag = new TagInfo();
            tag.setIndex(tagInfoMap.size() + 1);
            tag.setType("GJB");
            tag.setEpc(msg.getEpc());
            tag.setCount(1L);

            Map<Integer, Integer> map = tag.getActiveCheckBox();
            map.put(msg.getAntId(), 1);
            tag.setTid(msg.getTid());
            tag.setRssi(msg.getRssi() + "");
            tag.setUserData(msg.getUserdata());
            tagInfoMap.put(msg.getEpc(), tag);
        }

        //蜂鸣器
        if (!mmkv.decodeBool("new_6c_set_beep_box"))
            VoiceUtils.start();

        return tagInfoMap;
    }


    /**
     * TL数据分析
     */
    public Map<String, TagInfo> pooledTLData(LogBaseTLInfo msg) {
        //统计
        if (tagInfoMap.containsKey(msg.getEpc())) {
            // TL rows are keyed by EPC; repeat reports update RSSI, the total count and the
            // antenna counts.
            TagInfo tag = tagInfoMap.get(msg.getEpc());
            Long count = tagInfoMap.get(msg.getEpc()).getCount();
            Map<Integer, Integer> oderMap = tag.getActiveCheckBox();

            int ant = msg.getAntId();
            if (oderMap.containsKey(ant)) {
                int antCount = oderMap.get(ant) + 1;
                oderMap.put(ant, antCount);
            } else {
                oderMap.put(ant, 1);
            }

            count = count + 1;
            tag.setRssi(msg.getRssi() + "");
            tag.setCount(count);

            tagInfoMap.put(msg.getEpc(), tag);
        } else {
            TagInfo tag = new TagInfo();
            tag.setIndex(tagInfoMap.size() + 1);
            tag.setType("TL");
            tag.setEpc(msg.getEpc());
            tag.setCount(1L);

            Map<Integer, Integer> map = tag.getActiveCheckBox();
            map.put(msg.getAntId(), 1);
            // A missing TID is stored as an empty string rather than null.
            tag.setTid(msg.getTid() != null ? msg.getTid() : "");
            tag.setRssi(msg.getRssi() + "");
            tagInfoMap.put(msg.getEpc(), tag);
        }

        //蜂鸣器
        if (!mmkv.decodeBool("new_6c_set_beep_box"))
            VoiceUtils.start();

        return tagInfoMap;
    }


    //读卡时读按钮不可用
    public void readDisable() {
        // Enables the read button exactly when no run is active, so it must be called after
        // isReader has been updated.
        read.setEnabled(!isReader);
    }

    /**
     * 前进时间
     */
    private synchronized void timeTask() {
        // Synchronized on the fragment so that concurrent log callbacks and readCard's consumer
        // check and set isReader as one step and start only one Timer.
        if (!isReader) {
            isReader = true;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Time advances by a fixed 10 per tick rather than by measured clock time, and
                    // every tick posts a refresh.
                    time += 10;
                    handler.sendEmptyMessage(0);


                    // Every 100th tick computes reads in the past second. For example, totals of
                    // 250 at 1000 ms and 430 at 2000 ms show 180 t/s. The sum comes from
                    // tagInfoList, which message 0 refreshes, so it can trail the map by one tick.
                    if (time % 1000 == 0) {
                        synchronized (tagInfoList) {
                            int currentCount = getReadCount(tagInfoList);
                            int countDiff = currentCount - oldCount;
                            oldCount = currentCount;
                            // arg1 carries the per-second difference and arg2 carries the running
                            // total.
                            handler.sendMessage(handler.obtainMessage(1, countDiff, currentCount));
                        }
                    }
                }
            }, 0, 10);
        }

    }

    int oldCount = 0;

    /**
     * Bound to the main looper, so every view update posted by the Timer and the callbacks runs on
     * the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    // Message 0 runs every tick: it shows the elapsed time and the row count, then
                    // rebuilds the list from the map for the adapter.
                    timeCount.setText(time + " (ms)");
                    tagCount.setText(tagInfoMap.size() + "");
                    synchronized (tagInfoList) {
                        // The list is cleared and refilled under its monitor, so pooling threads
                        // never see it half rebuilt.
                        tagInfoList.clear();
                        tagInfoList.addAll(tagInfoMap.values());


                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    // Message 1 shows the per-second rate and the total read count computed on the
                    // Timer thread.
                    speed.setText(msg.arg1 + " (t/s)");
                    readCount.setText(msg.arg2 + "");
                    break;
                case 2:
                    // Message 2 is the end-of-run refresh: it rebuilds the list, recounts reads
                    // directly, cancels the timer and re-enables reading.
                    synchronized (tagInfoList) {
                        tagInfoList.clear();
                        tagInfoList.addAll(tagInfoMap.values());

                        int count = getReadCount(tagInfoList);
                        readCount.setText(count + "");

                        adapter.notifyDataSetChanged();
                        tagCount.setText(tagInfoList.size() + "");
                    }
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }


                    // synOverData cleared isReader before posting this message, so the button
                    // becomes enabled here.
                    readDisable();

                    break;
            }


            super.handleMessage(msg);
        }
    };


    /**
     * The flag is cleared before posting, so the handler's readDisable sees that no run is active.
     */
    private void synOverData() {
        isReader = false;
        handler.sendEmptyMessage(2);
    }

    /**
     * Sums each row's total count; for example, rows with counts 3 and 5 give 8.
     */
    private int getReadCount(List<TagInfo> tagInfoList) {
        int count = 0;
        for (int i = 0; i < tagInfoList.size(); i++) {
            count += tagInfoList.get(i).getCount();
        }
        return count;
    }

    /**
     * 天线初始化
     */
    private void initPreviousCheckBox() {
        //初始化选中上次选过的天线
        String ant = MMkvUtils.decodeString("pre_ant", "10000000");
        // The saved string has one character per antenna, with ant1 first; "10000000" is the
        // fallback when nothing was saved.
        Log.e("decodeString", ant);

        // A saved selection with no antenna at all is replaced by antenna 1 alone, so a run never
        // starts with nothing chosen.
        if (ant.equals("00000000"))
            ant = "10000000";

        char[] cs = ant.toCharArray();
        String key;
        CheckBox checkBox;

        // Each '1' at position i checks "ant(i+1)"; for example, "10100000" checks ant1 and ant3.
        for (int i = 0; i < cs.length; i++) {
            if (cs[i] == '1') {
                key = "ant" + (i + 1);
                checkBox = checkBoxMap.get(key);
                // The key must already be in checkBoxMap; a saved string longer than the map, or a
                // map not yet filled, makes this lookup null.
                checkBox.setChecked(true);
            }
        }
    }

    /**
     * 获取天线号
     *
     * @return 选中天线的位掩码
     */
    private long getAnt() {
        // Writes one character per checkbox in map order, saves the string, then reverses it so
        // that ant1 becomes the least significant bit.
        StringBuilder binaryString = new StringBuilder();
        for (CheckBox checkBox : checkBoxMap.values()) {
            if (checkBox.isChecked())
                binaryString.append(1);
            else
                binaryString.append(0);
        }
        preAnt = binaryString.toString();
        Log.e("getAnt", preAnt);

        //ant记录存储到缓存
        MMkvUtils.encode("pre_ant", preAnt);
        Log.e("encode", preAnt);

        // For example, ant1 and ant3 checked gives "101" followed by zeros, which reversed parses
        // as binary 101 = 5. Thirty-two antennas fit in a long.
        return Long.valueOf(binaryString.reverse().toString(), 2);
    }

    /**
     * 天线设置
     */
    @OnClick(R.id.set_ant)
    public void selectAnt() {
        // Opens the antenna dialog only when no run is active. Each call inflates a new view, but
        // initAnt binds only the first one and the dialog is built only once, so later inflations
        // are not shown.
        if (!isReader) {
            View view = getLayoutInflater().inflate(R.layout.new_read_ant, null, false);
            initAnt(view);
            initCheckBoxListener();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setView(view);
            // The listener is null here and replaced after show, because AlertDialog buttons only
            // exist once the dialog has been shown.
            builder.setPositiveButton("ok", null);


            if (antAlertDialog == null)
                antAlertDialog = builder.create();
            antAlertDialog.show();


            // Setting the button's own listener takes over the default handling, so the dialog
            // closes only through the explicit dismiss below.
            antAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener(new View.OnClickListener() {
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
     * 天线初始化
     *
     * @param v 天线选择视图
     */
    public void initAnt(View v) {
        // Binds the checkboxes only while the dialog has not been built, which ties them to the
        // view the dialog was created with.
        if (antAlertDialog == null) {
            ant1 = v.findViewById(R.id.ant1);
            ant2 = v.findViewById(R.id.ant2);
            ant3 = v.findViewById(R.id.ant3);
            ant4 = v.findViewById(R.id.ant4);
            ant5 = v.findViewById(R.id.ant5);
            ant6 = v.findViewById(R.id.ant6);
            ant7 = v.findViewById(R.id.ant7);
            ant8 = v.findViewById(R.id.ant8);
            ant9 = v.findViewById(R.id.ant9);
            ant10 = v.findViewById(R.id.ant10);
            ant11 = v.findViewById(R.id.ant11);
            ant12 = v.findViewById(R.id.ant12);
            ant13 = v.findViewById(R.id.ant13);
            ant14 = v.findViewById(R.id.ant14);
            ant15 = v.findViewById(R.id.ant15);
            ant16 = v.findViewById(R.id.ant16);
            allAnt = v.findViewById(R.id.allAnt);

            // Select-all changes only enabled boxes, so antennas beyond the reader's count stay
            // unchecked.
            allAnt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
                        if (entry.getValue().isEnabled())
                            entry.getValue().setChecked(isChecked);
                    }
                }
            });

            ant17 = v.findViewById(R.id.ant17);
            ant18 = v.findViewById(R.id.ant18);
            ant19 = v.findViewById(R.id.ant19);
            ant20 = v.findViewById(R.id.ant20);
            ant21 = v.findViewById(R.id.ant21);
            ant22 = v.findViewById(R.id.ant22);
            ant23 = v.findViewById(R.id.ant23);
            ant24 = v.findViewById(R.id.ant24);
            ant25 = v.findViewById(R.id.ant25);
            ant26 = v.findViewById(R.id.ant26);
            ant27 = v.findViewById(R.id.ant27);
            ant28 = v.findViewById(R.id.ant28);
            ant29 = v.findViewById(R.id.ant29);
            ant30 = v.findViewById(R.id.ant30);
            ant31 = v.findViewById(R.id.ant31);
            ant32 = v.findViewById(R.id.ant32);

            moreHint = v.findViewById(R.id.moreHint);
            moreAntLayout = v.findViewById(R.id.moreAntLayout);

            // Tapping the hint shows or hides the extra antenna section.
            moreHint.setOnClickListener(e -> {
                Log.e("visible", moreAntLayout.getVisibility() + "");
                moreAntLayout.setVisibility(moreAntLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            });

        }
    }

    /**
     * 设置天线的监听
     */
    private void initCheckBoxListener() {
        //只需要添加响应的监听
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buttonView.setChecked(isChecked);
                //将按钮放入map中，key为按钮文字的小写，value为按钮
                checkBoxMap.put(buttonView.getText().toString().toLowerCase(), (CheckBox) buttonView);
            }
        };

        // Listeners are attached and boxes inserted only once, in order ant1 to ant32, which fixes
        // each antenna's bit position.
        if (isInitAnt) {
            ant1.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant1", ant1);
            ant2.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant2", ant2);
            ant3.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant3", ant3);
            ant4.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant4", ant4);
            ant5.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant5", ant5);
            ant6.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant6", ant6);
            ant7.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant7", ant7);
            ant8.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant8", ant8);

            ant9.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant9", ant9);
            ant10.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant10", ant10);
            ant11.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant11", ant11);
            ant12.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant12", ant12);
            ant13.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant13", ant13);
            ant14.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant14", ant14);
            ant15.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant15", ant15);
            ant16.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant16", ant16);

            ant17.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant17", ant17);
            ant18.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant18", ant18);
            ant19.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant19", ant19);
            ant20.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant20", ant20);
            ant21.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant21", ant21);
            ant22.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant22", ant22);
            ant23.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant23", ant23);
            ant24.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant24", ant24);
            ant25.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant25", ant25);
            ant26.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant26", ant26);
            ant27.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant27", ant27);
            ant28.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant28", ant28);
            ant29.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant29", ant29);
            ant30.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant30", ant30);
            ant31.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant31", ant31);
            ant32.setOnCheckedChangeListener(listener);
            checkBoxMap.put("ant32", ant32);
            isInitAnt = false;
        }

        // Queries the reader's capabilities on the io thread each time the dialog opens. A
        // successful reply updates antennaCount, shows that many antenna columns and locks out the
        // rest.
        Observable.create(new ObservableOnSubscribe<MsgBaseGetCapabilities>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<MsgBaseGetCapabilities> emitter) throws Exception {
                MsgBaseGetCapabilities msgBaseGetCapabilities = new MsgBaseGetCapabilities();
                client.sendSynMsg(msgBaseGetCapabilities);
                emitter.onNext(msgBaseGetCapabilities);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetCapabilities>() {
                    @Override
                    public void accept(MsgBaseGetCapabilities msgBaseGetCapabilities) throws Exception {
                        if (msgBaseGetCapabilities.getRtCode() == 0) {
                            antennaCount = msgBaseGetCapabilities.getAntennaCount();
                            showAntTitle(msgBaseGetCapabilities.getAntennaCount());


                            int after = 0;

                            //超出读写器天线数量的天线不可选
                            for (Iterator<Map.Entry<String, CheckBox>> it = checkBoxMap.entrySet().iterator(); it.hasNext(); after++) {
                                Map.Entry<String, CheckBox> item = it.next();
                                if (after >= msgBaseGetCapabilities.getAntennaCount()) {
                                    CheckBox checkBox = item.getValue();
                                    checkBox.setEnabled(false);
                                    if (checkBox.isChecked()) {
                                        checkBox.setChecked(false);
                                    }
                                }
                            }
                        }
                    }
                });
    }


    /******
     * 导出excel
     */
    @OnClick(R.id.fab_excel)
    public void fab_excel() {
        // Export is refused while reading and when the displayed list is empty.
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


    /**
     * Launcher for the system create-document screen; its result callback writes the file.
     */
    private ActivityResultLauncher<Intent> createFileLauncher;
    /**
     * Set by createExcel just before launching and read when the chosen file is written.
     */
    String fileName;

    private void initExport() {
        // The callback writes only when the picker returns OK with data and a non-null Uri; a
        // cancelled pick does nothing.
        createFileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        // 获取用户选择的文件URI
                        Uri uri = result.getData().getData();
                        if (uri != null) {
                            // 写入内容到该URI
                            writeContentToUri(uri);
                        }
                    }
                }
        );
    }

    /**
     * Opens an output stream for the Uri the user picked and has ExcelUtil write a header row plus
     * rows built from tagInfoList. Any failure, including a null context or a write error, is
     * shown as a toast.
     */
    private void writeContentToUri(Uri uri) {
        try {
            OutputStream outputStream = getContext().getContentResolver().openOutputStream(uri);
            if (outputStream != null) {
                //定义表头
                String[] titles = {"Index", "Type", "EPC", "TID", "UserData", "Reserved", "TotalCount", "ReadTime"};
                //生成excel
                ExcelUtil.initExcel1(fileName, titles, outputStream, ExcelUtil.getRecordData(tagInfoList));

            }
        } catch (Exception e) {
            SmartToast.show(e.getMessage());
            e.printStackTrace();
        }
    }

    public void createExcel() {
        // Builds the name from a timestamp that uses hyphens between the time fields, so the name
        // contains no colons.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        fileName = "Tag_" + dateFormat.format(new Date()) + ".xls";

        // Asks the system picker to create an openable spreadsheet document, suggesting fileName
        // as its title.
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/vnd.ms-excel");
        intent.putExtra(Intent.EXTRA_TITLE, fileName);

        // The initial-location extra is only supplied on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API level 26 (Android 8.0) 及以上版本
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI,
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString());
        }


        // The result arrives in the callback registered by initExport, which then calls
        // writeContentToUri.
        createFileLauncher.launch(intent);
    }
}
