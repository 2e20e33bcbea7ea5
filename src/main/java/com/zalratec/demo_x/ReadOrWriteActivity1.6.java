package com.zalratec.demo_x;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgBaseWrite6b;
import com.gg.reader.api.protocol.gx.MsgBaseWriteEpc;
import com.gg.reader.api.protocol.gx.MsgBaseWriteGJb;
import com.gg.reader.api.protocol.gx.MsgBaseWriteGb;
import com.gg.reader.api.protocol.gx.ParamEpcFilter;
import com.gg.reader.api.utils.StringUtils;
import com.zalratec.demo_x.adapter.RecycleViewAdapter1;
import com.zalratec.demo_x.entity.TagInfo;
import com.zalratec.demo_x.util.ComputedPc;
import com.zalratec.demo_x.util.DataUtils;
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
 * This screen writes user-area data to the selected tag, using 6C, 6B, GB or GJB messages
 * depending on the checked protocol.
 */
public class ReadOrWriteActivity1 extends BaseActivity {
    @BindView(R.id.b) RadioButton b;
    @BindView(R.id.c) RadioButton c;
    @BindView(R.id.type) RadioGroup type;

    /**
     * The reader connection is taken from GlobalClient and shared with other screens, not owned by
     * this activity.
     */
    private GClient client = GlobalClient.getClient();
    private List<TagInfo> tagInfoList = new ArrayList<>();
    private RecycleViewAdapter1 adapter;
    /**
     * This is volatile so a change made on another thread is seen by the UI-thread check in
     * writeUser.
     */
    private volatile boolean isReader = false;
    @OnClick(R.id.write_user) public void writeUser(){
        // Writes are refused while an inventory read is running, so the two do not compete for the
        // reader.
        if (!isReader) {
            // A row must be selected, because its position indexes tagInfoList for the prefill.
            if (adapter.getThisPosition() != null) {
                // The checked protocol button picks the dialog and message type. If no known
                // button is checked, nothing is shown.
                if (type.getCheckedRadioButtonId()==R.id.c) {
                    View  view = getLayoutInflater().inflate(R.layout.write6c_user,null,false);

                    w_user_epc =  view.findViewById(R.id.w_user_epc);
                    w_user_tid =  view.findViewById(R.id.w_user_tid);
                    w_user_pas =  view.findViewById(R.id.w_user_pas);
                    w_user_len =  view.findViewById(R.id.w_user_len);
                    w_user_value =  view.findViewById(R.id.w_user_value);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // The dialog is not cancelable by touch or back, so it closes only through
                    // Cancel.
                    builder.setCancelable(false);
                    builder.setView(view);
                    builder.setPositiveButton("OK", null);
                    builder.setNegativeButton("Cancel", null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // The OK listener is set on the button after show(), because getButton returns
                    // null before the dialog is shown. Replacing the listener this way also stops
                    // the dialog from closing on OK, so the same form can be sent again.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Observable.create(new ObservableOnSubscribe<MsgBaseWriteEpc>()
                            {
                                @Override
                                public void subscribe(ObservableEmitter<MsgBaseWriteEpc> emitter) throws Exception {
                                    MsgBaseWriteEpc epcData = new MsgBaseWriteEpc();
                                    epcData.setAntennaEnable(getAnt());
                                    // Area 3 is the user-area code sent with this 6C write.
                                    epcData.setArea(3);

                                    String s = w_user_len.getText().toString();
                                    if(s!=null)
                                        epcData.setStart(Integer.parseInt(s));

                                    if(!StringUtils.isNullOfEmpty(w_user_value.getText().toString()))
                                        epcData.setHexWriteData(DataUtils.padLeft(w_user_value.getText().toString().trim(),
                                                ComputedPc.getEPCLength(w_user_value) * 4, '0'));
                                    ParamEpcFilter f = new ParamEpcFilter();
                                    // A non-empty TID takes precedence as the match filter (area
                                    // 2, from bit 0). Otherwise the EPC is matched in area 1,
                                    // starting at bit 32.
                                    if (!StringUtils.isNullOfEmpty(w_user_tid.getText().toString().trim())) {
                                        f.setArea(2);
                                        f.setHexData(w_user_tid.getText().toString().trim());
                                        // The filter length is in bits, at four bits per hex
                                        // character: a 24-character TID gives 96 bits.
                                        f.setBitLength(w_user_tid.getText().toString().length()*4);
                                        f.setBitStart(0);
                                    }else {
                                        f.setArea(1);
                                        f.setHexData(w_user_epc.getText().toString().trim());
                                        f.setBitLength(w_user_epc.getText().toString().length()*4);
                                        f.setBitStart(32);
                                    }
                                    epcData.setFilter(f);
                                    // The access password is sent as typed hex, trimmed.
                                    epcData.setHexPassword(w_user_pas.getText().toString().trim());

                                    client.sendSynMsg(epcData);
                                    // The same message object is emitted after the synchronous
                                    // send returns, so getRtMsg in the consumer holds the reader's
                                    // reply to this write.
                                    emitter.onNext(epcData);
                                    emitter.onComplete();
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                    .subscribe(new Consumer<MsgBaseWriteEpc>()
                                    {
                                        @Override
                                        public void accept(MsgBaseWriteEpc epc) throws Exception {
                                            ToastUtils.showText(epc.getRtMsg());
                                        }
                                    });

                        }
                    });


                    // Cancel only closes the dialog. A write already started on the io thread
                    // still completes and shows its toast.
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });


                    // The EPC and TID fields are prefilled from the selected row after the dialog
                    // is built, so the user can edit them before pressing OK.
                    w_user_epc.setText(
                            tagInfoList.get(adapter.getThisPosition()).getEpc());

                    w_user_tid.setText(
                            tagInfoList.get(adapter.getThisPosition()).getTid());
                }
                else if (type.getCheckedRadioButtonId()==R.id.b){
                    View view = getLayoutInflater().inflate(R.layout.write6b_user,null,false);
                    w_6b_user_tid =  view.findViewById(R.id.w_6b_user_tid);
                    w_6b_user_start =  view.findViewById(R.id.w_6b_user_start);
                    w_6b_user_value =  view.findViewById(R.id.w_6b_user_value);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setView(view);
                    builder.setPositiveButton("OK", null);
                    builder.setNegativeButton("Cancel", null);
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Observable.create(new ObservableOnSubscribe<MsgBaseWrite6b>()
                            {
                                @Override
                                public void subscribe(ObservableEmitter<MsgBaseWrite6b> emitter) throws Exception {
                                    MsgBaseWrite6b b6 = new MsgBaseWrite6b();
                                    b6.setAntennaEnable(getAnt());
                                    // 6B tags are addressed only by TID; there is no EPC or
                                    // password filter in this branch.
                                    b6.setHexMatchTid(w_6b_user_tid.getText().toString().trim());
                                    String s = w_6b_user_start.getText().toString().trim();
                                    if(s!=null)
                                        b6.setStart(Integer.parseInt(s));
                                    String wData = DataUtils.padLeft(w_6b_user_value.getText().toString().trim(),
                                            ComputedPc.getEPCLength(w_6b_user_value) * 2, '0');
                                    if(wData!=null)
                                        b6.setHexWriteData(wData);
                                    client.sendSynMsg(b6);
                                    emitter.onNext(b6);
                                    emitter.onComplete();
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                    .subscribe(new Consumer<MsgBaseWrite6b>()
                            {
                                @Override
                                public void accept(MsgBaseWrite6b b6) throws Exception {
                                    ToastUtils.showText(b6.getRtMsg());
                                }
                            });


                        }
                    });


                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });

                    w_6b_user_tid.setText(
                            tagInfoList.get(adapter.getThisPosition()).getTid());
                }else if (type.getCheckedRadioButtonId()==R.id.gb){
                    View  view = getLayoutInflater().inflate(R.layout.writegb_user,null,false);

                    w_gb_user_epc =  view.findViewById(R.id.w_gb_user_epc);
                    w_gb_user_pas =  view.findViewById(R.id.w_gb_user_pas);
                    w_gb_user_tid =  view.findViewById(R.id.w_gb_user_tid);
                    w_gb_user_start =  view.findViewById(R.id.w_gb_user_start);
                    write_gb_user_child =   view.findViewById(R.id.write_gb_user_child);
                    w_gb_user_value =  view.findViewById(R.id.w_gb_user_value);

                    // The selected tag is read once, before the dialog opens. Later list changes
                    // do not update these prefilled values.
                    TagInfo info = tagInfoList.get(adapter.getThisPosition());

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setView(view);
                    builder.setPositiveButton("OK", null);
                    builder.setNegativeButton("Cancel", null);
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Observable.create(new ObservableOnSubscribe<MsgBaseWriteGb>()
                            {
                                @Override
                                public void subscribe(ObservableEmitter<MsgBaseWriteGb> emitter) throws Exception {
                                    MsgBaseWriteGb gb = new MsgBaseWriteGb();
                                    gb.setAntennaEnable(getAnt());
                                    // The area comes from the spinner, mapped through
                                    // getUserDataChild.
                                    gb.setArea(getUserDataChild());
                                    // The start offset is parsed from the field's text as a
                                    // decimal integer.
                                    gb.setStart(Integer.parseInt(w_gb_user_start.getText().toString()));
                                    gb.setHexPassword(w_gb_user_pas.getText().toString());
                                    String wData = DataUtils.padLeft(w_gb_user_value.getText().toString().trim(),
                                            ComputedPc.getEPCLength(w_gb_user_value) * 4, '0');
                                    if(wData!=null)
                                        gb.setHexWriteData(wData);
                                    ParamEpcFilter p = new ParamEpcFilter();
                                    // In GB the TID filter uses area 0 from bit 0. The EPC
                                    // fallback uses area 16 from bit 16. These codes differ from
                                    // the 6C branch, so do not share the filter code between them.
                                    if(!StringUtils.isNullOfEmpty(w_gb_user_tid.getText().toString())){
                                        p.setArea(0);
                                        p.setBitStart(0);
                                        p.setBitLength(w_gb_user_tid.getText().length()*4);
                                        p.setHexData(w_gb_user_tid.getText().toString());
                                    }else{
                                        p.setArea(16);
                                        p.setBitStart(16);
                                        p.setBitLength(w_gb_user_epc.getText().length()*4);
                                        p.setHexData(w_gb_user_epc.getText().toString());
                                    }
                                    gb.setFilter(p);
                                    client.sendSynMsg(gb);
                                    emitter.onNext(gb);
                                    emitter.onComplete();
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                    .subscribe(new Consumer<MsgBaseWriteGb>()
                                    {
                                        @Override
                                        public void accept(MsgBaseWriteGb gb) throws Exception {
                                            ToastUtils.showText(gb.getRtMsg());
                                        }
                                    });


                        }
                    });


                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });

                    w_gb_user_epc.setText(info.getEpc());
                    w_gb_user_tid.setText(info.getTid());
                }else if (type.getCheckedRadioButtonId()==R.id.gjb){
                    View  view = getLayoutInflater().inflate(R.layout.writegjb_user,null,false);

                    w_gjb_user_epc =  view.findViewById(R.id.w_gjb_user_epc);
                    w_gjb_user_pas =  view.findViewById(R.id.w_gjb_user_pas);
                    w_gjb_user_tid =  view.findViewById(R.id.w_gjb_user_tid);
                    w_gjb_user_start =  view.findViewById(R.id.w_gjb_user_start);
                    w_gjb_user_value =  view.findViewById(R.id.w_gjb_user_value);

                    TagInfo info = tagInfoList.get(adapter.getThisPosition());

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setView(view);
                    builder.setPositiveButton("OK", null);
                    builder.setNegativeButton("Cancel", null);
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Observable.create(new ObservableOnSubscribe<MsgBaseWriteGJb>()
                            {
                                @Override
                                public void subscribe(ObservableEmitter<MsgBaseWriteGJb> emitter) throws Exception {
                                    MsgBaseWriteGJb gjb = new MsgBaseWriteGJb();
                                    // This branch always targets antenna value 1L instead of
                                    // reading getAnt().
                                    gjb.setAntennaEnable(1L);
                                    // Area 3 is the same user-area code the 6C branch passes.
                                    gjb.setArea(3);
                                    gjb.setStart(Integer.parseInt(w_gjb_user_start.getText().toString()));
                                    gjb.setHexPassword(w_gjb_user_pas.getText().toString());

                                    gjb.setHexWriteData(DataUtils.padLeft(w_gjb_user_value.getText().toString().trim(),
                                            ComputedPc.getEPCLength(w_gjb_user_value) * 4, '0'));
                                    ParamEpcFilter p = new ParamEpcFilter();
                                    // In GJB the TID filter uses area 0 from bit 0. The EPC
                                    // fallback uses area 1 from bit 16.
                                    if (!StringUtils.isNullOfEmpty(w_gjb_user_tid.getText().toString())) {
                                        p.setArea(0);
                                        p.setBitStart(0);
                                        p.setBitLength(w_gjb_user_tid.getText().length() * 4);
                                        p.setHexData(w_gjb_user_tid.getText().toString());
                                    } else {
                                        p.setArea(1);
                                        p.setBitStart(16);
                                        p.setBitLength(w_gjb_user_epc.getText().length() * 4);
                                        p.setHexData(w_gjb_user_epc.getText().toString());
                                    }
                                    gjb.setFilter(p);
                                    client.sendSynMsg(gjb);
                                    emitter.onNext(gjb);
                                    emitter.onComplete();
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                    .subscribe(new Consumer<MsgBaseWriteGJb>()
                                    {
                                        @Override
                                        public void accept(MsgBaseWriteGJb jb) throws Exception {
                                            ToastUtils.showText(jb.getRtMsg());
                                        }
                                    });

                        }
                    });


                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });

                    w_gjb_user_epc.setText(info.getEpc());
                    w_gjb_user_tid.setText(info.getTid());
                }
            }else {
                ToastUtils.showText(getResources().getString(R.string.Unchecked_tag));
            }
        }else {
            ToastUtils.showText(getResources().getString(R.string.read_card_being));
        }
    }

    AlertDialog dialog;

    //6C
    EditText w_user_epc;
    EditText w_user_tid;
    EditText w_user_pas;
    EditText w_user_len;
    EditText w_user_value;

    //6B
    EditText w_6b_user_tid;
    EditText w_6b_user_start;
    EditText w_6b_user_value;

    //GB
    EditText w_gb_user_epc;
    EditText w_gb_user_tid;
    Spinner write_gb_user_child;
    EditText w_gb_user_pas;
    EditText w_gb_user_start;
    EditText w_gb_user_value;

    //GJB
    EditText w_gjb_user_epc;
    EditText w_gjb_user_tid;
    EditText w_gjb_user_pas;
    EditText w_gjb_user_start;
    EditText w_gjb_user_value;

    /**
     * Returns the GB area code for the current spinner choice. It needs the GB dialog to have been
     * inflated first, so write_gb_user_child is set.
     */
    public Integer getUserDataChild() {
        // The GB area code is the spinner position offset by 0x30, so position 0 gives 48,
        // position 1 gives 49 and position 2 gives 50. Reordering the spinner entries changes
        // which area gets written.
        return write_gb_user_child.getSelectedItemPosition() + 0x30;
    }
}
