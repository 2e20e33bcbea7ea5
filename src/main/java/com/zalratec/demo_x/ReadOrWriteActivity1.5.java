package com.zalratec.demo_x;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgBaseWriteEpc;
import com.gg.reader.api.protocol.gx.MsgBaseWriteGJb;
import com.gg.reader.api.protocol.gx.MsgBaseWriteGb;
import com.gg.reader.api.protocol.gx.ParamEpcFilter;
import com.gg.reader.api.utils.HexUtils;
import com.gg.reader.api.utils.StringUtils;
import com.zalratec.demo_x.adapter.RecycleViewAdapter1;
import com.zalratec.demo_x.entity.TagInfo;
import com.zalratec.demo_x.util.ComputedPc;
import com.zalratec.demo_x.util.DataUtils;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.MMkvUtils;
import com.zalratec.demo_x.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Tag read/write screen; the write dialogs send EPC, GB or GJB write messages through the shared
 * reader client, with the tag type taken from the checked radio button.
 */
public class ReadOrWriteActivity1 extends BaseActivity {

    @BindView(R.id.b)
    RadioButton b;
    @BindView(R.id.c)
    RadioButton c;
    private RecycleViewAdapter1 adapter;
    /**
     * Insertion order is the antenna order: getAnt() and initPreviousCheckBox() both treat entry i
     * as antenna i + 1, so checkboxes must be added ant1 first.
     */
    private Map<String, CheckBox> checkBoxMap = new LinkedHashMap<>();
    @BindView(R.id.type)
    RadioGroup type;

    private GClient client = GlobalClient.getClient();
    private List<TagInfo> tagInfoList = new ArrayList<>();
    /**
     * Flags for the TID, user and reserve checkboxes, indexed 0, 1 and 2; they survive
     * re-inflation of the view passed to initTypeOrAnt.
     */
    private boolean[] isChecked = new boolean[]{false, false, false};
    CheckBox select_tid;
    CheckBox select_user;
    CheckBox select_reserve;

    private SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
    CompoundButton.OnCheckedChangeListener cb;
    private String preAnt = null;
    AlertDialog dialog;

    /**
     * Filter columns picked by checkbox text, capped at four by the listener below.
     */
    private Map<String, CheckBox> selectColumns = new HashMap<>();
    /**
     * First checked state seen for each picked column, kept until that column is unchecked.
     */
    private Map<String, Boolean> recoverColumns = new HashMap<>();

    private volatile boolean isReader = false;

    EditText w_epc;
    EditText w_tid;
    EditText w_pas;
    EditText w_value;

    EditText w_gb_epc;
    EditText w_gb_pas;
    EditText w_gb_tid;
    EditText w_gb_value;

    EditText w_gjb_epc;
    EditText w_gjb_pas;
    EditText w_gjb_tid;
    EditText w_gjb_value;

    /**
     * 初始化
     */
    public void initTypeOrAnt(View view) {
        // One listener for all checkboxes: the three fixed ids update isChecked, and any other
        // checkbox counts as a filter column keyed by its label text.
        cb = (buttonView, isChecked1) -> {
            switch (buttonView.getId()) {
                case R.id.select_tid:
                    isChecked[0] = isChecked1;
                    break;
                case R.id.select_user:
                    isChecked[1] = isChecked1;
                    break;
                case R.id.select_reserve:
                    isChecked[2] = isChecked1;
                    break;
                default:
                    // Only unchecking removes a column that is already picked; checking it again
                    // changes nothing.
                    if (selectColumns.containsKey(buttonView.getText().toString())) {
                        if (isChecked1 == false) {
                            selectColumns.remove(buttonView.getText().toString());
                            recoverColumns.remove(buttonView.getText().toString());
                        }
                    } else {
                        // A fifth column is refused by unchecking it again. This calls the
                        // listener once more, but the column is still absent and the count is
                        // still four, so the second call does nothing.
                        if (selectColumns.size() >= 4) {
                            buttonView.setChecked(false);
                            ToastUtils.showText(getResources().getString(R.string.four_filter_column));
                        } else {
                            selectColumns.put(buttonView.getText().toString(), (CheckBox) buttonView);
                            // Keeps the first recorded state; picking the same column again does
                            // not overwrite it.
                            if (!recoverColumns.containsKey(buttonView.getText().toString())) {
                                recoverColumns.put(buttonView.getText().toString(), buttonView.isChecked());
                            }
                        }
                    }
                    break;
            }
        };
        select_tid = view.findViewById(R.id.select_tid);
        // The state is restored before the listener is attached, so restoring does not fire cb.
        select_tid.setChecked(isChecked[0]);
        select_tid.setOnCheckedChangeListener(cb);
        select_user = view.findViewById(R.id.select_user);
        select_user.setChecked(isChecked[1]);
        select_user.setOnCheckedChangeListener(cb);
        select_reserve = view.findViewById(R.id.select_reserve);
        select_reserve.setChecked(isChecked[2]);
        select_reserve.setOnCheckedChangeListener(cb);
    }

    /**
     * 初始化前一次释放的天线情况
     */
    private void initPreviousCheckBox() {
        // The stored string has one character per antenna, ant1 first, with '1' meaning enabled,
        // as written by getAnt().
        String st = MMkvUtils.decodeString("pre_ant", "10000000");//获取默认值
        Log.e("decodeString", st);
        // A stored all-off value falls back to ant1 alone, so at least one antenna box always
        // starts checked.
        if (st.equals("00000000")) {
            st = "10000000";
        }
        char[] chars = st.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '1') {
                st = "ant" + (i + 1);
                // Requires checkBoxMap to hold an "antN" key for every '1' position in the stored
                // string.
                checkBoxMap.get(st).setChecked(true);
            }
        }
    }

    /**
     * Builds the antenna mask from the checkboxes and saves the unreversed string as "pre_ant" for
     * the next start. Reversing makes ant1 the lowest bit. Example: ant1 and ant3 of eight checked
     * gives "10100000" stored, "00000101" parsed, mask 5.
     */
    private long getAnt() {
        StringBuilder st = new StringBuilder();
        for (CheckBox checkBox : checkBoxMap.values()) {
            if (checkBox.isChecked()) {
                st.append(1);
            } else {
                st.append(0);
            }
        }
        preAnt = st.toString();
        Log.e("getAnt", preAnt);
        MMkvUtils.encode("pre_ant", preAnt);
        st.reverse();
        Log.e("encode", preAnt);
        // An empty checkBoxMap gives an empty string, which Long.valueOf rejects with
        // NumberFormatException.
        return Long.valueOf(st.toString(), 2);
    }

    /**
     * 秒数转换为 HH:mm:ss 格式
     */
    public String secToTime1(long ts) {
        // Formats in UTC so the value reads as a duration and not a local clock time. Example:
        // 3661 gives "01:01:01". Values of 86400 or more wrap past 24 hours.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return formatter.format(ts * 1000);
    }


    /**
     * 写epc
     */
    @OnClick(R.id.write_epc_btn)
    public void writeEPC() {
        // Writing is refused while a read is in progress.
        if (!isReader) {
            // A null position means no tag row is selected.
            if (adapter.getThisPosition() != null) {
                if (type.getCheckedRadioButtonId() == R.id.c) {
                    /**
                     * 写EPC 6c
                     */
                    View view = getLayoutInflater().inflate(R.layout.write_epc, null, false);
                    w_epc = view.findViewById(R.id.w_epc);
                    w_tid = view.findViewById(R.id.w_tid);
                    w_pas = view.findViewById(R.id.w_pas);
                    w_value = view.findViewById(R.id.w_value);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setView(view);
                    builder.setPositiveButton("OK", null);
                    builder.setNegativeButton("Cancel", null);
                    AlertDialog dialog = builder.create();
                    // The button listeners are set after show() because getButton returns null
                    // before then. Setting them directly also keeps OK from closing the dialog by
                    // itself, so the dialog stays open after each write.
                    dialog.show();
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the new value is checked; the filter and password fields may be
                            // empty.
                            if (!StringUtils.isNullOfEmpty(w_value.getText().toString())) {
                                Observable.create(new ObservableOnSubscribe<MsgBaseWriteEpc>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<MsgBaseWriteEpc> emitter) throws Exception {
                                        MsgBaseWriteEpc msg = new MsgBaseWriteEpc();
                                        // Runs on the io thread, reads the antenna checkboxes
                                        // there and also saves "pre_ant" as a side effect.
                                        msg.setAntennaEnable(getAnt());
                                        // Writes to bank 1 (EPC) starting at word 1, which is the
                                        // PC word. That is why the data is the computed PC
                                        // followed by the EPC.
                                        msg.setArea(1);
                                        msg.setStart(1);
                                        // The EPC is left-padded with '0' to getEPCLength * 4 hex
                                        // characters, one word being four hex digits. Example:
                                        // length 6 pads to 24 characters after the PC.
                                        String value = ComputedPc.getPc(ComputedPc.getEPCLength(w_value)) + DataUtils.padLeft(w_value.getText().toString().trim().toUpperCase(), ComputedPc.getEPCLength(w_value) * 4, '0');
                                        if (!StringUtils.isNullOfEmpty(value)) {
                                            msg.setBwriteData(HexUtils.hexString2Bytes(value));
                                        }
                                        ParamEpcFilter filter = new ParamEpcFilter();
                                        // A TID filter takes priority: bank 2 from bit 0. Without
                                        // one, the filter matches the EPC in bank 1 from bit 32,
                                        // past the CRC and PC words (16 bits each).
                                        if (!StringUtils.isNullOfEmpty(w_tid.getText().toString().trim())) {
                                            filter.setArea(2);
                                            filter.setHexData(w_tid.getText().toString().trim());
                                            filter.setBitStart(0);
                                            // The bit length is four bits per hex character of the
                                            // field text.
                                            filter.setBitLength(w_tid.getText().toString().length() * 4);
                                        } else {
                                            filter.setArea(1);
                                            filter.setHexData(w_epc.getText().toString().trim());
                                            filter.setBitStart(32);
                                            filter.setBitLength(w_epc.getText().toString().length() * 4);
                                        }
                                        msg.setFilter(filter);
                                        msg.setHexPassword(w_pas.getText().toString());
                                        // A synchronous send blocks this io thread until the
                                        // reader replies, and its result is read from msg
                                        // afterwards.
                                        client.sendSynMsg(msg);
                                        emitter.onNext(msg);
                                        emitter.onComplete();
                                    }
                                }).observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Consumer<MsgBaseWriteEpc>() {
                                            @Override
                                            public void accept(MsgBaseWriteEpc msgBaseWriteEpc) throws Exception {
                                                // The reader's message is shown whatever the result
                                                // code.
                                                ToastUtils.showText(msgBaseWriteEpc.getRtMsg());
                                            }
                                        });
                            } else {
                                ToastUtils.showText("Not Null");
                            }
                        }
                    });
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    // Pre-fills the dialog with the selected tag's EPC and TID. In this branch the
                    // filter fields can still be edited before OK is pressed.
                    w_epc.setText(tagInfoList.get(adapter.getThisPosition()).getEpc());
                    w_tid.setText(tagInfoList.get(adapter.getThisPosition()).getTid());
                } else if (type.getCheckedRadioButtonId() == R.id.b) {
                    //写EPC 6b
                    ToastUtils.showText(getResources().getString(R.string.not_sup_epc));
                } else if (type.getCheckedRadioButtonId() == R.id.gb) {
                    //写GB
                    View view = getLayoutInflater().inflate(R.layout.writegb_epc, null, false);
                    w_gb_epc = view.findViewById(R.id.w_gb_epc);
                    w_gb_pas = view.findViewById(R.id.w_gb_pas);
                    w_gb_tid = view.findViewById(R.id.w_gb_tid);
                    w_gb_value = view.findViewById(R.id.w_gb_value);
                    // Unlike the 6C dialog, the GB and GJB filters are built from this captured
                    // tag, not from the dialog's EPC and TID fields.
                    TagInfo info = tagInfoList.get(adapter.getThisPosition());
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setView(view);
                    builder.setPositiveButton("OK", null);
                    builder.setNegativeButton("Cancel", null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtils.isNullOfEmpty(w_gb_value.getText().toString())) {
                                Observable.create(new ObservableOnSubscribe<MsgBaseWriteGb>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<MsgBaseWriteGb> emitter) throws Exception {
                                        MsgBaseWriteGb msg = new MsgBaseWriteGb();
                                        msg.setAntennaEnable(getAnt());
                                        // The GB write uses bank 16 from word 0, with the data
                                        // made of the GB PC followed by the padded EPC.
                                        msg.setArea(16);
                                        msg.setStart(0);
                                        int len = ComputedPc.getEPCLength(w_gb_value);
                                        msg.setHexWriteData(ComputedPc.getGbPc(len) + DataUtils.padLeft(w_gb_value.getText().toString().trim().toUpperCase(), len * 4, '0'));
                                        ParamEpcFilter filter = new ParamEpcFilter();
                                        // The filter uses the tag's TID (bank 0, bit 0) when one
                                        // was read, and otherwise the EPC in bank 16 from bit 16.
                                        if (!StringUtils.isNullOfEmpty(info.getTid())) {
                                            filter.setArea(0);
                                            filter.setBitStart(0);
                                            filter.setBitLength(info.getTid().length() * 4);
                                            filter.setHexData(info.getTid());
                                        } else {
                                            filter.setArea(16);
                                            filter.setBitStart(16);
                                            filter.setBitLength(info.getEpc().length() * 4);
                                            filter.setHexData(info.getEpc());
                                        }
                                        msg.setFilter(filter);
                                        msg.setHexPassword(w_gb_pas.getText().toString().trim());
                                        client.sendSynMsg(msg);
                                        emitter.onNext(msg);
                                        emitter.onComplete();
                                    }
                                }).observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Consumer<MsgBaseWriteGb>() {
                                            @Override
                                            public void accept(MsgBaseWriteGb msgBaseWriteGb) throws Exception {
                                                // A message is shown only when the result code is
                                                // not 0, so a successful GB write is silent.
                                                if (msgBaseWriteGb.getRtCode() != 0) {
                                                    ToastUtils.showText(msgBaseWriteGb.getRtMsg());
                                                }
                                            }
                                        });
                            } else {
                                ToastUtils.showText("Not Null");
                            }
                        }
                    });
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    w_gb_epc.setText(info.getEpc());
                    w_gb_tid.setText(info.getTid());
                } else if (type.getCheckedRadioButtonId() == R.id.gjb) {
                    View view = getLayoutInflater().inflate(R.layout.writegjb_epc, null, false);
                    w_gjb_epc = view.findViewById(R.id.w_gjb_epc);
                    w_gjb_pas = view.findViewById(R.id.w_gjb_pas);
                    w_gjb_tid = view.findViewById(R.id.w_gjb_tid);
                    w_gjb_value = view.findViewById(R.id.w_gjb_value);
                    TagInfo info = tagInfoList.get(adapter.getThisPosition());
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(view);
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", null);
                    builder.setNegativeButton("Cancel", null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtils.isNullOfEmpty(w_gjb_value.getText().toString())) {
                                Observable.create(new ObservableOnSubscribe<MsgBaseWriteGJb>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<MsgBaseWriteGJb> emitter) throws Exception {
                                        MsgBaseWriteGJb msg = new MsgBaseWriteGJb();
                                        // The GJB write always uses antenna 1 only. It ignores the
                                        // antenna checkboxes and does not update "pre_ant".
                                        msg.setAntennaEnable(1L);
                                        msg.setArea(1);
                                        msg.setStart(0);
                                        int len = ComputedPc.getEPCLength(w_gjb_value);
                                        // The GJB payload is built with the same getGbPc prefix
                                        // and padding as the GB branch.
                                        msg.setHexWriteData(ComputedPc.getGbPc(len) + DataUtils.padLeft(w_gjb_value.getText().toString().trim().toUpperCase(), len * 4, '0'));
                                        ParamEpcFilter filter = new ParamEpcFilter();
                                        // The filter is TID bank 0 from bit 0 when a TID is known,
                                        // and otherwise the EPC in bank 1 from bit 16.
                                        if (!StringUtils.isNullOfEmpty(info.getTid())) {
                                            filter.setArea(0);
                                            filter.setBitStart(0);
                                            filter.setBitLength(info.getTid().length() * 4);
                                            filter.setHexData(info.getTid());
                                        } else {
                                            filter.setArea(1);
                                            filter.setBitStart(16);
                                            filter.setBitLength(info.getEpc().length() * 4);
                                            filter.setHexData(info.getEpc());
                                        }
                                        msg.setFilter(filter);
                                        msg.setHexPassword(w_gjb_pas.getText().toString().trim());
                                        client.sendSynMsg(msg);
                                        emitter.onNext(msg);
                                        emitter.onComplete();
                                    }
                                }).observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Consumer<MsgBaseWriteGJb>() {
                                            @Override
                                            public void accept(MsgBaseWriteGJb msgBaseWriteGJb) throws Exception {
                                                // The reader's message is shown whatever the result
                                                // code.
                                                ToastUtils.showText(msgBaseWriteGJb.getRtMsg());
                                            }
                                        });
                            } else {
                                ToastUtils.showText("Not Null");
                            }
                        }
                    });
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    w_gjb_epc.setText(info.getEpc());
                    w_gjb_tid.setText(info.getTid());
                }
            } else {
                ToastUtils.showText(getResources().getString(R.string.Unchecked_tag));
            }
        } else {
            ToastUtils.showText(getResources().getString(R.string.read_card_being));
        }
    }

}
