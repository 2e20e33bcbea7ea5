/*
 * Reads and writes a reader's Wiegand output settings using three spinners. Each action builds a
 * protocol message and sends it through the shared GlobalClient on an RxJava IO thread. The same
 * message object is then handled on the main thread, where its return code and fields hold the
 * device's answer. The spinner positions are the values exchanged with the device, so the item
 * order in each spinner must match the device's numbering. Opening the screen runs a query so the
 * spinners start from the device's current state.
 */
package com.zalratec.demo_x;

import android.os.Bundle;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gg.reader.api.protocol.gx.MsgAppGetWiegand;
import com.gg.reader.api.protocol.gx.MsgAppSetWiegand;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WiegandActivity extends BaseActivity {

    @BindView(R.id.wg_switch)
    Spinner wg_switch;

    @BindView(R.id.wg_formatter)
    Spinner wg_formatter;

    @BindView(R.id.wg_data)
    Spinner wg_data;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wiegand_config);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Runs only after ButterKnife.bind, because the query's result handler writes to the bound
        // spinners.
        wgQuery();
    }

    @OnClick(R.id.wg_config)
    public void wgConfig(){
        Observable.create(new ObservableOnSubscribe<MsgAppSetWiegand>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppSetWiegand> emitter) throws Exception {
                MsgAppSetWiegand wiegand = new MsgAppSetWiegand();
                // Positions are sent unchanged; for example, the third item of wg_formatter goes
                // out as format 2.
                wiegand.setWiegandSwitch(wg_switch.getSelectedItemPosition());
                wiegand.setWiegandFormat(wg_formatter.getSelectedItemPosition());
                wiegand.setWiegandContent(wg_data.getSelectedItemPosition());
                GlobalClient.getClient().sendSynMsg(wiegand);
                emitter.onNext(wiegand);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgAppSetWiegand>() {
                    @Override
                    public void accept(MsgAppSetWiegand msgAppSetWiegand) throws Exception {
                        // A return code of 0 means the device accepted the settings; any other
                        // code shows the device's message text instead.
                        if (msgAppSetWiegand.getRtCode() == 0){
                            ToastUtils.showText(getResources().getString(R.string.set_success));
                        }else{
                            ToastUtils.showText(msgAppSetWiegand.getRtMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.wg_query)
    public void wgQuery(){
        Observable.create(new ObservableOnSubscribe<MsgAppGetWiegand>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppGetWiegand> emitter) throws Exception {
                MsgAppGetWiegand wiegand = new MsgAppGetWiegand();
                GlobalClient.getClient().sendSynMsg(wiegand);
                emitter.onNext(wiegand);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgAppGetWiegand>() {
                    @Override
                    public void accept(MsgAppGetWiegand msgAppGetWiegand) throws Exception {
                        if (msgAppGetWiegand.getRtCode() == 0){
                            // Each returned value is used directly as a spinner index, the reverse
                            // of what wgConfig sends.
                            wg_switch.setSelection(msgAppGetWiegand.getWiegandSwitch());
                            wg_formatter.setSelection(msgAppGetWiegand.getWiegandFormat());
                            wg_data.setSelection(msgAppGetWiegand.getWiegandContent());
                        }else{
                            ToastUtils.showText(msgAppGetWiegand.getRtMsg());
                        }
                    }
                });
    }

}
