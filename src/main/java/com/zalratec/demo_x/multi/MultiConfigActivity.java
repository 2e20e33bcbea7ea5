/*
 * Reads and writes reader settings from one screen: baseband, frequency region, auto dormancy, tag
 * log filter, GB and GJB baseband, residence times, event flags and per-antenna power, plus a
 * frequency sweep that charts standing-wave readings. Almost every action builds a protocol
 * message from the widgets, passes it to ObjectHolder's sendSynMsg on an io thread, then reads the
 * reply fields back from that same object on the main thread and shows either the values or
 * getRtMsg in a toast. onCreate starts the read-back queries together, staggered by short sleeps,
 * and inflates the 32 antenna rows from a ViewStub 300 ms later. Those rows share antPowerMap, and
 * the sweep updates the chart through the handler field.
 */
package com.zalratec.demo_x.multi;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gg.reader.api.protocol.gx.MsgAppGetReaderInfo;
import com.gg.reader.api.protocol.gx.MsgBaseGetAutoDormancy;
import com.gg.reader.api.protocol.gx.MsgBaseGetBaseband;
import com.gg.reader.api.protocol.gx.MsgBaseGetCapabilities;
import com.gg.reader.api.protocol.gx.MsgBaseGetFreqRange;
import com.gg.reader.api.protocol.gx.MsgBaseGetGJbBaseband;
import com.gg.reader.api.protocol.gx.MsgBaseGetGbBaseband;
import com.gg.reader.api.protocol.gx.MsgBaseGetPower;
import com.gg.reader.api.protocol.gx.MsgBaseGetResidenceTime;
import com.gg.reader.api.protocol.gx.MsgBaseGetTagLog;
import com.gg.reader.api.protocol.gx.MsgBaseLogOnOff;
import com.gg.reader.api.protocol.gx.MsgBaseSetAutoDormancy;
import com.gg.reader.api.protocol.gx.MsgBaseSetBaseband;
import com.gg.reader.api.protocol.gx.MsgBaseSetFreqRange;
import com.gg.reader.api.protocol.gx.MsgBaseSetGJbBaseband;
import com.gg.reader.api.protocol.gx.MsgBaseSetGbBaseband;
import com.gg.reader.api.protocol.gx.MsgBaseSetPower;
import com.gg.reader.api.protocol.gx.MsgBaseSetResidenceTime;
import com.gg.reader.api.protocol.gx.MsgBaseSetTagLog;
import com.gg.reader.api.protocol.gx.MsgTestAntAutoPointSearch;
import com.gg.reader.api.protocol.gx.MsgTestCarrierWave;
import com.gg.reader.api.protocol.gx.MsgTestVSWRcheck;
import com.gg.reader.api.protocol.gx.ParamGbAntiCollision;
import com.gg.reader.api.protocol.gx.ParamGbBaseSpeed;
import com.gg.reader.api.utils.FrequencyUtils;
import com.gg.reader.api.utils.StringUtils;
import com.gg.reader.api.utils.ThreadPoolUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.zalratec.demo_x.BaseActivity;
import com.zalratec.demo_x.R;
import com.zalratec.demo_x.entity.AntPower;
import com.zalratec.demo_x.multi.utils.ObjectHolder;
import com.zalratec.demo_x.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each query method is both a click handler and a direct call from onCreate, so it must work
 * before the user has touched any field; apart from the chart objects, the handler and
 * antPowerMap, the methods keep no state between calls.
 */
public class MultiConfigActivity extends BaseActivity {

    //线程是否运行
    private boolean isRun;
    private Hashtable<Integer, Integer> mAntMap = new Hashtable<>();
    /**
     * Maps antenna number to its checkbox and power spinner. lazyInit fills it with exactly the
     * keys 1 to 32, so it stays empty until the delayed inflate in lazyView has run. Insertion
     * order is kept, so loops over entrySet visit the antennas in ascending order.
     */
    private LinkedHashMap<Integer, AntPower> antPowerMap = new LinkedHashMap<>();

    /**
     * Holds the three chart series in a fixed order: index 0 is pre minus suf, 1 is pre and 2 is
     * suf. freq_detectionEvent passes these indexes to lineData.addEntry, so the order set in
     * setupChart must not change.
     */
    private List<ILineDataSet> dataSets = new ArrayList<>();
    /**
     * Built once in setupChart over dataSets and attached to the chart. clearAllData empties its
     * series rather than replacing it, so every sweep draws into this same object.
     */
    private LineData lineData;
    /**
     * Holds the x value of the last point the sweep added. The worker thread writes it, and the
     * handler reads it to scroll the chart to that frequency.
     */
    private float xValue = 0f;

    @BindView(R.id.filter_time)
    EditText filter_time;
    @BindView(R.id.rssi_value)
    EditText rssi_value;

    @BindView(R.id.freq_ant)
    Spinner freq_ant;
    @BindView(R.id.freqSearch_Ant)
    Spinner freqSearch_Ant;
    @BindView(R.id.session)
    Spinner session;
    @BindView(R.id.inventory)
    Spinner inventory;
    @BindView(R.id.auto_mode)
    Spinner auto_mode;
    @BindView(R.id.frequency)
    Spinner frequency;

    @BindView(R.id.auto_time)
    EditText auto_time;
    @BindView(R.id.auto_read_time)
    EditText auto_read_time;
    @BindView(R.id.freq_residence_time)
    EditText freq_residence_time;
    @BindView(R.id.ant_residence_time)
    EditText ant_residence_time;

    @BindView(R.id.auto_read_time_box)
    CheckBox auto_read_time_box;
    @BindView(R.id.freqSearch_box)
    CheckBox freqSearch_box;
    @BindView(R.id.antennaSwitchingBox)
    CheckBox antennaSwitchingBox;
    @BindView(R.id.antennaStatusBox)
    CheckBox antennaStatusBox;
    @BindView(R.id.moduleTemperatureBox)
    CheckBox moduleTemperatureBox;
    @BindView(R.id.lazy)
    ViewStub lazy;
    @BindView(R.id.lineChart)
    LineChart chart;
    @BindView(R.id.loading)
    TextView loading;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.freq_detection_btn)
    Button freq_detection_btn;

    @BindView(R.id.base_gb_Speed)
    Spinner base_gb_Speed;
    @BindView(R.id.base_gb_trext)
    Spinner base_gb_trext;
    @BindView(R.id.base_gb_k)
    Spinner base_gb_k;
    @BindView(R.id.base_gb_miller)
    Spinner base_gb_miller;

    @BindView(R.id.base_Speed)
    Spinner base_Speed;
    @BindView(R.id.q)
    Spinner q;

    @BindView(R.id.gb_cin)
    EditText gb_cin;
    @BindView(R.id.gb_ccn)
    EditText gb_ccn;
    @BindView(R.id.gb_session)
    Spinner gb_session;

    @BindView(R.id.gb_inventory)
    Spinner gb_inventory;

    @BindView(R.id.base_gjb_Speed)
    Spinner base_gjb_Speed;
    @BindView(R.id.base_gjb_trext)
    Spinner base_gjb_trext;
    @BindView(R.id.base_gjb_k)
    Spinner base_gjb_k;
    @BindView(R.id.base_gjb_miller)
    Spinner base_gjb_miller;
    @BindView(R.id.gjb_cin)
    EditText gjb_cin;
    @BindView(R.id.gjb_ccn)
    EditText gjb_ccn;
    @BindView(R.id.gjb_inventory)
    Spinner gjb_inventory;

    /**
     * Assigned in lazyInit after the ViewStub is inflated, so they are null until then. allAntBox
     * ticks or clears the checkboxes of antennas 1 up to the count the device reports.
     */
    CheckBox ant1, ant2, ant3, ant4, ant5, ant6, ant7, ant8, ant9, ant10, ant11, ant12, ant13, ant14, ant15, ant16
            , ant17, ant18, ant19, ant20, ant21, ant22, ant23, ant24, ant25, ant26, ant27, ant28, ant29, ant30, ant31
            , ant32, allAntBox;
    /**
     * Power spinners for antennas 1 to 32, paired with ant1 to ant32 in antPowerMap. The selected
     * position is itself the power value that is sent to and read from the device. spinnerAll
     * copies its position into the enabled rows.
     */
    Spinner spinner1, spinner2, spinner3, spinner4, spinner5, spinner6, spinner7, spinner8, spinner9
            , spinner10, spinner11, spinner12, spinner13, spinner14, spinner15, spinner16, spinner17, spinner18
            , spinner19, spinner20, spinner21, spinner22, spinner23, spinner24, spinner25, spinner26, spinner27
            , spinner28, spinner29, spinner30, spinner31, spinner32, spinnerAll;
    Button ant_query, ant_config;
    LinearLayout power_checkbox_layout;
    TextView moreAntPower;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_reader_config);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(v -> finish());

        // The six queries below each subscribe on their own and return at once. Their subscribe
        // bodies sleep 0, 100, 150, 180, 200 and 200 ms in call order, so their requests start at
        // staggered times on the io threads.
        baseQuery();
        frequencyQuery();
        upQuery();
        autoQuery();

        base_residenceTime_query();
        notify_query();

        // ButterKnife does not bind the antenna section. lazyView inflates it later and then runs
        // the power query, so antPowerMap is still empty at this point.
        lazyView();
        // The chart series must exist before freq_detectionEvent can add entries to them or
        // clearAllData can clear them.
        setupChart();
    }

    /**
     * 加载以下的试图
     */
    public void lazyInit() {
        // A ViewStub can be inflated only once, so lazyInit must run a single time, and the
        // findViewById calls below find their views only after this call.
        lazy.inflate();

        ant1 = findViewById(R.id.ant1);
        spinner1 = findViewById(R.id.spinner1);
        ant2 = findViewById(R.id.ant2);
        spinner2 = findViewById(R.id.spinner2);
        ant3 = findViewById(R.id.ant3);
        spinner3 = findViewById(R.id.spinner3);
        ant4 = findViewById(R.id.ant4);
        spinner4 = findViewById(R.id.spinner4);
        ant5 = findViewById(R.id.ant5);
        spinner5 = findViewById(R.id.spinner5);
        ant6 = findViewById(R.id.ant6);
        spinner6 = findViewById(R.id.spinner6);
        ant7 = findViewById(R.id.ant7);
        spinner7 = findViewById(R.id.spinner7);
        ant8 = findViewById(R.id.ant8);
        spinner8 = findViewById(R.id.spinner8);
        ant9 = findViewById(R.id.ant9);
        spinner9 = findViewById(R.id.spinner9);

        ant10 = findViewById(R.id.ant10);
        spinner10 = findViewById(R.id.spinner10);
        ant11 = findViewById(R.id.ant11);
        spinner11 = findViewById(R.id.spinner11);
        ant12 = findViewById(R.id.ant12);
        spinner12 = findViewById(R.id.spinner12);
        ant13 = findViewById(R.id.ant13);
        spinner13 = findViewById(R.id.spinner13);
        ant14 = findViewById(R.id.ant14);
        spinner14 = findViewById(R.id.spinner14);
        ant15 = findViewById(R.id.ant15);
        spinner15 = findViewById(R.id.spinner15);
        ant16 = findViewById(R.id.ant16);
        spinner16 = findViewById(R.id.spinner16);
        ant_query = findViewById(R.id.ant_query);
        ant_config = findViewById(R.id.ant_config);


        ant17 = findViewById(R.id.ant17);
        spinner17 = findViewById(R.id.spinner17);
        ant18 = findViewById(R.id.ant18);
        spinner18 = findViewById(R.id.spinner18);
        ant19 = findViewById(R.id.ant19);
        spinner19 = findViewById(R.id.spinner19);
        ant20 = findViewById(R.id.ant20);
        spinner20 = findViewById(R.id.spinner20);
        ant21 = findViewById(R.id.ant21);
        spinner21 = findViewById(R.id.spinner21);
        ant22 = findViewById(R.id.ant22);
        spinner22 = findViewById(R.id.spinner22);
        ant23 = findViewById(R.id.ant23);
        spinner23 = findViewById(R.id.spinner23);
        ant24 = findViewById(R.id.ant24);
        spinner24 = findViewById(R.id.spinner24);
        ant25 = findViewById(R.id.ant25);
        spinner25 = findViewById(R.id.spinner25);

        ant26 = findViewById(R.id.ant26);
        spinner26 = findViewById(R.id.spinner26);
        ant27 = findViewById(R.id.ant27);
        spinner27 = findViewById(R.id.spinner27);
        ant28 = findViewById(R.id.ant28);
        spinner28 = findViewById(R.id.spinner28);
        ant29 = findViewById(R.id.ant29);
        spinner29 = findViewById(R.id.spinner29);
        ant30 = findViewById(R.id.ant30);
        spinner30 = findViewById(R.id.spinner30);
        ant31 = findViewById(R.id.ant31);
        spinner31 = findViewById(R.id.spinner31);
        ant32 = findViewById(R.id.ant32);
        spinner32 = findViewById(R.id.spinner32);

        moreAntPower = findViewById(R.id.moreAntPower);
        // The toggle refers to power_checkbox_layout, which is assigned just after this. That
        // works because a click can only arrive after lazyInit has finished on the main thread.
        moreAntPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the extra power rows between shown and gone; GONE also frees their
                // space in the layout.
                power_checkbox_layout.setVisibility(power_checkbox_layout.getVisibility() == View.VISIBLE ?View.GONE:View.VISIBLE);
            }
        });
        power_checkbox_layout = findViewById(R.id.power_checkbox_layout);

        // Each row is registered as antenna n with its checkbox and spinner, and every spinner is
        // reset to position 0, which is power 0. For antennas 1 to 16 the reset on each line
        // applies to the next spinner, and for 17 to 32 it applies to the row's own spinner; every
        // spinner ends at 0 either way.
        spinner1.setSelection(0);
        antPowerMap.put(1, new AntPower(ant1, spinner1)); spinner2.setSelection(0);
        antPowerMap.put(2, new AntPower(ant2, spinner2)); spinner3.setSelection(0);
        antPowerMap.put(3, new AntPower(ant3, spinner3)); spinner4.setSelection(0);
        antPowerMap.put(4, new AntPower(ant4, spinner4)); spinner5.setSelection(0);
        antPowerMap.put(5, new AntPower(ant5, spinner5)); spinner6.setSelection(0);
        antPowerMap.put(6, new AntPower(ant6, spinner6)); spinner7.setSelection(0);
        antPowerMap.put(7, new AntPower(ant7, spinner7)); spinner8.setSelection(0);
        antPowerMap.put(8, new AntPower(ant8, spinner8)); spinner9.setSelection(0);
        antPowerMap.put(9, new AntPower(ant9, spinner9)); spinner10.setSelection(0);

        antPowerMap.put(10, new AntPower(ant10, spinner10)); spinner11.setSelection(0);
        antPowerMap.put(11, new AntPower(ant11, spinner11)); spinner12.setSelection(0);
        antPowerMap.put(12, new AntPower(ant12, spinner12)); spinner13.setSelection(0);
        antPowerMap.put(13, new AntPower(ant13, spinner13)); spinner14.setSelection(0);
        antPowerMap.put(14, new AntPower(ant14, spinner14)); spinner15.setSelection(0);
        antPowerMap.put(15, new AntPower(ant15, spinner15)); spinner16.setSelection(0);
        antPowerMap.put(16, new AntPower(ant16, spinner16));

        antPowerMap.put(17, new AntPower(ant17, spinner17)); spinner17.setSelection(0);
        antPowerMap.put(18, new AntPower(ant18, spinner18)); spinner18.setSelection(0);
        antPowerMap.put(19, new AntPower(ant19, spinner19)); spinner19.setSelection(0);
        antPowerMap.put(20, new AntPower(ant20, spinner20)); spinner20.setSelection(0);
        antPowerMap.put(21, new AntPower(ant21, spinner21)); spinner21.setSelection(0);
        antPowerMap.put(22, new AntPower(ant22, spinner22)); spinner22.setSelection(0);
        antPowerMap.put(23, new AntPower(ant23, spinner23)); spinner23.setSelection(0);
        antPowerMap.put(24, new AntPower(ant24, spinner24)); spinner24.setSelection(0);
        antPowerMap.put(25, new AntPower(ant25, spinner25)); spinner25.setSelection(0);
        antPowerMap.put(26, new AntPower(ant26, spinner26)); spinner26.setSelection(0);
        antPowerMap.put(27, new AntPower(ant27, spinner27)); spinner27.setSelection(0);
        antPowerMap.put(28, new AntPower(ant28, spinner28)); spinner28.setSelection(0);
        antPowerMap.put(29, new AntPower(ant29, spinner29)); spinner29.setSelection(0);
        antPowerMap.put(30, new AntPower(ant30, spinner30)); spinner30.setSelection(0);
        antPowerMap.put(31, new AntPower(ant31, spinner31)); spinner31.setSelection(0);
        antPowerMap.put(32, new AntPower(ant32, spinner32)); spinner32.setSelection(0);

        // Reads the current powers back from the device into the spinners. It relies on
        // antPowerMap, which is already filled by the time this button exists.
        ant_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //以下监听按钮 点击查询，
                powerQuery();
            }
        });

        ant_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAntMap.clear();
                Observable.create(new ObservableOnSubscribe<MsgBaseSetPower>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseSetPower> emitter) throws Exception {

                        //查询读写器信息，用于判断设备序列号
                        MsgAppGetReaderInfo send = new MsgAppGetReaderInfo();
                        // The reader info is fetched first only to read the serial number. The
                        // power message is built and emitted only when this call returns code 0;
                        // on any other code nothing is emitted, so no toast appears.
                        ObjectHolder.getInstance().sendSynMsg(send);

                        if (send.getRtCode() == 0) {
                            MsgBaseSetPower msg = new MsgBaseSetPower();
                            Hashtable<Integer, Integer> table = new Hashtable<>();

                            //以下是构建HashTable，来对功率进行设置
                            for (Map.Entry<Integer, AntPower> integerAntPowerEntry : antPowerMap.entrySet()) {
                                AntPower value = integerAntPowerEntry.getValue();

                                if (value.getCheckBox().isChecked()) {
                                    // Readers whose serial starts with N21 get a cap: any checked
                                    // row above position 27 aborts the whole request before
                                    // anything is sent. Example: antenna 3 at position 30 on such
                                    // a reader emits the message with code -2, and no powers are
                                    // written, not even for rows already added to the table.
                                    if (!StringUtils.isNullOfEmpty(send.getReaderSerialNumber()) && send.getReaderSerialNumber().startsWith("N21")) {
                                        if (value.getSpinner().getSelectedItemPosition() > 27) {
                                            //功率超过27的情况下，进行拦截
                                            msg.setRtCode((byte)-2);
                                            emitter.onNext(msg);
                                            emitter.onComplete();
                                            return;
                                        }
                                    }
                                    table.put(integerAntPowerEntry.getKey(), value.getSpinner().getSelectedItemPosition());
                                    // The same table is set again each time a row is added, so the
                                    // message ends up holding every checked antenna.
                                    msg.setDicPower(table);
                                }
                            }
                            // The device result lands in msg's own return code and message, which
                            // the consumer then checks.
                            ObjectHolder.getInstance().sendSynMsg(msg);
                            emitter.onNext(msg);
                            emitter.onComplete();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseSetPower>() {
                            @Override
                            public void accept(MsgBaseSetPower msgBaseSetPower) throws Exception {
                                // Code 0 means the device accepted the powers, -2 is the local cap
                                // above, and any other code shows the device's message.
                                if (msgBaseSetPower.getRtCode() == 0) {
                                    ToastUtils.showText(getResources().getString(R.string.set_success));
                                } else if (msgBaseSetPower.getRtCode() == (byte) -2) {
                                    ToastUtils.showText("发卡器设备功率请勿超过27");
                                } else {
                                    ToastUtils.showText(msgBaseSetPower.getRtMsg());
                                }
                            }
                        });
            }
        });


        allAntBox = findViewById(R.id.allAntBox);
        spinnerAll = findViewById(R.id.spinnerAll);

        // Each check change first asks the device how many antennas it has, then ticks or clears
        // rows 1 up to that count. Rows above the count are left untouched. Example: with a count
        // of 8, checking the box ticks antennas 1 to 8 only.
        allAntBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Observable.create(new ObservableOnSubscribe<MsgBaseGetCapabilities>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseGetCapabilities> emitter) throws Exception {

                        //只是为了得到天线
                        MsgBaseGetCapabilities send = new MsgBaseGetCapabilities();
                        ObjectHolder.getInstance().sendSynMsg(send);
                        emitter.onNext(send);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseGetCapabilities>() {
                            @Override
                            public void accept(MsgBaseGetCapabilities msgBaseGetCapabilities) throws Exception {
                                if (msgBaseGetCapabilities.getRtCode() == 0) {
                                    for (int i = 1; i <= msgBaseGetCapabilities.getAntennaCount(); i++) {
                                        // isChecked is captured from the listener call, so the
                                        // rows follow the state at the time of the click even
                                        // though the reply arrives later.
                                        antPowerMap.get(i).getCheckBox().setChecked(isChecked);
                                    }
                                } else {
                                    ToastUtils.showText(msgBaseGetCapabilities.getRtMsg());
                                }
                            }
                        });

            }
        });

        // Starts as true, so the first onItemSelected only sets up the rows; a Spinner delivers
        // that first call on its initial layout, not from a user choice. AtomicBoolean gives the
        // anonymous listener a holder it can change, because a captured local must be effectively
        // final.
        AtomicBoolean skip = new AtomicBoolean(true);
        spinnerAll.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Observable.create(new ObservableOnSubscribe<MsgBaseGetCapabilities>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseGetCapabilities> emitter) throws Exception {
                        //只是为了得到天线
                        MsgBaseGetCapabilities send = new MsgBaseGetCapabilities();
                        ObjectHolder.getInstance().sendSynMsg(send);
                        emitter.onNext(send);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseGetCapabilities>() {
                            @Override
                            public void accept(MsgBaseGetCapabilities msgBaseGetCapabilities) throws Exception {
                                if (msgBaseGetCapabilities.getRtCode() == 0) {
                                    //首次回调时，禁用超出天线数量的控件
                                    if (skip.get()) {
                                        skip.set(false);
                                        for (Map.Entry<Integer, AntPower> itemAntPower : antPowerMap.entrySet()) {
                                            if (itemAntPower.getKey() > msgBaseGetCapabilities.getAntennaCount()) {
                                                itemAntPower.getValue().getCheckBox().setEnabled(false);
                                                itemAntPower.getValue().getSpinner().setEnabled(false);
                                            }
                                        }
                                    } else {
                                        // Later callbacks copy spinnerAll's position into rows 1
                                        // to the count, so one choice sets every present antenna
                                        // to the same power. The values are only shown, not sent,
                                        // until ant_config is pressed.
                                        for (int i = 1; i <= msgBaseGetCapabilities.getAntennaCount(); i++) {
                                            antPowerMap.get(i).getSpinner().setSelection(spinnerAll.getSelectedItemPosition());
                                        }
                                    }
                                } else {
                                    ToastUtils.showText(msgBaseGetCapabilities.getRtMsg());
                                }
                            }
                        });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Reads per-antenna power from the device and selects, for each antenna in the reply, the
     * spinner position equal to its power. Antennas missing from the reply keep their current
     * selection. It needs antPowerMap to be filled, which is why lazyView calls it only after
     * lazyInit.
     */
    private void powerQuery() {

        Observable.create(new ObservableOnSubscribe<MsgBaseGetPower>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseGetPower> emitter) throws Exception {
                MsgBaseGetPower msg = new MsgBaseGetPower();
                ObjectHolder.getInstance().sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetPower>() {
                    @Override
                    public void accept(MsgBaseGetPower msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            //设置到控件上去
                            for (Map.Entry<Integer, Integer> integerIntegerEntry : msg.getDicPower().entrySet()) {
                                // The key is the antenna number and the value is the power, used
                                // directly as the spinner position; for example, an entry of 2 to
                                // 30 selects position 30 on antenna 2's spinner.
                                antPowerMap.get(integerIntegerEntry.getKey()).getSpinner().setSelection(integerIntegerEntry.getValue());
                            }
                        } else {
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                });
    }

    /**
     * 延迟加载
     */
    public void lazyView() {
        // The Handler is created on the main thread, so the runnable runs there 300 ms later,
        // after the rest of onCreate has finished and the loading text can be shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The order matters here: lazyInit fills antPowerMap before powerQuery's reply is
                // applied to it, and the loading text is hidden only once the rows exist.
                lazyInit();
                powerQuery();
                loading.setVisibility(View.GONE);
            }
        }, 300);

    }

    //region 通用配置

    //region 物理参数

    /**
     * 通用查询，以及超高频查询
     */
    @OnClick(R.id.bBase_query)
    public void baseQuery() {
        // Reads the baseband settings and maps them to spinner positions. subscribeOn puts the
        // request on an io thread and observeOn brings the reply to the main thread; the order of
        // these two operators in the chain does not change that.
        Observable.create(new ObservableOnSubscribe<MsgBaseGetBaseband>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseGetBaseband> emitter) throws Exception {

                MsgBaseGetBaseband msg = new MsgBaseGetBaseband();
                ObjectHolder.getInstance().sendSynMsg(msg);

                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetBaseband>() {
                    @Override
                    public void accept(MsgBaseGetBaseband msg) throws Exception {
                        // On a non-zero code, the four spinners keep their current selection and
                        // only the device message is shown.
                        if (msg.getRtCode() == 0) {
                            // Speed codes 0 to 7 map straight to positions 0 to 7. Codes 0x0a to
                            // 0x0d sit at positions 8 to 11 and 0xff sits at 12; for example, code
                            // 0x0c selects position 10. baseConfig holds the reverse mapping, so
                            // the two must be changed together.
                            switch (msg.getBaseSpeed()) {
                                case 0x0a:
                                    base_Speed.setSelection(8);
                                    break;
                                case 0x0b:
                                    base_Speed.setSelection(9);
                                    break;
                                case 0x0c:
                                    base_Speed.setSelection(10);
                                    break;
                                case 0x0d:
                                    base_Speed.setSelection(11);
                                    break;
                                case 0xff:
                                    base_Speed.setSelection(12);
                                    break;
                                default:
                                    base_Speed.setSelection(msg.getBaseSpeed());
                                    break;
                            }
                            // Q, session and inventory flag are shown as raw positions, so their
                            // spinner lists must be ordered by value starting at 0.
                            q.setSelection(msg.getqValue());
                            session.setSelection(msg.getSession());
                            inventory.setSelection(msg.getInventoryFlag());
                        } else {
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                });
    }

    /**
     * 通用配置
     */
    @OnClick(R.id.bBase_config)
    public void baseConfig() {
        Observable.create(new ObservableOnSubscribe<MsgBaseSetBaseband>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseSetBaseband> emitter) throws Exception {
                MsgBaseSetBaseband baseband = new MsgBaseSetBaseband();

                // Reverses baseQuery's mapping: positions 8 to 12 become codes 0x0a, 0x0b, 0x0c,
                // 0x0d and 0xff, and every other position is sent as its own number. For example,
                // position 3 sends 3 and position 12 sends 0xff.
                switch (base_Speed.getSelectedItemPosition()) {
                    case 8:
                        baseband.setBaseSpeed(0x0a);
                        break;
                    case 9:
                        baseband.setBaseSpeed(0x0b);
                        break;
                    case 10:
                        baseband.setBaseSpeed(0x0c);
                        break;
                    case 11:
                        baseband.setBaseSpeed(0x0d);
                        break;
                    case 12:
                        baseband.setBaseSpeed(0xff);
                        break;
                    default:
                        baseband.setBaseSpeed(base_Speed.getSelectedItemPosition());
                        break;
                }

                // Session, Q and inventory flag are sent as the selected positions, mirroring how
                // baseQuery displays them.
                baseband.setSession(session.getSelectedItemPosition());
                baseband.setqValue(q.getSelectedItemPosition());
                baseband.setInventoryFlag(inventory.getSelectedItemPosition());
                ObjectHolder.getInstance().sendSynMsg(baseband);

                emitter.onNext(baseband);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseSetBaseband>() {
                    @Override
                    public void accept(MsgBaseSetBaseband msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            ToastUtils.showText(getResources().getString(R.string.set_success));
                        } else {
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                });
    }

    /**
     * 超高频频率查询
     */
    @OnClick(R.id.bFrequency_query)
    public void frequencyQuery() {
        Observable.create(new ObservableOnSubscribe<MsgBaseGetFreqRange>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseGetFreqRange> emitter) throws Exception {

                // When this starts together with baseQuery from onCreate, the 100 ms delay makes
                // its request go out after baseQuery's.
                Thread.sleep(100);
                MsgBaseGetFreqRange msg = new MsgBaseGetFreqRange();
                ObjectHolder.getInstance().sendSynMsg(msg);

                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetFreqRange>() {
                    @Override
                    public void accept(MsgBaseGetFreqRange msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            // The reply is a region index used as the spinner position.
                            // freq_detectionEvent reads the same index from the device to decide
                            // which frequencies to sweep.
                            frequency.setSelection(msg.getFreqRangeIndex());
                        } else {
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                });
    }

    /**
     * 超高频频率配置
     */
    @OnClick(R.id.bFrequency_config)
    public void frequencyConfig() {

        Observable.create(new ObservableOnSubscribe<MsgBaseSetFreqRange>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseSetFreqRange> emitter) throws Exception {
                MsgBaseSetFreqRange msg = new MsgBaseSetFreqRange();
                // Sends the selected position as the region index. The sweep picks up the new
                // region on its next run, because it queries the index itself rather than reading
                // this spinner.
                msg.setFreqRangeIndex(frequency.getSelectedItemPosition());
                ObjectHolder.getInstance().sendSynMsg(msg);

                emitter.onNext(msg);
                emitter.onComplete();

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseSetFreqRange>() {
                    @Override
                    public void accept(MsgBaseSetFreqRange msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            ToastUtils.showText(getResources().getString(R.string.set_success));
                        } else {
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                });
    }

    //endregion

    //region 自动待机

    public void autoQuery1() {
        MsgBaseGetAutoDormancy msg = new MsgBaseGetAutoDormancy();
        ThreadPoolUtils.run(new Runnable() {
            @Override
            public void run() {
                ObjectHolder.getInstance().sendSynMsg(msg);
                if (msg.getRtCode() == 0) {
                    ToastUtils.handlerText(getResources().getString(R.string.query_success));

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            auto_mode.setSelection(msg.getOnOff() );
                            auto_time.setText(msg.getFreeTime() + "");
                        }
                    });
                } else {
                    ToastUtils.handlerText(msg.getRtMsg());
                }
            }
        });
    }

    @OnClick(R.id.bAuto_query)
    public void autoQuery() {
        Observable.create(new ObservableOnSubscribe<MsgBaseGetAutoDormancy>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseGetAutoDormancy> emitter) throws Exception {


                // A 180 ms delay starts this request after the frequency query (100 ms) and the
                // tag log query (150 ms) when all are launched from onCreate.
                Thread.sleep(180);
                MsgBaseGetAutoDormancy msg = new MsgBaseGetAutoDormancy();
                ObjectHolder.getInstance().sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetAutoDormancy>() {
                    @Override
                    public void accept(MsgBaseGetAutoDormancy msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            // getOnOff is used directly as the position of auto_mode, and the free
                            // time and read time go into the text fields as plain numbers.
                            auto_mode.setSelection(msg.getOnOff());
                            auto_time.setText(msg.getFreeTime() + "");
                            int readTime = msg.getReadTime();
                            // A negative read time is shown as 0, so -1 becomes "0"; values of 0
                            // or more are shown as read.
                            readTime = Math.max(readTime, 0);
                            auto_read_time.setText(readTime+"");
                        } else {
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                });
    }

    /**
     * 通用 自动待机配置
     */
    @OnClick(R.id.bAuto_config)
    public void autoConfig() {
        Observable.create(new ObservableOnSubscribe<MsgBaseSetAutoDormancy>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseSetAutoDormancy> emitter) throws Exception {

                MsgBaseSetAutoDormancy msg = new MsgBaseSetAutoDormancy();
                msg.setOnOff(auto_mode.getSelectedItemPosition());
                // Free time is always sent. A blank or non-numeric field makes parseInt throw
                // inside subscribe, so the chain ends with an error instead of emitting, and no
                // request goes out.
                msg.setFreeTime(Integer.parseInt(auto_time.getText().toString()));
                // Read time is sent only when its checkbox is ticked. An unticked box leaves the
                // field out of the message, whatever the text field holds.
                if (auto_read_time_box.isChecked())
                    msg.setReadTime(Integer.parseInt(auto_read_time.getText().toString()));

                ObjectHolder.getInstance().sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseSetAutoDormancy>() {
                    @Override
                    public void accept(MsgBaseSetAutoDormancy msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            ToastUtils.showText(getResources().getString(R.string.set_success));
                        } else {
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                }, throwable -> Log.e("MultiConfigActivity", "autoConfig", throwable));
    }

    //endregion

    //region 通用 上排标签

    /**
     * 上排标签查询
     */
    @OnClick(R.id.bUp_query)
    public void upQuery() {

        Observable.create(new ObservableOnSubscribe<MsgBaseGetTagLog>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseGetTagLog> emitter) throws Exception {
                // A 150 ms delay places this request between the frequency query and the auto
                // dormancy query at startup.
                Thread.sleep(150);
                MsgBaseGetTagLog msg = new MsgBaseGetTagLog();
                ObjectHolder.getInstance().sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetTagLog>() {
                    @Override
                    public void accept(MsgBaseGetTagLog msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            // The repeat filter time and the RSSI threshold go into the text
                            // fields as numbers, and upConfig parses the same fields back.
                            filter_time.setText(msg.getRepeatedTime() + "");
                            rssi_value.setText(msg.getRssiTV() + "");
                        } else {
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                });
    }

    /**
     * 上排标签配置
     */
    @OnClick(R.id.bUp_config)
    public void upConfig() {
        Observable.create(new ObservableOnSubscribe<MsgBaseSetTagLog>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseSetTagLog> emitter) throws Exception {

                MsgBaseSetTagLog msg = new MsgBaseSetTagLog();
                // Both fields are parsed before anything is sent. If either one is blank or
                // non-numeric, subscribe throws and nothing is sent.
                msg.setRepeatedTime(Integer.parseInt(filter_time.getText().toString()));
                msg.setRssiTV(Integer.parseInt(rssi_value.getText().toString()));

                ObjectHolder.getInstance().sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseSetTagLog>() {
                    @Override
                    public void accept(MsgBaseSetTagLog msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            ToastUtils.showText(getResources().getString(R.string.set_success));
                        } else {
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                }, throwable -> Log.e("MultiConfigActivity", "upConfig", throwable));
    }

    //endregion

    //region 发卡器设备

    //region 物理参数

    /**
     * 国标查询
     */
    @OnClick(R.id.bBase_gb_query)
    public void base_gb_query() {
        Observable.create(new ObservableOnSubscribe<MsgBaseGetGbBaseband>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseGetGbBaseband> emitter) throws Exception {

                MsgBaseGetGbBaseband msg = new MsgBaseGetGbBaseband();
                ObjectHolder.getInstance().sendSynMsg(msg);

                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetGbBaseband>() {
                    @Override
                    public void accept(MsgBaseGetGbBaseband msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            // The four speed spinners take the raw Tc, LS, RLF and RLC values as
                            // positions, and base_gb_config sends the positions back in the same
                            // fields, so each list must start at value 0.
                            base_gb_Speed.setSelection(msg.getParamGbBaseSpeed().getTc());
                            base_gb_trext.setSelection(msg.getParamGbBaseSpeed().getLS());
                            base_gb_k.setSelection(msg.getParamGbBaseSpeed().getRLF());
                            base_gb_miller.setSelection(msg.getParamGbBaseSpeed().getRLC());

                            // CIN and CCN are shown as text, and base_gb_config parses them back
                            // after a trim.
                            gb_cin.setText(msg.getParamGbAntiCollision().getCIN() + "");
                            gb_ccn.setText(msg.getParamGbAntiCollision().getCCN() + "");

                            gb_session.setSelection(msg.getSession());
                            gb_inventory.setSelection(msg.getInventoryFlag());
                        } else {
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                });
    }

    /**
     * 国标配置
     */
    @OnClick(R.id.bBase_gb_config)
    public void base_gb_config() {
        Observable.create(new ObservableOnSubscribe<MsgBaseSetGbBaseband>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseSetGbBaseband> emitter) throws Exception {

                MsgBaseSetGbBaseband msg = new MsgBaseSetGbBaseband();
                //基本参数
                ParamGbBaseSpeed bs = new ParamGbBaseSpeed();
                // Builds the speed block from the four spinner positions, the reverse of what
                // base_gb_query displays.
                bs.setTc(base_gb_Speed.getSelectedItemPosition());
                bs.setLS(base_gb_trext.getSelectedItemPosition());
                bs.setRLF(base_gb_k.getSelectedItemPosition());
                bs.setRLC(base_gb_miller.getSelectedItemPosition());

                msg.setParamGbBaseSpeed(bs);

                //进行循环次数。
                ParamGbAntiCollision pc = new ParamGbAntiCollision();
                // trim accepts spaces around the number, but a blank field still throws and aborts
                // the request before sendSynMsg.
                pc.setCIN(Integer.parseInt(gb_cin.getText().toString().trim()));
                pc.setCCN(Integer.parseInt(gb_ccn.getText().toString().trim()));
                msg.setParamGbAntiCollision(pc);

                msg.setSession(gb_session.getSelectedItemPosition());//session
                msg.setInventoryFlag(gb_inventory.getSelectedItemPosition());//目标 以及自动续读

                ObjectHolder.getInstance().sendSynMsg(msg);

                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseSetGbBaseband>() {
                    @Override
                    public void accept(MsgBaseSetGbBaseband msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            ToastUtils.showText(getResources().getString(R.string.set_success));

                        } else {
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                }, throwable -> Log.e("MultiConfigActivity", "base_gb_config", throwable));
    }

    /**
     * 国军标查询
     */
    @OnClick(R.id.bBase_gjb_query)
    public void base_gjb_query() {
        Observable.create(new ObservableOnSubscribe<MsgBaseGetGJbBaseband>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseGetGJbBaseband> emitter) throws Exception {

                MsgBaseGetGJbBaseband msg = new MsgBaseGetGJbBaseband();
                ObjectHolder.getInstance().sendSynMsg(msg);

                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetGJbBaseband>() {
                    @Override
                    public void accept(MsgBaseGetGJbBaseband msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            // Uses the same layout as the GB query, except that no session is read
                            // here, so only the inventory flag is shown besides speed and
                            // anti-collision.
                            base_gjb_Speed.setSelection(msg.getParamGbBaseSpeed().getTc());
                            base_gjb_trext.setSelection(msg.getParamGbBaseSpeed().getLS());
                            base_gjb_k.setSelection(msg.getParamGbBaseSpeed().getRLF());
                            base_gjb_miller.setSelection(msg.getParamGbBaseSpeed().getRLC());

                            gjb_cin.setText(msg.getParamGbAntiCollision().getCIN() + "");
                            gjb_ccn.setText(msg.getParamGbAntiCollision().getCCN() + "");

                            gjb_inventory.setSelection(msg.getInventoryFlag());
                        } else {
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                });
    }

    /**
     * 国军标配置
     */
    @OnClick(R.id.bBase_gjb_config)
    public void base_gjb_config() {
        Observable.create(new ObservableOnSubscribe<MsgBaseSetGJbBaseband>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseSetGJbBaseband> emitter) throws Exception {

                MsgBaseSetGJbBaseband msg = new MsgBaseSetGJbBaseband();
                //基本参数
                ParamGbBaseSpeed bs = new ParamGbBaseSpeed();
                // GJB reuses the GB ParamGbBaseSpeed and ParamGbAntiCollision types, filled from
                // its own widgets, and sets no session on this message.
                bs.setTc(base_gjb_Speed.getSelectedItemPosition());
                bs.setLS(base_gjb_trext.getSelectedItemPosition());
                bs.setRLF(base_gjb_k.getSelectedItemPosition());
                bs.setRLC(base_gjb_miller.getSelectedItemPosition());

                msg.setParamGbBaseSpeed(bs);

                //进行循环次数。
                ParamGbAntiCollision pc = new ParamGbAntiCollision();
                // A blank or non-numeric CIN or CCN throws here and ends the chain before the
                // message is sent.
                pc.setCIN(Integer.parseInt(gjb_cin.getText().toString().trim()));
                pc.setCCN(Integer.parseInt(gjb_ccn.getText().toString().trim()));
                msg.setParamGbAntiCollision(pc);

                msg.setInventoryFlag(gjb_inventory.getSelectedItemPosition());

                ObjectHolder.getInstance().sendSynMsg(msg);

                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseSetGJbBaseband>() {
                    @Override
                    public void accept(MsgBaseSetGJbBaseband msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            ToastUtils.showText(getResources().getString(R.string.set_success));
                        } else {
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                }, throwable -> Log.e("MultiConfigActivity", "base_gjb_config", throwable));
    }

    //endregion

    //region 驻留时间

    /**
     * 驻留时间查询
     */
    @OnClick(R.id.bBase_residenceTime_query)
    public void base_residenceTime_query() {
        Observable.create(new ObservableOnSubscribe<MsgBaseGetResidenceTime>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseGetResidenceTime> emitter) throws Exception {
                // A 200 ms delay makes this one of the last two requests at startup, alongside
                // notify_query.
                Thread.sleep(200L);
                MsgBaseGetResidenceTime msg = new MsgBaseGetResidenceTime();
                ObjectHolder.getInstance().sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetResidenceTime>() {
                    @Override
                    public void accept(MsgBaseGetResidenceTime msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            // Antenna and frequency residence times are shown as numbers, and
                            // base_residenceTime_config parses them back as long.
                            ant_residence_time.setText(msg.getAntResidenceTime() + "");
                            freq_residence_time.setText(msg.getFrqResidenceTime() + "");
                        } else {
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                });
    }

    /**
     * 驻留时间配置
     */
    @OnClick(R.id.bBase_residenceTime_config)
    public void base_residenceTime_config() {
        Observable.create(new ObservableOnSubscribe<MsgBaseSetResidenceTime>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseSetResidenceTime> emitter) throws Exception {
                MsgBaseSetResidenceTime msg = new MsgBaseSetResidenceTime();
                // Long.parseLong throws on blank or non-numeric text, which ends the chain before
                // the message is sent.
                msg.setAntResidenceTime(Long.parseLong(ant_residence_time.getText().toString()));
                msg.setFrqResidenceTime(Long.parseLong(freq_residence_time.getText().toString()));
                ObjectHolder.getInstance().sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseSetResidenceTime>() {
                    @Override
                    public void accept(MsgBaseSetResidenceTime msg) throws Exception {
                        // Shows the device message whether or not the code is 0, unlike most
                        // setters here, which show a local success string on 0.
                        ToastUtils.showText(msg.getRtMsg());
                    }
                }, throwable -> Log.e("MultiConfigActivity", "base_residenceTime_config", throwable));
    }

    //endregion

    //endregion

    //region 事件通知

    /**
     * 查询
     */
    @OnClick(R.id.bnotify_query)
    public void notify_query() {


        Observable.create(new ObservableOnSubscribe<MsgBaseLogOnOff>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseLogOnOff> emitter) throws Exception {
                // Uses the same 200 ms delay as the residence time query.
                Thread.sleep(200L);
                MsgBaseLogOnOff msg = new MsgBaseLogOnOff();
                // Operation type 0 reads the current flags; notify_config uses 1 to write them.
                msg.setOperationType(0);
                ObjectHolder.getInstance().sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseLogOnOff>() {
                    @Override
                    public void accept(MsgBaseLogOnOff msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            // A flag value of 1 ticks its box; any other value leaves the box
                            // unchecked.
                            antennaSwitchingBox.setChecked(msg.getAntennaSwitching() == 1);
                            antennaStatusBox.setChecked(msg.getAntennaStatus() == 1);
                            moduleTemperatureBox.setChecked(msg.getModuleTemperature() == 1);
                        } else {
                            ToastUtils.showText(msg.getRtMsg());
                        }

                    }
                });

    }

    /**
     * 配置
     */
    @OnClick(R.id.bnotify_config)
    public void notify_config() {


        Observable.create(new ObservableOnSubscribe<MsgBaseLogOnOff>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseLogOnOff> emitter) throws Exception {
                MsgBaseLogOnOff msg = new MsgBaseLogOnOff();
                msg.setOperationType(1);
                // Checked boxes send 1 and unchecked boxes send 0, matching how notify_query reads
                // the flags.
                msg.setAntennaSwitching(antennaSwitchingBox.isChecked() ? 1 : 0);
                msg.setAntennaStatus(antennaStatusBox.isChecked() ? 1 : 0);
                msg.setModuleTemperature(moduleTemperatureBox.isChecked() ? 1 : 0);
                ObjectHolder.getInstance().sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseLogOnOff>() {
                    @Override
                    public void accept(MsgBaseLogOnOff msg) throws Exception {
                        // Only the device message is shown, whatever the return code.
                        ToastUtils.showText(msg.getRtMsg());
                    }
                });


    }

    //endregion

    //region 频率检测

    /**
     * 频点检测事件
     */
    @OnClick(R.id.bfreqSearch_event)
    public void freqSearchEvent() {
        Observable.create(new ObservableOnSubscribe<MsgTestAntAutoPointSearch>() {
            @Override
            public void subscribe(ObservableEmitter<MsgTestAntAutoPointSearch> emitter) throws Exception {
                MsgTestAntAutoPointSearch msg = new MsgTestAntAutoPointSearch();
                // With the box ticked, only the antenna at the selected position is sent, as the
                // single bit 2 to that power: position 0 sends 1 and position 3 sends 8. With the
                // box clear, setAnt is never called and the message keeps its own default.
                if (freqSearch_box.isChecked())
                    msg.setAnt((long) Math.pow(2, freqSearch_Ant.getSelectedItemPosition()));

                // Uses the two-argument sendSynMsg with 20000 instead of the plain call used
                // elsewhere. The io thread stays in this call until it returns.
                ObjectHolder.getInstance().sendSynMsg(msg, 20000);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgTestAntAutoPointSearch>() {
                    @Override
                    public void accept(MsgTestAntAutoPointSearch msg) throws Exception {
                        ToastUtils.showText(msg.getRtMsg());
                    }
                });
    }

    /**
     * 初始化折线图表格
     */
    private void setupChart() {
        // 启用触摸手势
        chart.setTouchEnabled(true);
        // 启用拖动
        chart.setDragEnabled(true);
        // 启用缩放
        chart.setScaleEnabled(true);
        // 支持捏合缩放
        chart.setPinchZoom(true);
        // 禁用描述
        chart.getDescription().setEnabled(false);
        // 设置 X 轴和 Y 轴的缩放功能
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false); // 禁用 Y 轴缩放
        // 设置右侧 Y 轴不显示
        YAxis rightYAxis = chart.getAxisRight();
        rightYAxis.setEnabled(false);

        // 创建三条不同颜色的线条（Pre 减 Suf，Pre，Suf）
        LineDataSet dataSet1 = createDataSet(getString(R.string.point_detection_hint1), Color.RED);
        LineDataSet dataSet2 = createDataSet(getString(R.string.point_detection_hint2), Color.BLUE);
        LineDataSet dataSet3 = createDataSet(getString(R.string.point_detection_hint3), Color.GREEN);

        // 添加数据集到折线图表中
        dataSets.add(dataSet1);
        dataSets.add(dataSet2);
        dataSets.add(dataSet3);

        // 初始化折线图数据
        lineData = new LineData(dataSets);
        // Attaches the shared lineData once. Later sweeps add entries to it and clearAllData
        // empties it, so it is never replaced.
        chart.setData(lineData);
    }

    // 创建数据集
    private LineDataSet createDataSet(String label, int color) {
        // Each series starts with its own empty entry list, so points appear only as the sweep
        // adds them.
        List<Entry> entries = new ArrayList<>();
        LineDataSet set = new LineDataSet(entries, label);
        set.setColor(color);
        // Circles are off so that a dense sweep draws as a plain line, while value labels stay on.
        set.setDrawCircles(false);
        set.setLineWidth(2f);
        set.setDrawValues(true); // 显示数值
        return set;
    }

    /**
     * 清空数据
     */
    private void clearAllData() {
        // Empties every series but keeps the objects, so the dataset indexes stay 0, 1 and 2.
        // setVisible(true) makes each series visible again before the next sweep.
        for (ILineDataSet dataSet : dataSets) {
            if (dataSet instanceof LineDataSet) {
                LineDataSet lineSet = (LineDataSet) dataSet;
                (lineSet).clear();
                lineSet.setVisible(true);
            }
        }
        lineData.notifyDataChanged(); // 通知数据改变了
        chart.notifyDataSetChanged();
        // Resets the fixed x and y bounds left by an earlier sweep so the axes scale to the new
        // data. fitScreen then drops any zoom or pan before the redraw.
        chart.getXAxis().resetAxisMinimum();
        chart.getXAxis().resetAxisMaximum();
        chart.getAxisLeft().resetAxisMinimum();
        chart.getAxisLeft().resetAxisMaximum();
        chart.fitScreen();
        chart.invalidate();
    }

    /**
     * Created when the activity object is built on the main thread, so handleMessage runs there.
     * The sweep posts 2 to disable the detection button when it starts, 0 after each new point,
     * and 1 when it ends.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    chart.notifyDataSetChanged(); // 通知数据源变化
                    // Scrolls so that the point just added at xValue is in view; the worker sets
                    // xValue before posting 0.
                    chart.moveViewToX(xValue);    // 移动视图到当前的X轴数据点
                    break;
                }
                case 1: {
                    freq_detection_btn.setEnabled(true);
                    break;
                }
                case 2: {
                    freq_detection_btn.setEnabled(false);
                    break;
                }
            }
        }
    };

    @OnClick(R.id.freq_detection_btn)
    public void freq_detectionEvent() {

        // Runs on the main thread before the worker starts, so the chart is empty before any new
        // point arrives.
        clearAllData();

        ThreadPoolUtils.run(() -> {
            MsgBaseGetFreqRange msgBaseGetFreqRange = new MsgBaseGetFreqRange();
            ObjectHolder.getInstance().sendSynMsg(msgBaseGetFreqRange);
            // If the region query fails, the task ends here: the button is never disabled, isRun
            // is not touched, and the cleared chart stays empty.
            if (msgBaseGetFreqRange.getRtCode() != 0) return;
            isRun = true;
            // The button is disabled through the handler because this code runs on a pool thread.
            handler.sendEmptyMessage(2);

            // FrequencyUtils turns the region index into its list of frequencies as strings. List
            // index i is the cursor sent to MsgTestCarrierWave, and the parsed string at i is that
            // point's x value.
            List<String> strings = FrequencyUtils.indexGetFre(msgBaseGetFreqRange.getFreqRangeIndex());
            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            //设置可以看到的最大值和最小值
            String min = strings.get(0);
            Float.parseFloat(strings.get(1));
            String max = strings.get(strings.size()-1);
            float min_value = Float.parseFloat(min);
            float max_value = Float.parseFloat(max);
            // The x-axis is pinned to the first and last frequency in the list, so the whole sweep
            // width is visible before any point arrives.
            xAxis.setAxisMinimum(min_value);
            xAxis.setAxisMaximum(max_value);
            for (int i = 0; i < strings.size(); i++) {
                // isRun is checked before each point, so clearing it stops the sweep between
                // points. This method itself sets it false only after the loop.
                if(!isRun){break;}
                Log.d("MsgTestCarrierWave", strings.get(i));
                MsgTestCarrierWave msg = new MsgTestCarrierWave();
                // The antenna mask is 2 to the power of the selected position; for example,
                // position 1 gives 2. It is read again at every point, so a change during the
                // sweep takes effect at the next frequency.
                msg.setAntennaNum((long) Math.pow(2, freq_ant.getSelectedItemPosition()));
                // The cursor is the list index, not the frequency, so it must match the order in
                // which FrequencyUtils returns the list.
                msg.setFreqCursor(i);
                ObjectHolder.getInstance().sendSynMsg(msg);
                if (msg.getRtCode() == 0) {
                    //读取该频点的驻波检测值
                    MsgTestVSWRcheck vswRcheck = new MsgTestVSWRcheck();
                    // The standing-wave reading is taken only after the carrier call for this
                    // cursor has returned 0.
                    ObjectHolder.getInstance().sendSynMsg(vswRcheck);
                    if (vswRcheck.getRtCode() == 0) {
                        // Pre minus suf goes to series 0, pre to series 1 and suf to series 2. For
                        // example, pre 30 and suf 12 give points 18, 30 and 12 at this frequency.
                        xValue = Float.parseFloat(strings.get(i));

                        // 将数据添加到对应的数据集
                        final float x = xValue;
                        handler.post(() -> {
                            lineData.addEntry(new Entry(x, vswRcheck.getPreValue() - vswRcheck.getSufValue()), 0);
                            lineData.addEntry(new Entry(x, vswRcheck.getPreValue()), 1);
                            lineData.addEntry(new Entry(x, vswRcheck.getSufValue()), 2);
                        });
                        handler.sendEmptyMessage(0);
                    } else {
                        // A failed reading adds no point, so that frequency leaves a gap in all
                        // three lines.
                        Log.e("MsgTestVSWRcheck", strings.get(i));
                    }
                } else {
                    // A failed carrier call still plots all three series at 0 for this frequency,
                    // so those points show as drops to zero rather than gaps.
                    xValue = Float.parseFloat(strings.get(i));
                    // 将数据添加到对应的数据集
                    final float x = xValue;
                    handler.post(() -> {
                        lineData.addEntry(new Entry(x, 0f), 0);
                        lineData.addEntry(new Entry(x, 0f), 1);
                        lineData.addEntry(new Entry(x, 0f), 2);
                    });
                    handler.sendEmptyMessage(0);
                    Log.e("MsgTestCarrierWave", strings.get(i));
                }
            }
            // Re-enables the button after the loop ends, whether it ran through every frequency or
            // stopped early through isRun.
            handler.sendEmptyMessage(1);
            isRun = false;
        });
    }


    //endregion

}
