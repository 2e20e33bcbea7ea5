/*
 * Shows and edits a reader's UDP reporting, HTTP reporting and breakpoint-resume settings. Each
 * query or config action builds a protocol message and sends it synchronously through the shared
 * GlobalClient on an IO thread. It then passes that same message object, which now holds the reply
 * fields, to a main-thread consumer that fills the widgets or shows the return message in a toast.
 * Opening the screen starts all three queries. Each query runs on its own subscription, so their
 * replies can arrive in any order. Spinner positions are used directly as the on/off values in
 * both directions.
 */
package com.zalratec.demo_x;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gg.reader.api.protocol.gx.MsgAppGetBreakpointResume;
import com.gg.reader.api.protocol.gx.MsgAppGetHttpParam;
import com.gg.reader.api.protocol.gx.MsgAppGetUdpParam;
import com.gg.reader.api.protocol.gx.MsgAppSetBreakpointResume;
import com.gg.reader.api.protocol.gx.MsgAppSetHttpParam;
import com.gg.reader.api.protocol.gx.MsgAppSetUdpParam;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.utils.StringUtils;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UdpReportParam extends BaseActivity {


    /**
     * The selected position is sent as onOrOff, and the queried onOrOff is applied with
     * setSelection, so the spinner's entry order must match the device's values.
     */
    @BindView(R.id.udp_switch)
    Spinner udp_switch;//udp上报开关

    @BindView(R.id.udp_remote_ip)
    EditText udp_remote_ip;//远程ip

    /**
     * udp_config parses this text with Integer.parseInt. Non-numeric text throws inside subscribe
     * before sendSynMsg, so nothing is sent and the error is shown in a toast.
     */
    @BindView(R.id.udp_remote_port)
    EditText udp_remote_port;//远程端口

    @BindView(R.id.udp_report_period)
    EditText udp_report_period;//udp上报周期

    @BindView(R.id.http_switch)
    Spinner http_switch;//http上报开关

    @BindView(R.id.http_period)
    EditText http_period;//http上报周期

    @BindView(R.id.http_timeout)
    EditText http_timeout;//http超时时间

    @BindView(R.id.http_address)
    EditText http_address;//http地址

    @BindView(R.id.breakpoint_switch)
    Spinner breakpoint_switch;//断点续传开关

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.udp_report);
        ButterKnife.bind(this);
        // The toolbar's navigation icon closes the screen.
        toolbar.setNavigationOnClickListener(view -> {finish();});
        // The three calls only start subscriptions and return at once; their replies are handled
        // independently on the main thread.
        udp_query();
        http_query();
        breakpoint_query();
    }

    @OnClick(R.id.udp_query)
    public void udp_query() {

        Observable.create(new ObservableOnSubscribe<MsgAppGetUdpParam>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppGetUdpParam> e) throws Exception {
                //发送停止消息
                MsgBaseStop msgBaseStop = new MsgBaseStop();
                // Sent without waiting for a reply, ahead of the synchronous query; of the six
                // actions, only the UDP query sends this stop first.
                GlobalClient.getClient().sendUnsynMsg(msgBaseStop);

                MsgAppGetUdpParam msg = new MsgAppGetUdpParam();
                // sendSynMsg waits for the reply, so it must stay off the main thread;
                // subscribeOn(Schedulers.io()) runs this subscribe body on an IO thread.
                GlobalClient.getClient().sendSynMsg(msg);
                // The same object is emitted, and the consumer reads the reply fields from it.
                e.onNext(msg);
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgAppGetUdpParam>() {
            @Override
            public void accept(MsgAppGetUdpParam msgAppGetUdpParam) throws Exception {
                // A return code of 0 means the fields were read; any other code only shows rtMsg,
                // and the widgets keep their previous text.
                if (msgAppGetUdpParam.getRtCode() == 0) {
                    udp_switch.setSelection(msgAppGetUdpParam.getOnOrOff());
                    udp_remote_ip.setText(msgAppGetUdpParam.getIp());
                    // Concatenating with "" turns the int into text; passing a bare int to setText
                    // would be read as a string resource id.
                    udp_remote_port.setText("" + msgAppGetUdpParam.getPort());
                    udp_report_period.setText("" + msgAppGetUdpParam.getPeriod());
                } else {
                    ToastUtils.showText(msgAppGetUdpParam.getRtMsg());
                }
            }
        });
    }


    @OnClick(R.id.udp_config)
    public void udp_config() {
        Observable.create(new ObservableOnSubscribe<MsgAppSetUdpParam>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppSetUdpParam> e) throws Exception {
                MsgAppSetUdpParam msg = new MsgAppSetUdpParam();
                msg.setOnOrOff(udp_switch.getSelectedItemPosition());
                // The IP, port and period are trimmed before use; non-numeric port or period text
                // makes parseInt throw.
                msg.setIp(udp_remote_ip.getText().toString().trim());
                String port = udp_remote_port.getText().toString().trim();
                // When the field is empty, setPort is skipped and the port stays at whatever the
                // new message holds.
                if(!StringUtils.isNullOfEmpty(port))
                {
                    msg.setPort(Integer.parseInt(port));
                }
                String period = udp_report_period.getText().toString().trim();
                if(!StringUtils.isNullOfEmpty(period))
                {
                    msg.setPeriod(Integer.parseInt(period));
                }

                GlobalClient.getClient().sendSynMsg(msg);
                e.onNext(msg);
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgAppSetUdpParam>() {
            @Override
            public void accept(MsgAppSetUdpParam msgAppSetUdpParam) throws Exception {
                // The toast shows rtMsg on both success and failure, and the fields are not
                // re-read afterwards.
                ToastUtils.showText(msgAppSetUdpParam.getRtMsg());
            }
        }, throwable -> ToastUtils.showText(throwable.toString()));
    }


    @OnClick(R.id.http_query)
    public void http_query() {
        Observable.create(new ObservableOnSubscribe<MsgAppGetHttpParam>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppGetHttpParam> e) throws Exception {
                MsgAppGetHttpParam msg = new MsgAppGetHttpParam();
                GlobalClient.getClient().sendSynMsg(msg);
                e.onNext(msg);
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgAppGetHttpParam>() {
            @Override
            public void accept(MsgAppGetHttpParam msgAppGetHttpParam) throws Exception {
                if (msgAppGetHttpParam.getRtCode() == 0) {

                    http_switch.setSelection(msgAppGetHttpParam.getOnOrOff());
                    http_period.setText("" + msgAppGetHttpParam.getPeriod());
                    http_timeout.setText("" + msgAppGetHttpParam.getTimeout());
                    http_address.setText(msgAppGetHttpParam.getReportAddress());
                } else {
                    ToastUtils.showText(msgAppGetHttpParam.getRtMsg());
                }
            }
        });
    }

    @OnClick(R.id.http_config)
    public void http_config() {
        Observable.create(new ObservableOnSubscribe<MsgAppSetHttpParam>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppSetHttpParam> e) throws Exception {
                MsgAppSetHttpParam msg = new MsgAppSetHttpParam();

                // Period and timeout follow the same empty-skip and parseInt rule as the UDP port;
                // the address is sent untrimmed when it is non-empty.
                String period = http_period.getText().toString().trim();
                if (!StringUtils.isNullOfEmpty(period)) {
                    msg.setPeriod(Integer.parseInt(period));
                }

                String timeout = http_timeout.getText().toString().trim();
                if (!StringUtils.isNullOfEmpty(timeout)) {
                    msg.setTimeout(Integer.parseInt(timeout));
                }

                String address = http_address.getText().toString();
                if (!StringUtils.isNullOfEmpty(address)) {
                    msg.setReportAddress(address);
                }
                // The switch is always sent, even when every text field is empty.
                msg.setOnOrOff(http_switch.getSelectedItemPosition());
                GlobalClient.getClient().sendSynMsg(msg);
                e.onNext(msg);
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgAppSetHttpParam>() {
            @Override
            public void accept(MsgAppSetHttpParam msgAppSetHttpParam) throws Exception {
                ToastUtils.showText(msgAppSetHttpParam.getRtMsg());
            }
        }, throwable -> ToastUtils.showText(throwable.toString()));
    }

    @OnClick(R.id.breakpoint_query)
    public void breakpoint_query() {
        Observable.create(new ObservableOnSubscribe<MsgAppGetBreakpointResume>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppGetBreakpointResume> e) throws Exception {
                MsgAppGetBreakpointResume msg = new MsgAppGetBreakpointResume();
                GlobalClient.getClient().sendSynMsg(msg);
                e.onNext(msg);
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgAppGetBreakpointResume>() {
            @Override
            public void accept(MsgAppGetBreakpointResume msgAppGetBreakpointResume) throws Exception {
                // Only the switch is shown; on a nonzero code it keeps its current selection.
                if (msgAppGetBreakpointResume.getRtCode() == 0) {

                    breakpoint_switch.setSelection(msgAppGetBreakpointResume.getOnOrOff());
                } else {
                    ToastUtils.showText(msgAppGetBreakpointResume.getRtMsg());
                }
            }
        });
    }

    @OnClick(R.id.breakpoint_config)
    public void breakpoint_config() {
        Observable.create(new ObservableOnSubscribe<MsgAppSetBreakpointResume>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppSetBreakpointResume> e) throws Exception {
                MsgAppSetBreakpointResume msg = new MsgAppSetBreakpointResume();
                // The spinner position goes out as the on/off value, the same mapping the query
                // reads back.
                msg.setOnOrOff(breakpoint_switch.getSelectedItemPosition());
                GlobalClient.getClient().sendSynMsg(msg);
                e.onNext(msg);
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgAppSetBreakpointResume>() {
            @Override
            public void accept(MsgAppSetBreakpointResume msgAppSetBreakpointResume) throws Exception {
                ToastUtils.showText(msgAppSetBreakpointResume.getRtMsg());
            }
        });
    }
}
