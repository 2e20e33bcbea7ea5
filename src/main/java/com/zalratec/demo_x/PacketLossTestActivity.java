/*
 * Runs repeated request rounds against the shared reader client and logs whether each round
 * succeeds. From that it shows a live success rate. Start reads the count and interval, resets the
 * tallies and runs a loop on a pool thread. Each pass may send a one-time carrier wave command and
 * then parallel device info and base version requests, and posts a message to the main-thread
 * handler to refresh the list and counters. Stop, a newer start or destroying the page ends the
 * loop through the button state and runId.
 */
package com.zalratec.demo_x;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgAppGetBaseVersion;
import com.gg.reader.api.protocol.gx.MsgAppGetReaderInfo;
import com.gg.reader.api.protocol.gx.MsgTestCarrierWave;
import com.gg.reader.api.utils.ThreadPoolUtils;
import com.zalratec.demo_x.adapter.PacketLossTestAdapter;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.MMkvUtils;
import com.zalratec.demo_x.util.SystemClock;
import com.zalratec.demo_x.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

//丢包率测试页面
public class PacketLossTestActivity extends BaseActivity {
    @BindView(R.id.success_rate)
    TextView success_rate;
    @BindView(R.id.test_count_edit)
    EditText test_count_edit;
    @BindView(R.id.test_interval_edit)
    EditText test_interval_edit;
    @BindView(R.id.test_start_btn)
    Button test_start_btn;
    @BindView(R.id.test_baseVersion_box)
    CheckBox test_baseVersion_box;
    @BindView(R.id.test_deviceinfo_box)
    CheckBox test_deviceinfo_box;
    @BindView(R.id.test_carrierWave_box)
    CheckBox test_carrierWave_box;
    @BindView(R.id.packet_loss_test_view)
    RecyclerView recyclerView;
    @BindView(R.id.packet_loss_success)
    TextView packet_loss_success;
    @BindView(R.id.packet_loss_failed)
    TextView packet_loss_failed;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    PacketLossTestAdapter adapter;//日志适配器
    GClient client = GlobalClient.getClient();//连接实例
    ArrayList<LogItem> logList = new ArrayList<>();//日志列表
    DecimalFormat decimalFormat = new DecimalFormat("#.##%");//百分比格式
    /**
     * Success and failure tallies are written from worker tasks and read by the handler, so they
     * are atomic. Both are reset to 0 on each start.
     */
    AtomicInteger sucCount = new AtomicInteger(0);
    AtomicInteger failCount = new AtomicInteger(0);
    /**
     * Each start takes a new value and its task keeps a copy. A task from an older run, or one
     * still running after onDestroy, sees a mismatch and stops.
     */
    AtomicInteger runId = new AtomicInteger(0);//当前测试轮次
    /**
     * Monitor that guards logList between the async tasks and the handler.
     */
    final Object[] lock = new Object[]{};//多个任务的锁


    Handler handler = new Handler(Looper.getMainLooper()) {//操作ui的handler
        @Override
        public void handleMessage(@NonNull Message msg) {
            // what 0 refreshes the list and counters; what 1 re-enables the start button.
            switch (msg.what) {
                case 0://更新ui
                    synchronized (lock) {
                        //锁住避免多个线程同时操作logList
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(logList.size() - 1);
                    }

                    packet_loss_success.setText(sucCount.get() + "");
                    packet_loss_failed.setText(failCount.get() + "");
                    double suc = sucCount.get();
                    // The total of both counts; when both are 0 the rate is shown as 0%.
                    double rate = sucCount.get() + failCount.get();
                    // Example: 3 successes and 1 failure give 3/4, which formats through #.##% as
                    // 75%. 2 and 1 give 66.67%.
                    success_rate.setText(rate == 0 ? "0%" : decimalFormat.format(suc / rate));

                    synchronized (lock) {
                        // Empties the log once it reaches 10000 entries, so a long run does not
                        // grow the list without bound. The counters keep their totals.
                        if (logList.size() >= 10000) {
                            logList.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    break;
                case 1:
                    test_start_btn.setEnabled(true);//开始按钮可以点击
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packet_loss_test);
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(v -> {
            this.finish();
        });
        initAdapter();
    }

    public void initAdapter() {
        adapter = new PacketLossTestAdapter(logList, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // Restores the last count and interval saved on start, defaulting to 100 rounds with no
        // pause.
        String testCount = MMkvUtils.decodeString("packet_loss_test_count_edit","100");
        String testInterval = MMkvUtils.decodeString("packet_loss_test_interval_edit","0");

        test_count_edit.setText(testCount);
        test_interval_edit.setText(testInterval);
    }

    @OnClick(R.id.test_start_btn)
    public void test_start_event() {
        try {
            // Both texts are saved before parsing, so an invalid count is still stored. parseInt
            // then throws into the outer catch before runId or the UI changes, and only a toast
            // appears.
            MMkvUtils.encode("packet_loss_test_count_edit",test_count_edit.getText().toString());
            MMkvUtils.encode("packet_loss_test_interval_edit",test_interval_edit.getText().toString());
            int count = Integer.parseInt(test_count_edit.getText().toString());
            int run = runId.incrementAndGet();

            sucCount.set(0);
            failCount.set(0);
            success_rate.setText("0%");
            packet_loss_success.setText("0");
            packet_loss_failed.setText("0");
            // A disabled button marks the run as active; the loop ends once the button is enabled
            // again.
            test_start_btn.setEnabled(false);
            logList.clear();
            adapter.notifyDataSetChanged();

            // The whole run executes on a pool thread. Updates to views go through the handler or
            // runOnUiThread.
            ThreadPoolUtils.run(() -> {
                // The count is parsed once before the task starts, inside the outer try.
                for (int i = 1; i <= count; i++) {//循环指定次数
                    // Stop re-enables the button, and a newer run or leaving the page changes
                    // runId; either ends the loop at the start of the next iteration.
                    if (test_start_btn.isEnabled() || run != runId.get()) {
                        break;
                    }
                    try {
                        //获取载波
                        if (test_carrierWave_box.isChecked()) {
                            // The carrier wave command runs only in the first round and is logged
                            // with index 0. It counts toward neither tally, so it does not affect
                            // the rate.
                            if (i == 1) {
                                LogItem item = new LogItem();
                                item.setIndex(0);
                                item.setMsg(test_carrierWave_box.getText().toString());
                                long sTime = SystemClock.now();
                                MsgTestCarrierWave msg = new MsgTestCarrierWave();
                                msg.setAntennaNum(1L);
                                msg.setFreqCursor(0);
                                client.sendSynMsg(msg);
                                long cost = SystemClock.now() - sTime;
                                if(msg.getRtCode() == 0){
                                    item.setType(0);
                                }else {
                                    item.setType(-1);
                                }
                                item.setCostTime(cost);
                                logList.add(item);
                            }
                        }

                        //以下是支持并行的命令
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            CompletableFuture<?> vFuture = null;
                            CompletableFuture<?> dFuture = null;

                            //获取设备信息
                            if (test_deviceinfo_box.isChecked()) {
                                // The loop counter is copied into an effectively final local so
                                // the lambda can capture it.
                                int index = i;
                                // supplyAsync without an executor runs on the common ForkJoinPool,
                                // so both requests can be in flight at once. Each one logs its own
                                // row and increments one tally.
                                dFuture = CompletableFuture.supplyAsync(() -> {
                                    long sTime = SystemClock.now();
                                    LogItem item = new LogItem();
                                    item.setIndex(index);
                                    MsgAppGetReaderInfo msg = new MsgAppGetReaderInfo();
                                    client.sendSynMsg(msg);
                                    long cost = SystemClock.now() - sTime;
                                    if(msg.getRtCode() == 0){
                                        item.setType(0);
                                        item.setMsg(msg.getReaderSerialNumber());
                                        sucCount.incrementAndGet();
                                    }else{
                                        item.setType(-1);
                                        item.setMsg("failed!!!");
                                        failCount.incrementAndGet();
                                    }
                                    item.setCostTime(cost);
                                    synchronized (lock){
                                        logList.add(item);
                                    }
                                    return msg;
                                });
                            }

                            if (test_baseVersion_box.isChecked()) {
                                int index = i;
                                vFuture = CompletableFuture.supplyAsync(() -> {
                                    long sTime = SystemClock.now();
                                    LogItem item = new LogItem();
                                    item.setIndex(index);
                                    MsgAppGetBaseVersion msg = new MsgAppGetBaseVersion();
                                    client.sendSynMsg(msg);
                                    long cost = SystemClock.now() - sTime;
                                    if(msg.getRtCode() == 0){
                                        item.setType(0);
                                        item.setMsg(msg.getBaseVersions());
                                        sucCount.incrementAndGet();
                                    }else {
                                        item.setType(-1);
                                        item.setMsg("failed!!!");
                                        failCount.incrementAndGet();
                                    }
                                    item.setCostTime(cost);
                                    synchronized (lock) {
                                        logList.add(item);
                                    }
                                    return msg;
                                });

                            }

                            // Joining waits for every started request before the refresh and
                            // pause, so rounds never overlap. If a task threw, join throws too;
                            // the catch below turns that into a toast and skips this round's
                            // refresh and sleep.
                            if (vFuture != null || dFuture != null) {
                                if (vFuture != null && dFuture != null) {
                                    CompletableFuture.allOf(vFuture, dFuture).join();
                                } else if (vFuture != null) {
                                    CompletableFuture.allOf(vFuture).join();
                                } else {
                                    CompletableFuture.allOf(dFuture).join();
                                }
                            }

                        }

                        Message msg = new Message();
                        msg.what = 0;//更新ui
                        handler.sendMessage(msg);//发送更新ui信号

                        // The interval is read in every round, so editing it takes effect mid-run.
                        // Non-numeric text throws NumberFormatException, which is caught below,
                        // and the next round starts without a pause.
                        Thread.sleep(Integer.parseInt(test_interval_edit.getText().toString()));

                    } catch (Exception e) {
                        // Exceptions are shown and the loop goes on; they do not end the run.
                        runOnUiThread(() -> ToastUtils.showText(e.getMessage()));
                    }
                }

                //测试结束，恢复按钮
                if (run == runId.get()) {
                    handler.sendEmptyMessage(1);
                }
                //更新ui
                handler.sendEmptyMessage(0);
            });
        } catch (Exception e) {
            ToastUtils.showText(e.getMessage());
        }

    }

    @OnClick(R.id.test_stop_btn)
    public void test_stop_event() {
        // Only re-enables the button. The worker notices at its next round check, after any
        // requests in flight and the sleep have finished.
        test_start_btn.setEnabled(true);//可以点击开始按钮

    }

    @Override
    protected void onDestroy() {
        // Changing runId makes the running task stop. Clearing the handler drops queued refreshes
        // that would touch views of a destroyed activity.
        runId.incrementAndGet();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * One row of the log list: the round number (0 for the carrier wave), the reply text or
     * "failed!!!", the 0 or -1 result, and the time measured around sendSynMsg with
     * SystemClock.now().
     */
    public static class LogItem {
        private int index;
        private String msg;
        //0 - 成功 ， -1 - 失败
        private int type;
        private long costTime;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getCostTime() {
            return costTime;
        }

        public void setCostTime(long costTime) {
            this.costTime = costTime;
        }
    }
}
