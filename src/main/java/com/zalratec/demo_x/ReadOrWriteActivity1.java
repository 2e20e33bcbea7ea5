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
import java.util.Map;
import java.util.Timer;

/**
 * Screen that runs tag inventory on the shared reader client, shows the results live in a list and
 * lets the user pick antennas, read modes and visible columns from a side drawer.
 */
public class ReadOrWriteActivity1 extends BaseActivity {

    private Map<String, CheckBox> checkBoxMap = new LinkedHashMap<>();
    /**
     * The client is taken from GlobalClient when the activity is built, so every screen shares one
     * reader connection.
     */
    private GClient client = GlobalClient.getClient();
    /**
     * Keyed by tag identity so repeated reads of the same tag update one entry instead of adding
     * rows; the LinkedHashMap keeps first-seen order.
     */
    private Map<String, TagInfo> tagInfoMap = new LinkedHashMap<>();
    private List<TagInfo> tagInfoList = new ArrayList<>();
    private RecycleViewAdapter1 adapter;
    @BindView(R.id.type)
    RadioGroup type;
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
    private int index = 1;
    /**
     * One flag per entry, all starting unchecked.
     */
    private boolean[] isChecked = {false, false, false};
    private int time = 0;
    private Timer timer = null;
    /**
     * Wall-clock format for displayed times, for example 14:05:09; HH gives a 24-hour clock.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
    private String preAnt = null;

    private Map<String, CheckBox> selectColumns = new HashMap<>();
    private Map<String, CheckBox> allColumns = new HashMap<>();
    private Map<String, Boolean> recoverColumns = new HashMap<>();
    /**
     * Volatile because the read state is set on the UI thread and checked from the reader
     * callbacks and timer threads.
     */
    private volatile boolean isReader = false;

    private boolean isInitAnt = true;
    private boolean isYilian = false;

    private LinkedHashMap<String, TextView> titleViewMap = new LinkedHashMap<>();

    // drawerView
    @BindView(R.id.title_viewGroup)
    LinearLayout title_viewGroup;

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
    @BindView(R.id.stop_count_check)
    CheckBox stop_count_check;
    @BindView(R.id.stop_count_edit)
    EditText stop_count_edit;
    @BindView(R.id.stop_count_box)
    Spinner stop_count_box;
    @BindView(R.id.data_moreAntLayout)
    LinearLayout data_moreAntLayout;
    @BindView(R.id.data_moreColumnHint)
    TextView data_moreColumnHint;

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

    Spinner cus_read_mode, cus_gb_read_mode, cus_gjb_read_mode, cus_write_gb_mode, cus_read_tid_mode
            , cus_read_6b_content, cus_readTid_gb_content, cus_read_gb_userChild, cus_readTid_gjb_content,
            ltu, write_gb_user_child;

    AlertDialog antAlertDialog;
    AlertDialog dialog;
    CompoundButton.OnCheckedChangeListener cb;
    Button selectAll;
    private LinearLayout moreAntLayout;
    private TextView moreHint;

    String fileName;
    private ActivityResultLauncher<Intent> createFileLauncher;

    HashMap<String, CheckBox> dataAntMap = new HashMap<>();
    /**
     * Holds the previous count so a rate can be worked out from the change between ticks.
     */
    int oldCount = 0;

    // 0: refresh list during reading, 1: speed statistics, 2: reading finished
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // Only the elapsed time in milliseconds and the unique tag count are updated
                    // on this path; the read count comes from message 1.
                    timeCount.setText(time + " (ms)");
                    tagCount.setText("" + tagInfoMap.size());
                    // The list is rebuilt under a lock on tagInfoList so the adapter never sees it
                    // half cleared; any other code touching the list must take the same lock.
                    synchronized (tagInfoList) {
                        // The list is a snapshot of tagInfoMap, kept in the map's insertion order,
                        // so each refresh shows tags in the order they were first seen.
                        tagInfoList.clear();
                        tagInfoList.addAll(tagInfoMap.values());
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    // arg1 holds the rate in tags per second and arg2 the running read count, both
                    // already worked out by the sender.
                    speed.setText(message.arg1 + " (t/s)");
                    readCount.setText("" + message.arg2);
                    break;
                case 2:
                    synchronized (tagInfoList) {
                        tagInfoList.clear();
                        tagInfoList.addAll(tagInfoMap.values());
                        // The total read count is taken from the snapshot just built, so it
                        // matches the rows the adapter is about to show.
                        int count = getReadCount(tagInfoList);
                        readCount.setText("" + count);
                        adapter.notifyDataSetChanged();
                        tagCount.setText("" + tagInfoList.size());
                    }
                    // The timer is cancelled and cleared here so a later start can make a new one;
                    // a cancelled Timer cannot be scheduled again.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    // Controls are re-enabled only after the final snapshot and timer teardown, so
                    // a new read cannot start while the old timer is still ticking.
                    readDisable();
                    break;
            }
            super.handleMessage(message);
        }
    };
    HashMap<String, MenuItem> antMenuMap = new HashMap<>();
    boolean isHybridRead = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar.setTitle("");
        // Reader callbacks are registered before the list is set up, so anything they touch during
        // setup must already exist.
        subHandler(client);
        // The adapter is created here, before any message can reach the handler, which uses it
        // without a null check.
        initRecycleView();
        selectAnt();
        initPreviousCheckBox();
        // The sound helper is set up with the application context from Toolkit, so it does not
        // hold on to this activity.
        VoiceUtils.init(Toolkit.getContext());
        initDrawer();
        initExport();
    }

    @OnClick(R.id.drawerBtn)
    public void drawerEvent() {
        // The drawer opens from the end edge, which is the right side in left-to-right layouts and
        // the left side in right-to-left ones.
        drawerLayout.openDrawer(GravityCompat.END);
    }
}
