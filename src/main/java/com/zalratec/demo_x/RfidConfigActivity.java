/*
 * Reads and writes the settings of an RFID reader through a shared client. Each settings group has
 * its own section: baseband, frequency range, GB and GJB baseband, auto dormancy, residence time,
 * tag reporting, log reporting and per-antenna power. Each query or config method builds a
 * protocol message and sends it synchronously through GlobalClient on an RxJava io thread. The
 * return code and fields are then read back from the same message object on the main thread,
 * either to fill widgets or to show a toast. onCreate starts several queries at once, with short
 * sleeps that stagger them, and defers the 32-antenna power section to a ViewStub inflated 300 ms
 * later. The power widgets and antPowerMap exist only after lazyInit has run, and powerQuery and
 * all the power listeners depend on that.
 */
package com.zalratec.demo_x;

import android.os.Bundle;
import android.os.Handler;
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
import com.gg.reader.api.protocol.gx.ParamGbAntiCollision;
import com.gg.reader.api.protocol.gx.ParamGbBaseSpeed;
import com.gg.reader.api.utils.StringUtils;
import com.gg.reader.api.utils.ThreadPoolUtils;
import com.zalratec.demo_x.entity.AntPower;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the widgets of each settings group. The ButterKnife fields are bound in onCreate. The
 * power-section fields are plain fields filled by hand in lazyInit, since those views do not exist
 * until the stub is inflated.
 */
public class RfidConfigActivity extends BaseActivity {

    /**
     * Text shown while the power section is pending. lazyView hides it right after inflating the
     * stub and starting the first power query.
     */
    @BindView(R.id.loading)
    TextView loading;

    /**
     * 基本设置
     */
    @BindView(R.id.frequency)
    Spinner frequency;
    @BindView(R.id.inventory)
    Spinner inventory;
    @BindView(R.id.base_Speed)
    Spinner base_Speed;
    @BindView(R.id.q)
    Spinner q;
    @BindView(R.id.session)
    Spinner session;

    /**
     * 国标基本设置
     */
    @BindView(R.id.base_gb_Speed)
    Spinner base_gb_Speed;
    @BindView(R.id.base_gb_trext)
    Spinner base_gb_trext;
    @BindView(R.id.base_gb_k)
    Spinner base_gb_k;
    @BindView(R.id.base_gb_miller)
    Spinner base_gb_miller;
    @BindView(R.id.gb_cin)
    EditText gb_cin;
    @BindView(R.id.gb_ccn)
    EditText gb_ccn;
    @BindView(R.id.gb_session)
    Spinner gb_session;
    @BindView(R.id.gb_inventory)
    Spinner gb_inventory;

    /**
     * 国军标基本设置
     */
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
     * 自动休眠
     */
    @BindView(R.id.auto_mode)
    Spinner auto_mode;
    @BindView(R.id.auto_time)
    EditText auto_time;
    @BindView(R.id.auto_read_time_box)
    CheckBox auto_read_time_box;
    @BindView(R.id.auto_read_time)
    EditText auto_read_time;

    /**
     * 天线驻留时间
     */
    @BindView(R.id.ant_residence_time)
    EditText ant_residence_time;
    @BindView(R.id.freq_residence_time)
    EditText freq_residence_time;

    /**
     * 标签上报
     */
    @BindView(R.id.filter_time)
    EditText filter_time;
    @BindView(R.id.rssi_value)
    EditText rssi_value;

    /**
     * 日志消息上报
     */
    @BindView(R.id.antennaSwitchingBox)
    CheckBox antennaSwitchingBox;
    @BindView(R.id.antennaStatusBox)
    CheckBox antennaStatusBox;
    @BindView(R.id.moduleTemperatureBox)
    CheckBox moduleTemperatureBox;

    /**
     * Stub holding the antenna power section. lazyInit inflates it, and a ViewStub can be inflated
     * only once, so lazyInit must not run a second time.
     */
    @BindView(R.id.lazy)
    ViewStub lazy;

    /**
     * 功率配置
     */
    CheckBox ant1, ant2, ant3, ant4, ant5, ant6, ant7, ant8, ant9, ant10, ant11, ant12, ant13, ant14, ant15, ant16, ant17, ant18, ant19, ant20, ant21, ant22, ant23, ant24, ant25, ant26, ant27, ant28, ant29, ant30, ant31, ant32;
    /**
     * One spinner per antenna, paired with the checkbox of the same number. A spinner's selected
     * position is used directly as the power value sent to or read from the reader, so position 30
     * stands for value 30.
     */
    Spinner spinner1, spinner2, spinner3, spinner4, spinner5, spinner6, spinner7, spinner8, spinner9, spinner10, spinner11, spinner12, spinner13, spinner14, spinner15, spinner16, spinner17, spinner18, spinner19, spinner20, spinner21, spinner22, spinner23, spinner24, spinner25, spinner26, spinner27, spinner28, spinner29, spinner30, spinner31, spinner32;
    /**
     * Toggling it checks or unchecks antennas 1 up to the antenna count the reader reports at that
     * moment.
     */
    CheckBox allAntBox;
    /**
     * Choosing a position copies it to the spinner of every reported antenna, except on the first
     * successful selection event; see its listener in lazyInit.
     */
    Spinner spinnerAll;
    /**
     * When checked, the power-set message also carries power_mode_spinner's position as its mode.
     * When unchecked, no mode is set on the message.
     */
    CheckBox power_mode_box;
    Spinner power_mode_spinner;
    Button ant_query;
    Button ant_config;
    TextView moreAntPower;
    LinearLayout power_checkbox_layout;

    private Hashtable<Integer, Integer> mAntMap = new Hashtable<>();

    /**
     * Maps antenna number 1 to 32 to its checkbox and spinner pair. lazyInit fills it in ascending
     * order, so iteration visits antenna 1 first and antenna 32 last. The power set, select-all,
     * all-level and power query paths all look antennas up here by number.
     */
    private LinkedHashMap<Integer, AntPower> antPowerMap = new LinkedHashMap<>();


    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rfid_config);
        // Binding must follow setContentView so the annotated fields resolve against this layout.
        // It must also precede the query calls below, whose main-thread callbacks write into those
        // fields.
        ButterKnife.bind(this);

        // The toolbar's navigation icon closes the screen.
        toolbar.setNavigationOnClickListener(v -> finish());

        // Starts the initial reads. Each call returns as soon as it subscribes. The io-thread
        // bodies of frequencyQuery, upQuery, autoQuery, base_residenceTime_query and notify_query
        // sleep 100 to 200 ms before sending, so the messages go out staggered rather than
        // together. GB and GJB baseband are not read here; they load only when their query buttons
        // are pressed.
        baseQuery();
        frequencyQuery();
        upQuery();
        autoQuery();
        base_residenceTime_query();
        notify_query();
        // Called last. The power section is inflated about 300 ms later on the main thread, not
        // during onCreate.
        lazyView();

    }

    /**
     * Inflates the power stub, looks up its views and pairs each antenna checkbox with its spinner
     * in antPowerMap. It then wires the query, config, select-all and all-level listeners. It must
     * run once, on the main thread, before powerQuery, because powerQuery's callback indexes
     * antPowerMap.
     */
    public void lazyInit() {
        // After this call the stub's views are part of the activity's hierarchy, so the
        // findViewById calls below can find them.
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
        // Tapping this text shows or hides power_checkbox_layout.
        moreAntPower = findViewById(R.id.moreAntPower);
        // The listener reads power_checkbox_layout only when clicked, so assigning that field on
        // the next statement is enough. The toggle treats INVISIBLE like GONE and makes it
        // VISIBLE.
        moreAntPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                power_checkbox_layout.setVisibility(power_checkbox_layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        power_checkbox_layout = findViewById(R.id.power_checkbox_layout);

        // Every antenna starts at position 0, and so at value 0, until powerQuery fills in the
        // reader's values.
        spinner1.setSelection(0);
        antPowerMap.put(1, new AntPower(ant1, spinner1));
        spinner2.setSelection(0);
        antPowerMap.put(2, new AntPower(ant2, spinner2));
        spinner3.setSelection(0);
        antPowerMap.put(3, new AntPower(ant3, spinner3));
        spinner4.setSelection(0);
        antPowerMap.put(4, new AntPower(ant4, spinner4));
        spinner5.setSelection(0);
        antPowerMap.put(5, new AntPower(ant5, spinner5));
        spinner6.setSelection(0);
        antPowerMap.put(6, new AntPower(ant6, spinner6));
        spinner7.setSelection(0);
        antPowerMap.put(7, new AntPower(ant7, spinner7));
        spinner8.setSelection(0);
        antPowerMap.put(8, new AntPower(ant8, spinner8));
        spinner9.setSelection(0);
        antPowerMap.put(9, new AntPower(ant9, spinner9));
        spinner10.setSelection(0);
        antPowerMap.put(10, new AntPower(ant10, spinner10));
        spinner11.setSelection(0);
        antPowerMap.put(11, new AntPower(ant11, spinner11));
        spinner12.setSelection(0);
        antPowerMap.put(12, new AntPower(ant12, spinner12));
        spinner13.setSelection(0);
        antPowerMap.put(13, new AntPower(ant13, spinner13));
        spinner14.setSelection(0);
        antPowerMap.put(14, new AntPower(ant14, spinner14));
        spinner15.setSelection(0);
        antPowerMap.put(15, new AntPower(ant15, spinner15));
        spinner16.setSelection(0);
        antPowerMap.put(16, new AntPower(ant16, spinner16));

        spinner17.setSelection(0);
        antPowerMap.put(17, new AntPower(ant17, spinner17));
        spinner18.setSelection(0);
        antPowerMap.put(18, new AntPower(ant18, spinner18));
        spinner19.setSelection(0);
        antPowerMap.put(19, new AntPower(ant19, spinner19));
        spinner20.setSelection(0);
        antPowerMap.put(20, new AntPower(ant20, spinner20));
        spinner21.setSelection(0);
        antPowerMap.put(21, new AntPower(ant21, spinner21));
        spinner22.setSelection(0);
        antPowerMap.put(22, new AntPower(ant22, spinner22));
        spinner23.setSelection(0);
        antPowerMap.put(23, new AntPower(ant23, spinner23));
        spinner24.setSelection(0);
        antPowerMap.put(24, new AntPower(ant24, spinner24));
        spinner25.setSelection(0);
        antPowerMap.put(25, new AntPower(ant25, spinner25));
        spinner26.setSelection(0);
        antPowerMap.put(26, new AntPower(ant26, spinner26));
        spinner27.setSelection(0);
        antPowerMap.put(27, new AntPower(ant27, spinner27));
        spinner28.setSelection(0);
        antPowerMap.put(28, new AntPower(ant28, spinner28));
        spinner29.setSelection(0);
        antPowerMap.put(29, new AntPower(ant29, spinner29));
        spinner30.setSelection(0);
        antPowerMap.put(30, new AntPower(ant30, spinner30));
        spinner31.setSelection(0);
        antPowerMap.put(31, new AntPower(ant31, spinner31));
        spinner32.setSelection(0);
        antPowerMap.put(32, new AntPower(ant32, spinner32));

        // Re-reads the per-antenna power from the reader whenever the query button is pressed.
        ant_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                powerQuery();
            }
        });


        // Sends the power of every checked antenna. The io-thread body first reads the reader
        // info. Only on a zero return code does it build, send and emit the power message;
        // otherwise it emits nothing and the subscriber never runs.
        ant_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mAntMap.clear();
                Observable.create((ObservableOnSubscribe<MsgBaseSetPower>) emitter -> {
                    MsgAppGetReaderInfo msgReaderInfo = new MsgAppGetReaderInfo();
                    GlobalClient.getClient().sendSynMsg(msgReaderInfo);
                    // Reader info is fetched first because its serial number decides the limit
                    // check below.
                    if (msgReaderInfo.getRtCode() == 0) {
                        MsgBaseSetPower msgBaseSetPower = new MsgBaseSetPower();
                        Hashtable<Integer, Integer> dicPower = new Hashtable<>();
                        for (Map.Entry<Integer, AntPower> antEntry : antPowerMap.entrySet()) {
                            AntPower antPower = antEntry.getValue();
                            if (antPower.getCheckBox().isChecked()) {
                                // On a reader whose serial number starts with "N21", any checked
                                // antenna above position 27 aborts the whole request before
                                // anything is sent. The message gets return code -2 and goes
                                // straight to the subscriber. For example, antenna 2 checked at
                                // position 28 means no power message is sent at all, even for
                                // antennas at or below 27. A serial number for which
                                // StringUtils.isNullOfEmpty is true skips the check.
                                if (!StringUtils.isNullOfEmpty(msgReaderInfo.getReaderSerialNumber()) && msgReaderInfo.getReaderSerialNumber().startsWith("N21") && antPower.getSpinner().getSelectedItemPosition() > 27) {
                                    msgBaseSetPower.setRtCode((byte) -2);
                                    emitter.onNext(msgBaseSetPower);
                                    emitter.onComplete();
                                    return;
                                }
                                // The key is the antenna number from antPowerMap and the value is
                                // the spinner position used as power. Unchecked antennas are left
                                // out of the request.
                                dicPower.put(antEntry.getKey(), antPower.getSpinner().getSelectedItemPosition());
                                // The same table is set again after each checked antenna, so the
                                // message ends up holding all of them. If no box is checked,
                                // setDicPower is never called and the message is still sent.
                                msgBaseSetPower.setDicPower(dicPower);
                            }
                        }
                        // The mode is added only when its own checkbox is ticked, independent of
                        // which antennas are checked.
                        if (power_mode_box.isChecked()) {
                            msgBaseSetPower.setMode(power_mode_spinner.getSelectedItemPosition());
                        }

                        GlobalClient.getClient().sendSynMsg(msgBaseSetPower);
                        emitter.onNext(msgBaseSetPower);
                        emitter.onComplete();
                    }
                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseSetPower>() {
                            @Override
                            public void accept(MsgBaseSetPower msgBaseSetPower) throws Exception {
                                // Runs on the main thread. Code 0 shows the success string, -2 is
                                // the local limit marker set above, and any other code shows the
                                // reader's own message.
                                if (msgBaseSetPower.getRtCode() == 0) {
                                    ToastUtils.showText(getResources().getString(R.string.set_success));
                                } else if (msgBaseSetPower.getRtCode() == -2) {
                                    // Tells the user that this device's power must not exceed 27.
                                    ToastUtils.showText("发卡器设备功率请勿超过27");
                                } else {
                                    ToastUtils.showText(msgBaseSetPower.getRtMsg());
                                }
                            }
                        });
            }
        });
        // These four fields are assigned after the config listener above is created. That works
        // because the listener reads power_mode_box and power_mode_spinner only when clicked.
        allAntBox = findViewById(R.id.allAntBox);
        spinnerAll = findViewById(R.id.spinnerAll);
        power_mode_box = findViewById(R.id.power_mode_box);
        power_mode_spinner = findViewById(R.id.power_mode_spinner);
        // Checking or unchecking the select-all box first asks the reader for its antenna count,
        // then sets antenna checkboxes 1 through that count to the same state.
        allAntBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The antenna count is queried on every toggle rather than cached.
                Observable.create((ObservableOnSubscribe<MsgBaseGetCapabilities>) emitter -> {
                    MsgBaseGetCapabilities capabilities = new MsgBaseGetCapabilities();
                    GlobalClient.getClient().sendSynMsg(capabilities);
                    emitter.onNext(capabilities);
                    emitter.onComplete();
                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseGetCapabilities>() {
                            @Override
                            public void accept(MsgBaseGetCapabilities msg) throws Exception {
                                // On a failed reply the toast shows the reader's message;
                                // allAntBox stays toggled while the antenna boxes keep their
                                // previous state.
                                if (msg.getRtCode() == 0) {
                                    // For example, a reader reporting 4 antennas with the box
                                    // checked ticks ant1 to ant4 only, and ant5 to ant32 are left
                                    // as they were.
                                    for (int i = 1; i <= msg.getAntennaCount(); i++) {
                                        antPowerMap.get(i).getCheckBox().setChecked(isChecked);
                                    }
                                } else {
                                    ToastUtils.showText(msg.getRtMsg());
                                }
                            }
                        });
            }
        });


        // Flag shared with the listener below. An AtomicBoolean is used as a mutable holder the
        // anonymous class can capture, since a captured local must be effectively final. It stays
        // true until the first successful capability reply.
        AtomicBoolean skip = new AtomicBoolean(true);
        // Android calls onItemSelected once for the spinner's initial selection after layout, then
        // again for each user choice. Every call queries the antenna count.
        spinnerAll.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Observable.create((ObservableOnSubscribe<MsgBaseGetCapabilities>) emitter -> {
                    MsgBaseGetCapabilities capabilities = new MsgBaseGetCapabilities();
                    GlobalClient.getClient().sendSynMsg(capabilities);
                    emitter.onNext(capabilities);
                    emitter.onComplete();
                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseGetCapabilities>() {
                            @Override
                            public void accept(MsgBaseGetCapabilities msg) throws Exception {
                                if (msg.getRtCode() == 0) {
                                    // The first successful reply, normally the one from the
                                    // initial selection, is used only to disable antennas numbered
                                    // above the reported count. It does not copy spinnerAll's
                                    // position, so opening the screen does not reset the
                                    // per-antenna spinners. If that first reply fails, the next
                                    // successful one does the disabling instead.
                                    if (skip.get()) {
                                        skip.set(false);
                                        //天线屏蔽功率屏蔽
                                        for (Map.Entry<Integer, AntPower> antEntry : antPowerMap.entrySet()) {
                                            // For example, with 8 antennas reported, the
                                            // checkboxes and spinners of antennas 9 to 32 become
                                            // disabled. Nothing in this class enables them again.
                                            if (antEntry.getKey() > msg.getAntennaCount()) {
                                                antEntry.getValue().getCheckBox().setEnabled(false);
                                                antEntry.getValue().getSpinner().setEnabled(false);
                                            }
                                        }
                                        return;
                                    }

                                    // Later selections copy spinnerAll's position into every
                                    // antenna spinner from 1 to the count. The values reach the
                                    // reader only when the config button sends them for the
                                    // checked antennas.
                                    for (int i = 1; i <= msg.getAntennaCount(); i++) {
                                        antPowerMap.get(i).getSpinner().setSelection(spinnerAll.getSelectedItemPosition());
                                    }
                                } else {
                                    ToastUtils.showText(msg.getRtMsg());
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
     * Reads the power table from the reader and moves each listed antenna's spinner to the
     * reported value. It touches antPowerMap, so it may only run after lazyInit.
     */
    private void powerQuery() {
        Observable.create((ObservableOnSubscribe<MsgBaseGetPower>) emitter -> {
            MsgBaseGetPower msgBaseGetPower = new MsgBaseGetPower();
            GlobalClient.getClient().sendSynMsg(msgBaseGetPower);
            emitter.onNext(msgBaseGetPower);
            emitter.onComplete();
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetPower>() {
                    @Override
                    public void accept(MsgBaseGetPower msgBaseGetPower) throws Exception {
                        if (msgBaseGetPower.getRtCode() == 0) {
                            for (Map.Entry<Integer, Integer> antEntry : msgBaseGetPower.getDicPower().entrySet()) {
                                // The reported power is used directly as the spinner position, the
                                // reverse of the config path. For example, antenna 3 reported at
                                // 30 selects position 30 on spinner3. Antennas missing from the
                                // reply keep their current selection.
                                antPowerMap.get(antEntry.getKey()).getSpinner().setSelection(antEntry.getValue());
                            }
                        } else {
                            ToastUtils.showText(msgBaseGetPower.getRtMsg());
                        }
                    }
                });
    }

    /**
     * Defers the power section by posting lazyInit, the first power query and hiding the loading
     * text together, to run 300 ms later.
     */
    public void lazyView() {
        // This Handler uses the main looper because onCreate runs on the main thread, so run()
        // executes on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The order matters: lazyInit creates the power widgets and fills antPowerMap,
                // which powerQuery's callback reads. The loading text is hidden as soon as the
                // query starts, before its reply arrives.
                lazyInit();
                powerQuery();
                loading.setVisibility(View.GONE);
            }
        }, 300);
    }


    /**
     * Reads the standard baseband settings. It is the base_query click handler and is also run
     * once from onCreate.
     */
    @OnClick(R.id.base_query)
    public void baseQuery() {
        // The create body runs on an io thread because of subscribeOn, and the Consumer runs on
        // the main thread because of observeOn. Swapping the two calls in this chain would not
        // change that; every method below follows the same pattern.
        Observable.create((ObservableOnSubscribe<MsgBaseGetBaseband>) emitter -> {
            MsgBaseGetBaseband msg = new MsgBaseGetBaseband();
            GlobalClient.getClient().sendSynMsg(msg);
            emitter.onNext(msg);
            emitter.onComplete();
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetBaseband>() {
                    @Override
                    public void accept(MsgBaseGetBaseband msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            // Spinner positions 0 to 7 are the speed codes themselves, while codes
                            // 0xa to 0xd and 0xff sit at positions 8 to 12. For example, code 0xc
                            // (12) selects position 10 and 0xff (255) selects position 12;
                            // baseConfig does the reverse mapping.
                            switch (msg.getBaseSpeed()) {
                                case 0xa:
                                    base_Speed.setSelection(8);
                                    break;
                                case 0xb:
                                    base_Speed.setSelection(9);
                                    break;
                                case 0xc:
                                    base_Speed.setSelection(10);
                                    break;
                                case 0xd:
                                    base_Speed.setSelection(11);
                                    break;
                                case 0xff:
                                    base_Speed.setSelection(12);
                                    break;
                                default:
                                    base_Speed.setSelection(msg.getBaseSpeed());
                                    break;
                            }
                            // The Q value, session and inventory flag are also used directly as
                            // positions, so each reported value is taken as the index of its
                            // spinner entry.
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
     * Writes the standard baseband settings from the four spinners.
     */
    @OnClick(R.id.base_config)
    public void baseConfig() {
        Observable.create((ObservableOnSubscribe<MsgBaseSetBaseband>) emitter -> {
            MsgBaseSetBaseband msg = new MsgBaseSetBaseband();
            // The reverse of baseQuery's mapping: positions 8 to 12 become codes 0xa, 0xb, 0xc,
            // 0xd and 0xff, and any other position is sent as its own number. For example,
            // position 9 sends 0xb (11) and position 3 sends 3.
            switch (base_Speed.getSelectedItemPosition()) {
                case 8:
                    msg.setBaseSpeed(0xa);
                    break;
                case 9:
                    msg.setBaseSpeed(0xb);
                    break;
                case 10:
                    msg.setBaseSpeed(0xc);
                    break;
                case 11:
                    msg.setBaseSpeed(0xd);
                    break;
                case 12:
                    msg.setBaseSpeed(0xff);
                    break;
                default:
                    msg.setBaseSpeed(base_Speed.getSelectedItemPosition());
                    break;
            }

            // Session, Q and inventory flag go out as raw spinner positions, matching how
            // baseQuery displays them.
            msg.setSession(session.getSelectedItemPosition());
            msg.setqValue(q.getSelectedItemPosition());
            msg.setInventoryFlag(inventory.getSelectedItemPosition());
            GlobalClient.getClient().sendSynMsg(msg);
            emitter.onNext(msg);
            emitter.onComplete();
        })
                .observeOn(AndroidSchedulers.mainThread())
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
     * Reads the active frequency range index and selects that position in the frequency spinner.
     */
    @OnClick(R.id.frequency_query)
    public void frequencyQuery() {
        Observable.create((ObservableOnSubscribe<MsgBaseGetFreqRange>) emitter -> {
            // Delays this startup query 100 ms on its io thread, placing it after baseQuery, which
            // has no delay.
            Thread.sleep(100);
            MsgBaseGetFreqRange msg = new MsgBaseGetFreqRange();
            GlobalClient.getClient().sendSynMsg(msg);
            emitter.onNext(msg);
            emitter.onComplete();
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetFreqRange>() {
                    @Override
                    public void accept(MsgBaseGetFreqRange msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            frequency.setSelection(msg.getFreqRangeIndex());
                        } else {
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                });
    }

    /**
     * Writes the frequency spinner's position as the range index.
     */
    @OnClick(R.id.frequency_config)
    public void frequencyConfig() {
        Observable.create((ObservableOnSubscribe<MsgBaseSetFreqRange>) emitter -> {
                    MsgBaseSetFreqRange msg = new MsgBaseSetFreqRange();
                    msg.setFreqRangeIndex(frequency.getSelectedItemPosition());
                    GlobalClient.getClient().sendSynMsg(msg);
                    emitter.onNext(msg);
                    emitter.onComplete();
                })
                .observeOn(AndroidSchedulers.mainThread())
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


    /**
     * Reads the dormancy settings on ThreadPoolUtils instead of RxJava. It toasts from the worker
     * thread through handlerText and switches to the UI thread only for the widget updates. It
     * leaves auto_read_time unchanged.
     */
    public void autoQuery1() {
        MsgBaseGetAutoDormancy msg = new MsgBaseGetAutoDormancy();
        ThreadPoolUtils.run(new Runnable() {
            @Override
            public void run() {
                GlobalClient.getClient().sendSynMsg(msg);
                if (msg.getRtCode() == 0) {
                    ToastUtils.handlerText(getResources().getString(R.string.query_success));
                    // Widgets may only be changed on the UI thread, so the update is posted there.
                    // It reads msg, which sendSynMsg has already filled by this point.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            auto_mode.setSelection(msg.getOnOff());
                            auto_time.setText(msg.getFreeTime() + "");
                        }
                    });

                } else {
                    ToastUtils.handlerText(msg.getRtMsg());
                }
            }
        });
    }

    /**
     * Reads the dormancy mode, idle time and read time. The mode is used as the auto_mode spinner
     * position.
     */
    @OnClick(R.id.auto_query)
    public void autoQuery() {


        Observable.create((ObservableOnSubscribe<MsgBaseGetAutoDormancy>) emitter -> {
                    // Waits 180 ms before sending, so this startup query follows frequencyQuery
                    // (100 ms) and upQuery (150 ms).
                    Thread.sleep(180);
                    MsgBaseGetAutoDormancy msg = new MsgBaseGetAutoDormancy();
                    GlobalClient.getClient().sendSynMsg(msg);
                    emitter.onNext(msg);
                    emitter.onComplete();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetAutoDormancy>() {
                    @Override
                    public void accept(MsgBaseGetAutoDormancy msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            auto_mode.setSelection(msg.getOnOff());
                            auto_time.setText(msg.getFreeTime() + "");
                            int read = msg.getReadTime();
                            // A negative read time from the reader is shown as 0; for example, -1
                            // displays "0".
                            if (read < 0) {
                                read = 0;
                            }
                            auto_read_time.setText(read + "");
                        } else {
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                });
    }


    /**
     * Writes the dormancy mode and idle time, and the read time only when its checkbox is ticked.
     */
    @OnClick(R.id.auto_config)
    public void autoConfig() {
        Observable.create((ObservableOnSubscribe<MsgBaseSetAutoDormancy>) emitter -> {
                    MsgBaseSetAutoDormancy msg = new MsgBaseSetAutoDormancy();
                    msg.setOnOff(auto_mode.getSelectedItemPosition());
                    // parseInt throws NumberFormatException on empty or non-numeric text. The
                    // error consumer at the end of this chain catches it and toasts the exception
                    // message, and nothing is sent.
                    msg.setFreeTime(Integer.parseInt(auto_time.getText().toString()));
                    // With the box unticked, auto_read_time's text is ignored and setReadTime is
                    // not called.
                    if (auto_read_time_box.isChecked()) {
                        msg.setReadTime(Integer.parseInt(auto_read_time.getText().toString()));
                    }
                    GlobalClient.getClient().sendSynMsg(msg);
                    emitter.onNext(msg);
                    emitter.onComplete();
                })
                .observeOn(AndroidSchedulers.mainThread())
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
                }, throwable -> ToastUtils.showText(String.valueOf(throwable.getMessage())));
    }

    /**
     * Reads the tag reporting settings: the repeat filter time and the RSSI threshold, both shown
     * as plain numbers.
     */
    @OnClick(R.id.up_query)
    public void upQuery() {
        Observable.create((ObservableOnSubscribe<MsgBaseGetTagLog>) emitter -> {
                    // Waits 150 ms, which places this query between frequencyQuery and autoQuery
                    // in the startup stagger.
                    Thread.sleep(150);
                    MsgBaseGetTagLog msg = new MsgBaseGetTagLog();
                    GlobalClient.getClient().sendSynMsg(msg);
                    emitter.onNext(msg);
                    emitter.onComplete();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetTagLog>() {
                    @Override
                    public void accept(MsgBaseGetTagLog msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            filter_time.setText(msg.getRepeatedTime() + "");
                            rssi_value.setText(msg.getRssiTV() + "");
                        } else {
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                });
    }


    /**
     * Writes the repeat filter time and RSSI threshold parsed from the two text fields.
     */
    @OnClick(R.id.up_config)
    public void upConfig() {
        Observable.create((ObservableOnSubscribe<MsgBaseSetTagLog>) emitter -> {
                    MsgBaseSetTagLog msg = new MsgBaseSetTagLog();
                    // If either field fails to parse, the exception reaches the error consumer and
                    // nothing is sent.
                    msg.setRepeatedTime(Integer.parseInt(filter_time.getText().toString()));
                    msg.setRssiTV(Integer.parseInt(rssi_value.getText().toString()));
                    GlobalClient.getClient().sendSynMsg(msg);
                    emitter.onNext(msg);
                    emitter.onComplete();
                })
                .observeOn(AndroidSchedulers.mainThread())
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
                }, throwable -> ToastUtils.showText(String.valueOf(throwable.getMessage())));
    }

    /**
     * Reads the GB baseband settings and runs only on a button click. The four speed sub-fields,
     * session and inventory flag are used directly as spinner positions, and the two
     * anti-collision counts fill text fields.
     */
    @OnClick(R.id.base_gb_query)
    public void base_gb_query() {
        Observable.create((ObservableOnSubscribe<MsgBaseGetGbBaseband>) emitter -> {
                    MsgBaseGetGbBaseband msg = new MsgBaseGetGbBaseband();
                    GlobalClient.getClient().sendSynMsg(msg);

                    emitter.onNext(msg);
                    emitter.onComplete();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetGbBaseband>() {
                    @Override
                    public void accept(MsgBaseGetGbBaseband msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            base_gb_Speed.setSelection(msg.getParamGbBaseSpeed().getTc());
                            base_gb_trext.setSelection(msg.getParamGbBaseSpeed().getLS());
                            base_gb_k.setSelection(msg.getParamGbBaseSpeed().getRLF());
                            base_gb_miller.setSelection(msg.getParamGbBaseSpeed().getRLC());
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
     * Builds the GB speed and anti-collision parameter objects from the widgets and sends them
     * together with the session and inventory flag.
     */
    @OnClick(R.id.base_gb_config)
    public void base_gb_config() {
        Observable.create((ObservableOnSubscribe<MsgBaseSetGbBaseband>) emitter -> {
                    MsgBaseSetGbBaseband msg = new MsgBaseSetGbBaseband();

                    // The sub-field order mirrors base_gb_query: speed to Tc, trext to LS, k to
                    // RLF and miller to RLC. Changing one side without the other would show values
                    // under the wrong spinner.
                    ParamGbBaseSpeed tempBaseSpeed = new ParamGbBaseSpeed();
                    tempBaseSpeed.setTc(base_gb_Speed.getSelectedItemPosition());
                    tempBaseSpeed.setLS(base_gb_trext.getSelectedItemPosition());
                    tempBaseSpeed.setRLF(base_gb_k.getSelectedItemPosition());
                    tempBaseSpeed.setRLC(base_gb_miller.getSelectedItemPosition());
                    msg.setParamGbBaseSpeed(tempBaseSpeed);

                    // The CIN and CCN text is trimmed before parsing, so surrounding spaces are
                    // accepted. Other bad text throws, and the error consumer toasts it.
                    ParamGbAntiCollision tempCollision = new ParamGbAntiCollision();
                    tempCollision.setCIN(Integer.parseInt(gb_cin.getText().toString().trim()));
                    tempCollision.setCCN(Integer.parseInt(gb_ccn.getText().toString().trim()));
                    msg.setParamGbAntiCollision(tempCollision);

                    msg.setSession(gb_session.getSelectedItemPosition());
                    msg.setInventoryFlag(gb_inventory.getSelectedItemPosition());
                    GlobalClient.getClient().sendSynMsg(msg);
                    emitter.onNext(msg);
                    emitter.onComplete();
                })
                .observeOn(AndroidSchedulers.mainThread())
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
                }, throwable -> ToastUtils.showText(String.valueOf(throwable.getMessage())));
    }

    /**
     * Reads the GJB baseband with the same parameter types and spinner mapping as the GB query,
     * but with no session field.
     */
    @OnClick(R.id.base_gjb_query)
    public void base_gjb_query() {
        Observable.create((ObservableOnSubscribe<MsgBaseGetGJbBaseband>) emitter -> {
                    MsgBaseGetGJbBaseband msg = new MsgBaseGetGJbBaseband();
                    GlobalClient.getClient().sendSynMsg(msg);

                    emitter.onNext(msg);
                    emitter.onComplete();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetGJbBaseband>() {
                    @Override
                    public void accept(MsgBaseGetGJbBaseband msg) throws Exception {
                        if (msg.getRtCode() == 0) {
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
     * Writes the GJB baseband the same way as base_gb_config, but without a session.
     */
    @OnClick(R.id.base_gjb_config)
    public void base_gjb_config() {
        Observable.create((ObservableOnSubscribe<MsgBaseSetGJbBaseband>) emitter -> {
                    MsgBaseSetGJbBaseband msg = new MsgBaseSetGJbBaseband();

                    ParamGbBaseSpeed tempBaseSpeed = new ParamGbBaseSpeed();
                    tempBaseSpeed.setTc(base_gjb_Speed.getSelectedItemPosition());
                    tempBaseSpeed.setLS(base_gjb_trext.getSelectedItemPosition());
                    tempBaseSpeed.setRLF(base_gjb_k.getSelectedItemPosition());
                    tempBaseSpeed.setRLC(base_gjb_miller.getSelectedItemPosition());
                    msg.setParamGbBaseSpeed(tempBaseSpeed);

                    ParamGbAntiCollision tempCollision = new ParamGbAntiCollision();
                    tempCollision.setCIN(Integer.parseInt(gjb_cin.getText().toString().trim()));
                    tempCollision.setCCN(Integer.parseInt(gjb_ccn.getText().toString().trim()));
                    msg.setParamGbAntiCollision(tempCollision);

                    msg.setInventoryFlag(gjb_inventory.getSelectedItemPosition());
                    GlobalClient.getClient().sendSynMsg(msg);
                    emitter.onNext(msg);
                    emitter.onComplete();
                })
                .observeOn(AndroidSchedulers.mainThread())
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
                }, throwable -> ToastUtils.showText(String.valueOf(throwable.getMessage())));
    }

    /**
     * Reads the antenna and frequency residence times into their text fields.
     */
    @OnClick(R.id.base_residenceTime_query)
    public void base_residenceTime_query() {
        Observable.create((ObservableOnSubscribe<MsgBaseGetResidenceTime>) emitter -> {
                    // Waits 200 ms, the longest delay in the startup stagger, shared with
                    // notify_query.
                    Thread.sleep(200);
                    MsgBaseGetResidenceTime msg = new MsgBaseGetResidenceTime();
                    GlobalClient.getClient().sendSynMsg(msg);

                    emitter.onNext(msg);
                    emitter.onComplete();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetResidenceTime>() {
                    @Override
                    public void accept(MsgBaseGetResidenceTime msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            ant_residence_time.setText(msg.getAntResidenceTime() + "");
                            freq_residence_time.setText(msg.getFrqResidenceTime() + "");
                        } else {
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                });
    }


    /**
     * Writes both residence times, parsed as long values.
     */
    @OnClick(R.id.base_residenceTime_config)
    public void base_residenceTime_config() {
        Observable.create((ObservableOnSubscribe<MsgBaseSetResidenceTime>) emitter -> {
                    MsgBaseSetResidenceTime msg = new MsgBaseSetResidenceTime();

                    // A parse failure in either field reaches the error consumer, so nothing is
                    // sent.
                    msg.setAntResidenceTime(Long.parseLong(ant_residence_time.getText().toString()));
                    msg.setFrqResidenceTime(Long.parseLong(freq_residence_time.getText().toString()));
                    GlobalClient.getClient().sendSynMsg(msg);
                    emitter.onNext(msg);
                    emitter.onComplete();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseSetResidenceTime>() {
                    @Override
                    public void accept(MsgBaseSetResidenceTime msg) throws Exception {
                        // Shows the reader's message for every return code, success included.
                        ToastUtils.showText(msg.getRtMsg());
                    }
                }, throwable -> ToastUtils.showText(String.valueOf(throwable.getMessage())));
    }

    /**
     * Reads which log messages the reader reports, using the same message type as notify_config.
     */
    @OnClick(R.id.notify_query)
    public void notify_query() {

        Observable.create((ObservableOnSubscribe<MsgBaseLogOnOff>) emitter -> {
                    Thread.sleep(200);
                    MsgBaseLogOnOff msg = new MsgBaseLogOnOff();
                    // Sets operation type 0 here, where the reply's flags are read back;
                    // notify_config sets 1 along with the flags it writes.
                    msg.setOperationType(0);

                    GlobalClient.getClient().sendSynMsg(msg);

                    emitter.onNext(msg);
                    emitter.onComplete();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseLogOnOff>() {
                    @Override
                    public void accept(MsgBaseLogOnOff msg) throws Exception {
                        if (msg.getRtCode() == 0) {
                            // A box is checked only when its flag is exactly 1; 0 or any other
                            // value leaves it unchecked.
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
     * Writes the three log-reporting flags from the checkboxes.
     */
    @OnClick(R.id.notify_config)
    public void notify_config() {
        Observable.create((ObservableOnSubscribe<MsgBaseLogOnOff>) emitter -> {
                    MsgBaseLogOnOff msg = new MsgBaseLogOnOff();
                    msg.setOperationType(1);
                    // Each flag is 1 when its box is checked and 0 when it is not, matching how
                    // notify_query reads them.
                    msg.setAntennaSwitching(antennaSwitchingBox.isChecked() ? 1 : 0);
                    msg.setAntennaStatus(antennaStatusBox.isChecked() ? 1 : 0);
                    msg.setModuleTemperature(moduleTemperatureBox.isChecked() ? 1 : 0);

                    GlobalClient.getClient().sendSynMsg(msg);
                    emitter.onNext(msg);
                    emitter.onComplete();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseLogOnOff>() {
                    @Override
                    public void accept(MsgBaseLogOnOff msg) throws Exception {
                        // Shows the reader's message whatever the return code.
                        ToastUtils.showText(msg.getRtMsg());
                    }
                });
    }

}
