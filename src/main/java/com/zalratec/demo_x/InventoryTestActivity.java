/*
 * Runs repeated RFID EPC inventory rounds on the shared reader client and measures each round's
 * tag count, duration and pass rate. The start click saves the settings, then a pool thread loops
 * over the rounds. Each round stops the reader and starts an inventory. The tag callback fills
 * tagMap, and the round waits on lock until a tag-count, idle, read-time or stop condition ends
 * it. The round's result is then logged, compared with a seed tag set, and folded into a DataBean
 * shown on the UI thread. Log lines are appended only on the UI thread and can be written to a
 * file when the run ends.
 */
package com.zalratec.demo_x;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.dal.HandlerTagEpcLog;
import com.gg.reader.api.dal.HandlerTagEpcOver;
import com.gg.reader.api.protocol.gx.LogBaseEpcInfo;
import com.gg.reader.api.protocol.gx.LogBaseEpcOver;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryEpc;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.protocol.gx.ParamEpcReadTid;
import com.gg.reader.api.utils.ThreadPoolUtils;
import com.zalratec.demo_x.adapter.InventoryTestAdapter;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.MMkvUtils;
import com.zalratec.demo_x.util.SystemClock;
import com.zalratec.demo_x.util.ToastUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * Screen for a timed inventory stress test; its views are injected by ButterKnife, so they are
 * usable only after bind in onCreate.
 */
public class InventoryTestActivity extends BaseActivity {

    @BindView(R.id.test_log_recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.test_readTime_box)
    CheckBox test_readTime_box;
    @BindView(R.id.test_readTime_edit)
    EditText test_readTime_edit;

    @BindView(R.id.test_tags_box)
    CheckBox test_tags_box;
    @BindView(R.id.test_tags_edit)
    EditText test_tags_edit;

    @BindView(R.id.test_freeTime_box)
    CheckBox test_freeTime_box;
    @BindView(R.id.test_freeTime_edit)
    EditText test_freeTime_edit;

    @BindView(R.id.test_tid_box)
    CheckBox test_tid_box;
    @BindView(R.id.test_save_box)
    CheckBox test_save_box;
    @BindView(R.id.test_check_box)
    CheckBox test_check_box;

    @BindView(R.id.test_interval_edit)
    EditText test_interval_edit;
    @BindView(R.id.test_count_edit)
    EditText test_count_edit;
    @BindView(R.id.test_start_btn)
    Button test_start_btn;

    @BindView(R.id.test_cur_loop)
    TextView test_cur_loop;
    @BindView(R.id.test_cur_tags)
    TextView test_cur_tags;
    @BindView(R.id.test_cur_time)
    TextView test_cur_time;
    @BindView(R.id.test_cur_success)
    TextView test_cur_success;
    @BindView(R.id.test_cur_totalTime)
    TextView test_cur_totalTime;

    /**
     * Shows logList, to which printlnLog appends on the UI thread.
     */
    InventoryTestAdapter testAdapter;
    ArrayList<LogItem> logList = new ArrayList<>();

    /**
     * The reader connection shared through GlobalClient; callTags replaces its tag handlers while
     * this screen exists.
     */
    GClient client = GlobalClient.getClient();

    /**
     * EPCs seen in the current round, keyed and valued by the EPC; cleared at each round start and
     * read after the round ends for size and seed comparison.
     */
    ConcurrentHashMap<String, String> tagMap = new ConcurrentHashMap<>();

    /**
     * Zero-length array used only as a monitor for roundEnd, shared by the reader callback, the
     * idle timer, the stop button and the worker's wait.
     */
    final Object[] lock = new Object[0];
    /** Set under lock with each notify, so a wake-up that comes before the round waits is kept. */
    boolean roundEnd;
    /**
     * Timestamp format for each log line prefix and for the separator line written to the saved
     * file.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
    /**
     * Formats the pass ratio as a percentage with up to two decimals, e.g. 2 of 3 rounds gives
     * 0.6667, shown as "66.67%".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.##%");
    /**
     * Time of the last new tag, or of the round start, which the idle timer compares against.
     */
    AtomicLong atomicLong = new AtomicLong();
    /**
     * Idle-check timer for the current round only; cancelled and nulled right after the wait so it
     * cannot end a later round.
     */
    Timer timer;
    /**
     * True from the start click until the worker's finally block; the stop button clears it so the
     * next round start breaks the loop.
     */
    AtomicBoolean isRunning = new AtomicBoolean(false);

    /**
     * EPC baseline from the last round run with the check box unticked; later checked rounds
     * report which of these EPCs were not seen.
     */
    ArrayList<String> seedList = new ArrayList<>();
    /**
     * Holds a fresh DataBean per run, so counters restart from zero on each start click.
     */
    AtomicReference<DataBean> reference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initAdapter and callTags, which touch the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inventory_test);
        ButterKnife.bind(this);
        initAdapter();
        callTags();

    }

    /**
     * Attaches the log list to the RecyclerView and restores the last saved test settings.
     * Defaults when nothing is saved are a 3000 ms read time (on), 5 tags (on), 1000 ms idle time
     * (off), 1 loop and a 400 ms interval.
     */
    public void initAdapter() {
        testAdapter = new InventoryTestAdapter(logList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(testAdapter);

        boolean test_readTime_box = MMkvUtils.decodeBool("test_readTime_box", true);
        String test_readTime_edit = MMkvUtils.decodeString("test_readTime_edit", "3000");
        this.test_readTime_box.setChecked(test_readTime_box);
        this.test_readTime_edit.setText(test_readTime_edit);

        boolean test_tags_box = MMkvUtils.decodeBool("test_tags_box", true);
        String test_tags_edit = MMkvUtils.decodeString("test_tags_edit", "5");
        this.test_tags_box.setChecked(test_tags_box);
        this.test_tags_edit.setText(test_tags_edit);

        boolean test_freeTime_box = MMkvUtils.decodeBool("test_freeTime_box", false);
        String test_freeTime_edit = MMkvUtils.decodeString("test_freeTime_edit", "1000");
        this.test_freeTime_box.setChecked(test_freeTime_box);
        this.test_freeTime_edit.setText(test_freeTime_edit);

        boolean test_tid_box = MMkvUtils.decodeBool("test_tid_box", false);
        boolean test_save_box = MMkvUtils.decodeBool("test_save_box", false);
        boolean test_check_box = MMkvUtils.decodeBool("test_check_box", false);
        this.test_tid_box.setChecked(test_tid_box);
        this.test_save_box.setChecked(test_save_box);
        this.test_check_box.setChecked(test_check_box);

        String test_count_edit = MMkvUtils.decodeString("test_count_edit", "1");
        String test_interval_edit = MMkvUtils.decodeString("test_interval_edit", "400");
        this.test_count_edit.setText(test_count_edit);
        this.test_interval_edit.setText(test_interval_edit);
    }

    /**
     * Posts to the UI thread so logList and the adapter change only there. The timestamp is
     * prepended inside the posted block, so it records when the line is shown, not when it was
     * queued.
     */
    private void printlnLog(LogItem item) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                item.setMsg("[" + dateFormat.format(new Date()) + "]->" + item.getMsg());
                logList.add(item);
                testAdapter.notifyDataSetChanged();
                // Scrolls to the newest line so the latest result stays visible.
                testAdapter.getRecyclerView().scrollToPosition(logList.size() - 1);
            }
        });
    }

    /**
     * Installs the client's per-tag and inventory-over handlers. Only the per-tag handler acts;
     * the over handler is empty, so rounds end only through the lock signals.
     */
    private void callTags() {
        client.onTagEpcLog = new HandlerTagEpcLog() {
            public void log(String readName, LogBaseEpcInfo log) {
                // Counts a report only when its result is 0 and its EPC is new this round, so
                // repeated reads of one tag neither raise the count nor reset the idle clock.
                if (log.getResult() == 0 && !tagMap.containsKey(log.getEpc())) {
                    atomicLong.set(SystemClock.now());
                    tagMap.put(log.getEpc(), log.getEpc());
                    // The tag target is re-read from the edit field on every new tag. With target
                    // 5, the fifth distinct EPC sets roundEnd and wakes the waiting round.
                    if (test_tags_box.isChecked() && tagMap.size() >= Integer.parseInt(test_tags_edit.getText().toString())) {
                        synchronized (lock) {
                            roundEnd = true;
                            lock.notify();
                        }
                    }
                }
            }
        };
        client.onTagEpcOver = new HandlerTagEpcOver() {
            @Override
            public void log(String s, LogBaseEpcOver logBaseEpcOver) {
            }
        };
    }

    /**
     * Saves every setting first, so they persist even when the click is rejected below. Then it
     * starts the worker that runs loopCount rounds.
     */
    @OnClick(R.id.test_start_btn)
    public void test_start_event() {
        MMkvUtils.encode("test_readTime_box", test_readTime_box.isChecked());
        MMkvUtils.encode("test_readTime_edit", test_readTime_edit.getText().toString());
        MMkvUtils.encode("test_tags_box", test_tags_box.isChecked());
        MMkvUtils.encode("test_tags_edit", test_tags_edit.getText().toString());
        MMkvUtils.encode("test_freeTime_box", test_freeTime_box.isChecked());
        MMkvUtils.encode("test_freeTime_edit", test_freeTime_edit.getText().toString());
        MMkvUtils.encode("test_tid_box", test_tid_box.isChecked());
        MMkvUtils.encode("test_save_box", test_save_box.isChecked());
        MMkvUtils.encode("test_check_box", test_check_box.isChecked());
        MMkvUtils.encode("test_count_edit", test_count_edit.getText().toString());
        MMkvUtils.encode("test_interval_edit", test_interval_edit.getText().toString());

        // With no end condition ticked, the wait below would have nothing but the stop button to
        // end it, so the run is refused.
        if (!test_readTime_box.isChecked() && !test_tags_box.isChecked() && !test_freeTime_box.isChecked()) {
            SmartToast.show("请至少选择一项结束条件");
            return;
        }
        reference = new AtomicReference<>(new DataBean());
        // Every numeric field must parse as an int here, whether or not its checkbox is ticked.
        final int tagCount = Integer.parseInt(test_tags_edit.getText().toString());
        final int over_time = Integer.parseInt(test_readTime_edit.getText().toString());
        final int freeTime = Integer.parseInt(test_freeTime_edit.getText().toString());
        final int intervalTime = Integer.parseInt(test_interval_edit.getText().toString());
        final int loopCount = Integer.parseInt(test_count_edit.getText().toString());
        logList.clear();
        testAdapter.notifyDataSetChanged();

        test_cur_loop.setText("0");
        test_cur_tags.setText("0");
        test_cur_time.setText("0ms");
        test_cur_success.setText("0");
        test_cur_totalTime.setText("0ms");

        // The start button stays disabled until the worker's finally block re-enables it, so only
        // one run is active at a time.
        test_start_btn.setEnabled(false);
        isRunning.set(true);

        ThreadPoolUtils.run(new Runnable() {
            @Override
            public void run() {
                try {
                    int attempts = 1;
                    for (; attempts <= loopCount; attempts++) {
                        // Clearing the tags and roundEnd before checking isRunning means a stop
                        // pressed between rounds still breaks the loop. Also, a stale signal from
                        // the previous round cannot end this one early.
                        tagMap.clear();
                        synchronized (lock) { roundEnd = false; }
                        if (!isRunning.get()) break;
                        // Stops any inventory still running before starting a new one.
                        client.sendUnsynMsg(new MsgBaseStop());
                        printlnLog(LogItem.normal("start Test" + attempts));
                        final long startCountTime = SystemClock.now();

                        //设置天线
                        MsgBaseInventoryEpc baseInventoryEpc = new MsgBaseInventoryEpc();
                        // The saved antenna string lists antennas from the first character on, so
                        // it is reversed before binary parsing to make the first character bit 0.
                        // For example, "10000000" reversed is "00000001", giving mask 1, and
                        // "11000000" gives 3.
                        String antStr = MMkvUtils.decodeString("pre_ant", "10000000");
                        Log.e("pre_ant", antStr);
                        String antRPStr = new StringBuilder(antStr).reverse().toString();
                        Log.e("reverse_pre_ant", antRPStr);
                        baseInventoryEpc.setAntennaEnable(Long.parseLong(antRPStr, 2));
                        baseInventoryEpc.setInventoryMode(1);
                        if (test_tid_box.isChecked()) {
                            // Adds TID reading to each tag report when the TID box is ticked.
                            baseInventoryEpc.setReadTid(new ParamEpcReadTid(0, 6));
                        }
                        client.sendSynMsg(baseInventoryEpc);

                        // A non-zero return code from the synchronous send means the inventory did
                        // not start. The round is logged as failed and skipped, with no stats
                        // update and no interval sleep, though it still uses up one attempt.
                        if (baseInventoryEpc.getRtCode() != 0) {
                            printlnLog(LogItem.fail("start Inventory Failed"));
                            printlnLog(LogItem.normal("end Test" + attempts));
                            continue;
                        }
                        // The idle check runs every 10 ms and starts counting from now, since
                        // atomicLong is reset here. With freeTime 1000 and the last new tag at
                        // t=5000, the first tick at or after t=6000 ends the round.
                        if (test_freeTime_box.isChecked()) {
                            atomicLong.set(SystemClock.now());
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    if (SystemClock.now() - atomicLong.get() >= freeTime) {
                                        // Cancels only this task, so the timeout is logged once;
                                        // the worker later cancels the whole timer.
                                        cancel();
                                        printlnLog(LogItem.fail("FreeTime timeout"));
                                        synchronized (lock) {
                                            roundEnd = true;
                                            lock.notify();
                                        }
                                    }
                                }
                            }, 0, 10);
                        }
                        // Waits until a tag count, idle timeout or stop sets roundEnd (even before this
                        // point), or with a read-time limit until over_time ms have passed.
                        synchronized (lock) {
                            // The deadline is fixed once per round, so spurious wake-ups only
                            // shorten the remaining wait.
                            final long end = SystemClock.now() + over_time;
                            while (!roundEnd) {
                                // A left value of 0 makes wait block until notified, which is what
                                // happens when there is no read-time limit.
                                long left = test_readTime_box.isChecked() ? end - SystemClock.now() : 0;
                                if (test_readTime_box.isChecked() && left <= 0) break;
                                lock.wait(left);
                            }
                        }
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        // Stops the inventory so tags arriving after this point are not mixed into
                        // the next round.
                        client.sendUnsynMsg(new MsgBaseStop());

                        // Measured from before the inventory start, so it includes the command
                        // round-trip.
                        int costTime = (int) (SystemClock.now() - startCountTime);
                        int tagSize = tagMap.size();
                        // When read time is the only end condition, the round lasts exactly
                        // over_time, so that value is reported instead of the measured one.
                        if (test_readTime_box.isChecked() && !test_tags_box.isChecked() && !test_freeTime_box.isChecked()) {
                            costTime = over_time;
                        }
                        // Pass or fail is judged against the tag target only when that condition
                        // is ticked; otherwise every completed round is logged as a success.
                        if (test_tags_box.isChecked()) {
                            if (tagSize >= tagCount) {
                                printlnLog(LogItem.success("tag count[" + tagSize + "] - costTime[" + costTime + "]ms"));
                            } else {
                                printlnLog(LogItem.fail("tag count[" + tagSize + "] - costTime[" + costTime + "]ms"));
                            }
                        } else {
                            printlnLog(LogItem.success("tag count[" + tagSize + "] - costTime[" + costTime + "]ms"));
                        }
                        printlnLog(LogItem.normal("end Test" + attempts));
                        // An unticked check box makes this round the new baseline. A ticked one
                        // lists baseline EPCs absent this round, and reports nothing when either
                        // set is empty.
                        if (!test_check_box.isChecked()) {
                            seedList.clear();
                            seedList.addAll(tagMap.values());
                        } else {
                            if (seedList.size() > 0 && tagMap.size() > 0) {
                                ArrayList<String> lose_list = new ArrayList<>();
                                for (String tag : seedList) {
                                    if (!tagMap.containsKey(tag)) {
                                        lose_list.add(tag);
                                    }
                                }
                                if (!lose_list.isEmpty()) {
                                    printlnLog(LogItem.fail("missing" + Arrays.toString(lose_list.toArray())));
                                }
                            }
                        }
                        // The interval runs before the stats update, so the counters on screen
                        // change after the pause.
                        Thread.sleep(intervalTime);
                        printlnLog(LogItem.normal("=======interval[" + intervalTime + "]======="));
                        DataBean dataBean = reference.get();
                        dataBean.setCurCount(attempts);
                        dataBean.setCurTagCount(tagSize);
                        dataBean.setCurCostTime(costTime);

                        // Success is counted against tagCount even when the tag condition is off,
                        // but the pass rate is shown only when it is on.
                        if (tagSize >= tagCount) {
                            dataBean.setSuccessCount(dataBean.getSuccessCount() + 1);
                        } else {
                            dataBean.setFailCount(dataBean.getFailCount() + 1);
                        }
                        dataBean.setTotalCostTime(dataBean.getTotalCostTime() + costTime);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                test_cur_loop.setText(dataBean.getCurCount() + "");
                                test_cur_tags.setText(dataBean.getCurTagCount() + "");
                                test_cur_time.setText(dataBean.getCurCostTime() + "ms");
                                if (test_tags_box.isChecked()) {
                                    // Pass rate over the rounds that reached the stats, e.g. 3
                                    // successes and 1 failure give "75%".
                                    test_cur_success.setText(decimalFormat.format(dataBean.getSuccessCount() / (double) (dataBean.getSuccessCount() + dataBean.getFailCount())));
                                }
                                test_cur_totalTime.setText(dataBean.getTotalCostTime() + "ms");
                            }
                        });
                    }
                    // Saving runs after the loop, including when stop broke it early, but not
                    // after an exception.
                    if (test_save_box.isChecked()) {
                        saveLogsToFile();
                        printlnLog(LogItem.normal("=====saveLogs[" + Environment.getExternalStorageDirectory() + "/Download/" + "]====="));
                    }
                } catch (Exception ex) {
                    // Any exception ends the whole run and is reported as a failed log line.
                    printlnLog(LogItem.fail("Exception=>" + ex.getMessage()));
                } finally {
                    // Runs on every exit path, so the start button always comes back.
                    isRunning.set(false);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            test_start_btn.setEnabled(true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Clears isRunning and wakes the waiting round. The current round still finishes and is
     * logged, and the loop then breaks at the next round start.
     */
    @OnClick(R.id.test_stop_btn)
    public void test_stop_event() {
        isRunning.set(false);
        synchronized (lock) {
            roundEnd = true;
            lock.notify();
        }
    }

    /**
     * Asks for storage permission and writes the file from onFinish; the other callbacks only log.
     */
    private void saveLogsToFile() {
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储", R.drawable.permission_ic_storage));

        HiPermission.create(this)
                .title("导出excel所需权限")
                .permissions(permissionItems)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        Log.e("onClose", "onClose");
                    }

                    @Override
                    public void onFinish() {
                        String downloadDir = Environment.getExternalStorageDirectory() + "/Download/";
                        Log.e("路径---" + Thread.currentThread().getName(), downloadDir);
                        // A timestamped name gives each save its own file, and the writer appends
                        // if the name already exists.
                        String fileName = "Log_" + new SimpleDateFormat("yyyy_MM_dd HH_mm_ss").format(new Date()) + ".txt";
                        // With no log lines, no file is created and a "No Data" toast is shown
                        // instead.
                        if (logList.size() > 0) {
                            try {
                                File file = new File(downloadDir + fileName);
                                if (!file.exists()) {
                                    file.createNewFile();
                                }
                                BufferedWriter bfw = new BufferedWriter(new FileWriter(file, true));
                                try {
                                    for (LogItem item : logList) {
                                        // Each line is written with a CRLF ending and is followed
                                        // by one timestamped separator line.
                                        bfw.write(item.msg + "\r\n");
                                    }
                                    bfw.write("===========================" + dateFormat.format(new Date()) + "===========================" + "\r\n");
                                    bfw.flush();
                                } finally {
                                    bfw.close();
                                }
                            } catch (Exception e) {
                                // A write error is shown as a toast on the UI thread and printed;
                                // no partial file is removed.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        SmartToast.show(e.getMessage());
                                    }
                                });
                                e.printStackTrace();
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showText("No Data");
                                }
                            });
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
     * Counters for one run, replaced on each start and updated only by the worker after each round
     * that started successfully.
     */
    static class DataBean {
        private int curCount;//当前轮数
        private int curTagCount;//当前盘到的标签
        private int curCostTime;//当前耗时
        private int successCount;//成功轮数
        private int failCount;//失败轮数
        private int totalCostTime;//总耗时

        public int getCurCount() {
            return curCount;
        }

        public void setCurCount(int curCount) {
            this.curCount = curCount;
        }

        public int getCurTagCount() {
            return curTagCount;
        }

        public void setCurTagCount(int curTagCount) {
            this.curTagCount = curTagCount;
        }

        public int getCurCostTime() {
            return curCostTime;
        }

        public void setCurCostTime(int curCostTime) {
            this.curCostTime = curCostTime;
        }

        public int getSuccessCount() {
            return successCount;
        }

        public void setSuccessCount(int successCount) {
            this.successCount = successCount;
        }

        public int getFailCount() {
            return failCount;
        }

        public void setFailCount(int failCount) {
            this.failCount = failCount;
        }

        public int getTotalCostTime() {
            return totalCostTime;
        }

        public void setTotalCostTime(int totalCostTime) {
            this.totalCostTime = totalCostTime;
        }
    }

    /**
     * One log line with a display type, 0 normal, 1 success and 2 fail, created through the three
     * factory methods.
     */
    public static class LogItem {
        private String msg;
        private int type;//类型0 默认，1 成功，2 失败

        static LogItem normal(String item) {
            return new LogItem(item, 0);
        }

        static LogItem success(String item) {
            return new LogItem(item, 1);
        }

        static LogItem fail(String item) {
            return new LogItem(item, 2);
        }

        public LogItem(String msg, int type) {
            this.msg = msg;
            this.type = type;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * printlnLog uses this to prepend the timestamp just before the line is added to the list.
         */
        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
