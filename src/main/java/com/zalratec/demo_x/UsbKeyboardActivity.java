/*
 * Lets the user read and write a reader's USB-keyboard output settings, set or clear the trigger
 * on GPI port 0, and watch the QR codes the reader reports. Every device exchange follows one
 * pattern: an Observable builds a message and sends it with a blocking call on an io thread. It
 * then emits that same object, and its return code and message are read on the main thread to
 * update views or show a toast. onCreate wires the prefix and suffix spinners, registers the QR
 * handler on the shared client, then runs the USB query and the trigger query. usb_query and
 * usb_config share one meaning for spinner positions: 0 is none, 1 is custom text, and 2 to 4 are
 * fixed byte sequences.
 */
package com.zalratec.demo_x;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gg.reader.api.dal.HandlerOnQrCode;
import com.gg.reader.api.protocol.gx.LogAppQrCode;
import com.gg.reader.api.protocol.gx.MsgAppGetGpiTrigger;
import com.gg.reader.api.protocol.gx.MsgAppSetGpiTrigger;
import com.gg.reader.api.protocol.gx.MsgAppUsbKeyboard;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.protocol.gx.ParamEpcOutput;
import com.gg.reader.api.protocol.gx.ParamTidOutput;
import com.gg.reader.api.utils.HexUtils;
import com.gg.reader.api.utils.StringUtils;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The view fields are filled by UsbKeyboardActivity_ViewBinding when ButterKnife.bind runs in
 * onCreate. They are null before that and again after unbind.
 */
public class UsbKeyboardActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar; //标题栏

    @BindView(R.id.usb_report_type)
    Spinner usb_report_type; //上报方式

    @BindView(R.id.usb_encode_methods)
    Spinner usb_encode_methods; //编码方式

    /**
     * Free-text prefix box. It is enabled only while usb_prefix_spinner is at position 1, and
     * usb_config reads it only in that position.
     */
    @BindView(R.id.usb_prefix)
    EditText usb_prefix;

    @BindView(R.id.usb_prefix_spinner)
    Spinner usb_prefix_spinner;

    @BindView(R.id.usb_suffix)
    EditText usb_suffix;

    @BindView(R.id.usb_suffix_spinner)
    Spinner usb_suffix_spinner;

    /**
     * Takes whole-number text; when this box is blank, usb_config sends Integer.MAX_VALUE.
     */
    @BindView(R.id.usb_sleep_time)
    EditText usb_sleep_time;

    /**
     * Works the same way as usb_sleep_time: a blank box is sent as Integer.MAX_VALUE.
     */
    @BindView(R.id.usb_ready_time)
    EditText usb_ready_time;

    /**
     * Shows open or closed from the last trigger query. Only power_read_query writes it, so
     * read_epc, read_tid and close_power_on leave it unchanged.
     */
    @BindView(R.id.power_read_state)
    TextView power_read_state;

    /**
     * Paired with usb_epc_len. Both are filled from the reply's EPC output range and read back as
     * integers on configure; the range is sent only when both are non-blank.
     */
    @BindView(R.id.usb_epc_start)
    TextView usb_epc_start;

    @BindView(R.id.usb_epc_len)
    TextView usb_epc_len;

    @BindView(R.id.usb_tid_start)
    TextView usb_tid_start;

    @BindView(R.id.usb_tid_len)
    TextView usb_tid_len;

    /**
     * Gains one line for each QR code the reader reports, until qrCode_clear_btn empties it.
     */
    @BindView(R.id.qrCode_edit)
    EditText qrCode_edit;

    private HandlerOnQrCode qrCodeHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usb_keyboard);
        // Must follow setContentView so the views exist; every @BindView field stays null until
        // this returns.
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(v -> {

            finish();

        }); //左上角返回按钮

        usb_prefix_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 1 is the custom-text choice, so typing is allowed only there; at
                // positions 0 and 2 to 4 the box is ignored.
                if(i == 1)
                {

                    usb_prefix.setEnabled(true);

                }else{

                    usb_prefix.setEnabled(false);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }//onNothingSelected

        }); //前缀

        usb_suffix_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if(i == 1)
                {

                    usb_suffix.setEnabled(true);

                }else{

                    usb_suffix.setEnabled(false);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }//onNothingSelected

        }); //后缀

        // This is an assignment, not an addition, so it replaces any handler set earlier on the
        // shared client. The append is posted with runOnUiThread so the EditText is touched only
        // on the main thread, whichever thread calls log.
        qrCodeHandler = new HandlerOnQrCode() {
            @Override
            public void log(LogAppQrCode msg) {

                runOnUiThread(()->  {

                    qrCode_edit.append(msg.getQrCode() + "\r\n");

                });

            }
        };//onQrCode
        GlobalClient.getClient().onQrCode = qrCodeHandler;

        // usb_query resets the form first, so a setting missing from the reply shows its default
        // rather than an earlier value.
        usb_query();
        power_read_query();

    }//onCreate()

    /**
     * Asks for the trigger setting of GPI port 0 and shows the result in power_read_state.
     */
    public void power_read_query()
    {

        // subscribeOn(Schedulers.io()) runs the subscribe body, including the blocking send, on an
        // io thread wherever it sits in the chain. observeOn moves the emitted message to the main
        // thread so accept can touch views.
        Observable.create(new ObservableOnSubscribe<MsgAppGetGpiTrigger>() {

            @Override
            public void subscribe(ObservableEmitter<MsgAppGetGpiTrigger> emitter) throws Exception {

                MsgAppGetGpiTrigger msg = new MsgAppGetGpiTrigger();
                msg.setGpiPort(0);

                // This call blocks. The reply fields are then read from this same object, which is
                // why the object itself is emitted.
                GlobalClient.getClient().sendSynMsg(msg);

                emitter.onNext(msg);
                emitter.onComplete();

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgAppGetGpiTrigger>() {
                    @Override
                    public void accept(MsgAppGetGpiTrigger msg) throws Exception {

                        // A failed query leaves the label as it was and shows no toast, unlike
                        // usb_query.
                        if (msg.getRtCode() != 0) {

                            return;

                        }

                        // Counts as open only when the start flag is 1 and a command is stored;
                        // for example, start 1 with a null command still shows closed.
                        if (msg.getTriggerStart() == 1 && msg.getHexTriggerCommand() != null) {

                            power_read_state.setText(getText(R.string.power_read_state_open));

                        } else {

                            power_read_state.setText(getText(R.string.power_read_state_close));

                        }//else


                    }
                });








    }




    /**
     * Loads the reader's current USB-keyboard settings into the form. It is bound to the query
     * button and also runs once from onCreate.
     */
    @OnClick(R.id.usb_query)
    public void usb_query()
    {

        // Position 0 means no prefix. Together with the resets below, this keeps any field the
        // reply leaves out from showing an earlier value.
        usb_prefix_spinner.setSelection(0); //暂时清空UI内设置
        usb_prefix.setText(null); //暂时清空UI内设置
        usb_suffix_spinner.setSelection(0); //暂时清空UI内设置
        usb_suffix.setText(null); //暂时清空UI内设置
        usb_sleep_time.setText(null); //暂时清空UI内设置
        usb_ready_time.setText(null); //暂时清空UI内设置
        usb_epc_start.setText(null); //暂时清空UI内设置
        usb_epc_len.setText(null); //暂时清空UI内设置
        usb_tid_start.setText(null); //暂时清空UI内设置
        usb_tid_len.setText(null); //暂时清空UI内设置


        Observable.create(new ObservableOnSubscribe<MsgAppUsbKeyboard>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppUsbKeyboard> observableEmitter) throws Exception {

                MsgAppUsbKeyboard usbKeyBoard = new MsgAppUsbKeyboard();
                // Operation type 0 reads; usb_config sends the same message type with 1 to write.
                usbKeyBoard.setOperationType(0); // query

                GlobalClient.getClient().sendSynMsg(usbKeyBoard);

                observableEmitter.onNext(usbKeyBoard);
                observableEmitter.onComplete();

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgAppUsbKeyboard>() {
                    @Override
                    public void accept(MsgAppUsbKeyboard msg) throws Exception {

                        if (msg.getRtCode() == 0) {

                            // The reply's numbers are used directly as spinner positions, so the
                            // order of the spinner entries must follow the reader's codes.
                            usb_report_type.setSelection(msg.getReportType());
                            usb_encode_methods.setSelection(msg.getEncodingMethod());

                            if(!StringUtils.isNullOfEmpty(msg.getPrefix()))
                            {

                                // The prefix is turned back into bytes with the platform default
                                // charset, then into hex, so it can be matched against the
                                // sequences usb_config writes. The case labels are upper case; for
                                // example, a prefix with char codes 13 and 10 matches "0D0A" and
                                // selects position 2.
                                String prefixHexString = HexUtils.bytes2HexString(msg.getPrefix().getBytes());

                                switch (prefixHexString)
                                {

                                    case "0D0A":

                                        usb_prefix_spinner.setSelection(2);

                                        break;

                                    case "20":

                                        usb_prefix_spinner.setSelection(3);

                                    break;

                                    case "09":

                                        usb_prefix_spinner.setSelection(4);

                                    break;

                                    // Any value that is not one of the three fixed sequences is
                                    // treated as custom text and shown as-is in the prefix box.
                                    default:

                                        usb_prefix_spinner.setSelection(1);
                                        usb_prefix.setText(msg.getPrefix());

                                    break;

                                }//switch

                            }

                            // Uses the same mapping as the prefix, position for position.
                            if(!StringUtils.isNullOfEmpty(msg.getSuffix()))
                            {

                                String suffixHexString = HexUtils.bytes2HexString(msg.getSuffix().getBytes());

                                switch (suffixHexString)
                                {

                                    case "0D0A":

                                        usb_suffix_spinner.setSelection(2);

                                    break;

                                    case "20":

                                        usb_suffix_spinner.setSelection(3);

                                    break;

                                    case "09":

                                        usb_suffix_spinner.setSelection(4);

                                    break;

                                    default:

                                        usb_suffix_spinner.setSelection(1);
                                        usb_suffix.setText(msg.getSuffix());

                                    break;

                                }//switch

                            }

                            // The EPC and TID ranges are optional in the reply; when a structure
                            // is null, its two boxes stay blank from the reset above.
                            if(msg.getParamEpcOutput() != null)
                            {

                                usb_epc_start.setText(msg.getParamEpcOutput().getStart() + "");
                                usb_epc_len.setText(msg.getParamEpcOutput().getLen() + "");

                            }//struct epc

                            if(msg.getParamTidOutput() != null)
                            {

                                usb_tid_start.setText(msg.getParamTidOutput().getStart() + "");
                                usb_tid_len.setText(msg.getParamTidOutput().getLen() + "");

                            }//struct tid

                        } else {

                            // On failure the form stays cleared and only the reader's message is
                            // shown.
                            ToastUtils.showText(msg.getRtMsg());

                        }


                    }
                });


    }//usb_query()



    /**
     * Turns a hex string into characters two digits at a time, each pair becoming one char code;
     * for example, "0D0A" gives the chars 13 and 10. The input must have even length and contain
     * only hex digits, or substring or parseInt throws; an empty string gives an empty result.
     */
    public String hexToAscii(String strHex)
    {

        StringBuilder sb = new StringBuilder("");

        for (int i = 0; i < strHex.length(); i += 2)
        {

            sb.append((char) (Integer.parseInt(strHex.substring(i, i + 2), 16)));

        }//for

        return sb.toString();

    }//hexToAscii

    /**
     * Writes the whole form to the reader as one configure message, then toasts the reader's reply
     * text whether it succeeded or not.
     */
    @OnClick(R.id.usb_config)
    public void usb_config()
    {


        Observable.create(new ObservableOnSubscribe<MsgAppUsbKeyboard>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppUsbKeyboard> observableEmitter) throws Exception {

                MsgAppUsbKeyboard usbKeyBoard = new MsgAppUsbKeyboard();
                usbKeyBoard.setOperationType(1); // configure

                // The selected positions are sent as the codes themselves, the reverse of the
                // setSelection calls in usb_query.
                usbKeyBoard.setReportType(usb_report_type.getSelectedItemPosition());
                usbKeyBoard.setEncodingMethod(usb_encode_methods.getSelectedItemPosition());

                // Position 0 sends no prefix. Positions 2 to 4 send the same fixed sequences
                // usb_query recognises, so a write followed by a query selects the same position
                // again.
                if(usb_prefix_spinner.getSelectedItemPosition() > 0)
                {

                    switch (usb_prefix_spinner.getSelectedItemPosition())
                    {

                        case 2:

                            usbKeyBoard.setPrefix(hexToAscii("0D0A"));

                        break;

                        case 3:

                            usbKeyBoard.setPrefix(hexToAscii("20"));

                        break;

                        case 4:

                            usbKeyBoard.setPrefix(hexToAscii("09"));

                        break;

                        case 1:

                            // A blank custom box sends no prefix, the same result as position 0.
                            if(!usb_prefix.getText().toString().isEmpty())
                            {

                                usbKeyBoard.setPrefix(usb_prefix.getText().toString());

                            }//usb_prefix text value

                        break;

                    }//switch

                }//usb_prefix spinner

                // Suffix handling follows the prefix block case for case.
                if(usb_suffix_spinner.getSelectedItemPosition() > 0)
                {

                    switch (usb_suffix_spinner.getSelectedItemPosition())
                    {

                        case 2:

                            usbKeyBoard.setSuffix(hexToAscii("0D0A"));

                            break;

                        case 3:

                            usbKeyBoard.setSuffix(hexToAscii("20"));

                            break;

                        case 4:

                            usbKeyBoard.setSuffix(hexToAscii("09"));

                            break;

                        case 1:

                            if(!usb_suffix.getText().toString().isEmpty())
                            {

                                usbKeyBoard.setSuffix(usb_suffix.getText().toString());

                            }//usb_suffix text value

                        break;

                    }//switch

                }//usb_suffix spinner

                String sleepTime = usb_sleep_time.getText().toString().trim();
                // A blank box sends Integer.MAX_VALUE. Non-numeric text makes parseInt throw
                // inside subscribe, so the message is never sent.
                usbKeyBoard.setSleepTime(StringUtils.isNullOfEmpty(sleepTime) ? Integer.MAX_VALUE : Integer.parseInt(sleepTime));

                String readyTime = usb_ready_time.getText().toString().trim();
                usbKeyBoard.setReadyWaitTime(StringUtils.isNullOfEmpty(readyTime) ? Integer.MAX_VALUE : Integer.parseInt(readyTime));

                // Start and length are read as a pair; for example, start 2 with length 6 sends
                // ParamEpcOutput(2, 6), while start 2 with a blank length sends no EPC range.
                String epc_Start = usb_epc_start.getText().toString().trim();
                String epc_Len = usb_epc_len.getText().toString().trim();

                if(!StringUtils.isNullOfEmpty(epc_Start) && !StringUtils.isNullOfEmpty(epc_Len))
                {

                    usbKeyBoard.setParamEpcOutput(new ParamEpcOutput(Integer.parseInt(epc_Start), Integer.parseInt(epc_Len)));

                }//struct epc

                String tid_Start = usb_tid_start.getText().toString().trim();
                String tid_Len = usb_tid_len.getText().toString().trim();

                if(!StringUtils.isNullOfEmpty(tid_Start) && !StringUtils.isNullOfEmpty(tid_Len))
                {

                    usbKeyBoard.setParamTidOutput(new ParamTidOutput(Integer.parseInt(tid_Start), Integer.parseInt(tid_Len)));

                }//struct tid

                GlobalClient.getClient().sendSynMsg(usbKeyBoard);

                observableEmitter.onNext(usbKeyBoard);
                observableEmitter.onComplete();

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgAppUsbKeyboard>() {
            @Override
            public void accept(MsgAppUsbKeyboard msg) throws Exception {

                ToastUtils.showText(msg.getRtMsg());

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                ToastUtils.showText(String.valueOf(throwable.getMessage()));

            }
        });




    }//usb_config()


    /**
     * Sets the GPI port 0 trigger with start flag 1, a fixed hex command and triggerOver 0, then
     * toasts the reply text.
     */
    @OnClick(R.id.power_read_epc)
    public void read_epc()
    {


        Observable.create(new ObservableOnSubscribe<MsgAppSetGpiTrigger>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppSetGpiTrigger> observableEmitter) throws Exception {

                MsgAppSetGpiTrigger msg_set = new MsgAppSetGpiTrigger();

                msg_set.setGpiPort(0);
                msg_set.setTriggerStart(1);
                msg_set.setHexTriggerCommand("0001021000050000000101");
                msg_set.setTriggerOver(0);

                GlobalClient.getClient().sendSynMsg(msg_set);

                observableEmitter.onNext(msg_set);
                observableEmitter.onComplete();

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgAppSetGpiTrigger>() {
                    @Override
                    public void accept(MsgAppSetGpiTrigger msg) throws Exception {

                        ToastUtils.showText(msg.getRtMsg());

                    }
                });


    }//read_epc()



    /**
     * Works like read_epc; the only difference is the fixed command string sent.
     */
    @OnClick(R.id.power_read_tid)
    public void read_tid()
    {


        Observable.create(new ObservableOnSubscribe<MsgAppSetGpiTrigger>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppSetGpiTrigger> observableEmitter) throws Exception {

                MsgAppSetGpiTrigger msg_set = new MsgAppSetGpiTrigger();

                msg_set.setGpiPort(0);
                msg_set.setTriggerStart(1);
                msg_set.setHexTriggerCommand("0001021000080000000101020006");
                msg_set.setTriggerOver(0);

                GlobalClient.getClient().sendSynMsg(msg_set);

                observableEmitter.onNext(msg_set);
                observableEmitter.onComplete();

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgAppSetGpiTrigger>() {
                    @Override
                    public void accept(MsgAppSetGpiTrigger msg) throws Exception {

                        ToastUtils.showText(msg.getRtMsg());

                    }
                });


    }//read_tid()


    
    /**
     * Stops any running operation, then clears the port 0 trigger by sending start flag 0 with no
     * command.
     */
    @OnClick(R.id.close_power_read)
    public void close_power_on()
    {


        Observable.create(new ObservableOnSubscribe<MsgAppSetGpiTrigger>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppSetGpiTrigger> observableEmitter) throws Exception {

                // Sent without waiting for a reply, so the trigger message below goes out at once;
                // the stop's own result is never checked.
                GlobalClient.getClient().sendUnsynMsg(new MsgBaseStop());

                MsgAppSetGpiTrigger msg_set = new MsgAppSetGpiTrigger();

                msg_set.setGpiPort(0);
                msg_set.setTriggerStart(0);
                msg_set.setTriggerOver(0);

                GlobalClient.getClient().sendSynMsg(msg_set);

                observableEmitter.onNext(msg_set);
                observableEmitter.onComplete();

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgAppSetGpiTrigger>() {
                    @Override
                    public void accept(MsgAppSetGpiTrigger msg) throws Exception {

                        ToastUtils.showText(msg.getRtMsg());

                    }
                });


    }//close_power_on()


    @Override
    protected void onDestroy() {
        if (GlobalClient.getClient().onQrCode == qrCodeHandler) {
            GlobalClient.getClient().onQrCode = null;
        }
        super.onDestroy();
    }

    /**
     * Clears only the on-screen log; the QR handler keeps appending afterwards.
     */
    @OnClick(R.id.qrCode_clear_btn)
    public void qrCode_clear_btn()
    {

        qrCode_edit.setText(null);

    }


}//UsbKeyboardActivity
