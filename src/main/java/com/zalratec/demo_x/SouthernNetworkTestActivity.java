/*
 * Runs an EPC inventory on the shared reader client and lists each distinct tag it reports. The
 * start button switches between sending an inventory request and a stop request, and isRunning
 * records which one last succeeded. Reader callbacks add tags they have not seen before to a
 * concurrent map keyed by EPC, then post message 0 to a main-thread handler. The handler copies
 * the map into the list the adapter displays. The callbacks are installed in onCreate after the
 * adapter is built, because the handler uses the adapter.
 */
package com.zalratec.demo_x;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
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
import com.gg.reader.api.protocol.gx.ParamEpcReadTid;
import com.gg.reader.api.protocol.gx.ParamEpcReadUserdata;
import com.zalratec.demo_x.adapter.SouthernNetworkTestAdapter;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.ToastUtils;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class SouthernNetworkTestActivity extends BaseActivity {

    @BindView(R.id.southern_network_test_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.southern_network_test_user_box)
    CheckBox southern_network_test_user_box;

    @BindView(R.id.test_start_btn)
    Button test_start_btn;


    @BindView(R.id.southern_network_test_user_len)
    EditText southern_network_test_user_len;

    @BindView(R.id.southern_network_test_sm7_box)
    CheckBox southern_network_test_sm7_box;

    /**
     * The callbacks assigned in callTags replace any tag handlers previously set on this shared
     * client.
     */
    GClient client = GlobalClient.getClient();

    /**
     * Backing list of the adapter. It is changed only on the main thread, through the handler or
     * the click method.
     */
    ArrayList<TagData> tagList = new ArrayList<>();
    /**
     * Deduplicates tags by EPC. It is written from the reader callback and read on the main
     * thread, so it needs to be concurrent.
     */
    ConcurrentHashMap<String, TagData> tagMap = new ConcurrentHashMap<>();

    SouthernNetworkTestAdapter adapter;

    /**
     * Set true only when an inventory request returns code 0. Set false only when a stop request
     * returns code 0. It decides which branch test_start_event takes.
     */
    boolean isRunning;

    /**
     * Bound to the main looper so list and adapter changes run on the UI thread. Each refresh
     * rebuilds the whole list from the map. Queued duplicate messages are therefore harmless, and
     * row order follows map iteration rather than arrival order.
     */
    Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {

            if (msg.what == 0){ // 等于0表示需要刷新列表

                tagList.clear();
                tagList.addAll(tagMap.values());
                adapter.notifyDataSetChanged();

            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_southern_network_test);
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(v -> finish());

        initAdapter();

        callTags();
    }

    public void initAdapter(){
        // The adapter keeps this same list instance. The list is cleared and refilled in place and
        // never reassigned, which is what keeps the displayed rows current.
        adapter = new SouthernNetworkTestAdapter(tagList,this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SouthernNetworkTestActivity.this,RecyclerView.VERTICAL,false);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(new DividerItemDecoration(SouthernNetworkTestActivity.this, RecyclerView.VERTICAL));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }


    private void callTags(){

        client.onTagEpcLog = new HandlerTagEpcLog() {
            @Override
            public void log(String name, LogBaseEpcInfo info) {

                // Only reads with result 0 are kept, and only the first one for each EPC. Later
                // reads of that EPC are ignored even if their TID or user data differ.
                if (info.getResult() == 0 && !tagMap.containsKey(info.getEpc())){

                    TagData tagData = new TagData();
                    tagData.setEpc(info.getEpc());
                    tagData.setTid(info.getTid());
                    tagData.setUserdata(info.getUserdata());

                    tagMap.put(info.getEpc(),tagData);

                    // One refresh is posted per newly added tag.
                    handler.sendEmptyMessage(0);

                }

            }
        };

        // End-of-inventory notices are accepted and ignored. isRunning and the button are not
        // reset here.
        client.onTagEpcOver = new HandlerTagEpcOver() {
            @Override
            public void log(String name, LogBaseEpcOver info) {

            }
        };

    }

    /**
     * Holds the EPC, TID and user data copied from the first successful read of a tag.
     */
    public static class TagData{

        private String epc;

        private String tid;

        private String userdata;

        public String getEpc() {
            return epc;
        }

        public void setEpc(String epc) {
            this.epc = epc;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getUserdata() {
            return userdata;
        }

        public void setUserdata(String userdata) {
            this.userdata = userdata;
        }
    }

    @OnClick(R.id.test_start_btn)
    public void test_start_event(){

        if (!isRunning){ // 如果当前是未运行时
            // Both collections are cleared because the handler rebuilds the list from the map. A
            // new run therefore shows only the tags it finds.
            tagMap.clear();
            tagList.clear();
            adapter.notifyDataSetChanged();

            // A stop is sent without waiting for its reply before the inventory is configured, and
            // its result is not checked.
            client.sendUnsynMsg(new MsgBaseStop());

            MsgBaseInventoryEpc msgBaseInventoryEpc = new MsgBaseInventoryEpc();
            msgBaseInventoryEpc.setAntennaEnable(0x01L);
            msgBaseInventoryEpc.setInventoryMode(1);

            // Encryption verification is set only when the sm7 box is checked. Otherwise the
            // message keeps its default.
            if (southern_network_test_sm7_box.isChecked()){
                msgBaseInventoryEpc.setEncryptionVerification(1);
            }

            // TID is always requested, as ParamEpcReadTid(0,8).
            msgBaseInventoryEpc.setReadTid(new ParamEpcReadTid(0,8));

            // User data is read from start 0 with the length typed in the field. The field must
            // hold a decimal integer whenever this box is checked.
            if (southern_network_test_user_box.isChecked()){

                int userLen;
                try {
                    userLen = Integer.parseInt(southern_network_test_user_len.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.showText(e.getMessage());
                    return;
                }

                msgBaseInventoryEpc.setReadUserdata(
                        new ParamEpcReadUserdata(
                                0,
                                userLen
                        )
                );

            }

            // sendSynMsg returns after the reader replies, and the result code is then read. On a
            // non-zero code the message text is shown and isRunning stays false.
            client.sendSynMsg(msgBaseInventoryEpc);

            if (msgBaseInventoryEpc.getRtCode() == 0){

                isRunning = true;
                test_start_btn.setText(getResources().getText(R.string.test_stop));

            }else{

                ToastUtils.showText(msgBaseInventoryEpc.getRtMsg());

            }

        }else {

            // On a failed stop, isRunning stays true and the button still reads stop, so the next
            // click tries stopping again.
            MsgBaseStop msgBaseStop = new MsgBaseStop();
            client.sendSynMsg(msgBaseStop);

            if (msgBaseStop.getRtCode() == 0){

                isRunning = false;
                test_start_btn.setText(getResources().getText(R.string.test_start));

            }else{

                ToastUtils.showText(msgBaseStop.getRtMsg());

            }

        }

    }

}
