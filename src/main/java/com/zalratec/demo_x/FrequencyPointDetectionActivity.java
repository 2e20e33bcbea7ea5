/*
 * Lets the user read and write a connected reader's frequency range index and per-antenna power
 * levels, and start an antenna auto point search. Each action sends a protocol message through the
 * shared GlobalClient. Every operation follows one pattern: an Observable builds the message and
 * calls the blocking sendSynMsg on an IO thread, then a Consumer on the main thread checks the
 * return code and updates spinners or shows a toast. The 32 antenna checkbox and spinner rows live
 * in a ViewStub that is inflated 300 ms after onCreate. lazyInit then fills antPowerMap, which the
 * power query, power set, select-all and set-all handlers all read.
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gg.reader.api.protocol.gx.MsgAppGetReaderInfo;
import com.gg.reader.api.protocol.gx.MsgBaseGetCapabilities;
import com.gg.reader.api.protocol.gx.MsgBaseGetFreqRange;
import com.gg.reader.api.protocol.gx.MsgBaseGetPower;
import com.gg.reader.api.protocol.gx.MsgBaseSetFreqRange;
import com.gg.reader.api.protocol.gx.MsgBaseSetPower;
import com.gg.reader.api.protocol.gx.MsgTestAntAutoPointSearch;
import com.gg.reader.api.utils.StringUtils;
import com.zalratec.demo_x.entity.AntPower;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class FrequencyPointDetectionActivity extends BaseActivity {
    /**
     * Shown while the antenna rows are pending; lazyView hides it right after starting lazyInit
     * and the first power query.
     */
    @BindView(R.id.loading)
    TextView loading;
    @BindView(R.id.lazy)
    ViewStub lazy;
    @BindView(R.id.frequency)
    Spinner frequency;
    @BindView(R.id.freqSearch_Ant)
    Spinner freqSearch_Ant;
    @BindView(R.id.freqSearch_box)
    CheckBox freqSearch_box;

    /**
     * These views are not bound by ButterKnife because they live in the layout behind the lazy
     * ViewStub, which does not exist when bind runs. lazyInit assigns them with findViewById, so
     * each of them stays null until it has run.
     */
    CheckBox allAntBox;
    Spinner spinnerAll;
    CheckBox  ant1;

    Spinner spinner1;

    CheckBox ant2;

    Spinner spinner2;

    CheckBox ant3;

    Spinner spinner3;

    CheckBox ant4;

    Spinner spinner4;

    CheckBox ant5;

    Spinner spinner5;

    CheckBox ant6;

    Spinner spinner6;

    CheckBox ant7;

    Spinner spinner7;

    CheckBox ant8;

    Spinner spinner8;

    CheckBox ant9;

    Spinner spinner9;

    CheckBox ant10;

    Spinner spinner10;

    CheckBox ant11;

    Spinner spinner11;

    CheckBox ant12;

    Spinner spinner12;

    CheckBox ant13;

    Spinner spinner13;

    CheckBox ant14;

    Spinner spinner14;

    CheckBox ant15;

    Spinner spinner15;

    CheckBox ant16;

    Spinner spinner16;

    Button ant_query;

    Button ant_config;

    CheckBox ant17;

    Spinner spinner17;

    CheckBox ant18;

    Spinner spinner18;

    CheckBox ant19;

    Spinner spinner19;

    CheckBox ant20;

    Spinner spinner20;

    CheckBox ant21;

    Spinner spinner21;

    CheckBox ant22;

    Spinner spinner22;

    CheckBox ant23;

    Spinner spinner23;

    CheckBox ant24;

    Spinner spinner24;

    CheckBox ant25;

    Spinner spinner25;

    CheckBox ant26;

    Spinner spinner26;

    CheckBox ant27;

    Spinner spinner27;

    CheckBox ant28;

    Spinner spinner28;

    CheckBox ant29;

    Spinner spinner29;

    CheckBox ant30;

    Spinner spinner30;

    CheckBox  ant31;

    Spinner spinner31;

    CheckBox ant32;

    Spinner spinner32;

    TextView moreAntPower;

    /**
     * Toggled between VISIBLE and GONE by the moreAntPower click listener.
     */
    LinearLayout power_checkbox_layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Hashtable<Integer, Integer> mAntMap = new Hashtable<>();

    /**
     * Maps antenna number (1 to 32) to that antenna's checkbox and power spinner, and is filled by
     * lazyInit. Insertion order makes iteration run from antenna 1 upward. powerQuery, the power
     * set button, allAntBox and spinnerAll all look rows up by antenna number, so lazyInit must
     * run before any of them.
     */
    private LinkedHashMap<Integer, AntPower> antPowerMap = new LinkedHashMap<>();

    /**
     * Kept so onDestroy can dispose the auto search subscription, whose request can wait up to 20
     * seconds for a reply.
     */
    private Disposable freqSearchDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frequency_point_detection);
        // Must follow setContentView, since binding looks the annotated ids up in the content view
        // just set.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(view -> finish());
        // The frequency query starts at once, while the antenna part waits for lazyView's delayed
        // callback.
        frequencyQuery();
        lazyView();
    }

    public void lazyInit() {
        // Must precede every findViewById below, because the antenna views exist only once the
        // stub has been replaced by its layout. A ViewStub can be inflated only once, so lazyInit
        // must not be called twice.
        lazy.inflate();
        //1
        ant1 = findViewById(R.id.ant1);
        spinner1 = findViewById(R.id.spinner1);
        //2
        ant2 = findViewById(R.id.ant2);
        spinner2 = findViewById(R.id.spinner2);
        //3
        ant3 = findViewById(R.id.ant3);
        spinner3 = findViewById(R.id.spinner3);
        //4
        ant4 = findViewById(R.id.ant4);
        spinner4 = findViewById(R.id.spinner4);
        //5
        ant5 = findViewById(R.id.ant5);
        spinner5 = findViewById(R.id.spinner5);
        //6
        ant6 = findViewById(R.id.ant6);
        spinner6 = findViewById(R.id.spinner6);
        //7
        ant7 = findViewById(R.id.ant7);
        spinner7 = findViewById(R.id.spinner7);
        //8
        ant8 = findViewById(R.id.ant8);
        spinner8 = findViewById(R.id.spinner8);
        //9
        ant9 = findViewById(R.id.ant9);
        spinner9 = findViewById(R.id.spinner9);
        //10
        ant10 = findViewById(R.id.ant10);
        spinner10 = findViewById(R.id.spinner10);
        //11
        ant11 = findViewById(R.id.ant11);
        spinner11 = findViewById(R.id.spinner11);
        //12
        ant12 = findViewById(R.id.ant12);
        spinner12 = findViewById(R.id.spinner12);
        //13
        ant13 = findViewById(R.id.ant13);
        spinner13 = findViewById(R.id.spinner13);
        //14
        ant14 = findViewById(R.id.ant14);
        spinner14 = findViewById(R.id.spinner14);
        //15
        ant15 = findViewById(R.id.ant15);
        spinner15 = findViewById(R.id.spinner15);
        //16
        ant16 = findViewById(R.id.ant16);
        spinner16 = findViewById(R.id.spinner16);

        // The query and set buttons are inside the stub layout too, which is why their listeners
        // are attached here rather than through @OnClick.
        ant_query = findViewById(R.id.ant_query);
        ant_config = findViewById(R.id.ant_config);

        //17
        ant17 = findViewById(R.id.ant17);
        spinner17 = findViewById(R.id.spinner17);
        //18
        ant18 = findViewById(R.id.ant18);
        spinner18 = findViewById(R.id.spinner18);
        //19
        ant19 = findViewById(R.id.ant19);
        spinner19 = findViewById(R.id.spinner19);
        //20
        ant20 = findViewById(R.id.ant20);
        spinner20 = findViewById(R.id.spinner20);
        //21
        ant21 = findViewById(R.id.ant21);
        spinner21 = findViewById(R.id.spinner21);
        //22
        ant22 = findViewById(R.id.ant22);
        spinner22 = findViewById(R.id.spinner22);
        //23
        ant23 = findViewById(R.id.ant23);
        spinner23 = findViewById(R.id.spinner23);
        //24
        ant24 = findViewById(R.id.ant24);
        spinner24 =  findViewById(R.id.spinner24);
        //25
        ant25 = findViewById(R.id.ant25);
        spinner25 = findViewById(R.id.spinner25);
        //26
        ant26 = findViewById(R.id.ant26);
        spinner26 = findViewById(R.id.spinner26);
        //27
        ant27 = findViewById(R.id.ant27);
        spinner27 = findViewById(R.id.spinner27);
        //28
        ant28 = findViewById(R.id.ant28);
        spinner28 = findViewById(R.id.spinner28);
        //29
        ant29 = findViewById(R.id.ant29);
        spinner29 = findViewById(R.id.spinner29);
        //30
        ant30 = findViewById(R.id.ant30);
        spinner30 = findViewById(R.id.spinner30);
        //31
        ant31 = findViewById(R.id.ant31);
        spinner31 = findViewById(R.id.spinner31);

        ant32 = findViewById(R.id.ant32);
        spinner32 = findViewById(R.id.spinner32);

        moreAntPower = findViewById(R.id.moreAntPower);
        // power_checkbox_layout is assigned only after this listener is set. That works because a
        // click cannot be handled until lazyInit has returned on the main thread.
        moreAntPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                power_checkbox_layout.setVisibility(power_checkbox_layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        power_checkbox_layout = findViewById(R.id.power_checkbox_layout);
        // Each spinner starts at position 0 until powerQuery moves it to the power the reader
        // reports. The selected position itself is the power value sent and received, so position
        // 27 stands for power 27.
        spinner1.setSelection(0);
        // Keys are the antenna numbers used in the reader's power table, so each key must match
        // the row it wraps.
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

        ant_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                powerQuery();
            }
        });

        ant_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAntMap.clear();
                // The subscribe body runs on an IO thread (subscribeOn) because sendSynMsg blocks.
                // The Consumer runs on the main thread (observeOn) so it can touch views and show
                // toasts. Every request in this class is built this way.
                Observable.create(new ObservableOnSubscribe<MsgBaseSetPower>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseSetPower> subscriber) throws Exception {
                        // Reader info is fetched first only to read the serial number, which
                        // decides whether the 27 limit below applies.
                        MsgAppGetReaderInfo msgAppGetReaderInfo = new MsgAppGetReaderInfo();
                        GlobalClient.getClient().sendSynMsg(msgAppGetReaderInfo);
                        if (0 == msgAppGetReaderInfo.getRtCode()) {
                            MsgBaseSetPower msg = new MsgBaseSetPower();
                            Hashtable<Integer, Integer> dicPower = new Hashtable<Integer, Integer>();
                            for(Map.Entry <Integer,AntPower> entry:antPowerMap.entrySet()){
                                AntPower antPower = entry.getValue();
                                if(antPower.getCheckBox().isChecked()) {
                                    // For serial numbers starting with N21, any checked antenna
                                    // whose selected position is above 27 aborts the whole set
                                    // before anything is sent. The code sets rtCode -2 locally as
                                    // a marker and emits the unsent message. Example: antennas 1
                                    // and 2 are checked and antenna 2 is at 30; the loop stops at
                                    // antenna 2 and the consumer shows the limit warning.
                                    if(!StringUtils.isNullOfEmpty(msgAppGetReaderInfo.getReaderSerialNumber()) && msgAppGetReaderInfo.getReaderSerialNumber().startsWith("N21")) {
                                        if(antPower.getSpinner().getSelectedItemPosition() > 27){
                                            msg.setRtCode((byte)-2);
                                            subscriber.onNext(msg);
                                            subscriber.onComplete();
                                            return;
                                        }
                                    }
                                    // Only checked antennas go into the table, keyed by antenna
                                    // number with the spinner position as power. setDicPower gets
                                    // the same table on each pass, so after the loop the message
                                    // carries every checked entry.
                                    dicPower.put(entry.getKey(), antPower.getSpinner().getSelectedItemPosition());
                                    msg.setDicPower(dicPower);
                                }
                            }
                            // The consumer reads this same msg object's return code after the
                            // send, so the reader's result travels back through it.
                            GlobalClient.getClient().sendSynMsg(msg);
                            subscriber.onNext(msg);
                            subscriber.onComplete();
                        }
                    }
                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseSetPower>() {
                            @Override
                            public void accept(MsgBaseSetPower msg) throws Exception {
                                // 0 means the reader accepted the powers, -2 is the local marker
                                // from the serial check above, and any other code shows the
                                // reader's own message.
                                if(msg.getRtCode() == 0){
                                    ToastUtils.showText(getResources().getString(R.string.set_success));
                                }else if(msg.getRtCode() == (byte)-2){
                                    ToastUtils.showText("发卡器设备功率请勿超过27");
                                }else{

                                    ToastUtils.showText(msg.getRtMsg());
                                }
                            }
                        });
            }
        });

        // The select-all checkbox and set-all spinner are also in the stub layout.
        allAntBox = findViewById(R.id.allAntBox);
        spinnerAll = findViewById(R.id.spinnerAll);

        // Each toggle asks the reader how many antennas it has and then sets only rows 1 to that
        // count, so rows beyond it keep their state. Example: with 4 antennas, checking the box
        // checks ant1 to ant4 and leaves ant5 to ant32 alone.
        allAntBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Observable.create(new ObservableOnSubscribe<MsgBaseGetCapabilities>() {

                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseGetCapabilities> subscriber) throws Exception {
                        MsgBaseGetCapabilities capabilities = new MsgBaseGetCapabilities();
                        GlobalClient.getClient().sendSynMsg(capabilities);
                        subscriber.onNext(capabilities);
                        subscriber.onComplete();
                    }
                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseGetCapabilities>() {
                            @Override
                            public void accept(MsgBaseGetCapabilities capabilities) throws Exception {
                                // On failure no row changes and the reader's message is shown
                                // instead.
                                if (capabilities.getRtCode() == 0) {
                                    for(int i = 1;i <= capabilities.getAntennaCount();i++){
                                        antPowerMap.get(i).getCheckBox().setChecked(isChecked);
                                    }
                                }else{
                                    ToastUtils.showText(capabilities.getRtMsg());
                                }
                            }
                        });
            }
        });

        // A holder object is needed because the anonymous listener can capture only effectively
        // final locals; it marks whether the spinner's first onItemSelected has been handled.
        // Android delivers one selection callback after the listener is attached and the spinner
        // is laid out, without any user action.
        AtomicBoolean skip = new AtomicBoolean(true);

        spinnerAll.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Observable.create(new ObservableOnSubscribe<MsgBaseGetCapabilities>() {

                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseGetCapabilities> subscriber) throws Exception {
                        MsgBaseGetCapabilities capabilities = new MsgBaseGetCapabilities();
                        GlobalClient.getClient().sendSynMsg(capabilities);
                        subscriber.onNext(capabilities);
                        subscriber.onComplete();
                    }
                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseGetCapabilities>() {
                            @Override
                            public void accept(MsgBaseGetCapabilities capabilities) throws Exception {
                                if (capabilities.getRtCode() == 0) {
                                    // first selection only disables antennas the reader does not have
                                    if(skip.get()){
                                        skip.set(false);
                                        for (Map.Entry<Integer,AntPower> entry:antPowerMap.entrySet()){
                                            // Example: a reader reporting 8 antennas disables rows
                                            // 9 to 32, both checkbox and spinner, so they can be
                                            // neither checked nor changed.
                                            if(entry.getKey() > capabilities.getAntennaCount()){
                                                entry.getValue().getCheckBox().setEnabled(false);
                                                entry.getValue().getSpinner().setEnabled(false);
                                            }
                                        }
                                    }else {
                                        // Later selections copy spinnerAll's position to each
                                        // existing antenna's spinner. Nothing is sent to the
                                        // reader until the set button is pressed.
                                        for(int i = 1;i <= capabilities.getAntennaCount();i++){
                                            antPowerMap.get(i).getSpinner().setSelection(spinnerAll.getSelectedItemPosition());
                                        }
                                    }
                                }else{
                                    ToastUtils.showText(capabilities.getRtMsg());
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
     * Reads every antenna's power from the reader and moves each matching spinner to the reported
     * value. The reply key is the antenna number and the value is the spinner position; for
     * example, an entry 3 -> 25 selects position 25 in spinner3. Called by lazyView after lazyInit
     * and by the query button.
     */
    private void powerQuery() {
        Observable.create(new ObservableOnSubscribe<MsgBaseGetPower>() {

            @Override
            public void subscribe(ObservableEmitter<MsgBaseGetPower> subscriber) throws Exception {
                MsgBaseGetPower msg = new MsgBaseGetPower();
                GlobalClient.getClient().sendSynMsg(msg);
                subscriber.onNext(msg);
                subscriber.onComplete();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetPower>() {
                    @Override
                    public void accept(MsgBaseGetPower msg) throws Exception {
                        // Only a zero return code carries a power table; otherwise the spinners
                        // keep their positions and the reader's message is shown.
                        if(msg.getRtCode() == 0){
                            for (Map.Entry<Integer, Integer> entry : msg.getDicPower().entrySet()) {
                                antPowerMap.get(entry.getKey()).getSpinner().setSelection(entry.getValue());
                            }
                        }else{
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                });
    }

    /**
     * Delays the stub inflation by 300 ms after onCreate. The no-argument Handler takes the
     * current looper, so the callback runs on onCreate's main thread. lazyInit must come before
     * powerQuery because the reply is applied through antPowerMap, which lazyInit fills.
     */
    public void lazyView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lazyInit();
                powerQuery();
                loading.setVisibility(View.GONE);
            }
        }, 300);
    }

    /**
     * Reads the current frequency range index and selects it in the frequency spinner, so spinner
     * position and index are the same number. Runs once from onCreate and again on each press of
     * the query button.
     */
    @OnClick(R.id.frequencyQuery)
    public void frequencyQuery(){
        Observable.create(new ObservableOnSubscribe<MsgBaseGetFreqRange>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseGetFreqRange> subscriber) throws Exception {
                Thread.sleep(100);
                MsgBaseGetFreqRange msg = new MsgBaseGetFreqRange();
                GlobalClient.getClient().sendSynMsg(msg);
                subscriber.onNext(msg);
                subscriber.onComplete();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetFreqRange>() {
                    @Override
                    public void accept(MsgBaseGetFreqRange msg) throws Exception {
                        if(msg.getRtCode() == 0){
                            frequency.setSelection(msg.getFreqRangeIndex());
                        }else{
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                });
    }

    /**
     * Writes the frequency spinner's selected position as the range index, the inverse of
     * frequencyQuery. The position is read inside subscribe, so it is taken on the IO thread at
     * send time.
     */
    @OnClick(R.id.frequencyConfig)
    public void frequencyConfig(){
        Observable.create(new ObservableOnSubscribe<MsgBaseSetFreqRange>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseSetFreqRange> subscriber) throws Exception {
                MsgBaseSetFreqRange msg = new MsgBaseSetFreqRange();
                msg.setFreqRangeIndex(frequency.getSelectedItemPosition());
                GlobalClient.getClient().sendSynMsg(msg);
                subscriber.onNext(msg);
                subscriber.onComplete();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseSetFreqRange>() {
                    @Override
                    public void accept(MsgBaseSetFreqRange msg) throws Exception {
                        // Success shows the shared success text; any other code shows the reader's
                        // own message.
                        if(msg.getRtCode() == 0){
                            ToastUtils.showText(getResources().getString(R.string.set_success));
                        }else{
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                });
    }


    /**
     * Starts an automatic point search with a 20000 ms reply wait and toasts whatever message
     * comes back, success or not. The antenna is set only when freqSearch_box is checked;
     * otherwise the message goes out with its default antenna setting.
     */
    @OnClick(R.id.freqSearchEvent)
    public void freqSearchEvent(){

        freqSearchDisposable = Observable.create(new ObservableOnSubscribe<MsgTestAntAutoPointSearch>() {

            @Override
            public void subscribe(ObservableEmitter<MsgTestAntAutoPointSearch> subscriber) throws Exception {
                MsgTestAntAutoPointSearch msg = new MsgTestAntAutoPointSearch();

                if(freqSearch_box.isChecked()){
                    // The antenna field is a bit mask: spinner position p becomes 2^p, so position
                    // 0 sends 1 and position 3 sends 8.
                    msg.setAnt((long)Math.pow(2,freqSearch_Ant.getSelectedItemPosition()));
                }
                GlobalClient.getClient().sendSynMsg(msg,1000 * 20);
                subscriber.onNext(msg);
                subscriber.onComplete();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgTestAntAutoPointSearch>() {
                    @Override
                    public void accept(MsgTestAntAutoPointSearch msg) throws Exception {
                        ToastUtils.showText(msg.getRtMsg());
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Only the auto search subscription is stored, so it is the only one disposed here.
        // Disposing drops its pending result, so no toast follows once the screen is gone.
        if (freqSearchDisposable != null) {
            freqSearchDisposable.dispose();
        }
        super.onDestroy();
    }
}
