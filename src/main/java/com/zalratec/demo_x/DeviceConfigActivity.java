/*
 * Screen for reading and changing a connected reader's settings: serial baud rate, clock, RS485
 * baud and address, MAC, TCP server/client mode and Ethernet IP setup. Each setting has a query
 * method that fills views from the device and a config method that reads those same views back
 * into a set message. Most of these methods use one pattern. A protocol message is built and sent
 * with sendSynMsg through the shared GlobalClient on an RxJava IO thread. The message is then
 * handed to a consumer on the main thread, where a return code of 0 means success and anything
 * else shows the device's message text. onCreate runs every query once, so the form opens filled
 * with live values.
 */
package com.zalratec.demo_x;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gg.reader.api.protocol.gx.MsgAppGetEthernetIP;
import com.gg.reader.api.protocol.gx.MsgAppGetReaderMac;
import com.gg.reader.api.protocol.gx.MsgAppGetReaderTime;
import com.gg.reader.api.protocol.gx.MsgAppGetRs485;
import com.gg.reader.api.protocol.gx.MsgAppGetSerialParam;
import com.gg.reader.api.protocol.gx.MsgAppGetTcpMode;
import com.gg.reader.api.protocol.gx.MsgAppSetEthernetIP;
import com.gg.reader.api.protocol.gx.MsgAppSetReaderMac;
import com.gg.reader.api.protocol.gx.MsgAppSetReaderTime;
import com.gg.reader.api.protocol.gx.MsgAppSetRs485;
import com.gg.reader.api.protocol.gx.MsgAppSetSerialParam;
import com.gg.reader.api.protocol.gx.MsgAppSetTcpMode;
import com.gg.reader.api.utils.StringUtils;
import com.gg.reader.api.utils.ThreadPoolUtils;
import com.zalratec.demo_x.util.DoubleClickListener;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds no state of its own beyond the bound views; each query and config method builds a fresh
 * message, so calls can overlap and whichever reply arrives last wins on the shared views.
 */
public class DeviceConfigActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The selected position is used directly as the device's serial baud code, so the order of
     * this spinner's items must match the code numbering the protocol uses.
     */
    @BindView(R.id.baud_value)
    Spinner baud_value;

    @BindView(R.id.reader_time)
    EditText reader_time;

    @BindView(R.id.device_mac)
    EditText device_mac;

    @BindView(R.id.rs485_value)
    EditText rs485_value;

    /**
     * Like baud_value, the item position is the RS485 baud code sent to and read from the device.
     */
    @BindView(R.id.rs485_baud_value)
    Spinner rs485_baud_value;

    /**
     * Checked state maps to TCP mode: ser_cliServer means mode 0, anything else is sent as mode 1.
     */
    @BindView(R.id.ser_cliMode_group)
    RadioGroup ser_cliMode_group;

    @BindView(R.id.ser_cliServer)
    RadioButton ser_cliServer;

    @BindView(R.id.ser_cliClient)
    RadioButton ser_cliClient;

    @BindView(R.id.ser_cliServer_port)
    EditText ser_cliServer_port;

    @BindView(R.id.ser_cliClient_ip)
    EditText ser_cliClient_ip;

    @BindView(R.id.ser_cliClient_port)
    EditText ser_cliClient_port;

    /**
     * Checked state maps to the address mode: static_ip is sent as 1 and any other state as 0, the
     * value the query reads back as auto.
     */
    @BindView(R.id.ip_group)
    RadioGroup ip_group;

    @BindView(R.id.auto_ip)
    RadioButton auto_ip;

    @BindView(R.id.static_ip)
    RadioButton static_ip;

    @BindView(R.id.ip_address)
    EditText ip_address;

    @BindView(R.id.network_mask)
    EditText network_mask;

    @BindView(R.id.gateway)
    EditText gateway;

    @BindView(R.id.first_dns)
    EditText first_dns;

    @BindView(R.id.second_dns)
    EditText second_dns;

    /**
     * Binds the views, wires the time field and toolbar, then fires all six queries; each runs
     * asynchronously, so the form fills in piece by piece as replies come back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_config);
        // Must run before any bound field is touched; initListener and the queries below
        // dereference those fields.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(v -> finish());

        initListener();
        baudQuery();
        macQuery();
        readerQuery();
        rs485Query();
        serCliQuery();
        netQuery();
    }

    @OnClick(R.id.serial_query)
    public void baudQuery()
    {
        // The lambda runs on the IO thread because of subscribeOn, which applies wherever it sits
        // in the chain, while observeOn moves only the consumer to the main thread, so the
        // blocking send never runs on the UI thread.
        Observable.create((ObservableOnSubscribe<MsgAppGetSerialParam>) emitter -> {
            MsgAppGetSerialParam msg = new MsgAppGetSerialParam();
            GlobalClient.getClient().sendSynMsg(msg);
            emitter.onNext(msg);
            emitter.onComplete();
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgAppGetSerialParam>() {
            @Override
            public void accept(MsgAppGetSerialParam msg) throws Exception {
                if(msg.getRtCode()==0)
                {
                    // The returned code is used as a spinner index; for example, a code of 3
                    // selects the fourth item in the list.
                    baud_value.setSelection(msg.getSerialBaudrate());

                }
                else
                {
                    ToastUtils.showText(msg.getRtMsg());
                }
            }
        });

    }

    @OnClick(R.id.serial_config)
    public void baudConfig()
    {
        Observable.create((ObservableOnSubscribe<MsgAppSetSerialParam>) emitter -> {
            MsgAppSetSerialParam msg = new MsgAppSetSerialParam();
            // Reads the spinner position from the IO thread inside the emitter, so the value sent
            // is whatever is selected when the subscription starts.
            msg.setSerialBaudrate(baud_value.getSelectedItemPosition());
            GlobalClient.getClient().sendSynMsg(msg);
            emitter.onNext(msg);
            emitter.onComplete();
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgAppSetSerialParam>() {
            @Override
            public void accept(MsgAppSetSerialParam msg) throws Exception {
                if(msg.getRtCode()==0)
                {
                    ToastUtils.showText(getResources().getString(R.string.set_success));
                }
                else
                {
                    ToastUtils.showText(msg.getRtMsg());
                }
            }
        });
    }

    @OnClick(R.id.readtime_query)
    public void readerQuery()
    {
        Observable.create(new ObservableOnSubscribe<MsgAppGetReaderTime>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppGetReaderTime> emitter) throws Exception {
                MsgAppGetReaderTime msg = new MsgAppGetReaderTime();
                GlobalClient.getClient().sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgAppGetReaderTime>() {
            @Override
            public void accept(MsgAppGetReaderTime msg) throws Exception {
                if(msg.getRtCode()==0)
                {
                    reader_time.setText(msg.getFormatTime());
                }
                else
                {
                    ToastUtils.showText(msg.getRtMsg());
                }
            }
        });

    }

    @OnClick(R.id.readtime_config)
    public void readerConfig()
    {
        Observable.create(new ObservableOnSubscribe<MsgAppSetReaderTime>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppSetReaderTime> emitter) throws Exception {
                MsgAppSetReaderTime msg = new MsgAppSetReaderTime();
                // This pattern must match the text in reader_time; initListener writes the same
                // pattern, so a double-click always yields parseable text.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                try {
                    msg.setSystemTime(sdf.parse(reader_time.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                    // Called from the background emitter, so the handlerText variant is used here
                    // rather than showText, which the main-thread consumers use.
                    ToastUtils.handlerText(e.getMessage());
                    emitter.onComplete();
                    return;
                }
                GlobalClient.getClient().sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgAppSetReaderTime>() {
            @Override
            public void accept(MsgAppSetReaderTime msg) throws Exception {
                if(msg.getRtCode()==0)
                {
                    ToastUtils.showText(getResources().getString(R.string.set_success));
                }
                else
                {
                    ToastUtils.showText(msg.getRtMsg());
                }
            }
        });
    }

    @OnClick(R.id.rs485_query)
    public void rs485Query()
    {
        Observable.create(new ObservableOnSubscribe<MsgAppGetRs485>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppGetRs485> emitter) throws Exception {
                MsgAppGetRs485 msg = new MsgAppGetRs485();
                GlobalClient.getClient().sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgAppGetRs485>() {
            @Override
            public void accept(MsgAppGetRs485 msg) throws Exception {
                if(msg.getRtCode()==0)
                {
                    rs485_baud_value.setSelection(msg.getBaudRate());
                    // Concatenating with an empty string turns the numeric address into text for
                    // the EditText.
                    rs485_value.setText(msg.getAddress()+"");
                }
                else
                {
                    ToastUtils.showText(msg.getRtMsg());
                }
            }
        });
    }

    @OnClick(R.id.rs485_config)
    public void rs485Config()
    {
        Observable.create(new ObservableOnSubscribe<MsgAppSetRs485>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppSetRs485> emitter) throws Exception {
                MsgAppSetRs485 msg = new MsgAppSetRs485();
                // Baud code comes from the spinner position, as in baudConfig.
                msg.setBaudRate(rs485_baud_value.getSelectedItemPosition());
                try {
                    // An empty or non-numeric address throws here; for example, a blank field
                    // gives NumberFormatException, the message is never sent and the consumer
                    // never runs.
                    msg.setAddress(Integer.parseInt(rs485_value.getText().toString()));
                } catch (NumberFormatException e) {
                    ToastUtils.handlerText(e.getMessage());
                    emitter.onComplete();
                    return;
                }
                GlobalClient.getClient().sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgAppSetRs485>() {
            @Override
            public void accept(MsgAppSetRs485 msg) throws Exception {
                if(msg.getRtCode()==0)
                {
                    ToastUtils.showText(getResources().getString(R.string.set_success));
                }
                else
                {
                    ToastUtils.showText(msg.getRtMsg());
                }
            }
        });
    }

    @OnClick(R.id.mac_query)
    public void macQuery()
    {
        Observable.create(new ObservableOnSubscribe<MsgAppGetReaderMac>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppGetReaderMac> emitter) throws Exception {
                MsgAppGetReaderMac msg = new MsgAppGetReaderMac();
                GlobalClient.getClient().sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgAppGetReaderMac>() {
            @Override
            public void accept(MsgAppGetReaderMac msgAppGetReaderMac) throws Exception {
                if(msgAppGetReaderMac.getRtCode()==0)
                {
                    device_mac.setText(msgAppGetReaderMac.getMac());
                }
                else
                {
                    ToastUtils.showText(msgAppGetReaderMac.getRtMsg());
                }
            }
        });
    }

    @OnClick(R.id.mac_config)
    public void macConfig()
    {
        // The message and the MAC text are taken on the main thread before the work is queued, so
        // later edits to the field do not change what is sent.
        MsgAppSetReaderMac msgAppSetReaderMac = new MsgAppSetReaderMac();
        msgAppSetReaderMac.setMac(device_mac.getText().toString());
        // Unlike the other config methods this uses the library thread pool with no RxJava chain,
        // so the result check below also runs off the main thread.
        ThreadPoolUtils.run(new Runnable() {
            @Override
            public void run() {
                GlobalClient.getClient().sendSynMsg(msgAppSetReaderMac);

                // The return code is read right after sendSynMsg returns on the same pool thread,
                // which is why both outcomes go through handlerText rather than showText.
                if (msgAppSetReaderMac.getRtCode() == 0) {
                    ToastUtils.handlerText(getResources().getString(R.string.set_success));
                }
                else
                {
                    ToastUtils.handlerText(msgAppSetReaderMac.getRtMsg());
                }
            }
        });
    }

    @OnClick(R.id.ser_cliClient_query)
    public void serCliQuery()
    {
        Observable.create(new ObservableOnSubscribe<MsgAppGetTcpMode>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppGetTcpMode> emitter) throws Exception {
                MsgAppGetTcpMode msg = new MsgAppGetTcpMode();
                GlobalClient.getClient().sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgAppGetTcpMode>() {
            @Override
            public void accept(MsgAppGetTcpMode msg) throws Exception {
                if(msg.getRtCode()==0)
                {
                    // Mode 0 checks the server button; any other value, not only 1, checks the
                    // client button.
                    RadioButton radioButton = msg.getTcpMode()==0?ser_cliServer:ser_cliClient;
                    ser_cliMode_group.check(radioButton.getId());
                    // Ports are integers and are turned into text by concatenation; the client IP
                    // is already a string.
                    ser_cliServer_port.setText(msg.getServerPort()+"");
                    ser_cliClient_ip.setText(msg.getClientIp());
                    ser_cliClient_port.setText(msg.getClientPort()+"");
                }
                else
                {
                    ToastUtils.showText(msg.getRtMsg());
                }
            }
        });
    }

    @OnClick(R.id.ser_cliClient_config)
    public void serCliConfig()
    {
        Observable.create(new ObservableOnSubscribe<MsgAppSetTcpMode>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppSetTcpMode> emitter) throws Exception {

                MsgAppSetTcpMode msgAppSetTcpMode = new MsgAppSetTcpMode();
                // Any checked state other than the server button, including nothing checked, gives
                // mode 1 (client).
                int mode = ser_cliMode_group.getCheckedRadioButtonId()==ser_cliServer.getId()?0:1;
                msgAppSetTcpMode.setTcpMode(mode);
                if(mode==0)
                {
                    // A blank server port is skipped rather than rejected, so the message still
                    // goes out with only the mode set and no port value assigned by this code.
                    if(!StringUtils.isNullOfEmpty(ser_cliServer_port.getText().toString().trim()))
                    {
                        try {
                            // A non-numeric port such as "abc" throws here, which stops the send
                            // and skips the consumer, as in rs485Config.
                            msgAppSetTcpMode.setServerPort(Integer.parseInt(ser_cliServer_port.getText().toString().trim()));
                        } catch (NumberFormatException e) {
                            ToastUtils.handlerText(e.getMessage());
                            emitter.onComplete();
                            return;
                        }
                    }
                }
                else
                {
                    // Client settings are applied only when both IP and port are non-blank; if
                    // either is blank neither is set, and the message is still sent with just the
                    // mode.
                    if(!StringUtils.isNullOfEmpty(ser_cliClient_ip.getText().toString().trim())&&
                            !StringUtils.isNullOfEmpty(ser_cliClient_port.getText().toString().trim()))
                    {
                        // The IP is set before the port is parsed, but a port parse failure
                        // returns before sending, so a half-filled message never leaves this
                        // method.
                        msgAppSetTcpMode.setClientIp(ser_cliClient_ip.getText().toString().trim());
                        try {
                            msgAppSetTcpMode.setClientPort(Integer.parseInt(ser_cliClient_port.getText().toString().trim()));
                        } catch (NumberFormatException e) {
                            ToastUtils.handlerText(e.getMessage());
                            emitter.onComplete();
                            return;
                        }
                    }

                }
                // Reached for valid input and for blank fields alike; only a parse failure above
                // prevents sending.
                GlobalClient.getClient().sendSynMsg(msgAppSetTcpMode);
                emitter.onNext(msgAppSetTcpMode);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgAppSetTcpMode>() {
            @Override
            public void accept(MsgAppSetTcpMode msg) throws Exception {
                if(msg.getRtCode()==0)
                {
                    ToastUtils.showText(getResources().getString(R.string.set_success));
                }
                else
                {
                    ToastUtils.showText(msg.getRtMsg());
                }
            }
        });
    }

    @OnClick(R.id.ethip_query)
    public void netQuery()
    {
        Observable.create(new ObservableOnSubscribe<MsgAppGetEthernetIP>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppGetEthernetIP> emitter) throws Exception {
                MsgAppGetEthernetIP msg = new MsgAppGetEthernetIP();
                GlobalClient.getClient().sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgAppGetEthernetIP>() {
            @Override
            public void accept(MsgAppGetEthernetIP msg) throws Exception {
                if(msg.getRtCode()==0)
                {
                    // An auto-IP value of 0 checks auto_ip and any other value checks static_ip,
                    // which matches the 0/1 mapping netConfig sends.
                    RadioButton radioButton = msg.getAutoIp()==0?auto_ip:static_ip;
                    ip_group.check(radioButton.getId());
                    // All five address fields are overwritten from the reply, even when the device
                    // reports auto mode.
                    ip_address.setText(msg.getiP());
                    network_mask.setText(msg.getMask());
                    gateway.setText(msg.getGateway());
                    first_dns.setText(msg.getDns1());
                    second_dns.setText(msg.getDns2());
                }
                else
                {
                    ToastUtils.showText(msg.getRtMsg());
                }
            }
        });
    }

    @OnClick(R.id.ethip_config)
    public void netConfig()
    {
        Observable.create(new ObservableOnSubscribe<MsgAppSetEthernetIP>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppSetEthernetIP> emitter) throws Exception {

                MsgAppSetEthernetIP msgAppSetEthernetIP = new MsgAppSetEthernetIP();
                int autoIp = ip_group.getCheckedRadioButtonId() == static_ip.getId()?1:0;
                msgAppSetEthernetIP.setAutoIp(autoIp);
                // Address fields are copied only in static mode; in auto mode the typed values are
                // ignored and just the mode is sent.
                if(autoIp==1)
                {
                    // Each field is checked on its own, so blank fields are skipped while the
                    // others are still set; for example, a filled IP and mask with empty DNS boxes
                    // sets only the IP, mask and gateway that are present.
                    if (!StringUtils.isNullOfEmpty(ip_address.getText().toString().trim())) {
                        msgAppSetEthernetIP.setiP(ip_address.getText().toString().trim());
                    }
                    if (!StringUtils.isNullOfEmpty(network_mask.getText().toString().trim())) {
                        msgAppSetEthernetIP.setMask(network_mask.getText().toString().trim());
                    }
                    if (!StringUtils.isNullOfEmpty(gateway.getText().toString().trim())) {
                        msgAppSetEthernetIP.setGateway(gateway.getText().toString().trim());
                    }
                    if (!StringUtils.isNullOfEmpty(first_dns.getText().toString().trim())) {
                        msgAppSetEthernetIP.setDns1(first_dns.getText().toString().trim());
                    }
                    if (!StringUtils.isNullOfEmpty(second_dns.getText().toString().trim())) {
                        msgAppSetEthernetIP.setDns2(second_dns.getText().toString().trim());
                    }
                }
                // No parsing happens in this method, so there is no early exit and every press
                // sends a message.
                GlobalClient.getClient().sendSynMsg(msgAppSetEthernetIP);
                emitter.onNext(msgAppSetEthernetIP);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgAppSetEthernetIP>() {
            @Override
            public void accept(MsgAppSetEthernetIP msg) throws Exception {
                if(msg.getRtCode()==0)
                {
                    ToastUtils.showText(getResources().getString(R.string.set_success));
                }
                else
                {
                    ToastUtils.showText(msg.getRtMsg());
                }
            }
        });
    }


    /**
     * Called once from onCreate after binding; it only attaches a listener and talks to no device.
     */
    public void initListener()
    {
        // Double-clicking the time field fills in the current local time
        reader_time.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                // Uses the same pattern readerConfig parses, so the filled-in local time can be
                // sent to the device unchanged.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                reader_time.setText(sdf.format(new Date()));
            }
        });
    }

}
