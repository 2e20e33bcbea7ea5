/*
 * Runs tag inventories on every checked reader device at once, merges the tag reports into one
 * deduplicated table, and shows that table with live counters and an export to a spreadsheet
 * document. readEvent resets state, attaches report callbacks to each device's GClient and sends
 * one inventory command per device on pool threads. The callbacks merge each report into tagsMap
 * while holding the tagsList monitor. A 10 ms Timer posts to the main-thread handler, which copies
 * the map values into tagsList, the list the adapter displays. stopEvent sends a stop command to
 * each device, cleanEvent clears everything, and setDeviceFragment must be called before Read or
 * Stop because both read the checked devices from it.
 */
package com.zalratec.demo_x.multi.ui.read;

import android.annotation.SuppressLint;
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
import android.util.Log;
import android.view.Choreographer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.documentfile.provider.DocumentFile;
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
import com.gg.reader.api.protocol.gx.MsgBaseInventory6b;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryEpc;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryGJb;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryGb;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryTL;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.protocol.gx.Param6bReadUserdata;
import com.gg.reader.api.protocol.gx.ParamEpcFilter;
import com.gg.reader.api.protocol.gx.ParamEpcReadReserved;
import com.gg.reader.api.protocol.gx.ParamEpcReadTid;
import com.gg.reader.api.protocol.gx.ParamEpcReadUserdata;
import com.gg.reader.api.protocol.gx.ParamGbReadUserdata;
import com.gg.reader.api.utils.StringUtils;
import com.gg.reader.api.utils.ThreadPoolUtils;
import com.zalratec.demo_x.R;
import com.zalratec.demo_x.multi.MultiReaderActivity;
import com.zalratec.demo_x.multi.adapter.ReadTagAdapter2;
import com.zalratec.demo_x.multi.entity.DeviceInfo;
import com.zalratec.demo_x.multi.entity.TagsInfo;
import com.zalratec.demo_x.multi.ui.device.DeviceFragment;
import com.zalratec.demo_x.util.ExcelUtil;
import com.zalratec.demo_x.util.ToastUtils;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ReadTagsFragment extends Fragment {

    /**
     * One static pool of four threads, shared by every instance of this fragment and used only by
     * addDataAsync.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(4);

    /**
     * Each inventory method compares the checked id with R.id.multi_read_single and sends mode 0
     * for single and 1 for any other choice.
     */
    @BindView(R.id.multi_read_inventoryMode)
    RadioGroup multi_read_inventoryMode;  // single / loop
    /**
     * readEvent switches on the checked id from getTagType; if no checked id matches one of the
     * five cases, nothing is sent and the device does not count as started.
     */
    @BindView(R.id.multi_read_tagType)
    RadioGroup multi_read_tagType;
    @BindView(R.id.multi_read_readBtn)
    Button multi_read_readBtn;
    @BindView(R.id.multi_read_stopBtn)
    Button multi_read_stopBtn;
    @BindView(R.id.multi_read_cleanBtn)
    Button multi_read_cleanBtn;
    /**
     * Number of distinct tags, which is the number of keys in tagsMap.
     */
    @BindView(R.id.multi_read_tagCount)
    TextView multi_read_tagCount; // tag
    /**
     * Sum of totalCount over all rows, as computed by getReadCount.
     */
    @BindView(R.id.multi_read_readCount)
    TextView multi_read_readCount; // total
    /**
     * Timer ticks show the running time counter here in milliseconds.
     */
    @BindView(R.id.multi_read_timeCount) // time
    TextView multi_read_timeCount;
    /**
     * Reads in the last one-second window, set from message 1.
     */
    @BindView(R.id.multi_read_speed) // speed
    TextView multi_read_speed;
    /**
     * The inventory methods show or hide the three column titles to match the flags they set on
     * the adapter.
     */
    @BindView(R.id.multi_reader_read_title_tid) // metadata title
    TextView multi_reader_read_title_tid;
    @BindView(R.id.multi_reader_read_title_userdata) // metadata title
    TextView multi_reader_read_title_userdata;
    @BindView(R.id.multi_reader_read_title_reserved) // metadata title
    TextView multi_reader_read_title_reserved;
    @BindView(R.id.multi_reader_read_listview) // listview
    RecyclerView multi_reader_read_listview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Supplies the checked devices to readEvent and stopEvent; both call getCheckedDevice on it
     * directly.
     */
    DeviceFragment deviceFragment;

    /**
     * Built over the same tagsList instance the handler refills, so refilling the list and calling
     * notifyDataSetChanged is enough to redraw it.
     */
    ReadTagAdapter2 readTagAdapter;

    // tag list
    private List<TagsInfo> tagsList = new ArrayList<>();
    // tags map
    private LinkedHashMap<String, TagsInfo> tagsMap = new LinkedHashMap<String, TagsInfo>();

    /**
     * Holds the per-tag-type inventory settings (TID, user data, reserved, filter) that the
     * inventory methods read, each with a default when the key is absent.
     */
    MMKV multiSetting = MMKV.mmkvWithID("multi_setting");

    /**
     * Set once when the fragment object is created; only the frame callback measures elapsed time
     * from it.
     */
    private long startTime = System.currentTimeMillis(); // start time
    /**
     * Remembers the last text written by updateTimerUI so the view is set only when the formatted
     * time changes.
     */
    String lastTimeText = "";
    /**
     * Runs on the main looper, so every view update from the timer thread and the reader callbacks
     * goes through here.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {

            // 0 is the 10 ms tick, 1 is the once-per-second rate, and 2 is sent when a device
            // reports its inventory is over.
            switch (msg.what) {
                // Copies the map into the displayed list on every tick, so the table refreshes
                // about a hundred times a second while the timer runs.
                case 0:
                    multi_read_timeCount.setText(time + " (ms)");
                    multi_read_tagCount.setText(tagsMap.size() + "");
                    // The reader callbacks merge under this same monitor, so the copy never runs
                    // while a merge is changing the map.
                    synchronized (tagsList) {
                        tagsList.clear();
                        tagsList.addAll(tagsMap.values());
                        readTagAdapter.notifyDataSetChanged();
                    }
                    break;
                // arg1 carries the reads counted in the last second and arg2 the running total at
                // that moment.
                case 1:
                    // 处理每秒消息
                    multi_read_speed.setText(msg.arg1 + " (t/s)");
                    multi_read_readCount.setText(msg.arg2 + "");
                    break;
                // Sent on each Over callback; the total is recomputed from the fresh copy, so the
                // final counts show even after the timer has been cancelled.
                case 2:
                    synchronized (tagsList) {
                        tagsList.clear();
                        tagsList.addAll(tagsMap.values());

                        int count = getReadCount(tagsList);
                        multi_read_readCount.setText(count + "");
                        readTagAdapter.notifyDataSetChanged();
                        multi_read_tagCount.setText(tagsList.size() + "");
                    }
                    break;
            }
            // Every case breaks out of the switch, so the base class call runs for all three
            // message codes.
            super.handleMessage(msg);
        }
    };
    /**
     * Total read count at the previous one-second tick; for example, a total of 350 at one second
     * and 900 at two seconds gives a speed of 550 t/s.
     */
    int oldCount = 0; // total

    /**
     * Created by timeTask and cancelled by stopEvent, onDestroyView and the next timeTask call, so
     * at most one timer ticks at a time.
     */
    private Timer timer = null;

    private SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");

    /**
     * Advanced by 10 on each tick, so it counts ticks times ten; Timer.schedule with a period runs
     * with fixed delay, so a late tick makes it fall behind wall time.
     */
    private int time = 0;

    /**
     * Built by initTimer; once posted it reposts itself every frame until stopTimer removes it.
     */
    private Choreographer.FrameCallback frameCallback;

    /**
     * Set by createExcel just before the picker opens and passed on to ExcelUtil when the chosen
     * document is written.
     */
    String fileName;

    /**
     * The Activity Result API requires launchers to be registered before the fragment starts,
     * which is why both are created in onCreate.
     */
    private ActivityResultLauncher<Intent> createFileLauncher;

    private ActivityResultLauncher<Intent> openDirectoryLauncher;


    /**
     * Lets pool threads post work back to the main thread, used to re-enable Read when no device
     * started.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        createFileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A cancelled picker or a missing result leaves nothing written.
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        // 用户选择了保存路径和文件名
                        Uri uri = result.getData().getData();
                        if (uri != null) {
                            // The picker already created the document at the returned Uri; the
                            // rows are written into it here.
                            writeContentToUri(uri);
                        }
                    }
                }
        );

        // Handles the directory tree picker started by openDirectory.
        openDirectoryLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        Uri uri = result.getData().getData();
                        if (uri != null) {
                            // Creates a file inside the chosen directory and writes the export
                            // there.
                            handleDirectoryUri(uri);
                        }
                    }
                }
        );

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The toolbar is bound by ButterKnife in onCreateView, which runs before this method, so
        // the menu can be set up here.
        super.onViewCreated(view, savedInstanceState);

        // toolbar
        toolbar.inflateMenu(R.menu.fragment_menu);
        toolbar.setOnMenuItemClickListener(item -> {
                    if (item.getItemId() == R.id.menu_export) {
                        // tagsList is the copy refilled from tagsMap, so after Clear it is empty
                        // and the user gets the no-data toast instead of an empty file.
                        if (!tagsList.isEmpty())
                            createExcel();
                        else
                            SmartToast.showInCenter("No Data");
                        return true;
                    }
                    return false;
                }
        );
    }

    @Override
    public void onDestroyView() {
        // Stops the timer thread so it posts no more tick messages once the views are gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Passing null removes every pending message of all three codes, since each one writes
        // into views that are being torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public void createExcel() {

        // Name is "Tag_" plus the current time in the pattern yyyy-MM-dd HH-mm-ss plus ".xls"; the
        // time part uses hyphens rather than colons.
        fileName = "Tag_" + new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date()) + ".xls";
        // The system picker lets the user choose location and name; the result comes back to
        // createFileLauncher.
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/vnd.ms-excel");
        intent.putExtra(Intent.EXTRA_TITLE, fileName); // default name
        // Optional: specify the initial directory (Android 8.0 and above)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only on Android 8.0 or later is the Downloads location offered as the picker's
            // starting point.
            File initialDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialDir.toString());
        }

        createFileLauncher.launch(intent);
    }

    // open director
    public void openDirectory() {
        // The chosen tree comes back to openDirectoryLauncher and then handleDirectoryUri.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        openDirectoryLauncher.launch(intent);
    }

    // write file
    private void writeContentToUri(Uri uri) {

        try {
            // A null stream writes nothing; any exception here or in the export is shown as a
            // toast with its message.
            OutputStream outputStream = requireContext().getContentResolver().openOutputStream(uri);

            if (outputStream != null) {
                // Twenty-six column titles in the same order as the cells from getRecordData: nine
                // tag fields, sixteen antenna counts and the read time.
                String[] head1 = new String[]{"Index", "Reader", "Type", "EPC", "TID", "UserData", "Reserved", "Rssi", "TotalCount",
                        "Ant1", "Ant2", "Ant3", "Ant4", "Ant5", "Ant6", "Ant7", "Ant8",
                        "Ant9", "Ant10", "Ant11", "Ant12", "Ant13", "Ant14", "Ant15", "Ant16",
                        "ReadTime"};

                // The rows come from tagsList, the copy last made by the handler or a merge
                // refresh.
                ExcelUtil.initExcel1(fileName, head1, outputStream, getRecordData(tagsList));
            }
        } catch (Exception e) {
            SmartToast.show(e.getMessage());
            e.printStackTrace();
        }

    }

    // directory write
    private void handleDirectoryUri(Uri treeUri) {
        // Keeps read and write access to the chosen tree across restarts instead of only for this
        // result.
        requireContext().getContentResolver().takePersistableUriPermission(
                treeUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        );
        // fromTreeUri may return null, and createFile may fail and return null; in either case
        // nothing is written.
        DocumentFile documentTree = DocumentFile.fromTreeUri(requireContext(), treeUri);
        if (documentTree != null && documentTree.isDirectory()) {
            // create new file
            DocumentFile newFile = documentTree.createFile("text/plain", "new_file.txt");
            if (newFile != null) {
                writeContentToUri(newFile.getUri());
            }
        }
    }

    /**
     * 生成需要导出的数据
     */
    public static ArrayList<ArrayList<String>> getRecordData(List<TagsInfo> data) {
        // Builds one row of 26 strings per tag in list order without touching fragment state; null
        // EPC, TID, user data and reserved become empty cells, and antennas that never saw the tag
        // get empty cells.
        ArrayList<ArrayList<String>> excelData = new ArrayList<ArrayList<String>>();
        ArrayList<String> singleShipData = null;

        for (int i = 0; i < data.size(); i++) {
            singleShipData = new ArrayList<String>();
            TagsInfo tagsInfo = data.get(i);

            // The index was stored as text when the tag was first merged, so it keeps the order
            // tags first appeared.
            singleShipData.add(tagsInfo.getIndex() + "");
            singleShipData.add(tagsInfo.getLinkParam());
            singleShipData.add(tagsInfo.getType());
            singleShipData.add(tagsInfo.getEpc() == null ? "" : tagsInfo.getEpc());
            singleShipData.add(tagsInfo.getTid() == null ? "" : tagsInfo.getTid());
            singleShipData.add(tagsInfo.getUserdata() == null ? "" : tagsInfo.getUserdata());
            singleShipData.add(tagsInfo.getReserved() == null ? "" : tagsInfo.getReserved());

            singleShipData.add(tagsInfo.getRssi() + "");
            singleShipData.add(tagsInfo.getTotalCount() + "");

            // Antenna counts are stored as decimal strings; for example an antenna map of {1:"5",
            // 3:"2"} gives Ant1 "5", Ant2 "", Ant3 "2" and empty cells up to Ant16.
            singleShipData.add(tagsInfo.getAntMap().containsKey(1) ? tagsInfo.getAntMap().get(1) : "");
            singleShipData.add(tagsInfo.getAntMap().containsKey(2) ? tagsInfo.getAntMap().get(2) : "");
            singleShipData.add(tagsInfo.getAntMap().containsKey(3) ? tagsInfo.getAntMap().get(3) : "");
            singleShipData.add(tagsInfo.getAntMap().containsKey(4) ? tagsInfo.getAntMap().get(4) : "");
            singleShipData.add(tagsInfo.getAntMap().containsKey(5) ? tagsInfo.getAntMap().get(5) : "");
            singleShipData.add(tagsInfo.getAntMap().containsKey(6) ? tagsInfo.getAntMap().get(6) : "");
            singleShipData.add(tagsInfo.getAntMap().containsKey(7) ? tagsInfo.getAntMap().get(7) : "");
            singleShipData.add(tagsInfo.getAntMap().containsKey(8) ? tagsInfo.getAntMap().get(8) : "");
            singleShipData.add(tagsInfo.getAntMap().containsKey(9) ? tagsInfo.getAntMap().get(9) : "");
            singleShipData.add(tagsInfo.getAntMap().containsKey(10) ? tagsInfo.getAntMap().get(10) : "");
            singleShipData.add(tagsInfo.getAntMap().containsKey(11) ? tagsInfo.getAntMap().get(11) : "");
            singleShipData.add(tagsInfo.getAntMap().containsKey(12) ? tagsInfo.getAntMap().get(12) : "");
            singleShipData.add(tagsInfo.getAntMap().containsKey(13) ? tagsInfo.getAntMap().get(13) : "");
            singleShipData.add(tagsInfo.getAntMap().containsKey(14) ? tagsInfo.getAntMap().get(14) : "");
            singleShipData.add(tagsInfo.getAntMap().containsKey(15) ? tagsInfo.getAntMap().get(15) : "");
            singleShipData.add(tagsInfo.getAntMap().containsKey(16) ? tagsInfo.getAntMap().get(16) : "");

            // readTime is set only when a tag is first merged, so this column holds the time of
            // the first read.
            singleShipData.add(new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(tagsInfo.getReadTime()));

            excelData.add(singleShipData);
        }

        return excelData;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initAdapter, which uses the bound RecyclerView.
        View view = inflater.inflate(R.layout.fragment_multi_read, container, false);
        ButterKnife.bind(this, view);

        initAdapter();

        return view;
    }

    /**
     * Sets up a vertical list with dividers and no item animator over the shared tagsList, then
     * prepares the frame callback.
     */
    private void initAdapter() {
        readTagAdapter = new ReadTagAdapter2(tagsList);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
        multi_reader_read_listview.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        multi_reader_read_listview.setLayoutManager(linearLayoutManager);
        multi_reader_read_listview.setItemAnimator(null);
        multi_reader_read_listview.setHasFixedSize(true);
        multi_reader_read_listview.setAdapter(readTagAdapter);

        // Only builds the frame callback; posting it is left to the caller.
        initTimer();
    }

    // choreographer
    private void initTimer() {
        // Each frame shows the time since startTime and reposts itself, so the callback keeps
        // running until it is removed.
        frameCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                long elapsedMillis = System.currentTimeMillis() - startTime;
                updateTimerUI(elapsedMillis);
                Choreographer.getInstance().postFrameCallback(this); // continue
            }
        };
    }

    // only update once
    private void updateTimerUI(long millis) {
        // At millisecond resolution the text differs on almost every frame, so the comparison
        // mainly skips frames that land within the same millisecond.
        String formattedTime = formatTime(millis);
        if (!formattedTime.equals(lastTimeText)) {
            multi_read_timeCount.setText(formattedTime);
            lastTimeText = formattedTime;
        }
    }

    // remove choreographer
    private void stopTimer() {
        // Removing a callback that was never posted has no effect, so this is harmless before a
        // start.
        if (frameCallback != null)
            Choreographer.getInstance().removeFrameCallback(frameCallback);
    }

    /**
     * Merges one EPC report on the static pool while holding the tagsMap monitor, refills tagsList
     * from the map, and posts the adapter refresh to the main thread.
     */
    public void addDataAsync(String lin, LogBaseEpcInfo info) {
        // 提交到线程池执行
        executor.execute(() -> {

            synchronized (tagsMap) {
                long t1 = System.currentTimeMillis();
                merge6cTag(lin, info);

                tagsList.clear();
                tagsList.addAll(tagsMap.values());
                // Logs how long the merge and copy took, in milliseconds.
                Log.e("=====", (System.currentTimeMillis() - t1) + "@@@");

                // 主线程更新UI
                new Handler(Looper.getMainLooper()).post(() -> {
                    readTagAdapter.notifyDataSetChanged();
                });
            }

        });
    }

    // 格式化时间
    @SuppressLint("DefaultLocale")
    private String formatTime(long millis) {
        // Minutes and seconds wrap at 60 and hours are dropped; for example 125,430 ms gives
        // "02:05.430", and 3,725,000 ms gives "02:05.000".
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        long milliSeconds = millis % 1000;
        return String.format("%02d:%02d.%03d", minutes, seconds, milliSeconds);
    }

    /**
     * Read from worker threads in readEvent; RadioGroup returns -1 when nothing is checked, which
     * matches no case.
     */
    public int getTagType() {
        return multi_read_tagType.getCheckedRadioButtonId();
    }

    public void setDeviceFragment(DeviceFragment deviceFragment) {
        this.deviceFragment = deviceFragment;
    }

    /**
     * Replaces all ten callbacks on the client each time Read is pressed, so only the handlers
     * from the latest read stay attached. Each report handler merges under the tagsList monitor,
     * and each Over handler sends message 2 for a final refresh.
     */
    private void subscriberHandler(GClient client) {
        // clear old listener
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

        // Reports with a non-zero result are dropped, so failed reads neither add rows nor raise
        // counts.
        client.onTagEpcLog = new HandlerTagEpcLog() {
            @Override
            public void log(String lin, LogBaseEpcInfo log) {
                if (log.getResult() != 0)
                    return;

                // Same monitor as the handler copy, the rate tick and cleanEvent, so a merge never
                // runs alongside them.
                synchronized (tagsList) {
                    // merge 6c tag
                    merge6cTag(lin, log);
                }
            }
        };

        // completely over
        client.onTagEpcOver = new HandlerTagEpcOver() {
            @Override
            public void log(String lin, LogBaseEpcOver baseEpcOver) {
                // Message 2 recounts totals from a fresh copy of the map.
                handler.sendEmptyMessage(2);
            }
        };

        // Same pattern as the EPC handler: failed reports are dropped and the rest merged under
        // the list monitor.
        client.onTag6bLog = new HandlerTag6bLog() {
            @Override
            public void log(String lin, LogBase6bInfo log) {

                if (log.getResult() != 0)
                    return;

                synchronized (tagsList) {
                    // merge 6b tag
                    merge6bTag(lin, log);
                }
            }
        };

        // completely over
        client.onTag6bOver = new HandlerTag6bOver() {
            @Override
            public void log(String lin, LogBase6bOver baseEpcOver) {
                handler.sendEmptyMessage(2);
            }
        };

        // GB reports follow the same drop-on-failure and merge pattern.
        client.onTagGbLog = new HandlerTagGbLog() {
            @Override
            public void log(String lin, LogBaseGbInfo log) {
                if (log.getResult() != 0)
                    return;

                synchronized (tagsList) {
                    // merge gb tag
                    mergeGbTag(lin, log);
                }
            }
        };

        client.onTagGbOver = new HandlerTagGbOver() {
            @Override
            public void log(String lin, LogBaseGbOver baseEpcOver) {
                handler.sendEmptyMessage(2);
            }
        };

        // GJB reports follow the same drop-on-failure and merge pattern.
        client.onTagGJbLog = new HandlerTagGJbLog() {
            @Override
            public void log(String lin, LogBaseGJbInfo log) {
                if (log.getResult() != 0)
                    return;

                synchronized (tagsList) {
                    // merge gjb tag
                    mergeGjbTag(lin, log);
                }
            }
        };

        client.onTagGJbOver = new HandlerTagGJbOver() {
            @Override
            public void log(String lin, LogBaseGJbOver baseEpcOver) {
                handler.sendEmptyMessage(2);
            }
        };

        // Unlike the other four report handlers, this one has no result check, so every TL report
        // is merged.
        client.onTagTLog = new HandlerTagTLLog() {

            @Override
            public void log(String lin, LogBaseTLInfo log) {
                synchronized (tagsList) {
                    mergeTlTag(lin, log);
                }
            }
        };

        client.onTagTLOver = new HandlerTagTLOver() {
            @Override
            public void log(String lin, LogBaseTLOver baseEpcOver) {
                handler.sendEmptyMessage(2);
            }
        };
    }

    /**
     * start timer
     */
    private void timeTask() {
        // Cancelling first keeps a second Read from leaving two timers adding to the same counter.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // First tick at once, then every 10 ms with fixed delay, so message 0 is sent about a
        // hundred times a second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                time += 10;
                handler.sendEmptyMessage(0);
                // cleanEvent sets time to 0 before readEvent starts the timer, so the counter
                // passes exactly 1000, 2000 and so on, and this branch runs every hundredth tick.
                if (time % 1000 == 0) {
                    synchronized (tagsList) {
                        // Sums the list copied by the last message 0, not the live map, so the
                        // total lags the latest merges by up to one refresh.
                        int total = getReadCount(tagsList);

                        int second = total - oldCount;
                        oldCount = total;
                        // Message 1 carries the rate in arg1 and the new running total in arg2.
                        handler.sendMessage(handler.obtainMessage(1, second, oldCount));
                    }
                }
            }
        }, 0, 10);
    }

    // get read count
    private int getReadCount(List<TagsInfo> infos) {
        // An empty list gives 0.
        int total = 0;
        for (int i = 0; i < infos.size(); i++) {
            total += infos.get(i).getTotalCount();
        }

        return total;
    }

    /**
     * @param lin linkParam
     * @param log log
     */
    private void merge6cTag(String lin, LogBaseEpcInfo log) {

        // The EPC text followed by the TID text forms the key, so the same EPC read with two
        // different TIDs gives two rows.
        String epcTid = log.getEpc() + log.getTid(); // epc + tid as key
        // A known tag gets one more read, its RSSI replaced by the latest value and its antenna
        // count raised.
        if (tagsMap.containsKey(epcTid)) {
            TagsInfo tagsInfo = tagsMap.get(epcTid);
            tagsInfo.setTotalCount(tagsInfo.getTotalCount() + 1);
            tagsInfo.setRssi(log.getRssi());

            HashMap<Integer, String> antMap = tagsInfo.getAntMap();
            // Counts are kept as strings and parsed to add one; for example {2:"4"} becomes
            // {2:"5"} on another read at antenna 2, and a first read at antenna 3 adds 3:"1".
            if (antMap.containsKey(log.getAntId())) {
                String count = antMap.get(log.getAntId());
                int c = Integer.parseInt(count) + 1;
                antMap.put(log.getAntId(), String.valueOf(c));
            } else {
                antMap.put(log.getAntId(), "1");
            }

        } else {
            // A new tag records which reader saw it first, its fields and a read count of 1 on the
            // reporting antenna.
            TagsInfo tagsInfo = new TagsInfo();
            tagsInfo.setLinkParam(lin);
            // Computed before the put, so the first tag is "1", the next "2"; cleanEvent clears
            // the map, so numbering restarts at 1.
            tagsInfo.setIndex(tagsMap.size() + 1 + "");
            tagsInfo.setType("6C");
            tagsInfo.setEpc(log.getEpc());
            tagsInfo.setTid(log.getTid());
            tagsInfo.setUserdata(log.getUserdata());
            tagsInfo.setReserved(log.getReserved());
            tagsInfo.setRssi(log.getRssi());
            tagsInfo.setTotalCount(1);
            tagsInfo.setReadTime(new Date());
            tagsInfo.getAntMap().put(log.getAntId(), "1");

            tagsMap.put(epcTid, tagsInfo);
        }
    }

    private void merge6bTag(String lin, LogBase6bInfo log) {
        // 6B tags are keyed by TID alone.
        if (tagsMap.containsKey(log.getTid())) {
            TagsInfo tagsInfo = tagsMap.get(log.getTid());
            tagsInfo.setTotalCount(tagsInfo.getTotalCount() + 1);
            tagsInfo.setRssi(log.getRssi());

            HashMap<Integer, String> antMap = tagsInfo.getAntMap();
            if (antMap.containsKey(log.getAntId())) {
                String count = antMap.get(log.getAntId());
                int c = Integer.parseInt(count) + 1;
                antMap.put(log.getAntId(), String.valueOf(c));
            } else {
                antMap.put(log.getAntId(), "1");
            }

        } else {
            TagsInfo tagsInfo = new TagsInfo();
            tagsInfo.setLinkParam(lin);
            tagsInfo.setIndex(tagsMap.size() + 1 + "");
            tagsInfo.setType("6B");
            // The TID goes into the EPC field, so it shows in the EPC column; the TID and reserved
            // fields stay unset.
            tagsInfo.setEpc(log.getTid());
            tagsInfo.setUserdata(log.getUserdata());
            tagsInfo.setRssi(log.getRssi());
            tagsInfo.setTotalCount(1);
            tagsInfo.setReadTime(new Date());
            tagsInfo.getAntMap().put(log.getAntId(), "1");

            tagsMap.put(log.getTid(), tagsInfo);
        }
    }

    /**
     * merge gb tag
     */
    private void mergeGbTag(String lin, LogBaseGbInfo log) {
        // Same key and counting as merge6cTag; a new GB row stores EPC, TID and user data but no
        // reserved data.
        String epcTid = log.getEpc() + log.getTid(); // epc + tid as key
        if (tagsMap.containsKey(epcTid)) {
            TagsInfo tagsInfo = tagsMap.get(epcTid);
            tagsInfo.setTotalCount(tagsInfo.getTotalCount() + 1);
            tagsInfo.setRssi(log.getRssi());

            HashMap<Integer, String> antMap = tagsInfo.getAntMap();
            if (antMap.containsKey(log.getAntId())) {
                String count = antMap.get(log.getAntId());
                int c = Integer.parseInt(count) + 1;
                antMap.put(log.getAntId(), String.valueOf(c));
            } else {
                antMap.put(log.getAntId(), "1");
            }

        } else {
            TagsInfo tagsInfo = new TagsInfo();
            tagsInfo.setLinkParam(lin);
            tagsInfo.setIndex(tagsMap.size() + 1 + "");
            tagsInfo.setType("GB");
            tagsInfo.setEpc(log.getEpc());
            tagsInfo.setTid(log.getTid());
            tagsInfo.setUserdata(log.getUserdata());
            tagsInfo.setRssi(log.getRssi());
            tagsInfo.setTotalCount(1);
            tagsInfo.setReadTime(new Date());
            tagsInfo.getAntMap().put(log.getAntId(), "1");

            tagsMap.put(epcTid, tagsInfo);
        }
    }


    /**
     * gjb
     */
    private void mergeGjbTag(String lin, LogBaseGJbInfo log) {
        // Same key and counting as merge6cTag; a new GJB row stores EPC, TID and user data but no
        // reserved data.
        String epcTid = log.getEpc() + log.getTid(); // epc + tid as key
        if (tagsMap.containsKey(epcTid)) {
            TagsInfo tagsInfo = tagsMap.get(epcTid);
            tagsInfo.setTotalCount(tagsInfo.getTotalCount() + 1);
            tagsInfo.setRssi(log.getRssi());

            HashMap<Integer, String> antMap = tagsInfo.getAntMap();
            if (antMap.containsKey(log.getAntId())) {
                String count = antMap.get(log.getAntId());
                int c = Integer.parseInt(count) + 1;
                antMap.put(log.getAntId(), String.valueOf(c));
            } else {
                antMap.put(log.getAntId(), "1");
            }

        } else {
            TagsInfo tagsInfo = new TagsInfo();
            tagsInfo.setLinkParam(lin);
            tagsInfo.setIndex(tagsMap.size() + 1 + "");
            tagsInfo.setType("GJB");
            tagsInfo.setEpc(log.getEpc());
            tagsInfo.setTid(log.getTid());
            tagsInfo.setUserdata(log.getUserdata());
            tagsInfo.setRssi(log.getRssi());
            tagsInfo.setTotalCount(1);
            tagsInfo.setReadTime(new Date());
            tagsInfo.getAntMap().put(log.getAntId(), "1");

            tagsMap.put(epcTid, tagsInfo);
        }
    }

    private void mergeTlTag(String lin, LogBaseTLInfo log) {

        // TL tags are keyed by EPC alone, so the TID shown is the one from the first read.
        String key = log.getEpc();
        if (tagsMap.containsKey(key)) {
            TagsInfo tagsInfo = tagsMap.get(key);
            tagsInfo.setTotalCount(tagsInfo.getTotalCount() + 1);
            tagsInfo.setRssi(log.getRssi());

            HashMap<Integer, String> antMap = tagsInfo.getAntMap();
            if (antMap.containsKey(log.getAntId())) {
                String count = antMap.get(log.getAntId());
                int c = Integer.parseInt(count) + 1;
                antMap.put(log.getAntId(), String.valueOf(c));
            } else {
                antMap.put(log.getAntId(), "1");
            }

        } else {
            TagsInfo tagsInfo = new TagsInfo();
            tagsInfo.setLinkParam(lin);
            tagsInfo.setIndex(tagsMap.size() + 1 + "");
            tagsInfo.setType("TL");
            tagsInfo.setEpc(log.getEpc());
            tagsInfo.setTid(log.getTid());
            tagsInfo.setRssi(log.getRssi());
            tagsInfo.setTotalCount(1);
            tagsInfo.setReadTime(new Date());
            tagsInfo.getAntMap().put(log.getAntId(), "1");

            tagsMap.put(key, tagsInfo);
        }

    }


    @OnClick(R.id.multi_read_readBtn)
    public void readEvent() {
        // Clearing first resets the counters, the time and both collections, so each read starts
        // from an empty table.
        cleanEvent();

        // Without a checked device nothing is sent and the timer is not started.
        if (deviceFragment.getCheckedDevice().isEmpty()) {
            ToastUtils.showText("未勾选或未连接设备");
            return;
        }

        // The latch holds one count per checked device. It is counted down after each worker,
        // even one that throws, so await() below always returns.
        CountDownLatch countDownLatch = new CountDownLatch(deviceFragment.getCheckedDevice().size());
        // Counts the devices whose inventory command came back with code 0.
        AtomicInteger sucCou = new AtomicInteger(0);
        // iter
        for (DeviceInfo deviceInfo : deviceFragment.getCheckedDevice()) {
            Runnable worker = new Runnable() {

                @Override
                public void run() {
                    // send param
                    boolean isOk = false;

                    // A device with no client in the shared map is skipped and does not count as
                    // started.
                    if (!MultiReaderActivity.clientMap.containsKey(deviceInfo.getLinkParam())) {
                        return;
                    }
                    GClient client = MultiReaderActivity.clientMap.get(deviceInfo.getLinkParam());

                    // Callbacks are attached before the inventory command is sent, so reports from
                    // the start of the inventory reach them.
                    subscriberHandler(client);

                    // Each worker reads the checked type itself, off the main thread.
                    switch (getTagType()) {
                        case R.id.multi_read_c:  // 6c
                            isOk = inventory6c(client, deviceInfo);

                            break;
                        case R.id.multi_read_b:
                            isOk = inventory6b(client, deviceInfo);

                            break;
                        case R.id.multi_read_gb:
                            isOk = inventoryGb(client, deviceInfo);

                            break;
                        case R.id.multi_read_gjb:
                            isOk = inventoryGjb(client, deviceInfo);

                            break;
                        case R.id.multi_read_tl:
                            isOk = inventoryTl(client, deviceInfo);

                            break;
                    }

                    if (isOk) {
                        sucCou.incrementAndGet();
                    }
                }
            };
            ThreadPoolUtils.run(() -> { try { worker.run(); } finally { countDownLatch.countDown(); } });
        }

        // The time count starts as soon as the commands are dispatched, not when the devices
        // answer.
        timeTask();

        // Read is disabled while the devices answer, so it cannot be pressed again meanwhile.
        multi_read_readBtn.setEnabled(false);
        ThreadPoolUtils.run(() -> {
            try {
                // This waits on a pool thread until every device has replied to its start
                // command.
                countDownLatch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }

            // Logs how many devices started.
            Log.e("sucCou", "" + sucCou.get());

            // Read stays disabled only if at least one device started, so the user can retry when
            // all devices fail.
            if (sucCou.get() == 0)
                mainHandler.post(() -> multi_read_readBtn.setEnabled(true));
        });

    }

    /**
     * Builds an EPC inventory for one device from its antenna mask, the inventory mode and the
     * stored TID, user data, reserved and filter settings; it blocks until the device answers and
     * returns true only when the return code is 0.
     */
    private boolean inventory6c(GClient client, DeviceInfo deviceInfo) {
        MsgBaseInventoryEpc msgBaseInventoryEpc = new MsgBaseInventoryEpc();

        // The antenna text is a binary string with antenna 1 first, so it is reversed before
        // parsing; for example "1010" becomes "0101", mask 5, which is antennas 1 and 3. No text
        // means antenna 1 only, and text that is not binary throws.
        if (deviceInfo.getAnt() == null)
            msgBaseInventoryEpc.setAntennaEnable(0x01);
        else
            msgBaseInventoryEpc.setAntennaEnable(Long.parseLong(new StringBuilder(deviceInfo.getAnt()).reverse().toString(), 2));

        // Mode 0 is sent for single and 1 for any other choice.
        msgBaseInventoryEpc.setInventoryMode(multi_read_inventoryMode.getCheckedRadioButtonId() == R.id.multi_read_single ? 0 : 1);

        // tid
        if (multiSetting.decodeBool("multi_6c_set_tid_box")) {

            // TID mode defaults to 0 and length to "6".
            int tidMode = multiSetting.decodeInt("multi_6c_set_tid_mode", 0);
            String len = multiSetting.decodeString("multi_6c_set_tid_len", "6");

            // These lengths come from stored strings. A non-numeric value throws
            // NumberFormatException on the worker thread, and that device is then not started.
            ParamEpcReadTid paramEpcReadTid = new ParamEpcReadTid(tidMode, Integer.parseInt(len));
            msgBaseInventoryEpc.setReadTid(paramEpcReadTid);

            // This runs on a ThreadPoolUtils worker, so the title views are changed on the main
            // thread; the adapter flags are plain fields.
            multi_reader_read_title_tid.post(() -> multi_reader_read_title_tid.setVisibility(View.VISIBLE));
            // These adapter flags are shared by all devices, and the last worker to reach this
            // line sets them.
            readTagAdapter.setShowTid(true);
        } else {
            multi_reader_read_title_tid.post(() -> multi_reader_read_title_tid.setVisibility(View.GONE));
            readTagAdapter.setShowTid(false);
        }

        // metadata
        // userdata
        if (multiSetting.decodeBool("multi_6c_set_user_box")) {

            // User data start defaults to "0" and length to "2"; both are parsed the same way as
            // the TID length.
            String start = multiSetting.decodeString("multi_6c_set_user_start", "0");
            String len = multiSetting.decodeString("multi_6c_set_user_len", "2");

            ParamEpcReadUserdata userdata = new ParamEpcReadUserdata(Integer.parseInt(start), Integer.parseInt(len));
            msgBaseInventoryEpc.setReadUserdata(userdata);

            multi_reader_read_title_userdata.post(() -> multi_reader_read_title_userdata.setVisibility(View.VISIBLE));
            readTagAdapter.setShowUser(true);
        } else {
            multi_reader_read_title_userdata.post(() -> multi_reader_read_title_userdata.setVisibility(View.GONE));
            readTagAdapter.setShowUser(false);
        }

        // reserved
        if (multiSetting.decodeBool("multi_6c_set_reserved_box")) {

            // Reserved start defaults to "0" and length to "4".
            String start = multiSetting.decodeString("multi_6c_set_reserved_start", "0");
            String len = multiSetting.decodeString("multi_6c_set_reserved_len", "4");

            ParamEpcReadReserved reserved = new ParamEpcReadReserved(Integer.parseInt(start), Integer.parseInt(len));
            msgBaseInventoryEpc.setReadReserved(reserved);

            multi_reader_read_title_reserved.post(() -> multi_reader_read_title_reserved.setVisibility(View.VISIBLE));
            readTagAdapter.setShowReserved(true);
        } else {
            multi_reader_read_title_reserved.post(() -> multi_reader_read_title_reserved.setVisibility(View.GONE));
            readTagAdapter.setShowReserved(false);
        }


        // filter
        if (multiSetting.decodeBool("multi_6c_set_match_box", false)) {
            // Area 0 or empty content adds no filter. Area 1 starts the match at bit 32, any other
            // area at bit 0, and the length is four bits per hex digit; for example "E200" matches
            // 16 bits.
            int area = multiSetting.decodeInt("multi_6c_set_match_read_area", 0);
            String filterContent = multiSetting.decodeString("multi_6c_set_match_read_content", "");
            if (area != 0 && !StringUtils.isNullOfEmpty(filterContent)) {
                ParamEpcFilter filter = new ParamEpcFilter();
                filter.setArea(area);// area
                filter.setBitStart(area == 1 ? 32 : 0);
                filter.setBitLength(filterContent.length() * 4);
                filter.setHexData(filterContent);

                msgBaseInventoryEpc.setFilter(filter);
            }
        }

        // The code reads the return code right after this call, so the reply is expected to be in
        // the message by then.
        client.sendSynMsg(msgBaseInventoryEpc);

        Log.e("inventory6c", client.getName() + " inventory6c=" + msgBaseInventoryEpc.getRtCode());

        // A non-zero code shows the reader's message as a toast on the UI thread, and only while
        // the fragment is attached.
        if (msgBaseInventoryEpc.getRtCode() != 0 && getActivity() != null)
            getActivity().runOnUiThread(() -> {
                // 主线程执行UI操作
                ToastUtils.showText(msgBaseInventoryEpc.getRtMsg());
            });


        return msgBaseInventoryEpc.getRtCode() == 0;
    }

    /**
     * Same antenna mask and mode handling as inventory6c; area stays 0 unless user data is
     * requested.
     */
    private boolean inventory6b(GClient client, DeviceInfo deviceInfo) {
        // send param
        MsgBaseInventory6b msgBaseInventory6b = new MsgBaseInventory6b();
        // antId
        if (deviceInfo.getAnt() == null)
            msgBaseInventory6b.setAntennaEnable(0x01);
        else
            msgBaseInventory6b.setAntennaEnable(Long.parseLong(new StringBuilder(deviceInfo.getAnt()).reverse().toString(), 2));

        // inventory mode
        msgBaseInventory6b.setInventoryMode(multi_read_inventoryMode.getCheckedRadioButtonId() == R.id.multi_read_single ? 0 : 1);
        msgBaseInventory6b.setArea(0);

        // userdata
        if (multiSetting.decodeBool("multi_6b_set_user_box")) {

            String start = multiSetting.decodeString("multi_6b_set_user_start", "0");
            // User data start defaults to "0" and length to "9".
            String len = multiSetting.decodeString("multi_6b_set_user_len", "9");

            Param6bReadUserdata param6bReadUserdata = new Param6bReadUserdata(Integer.parseInt(start), Integer.parseInt(len));
            msgBaseInventory6b.setReadUserdata(param6bReadUserdata);

            multi_reader_read_title_userdata.post(() -> multi_reader_read_title_userdata.setVisibility(View.VISIBLE));
            readTagAdapter.setShowUser(true);

            // Area 1 is set only when user data is requested.
            msgBaseInventory6b.setArea(1);
        } else {
            multi_reader_read_title_userdata.post(() -> multi_reader_read_title_userdata.setVisibility(View.GONE));
            readTagAdapter.setShowUser(false);
        }

        // filter
        if (multiSetting.decodeBool("multi_6b_set_match_box", false)) {
            // Any non-empty content is sent as a hex TID match; an empty value sends no match.
            String filterContent = multiSetting.decodeString("multi_6b_set_match_read_content", "");
            if (!StringUtils.isNullOfEmpty(filterContent)) {
                msgBaseInventory6b.setHexMatchTid(filterContent);
            }
        }

        client.sendSynMsg(msgBaseInventory6b);
        Log.e("inventory6b", client.getName() + " inventory6b=" + msgBaseInventory6b.getRtCode());

        if (msgBaseInventory6b.getRtCode() != 0 && getActivity() != null)
            getActivity().runOnUiThread(() -> {
                // 主线程执行UI操作
                ToastUtils.showText(msgBaseInventory6b.getRtMsg());
            });

        return msgBaseInventory6b.getRtCode() == 0;
    }

    /**
     * Same antenna mask, mode and TID handling as inventory6c, with GB-specific user data and
     * filter settings.
     */
    private boolean inventoryGb(GClient client, DeviceInfo deviceInfo) {
        MsgBaseInventoryGb msgBaseInventoryGb = new MsgBaseInventoryGb();

        if (deviceInfo.getAnt() == null)
            msgBaseInventoryGb.setAntennaEnable(0x01);
        else
            msgBaseInventoryGb.setAntennaEnable(Long.parseLong(new StringBuilder(deviceInfo.getAnt()).reverse().toString(), 2));

        msgBaseInventoryGb.setInventoryMode(multi_read_inventoryMode.getCheckedRadioButtonId() == R.id.multi_read_single ? 0 : 1);

        // tid
        if (multiSetting.decodeBool("multi_gb_set_tid_box")) {
            int tidMode = multiSetting.decodeInt("multi_gb_set_tid_mode", 0);
            String len = multiSetting.decodeString("multi_gb_set_tid_len", "6");

            ParamEpcReadTid paramEpcReadTid = new ParamEpcReadTid(tidMode, Integer.parseInt(len));
            msgBaseInventoryGb.setReadTid(paramEpcReadTid);

            multi_reader_read_title_tid.post(() -> multi_reader_read_title_tid.setVisibility(View.VISIBLE));
            readTagAdapter.setShowTid(true);
        } else {
            multi_reader_read_title_tid.post(() -> multi_reader_read_title_tid.setVisibility(View.GONE));
            readTagAdapter.setShowTid(false);
        }

        // metadata
        if (multiSetting.decodeBool("multi_gb_set_user_box")) {
            int type = multiSetting.decodeInt("multi_gb_set_user_child", 0);
            String start = multiSetting.decodeString("multi_gb_set_user_start", "0");
            String len = multiSetting.decodeString("multi_gb_set_user_len", "2");

            // The stored child index is offset by 0x30 before it is sent; for example 0 is sent as
            // 0x30 and 2 as 0x32.
            ParamGbReadUserdata gbReadUserdata = new ParamGbReadUserdata(type + 0x30, Integer.parseInt(start), Integer.parseInt(len));
            msgBaseInventoryGb.setReadUserdata(gbReadUserdata);

            multi_reader_read_title_userdata.post(() -> multi_reader_read_title_userdata.setVisibility(View.VISIBLE));
            readTagAdapter.setShowUser(true);
        } else {
            multi_reader_read_title_userdata.post(() -> multi_reader_read_title_userdata.setVisibility(View.GONE));
            readTagAdapter.setShowUser(false);
        }

        // filter
        if (multiSetting.decodeBool("multi_gb_set_match_box", false)) {
            int area = multiSetting.decodeInt("multi_gb_set_match_read_area", 0);
            String filterContent = multiSetting.decodeString("multi_gb_set_match_read_content", "");
            if (area != 0 && !StringUtils.isNullOfEmpty(filterContent)) {
                ParamEpcFilter filter = new ParamEpcFilter();

                // Area 1 maps to 0, 2 to 16, 3 to 32 and 4 to 48; any other value leaves the
                // filter area unset.
                switch (area) {
                    case 1:
                        filter.setArea(0); // epc
                        break;
                    case 2: // tid
                        filter.setArea(16);
                        break;
                    case 3: // userdata
                        filter.setArea(32);
                        break;
                    case 4: // reserved
                        filter.setArea(48);
                        break;
                }

                // Only area 2 starts the match at bit 16; the others start at bit 0.
                filter.setBitStart(area == 2 ? 16 : 0);
                filter.setBitLength(filterContent.length() * 4);
                filter.setHexData(filterContent);

                msgBaseInventoryGb.setFilter(filter);
            }
        }

        client.sendSynMsg(msgBaseInventoryGb);

        Log.e("inventoryGb", client.getName() + " inventoryGb=" + msgBaseInventoryGb.getRtCode());

        if (msgBaseInventoryGb.getRtCode() != 0 && getActivity() != null)
            getActivity().runOnUiThread(() -> {
                // 主线程执行UI操作
                ToastUtils.showText(msgBaseInventoryGb.getRtMsg());
            });

        return msgBaseInventoryGb.getRtCode() == 0;
    }

    /**
     * Same antenna mask, mode, TID and user data handling as inventory6c, with the GJB filter
     * settings.
     */
    private boolean inventoryGjb(GClient client, DeviceInfo deviceInfo) {
        MsgBaseInventoryGJb msgBaseInventoryGJb = new MsgBaseInventoryGJb();

        if (deviceInfo.getAnt() == null)
            msgBaseInventoryGJb.setAntennaEnable(0x01);
        else
            msgBaseInventoryGJb.setAntennaEnable(Long.parseLong(new StringBuilder(deviceInfo.getAnt()).reverse().toString(), 2));

        msgBaseInventoryGJb.setInventoryMode(multi_read_inventoryMode.getCheckedRadioButtonId() == R.id.multi_read_single ? 0 : 1);

        // tid
        if (multiSetting.decodeBool("multi_gjb_set_tid_box")) {
            int tidMode = multiSetting.decodeInt("multi_gjb_set_tid_mode", 0);
            String len = multiSetting.decodeString("multi_gjb_set_tid_len", "6");

            ParamEpcReadTid paramEpcReadTid = new ParamEpcReadTid(tidMode, Integer.parseInt(len));
            msgBaseInventoryGJb.setReadTid(paramEpcReadTid);

            multi_reader_read_title_tid.post(() -> multi_reader_read_title_tid.setVisibility(View.VISIBLE));
            readTagAdapter.setShowTid(true);
        } else {
            multi_reader_read_title_tid.post(() -> multi_reader_read_title_tid.setVisibility(View.GONE));
            readTagAdapter.setShowTid(false);
        }

        // userdata
        if (multiSetting.decodeBool("multi_gjb_set_user_box")) {
            String start = multiSetting.decodeString("multi_gjb_set_user_start", "0");
            String len = multiSetting.decodeString("multi_gjb_set_user_len", "2");

            ParamEpcReadUserdata userdata = new ParamEpcReadUserdata(Integer.parseInt(start), Integer.parseInt(len));
            msgBaseInventoryGJb.setReadUserdata(userdata);

            multi_reader_read_title_userdata.post(() -> multi_reader_read_title_userdata.setVisibility(View.VISIBLE));
            readTagAdapter.setShowUser(true);
        } else {
            multi_reader_read_title_userdata.post(() -> multi_reader_read_title_userdata.setVisibility(View.GONE));
            readTagAdapter.setShowUser(false);
        }

        // filter
        if (multiSetting.decodeBool("multi_gjb_set_match_box", false)) {
            int area = multiSetting.decodeInt("multi_gjb_set_match_read_area", 0);
            String filterContent = multiSetting.decodeString("multi_gjb_set_match_read_content", "");
            if (area != 0 && !StringUtils.isNullOfEmpty(filterContent)) {
                ParamEpcFilter filter = new ParamEpcFilter();
                // The stored area is shifted down by one; for example 1 is sent as 0 and 2 as 1,
                // and area 2 starts at bit 16.
                filter.setArea(area - 1);// area
                filter.setBitStart(area == 2 ? 16 : 0);
                filter.setBitLength(filterContent.length() * 4);
                filter.setHexData(filterContent);

                msgBaseInventoryGJb.setFilter(filter);
            }
        }

        client.sendSynMsg(msgBaseInventoryGJb);

        Log.e("inventoryGjb", client.getName() + " inventoryGjb=" + msgBaseInventoryGJb.getRtCode());

        if (msgBaseInventoryGJb.getRtCode() != 0 && getActivity() != null)
            getActivity().runOnUiThread(() -> {
                // 主线程执行UI操作
                ToastUtils.showText(msgBaseInventoryGJb.getRtMsg());
            });


        return msgBaseInventoryGJb.getRtCode() == 0;
    }

    /**
     * TL inventory has no metadata settings; it uses the antenna mask and mode, plus a tag type
     * when that box is set.
     */
    private boolean inventoryTl(GClient client, DeviceInfo deviceInfo) {
        MsgBaseInventoryTL msgBaseInventoryTl = new MsgBaseInventoryTL();

        if (deviceInfo.getAnt() == null)
            msgBaseInventoryTl.setAntennaEnable(0x01);
        else
            msgBaseInventoryTl.setAntennaEnable(Long.parseLong(new StringBuilder(deviceInfo.getAnt()).reverse().toString(), 2));

        msgBaseInventoryTl.setInventoryMode(multi_read_inventoryMode.getCheckedRadioButtonId() == R.id.multi_read_single ? 0 : 1);

        // 0x71 is sent only when the box is set; otherwise no tag type is given.
        if (multiSetting.decodeBool("multi_tl_set_tagType_box", false))
            msgBaseInventoryTl.setTagType(0x71);

        // TL rows always show the TID column, and its title with it.
        readTagAdapter.setShowTid(true);
        multi_reader_read_title_tid.post(() -> multi_reader_read_title_tid.setVisibility(View.VISIBLE));

        client.sendSynMsg(msgBaseInventoryTl);

        Log.e("inventoryTl", client.getName() + " inventoryTl=" + msgBaseInventoryTl.getRtCode());

        if (msgBaseInventoryTl.getRtCode() != 0 && getActivity() != null)
            getActivity().runOnUiThread(() -> {
                // 主线程执行UI操作
                ToastUtils.showText(msgBaseInventoryTl.getRtMsg());
            });


        return msgBaseInventoryTl.getRtCode() == 0;
    }


    /**
     * Sends a stop command to every checked device in parallel and waits for all of them on the
     * calling main thread before enabling Read again.
     */
    @OnClick(R.id.multi_read_stopBtn)
    public void stopEvent() {

        if (deviceFragment.getCheckedDevice().isEmpty()) {
            ToastUtils.showText("未勾选或未连接设备");
            return;
        }

        CountDownLatch countDownLatch = new CountDownLatch(deviceFragment.getCheckedDevice().size());
        for (DeviceInfo deviceInfo : deviceFragment.getCheckedDevice()) {
            Runnable worker = new Runnable() {

                @Override
                public void run() {

                    // A device with no client is skipped, but the wrapper still counts it down, so
                    // the wait below ends.
                    if (MultiReaderActivity.clientMap.containsKey(deviceInfo.getLinkParam())) {

                        GClient client = MultiReaderActivity.clientMap.get(deviceInfo.getLinkParam());
                        MsgBaseStop msgBaseStop = new MsgBaseStop();
                        client.sendSynMsg(msgBaseStop);

                        Log.e("stop", deviceInfo.getLinkParam() + " stop=" + msgBaseStop.getRtCode());
                    }
                }
            };
            ThreadPoolUtils.run(() -> { try { worker.run(); } finally { countDownLatch.countDown(); } });
        }

        // The timer is cancelled before waiting, so the counters freeze as soon as Stop is
        // pressed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        try {
            // Blocks the main thread until every stop command returns; an interrupt is rethrown as
            // a RuntimeException.
            countDownLatch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

        // Read is enabled again even if some stop commands failed.
        multi_read_readBtn.setEnabled(true);
    }

    @OnClick(R.id.multi_read_cleanBtn)
    public void cleanEvent() {

        // Counters and both collections are reset under the list monitor, so a merge or the
        // one-second tick never sees them half cleared.
        synchronized (tagsList) {
            oldCount = 0;
            time = 0;
            tagsMap.clear();
            tagsList.clear();
        }
        // The timer is left running, so if a read is in progress the next ticks continue from time
        // 0 with an empty table.
        multi_read_tagCount.setText("0");
        multi_read_readCount.setText("0");
        multi_read_timeCount.setText("0 (ms)");
        multi_read_speed.setText("0 (t/s)");

        readTagAdapter.notifyDataSetChanged();
    }
}
