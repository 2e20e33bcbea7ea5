package com.zalratec.demo_x;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.protocol.gx.MsgBaseWriteGb;
import com.gg.reader.api.protocol.gx.ParamEpcFilter;
import com.gg.reader.api.utils.StringUtils;
import com.zalratec.demo_x.adapter.RecycleViewAdapter1;
import com.zalratec.demo_x.entity.TagInfo;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.MMkvUtils;
import com.zalratec.demo_x.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReadOrWriteActivity1 extends BaseActivity {
    private GClient client = GlobalClient.getClient();

    private RecycleViewAdapter1 adapter;
    private List<TagInfo> tagInfoList = new ArrayList<>();
    /**
     * This is volatile because it is read by UI handlers while other threads may change it.
     */
    private volatile boolean isReader = false;

    Spinner cus_read_mode;
    EditText cus_read_start, cus_read_match_content;
    Spinner cus_read_tid_mode;
    EditText cus_read_tid_len;
    EditText cus_read_epc_start, cus_read_epc_len;
    EditText cus_read_user_start, cus_read_user_len;
    EditText cus_read_reserve_start, cus_read_reserve_len;
    CheckBox yiLian, kunYue, authenticate, sm7;
    CheckBox read_tid_true, read_epc_true, read_user_true, read_reserve_true, read_other_pas, read_other_qt, read_other_rfmicron, read_other_sensor;
    EditText cus_read_pas;
    CheckBox read_other_moisture, read_other_ltu;
    Spinner ltu;
    CheckBox cus_read_timeout_box;
    EditText cus_read_timeout;

    private boolean isYilian = false;

    @BindView(R.id.stop)
    Button stop;

    public void onLight() {
        // The command is only sent while no inventory is running (isReader is false). A tag must
        // also be selected, so the reader never gets a write while it is busy reading.
        if (!isReader) {
            // getThisPosition returns a boxed index; null means no row is selected. It is unboxed
            // again for the list lookup, so it must stay within tagInfoList while no read is
            // running.
            if (adapter.getThisPosition() != null) {
                TagInfo tagInfo = tagInfoList.get(adapter.getThisPosition());
                if (tagInfo != null) {
                    Observable.create(new ObservableOnSubscribe<MsgBaseWriteGb>() {
                                @Override
                                public void subscribe(ObservableEmitter<MsgBaseWriteGb> emitter) throws Exception {
                                    MsgBaseWriteGb gb=new MsgBaseWriteGb();
                                    gb.setAntennaEnable(getAnt());
                                    // The write goes to area 0x34 at start 0 with data "0001".
                                    // setStayCarrierWave(1) then keeps the carrier on after the
                                    // write. offLight sends a stop message to end it.
                                    gb.setArea(0x34);
                                    gb.setStart(0);
                                    gb.setHexWriteData("0001");

                                    ParamEpcFilter filter=new ParamEpcFilter();
                                    // A tag with a TID is matched on its TID from bit 0 of area 0.
                                    // Otherwise it is matched on its EPC from bit 16 of area 16.
                                    // Each hex character is 4 bits, so a 24-character TID gives a
                                    // filter length of 96 bits.
                                    if(!StringUtils.isNullOfEmpty(tagInfo.getTid())){
                                        filter.setArea(0);
                                        filter.setBitStart(0);
                                        filter.setBitLength(tagInfo.getTid().length()*4);
                                        filter.setHexData(tagInfo.getTid());
                                    }else{
                                        filter.setArea(16);
                                        filter.setBitStart(16);
                                        filter.setBitLength(tagInfo.getEpc().length()*4);
                                        filter.setHexData(tagInfo.getEpc());
                                    }
                                    gb.setFilter(filter);
                                    gb.setStayCarrierWave(1);
                                    // sendSynMsg blocks until the reader answers. That is why the
                                    // whole chain is subscribed on the io scheduler and only the
                                    // result toast is moved to the main thread.
                                    client.sendSynMsg(gb);
                                    emitter.onNext(gb);
                                    emitter.onComplete();
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Consumer<MsgBaseWriteGb>() {
                                @Override
                                public void accept(MsgBaseWriteGb msgBaseWriteGb) throws Exception {
                                    // getRtMsg is read after the synchronous send has returned, so
                                    // the toast shows the reader's reply text for this command.
                                    ToastUtils.showText(msgBaseWriteGb.getRtMsg());
                                }
                            });
                }else{
                    ToastUtils.showText(getResources().getString(R.string.Unchecked_tag));
                }
            } else {
                // A missing selection shows the same read_card_being message as a running read.
                // Unchecked_tag is only shown when the stored entry itself is null.
                ToastUtils.showText(getResources().getString(R.string.read_card_being));
            }
        } else {
            ToastUtils.showText(getResources().getString(R.string.read_card_being));
        }
    }

    /**
     * This sends a stop with no preconditions, so it works whether or not a lighting write is
     * active. The toast shows the reader's reply on the main thread.
     */
    public void offLight() {
        Observable.create(new ObservableOnSubscribe<MsgBaseStop>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseStop> emitter) throws Exception {
                        MsgBaseStop stop=new MsgBaseStop();
                        client.sendSynMsg(stop);
                        emitter.onNext(stop);
                        emitter.onComplete();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseStop>() {
                    @Override
                    public void accept(MsgBaseStop msgBaseStop) throws Exception {
                        ToastUtils.showText(msgBaseStop.getRtMsg());
                    }
                });
    }

 /**
  * This uses app-specific external storage when it is mounted, and otherwise falls back to a
  * subdirectory of internal files. The directory is created if it is absent, and the path is
  * returned either way. A mkdirs failure is not reported.
  */
 public static String getFilePath(Context context, String dir) {
        String directoryPath ="";
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ){
            File file = context.getExternalFilesDir(dir);
            directoryPath=file.getAbsolutePath();
        }else{
            directoryPath=context.getFilesDir() + File.separator + dir;
        }
        File file = new File(directoryPath);
        if(!file.exists()){
            file.mkdirs();
        }
        return directoryPath;
    }

    /**
     * This builds one row of seven strings per tag, in the order index, type, EPC, TID, user data,
     * reserved data, count. Null memory fields become "" so every row has the same width. An empty
     * list gives an empty result.
     */
    private ArrayList<ArrayList<String>> getRecordData(List<TagInfo> tagInfos) {
        ArrayList<ArrayList<String>> dataList = new ArrayList<ArrayList<String>>();

        for (int i = 0; i < tagInfos.size(); i++) {
            ArrayList<String> beanList = new ArrayList<String>();
            TagInfo bean = tagInfos.get(i);

            beanList.add(bean.getIndex()+"");
            beanList.add(bean.getType());
            beanList.add(bean.getEpc()!=null?bean.getEpc():"");
            beanList.add(bean.getTid()!=null?bean.getTid():"");
            beanList.add(bean.getUserData()!=null?bean.getUserData():"");
            beanList.add(bean.getReservedData()!=null?bean.getReservedData():"");
            beanList.add(bean.getCount()+"");
            dataList.add(beanList);
        }
        return dataList;
    }

    /**
     * All views are looked up before any listener is attached or any saved value is restored. The
     * setters below would fail on a null view.
     */
    public void initCusRead(View view) {

        kunYue = view.findViewById(R.id.kunYue);
        yiLian = view.findViewById(R.id.yilian);
        authenticate = view.findViewById(R.id.authenticate);
        sm7 = view.findViewById(R.id.sm7);
        cus_read_mode = view.findViewById(R.id.cus_read_mode);
        cus_read_start = view.findViewById(R.id.cus_read_start);
        cus_read_match_content = view.findViewById(R.id.cus_read_match_content);

        cus_read_tid_mode = view.findViewById(R.id.cus_read_tid_mode);
        cus_read_tid_len = view.findViewById(R.id.cus_read_tid_len);
        read_tid_true = view.findViewById(R.id.read_tid_true);

        cus_read_epc_start = view.findViewById(R.id.cus_read_epc_start);
        cus_read_epc_len = view.findViewById(R.id.cus_read_epc_len);
        read_epc_true = view.findViewById(R.id.read_epc_true);

        cus_read_user_start = view.findViewById(R.id.cus_read_user_start);
        cus_read_user_len = view.findViewById(R.id.cus_read_user_len);
        read_user_true = view.findViewById(R.id.read_user_true);

        cus_read_reserve_start = view.findViewById(R.id.cus_read_reserve_start);
        cus_read_reserve_len = view.findViewById(R.id.cus_read_reserve_len);
        read_reserve_true = view.findViewById(R.id.read_reserve_true);

        read_other_pas = view.findViewById(R.id.read_other_pas);
        cus_read_pas = view.findViewById(R.id.cus_read_pas);
        read_other_qt = view.findViewById(R.id.read_other_qt);
        read_other_rfmicron = view.findViewById(R.id.read_other_rfmicron);
        read_other_sensor = view.findViewById(R.id.read_other_sensor);

        //湿度传感器
        read_other_moisture = view.findViewById(R.id.moisture);
        read_other_ltu = view.findViewById(R.id.ctesius);
        ltu = view.findViewById(R.id.ltu);

        cus_read_timeout = view.findViewById(R.id.cus_read_timeout);
        cus_read_timeout_box = view.findViewById(R.id.cus_read_timeout_box);

        cus_read_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 defaults the start field to 32 and every other mode defaults it to 0.
                // This listener is attached before the saved selection is restored, so restoring
                // the mode can overwrite the start value with this default. The saved start text
                // is applied afterwards, so the stored value wins.
                if (position == 1) {
                    cus_read_start.setText("32");
                } else {
                    cus_read_start.setText("0");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        yiLian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isYilian only mirrors the checkbox through this listener. It is not restored
                // from storage here, so it stays false until the box is toggled.
                isYilian = isChecked;
            }
        });

        //region 自定义读卡参数初始化

        cus_read_mode.setSelection(MMkvUtils.decodeInt("cus_read_mode", 0));
        cus_read_start.setText(MMkvUtils.decodeString("cus_read_start", "0"));
        cus_read_match_content.setText(MMkvUtils.decodeString("cus_read_match_content", ""));

        read_tid_true.setChecked(MMkvUtils.decodeBool("cus_read_tid_true", false));
        cus_read_tid_mode.setSelection(MMkvUtils.decodeInt("cus_read_tid_mode", 0));
        // Each field falls back to a default when nothing is stored. TID and EPC lengths default
        // to 6, user length to 2, reserved length to 4, and all starts to 0.
        cus_read_tid_len.setText(MMkvUtils.decodeString("cus_read_tid_len", "6"));

        read_epc_true.setChecked(MMkvUtils.decodeBool("cus_read_epc_true", false));
        cus_read_epc_start.setText(MMkvUtils.decodeString("cus_read_epc_start", "0"));
        cus_read_epc_len.setText(MMkvUtils.decodeString("cus_read_epc_len", "6"));

        read_user_true.setChecked(MMkvUtils.decodeBool("cus_read_user_true", false));
        cus_read_user_start.setText(MMkvUtils.decodeString("cus_read_user_start", "0"));
        cus_read_user_len.setText(MMkvUtils.decodeString("cus_read_user_len", "2"));

        read_reserve_true.setChecked(MMkvUtils.decodeBool("cus_read_reserve_true", false));
        cus_read_reserve_start.setText(MMkvUtils.decodeString("cus_read_reserve_start", "0"));
        cus_read_reserve_len.setText(MMkvUtils.decodeString("cus_read_reserve_len", "4"));

        read_other_pas.setChecked(MMkvUtils.decodeBool("cus_read_other_pas", false));

        cus_read_pas.setText(MMkvUtils.decodeString("cus_read_pas", ""));

        cus_read_timeout_box.setChecked(MMkvUtils.decodeBool("cus_read_timeout_box", false));
        // The timeout defaults to 5000, stored as text. Its checkbox defaults to unchecked.
        cus_read_timeout.setText(MMkvUtils.decodeString("cus_read_timeout","5000"));
        //endregion
    }

}
