/*
 * The RF test screen of the shared reader: a frequency sweep that charts the standing-wave readings,
 * a carrier on one frequency point with its forward and reflected values, the same carrier on a
 * GJB frequency point, the automatic frequency-point search, and an antenna check of every antenna
 * against a return-loss threshold. The messages are the ones the sister screens use for the same
 * work (MultiConfigActivity's sweep, FrequencyPointDetectionActivity's search), sent through
 * GlobalClient. The calibration and reset buttons have no message in the reader interface the app
 * uses, so their handlers are empty.
 */
package com.zalratec.demo_x;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gg.reader.api.protocol.gx.MsgBaseGetCapabilities;
import com.gg.reader.api.protocol.gx.MsgBaseGetFreqRange;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.protocol.gx.MsgTestAntAutoPointSearch;
import com.gg.reader.api.protocol.gx.MsgTestCarrierWave;
import com.gg.reader.api.protocol.gx.MsgTestVSWRcheck;
import com.gg.reader.api.utils.FrequencyUtils;
import com.gg.reader.api.utils.ThreadPoolUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Every reader call here is a blocking sendSynMsg made off the UI thread, through RxJava's io
 * scheduler or ThreadPoolUtils, and the reply is read from the same message object. Results reach
 * the views through observeOn(mainThread), runOnUiThread or the handler. dataSets and lineData are
 * touched only on the UI thread, while isRun is written only by the sweep worker.
 */
public class TestActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.freq_point)
    Spinner freq_point; //载波频点
    @BindView(R.id.freq_ant)
    Spinner freq_ant; //天线
    @BindView(R.id.standing_wave_pre)
    EditText standing_wave_pre; //前向
    @BindView(R.id.standing_wave_suf)
    EditText standing_wave_suf; //反射

    @BindView(R.id.childFrequency)
    Spinner childFrequency;
    @BindView(R.id.calibration_power)
    Spinner calibration_power;
    @BindView(R.id.calibrationParam)
    EditText calibrationParam;

    @BindView(R.id.gjb_freq_point)
    Spinner gjb_freq_point;
    @BindView(R.id.gjb_command)
    Spinner gjb_command;

    @BindView(R.id.freqSearch_box)
    CheckBox freqSearch_box;
    @BindView(R.id.freqSearch_Ant)
    Spinner freqSearch_Ant;

    @BindView(R.id.thresholdValue)
    EditText thresholdValue;
    @BindView(R.id.antDetectionResult)
    TextView antDetectionResult;

    @BindView(R.id.lineChart)
    LineChart chart;
    @BindView(R.id.freq_detection_btn)
    Button freq_detection_btn;

    //扫频是否运行
    private boolean isRun;
    /**
     * The three series in a fixed order: 0 is pre minus suf, 1 is pre, 2 is suf.
     */
    private List<ILineDataSet> dataSets = new ArrayList<>();
    /**
     * Built once in setupChart over dataSets; the handler appends to it by series index.
     */
    private LineData lineData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(v -> finish()); //左上角返回按钮

        setupChart();
        // The query is asynchronous, so the frequency spinners stay empty until the reply arrives.
        // antDetectionEvent copes with that through Math.max on the position.
        freqPointQuery();
    }

    /**
     * Fills the frequency-point spinners with the points of the reader's current region; a
     * spinner position is the frequency cursor sent with the carrier.
     */
    private void freqPointQuery() {
        Observable.create(new ObservableOnSubscribe<MsgBaseGetFreqRange>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseGetFreqRange> emitter) throws Exception {
                MsgBaseGetFreqRange msg = new MsgBaseGetFreqRange();
                // The blocking call runs on the io scheduler set below, and the consumer runs on
                // the main thread because of observeOn.
                GlobalClient.getClient().sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetFreqRange>() {
                    @Override
                    public void accept(MsgBaseGetFreqRange msg) throws Exception {
                        // If the reader refuses, its text is shown and both spinners stay empty.
                        if (msg.getRtCode() != 0) {
                            ToastUtils.showText(msg.getRtMsg());
                            return;
                        }
                        // Both spinners get the same list, so a position in either one is the same
                        // frequency cursor.
                        List<String> points = FrequencyUtils.indexGetFre(msg.getFreqRangeIndex());
                        freq_point.setAdapter(new ArrayAdapter<>(TestActivity.this, android.R.layout.simple_spinner_dropdown_item, points));
                        gjb_freq_point.setAdapter(new ArrayAdapter<>(TestActivity.this, android.R.layout.simple_spinner_dropdown_item, points));
                    }
                });
    }

    //region 扫频

    private void setupChart() {
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);
        chart.getDescription().setEnabled(false);
        chart.setScaleXEnabled(true);
        // Zoom is allowed only along the frequency axis, so pinching does not squash the readings.
        chart.setScaleYEnabled(false);
        chart.getAxisRight().setEnabled(false);

        // The handler's addEntry calls use the indices these three adds produce, so their order
        // must not change.
        dataSets.add(createDataSet(getString(R.string.rftest_chart_diff), Color.RED));
        dataSets.add(createDataSet(getString(R.string.rftest_forward), Color.BLUE));
        dataSets.add(createDataSet(getString(R.string.rftest_reflected), Color.GREEN));
        lineData = new LineData(dataSets);
        chart.setData(lineData);
    }

    private LineDataSet createDataSet(String label, int color) {
        // Each series starts empty and gets one point per swept frequency.
        LineDataSet set = new LineDataSet(new ArrayList<>(), label);
        set.setColor(color);
        set.setDrawCircles(false);
        set.setLineWidth(2f);
        set.setDrawValues(true);
        return set;
    }

    /**
     * Clearing runs on the UI thread before each sweep. Resetting the axis limits undoes the
     * frequency range fixed by the previous sweep, and fitScreen drops any zoom left over.
     */
    private void clearAllData() {
        for (ILineDataSet dataSet : dataSets) {
            if (dataSet instanceof LineDataSet) {
                ((LineDataSet) dataSet).clear();
                ((LineDataSet) dataSet).setVisible(true);
            }
        }
        // Both notifications are needed: the data object recomputes its bounds and the chart
        // rebuilds from them, so the cleared series do not keep old ranges.
        lineData.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.getXAxis().resetAxisMinimum();
        chart.getXAxis().resetAxisMaximum();
        chart.getAxisLeft().resetAxisMinimum();
        chart.getAxisLeft().resetAxisMaximum();
        chart.fitScreen();
        chart.invalidate();
    }

    /**
     * The sweep posts 2 when it starts, 0 with each new point (x, pre minus suf, pre, suf), which
     * is charted here on the UI thread, and 1 when it ends.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    float[] point = (float[]) msg.obj;
                    // Example: a point {902.75, 18, 30, 12} adds (902.75, 18) to the difference
                    // series, (902.75, 30) to the forward series and (902.75, 12) to the reflected
                    // series.
                    lineData.addEntry(new Entry(point[0], point[1]), 0);
                    lineData.addEntry(new Entry(point[0], point[2]), 1);
                    lineData.addEntry(new Entry(point[0], point[3]), 2);
                    chart.notifyDataSetChanged();
                    // Scrolls the chart so the newest frequency stays in view while zoomed.
                    chart.moveViewToX(point[0]);
                    break;
                case 1:
                    // The button is off from the start of the sweep to its end, which keeps two
                    // sweeps from running on the reader at once.
                    freq_detection_btn.setEnabled(true);
                    break;
                case 2:
                    freq_detection_btn.setEnabled(false);
                    break;
            }
        }
    };

    /**
     * Carrier on each point of the reader's region in turn on the chosen antenna, one standing-wave
     * reading per point, plotted as pre minus suf, pre and suf; the carrier is stopped after the
     * last point.
     */
    @OnClick(R.id.freq_detection_btn)
    public void freq_detectionEvent() {
        // Old points are removed first, on the UI thread, so the worker starts on an empty chart.
        clearAllData();

        ThreadPoolUtils.run(() -> {
            MsgBaseGetFreqRange msgBaseGetFreqRange = new MsgBaseGetFreqRange();
            GlobalClient.getClient().sendSynMsg(msgBaseGetFreqRange);
            // On failure the worker just returns: no message 2 is posted, so the button stays
            // enabled, and isRun is untouched.
            if (msgBaseGetFreqRange.getRtCode() != 0) return;
            isRun = true;
            handler.sendEmptyMessage(2);

            List<String> strings = FrequencyUtils.indexGetFre(msgBaseGetFreqRange.getFreqRangeIndex());
            // The x range runs from the first to the last listed point, parsed as numbers, and is
            // set on the UI thread because it changes the chart.
            runOnUiThread(() -> {
                XAxis xAxis = chart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setAxisMinimum(Float.parseFloat(strings.get(0)));
                xAxis.setAxisMaximum(Float.parseFloat(strings.get(strings.size() - 1)));
            });
            for (int i = 0; i < strings.size(); i++) {
                // The flag is checked before each point. Within this method it is set to false
                // only after the loop ends.
                if (!isRun) break;
                MsgTestCarrierWave msg = new MsgTestCarrierWave();
                // The antenna position is turned into a one-bit mask: position 0 gives 1, and
                // position 2 gives 4.
                msg.setAntennaNum((long) Math.pow(2, freq_ant.getSelectedItemPosition()));
                // The cursor is the list index, which keeps xValue below matched to the frequency
                // actually sent.
                msg.setFreqCursor(i);
                GlobalClient.getClient().sendSynMsg(msg);
                float xValue = Float.parseFloat(strings.get(i));
                // If the carrier fails, a point at 0 is plotted so the gap shows on the chart. If
                // only the standing-wave reading fails, no point is added and the frequency is
                // just logged.
                if (msg.getRtCode() == 0) {
                    MsgTestVSWRcheck vswRcheck = new MsgTestVSWRcheck();
                    GlobalClient.getClient().sendSynMsg(vswRcheck);
                    if (vswRcheck.getRtCode() == 0) {
                        handler.obtainMessage(0, new float[]{xValue, vswRcheck.getPreValue() - vswRcheck.getSufValue(),
                                vswRcheck.getPreValue(), vswRcheck.getSufValue()}).sendToTarget();
                    } else {
                        Log.e("MsgTestVSWRcheck", strings.get(i));
                    }
                } else {
                    handler.obtainMessage(0, new float[]{xValue, 0f, 0f, 0f}).sendToTarget();
                    Log.e("MsgTestCarrierWave", strings.get(i));
                }
            }
            // The carrier stays on after the last point until this stop is sent, whether the loop
            // ran to the end or broke out early.
            GlobalClient.getClient().sendSynMsg(new MsgBaseStop());
            // The button is re-enabled before isRun is cleared. Both happen after the stop message
            // has been answered.
            handler.sendEmptyMessage(1);
            isRun = false;
        });
    }

    //endregion

    //region 载波 / 驻波

    @OnClick(R.id.standing_wave_send)
    public void standing_wave_send() {
        // The spinner position is sent as the frequency cursor, the same index the sweep uses.
        carrierWave(freq_point.getSelectedItemPosition());
    }

    @OnClick(R.id.gjb_standing_wave_send)
    public void gjb_standing_wave_send() {
        // gjb_command is not sent: the carrier message has no field for a command.
        carrierWave(gjb_freq_point.getSelectedItemPosition());
    }

    /**
     * Carrier on the chosen antenna at the given cursor, then one standing-wave reading into the
     * forward and reflected boxes. A failed step toasts the reader's reply text.
     */
    private void carrierWave(int cursor) {
        Observable.create(new ObservableOnSubscribe<com.gg.reader.api.protocol.gx.Message>() {
            @Override
            public void subscribe(ObservableEmitter<com.gg.reader.api.protocol.gx.Message> emitter) throws Exception {
                MsgTestCarrierWave msg = new MsgTestCarrierWave();
                // This uses the same antenna spinner and one-bit mask as the sweep.
                msg.setAntennaNum((long) Math.pow(2, freq_ant.getSelectedItemPosition()));
                msg.setFreqCursor(cursor);
                GlobalClient.getClient().sendSynMsg(msg);
                // If the carrier fails, its own message is emitted so its reply text is shown.
                // Only after success is the standing-wave reading taken and emitted.
                if (msg.getRtCode() != 0) {
                    emitter.onNext(msg);
                } else {
                    MsgTestVSWRcheck vswRcheck = new MsgTestVSWRcheck();
                    GlobalClient.getClient().sendSynMsg(vswRcheck);
                    emitter.onNext(vswRcheck);
                }
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::showStandingWave);
    }

    @OnClick(R.id.detection)
    public void detection() {
        Observable.create(new ObservableOnSubscribe<com.gg.reader.api.protocol.gx.Message>() {
            @Override
            public void subscribe(ObservableEmitter<com.gg.reader.api.protocol.gx.Message> emitter) throws Exception {
                // Only the standing-wave reading is taken here; no carrier is started first.
                MsgTestVSWRcheck vswRcheck = new MsgTestVSWRcheck();
                GlobalClient.getClient().sendSynMsg(vswRcheck);
                emitter.onNext(vswRcheck);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::showStandingWave);
    }

    private void showStandingWave(com.gg.reader.api.protocol.gx.Message msg) {
        // The instanceof check is needed because carrierWave may emit the carrier message instead.
        // Any failed reply, of either kind, is shown as a toast.
        if (msg.getRtCode() == 0 && msg instanceof MsgTestVSWRcheck) {
            standing_wave_pre.setText(((MsgTestVSWRcheck) msg).getPreValue() + "");
            standing_wave_suf.setText(((MsgTestVSWRcheck) msg).getSufValue() + "");
        } else {
            ToastUtils.showText(msg.getRtMsg());
        }
    }

    @OnClick(R.id.standing_wave_stop)
    public void standing_wave_stop() {
        stopCarrier();
    }

    @OnClick(R.id.gjb_standing_wave_stop)
    public void gjb_standing_wave_stop() {
        // Both stop buttons send the same stop message.
        stopCarrier();
    }

    private void stopCarrier() {
        Observable.create(new ObservableOnSubscribe<MsgBaseStop>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseStop> emitter) throws Exception {
                MsgBaseStop msg = new MsgBaseStop();
                GlobalClient.getClient().sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(msg -> ToastUtils.showText(msg.getRtMsg()));
    }

    //endregion

    //region 校准 / 复位: the reader interface the app uses has no message for these

    @OnClick(R.id.calibration_action)
    public void calibration_action() {
    }

    @OnClick(R.id.calibration_query)
    public void calibration_query() {
    }

    @OnClick(R.id.calibration_end)
    public void calibration_end() {
    }

    @OnClick(R.id.reset_btn)
    public void reset_btn() {
    }

    //endregion

    //region 频点检测 / 天线检测

    @OnClick(R.id.freqSearch_btn)
    public void freqSearchEvent() {
        Observable.create(new ObservableOnSubscribe<MsgTestAntAutoPointSearch>() {
            @Override
            public void subscribe(ObservableEmitter<MsgTestAntAutoPointSearch> emitter) throws Exception {
                MsgTestAntAutoPointSearch msg = new MsgTestAntAutoPointSearch();
                // If the box is unchecked, no antenna is set and the message goes out with its
                // defaults.
                if (freqSearch_box.isChecked()) {
                    msg.setAnt((long) Math.pow(2, freqSearch_Ant.getSelectedItemPosition()));
                }
                // The search is sent with an explicit wait of 1000 * 20 (20 000) for its reply.
                // The consumer shows the reply text whatever its code.
                GlobalClient.getClient().sendSynMsg(msg, 1000 * 20);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(msg -> ToastUtils.showText(msg.getRtMsg()));
    }

    /**
     * Carrier on every antenna of the reader in turn at the chosen frequency point, one
     * standing-wave reading each; an antenna passes when its return loss (pre minus suf) reaches the
     * threshold. One line per antenna goes to antDetectionResult.
     */
    @OnClick(R.id.antDetection_btn)
    public void antDetectionEvent() {
        final float threshold;
        try {
            // An empty or non-numeric threshold shows the hint and stops before the reader is
            // touched.
            threshold = Float.parseFloat(thresholdValue.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.showText(getString(R.string.rftest_threshold_hint));
            return;
        }
        // getSelectedItemPosition returns -1 when the spinner has no items yet, for example before
        // freqPointQuery answers, so Math.max turns that into cursor 0.
        final int cursor = Math.max(freq_point.getSelectedItemPosition(), 0);
        // The previous result is cleared at once, so stale lines are not shown while the check
        // runs.
        antDetectionResult.setText(null);

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                MsgBaseGetCapabilities capabilities = new MsgBaseGetCapabilities();
                GlobalClient.getClient().sendSynMsg(capabilities);
                // If the antenna count cannot be read, the reply text is shown in the result box
                // instead of per-antenna lines.
                if (capabilities.getRtCode() != 0) {
                    emitter.onNext(capabilities.getRtMsg());
                    emitter.onComplete();
                    return;
                }
                StringBuilder result = new StringBuilder();
                for (int ant = 1; ant <= capabilities.getAntennaCount(); ant++) {
                    MsgTestCarrierWave msg = new MsgTestCarrierWave();
                    // Antennas are numbered from 1, and the mask has bit (ant - 1) set: antenna 1
                    // gives 1, antenna 4 gives 8.
                    msg.setAntennaNum((long) Math.pow(2, ant - 1));
                    msg.setFreqCursor(cursor);
                    GlobalClient.getClient().sendSynMsg(msg);
                    MsgTestVSWRcheck vswRcheck = new MsgTestVSWRcheck();
                    // The reading is taken only when the carrier started. Otherwise the unsent
                    // check object is ignored, because the carrier's code is tested first on the
                    // next line.
                    if (msg.getRtCode() == 0) {
                        GlobalClient.getClient().sendSynMsg(vswRcheck);
                    }
                    if (msg.getRtCode() != 0 || vswRcheck.getRtCode() != 0) {
                        result.append(getString(R.string.rftest_ant_error, ant, msg.getRtCode() != 0 ? msg.getRtMsg() : vswRcheck.getRtMsg()));
                    } else {
                        // Example: forward 25.5 and reflected 10.0 give a loss of 15.5, which
                        // passes a threshold of 10 and fails one of 20.
                        float loss = vswRcheck.getPreValue() - vswRcheck.getSufValue();
                        result.append(getString(loss >= threshold ? R.string.rftest_ant_ok : R.string.rftest_ant_fail, ant, loss + ""));
                    }
                    result.append("\n");
                }
                // The carrier is stopped once, after the last antenna, before the text is emitted.
                GlobalClient.getClient().sendSynMsg(new MsgBaseStop());
                emitter.onNext(result.toString());
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(text -> antDetectionResult.setText(text));
    }

    //endregion
}
