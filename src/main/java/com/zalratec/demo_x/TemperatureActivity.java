/*
 * Runs a continuous RFID EPC inventory through a GClient reader and lists each tag with a
 * temperature value for one selected sensor-chip type. The inventory button decides from its own
 * label whether to start or stop. Start first sends a stop, then an inventory message whose extra
 * read parameters follow the checked radio button and an optional filter. These sends run on an IO
 * thread, and on success a 10 ms timer starts and the label flips. Reader callbacks merge each tag
 * into tagMap under its lock, keyed by EPC plus TID, and post message 0 to a main-looper handler
 * that copies the map into the adapter's list. The timer posts elapsed time and a per-second read
 * rate, and TagAdapter converts each tag's stored raw values into temperature text using the type
 * string chosen at start.
 */
package com.zalratec.demo_x;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coder.zzq.smartshow.dialog.ChooseListDialog;
import com.coder.zzq.smartshow.dialog.ChooseResult;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.dal.HandlerDebugLog;
import com.gg.reader.api.dal.HandlerTagEpcLog;
import com.gg.reader.api.dal.HandlerTagEpcOver;
import com.gg.reader.api.protocol.gx.LogBaseEpcInfo;
import com.gg.reader.api.protocol.gx.LogBaseEpcOver;
import com.gg.reader.api.protocol.gx.LogBaseFMInfo;
import com.gg.reader.api.protocol.gx.MsgBaseGetBaseband;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryEpc;
import com.gg.reader.api.protocol.gx.MsgBaseSetBaseband;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.protocol.gx.ParamEpcFilter;
import com.gg.reader.api.protocol.gx.ParamEpcReadReserved;
import com.gg.reader.api.protocol.gx.ParamEpcReadUserdata;
import com.gg.reader.api.protocol.gx.ParamFMTemperature;
import com.gg.reader.api.utils.StringUtils;
import com.gg.reader.api.utils.ThreadPoolUtils;
import com.zalratec.demo_x.entity.TagInfo;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.ToastUtils;
import com.zalratec.demo_x.util.VoiceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class TemperatureActivity extends BaseActivity {

    /**
     * Client returned by GlobalClient; onTagCallback assigns its tag and debug handlers,
     * inventoryEvent sends start and stop through it, and onDestroy sends a final stop.
     */
    GClient client = GlobalClient.getClient();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.read_listView)
    RecyclerView read_listView;

    @BindView(R.id.tagTotal)
    TextView tagTotal;

    @BindView(R.id.tagSpeed)
    TextView tagSpeed;

    @BindView(R.id.tagReadTime)
    TextView tagReadTime;

    @BindView(R.id.inventory_btn)
    Button inventory_btn;

    @BindView(R.id.inventory_clean)
    Button inventory_clean;

    @BindView(R.id.set_fm13d_box)
    RadioButton set_fm13d_box;

    @BindView(R.id.set_nmv2d_box)
    RadioButton set_nmv2d_box;

    @BindView(R.id.set_ltu31_box)
    RadioButton set_ltu31_box;

    @BindView(R.id.set_iLian_box)
    RadioButton set_iLian_box;

    @BindView(R.id.set_magnus_s3_box)
    RadioButton set_magnus_s3_box;

    @BindView(R.id.set_scr409_box)
    RadioButton set_scr409_box;

    TagAdapter tagAdapter;

    /**
     * tagList is the same list instance the adapter renders, so it is changed only on the main
     * thread and shown after notifyDataSetChanged; tagMap is the master copy that reader callbacks
     * write and the timer sums, always under its own lock. Its insertion order keeps rows in the
     * order tags were first seen.
     */
    List<TagInfo> tagList = new ArrayList<>();
    final LinkedHashMap<String, TagInfo> tagMap = new LinkedHashMap<>();
    @BindView(R.id.match_read_content)
    EditText match_read_content;

    @BindView(R.id.match_read_area)
    Spinner match_read_area;
    @BindView(R.id.row1)
    RadioGroup row1;

    @BindView(R.id.row2)
    RadioGroup row2;

    @BindView(R.id.row3)
    RadioGroup row3;

    @BindView(R.id.set_nmv2d2_2_box)
    RadioButton set_nmv2d2_2_box;

    @BindView(R.id.set_ast010_box)
    RadioButton set_ast010_box;

    private List<CheckBox> boxList = new ArrayList<>();
    /**
     * Set while clearOtherGroups runs, so the clearCheck calls it makes do not re-enter the
     * listener's logic.
     */
    private boolean isProgrammaticCheck = false;
    private int selectedId = -1;

    Timer timer;

    /**
     * Main-thread receiver for updates posted from other threads: 0 rebuilds the list and tag
     * total, 2 shows elapsed time, and 3 shows the read rate passed in arg1. The 1 sent when
     * inventory ends has no case and only reaches super.
     */
    Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 0:

                    // Runs once per posted message 0, so it plays for every accepted tag report,
                    // including repeat reads of a known tag.
                    VoiceUtils.start();

                    // The list is rebuilt from a snapshot taken under the map lock, so a callback
                    // cannot change the map while it is being iterated.
                    tagList.clear();
                    //刷新标签列表
                    synchronized (tagMap){
                        tagList.addAll(tagMap.values());
                    }
                    tagAdapter.notifyDataSetChanged();

                    // Shows distinct tags (EPC+TID keys), not total reads; the read sum is used
                    // only by the rate timer.
                    tagTotal.setText(""+tagMap.size());

                    break;

                case 2:
                    // time is advanced by the timer thread and only displayed here.
                    tagReadTime.setText(time+"ms");
                    break;

                case 3:
                    tagSpeed.setText(msg.arg1 + "t/s");
                    break;
            }

            super.handleMessage(msg);
        }
    };

    long time = 0;
    int speed = 0;

    View clickView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperature);

        // Views must be bound before registerEvent and initAdapter touch them; reader callbacks
        // are installed last, once the adapter exists for processTag's refreshes.
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        VoiceUtils.init(this);

        registerEvent();

        initAdapter();

        onTagCallback();
    }

    private void registerEvent(){
        inventory_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inventoryEvent();
            }
        });

        inventory_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanEvent();
            }
        });
        setRadioGroupListeners();
    }
    /**
     * Makes the three RadioGroups act as one exclusive choice. When the user checks a button in
     * one row, every other row is cleared. For example, tapping in row2 while row1 holds a choice
     * fires the listener for row2. The flag is raised, row1.clearCheck fires the listener again
     * with -1, which returns at once, and the flag is then lowered.
     */
    private void setRadioGroupListeners() {
        RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (isProgrammaticCheck) {
                    return; // 如果是程序触发的改变，则直接返回
                }

                // A checkedId of -1 means a group was just cleared, so there is nothing to spread
                // to the other rows.
                if (checkedId != -1) { // 确认有一个按钮被选中
                    selectedId = checkedId; // 更新当前选中的ID

                    isProgrammaticCheck = true; // 设置标志为 true，表示程序触发的改变
                    clearOtherGroups(group.getId());
                    isProgrammaticCheck = false; // 完成后重置标志
                }
            }
        };

        row1.setOnCheckedChangeListener(listener);
        row2.setOnCheckedChangeListener(listener);
        row3.setOnCheckedChangeListener(listener);
    }

    /**
     * Clears every row whose id differs from the given group's id; an unknown id clears all three.
     */
    private void clearOtherGroups(int selectedGroupId) {
        if (selectedGroupId != R.id.row1) {
            row1.clearCheck();
        }
        if (selectedGroupId != R.id.row2) {
            row2.clearCheck();
        }
        if (selectedGroupId != R.id.row3) {
            row3.clearCheck();
        }
    }

    private void  initAdapter(){
        // The adapter keeps this exact tagList, so the handler and cleanEvent update the view by
        // mutating that list and notifying.
        tagAdapter = new TagAdapter(tagList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        read_listView.addItemDecoration(new DividerItemDecoration(this,LinearLayoutManager.VERTICAL));
        read_listView.setLayoutManager(linearLayoutManager);
        read_listView.setAdapter(tagAdapter);


        // clickView remembers the last highlighted row view so it can be reset to white when
        // another row is picked. Lasting selection is kept by TagInfo reference in the adapter,
        // which repaints rows on notify and so survives view recycling.
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(clickView==null){
                clickView = view;
            }
            else if(view!=clickView){
                clickView.setBackgroundColor(Color.WHITE);
                clickView = view;
            }

            view.setBackgroundColor(Color.rgb(135, 206, 235));
            // Selection is stored as the TagInfo object, so it follows the same map entry while
            // its count and readings keep updating.
            tagAdapter.setSelectedTag(tagList.get(position));
            tagAdapter.notifyDataSetChanged();
        });

        //设置item长按事件
        //长按复制标签号
        tagAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            //获取点击条目
            TagInfo item = tagList.get(position);

            Log.e("tagInfo",item.getEpc());

            ChooseListDialog dialog = new ChooseListDialog();
            dialog.choiceMode(0);
            ArrayList<String> data = new ArrayList<>();
            // An empty EPC leaves the dialog list empty, and then no default choice is set.
            if(!item.getEpc().isEmpty())
            {
                data.add(item.getEpc());
            }
            dialog.items(data);
            if (!data.isEmpty()) {
                dialog.defaultChoosePos(0);
            }
            dialog.cancelBtn("Cancel");
            // Copies the first chosen item (the EPC) to the clipboard as plain text and echoes it
            // in a toast.
            dialog.confirmBtn("Copy", (dlg, which, obj) -> {
                ChooseResult chooseResult = (ChooseResult) obj;
                //获取系统剪贴板
                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                ClipData clipData = ClipData.newPlainText("Label", chooseResult.getChooseItems()[0].toString());
                //把数据集设置（复制）到剪贴板
                cmb.setPrimaryClip(clipData);
                //弹出提示信息
               ToastUtils.showText(chooseResult.getChooseItems()[0].toString());
                dlg.dismiss();

            });
            dialog.showInActivity(TemperatureActivity.this);

            return false;
        });
    }

    //Tag标签回调
    public void onTagCallback(){
        //标签数据
        client.onTagEpcLog = new HandlerTagEpcLog() {
            @Override
            public void log(String readName, LogBaseEpcInfo info) {
                // Only reports with result 0 are kept; any other result is dropped without
                // logging.
                if(info.getResult()==0){
                    // The lock matches the handler's copy and the timer's sum, which read the same
                    // map from the main and timer threads.
                    synchronized (tagMap){
                        //根据EPC+TID作为唯一标签
                        processTag(info);
                    }
                }
            }
        };

        //识别结束
        client.onTagEpcOver = new HandlerTagEpcOver() {
            @Override
            public void log(String readName, LogBaseEpcOver info) {
                Log.e("LogBaseEpcOver",info.getRtMsg());
                // Posts what 1, which the handler has no branch for.
                handler.sendEmptyMessage(1);
            }
        };

        //调试日志
        client.debugLog = new HandlerDebugLog() {
            @Override
            public void sendDebugLog(String msg) {
                Log.e("log",msg);
            }

            @Override
            public void receiveDebugLog(String msg) {
                Log.e("log",msg);
            }

            @Override
            public void crcErrorLog(String msg) {
            }
        };
    }

    /**
     * 标签数据
     * @param info
     */
    private void processTag(LogBaseEpcInfo info){
        // EPC and TID are joined into one key, so one EPC read with two different TIDs gives two
        // rows.
        String key = info.getEpc()+info.getTid();
        TagInfo tagInfo;
        if(tagMap.containsKey(key)){
            tagInfo = tagMap.get(key);
            // For a known tag the count grows by one and every sensor field is overwritten with
            // this read, so the row shows the newest temperature; index and type keep their first
            // values.
            tagInfo.setCount(tagInfo.getCount()+1);
            tagInfo.setCtesius(info.getCtesiusLtu31());
            tagInfo.setUserData(info.getUserdata());
            tagInfo.setReservedData(info.getReserved());
            tagInfo.setScr409(info.getScr409TM());
            tagInfo.setAst010(info.getAst010TM());
            tagInfo.setFmInfo(info.getFmInfo());
            tagInfo.setNmv2d2018(info.getNvm2d2018());
        }else{
            tagInfo = new TagInfo();
            // Index is taken before put, so the first tag gets 1 and the next new tag 2; after
            // cleanEvent empties the map, numbering restarts at 1.
            tagInfo.setIndex(tagMap.size()+1);
            tagInfo.setType("6C");
            tagInfo.setEpc(info.getEpc());
            tagInfo.setTid(info.getTid());
            tagInfo.setUserData(info.getUserdata());
            tagInfo.setReservedData(info.getReserved());
            tagInfo.setCount(1);
            tagInfo.setCtesius(info.getCtesiusLtu31());
            tagInfo.setScr409(info.getScr409TM());
            tagInfo.setAst010(info.getAst010TM());
            tagInfo.setFmInfo(info.getFmInfo());
            tagInfo.setNmv2d2018(info.getNvm2d2018());
            tagMap.put(key,tagInfo);
        }

        // Only queues a refresh; the caller still holds the map lock, and the list copy happens
        // later on the main thread.
        handler.sendEmptyMessage(0);
    }


    /**
     * 定时器
     */
    private void readTimer(){
        // Cancelling any earlier timer keeps just one ticker adding to time.
        if(timer!=null){
            timer.cancel();
            timer = null;
        }

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Elapsed time is counted from ticks, 10 per run, not read from a clock, so late
                // runs make it lag real time.
                time+=10;
                handler.sendEmptyMessage(2);

                //每秒更新一次速度
                if(time%1000 == 0){
                    // Every 100th tick the rate is taken as total reads now minus the total saved
                    // at the last second. For example, totals of 350 after one second and 820
                    // after two give arg1 470, shown as 470t/s. The lock keeps getTotalCount's
                    // iteration from racing the reader callback.
                    synchronized (tagMap){

                        //各速度统计更新
                        int total = getTotalCount();

                        int curr = total - speed;

                        speed = total;

                        Message message = handler.obtainMessage(3,curr,0);
                        handler.sendMessage(message);
                    }
                }
            }
        },0,10);
    }

    /**
     * Sums per-tag read counts over the whole map, giving 0 when empty; callers must hold the
     * tagMap lock while it iterates.
     */
    private int getTotalCount(){
        int total = 0;
        for(TagInfo item:tagMap.values()){
            total+=item.getCount();
        }

        return total;
    }

    /**
     * inventory标签
     */
    public void inventoryEvent(){

        // The button label is the only running-state flag: the read label means idle, so start;
        // any other label means stop.
        if(inventory_btn.getText().equals(getString(R.string.read_btn))){
            // Clears rows, counters and selection on the main thread before the asynchronous start
            // begins.
            cleanEvent();
            //start

            //先发送stop信息
            Observable.create(new ObservableOnSubscribe<MsgBaseInventoryEpc>() {
                @Override
                public void subscribe(ObservableEmitter<MsgBaseInventoryEpc> emitter) throws Exception {
                    MsgBaseStop msg = new MsgBaseStop();
                    client.sendSynMsg(msg);
                    // Inventory is built only after the stop succeeds. If the stop fails, the
                    // emitter neither emits nor completes, so the subscriber never runs and the
                    // label stays unchanged.
                    if(0x00 == msg.getRtCode()){
                        //返回成功后，做inventory操作
                        MsgBaseInventoryEpc msg2 = new MsgBaseInventoryEpc();
                        //设置天线，设置天线根据实际的盘点方式而定，此处盘点端口1
                        msg2.setAntennaEnable((long) 0x01);
                        //设置盘点模式
                        msg2.setInventoryMode(1);
                        //设置二次协议返回的EPC信息
                        if (set_ltu31_box.isChecked()){
                            tagAdapter.setTemperatureType("Ltu31");
                            msg2.setCtesius(2);
                            //查询基带参数
                            MsgBaseGetBaseband msgBaseGetBaseband = new MsgBaseGetBaseband();
                            client.sendSynMsg(msgBaseGetBaseband);
                            // The Ltu31 setup reads the baseband settings and, when that read
                            // succeeds and session is not 0, writes session 0; the result of that
                            // write is not checked.
                            if (0x00 == msgBaseGetBaseband.getRtCode()) {
                                //如果session不为0设置为0
                            if(msgBaseGetBaseband.getSession()!=0){
                                MsgBaseSetBaseband msgBaseSetBaseband = new MsgBaseSetBaseband();
                                msgBaseSetBaseband.setSession(0);
                                client.sendSynMsg(msgBaseSetBaseband);
                            }
                            }
                        }
                        if (set_scr409_box.isChecked()){
                        tagAdapter.setTemperatureType("SCR409");
                        msg2.setScr409TM(1);
                    }
                        if (set_magnus_s3_box.isChecked()){
                        tagAdapter.setTemperatureType("Magnus-S3");
                        msg2.setRfmicron(1);
                    }
                        if (set_nmv2d_box.isChecked()) {
                        tagAdapter.setTemperatureType("NMV2D");
                        ParamEpcReadUserdata userData = new ParamEpcReadUserdata(0x1f,0x01);//readData为读取用户区偏移0x1f个字，一个字长度的数据
                        msg2.setReadUserdata(userData);
                        ParamEpcReadReserved reserved = new ParamEpcReadReserved(8,1);//readData为读取保留区偏移8个字，一个字长度的数据
                        msg2.setReadReserved(reserved);
                    }
                        if (set_nmv2d2_2_box.isChecked()) {
                        tagAdapter.setTemperatureType("NMV2D v2_2");
                        msg2.setNvm2DFlag(1);
                    }
                        if (set_iLian_box.isChecked()){
                        tagAdapter.setTemperatureType("iLian");
                        ParamEpcReadUserdata userData = new ParamEpcReadUserdata(0x7f,0x01);//readData为读取用户区偏移0x7f个字，一个字长度的数据
                        msg2.setReadUserdata(userData);
                    }
                        if (set_ast010_box.isChecked()){
                        tagAdapter.setTemperatureType("AST010");
                        msg2.setAst010Flag(1);
                    }
                        if (set_fm13d_box.isChecked()){
                        tagAdapter.setTemperatureType("FM13DT160");
                        ParamFMTemperature paramFMTemperature = new ParamFMTemperature();
                        ParamFMTemperature.GetTemperature getTemperature = new ParamFMTemperature.GetTemperature(0x06,0x00);
                        paramFMTemperature.setGetTemperature(getTemperature);
                        msg2.setParamFMTemperature(paramFMTemperature);
                    }
                        // A filter is added only when a spinner item other than the first is
                        // chosen and the content is non-empty; the spinner position is passed
                        // straight through as the match area.
                        int matchIndex = match_read_area.getSelectedItemPosition();
                        String matchContent = match_read_content.getText().toString();
                        if ( matchIndex!= 0 &&!StringUtils.isNullOfEmpty(matchContent)) {
                            //过滤匹配
                            ParamEpcFilter paramEpcFilter = new ParamEpcFilter();
                            //匹配区域
                            paramEpcFilter.setArea(matchIndex);

                            // Area 1 starts matching at bit 32, every other area at bit 0.
                            if (matchIndex == 1) {
                                paramEpcFilter.setBitStart(32);
                            } else {
                                paramEpcFilter.setBitStart(0);
                            }
                            // Each hex character is 4 bits, so "E280" matches 16 bits.
                            paramEpcFilter.setBitLength(matchContent.length() * 4);
                            //需要匹配成功的十六进制字符串
                            paramEpcFilter.setHexData(matchContent);
                            msg2.setFilter(paramEpcFilter);
                        }
                        client.sendSynMsg(msg2);

                        // The message is emitted with the reader's return code filled in by
                        // sendSynMsg; the code is checked on the main thread.
                        emitter.onNext(msg2);

                        emitter.onComplete();
                    }
                }
            })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<MsgBaseInventoryEpc>() {
                        @Override
                        public void accept(MsgBaseInventoryEpc result) throws Exception {

                            // The timer starts and the label flips to stop only when the inventory
                            // command returns 0; otherwise the reader's message is toasted and the
                            // screen stays idle.
                            if(0x00 == result.getRtCode()){

                                //开始
                                readTimer();

                                inventory_btn.setText(getString(R.string.stop_btn));
                            }else{
                                ToastUtils.showText(result.getRtMsg());
                            }
                        }
                    });

        }else{
            //stop

            Observable.create(new ObservableOnSubscribe<MsgBaseStop>() {
                @Override
                public void subscribe(ObservableEmitter<MsgBaseStop> emitter) throws Exception {
                    // The stop is sent without a precondition and its result is always emitted for
                    // the main-thread check.
                    MsgBaseStop msg = new MsgBaseStop();
                    client.sendSynMsg(msg);
                    emitter.onNext(msg);

                    emitter.onComplete();
                }
            })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseStop>() {
                    @Override
                    public void accept(MsgBaseStop result) throws Exception {

                        // Only a successful stop cancels the timer and restores the read label; on
                        // failure the label still says stop, so the next press tries to stop
                        // again.
                        if(0x00 == result.getRtCode()){
                            //停止定时器
                            if(timer!=null){
                                timer.cancel();
                                timer = null;
                            }

                            inventory_btn.setText(getString(R.string.read_btn));
                        }else{
                            ToastUtils.showText(result.getRtMsg());
                        }
                    }
                });
        }
    }

    /**
     * 清空
     */
    public void cleanEvent(){
        // The map is cleared under the lock, since a reader callback may still be adding while
        // inventory runs.
        synchronized (tagMap){
            tagMap.clear();
        }
        // tagList is cleared separately because the adapter renders it, not the map; otherwise the
        // notify would redraw stale rows.
        tagList.clear();
        //总数置0
        tagTotal.setText("0");
        //速度置0
        tagSpeed.setText("0t/s");
        //时间置0
        tagReadTime.setText("0ms");
        // Zeroing time and speed makes the next run's first rate measure from zero reads.
        time = 0;
        speed = 0;

        // Clearing the selection and the highlighted view keeps a later row that reuses that view
        // from staying blue.
        tagAdapter.setSelectedTag(null);
        tagAdapter.notifyDataSetChanged();

        if(clickView != null) {
            clickView.setBackgroundColor(Color.WHITE);
            clickView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The timer is cancelled first so it stops posting to the handler once the screen is gone.
        if(timer!=null){
            timer.cancel();
            timer = null;
        }

        // The final stop is sent as an unsynchronized message on a pool thread, off the main
        // thread, and its result is not checked.
        ThreadPoolUtils.run(new Runnable() {
            @Override
            public void run() {
                client.sendUnsynMsg(new MsgBaseStop());
            }
        });
    }


    /**
     * Renders each TagInfo as index, EPC plus temperature, and count. One temperatureType string
     * applies to every row, so changing it re-reads all existing rows on the next redraw.
     */
    static class TagAdapter extends BaseQuickAdapter<TagInfo, BaseViewHolder> {

        private String temperatureType = "Ltu31";
        /**
         * Formatter for the hundredths-scaled types: at most two decimals, truncated toward zero,
         * so 25.678 prints as 25.67 and -3.456 as -3.45. It follows the default locale's
         * separators.
         */
        private final NumberFormat nf = NumberFormat.getNumberInstance();
        private TagInfo selectedTag;

        public void setSelectedTag(TagInfo selectedTag) {
            this.selectedTag = selectedTag;
        }

        public TagAdapter(List<TagInfo> data) {
            super(R.layout.temperature_tag_view, data);
            nf.setMaximumFractionDigits(2);
            nf.setRoundingMode(RoundingMode.DOWN);
        }

        public String getTemperatureType() {
            return temperatureType;
        }

        public void setTemperatureType(String temperatureType) {
            this.temperatureType = temperatureType;
        }

        @Override
        protected void convert(BaseViewHolder helper, TagInfo tagInfo) {
            helper.setText(R.id.tag_index, tagInfo.getIndex() + "");
            // Compares by reference with the tag chosen in the click listener, so only that exact
            // map entry is painted blue.
            helper.itemView.setBackgroundColor(tagInfo == selectedTag ? Color.rgb(135, 206, 235) : Color.WHITE);

            String temperature = "";

            // Ltu31 and Magnus-S3 both read the ctesius field, and SCR409, NMV2D v2_2 and AST010
            // read their own fields, all scaled by 0.01. The other types decode raw bank data, and
            // an unknown type leaves the temperature blank.
            switch (temperatureType) {
                case "Ltu31":
                    temperature = nf.format(tagInfo.getCtesius() * 0.01) + "°";
                    break;
                case "SCR409":
                    temperature = nf.format(tagInfo.getScr409() * 0.01) + "°";
                    break;
                case "Magnus-S3":
                    temperature = nf.format(tagInfo.getCtesius() * 0.01) + "°";
                    break;
                case "NMV2D":
                    temperature = computedNmv2d(tagInfo.getUserData(), tagInfo.getReservedData());
                    break;
                case "NMV2D v2_2":
                    temperature = nf.format(tagInfo.getNmv2d2018() * 0.01) + "°";
                    break;
                case "iLian":
                    temperature = computedILian(tagInfo.getUserData());
                    break;
                case "AST010":
                    temperature = nf.format(tagInfo.getAst010() * 0.01) + "°";
                    break;
                case "FM13DT160":
                    temperature = computedFM13DT160_d(tagInfo.getFmInfo());

                    break;
                default:

                    break;
            }
            helper.setText(R.id.tag_epc,tagInfo.getEpc() + "  " + temperature);
            helper.setText(R.id.tag_count,tagInfo.getCount() + "");
        }
        /**
         * For example, user data "0010" has no 1 in its first two characters, so it counts as
         * +0x10 = 16. Reserved data "01F4" gives 0x1F4 = 500 from characters 1–3, minus 500 = 0.
         * The result is 16 / 5.4817 + 24.9 ≈ 27.82, shown as "27.82℃". Either sign character being
         * 1, as in "01" or "10", makes the user value negative.
         */
        public String computedNmv2d(String readData2,String readData8){
            /*
             * 用户区前两个字符判定正负，后两个字符为数值；
             * 保留区取第2到第4个字符的数值减去500；
             * 温度为 （两数之和）/5.4817 + 24.9
             */
            if(StringUtils.isNullOfEmpty(readData2) ||StringUtils.isNullOfEmpty(readData8) ){
                return "#";
            }

            String temperatureSign = readData2.substring(0, 2);
            String temperature_str = readData2.substring(2, 4);
            int temperatureTempVal;
            if (temperatureSign.contains("1")) {
                temperatureTempVal = - Integer.parseInt(temperature_str, 16);
            } else {
                temperatureTempVal = Integer.parseInt(temperature_str, 16);
            }

            String temperature2_str = readData8.substring(1, 4);
            int temperature2 = Integer.parseInt(temperature2_str, 16);
            temperature2 = temperature2-500;

            double temperature = ((temperatureTempVal+temperature2) / 5.4817)+ 24.9;
            // Unlike computedILian, this uses the default locale, so the decimal separator can
            // differ by device.
            String value = String.format("%.2f",temperature)+"℃";
            return value;
        }

        public static String computedILian(String str){
            // The first byte minus 45 is the whole degrees, and the second byte scaled from 0–255
            // to 0–99 is the fraction added to it. For example, "4680" gives 25.50℃, "4605" gives
            // 25.01℃ and "2A80" gives -2.50℃. User data missing or shorter than two bytes gives "#".
            if (StringUtils.isNullOfEmpty(str) || str.length() < 4) {
                return "#";
            }
            int whole = Integer.parseInt(str.substring(0,2), 16);
            int fraction = Integer.parseInt(str.substring(2,4), 16);
            return String.format(Locale.ROOT, "%.2f", whole - 45 + (int) (fraction / 255.0 * 100) / 100.0) + "℃";
        }

        private static String computedFM13DT160(LogBaseFMInfo s) {
            if (s == null) {
                return null;
            }
            int temperature = s.getTemperature();
            String bin = Integer.toBinaryString(temperature | 0x10000);
            bin = bin.substring(1);
            System.err.println(bin);
            int ions = Integer.parseInt(bin.substring(7), 2);
            if (bin.charAt(6) == '1') {// 第七位表示是正还是负
                return String.format("%.2f", (double)(1 - Math.abs(ions)) / 4);
            } else {
                return String.format("%.2f", (double)(ions) / 4);
            }
        }

        /**
         * Keeps the low 10 bits as a two's-complement value in quarter degrees: bit 9 is the sign
         * and bits 0–8 the magnitude. For example, 0x064 gives 100 / 4 = "25.00", and 0x3FC gives
         * sign 1 with unit 0x1FC. That flips to 3, then -(3 + 1) / 4 = "-1.00". A null info gives
         * null.
         */
        private static String computedFM13DT160_d(LogBaseFMInfo s) {
            if (s == null) {
                return null;
            }
            int temperature = s.getTemperature();

            temperature = temperature&0x3ff;
            int unit = temperature&0x1ff;
            int sign = (temperature>>9)&0x01;
            double value;
            if(sign==1){
                // 负数：9位补码取反加一
                unit = unit ^ 0x1ff;
                value = -(unit+1);
            }
            else{
                value = unit;
            }
            value = value/4;

            return String.format("%.2f", value);
        }
    }
}
