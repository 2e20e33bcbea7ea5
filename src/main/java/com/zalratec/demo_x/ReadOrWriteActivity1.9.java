package com.zalratec.demo_x;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgBaseInventory6b;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryEpc;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryGJb;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryGb;
import com.gg.reader.api.protocol.gx.Param6bReadUserdata;
import com.gg.reader.api.protocol.gx.ParamEpcFilter;
import com.gg.reader.api.protocol.gx.ParamEpcReadEpc;
import com.gg.reader.api.protocol.gx.ParamEpcReadReserved;
import com.gg.reader.api.protocol.gx.ParamEpcReadTid;
import com.gg.reader.api.protocol.gx.ParamEpcReadUserdata;
import com.gg.reader.api.protocol.gx.ParamGbReadUserdata;
import com.gg.reader.api.utils.StringUtils;
import com.zalratec.demo_x.adapter.RecycleViewAdapter1;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.MMkvUtils;
import com.zalratec.demo_x.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Screen that builds one custom inventory command for the protocol picked in the type group (EPC,
 * 6B, GB or GJB), sends it on a background thread and, when the reply code is 0, starts the read
 * timer and disables the read controls. The last dialog values are written to MMKV so the next
 * dialog opens pre-filled.
 */
public class ReadOrWriteActivity1 extends BaseActivity {

    /**
     * Click handler for the custom read button. It shows a protocol-specific dialog only when no
     * read is running, and it always stores preAnt at the end, even when the dialog is not shown.
     */
    @OnClick(R.id.cus_read)
    public void cusRead() {
        // A column is added to the adapter before the isReader check, so a click during a running
        // read still changes the table.
        adapter.addColumn();
        // isReader is volatile because it is read here on the main thread and may be written from
        // elsewhere. While it is true, no new command is built and only a toast is shown.
        if (!isReader) {
            if (type.getCheckedRadioButtonId() == R.id.c) {
                // 自定义参数
                View view = getLayoutInflater().inflate(R.layout.cus_read, null, false);
                // The EPC dialog fields are looked up and pre-filled in initCusRead, unlike the
                // other three branches, which do it inline below. This must happen before the OK
                // listener runs, or the fields it reads are still null.
                initCusRead(view);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(view);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 初始化面板
                        initPane();
                        // All field reads, MMKV writes and the blocking sendSynMsg run inside
                        // subscribe on the io scheduler. Only the reply handling comes back to the
                        // main thread.
                        Observable.create(new ObservableOnSubscribe<MsgBaseInventoryEpc>() {
                            @Override
                            public void subscribe(ObservableEmitter<MsgBaseInventoryEpc> emitter) throws Exception {
                                // The EPC command is assembled in a fixed order: antenna, mode,
                                // filter, then the TID, EPC, user and reserved reads, then
                                // password, the tag-specific flags, timeout, authenticate and sm7.
                                // A later setter replaces an earlier one for the same field.
                                MsgBaseInventoryEpc msg = new MsgBaseInventoryEpc();
                                // 设置天线
                                msg.setAntennaEnable(getAnt());
                                // The single radio button selects inventory mode 0. Any other
                                // choice in the way group selects mode 1.
                                if (way.getCheckedRadioButtonId() == R.id.single) {
                                    msg.setInventoryMode(0);
                                } else {
                                    msg.setInventoryMode(1);
                                }
                                // 设置匹配模式
                                if (cus_read_mode.getSelectedItemPosition() != 0) {
                                    ParamEpcFilter filter = new ParamEpcFilter();
                                    filter.setArea(cus_read_mode.getSelectedItemPosition());
                                    // An empty or non-numeric start field throws
                                    // NumberFormatException here. It is not caught, so it surfaces
                                    // as an error in the observable, not as a toast.
                                    filter.setBitStart(Integer.parseInt(cus_read_start.getText().toString()));
                                    // Each hex character is 4 bits, so the bit length follows from
                                    // the text. For example, "E200" gives 16 bits. The text is not
                                    // trimmed, so spaces are counted too.
                                    filter.setBitLength(cus_read_match_content.getText().toString().length() * 4);
                                    filter.setHexData(cus_read_match_content.getText().toString());
                                    msg.setFilter(filter);
                                }
                                {
                                    // Filter settings are saved whether or not a filter was
                                    // applied, so the dialog reopens with the same values.
                                    MMkvUtils.encode("cus_read_mode", cus_read_mode.getSelectedItemPosition());
                                    MMkvUtils.encode("cus_read_start", cus_read_start.getText().toString());
                                    MMkvUtils.encode("cus_read_match_content", cus_read_match_content.getText().toString());
                                }
                                // 设置read tid
                                if (read_tid_true.isChecked()) {
                                    ParamEpcReadTid tid = new ParamEpcReadTid();
                                    tid.setMode(cus_read_tid_mode.getSelectedItemPosition());
                                    // An empty TID length falls back to 6. Non-numeric text still
                                    // throws.
                                    if (StringUtils.isNullOfEmpty(cus_read_tid_len.getText().toString())) {
                                        tid.setLen(6);
                                    } else {
                                        tid.setLen(Integer.parseInt(cus_read_tid_len.getText().toString()));
                                    }
                                    msg.setReadTid(tid);
                                }
                                {
                                    MMkvUtils.encode("cus_read_tid_true", read_tid_true.isChecked());
                                    MMkvUtils.encode("cus_read_tid_mode", cus_read_tid_mode.getSelectedItemPosition());
                                    MMkvUtils.encode("cus_read_tid_len", cus_read_tid_len.getText().toString());
                                }
                                // 设置read epc
                                if (read_epc_true.isChecked()) {
                                    ParamEpcReadEpc epc = new ParamEpcReadEpc();
                                    // An empty EPC start falls back to 0 and an empty length falls
                                    // back to 6, the same defaults as the user-data read below.
                                    if (StringUtils.isNullOfEmpty(cus_read_epc_start.getText().toString())) {
                                        epc.setStart(0);
                                    } else {
                                        epc.setStart(Integer.parseInt(cus_read_epc_start.getText().toString()));
                                    }
                                    if (StringUtils.isNullOfEmpty(cus_read_epc_len.getText().toString())) {
                                        epc.setLen(6);
                                    } else {
                                        epc.setLen(Integer.parseInt(cus_read_epc_len.getText().toString()));
                                    }
                                    msg.setReadEpc(epc);
                                }
                                {
                                    MMkvUtils.encode("cus_read_epc_true", read_epc_true.isChecked());
                                    MMkvUtils.encode("cus_read_epc_start", cus_read_epc_start.getText().toString());
                                    MMkvUtils.encode("cus_read_epc_len", cus_read_epc_len.getText().toString());

                                }
                                // 设置read user
                                if (read_user_true.isChecked()) {
                                    ParamEpcReadUserdata userdata = new ParamEpcReadUserdata();
                                    if (StringUtils.isNullOfEmpty(cus_read_user_start.getText().toString())) {
                                        userdata.setStart(0);
                                    } else {
                                        userdata.setStart(Integer.parseInt(cus_read_user_start.getText().toString()));
                                    }
                                    if (StringUtils.isNullOfEmpty(cus_read_user_len.getText().toString())) {
                                        userdata.setLen(6);
                                    } else {
                                        userdata.setLen(Integer.parseInt(cus_read_user_len.getText().toString()));
                                    }
                                    msg.setReadUserdata(userdata);
                                }
                                {
                                    MMkvUtils.encode("cus_read_user_true", read_user_true.isChecked());
                                    MMkvUtils.encode("cus_read_user_start", cus_read_user_start.getText().toString());
                                    MMkvUtils.encode("cus_read_user_len", cus_read_user_len.getText().toString());

                                }
                                // 设置read reserv
                                if (read_reserve_true.isChecked()) {
                                    ParamEpcReadReserved reserved = new ParamEpcReadReserved();
                                    if (StringUtils.isNullOfEmpty(cus_read_reserve_start.getText().toString())) {
                                        reserved.setStart(0);
                                    } else {
                                        reserved.setStart(Integer.parseInt(cus_read_reserve_start.getText().toString()));
                                    }
                                    // The reserved read defaults to length 4, not the 6 used by
                                    // the TID, EPC and user reads.
                                    if (StringUtils.isNullOfEmpty(cus_read_reserve_len.getText().toString())) {
                                        reserved.setLen(4);
                                    } else {
                                        reserved.setLen(Integer.parseInt(cus_read_reserve_len.getText().toString()));
                                    }
                                    msg.setReadReserved(reserved);
                                }
                                {
                                    MMkvUtils.encode("cus_read_reserve_true", read_reserve_true.isChecked());
                                    MMkvUtils.encode("cus_read_reserve_start", cus_read_reserve_start.getText().toString());
                                    MMkvUtils.encode("cus_read_reserve_len", cus_read_reserve_len.getText().toString());
                                }
                                // 设置访问密码
                                if (read_other_pas.isChecked()) {
                                    // A password is set only when the box is checked and the text
                                    // is non-empty. The text is not trimmed here, unlike in the GB
                                    // and GJB branches.
                                    if (!StringUtils.isNullOfEmpty(cus_read_pas.getText().toString())) {
                                        msg.setHexPassword(cus_read_pas.getText().toString());
                                    }
                                }
                                {
                                    MMkvUtils.encode("cus_read_other_pas", read_other_pas.isChecked());
                                    MMkvUtils.encode("cus_read_pas", cus_read_pas.getText().toString());

                                }
                                // 设置Qt标签
                                if (read_other_qt.isChecked()) {
                                    msg.setMonzaQtPeek(1);
                                }
                                // 设置rfmicron
                                if (read_other_rfmicron.isChecked()) {
                                    msg.setRfmicron(1);
                                }
                                // 设置温湿度传感器
                                if (read_other_sensor.isChecked()) {
                                    msg.setEmSensor(1);
                                }
                                // 设置湿度标签
                                if (read_other_moisture.isChecked()) {
                                    ParamEpcReadReserved reserved = new ParamEpcReadReserved();
                                    reserved.setStart(11);
                                    reserved.setLen(1);
                                    msg.setReadReserved(reserved);
                                }
                                // 设置ltu
                                if (read_other_ltu.isChecked()) {
                                    // The ltu spinner is 0-based, but the value sent starts at 1.
                                    // For example, position 0 sends 1 and position 2 sends 3.
                                    msg.setCtesius(ltu.getSelectedItemPosition() + 1);
                                }
                                // 坤跃创星
                                if (kunYue.isChecked()) {
                                    msg.setQuanray(1);
                                }
                                // The yiLian option replaces any user-data read from above with
                                // start 0x7f, length 1. isYilian is set to true here and is never
                                // reset to false in this class.
                                if (yiLian.isChecked()) {
                                    ParamEpcReadUserdata readUserdata = new ParamEpcReadUserdata();
                                    readUserdata.setStart(0x7f);
                                    readUserdata.setLen(1);
                                    msg.setReadUserdata(readUserdata);
                                    isYilian = true;
                                }
                                // A timeout is sent only when the box is checked and the field is
                                // non-empty. Otherwise the message keeps its own default.
                                if (cus_read_timeout_box.isChecked() && !StringUtils.isNullOfEmpty(cus_read_timeout.getText().toString())) {
                                    msg.setTimeout(Integer.parseInt(cus_read_timeout.getText().toString()));
                                }
                                {
                                    MMkvUtils.encode("cus_read_timeout_box", cus_read_timeout_box.isChecked());
                                    MMkvUtils.encode("cus_read_timeout", cus_read_timeout.getText().toString());

                                }
                                if(authenticate.isChecked()){
                                    msg.setEPC_2V2_Authenticate(1);
                                }
                                if(sm7.isChecked()){
                                    msg.setEncryptionVerification(1);
                                }


                                // sendSynMsg blocks until the reader replies or the call gives up.
                                // The same msg object is then emitted, so the subscriber reads its
                                // return code and message from it.
                                client.sendSynMsg(msg);
                                emitter.onNext(msg);
                                emitter.onComplete();
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgBaseInventoryEpc>() {
                            @Override
                            public void accept(MsgBaseInventoryEpc msgBaseInventoryEpc) throws Exception {
                                // Return code 0 means the reader accepted the command. Only then
                                // are the timer started and the controls disabled. Any other code
                                // is shown to the user as a toast of the reader's message.
                                if (msgBaseInventoryEpc.getRtCode() == 0) {
                                    timeTask();
                                    readDisable();
                                } else {
                                    ToastUtils.showText(msgBaseInventoryEpc.getRtMsg());
                                }

                            }
                        });

                    }
                });
                builder.create().show();
            } else if (type.getCheckedRadioButtonId() == R.id.b) {
                // 6B
                View view = getLayoutInflater().inflate(R.layout.cus_6b_read, null, false);

                // The 6B dialog's fields are rebound each time it opens, because every click
                // inflates a new layout.
                cus_read_filter_6b_tid = view.findViewById(R.id.cus_read_filter_6b_tid);
                cus_read_6b_content = view.findViewById(R.id.cus_read_6b_content);
                cus_read_6b_start = view.findViewById(R.id.cus_read_6b_start);
                cus_read_6b_len = view.findViewById(R.id.cus_read_6b_len);

                cus_read_6b_timeout = view.findViewById(R.id.cus_read_6b_timeout);
                cus_read_6b_timeout_box = view.findViewById(R.id.cus_read_6b_timeout_box);

                // Saved values are loaded with defaults: start 0, length 10, timeout 5000.
                cus_read_6b_start.setText(MMkvUtils.decodeString("cus_read_6b_start","0"));
                cus_read_6b_len.setText(MMkvUtils.decodeString("cus_read_6b_len","10"));
                cus_read_6b_content.setSelection(MMkvUtils.decodeInt("cus_read_6b_content",0));
                cus_read_filter_6b_tid.setText(MMkvUtils.decodeString("cus_read_filter_6b_tid", ""));
                cus_read_6b_timeout_box.setChecked(MMkvUtils.decodeBool("cus_read_6b_timeout_box",false));
                cus_read_6b_timeout.setText(MMkvUtils.decodeString("cus_read_6b_timeout","5000"));

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(view);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 初始化面板
                        initPane();
                        Observable.create(new ObservableOnSubscribe<MsgBaseInventory6b>() {
                            @Override
                            public void subscribe(ObservableEmitter<MsgBaseInventory6b> emitter) throws Exception {
                                MsgBaseInventory6b msg = new MsgBaseInventory6b();
                                // 设置天线
                                msg.setAntennaEnable(getAnt());

                                if (way.getCheckedRadioButtonId() == R.id.single) {
                                    msg.setInventoryMode(0);
                                } else {
                                    msg.setInventoryMode(1);
                                }
                                // 设置匹配模式
                                int pos = cus_read_6b_content.getSelectedItemPosition();
                                if (pos == 0) {
                                    msg.setArea(0);
                                } else {
                                    msg.setArea(pos == 1 ? 1 : 2);
                                    Param6bReadUserdata userdata = new Param6bReadUserdata();
                                    userdata.setStart(Integer.parseInt(cus_read_6b_start.getText().toString()));
                                    userdata.setLen(Integer.parseInt(cus_read_6b_len.getText().toString()));
                                    msg.setReadUserdata(userdata);
                                }

                                MMkvUtils.encode("cus_read_6b_content",pos);
                                MMkvUtils.encode("cus_read_6b_start",cus_read_6b_start.getText().toString());
                                MMkvUtils.encode("cus_read_6b_len",cus_read_6b_len.getText().toString());

                                //设置筛选tid
                                {
                                    // The TID filter is trimmed, then sent only when non-empty.
                                    // The trimmed value is what gets stored.
                                    String hexMatchTid = cus_read_filter_6b_tid.getText().toString().trim();
                                    if (!StringUtils.isNullOfEmpty(hexMatchTid)) {
                                        msg.setHexMatchTid(hexMatchTid);
                                    }
                                    MMkvUtils.encode("cus_read_filter_6b_tid",hexMatchTid);

                                }
                                if(cus_read_6b_timeout_box.isChecked()){
                                    if(!StringUtils.isNullOfEmpty(cus_read_6b_timeout.getText().toString())){
                                        msg.setTimeout(Integer.parseInt(cus_read_6b_timeout.getText().toString()));
                                    }
                                }
                                {
                                    MMkvUtils.encode("cus_read_6b_timeout_box",cus_read_6b_timeout_box.isChecked());
                                    MMkvUtils.encode("cus_read_6b_timeout",cus_read_6b_timeout.getText().toString());
                                }

                                client.sendSynMsg(msg);
                                emitter.onNext(msg);
                                emitter.onComplete();
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgBaseInventory6b>() {
                            @Override
                            public void accept(MsgBaseInventory6b msgBaseInventory6b) throws Exception {
                                if (msgBaseInventory6b.getRtCode() == 0) {
                                    timeTask();
                                    readDisable();
                                } else {
                                    ToastUtils.showText(msgBaseInventory6b.getRtMsg());
                                }

                            }
                        });
                    }
                });
                builder.create().show();
            } else if (type.getCheckedRadioButtonId() == R.id.gb) {
                // 国标
                View view = getLayoutInflater().inflate(R.layout.cus_gb_read, null, false);

                cus_gb_read_check = view.findViewById(R.id.cus_gb_read_check);
                cus_gb_read_mode = view.findViewById(R.id.cus_gb_read_mode);
                cus_read_gb_start = view.findViewById(R.id.cus_read_gb_start);
                cus_read_gb_content = view.findViewById(R.id.cus_read_gb_content);
                cus_gb_read_check_tid = view.findViewById(R.id.cus_gb_read_check_tid);
                cus_readTid_gb_content = view.findViewById(R.id.cus_readTid_gb_content);
                cus_readTid_gb_len = view.findViewById(R.id.cus_readTid_gb_len);
                cus_gb_read_check_user = view.findViewById(R.id.cus_gb_read_check_user);
                cus_read_gb_userChild = view.findViewById(R.id.cus_read_gb_userChild);
                cus_read_gb_userChild_start = view.findViewById(R.id.cus_read_gb_userChild_start);
                cus_read_gb_user_len = view.findViewById(R.id.cus_read_gb_user_len);
                cus_read_gb_userChild_pas = view.findViewById(R.id.cus_read_gb_userChild_pas);
                cus_read_gb_timeout = view.findViewById(R.id.cus_read_gb_timeout);
                cus_read_gb_timeout_box = view.findViewById(R.id.cus_read_gb_timeout_box);

                // The GB dialog defaults are: TID length 6, user child start 4, user length 1,
                // timeout 5000.
                cus_gb_read_check.setChecked(MMkvUtils.decodeBool("cus_gb_read_check",false));
                cus_gb_read_mode.setSelection(MMkvUtils.decodeInt("cus_gb_read_mode",0));
                cus_read_gb_start.setText(MMkvUtils.decodeString("cus_read_gb_start","0"));
                cus_read_gb_content.setText(MMkvUtils.decodeString("cus_read_gb_content",""));

                cus_gb_read_check_tid.setChecked(MMkvUtils.decodeBool("cus_gb_read_check_tid",false));
                cus_readTid_gb_content.setSelection(MMkvUtils.decodeInt("cus_readTid_gb_content",0));
                cus_readTid_gb_len.setText(MMkvUtils.decodeString("cus_readTid_gb_len","6"));

                cus_gb_read_check_user.setChecked(MMkvUtils.decodeBool("cus_gb_read_check_user",false));
                cus_read_gb_userChild.setSelection(MMkvUtils.decodeInt("cus_read_gb_userChild",0));
                cus_read_gb_userChild_start.setText(MMkvUtils.decodeString("cus_read_gb_userChild_start","4"));
                cus_read_gb_user_len.setText(MMkvUtils.decodeString("cus_read_gb_user_len","1"));
                cus_read_gb_userChild_pas.setText(MMkvUtils.decodeString("cus_read_gb_userChild_pas",""));

                cus_read_gb_timeout_box.setChecked(MMkvUtils.decodeBool("cus_read_gb_timeout_box",false));
                cus_read_gb_timeout.setText(MMkvUtils.decodeString("cus_read_gb_timeout","5000"));



                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(view);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 初始化
                        initPane();

                        Observable.create(new ObservableOnSubscribe<MsgBaseInventoryGb>() {
                            @Override
                            public void subscribe(ObservableEmitter<MsgBaseInventoryGb> emitter) throws Exception {
                                MsgBaseInventoryGb msg = new MsgBaseInventoryGb();
                                // 设置天线
                                msg.setAntennaEnable(getAnt());

                                if (way.getCheckedRadioButtonId() == R.id.single) {
                                    msg.setInventoryMode(0);
                                } else {
                                    msg.setInventoryMode(1);
                                }
                                //epc
                                if (cus_gb_read_check.isChecked()) {
                                    int id = cus_gb_read_mode.getSelectedItemPosition();
                                    if (id != 0) {
                                        ParamEpcFilter filter = new ParamEpcFilter();
                                        // GB mode positions map to area codes. Position 1 maps to
                                        // 0, 2 to 0x10, 3 to 0x20, and position 4 and up to 0x30
                                        // plus the offset. For example, position 6 gives 0x32.
                                        if (id == 1) {
                                            filter.setArea(0);
                                        } else if (id == 2) {
                                            filter.setArea(0x10);
                                        } else if (id == 3) {
                                            filter.setArea(0x20);
                                        } else {
                                            filter.setArea(0x30+(id-4));
                                        }
                                        String startStr = cus_read_gb_start.getText().toString();
                                        // An empty start or content leaves that part of the filter
                                        // at the ParamEpcFilter default instead of throwing.
                                        if (!StringUtils.isNullOfEmpty(startStr)) {
                                            filter.setBitStart(Integer.parseInt(startStr));
                                        }
                                        String contentStr = cus_read_gb_content.getText().toString();
                                        if (!StringUtils.isNullOfEmpty(contentStr)) {
                                            filter.setHexData(contentStr);
                                            // The bit length is the number of hex characters times
                                            // 4, for example "1234" gives 16.
                                            filter.setBitLength(contentStr.length() * 4);
                                        }
                                        msg.setFilter(filter);
                                    }
                                }
                                {
                                    MMkvUtils.encode("cus_gb_read_check",cus_gb_read_check.isChecked());
                                    MMkvUtils.encode("cus_gb_read_mode",cus_gb_read_mode.getSelectedItemPosition());
                                    MMkvUtils.encode("cus_read_gb_start",cus_read_gb_start.getText().toString());
                                    MMkvUtils.encode("cus_read_gb_content",cus_read_gb_content.getText().toString());
                                }
                                //tid
                                if (cus_gb_read_check_tid.isChecked()) {
                                    int pos = cus_readTid_gb_content.getSelectedItemPosition();
                                    ParamEpcReadTid tid = new ParamEpcReadTid();
                                    // Only position 0 gives TID mode 0. Every other position gives
                                    // mode 1. An empty length throws, because there is no fallback
                                    // here.
                                    tid.setMode(pos == 0 ? 0 : 1);
                                    tid.setLen(Integer.parseInt(cus_readTid_gb_len.getText().toString()));
                                    msg.setReadTid(tid);
                                }
                                {
                                    MMkvUtils.encode("cus_gb_read_check_tid",cus_gb_read_check_tid.isChecked());
                                    MMkvUtils.encode("cus_readTid_gb_content",cus_readTid_gb_content.getSelectedItemPosition());
                                    MMkvUtils.encode("cus_readTid_gb_len",cus_readTid_gb_len.getText().toString());
                                }
                                //userData
                                if (cus_gb_read_check_user.isChecked()) {
                                    int pos = cus_read_gb_userChild.getSelectedItemPosition();
                                    ParamGbReadUserdata userdata = new ParamGbReadUserdata();
                                    // The user child area starts at 0x30, so spinner position 2
                                    // gives 0x32.
                                    userdata.setChildArea(pos+0x30);
                                    userdata.setStart(Integer.parseInt(cus_read_gb_userChild_start.getText().toString()));
                                    userdata.setLen(Integer.parseInt(cus_read_gb_user_len.getText().toString()));
                                    msg.setReadUserdata(userdata);
                                }
                                {

                                    MMkvUtils.encode("cus_gb_read_check_user",cus_gb_read_check_user.isChecked());
                                    MMkvUtils.encode("cus_read_gb_userChild",cus_read_gb_userChild.getSelectedItemPosition());
                                    MMkvUtils.encode("cus_read_gb_userChild_start",cus_read_gb_userChild_start.getText().toString());
                                    MMkvUtils.encode("cus_read_gb_user_len",cus_read_gb_user_len.getText().toString());

                                }
                                //password
                                {
                                    // The password is trimmed before both use and storage. An
                                    // empty password is stored but not sent.
                                    String s = cus_read_gb_userChild_pas.getText().toString().trim();
                                    if(!StringUtils.isNullOfEmpty(s)){
                                        msg.setHexPassword(s);
                                    }
                                    MMkvUtils.encode("cus_read_gb_userChild_pas",s);
                                }
                                //timeout
                                if(cus_read_gb_timeout_box.isChecked()){
                                    if(!StringUtils.isNullOfEmpty(cus_read_gb_timeout.getText().toString())){
                                        msg.setTimeout(Integer.parseInt(cus_read_gb_timeout.getText().toString()));
                                    }
                                }
                                {
                                    MMkvUtils.encode("cus_read_gb_timeout_box",cus_read_gb_timeout_box.isChecked());
                                    MMkvUtils.encode("cus_read_gb_timeout",cus_read_gb_timeout.getText().toString());
                                }

                                client.sendSynMsg(msg);
                                emitter.onNext(msg);
                                emitter.onComplete();
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgBaseInventoryGb>() {
                            @Override
                            public void accept(MsgBaseInventoryGb msgBaseInventoryGb) throws Exception {
                                if (msgBaseInventoryGb.getRtCode() == 0) {
                                    timeTask();
                                    readDisable();
                                } else {
                                    ToastUtils.showText(msgBaseInventoryGb.getRtMsg());
                                }

                            }
                        });


                    }
                });

                // The listener is attached after show(). When the spinner reports its initial
                // selection, it overwrites the restored start value: 16 for position 2 and 0 for
                // any other.
                builder.create().show();

                cus_gb_read_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 2 of the GB mode spinner presets the bit start to 16. Every
                        // other position presets 0.
                        if (position==2){
                            cus_read_gb_start.setText("16");
                        }else{
                            cus_read_gb_start.setText("0");
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


            } else if (type.getCheckedRadioButtonId() == R.id.gjb) {
                // 国军标
                View view = getLayoutInflater().inflate(R.layout.cus_gjb_read, null, false);
                cus_gjb_read_check = view.findViewById(R.id.cus_gjb_read_check);
                cus_gjb_read_mode = view.findViewById(R.id.cus_gjb_read_mode);
                cus_read_gjb_start = view.findViewById(R.id.cus_read_gjb_start);
                cus_read_gjb_content = view.findViewById(R.id.cus_read_gjb_content);
                cus_gjb_read_check_tid = view.findViewById(R.id.cus_gjb_read_check_tid);
                cus_readTid_gjb_content = view.findViewById(R.id.cus_readTid_gjb_content);
                cus_readTid_gjb_len = view.findViewById(R.id.cus_readTid_gjb_len);
                cus_gjb_read_check_user = view.findViewById(R.id.cus_gjb_read_check_user);
                cus_read_gjb_user_start = view.findViewById(R.id.cus_read_gjb_user_start);
                cus_read_gjb_user_len = view.findViewById(R.id.cus_read_gjb_user_len);
                cus_read_gjb_pas = view.findViewById(R.id.cus_read_gjb_pas);
                cus_read_gjb_timeout = view.findViewById(R.id.cus_read_gjb_timeout);
                cus_read_gjb_timeout_box = view.findViewById(R.id.cus_read_gjb_timeout_box);
                // GJB defaults match GB except that the user start is 0 and there is no child
                // area.
                cus_gjb_read_check.setChecked(MMkvUtils.decodeBool("cus_gjb_read_check",false));
                cus_gjb_read_mode.setSelection(MMkvUtils.decodeInt("cus_gjb_read_mode",0));
                cus_read_gjb_start.setText(MMkvUtils.decodeString("cus_read_gjb_start","0"));
                cus_read_gjb_content.setText(MMkvUtils.decodeString("cus_read_gjb_content",""));

                cus_gjb_read_check_tid.setChecked(MMkvUtils.decodeBool("cus_gjb_read_check_tid",false));
                cus_readTid_gjb_content.setSelection(MMkvUtils.decodeInt("cus_readTid_gjb_content",0));
                cus_readTid_gjb_len.setText(MMkvUtils.decodeString("cus_readTid_gjb_len","6"));

                cus_gjb_read_check_user.setChecked(MMkvUtils.decodeBool("cus_gjb_read_check_user",false));
                cus_read_gjb_user_start.setText(MMkvUtils.decodeString("cus_read_gjb_user_start","0"));
                cus_read_gjb_user_len.setText(MMkvUtils.decodeString("cus_read_gjb_user_len","1"));

                cus_read_gjb_timeout_box.setChecked(MMkvUtils.decodeBool("cus_read_gjb_timeout_box",false));
                cus_read_gjb_timeout.setText(MMkvUtils.decodeString("cus_read_gjb_timeout","5000"));

                cus_read_gjb_pas.setText(MMkvUtils.decodeString("cus_read_gjb_pas",""));

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(view);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 初始化
                        initPane();
                        Observable.create(new ObservableOnSubscribe<MsgBaseInventoryGJb>() {
                            @Override
                            public void subscribe(ObservableEmitter<MsgBaseInventoryGJb> emitter) throws Exception {
                                MsgBaseInventoryGJb msg = new MsgBaseInventoryGJb();
                                // 设置天线
                                msg.setAntennaEnable(getAnt());

                                if (way.getCheckedRadioButtonId() == R.id.single) {
                                    msg.setInventoryMode(0);
                                } else {
                                    msg.setInventoryMode(1);
                                }
                                //epc
                                if (cus_gjb_read_check.isChecked()) {
                                    int pos = cus_gjb_read_mode.getSelectedItemPosition();
                                    if (pos != 0) {
                                        ParamEpcFilter filter = new ParamEpcFilter();
                                        // Positions 1 to 4 map to areas 0 to 3. Any higher
                                        // position creates a filter with no area set.
                                        if (pos == 1) {
                                            filter.setArea(0);
                                        } else if (pos == 2) {
                                            filter.setArea(1);
                                        } else if (pos == 3) {
                                            filter.setArea(2);
                                        } else if (pos == 4) {
                                            filter.setArea(3);
                                        }
                                        String startStr = cus_read_gjb_start.getText().toString();
                                        if (!StringUtils.isNullOfEmpty(startStr)) {
                                            filter.setBitStart(Integer.parseInt(startStr));
                                        }
                                        String contentStr = cus_read_gjb_content.getText().toString();
                                        if (!StringUtils.isNullOfEmpty(contentStr)) {
                                            filter.setHexData(contentStr);
                                            filter.setBitLength(contentStr.length() * 4);
                                        }
                                        msg.setFilter(filter);
                                    }
                                }
                                {
                                    MMkvUtils.encode("cus_gjb_read_check",cus_gjb_read_check.isChecked());
                                    MMkvUtils.encode("cus_gjb_read_mode",cus_gjb_read_mode.getSelectedItemPosition());
                                    MMkvUtils.encode("cus_read_gjb_start",cus_read_gjb_start.getText().toString());
                                    MMkvUtils.encode("cus_read_gjb_content",cus_read_gjb_content.getText().toString());
                                }
                                //tid
                                if (cus_gjb_read_check_tid.isChecked()) {
                                    int pos = cus_readTid_gjb_content.getSelectedItemPosition();
                                    ParamEpcReadTid tid = new ParamEpcReadTid();
                                    tid.setMode(pos == 0 ? 0 : 1);
                                    tid.setLen(Integer.parseInt(cus_readTid_gjb_len.getText().toString()));
                                    msg.setReadTid(tid);
                                }
                                {
                                    MMkvUtils.encode("cus_gjb_read_check_tid",cus_gjb_read_check_tid.isChecked());
                                    MMkvUtils.encode("cus_readTid_gjb_content",cus_readTid_gjb_content.getSelectedItemPosition());
                                    MMkvUtils.encode("cus_readTid_gjb_len",cus_readTid_gjb_len.getText().toString());
                                }
                                //userData
                                if (cus_gjb_read_check_user.isChecked()) {
                                    ParamEpcReadUserdata userdata = new ParamEpcReadUserdata();
                                    userdata.setStart(Integer.parseInt(cus_read_gjb_user_start.getText().toString()));
                                    userdata.setLen(Integer.parseInt(cus_read_gjb_user_len.getText().toString()));
                                    msg.setReadUserdata(userdata);
                                }
                                {
                                    MMkvUtils.encode("cus_gjb_read_check_user",cus_gjb_read_check_user.isChecked());
                                    MMkvUtils.encode("cus_read_gjb_user_start",cus_read_gjb_user_start.getText().toString());
                                    MMkvUtils.encode("cus_read_gjb_user_len",cus_read_gjb_user_len.getText().toString());
                                }
                                {
                                    //password
                                    String s = cus_read_gjb_pas.getText().toString().trim();
                                    if(!StringUtils.isNullOfEmpty(s)){
                                        msg.setHexPassword(s);
                                    }
                                    MMkvUtils.encode("cus_read_gjb_pas",s);
                                }
                                //timeout
                                if(cus_read_gjb_timeout_box.isChecked()){
                                    if(!StringUtils.isNullOfEmpty(cus_read_gjb_timeout.getText().toString())){
                                        msg.setTimeout(Integer.parseInt(cus_read_gjb_timeout.getText().toString()));
                                    }
                                }
                                {
                                    MMkvUtils.encode("cus_read_gjb_timeout_box",cus_read_gjb_timeout_box.isChecked());
                                    MMkvUtils.encode("cus_read_gjb_timeout",cus_read_gjb_timeout.getText().toString());
                                }

                                client.sendSynMsg(msg);
                                emitter.onNext(msg);
                                emitter.onComplete();
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgBaseInventoryGJb>() {
                            @Override
                            public void accept(MsgBaseInventoryGJb msgBaseInventoryGJb) throws Exception {
                                if (msgBaseInventoryGJb.getRtCode() == 0) {
                                    timeTask();
                                    readDisable();
                                } else {
                                    ToastUtils.showText(msgBaseInventoryGJb.getRtMsg());
                                }

                            }
                        });
                    }
                });

                builder.create().show();

                // This behaves the same as the GB listener, but it reads the spinner's own
                // selection instead of the position argument.
                cus_gjb_read_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (cus_gjb_read_mode.getSelectedItemPosition()==2){
                            cus_read_gjb_start.setText("16");
                        }else{
                            cus_read_gjb_start.setText("0");
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });




            }
        } else {
            // A read is already running, so the user is told and no command is built.
            ToastUtils.showText(getResources().getString(R.string.read_card_being));
        }
        {
            // This runs after every click, including the branch where a read is already running.
            MMkvUtils.encode("pre_ant", preAnt);
        }
    }




    CheckBox cus_read_6b_timeout_box;
    EditText cus_read_6b_timeout;

    @BindView(R.id.single)
    RadioButton single;

    @BindView(R.id.type)
    RadioGroup type;
    @BindView(R.id.way)
    RadioGroup way;

    @BindView(R.id.b)
    RadioButton b;

    @BindView(R.id.c)
    RadioButton c;

    @BindView(R.id.cus_read)
    Button cus_read;

    EditText cus_read_epc_start;
    EditText cus_read_epc_len;

    CheckBox read_tid_true;
    Spinner cus_read_tid_mode;
    EditText cus_read_tid_len;

    CheckBox read_epc_true;

    CheckBox read_user_true;
    EditText cus_read_user_start;
    EditText cus_read_user_len;

    CheckBox read_reserve_true;
    EditText cus_read_reserve_start;
    EditText cus_read_reserve_len;

    CheckBox read_other_pas;
    EditText cus_read_pas;

    CheckBox read_other_qt;
    CheckBox read_other_rfmicron;
    CheckBox read_other_sensor;
    CheckBox read_other_moisture;
    CheckBox read_other_ltu;
    Spinner ltu;

    CheckBox kunYue;
    CheckBox yiLian;

    CheckBox cus_read_timeout_box;
    EditText cus_read_timeout;

    CheckBox authenticate;
    CheckBox sm7;

    EditText cus_read_start;
    EditText cus_read_match_content;
    Spinner cus_read_mode;

    CheckBox cus_gb_read_check;
    Spinner cus_gb_read_mode;
    EditText cus_read_gb_start;
    EditText cus_read_gb_content;
    CheckBox cus_gb_read_check_tid;
    Spinner cus_readTid_gb_content;
    EditText cus_readTid_gb_len;
    CheckBox cus_gb_read_check_user;
    Spinner cus_read_gb_userChild;
    EditText cus_read_gb_userChild_start;
    EditText cus_read_gb_user_len;
    EditText cus_read_gb_userChild_pas;

    EditText cus_read_gb_timeout;
    CheckBox cus_read_gb_timeout_box;

    CheckBox cus_gjb_read_check;
    Spinner cus_gjb_read_mode;
    EditText cus_read_gjb_start;
    EditText cus_read_gjb_content;
    CheckBox cus_gjb_read_check_tid;
    Spinner cus_readTid_gjb_content;
    EditText cus_readTid_gjb_len;
    CheckBox cus_gjb_read_check_user;
    EditText cus_read_gjb_user_start;
    EditText cus_read_gjb_user_len;
    EditText cus_read_gjb_pas;

    EditText cus_read_gjb_timeout;
    CheckBox cus_read_gjb_timeout_box;

    EditText cus_read_6b_start;
    EditText cus_read_6b_len;
    Spinner cus_read_6b_content;
    EditText cus_read_filter_6b_tid;




    private RecycleViewAdapter1 adapter;
    private GClient client =  GlobalClient.getClient();
    /**
     * There are three flags. Their meaning is not set in this class.
     */
    private boolean[] isChecked = new boolean[]{false,false,false};
    /**
     * This stays null until something outside this method assigns it. MMKV then stores that value
     * on every click.
     */
    private String preAnt =null;
    private volatile boolean isReader = false;
    private boolean isYilian = false;
}
