package com.zalratec.demo_x;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.Hybrid6bParam;
import com.gg.reader.api.protocol.gx.HybridEpcParam;
import com.gg.reader.api.protocol.gx.HybridGJbParam;
import com.gg.reader.api.protocol.gx.HybridGbParam;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryHybrid;
import com.gg.reader.api.protocol.gx.Param6bReadUserdata;
import com.gg.reader.api.protocol.gx.ParamEpcReadReserved;
import com.gg.reader.api.protocol.gx.ParamEpcReadTid;
import com.gg.reader.api.protocol.gx.ParamEpcReadUserdata;
import com.gg.reader.api.protocol.gx.ParamGbReadUserdata;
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
 * Activity that builds a hybrid inventory from a four-tab dialog (6c, 6b, Gb, GJb), sends it to
 * the shared client and, once the reader accepts it, starts the timed read and disables the read
 * controls.
 */
public class ReadOrWriteActivity1 extends BaseActivity {
    /**
     * These fields are shadowed by locals of the same name inside hybridRead, so that method never
     * reads or writes them.
     */
    Spinner cus_read_6b_content;
    EditText cus_read_6b_len;
    EditText cus_read_6b_start;
    Spinner cus_read_gb_userChild;
    EditText cus_read_gb_userChild_start;
    EditText cus_read_gjb_pas;
    EditText cus_read_gjb_user_len;
    EditText cus_read_gjb_user_start;
    EditText cus_read_pas;
    EditText cus_read_reserve_len;
    EditText cus_read_reserve_start;
    EditText cus_read_tid_len;
    Spinner cus_read_tid_mode;
    EditText cus_read_user_len;
    EditText cus_read_user_start;
    @BindView(R.id.single)
    RadioButton single;
    @BindView(R.id.way)
    RadioGroup way;
    /**
     * The client is fetched once when the activity is created, so every send in this screen goes
     * to that same client instance.
     */
    private GClient client = GlobalClient.getClient();
    private boolean[] isChecked = {false, false, false};

    /**
     * Set to true only after the reader accepts a hybrid inventory (rtCode 0); nothing in this
     * file resets it.
     */
    boolean isHybridRead = false;

    /**
     * Opens the hybrid read dialog. Every field is prefilled from the values last saved under the
     * matching "hybrid_read_" key, and is saved again when OK is pressed.
     */
    @OnClick(R.id.hybrid_read)
    public void hybridRead() {
        // A fresh view is inflated on each click, so the dialog starts from saved values and not
        // from the last dialog's widgets.
        View v = getLayoutInflater().inflate(R.layout.hy_brid_layout, null, false);
        TabHost host = v.findViewById(R.id.tabhost);

        EditText cus_read_tid_len = v.findViewById(R.id.cus_read_tid_len);
        cus_read_tid_len.setText(MMkvUtils.decodeString("hybrid_read_tid_len", "6"));
        Spinner cus_read_tid_mode = v.findViewById(R.id.cus_read_tid_mode);
        // The stored value is a spinner position, not a mode code, so reordering the spinner
        // entries changes what a saved value means.
        cus_read_tid_mode.setSelection(MMkvUtils.decodeInt("hybrid_read_tid_mode", 0));
        CheckBox hybrid_read_tid_box = v.findViewById(R.id.cus_read_tid_box);
        hybrid_read_tid_box.setChecked(MMkvUtils.decodeBool("hybrid_read_tid_box", false));

        EditText cus_read_user_start = v.findViewById(R.id.cus_read_user_start);
        cus_read_user_start.setText(MMkvUtils.decodeString("hybrid_read_user_start", "0"));
        EditText cus_read_user_len = v.findViewById(R.id.cus_read_user_len);
        cus_read_user_len.setText(MMkvUtils.decodeString("hybrid_read_user_len", "2"));
        CheckBox hybrid_read_user_box = v.findViewById(R.id.cus_read_user_box);
        hybrid_read_user_box.setChecked(MMkvUtils.decodeBool("hybrid_read_user_box", false));

        EditText cus_read_reserve_start = v.findViewById(R.id.cus_read_reserve_start);
        cus_read_reserve_start.setText(MMkvUtils.decodeString("hybrid_read_reserve_start", "0"));
        EditText cus_read_reserve_len = v.findViewById(R.id.cus_read_reserve_len);
        cus_read_reserve_len.setText(MMkvUtils.decodeString("hybrid_read_reserve_len", "4"));
        CheckBox hybrid_read_reserve_box = v.findViewById(R.id.cus_read_reserve_box);
        hybrid_read_reserve_box.setChecked(MMkvUtils.decodeBool("hybrid_read_reserve_box", false));
        CheckBox hybrid_read_pas_box = v.findViewById(R.id.cus_read_pas_box);
        hybrid_read_pas_box.setChecked(MMkvUtils.decodeBool("hybrid_read_pas_box", false));
        EditText cus_read_pas = v.findViewById(R.id.cus_read_pas);
        // The password default is blank; with its box ticked, whatever text is in the field is
        // sent as the hex password.
        cus_read_pas.setText(MMkvUtils.decodeString("hybrid_read_pas", ""));

        CheckBox hybrid_read_6c = v.findViewById(R.id.hybrid_read_6c);
        hybrid_read_6c.setChecked(MMkvUtils.decodeBool("hybrid_read_6c", false));
        Spinner cus_read_6b_content = v.findViewById(R.id.cus_read_6b_content);
        cus_read_6b_content.setSelection(MMkvUtils.decodeInt("hybrid_read_6b_content", 0));
        EditText cus_read_6b_start = v.findViewById(R.id.cus_read_6b_start);
        cus_read_6b_start.setText(MMkvUtils.decodeString("hybrid_read_6b_start", "0"));
        EditText cus_read_6b_len = v.findViewById(R.id.cus_read_6b_len);
        cus_read_6b_len.setText(MMkvUtils.decodeString("hybrid_read_6b_len", "10"));
        CheckBox hybrid_read_6b = v.findViewById(R.id.hybrid_read_6b);
        hybrid_read_6b.setChecked(MMkvUtils.decodeBool("hybrid_read_6b", false));

        CheckBox cus_read_gb_tid_box = v.findViewById(R.id.cus_read_gb_tid_box);
        cus_read_gb_tid_box.setChecked(MMkvUtils.decodeBool("hybrid_read_gb_tid_box", false));
        Spinner cus_read_gb_tid_mode = v.findViewById(R.id.cus_read_gb_tid_mode);
        cus_read_gb_tid_mode.setSelection(MMkvUtils.decodeInt("hybrid_read_gb_tid_mode", 0));
        EditText cus_read_gb_tid_len = v.findViewById(R.id.cus_read_gb_tid_len);
        cus_read_gb_tid_len.setText(MMkvUtils.decodeString("hybrid_read_gb_tid_len", "6"));
        CheckBox cus_read_gb_user_box = v.findViewById(R.id.cus_read_gb_user_box);
        cus_read_gb_user_box.setChecked(MMkvUtils.decodeBool("hybrid_read_gb_user_box", false));
        Spinner cus_read_gb_userChild = v.findViewById(R.id.cus_read_gb_userChild);
        cus_read_gb_userChild.setSelection(MMkvUtils.decodeInt("hybrid_read_gb_userChild", 0));
        EditText cus_read_gb_userChild_start = v.findViewById(R.id.cus_read_gb_userChild_start);
        // The Gb child-area start defaults to "4", unlike the other starts which default to "0".
        cus_read_gb_userChild_start.setText(MMkvUtils.decodeString("hybrid_read_gb_userChild_start", "4"));
        EditText cus_read_gb_userChild_len = v.findViewById(R.id.cus_read_gb_userChild_len);
        cus_read_gb_userChild_len.setText(MMkvUtils.decodeString("hybrid_read_gb_userChild_len", "1"));
        CheckBox cus_read_gb_pas_box = v.findViewById(R.id.cus_read_gb_pas_box);
        cus_read_gb_pas_box.setChecked(MMkvUtils.decodeBool("hybrid_read_gb_pas_box", false));
        EditText cus_read_gb_pas = v.findViewById(R.id.cus_read_gb_pas);
        cus_read_gb_pas.setText(MMkvUtils.decodeString("hybrid_read_gb_pas", ""));
        CheckBox hybrid_read_gb = v.findViewById(R.id.hybrid_read_gb);
        hybrid_read_gb.setChecked(MMkvUtils.decodeBool("hybrid_read_gb", false));

        CheckBox cus_read_gjb_tid_box = v.findViewById(R.id.cus_read_gjb_tid_box);
        cus_read_gjb_tid_box.setChecked(MMkvUtils.decodeBool("hybrid_read_gjb_tid_box", false));
        Spinner cus_read_gjb_tid_mode = v.findViewById(R.id.cus_read_gjb_tid_mode);
        cus_read_gjb_tid_mode.setSelection(MMkvUtils.decodeInt("hybrid_read_gjb_tid_mode", 0));
        EditText cus_read_gjb_tid_len = v.findViewById(R.id.cus_read_gjb_tid_len);
        cus_read_gjb_tid_len.setText(MMkvUtils.decodeString("hybrid_read_gjb_tid_len", "6"));
        CheckBox cus_read_gjb_user_box = v.findViewById(R.id.cus_read_gjb_user_box);
        cus_read_gjb_user_box.setChecked(MMkvUtils.decodeBool("hybrid_read_gjb_user_box", false));
        EditText cus_read_gjb_user_start = v.findViewById(R.id.cus_read_gjb_user_start);
        cus_read_gjb_user_start.setText(MMkvUtils.decodeString("hybrid_read_gjb_user_start", "0"));
        EditText cus_read_gjb_user_len = v.findViewById(R.id.cus_read_gjb_user_len);
        cus_read_gjb_user_len.setText(MMkvUtils.decodeString("hybrid_read_gjb_user_len", "1"));
        CheckBox cus_read_gjb_pas_box = v.findViewById(R.id.cus_read_gjb_pas_box);
        cus_read_gjb_pas_box.setChecked(MMkvUtils.decodeBool("hybrid_read_gjb_pas_box", false));
        EditText cus_read_gjb_pas = v.findViewById(R.id.cus_read_gjb_pas);
        cus_read_gjb_pas.setText(MMkvUtils.decodeString("hybrid_read_gjb_pas", ""));
        CheckBox hybrid_read_gjb = v.findViewById(R.id.hybrid_read_gjb);
        hybrid_read_gjb.setChecked(MMkvUtils.decodeBool("hybrid_read_gjb", false));

        // setup() must run before addTab, because the TabHost here is found in an inflated view
        // and not created by a TabActivity.
        host.setup();
        host.addTab(host.newTabSpec("tab1")
                .setIndicator("6c", null).setContent(R.id.tab1));

        host.addTab(host.newTabSpec("tab2")
                .setIndicator("6b", null).setContent(R.id.tab2));

        host.addTab(host.newTabSpec("tab3")
                .setIndicator("Gb", null).setContent(R.id.tab3));

        host.addTab(host.newTabSpec("tab4")
                .setIndicator("GJb", null).setContent(R.id.tab4));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(v);
        // The dialog cannot be dismissed by back or by an outside tap; only Cancel or OK close it.
        builder.setCancelable(false);
        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // initPane runs on the main thread before the send, so the pane is prepared even
                // if the send later fails.
                initPane();
                Observable.create(new ObservableOnSubscribe<MsgBaseInventoryHybrid>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseInventoryHybrid> emitter) throws Exception {
                        MsgBaseInventoryHybrid msgBaseInventoryEpc = new MsgBaseInventoryHybrid();
                        msgBaseInventoryEpc.setAntennaEnable(getAnt());
                        // Mode 0 when the single button is checked, otherwise 1.
                        msgBaseInventoryEpc.setInventoryMode(way.getCheckedRadioButtonId() == R.id.single ? 0 : 1);
                        if (hybrid_read_6c.isChecked()) {
                            // The 6c parameter stays null unless at least one of TID, user,
                            // reserved or password is ticked. In that case setHybridEpcParam
                            // receives null even though the 6c box is checked.
                            HybridEpcParam hybridEpcParam = null;
                            if (hybrid_read_tid_box.isChecked()) {
                                hybridEpcParam = new HybridEpcParam();
                                ParamEpcReadTid paramEpcReadTid = new ParamEpcReadTid(cus_read_tid_mode.getSelectedItemPosition(),
                                        Integer.parseInt(cus_read_tid_len.getText().toString()));
                                hybridEpcParam.setReadTid(paramEpcReadTid);
                            }
                            if (hybrid_read_user_box.isChecked()) {
                                // The first ticked sub-option creates the container and later ones
                                // add to it, so any combination leads to exactly one
                                // HybridEpcParam.
                                if (hybridEpcParam == null) {
                                    hybridEpcParam = new HybridEpcParam();
                                }
                                ParamEpcReadUserdata paramEpcReadUserdata = new ParamEpcReadUserdata(
                                        Integer.parseInt(cus_read_user_start.getText().toString()),
                                        Integer.parseInt(cus_read_user_len.getText().toString())
                                );
                                hybridEpcParam.setReadUserdata(paramEpcReadUserdata);
                            }
                            if (hybrid_read_reserve_box.isChecked()) {
                                if (hybridEpcParam == null) {
                                    hybridEpcParam = new HybridEpcParam();
                                }
                                ParamEpcReadReserved paramEpcReadReserved = new ParamEpcReadReserved(
                                        Integer.parseInt(cus_read_reserve_start.getText().toString()),
                                        Integer.parseInt(cus_read_reserve_len.getText().toString())
                                );
                                hybridEpcParam.setReadReserved(paramEpcReadReserved);
                            }
                            if (hybrid_read_pas_box.isChecked()) {
                                if (hybridEpcParam == null) {
                                    hybridEpcParam = new HybridEpcParam();
                                }
                                hybridEpcParam.setHexPassword(cus_read_pas.getText().toString());
                            }
                            msgBaseInventoryEpc.setHybridEpcParam(hybridEpcParam);
                        }
                        // Settings are saved after the matching section is built. If an earlier
                        // parseInt threw, none of these values are stored.
                        MMkvUtils.encode("hybrid_read_tid_mode", cus_read_tid_mode.getSelectedItemPosition());
                        MMkvUtils.encode("hybrid_read_tid_len", cus_read_tid_len.getText().toString());
                        MMkvUtils.encode("hybrid_read_tid_box", hybrid_read_tid_box.isChecked());
                        MMkvUtils.encode("hybrid_read_user_start", cus_read_user_start.getText().toString());
                        MMkvUtils.encode("hybrid_read_user_len", cus_read_user_len.getText().toString());
                        MMkvUtils.encode("hybrid_read_user_box", hybrid_read_user_box.isChecked());
                        MMkvUtils.encode("hybrid_read_reserve_start", cus_read_reserve_start.getText().toString());
                        MMkvUtils.encode("hybrid_read_reserve_len", cus_read_reserve_len.getText().toString());
                        MMkvUtils.encode("hybrid_read_reserve_box", hybrid_read_reserve_box.isChecked());
                        MMkvUtils.encode("hybrid_read_pas", cus_read_pas.getText().toString());
                        MMkvUtils.encode("hybrid_read_pas_box", hybrid_read_pas_box.isChecked());
                        MMkvUtils.encode("hybrid_read_6c", hybrid_read_6c.isChecked());
                        if (hybrid_read_6b.isChecked()) {
                            Hybrid6bParam hybrid6bParam = new Hybrid6bParam();
                            // The area is the raw spinner position. Position 0 sends the area
                            // without a user-data range, and the start and length fields are used
                            // only for other positions.
                            hybrid6bParam.setArea(cus_read_6b_content.getSelectedItemPosition());
                            if (cus_read_6b_content.getSelectedItemPosition() != 0) {
                                Param6bReadUserdata param6bReadUserdata = new Param6bReadUserdata(
                                        Integer.parseInt(cus_read_6b_start.getText().toString()),
                                        Integer.parseInt(cus_read_6b_len.getText().toString()));
                                hybrid6bParam.setReadUserdata(param6bReadUserdata);

                            }
                            msgBaseInventoryEpc.setHybrid6bParam(hybrid6bParam);
                        }
                        MMkvUtils.encode("hybrid_read_6b_content", cus_read_6b_content.getSelectedItemPosition());
                        MMkvUtils.encode("hybrid_read_6b_start", cus_read_6b_start.getText().toString());
                        MMkvUtils.encode("hybrid_read_6b_len", cus_read_6b_len.getText().toString());
                        MMkvUtils.encode("hybrid_read_6b", hybrid_read_6b.isChecked());
                        if(hybrid_read_gb.isChecked()) {
                            HybridGbParam hybridGbParam = null;
                            if (cus_read_gb_tid_box.isChecked()) {
                                hybridGbParam = new HybridGbParam();
                                ParamEpcReadTid paramEpcReadTid = new ParamEpcReadTid(cus_read_gb_tid_mode.getSelectedItemPosition(),
                                        Integer.parseInt(cus_read_gb_tid_len.getText().toString()));
                                hybridGbParam.setReadTid(paramEpcReadTid);
                            }
                            if (cus_read_gb_user_box.isChecked()) {
                                if (hybridGbParam == null) {
                                    hybridGbParam = new HybridGbParam();
                                }
                                ParamGbReadUserdata gbReadUserdata = new ParamGbReadUserdata();
                                // The child area code is the spinner position plus 0x30. For
                                // example, position 2 sends 0x32, so the spinner order must match
                                // that sequence.
                                gbReadUserdata.setChildArea(cus_read_gb_userChild.getSelectedItemPosition() + 0x30);
                                gbReadUserdata.setStart(Integer.parseInt(cus_read_gb_userChild_start.getText().toString()));
                                gbReadUserdata.setLen(Integer.parseInt(cus_read_gb_userChild_len.getText().toString()));
                                hybridGbParam.setReadUserdata(gbReadUserdata);
                            }
                            if (cus_read_gb_pas_box.isChecked()) {
                                if (hybridGbParam == null) {
                                    hybridGbParam = new HybridGbParam();
                                }
                                hybridGbParam.setHexPassword(cus_read_gb_pas.getText().toString());
                            }
                            // As with 6c, this is null when Gb is checked but no TID, user or
                            // password option is ticked.
                            msgBaseInventoryEpc.setHybridGbParam(hybridGbParam);
                        }
                        MMkvUtils.encode("hybrid_read_gb_tid_mode", cus_read_gb_tid_mode.getSelectedItemPosition());
                        MMkvUtils.encode("hybrid_read_gb_tid_len", cus_read_gb_tid_len.getText().toString());
                        MMkvUtils.encode("hybrid_read_gb_tid_box", cus_read_gb_tid_box.isChecked());
                        MMkvUtils.encode("hybrid_read_gb_userChild", cus_read_gb_userChild.getSelectedItemPosition());
                        MMkvUtils.encode("hybrid_read_gb_userChild_start", cus_read_gb_userChild_start.getText().toString());
                        MMkvUtils.encode("hybrid_read_gb_userChild_len", cus_read_gb_userChild_len.getText().toString());
                        MMkvUtils.encode("hybrid_read_gb_user_box", cus_read_gb_user_box.isChecked());
                        MMkvUtils.encode("hybrid_read_gb_pas", cus_read_gb_pas.getText().toString());
                        MMkvUtils.encode("hybrid_read_gb_pas_box", cus_read_gb_pas_box.isChecked());
                        MMkvUtils.encode("hybrid_read_gb", hybrid_read_gb.isChecked());

                        if (hybrid_read_gjb.isChecked()) {
                            HybridGJbParam hybridGJbParam = null;
                            if (cus_read_gjb_tid_box.isChecked()) {
                                hybridGJbParam = new HybridGJbParam();
                                // The GJb TID read reuses the EPC TID parameter type, just as the
                                // Gb branch does.
                                ParamEpcReadTid paramEpcReadTid = new ParamEpcReadTid(cus_read_gjb_tid_mode.getSelectedItemPosition(),
                                        Integer.parseInt(cus_read_gjb_tid_len.getText().toString()));
                                hybridGJbParam.setReadTid(paramEpcReadTid);
                            }
                            if (cus_read_gjb_user_box.isChecked()) {
                                if (hybridGJbParam == null) {
                                    hybridGJbParam = new HybridGJbParam();
                                }
                                ParamEpcReadUserdata paramEpcReadUserdata = new ParamEpcReadUserdata(
                                        Integer.parseInt(cus_read_gjb_user_start.getText().toString()),
                                        Integer.parseInt(cus_read_gjb_user_len.getText().toString())
                                );
                                hybridGJbParam.setReadUserdata(paramEpcReadUserdata);
                            }
                            if (cus_read_gjb_pas_box.isChecked()) {
                                if (hybridGJbParam == null) {
                                    hybridGJbParam = new HybridGJbParam();
                                }
                                hybridGJbParam.setHexPassword(cus_read_gjb_pas.getText().toString());
                            }
                            // Null when GJb is checked with none of its sub-options ticked.
                            msgBaseInventoryEpc.setHybridGJbParam(hybridGJbParam);
                        }
                        MMkvUtils.encode("hybrid_read_gjb_tid_mode", cus_read_gjb_tid_mode.getSelectedItemPosition());
                        MMkvUtils.encode("hybrid_read_gjb_tid_len", cus_read_gjb_tid_len.getText().toString());
                        MMkvUtils.encode("hybrid_read_gjb_tid_box", cus_read_gjb_tid_box.isChecked());
                        MMkvUtils.encode("hybrid_read_gjb_user_start", cus_read_gjb_user_start.getText().toString());
                        MMkvUtils.encode("hybrid_read_gjb_user_len", cus_read_gjb_user_len.getText().toString());
                        MMkvUtils.encode("hybrid_read_gjb_user_box", cus_read_gjb_user_box.isChecked());
                        MMkvUtils.encode("hybrid_read_gjb_pas", cus_read_gjb_pas.getText().toString());
                        MMkvUtils.encode("hybrid_read_gjb_pas_box", cus_read_gjb_pas_box.isChecked());
                        MMkvUtils.encode("hybrid_read_gjb", hybrid_read_gjb.isChecked());

                        // This is a blocking send. The same message object is then emitted so the
                        // observer can read its result code and message.
                        client.sendSynMsg(msgBaseInventoryEpc);
                        emitter.onNext(msgBaseInventoryEpc);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseInventoryHybrid>() {
                            @Override
                            public void accept(MsgBaseInventoryHybrid msgBaseInventoryHybrid) throws Exception {
                                // rtCode 0 means the reader accepted the inventory. Only then are
                                // the timer and the disabled state started; any other code just
                                // shows the reader's message.
                                if (msgBaseInventoryHybrid.getRtCode() == 0) {
                                    isHybridRead = true;
                                    timeTask();
                                    readDisable();
                                } else {
                                    ToastUtils.showText(msgBaseInventoryHybrid.getRtMsg());
                                }
                            }
                        });
            }
        });
        // The dialog is shown with both buttons; only OK starts a send.
        builder.create().show();
    }
}
