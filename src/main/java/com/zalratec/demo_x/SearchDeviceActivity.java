/*
 * Screen that sends three commands to the reader through the shared client: toggle a search alarm,
 * read two temperatures and read a charge value. Each button builds a message and sends it on an
 * I/O thread. The same message object is then passed back to the main thread, where its result
 * code and text decide what is shown. The alarm button's own label holds the on/off state, so the
 * label is both input and output.
 */
package com.zalratec.demo_x;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gg.reader.api.protocol.gx.MsgAppGetLxAirPortParam;
import com.gg.reader.api.protocol.gx.MsgAppGetOtherTemperature;
import com.gg.reader.api.protocol.gx.MsgAppSetSearchAlarm;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class SearchDeviceActivity extends BaseActivity {

    @BindView(R.id.alarm_config)
    Button alarm_config;
    @BindView(R.id.battery_temperature)
    EditText battery_temperature;
    @BindView(R.id.electricQuantity)
    EditText electricQuantity;
    @BindView(R.id.electricQuantity_query)
    Button electricQuantity_query;
    @BindView(R.id.motherboard_temperature)
    EditText motherboard_temperature;
    @BindView(R.id.temperature_query)
    Button temperature_query;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Shared by both temperature fields. onCreate limits it to two decimals with rounding DOWN, so
     * values are truncated, not rounded. It uses the default locale, so separators follow the
     * device, for example "1,234.56" in English.
     */
    NumberFormat nf = NumberFormat.getNumberInstance();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_device);
        ButterKnife.bind(this);
        // The toolbar's back arrow closes the screen.
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        nf.setMaximumFractionDigits(2);
        nf.setRoundingMode(RoundingMode.DOWN);

        // The value sent depends on the button's current label. If it shows search_h1_text1, 1 is
        // sent; otherwise 0 is sent.
        alarm_config.setOnClickListener(v -> {
            final boolean turnOn = alarm_config.getText().equals(getString(R.string.search_h1_text1));
            Observable.create(new ObservableOnSubscribe<MsgAppSetSearchAlarm>() {
                @Override
                public void subscribe(ObservableEmitter<MsgAppSetSearchAlarm> emitter) throws Exception {
                    MsgAppSetSearchAlarm msgAppSetSearchAlarm = new MsgAppSetSearchAlarm();
                    if (turnOn)
                        msgAppSetSearchAlarm.setOnOff(1);
                    else msgAppSetSearchAlarm.setOnOff(0);
                    // The reply code and message are read later from this same message object, so
                    // it is emitted after the send rather than before.
                    GlobalClient.getClient().sendSynMsg(msgAppSetSearchAlarm);
                    emitter.onNext(msgAppSetSearchAlarm);
                    emitter.onComplete();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<MsgAppSetSearchAlarm>() {
                        @Override
                        public void accept(MsgAppSetSearchAlarm msgAppSetSearchAlarm) throws Exception {
                            // The result text is always shown. The label is set to match the sent
                            // value only on code 0, so after a failure the next press sends the
                            // same value again.
                            ToastUtils.showText(msgAppSetSearchAlarm.getRtMsg());
                            if (msgAppSetSearchAlarm.getRtCode() == 0) {
                                if (turnOn)
                                    alarm_config.setText(getString(R.string.search_h1_text2));
                                else alarm_config.setText(getString(R.string.search_h1_text1));
                            }
                        }
                    });
        });

        temperature_query.setOnClickListener(v -> {
            // Cleared before sending, so a failed query leaves the fields empty rather than
            // showing old readings.
            motherboard_temperature.setText("");
            battery_temperature.setText("");
            Observable.create(new ObservableOnSubscribe<MsgAppGetOtherTemperature>() {
                @Override
                public void subscribe(ObservableEmitter<MsgAppGetOtherTemperature> emitter) throws Exception {
                    MsgAppGetOtherTemperature msgAppGetOtherTemperature = new MsgAppGetOtherTemperature();
                    GlobalClient.getClient().sendSynMsg(msgAppGetOtherTemperature);
                    emitter.onNext(msgAppGetOtherTemperature);
                    emitter.onComplete();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<MsgAppGetOtherTemperature>() {
                        @Override
                        public void accept(MsgAppGetOtherTemperature msgAppGetOtherTemperature) throws Exception {
                            // Raw temperatures come in hundredths. For example, 2537 × 0.01 gives
                            // 25.37, and 1999 × 0.01 gives 19.990000000000002, which nf shows as
                            // "19.99".
                            if (msgAppGetOtherTemperature.getRtCode() == 0) {
                                motherboard_temperature.setText(nf.format(
                                        msgAppGetOtherTemperature.getMotherboardTemperature() * 0.01));
                                battery_temperature.setText(nf.format(
                                        msgAppGetOtherTemperature.getBatteryTemperature() * 0.01));
                            } else ToastUtils.showText(msgAppGetOtherTemperature.getRtMsg());
                        }
                    });
        });

        electricQuantity_query.setOnClickListener(v -> {
            // Cleared first for the same reason as the temperatures; on failure only a toast
            // appears.
            electricQuantity.setText("");
            Observable.create(new ObservableOnSubscribe<MsgAppGetLxAirPortParam>() {
                @Override
                public void subscribe(ObservableEmitter<MsgAppGetLxAirPortParam> emitter) throws Exception {
                    MsgAppGetLxAirPortParam msgAppGetLxAirPortParam = new MsgAppGetLxAirPortParam();
                    GlobalClient.getClient().sendSynMsg(msgAppGetLxAirPortParam);
                    emitter.onNext(msgAppGetLxAirPortParam);
                    emitter.onComplete();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<MsgAppGetLxAirPortParam>() {
                        @Override
                        public void accept(MsgAppGetLxAirPortParam msgAppGetLxAirPortParam) throws Exception {
                            if (msgAppGetLxAirPortParam.getRtCode() == 0) {
                                // Shown as the raw number with no scaling or formatting, unlike
                                // the temperatures.
                                electricQuantity.setText(msgAppGetLxAirPortParam.getElectricQuantity() + "");
                            } else ToastUtils.showText(msgAppGetLxAirPortParam.getRtMsg());
                        }
                    });
        });
    }
}
