/*
 * Runs an EPC inventory on a reader client and shows each distinct tag with its read count, the
 * reads per second and the elapsed time. Tag reports arrive on the client's callback thread and
 * are merged into tagMap under its lock. Each merge posts message 0 to a main-thread Handler,
 * which copies the map into tagList, the list the adapter shows. inventoryEvent switches on the
 * button text: start sends a stop and then the inventory command on an io thread, and if that
 * succeeds it starts a 10 ms timer; stop sends a stop and cancels the timer.
 */
package com.zalratec.demo_x;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import com.gg.reader.api.protocol.gx.MsgBaseInventoryEpc;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.protocol.gx.ParamEpcFilter;
import com.gg.reader.api.protocol.gx.ParamEpcReadReserved;
import com.gg.reader.api.utils.StringUtils;
import com.gg.reader.api.utils.ThreadPoolUtils;
import com.zalratec.demo_x.entity.TagInfo;
import com.zalratec.demo_x.util.DataRepository;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.ToastUtils;
import com.zalratec.demo_x.util.VoiceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LightingActivity extends BaseActivity {

    @BindView(R.id.inventory_btn)
    Button inventory_btn;
    @BindView(R.id.inventory_clean)
    Button inventory_clean;
    @BindView(R.id.read_listView)
    RecyclerView read_listView;
    @BindView(R.id.match_read_area)
    Spinner match_read_area;
    @BindView(R.id.match_read_content)
    EditText match_read_content;
    @BindView(R.id.tagTotal)
    TextView tagTotal;
    @BindView(R.id.tagSpeed)
    TextView tagSpeed;
    @BindView(R.id.tagReadTime)
    TextView tagReadTime;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lighting_always_box)
    CheckBox lighting_always_box;
    @BindView(R.id.lighting_vbl_box)
    CheckBox lighting_vbl_box;

    /**
     * onTagCallback assigns this client's handler fields, which replaces any handlers set on it
     * earlier.
     */
    GClient client = GlobalClient.getClient();
    TagAdapter tagAdapter;

    /**
     * Main-thread copy of tagMap's values that the adapter renders; it is also what the toolbar
     * menu hands to MultiRuleActivity.
     */
    List<TagInfo> tagList = new ArrayList<>();
    /**
     * Keyed by EPC followed by TID, and its insertion order keeps rows in first-seen order,
     * matching each tag's index. It is guarded by its own monitor because the reader thread writes
     * it while the timer and the handler read it.
     */
    final LinkedHashMap<String, TagInfo> tagMap = new LinkedHashMap<>();

    /**
     * Row currently highlighted by a click, kept so the previous highlight can be reset to white.
     */
    View clickView;
    Timer timer;

    Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // what 0 rebuilds the list, what 2 shows the elapsed time and what 3 shows the
            // per-second rate carried in arg1.
            switch (msg.what){
                case 0:  //tag刷新
                    VoiceUtils.start();
                    tagList.clear();
                    synchronized (tagMap){
                        // The copy is made under the lock so a tag added by processTag at the same
                        // moment cannot disturb the iteration.
                        tagList.addAll(tagMap.values());
                    }
                    tagAdapter.notifyDataSetChanged();
                    tagTotal.setText(tagMap.size() + "");
                    break;
                case 2:  //时间刷新
                    tagReadTime.setText(time + "ms");
                    break;
                case 3:  //速度
                    tagSpeed.setText(msg.arg1 + "t/s");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lighting);
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(view -> this.finish());
        VoiceUtils.init(this);
        registerEvent();
        initAdapter();
        onTagCallback();
    }

    private void registerEvent(){
        inventory_btn.setOnClickListener(view -> inventoryEvent());
        inventory_clean.setOnClickListener(view -> cleanEvent());
        toolbar.inflateMenu(R.menu.multi_menu);
        toolbar.setOnMenuItemClickListener(item -> {
            if(item.getItemId() == R.id.multi_import){
                // The button shows read_btn only while no inventory is running, so the list is
                // exported only when it is not changing.
                if(!inventory_btn.getText().equals(getString(R.string.read_btn)))
                    ToastUtils.showText(getString(R.string.multi_rule_hint1));
                else {
                    DataRepository.getInstance().setSharedList(tagList);
                    startActivity(new Intent(this, MultiRuleActivity.class));
                }
                return true;
            }
            return false;
        });
    }

    private void initAdapter() {
        tagAdapter = new TagAdapter(tagList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        read_listView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        read_listView.setLayoutManager(linearLayoutManager);
        read_listView.setAdapter(tagAdapter);

        // Highlights the tapped row in light blue and restores the previously highlighted row to
        // white.
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(clickView != null && view != clickView)
                clickView.setBackgroundColor(Color.WHITE);
            clickView = view;
            clickView.setBackgroundColor(Color.rgb(135,206,235));
        });
        tagAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            TagInfo tagInfo = tagList.get(position);
            Log.e("tagInfo", tagInfo.getEpc());

            ChooseListDialog dialog = new ChooseListDialog();

            dialog.choiceMode(0);

            List<Object> items = new ArrayList<>();
            // An empty EPC leaves the dialog with no items and no default choice.
            if (!tagInfo.getEpc().isEmpty()) {
                items.add(tagInfo.getEpc());
            }
            dialog.items(items);

            if (!items.isEmpty()) {
                dialog.defaultChoosePos(0);
            }

            dialog.cancelBtn("Cancel");
            dialog.confirmBtn("Copy", (baseDialog, which, obj) -> {
                ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ChooseResult result = (ChooseResult) obj;
                // Copies the first chosen item, which is the EPC when the list holds one.
                if (result.getChooseItems().length > 0) {
                    ClipData clipData = ClipData.newPlainText("Label", result.getChooseItems()[0].toString());
                    manager.setPrimaryClip(clipData);
                    ToastUtils.showText(result.getChooseItems()[0].toString());
                }
                baseDialog.dismiss();
            });

            dialog.showInActivity(this);

            // Returning false leaves the long press unconsumed.
            return false;
        });
    }

    static class TagAdapter extends BaseQuickAdapter<TagInfo, BaseViewHolder> {

        public TagAdapter(List<TagInfo> data) {
            super(R.layout.lighting_tag_view, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TagInfo item) {
            helper.setText(R.id.tag_index, item.getIndex() + "");
            helper.setText(R.id.tag_epc, item.getEpc());
            helper.setText(R.id.tag_count, item.getCount() + "");
        }
    }

    public void onTagCallback(){
        // Runs for each tag report; the lock makes processTag's check-then-put atomic against the
        // timer and handler readers.
        client.onTagEpcLog = new HandlerTagEpcLog() {
            @Override
            public void log(String readName, LogBaseEpcInfo logBaseEpcInfo) {
                synchronized (tagMap){
                    processTag(logBaseEpcInfo);
                }
            }
        };

        client.onTagEpcOver = new HandlerTagEpcOver() {
            @Override
            public void log(String s, LogBaseEpcOver logBaseEpcOver) {
                Log.e("LogBaseEpcOver", logBaseEpcOver.getRtMsg());
                // Sends what 1, which no case in handleMessage matches, so the end of an inventory
                // leaves the screen unchanged.
                handler.sendEmptyMessage(1);
            }
        };

        client.debugLog = new HandlerDebugLog() {
            @Override
            public void sendDebugLog(String s) {
                Log.e("log", s);
            }

            @Override
            public void receiveDebugLog(String s) {
                Log.e("log", s);
            }

            @Override
            public void crcErrorLog(String s) {
            }
        };
    }

    private void processTag(LogBaseEpcInfo tag) {
        // Concatenating EPC and TID makes one EPC seen with different TIDs count as separate rows.
        String key = tag.getEpc() + tag.getTid();
        if(tagMap.containsKey(key)){
            TagInfo tagInfo = tagMap.get(key);
            tagInfo.setCount(tagInfo.getCount() + 1);
        } else {
            TagInfo tagInfo = new TagInfo();
            // New tags are numbered from 1 in arrival order, so the third distinct key gets index
            // 3.
            tagInfo.setIndex(tagMap.size() +1);
            tagInfo.setType("6C");
            tagInfo.setEpc(tag.getEpc());
            tagInfo.setCount(1);
            tagMap.put(key, tagInfo);
        }
        // Posted for every report, duplicates included, so the list refresh and VoiceUtils.start
        // run once per read.
        handler.sendEmptyMessage(0);
    }

    long time = 0;
    int speed = 0;
    /**
     * Any earlier timer is cancelled first so that two tasks never add to time at once.
     */
    private void readTimer(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // time grows by the 10 ms period, so it counts ticks rather than reading a clock.
                // On each whole second the total read count is compared with the previous second's
                // total, which is held in speed. For example, totals of 250 at 1000 ms and 430 at
                // 2000 ms give a delta of 180, shown as 180t/s.
                time += 10;
                handler.sendEmptyMessage(2);
                if (time % 1000 == 0) {
                    synchronized (tagMap){
                        int curCount = getTotalCount();
                        int delta = curCount - speed;
                        speed = curCount;
                        handler.sendMessage(handler.obtainMessage(3, delta, 0));
                    }
                }
            }
        }, 0, 10);
    }

    /**
     * Sums every tag's count, so repeated reads of one tag are included; the caller holds the
     * tagMap lock.
     */
    private int getTotalCount(){
        int totalCount = 0;
        for (TagInfo tagInfo: tagMap.values()) {
            totalCount += tagInfo.getCount();
        }
        return totalCount;
    }

    public void inventoryEvent() {
        if (inventory_btn.getText().equals(getString(R.string.read_btn))) {   // 开始盘点
            // Clears earlier results so the counts, the time, the rate and the index numbering all
            // start from zero.
            cleanEvent();
            Observable.create((ObservableOnSubscribe<MsgBaseInventoryEpc>) emitter -> {
                // A stop is sent first so the reader is idle before the new command; if it fails,
                // nothing is emitted and the button and timer stay as they were.
                MsgBaseStop stop = new MsgBaseStop();
                client.sendSynMsg(stop);
                if(stop.getRtCode() == 0){
                    MsgBaseInventoryEpc msg = new MsgBaseInventoryEpc();
                    msg.setAntennaEnable(0x01L);
                    msg.setInventoryMode(1);

                    if(!lighting_vbl_box.isChecked())
                        msg.setReadReserved(new ParamEpcReadReserved(4, 1));
                    else
                        msg.setReadReserved(new ParamEpcReadReserved(5, 1));

                    //匹配盘点
                    int area = match_read_area.getSelectedItemPosition();
                    // Filtering applies only when a spinner position other than 0 is chosen and
                    // hex text is entered.
                    String content = match_read_content.getText().toString();
                    if (area != 0 && !StringUtils.isNullOfEmpty(content)) {
                        ParamEpcFilter filter = new ParamEpcFilter();
                        filter.setArea(area);
                        //根据不同的匹配区域，调整匹配的起始位
                        if (area == 1)
                            filter.setBitStart(0x20);
                        else
                            filter.setBitStart(0x00);
                        // Each hex digit is four bits, so the content "E280" filters on 16 bits.
                        filter.setBitLength(content.length() * 4);
                        filter.setHexData(content);
                        msg.setFilter(filter);
                    }

                    if(lighting_always_box.isChecked())
                        msg.setStayCarrierWave(1);

                    client.sendSynMsg(msg);
                    // After the synchronous send, the command object carries the reader's return
                    // code, which the subscriber checks.
                    emitter.onNext(msg);
                    emitter.onComplete();
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<MsgBaseInventoryEpc>() {
                        @Override
                        public void accept(MsgBaseInventoryEpc msgBaseInventoryEpc) throws Exception {
                            // subscribeOn runs the sends on an io thread while observeOn delivers
                            // this callback on the main thread, where readTimer and the button
                            // text can be touched.
                            if(msgBaseInventoryEpc.getRtCode() == 0){
                                readTimer();
                                inventory_btn.setText(getString(R.string.stop_btn));
                            } else {
                                ToastUtils.showText(msgBaseInventoryEpc.getRtMsg());
                            }
                        }
                    });
        } else {   // 停止盘点
            Observable.create((ObservableOnSubscribe<MsgBaseStop>) emitter -> {
                MsgBaseStop msg = new MsgBaseStop();
                client.sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<MsgBaseStop>() {
                        @Override
                        public void accept(MsgBaseStop msg) throws Exception {
                            // On success the timer is cancelled, which freezes the shown time, and
                            // the button returns to its start label.
                            if(msg.getRtCode() == 0){
                                if(timer != null){
                                    timer.cancel();
                                    timer = null;
                                }
                                inventory_btn.setText(getString(R.string.read_btn));
                            } else {
                                ToastUtils.showText(msg.getRtMsg());
                            }
                        }
                    });
        }
    }

    public void cleanEvent(){
        // Resets both collections and the time and speed counters, so the first rate after a
        // restart is measured from zero.
        synchronized (tagMap){
            tagMap.clear();
        }
        tagList.clear();
        tagTotal.setText("0");
        tagSpeed.setText("0t/s");
        tagReadTime.setText("0ms");
        time = 0;
        speed = 0;
        tagAdapter.notifyDataSetChanged();
        if (clickView != null) {
            clickView.setBackgroundColor(Color.WHITE);
            clickView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        // The stop goes out on a pool thread with the unsynchronised send, so onDestroy does not
        // wait for the reader's reply.
        ThreadPoolUtils.run(new Runnable() {
            @Override
            public void run() {
                //退出前停止盘点
                MsgBaseStop msg = new MsgBaseStop();
                client.sendUnsynMsg(msg);
            }
        });
    }

}
