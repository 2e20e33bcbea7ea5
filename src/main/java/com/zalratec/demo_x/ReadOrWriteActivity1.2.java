package com.zalratec.demo_x;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgBaseGetCapabilities;
import com.zalratec.demo_x.adapter.RecycleViewAdapter1;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.MMkvUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ReadOrWriteActivity1 extends BaseActivity {

    private RecycleViewAdapter1 adapter;
    private GClient client = GlobalClient.getClient();
    @BindView(R.id.title_viewGroup)
    LinearLayout title_viewGroup;
    @BindView(R.id.b)
    RadioButton b;
    @BindView(R.id.data_TID)
    CheckBox data_TID;
    @BindView(R.id.data_UserData)
    CheckBox data_UserData;
    @BindView(R.id.data_Reserved)
    CheckBox data_Reserved;
    @BindView(R.id.data_Rssi)
    CheckBox data_Rssi;
    @BindView(R.id.data_Moisture)
    CheckBox data_Moisture;
    @BindView(R.id.data_Ltu27)
    CheckBox data_Ltu27;
    @BindView(R.id.data_Ltu31)
    CheckBox data_Ltu31;
    @BindView(R.id.data_EpcData)
    CheckBox data_EpcData;
    @BindView(R.id.data_Challenge)
    CheckBox data_Challenge;
    @BindView(R.id.data_Tag_response)
    CheckBox data_Tag_response;
    @BindView(R.id.data_chipType)
    CheckBox data_chipType;
    @BindView(R.id.data_ant1)
    CheckBox data_ant1;
    @BindView(R.id.data_ant2)
    CheckBox data_ant2;
    @BindView(R.id.data_ant3)
    CheckBox data_ant3;
    @BindView(R.id.data_ant4)
    CheckBox data_ant4;
    @BindView(R.id.data_ant5)
    CheckBox data_ant5;
    @BindView(R.id.data_ant6)
    CheckBox data_ant6;
    @BindView(R.id.data_ant7)
    CheckBox data_ant7;
    @BindView(R.id.data_ant8)
    CheckBox data_ant8;
    @BindView(R.id.data_ant9)
    CheckBox data_ant9;
    @BindView(R.id.data_ant10)
    CheckBox data_ant10;
    @BindView(R.id.data_ant11)
    CheckBox data_ant11;
    @BindView(R.id.data_ant12)
    CheckBox data_ant12;
    @BindView(R.id.data_ant13)
    CheckBox data_ant13;
    @BindView(R.id.data_ant14)
    CheckBox data_ant14;
    @BindView(R.id.data_ant15)
    CheckBox data_ant15;
    @BindView(R.id.data_ant16)
    CheckBox data_ant16;
    @BindView(R.id.data_ant17)
    CheckBox data_ant17;
    @BindView(R.id.data_ant18)
    CheckBox data_ant18;
    @BindView(R.id.data_ant19)
    CheckBox data_ant19;
    @BindView(R.id.data_ant20)
    CheckBox data_ant20;
    @BindView(R.id.data_ant21)
    CheckBox data_ant21;
    @BindView(R.id.data_ant22)
    CheckBox data_ant22;
    @BindView(R.id.data_ant23)
    CheckBox data_ant23;
    @BindView(R.id.data_ant24)
    CheckBox data_ant24;
    @BindView(R.id.data_ant25)
    CheckBox data_ant25;
    @BindView(R.id.data_ant26)
    CheckBox data_ant26;
    @BindView(R.id.data_ant27)
    CheckBox data_ant27;
    @BindView(R.id.data_ant28)
    CheckBox data_ant28;
    @BindView(R.id.data_ant29)
    CheckBox data_ant29;
    @BindView(R.id.data_ant30)
    CheckBox data_ant30;
    @BindView(R.id.data_ant31)
    CheckBox data_ant31;
    @BindView(R.id.data_ant32)
    CheckBox data_ant32;
    @BindView(R.id.data_TotalCount)
    CheckBox data_TotalCount;
    @BindView(R.id.data_allAnt)
    CheckBox data_allAnt;
    @BindView(R.id.data_moreColumnHint)
    TextView data_moreColumnHint;
    @BindView(R.id.data_moreAntLayout)
    LinearLayout data_moreAntLayout;
    @BindView(R.id.data_frequencyPoint)
    CheckBox data_frequencyPoint;
    @BindView(R.id.data_hybrid)
    CheckBox data_hybrid;
    @BindView(R.id.hybrid_read)
    Button hybrid_read;
    private boolean[] isChecked = new boolean[]{false, false, false};
    private LinkedHashMap<String, TextView> titleViewMap = new LinkedHashMap<>();
    HashMap<String, CheckBox> dataAntMap = new HashMap<>();

    // Restores the saved data column check boxes and wires their change listeners.
    private void initDrawer() {
        // Saved columns are restored before any listener is attached, so these setChecked calls do
        // not reach o32 and do not call adapter.addColumn or write the "show" keys again. Only the
        // header TextView is created here. If the listener wiring is moved above this block, every
        // saved column would also be added to the adapter.
        if (MMkvUtils.decodeBool("showTID", false)) {
            data_TID.setChecked(true);
            createTextView(data_TID, 300);
        }
        if (MMkvUtils.decodeBool("showUserData", false)) {
            data_UserData.setChecked(true);
            createTextView(data_UserData, 300);
        }
        if (MMkvUtils.decodeBool("showReserved", false)) {
            data_Reserved.setChecked(true);
            createTextView(data_Reserved, 300);
        }
        if (MMkvUtils.decodeBool("showRssi", false)) {
            data_Rssi.setChecked(true);
            createTextView(data_Rssi, 80);
        }
        if (MMkvUtils.decodeBool("showMoisture", false)) {
            data_Moisture.setChecked(true);
            createTextView(data_Moisture, 150);
        }
        if (MMkvUtils.decodeBool("showLtu27", false)) {
            data_Ltu27.setChecked(true);
            createTextView(data_Ltu27, 150);
        }
        if (MMkvUtils.decodeBool("showLtu31", false)) {
            data_Ltu31.setChecked(true);
            createTextView(data_Ltu31, 150);
        }
        if (MMkvUtils.decodeBool("showEpcData", false)) {
            data_EpcData.setChecked(true);
            createTextView(data_EpcData, 300);
        }
        if (MMkvUtils.decodeBool("showChallenge", false)) {
            data_Challenge.setChecked(true);
            createTextView(data_Challenge, 300);
        }
        if (MMkvUtils.decodeBool("showTag_response", false)) {
            data_Tag_response.setChecked(true);
            createTextView(data_Tag_response, 300);
        }
        if (MMkvUtils.decodeBool("showChipType", false)) {
            data_chipType.setChecked(true);
            createTextView(data_chipType, 150);
        }
        if (MMkvUtils.decodeBool("showAnt1", false)) {
            data_ant1.setChecked(true);
            createTextView(data_ant1, 80);
        }
        dataAntMap.put("Ant1", data_ant1);
        if (MMkvUtils.decodeBool("showAnt2", false)) {
            data_ant2.setChecked(true);
            createTextView(data_ant2, 80);
        }
        dataAntMap.put("Ant2", data_ant2);
        if (MMkvUtils.decodeBool("showAnt3", false)) {
            data_ant3.setChecked(true);
            createTextView(data_ant3, 80);
        }
        dataAntMap.put("Ant3", data_ant3);
        if (MMkvUtils.decodeBool("showAnt4", false)) {
            data_ant4.setChecked(true);
            createTextView(data_ant4, 80);
        }
        dataAntMap.put("Ant4", data_ant4);
        if (MMkvUtils.decodeBool("showAnt5", false)) {
            data_ant5.setChecked(true);
            createTextView(data_ant5, 80);
        }
        dataAntMap.put("Ant5", data_ant5);
        if (MMkvUtils.decodeBool("showAnt6", false)) {
            data_ant6.setChecked(true);
            createTextView(data_ant6, 80);
        }
        dataAntMap.put("Ant6", data_ant6);
        if (MMkvUtils.decodeBool("showAnt7", false)) {
            data_ant7.setChecked(true);
            createTextView(data_ant7, 80);
        }
        dataAntMap.put("Ant7", data_ant7);
        if (MMkvUtils.decodeBool("showAnt8", false)) {
            data_ant8.setChecked(true);
            createTextView(data_ant8, 80);
        }
        dataAntMap.put("Ant8", data_ant8);
        if (MMkvUtils.decodeBool("showAnt9", false)) {
            data_ant9.setChecked(true);
            createTextView(data_ant9, 80);
        }
        dataAntMap.put("Ant9", data_ant9);
        if (MMkvUtils.decodeBool("showAnt10", false)) {
            data_ant10.setChecked(true);
            createTextView(data_ant10, 80);
        }
        dataAntMap.put("Ant10", data_ant10);
        if (MMkvUtils.decodeBool("showAnt11", false)) {
            data_ant11.setChecked(true);
            createTextView(data_ant11, 80);
        }
        dataAntMap.put("Ant11", data_ant11);
        if (MMkvUtils.decodeBool("showAnt12", false)) {
            data_ant12.setChecked(true);
            createTextView(data_ant12, 80);
        }
        dataAntMap.put("Ant12", data_ant12);
        if (MMkvUtils.decodeBool("showAnt13", false)) {
            data_ant13.setChecked(true);
            createTextView(data_ant13, 80);
        }
        dataAntMap.put("Ant13", data_ant13);
        if (MMkvUtils.decodeBool("showAnt14", false)) {
            data_ant14.setChecked(true);
            createTextView(data_ant14, 80);
        }
        dataAntMap.put("Ant14", data_ant14);
        if (MMkvUtils.decodeBool("showAnt15", false)) {
            data_ant15.setChecked(true);
            createTextView(data_ant15, 80);
        }
        dataAntMap.put("Ant15", data_ant15);
        if (MMkvUtils.decodeBool("showAnt16", false)) {
            data_ant16.setChecked(true);
            createTextView(data_ant16, 80);
        }
        dataAntMap.put("Ant16", data_ant16);
        if (MMkvUtils.decodeBool("showAnt17", false)) {
            data_ant17.setChecked(true);
            createTextView(data_ant17, 80);
        }
        dataAntMap.put("Ant17", data_ant17);
        if (MMkvUtils.decodeBool("showAnt18", false)) {
            data_ant18.setChecked(true);
            createTextView(data_ant18, 80);
        }
        dataAntMap.put("Ant18", data_ant18);
        if (MMkvUtils.decodeBool("showAnt19", false)) {
            data_ant19.setChecked(true);
            createTextView(data_ant19, 80);
        }
        dataAntMap.put("Ant19", data_ant19);
        if (MMkvUtils.decodeBool("showAnt20", false)) {
            data_ant20.setChecked(true);
            createTextView(data_ant20, 80);
        }
        dataAntMap.put("Ant20", data_ant20);
        if (MMkvUtils.decodeBool("showAnt21", false)) {
            data_ant21.setChecked(true);
            createTextView(data_ant21, 80);
        }
        dataAntMap.put("Ant21", data_ant21);
        if (MMkvUtils.decodeBool("showAnt22", false)) {
            data_ant22.setChecked(true);
            createTextView(data_ant22, 80);
        }
        dataAntMap.put("Ant22", data_ant22);
        if (MMkvUtils.decodeBool("showAnt23", false)) {
            data_ant23.setChecked(true);
            createTextView(data_ant23, 80);
        }
        dataAntMap.put("Ant23", data_ant23);
        if (MMkvUtils.decodeBool("showAnt24", false)) {
            data_ant24.setChecked(true);
            createTextView(data_ant24, 80);
        }
        dataAntMap.put("Ant24", data_ant24);
        if (MMkvUtils.decodeBool("showAnt25", false)) {
            data_ant25.setChecked(true);
            createTextView(data_ant25, 80);
        }
        dataAntMap.put("Ant25", data_ant25);
        if (MMkvUtils.decodeBool("showAnt26", false)) {
            data_ant26.setChecked(true);
            createTextView(data_ant26, 80);
        }
        dataAntMap.put("Ant26", data_ant26);
        if (MMkvUtils.decodeBool("showAnt27", false)) {
            data_ant27.setChecked(true);
            createTextView(data_ant27, 80);
        }
        dataAntMap.put("Ant27", data_ant27);
        if (MMkvUtils.decodeBool("showAnt28", false)) {
            data_ant28.setChecked(true);
            createTextView(data_ant28, 80);
        }
        dataAntMap.put("Ant28", data_ant28);
        if (MMkvUtils.decodeBool("showAnt29", false)) {
            data_ant29.setChecked(true);
            createTextView(data_ant29, 80);
        }
        dataAntMap.put("Ant29", data_ant29);
        if (MMkvUtils.decodeBool("showAnt30", false)) {
            data_ant30.setChecked(true);
            createTextView(data_ant30, 80);
        }
        dataAntMap.put("Ant30", data_ant30);
        if (MMkvUtils.decodeBool("showAnt31", false)) {
            data_ant31.setChecked(true);
            createTextView(data_ant31, 80);
        }
        dataAntMap.put("Ant31", data_ant31);
        if (MMkvUtils.decodeBool("showAnt32", false)) {
            data_ant32.setChecked(true);
            createTextView(data_ant32, 80);
        }
        dataAntMap.put("Ant32", data_ant32);
        if (MMkvUtils.decodeBool("showTotalCount", false)) {
            data_TotalCount.setChecked(true);
            createTextView(data_TotalCount, 150);
        }
        if (MMkvUtils.decodeBool("allAnt", false)) {
            data_allAnt.setChecked(true);
        }
        if (MMkvUtils.decodeBool("showFrequencyPoint", false)) {
            data_frequencyPoint.setChecked(true);
            createTextView(data_frequencyPoint, 150);
        }
        // A single listener serves every data check box. The box's visible text is used as the
        // column key for titleViewMap, for the adapter and for storage. That means the label text
        // has to match the suffix of the "show..." keys read above. For example, a box labelled
        // "Rssi" is stored under "showRssi" and "Rssi". If a label is renamed or translated, the
        // saved state no longer lines up with the key restored at startup.
        CompoundButton.OnCheckedChangeListener o32 = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean b) {
                CheckBox box = (CheckBox) button;
                String s = box.getText().toString();
                switch (button.getId()) {
                    case R.id.data_ant1:
                    case R.id.data_ant2:
                    case R.id.data_ant3:
                    case R.id.data_ant4:
                    case R.id.data_ant5:
                    case R.id.data_ant6:
                    case R.id.data_ant7:
                    case R.id.data_ant8:
                    case R.id.data_ant9:
                    case R.id.data_ant10:
                    case R.id.data_ant11:
                    case R.id.data_ant12:
                    case R.id.data_ant13:
                    case R.id.data_ant14:
                    case R.id.data_ant15:
                    case R.id.data_ant16:
                    case R.id.data_ant17:
                    case R.id.data_ant18:
                    case R.id.data_ant19:
                    case R.id.data_ant20:
                    case R.id.data_ant21:
                    case R.id.data_ant22:
                    case R.id.data_ant23:
                    case R.id.data_ant24:
                    case R.id.data_ant25:
                    case R.id.data_ant26:
                    case R.id.data_ant27:
                    case R.id.data_ant28:
                    case R.id.data_ant29:
                    case R.id.data_ant30:
                    case R.id.data_ant31:
                    case R.id.data_ant32:
                    // Antenna and RSSI columns get a narrow 80-wide header. The other groups use
                    // 150 and 300, and these widths must match those passed in initDrawer, or a
                    // restored column will differ in width from a toggled one.
                    case R.id.data_Rssi: {
                        if (b) {
                            createTextView(box, 80);
                            adapter.addColumn(s);
                        } else {
                            // On uncheck, the header view is removed by key before the map entry
                            // is dropped. A missing key gives null to removeView. The stored value
                            // under the bare label is reset to -1, while the "show" flag below
                            // records the checked state in both branches.
                            title_viewGroup.removeView(titleViewMap.get(s));
                            titleViewMap.remove(s);
                            adapter.removeColumn(s);
                            MMkvUtils.encode(s, -1);
                        }
                        MMkvUtils.encode("show" + s, b);
                        break;
                    }
                    case R.id.data_chipType:
                    case R.id.data_frequencyPoint:
                    case R.id.data_Ltu27:
                    case R.id.data_Ltu31:
                    case R.id.data_Moisture:
                    case R.id.data_TotalCount: {
                        if (b) {
                            createTextView(box, 150);
                            adapter.addColumn(s);
                        } else {
                            title_viewGroup.removeView(titleViewMap.get(s));
                            titleViewMap.remove(s);
                            adapter.removeColumn(s);
                            MMkvUtils.encode(s, -1);
                        }
                        MMkvUtils.encode("show" + s, b);
                        break;
                    }
                    case R.id.data_Challenge:
                    case R.id.data_EpcData:
                    case R.id.data_Reserved:
                    case R.id.data_TID:
                    case R.id.data_Tag_response:
                    case R.id.data_UserData:
                        if (b) {
                            createTextView(box, 300);
                            adapter.addColumn(s);
                        } else {
                            title_viewGroup.removeView(titleViewMap.get(s));
                            titleViewMap.remove(s);
                            adapter.removeColumn(s);
                            MMkvUtils.encode(s, -1);
                        }
                        MMkvUtils.encode("show" + s, b);
                        break;
                    // "All antennas" asks the reader for its capabilities on an io thread and
                    // applies the result on the main thread. This is needed because the check box
                    // changes below must run on the UI thread, while sendSynMsg blocks.
                    case R.id.data_allAnt: {
                        Observable.create(new ObservableOnSubscribe<MsgBaseGetCapabilities>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<MsgBaseGetCapabilities> emitter) throws Exception {
                                        // The same message object carries the request and, after
                                        // sendSynMsg returns, the reply fields read in accept.
                                        MsgBaseGetCapabilities msgBaseGetCapabilities = new MsgBaseGetCapabilities();
                                        client.sendSynMsg(msgBaseGetCapabilities);
                                        emitter.onNext(msgBaseGetCapabilities);
                                        emitter.onComplete();
                                    }
                                }).observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Consumer<MsgBaseGetCapabilities>() {
                                    @Override
                                    public void accept(MsgBaseGetCapabilities capabilities) throws Exception {
                                        // A non-zero return code leaves every antenna box and the
                                        // "allAnt" flag unchanged, even though the all-antenna box
                                        // itself has already toggled visually.
                                        if (capabilities.getRtCode() == 0) {
                                            // Only the first getAntennaCount() boxes are touched,
                                            // for example Ant1 to Ant8 for a count of 8.
                                            // dataAntMap only holds Ant1 to Ant32, so a count
                                            // above 32 makes get return null and box.getText
                                            // throws.
                                            for (int i = 1; i <= capabilities.getAntennaCount(); i++) {
                                                CheckBox box = dataAntMap.get("Ant" + i);
                                                String s = box.getText().toString();
                                                if (b) {
                                                    // Each setChecked here calls o32 again through the
                                                    // antenna case, and that call creates the header and
                                                    // adds the adapter column. Boxes that are already
                                                    // checked are skipped so that their column is not
                                                    // added a second time.
                                                    if (!box.isChecked()) {
                                                        box.setChecked(true);
                                                        Log.e("234234234", "" + titleViewMap.size());
                                                    }

                                                } else {
                                                    // Unchecking goes through o32 as well, which removes
                                                    // the header and column. When the box was already
                                                    // unchecked, setChecked(false) does not call the
                                                    // listener.
                                                    box.setChecked(false);
                                                }
                                                // This repeats the "show" flag that the nested o32
                                                // call already wrote. It also covers boxes whose
                                                // state did not change.
                                                MMkvUtils.encode("show" + s, box.isChecked());
                                            }
                                            MMkvUtils.encode("allAnt", b);
                                        }
                                    }

                                });
                        break;
                    }
                }
            }
        };
        data_ant1.setOnCheckedChangeListener(o32);
        data_ant2.setOnCheckedChangeListener(o32);
        data_ant3.setOnCheckedChangeListener(o32);
        data_ant4.setOnCheckedChangeListener(o32);
        data_ant5.setOnCheckedChangeListener(o32);
        data_ant6.setOnCheckedChangeListener(o32);
        data_ant7.setOnCheckedChangeListener(o32);
        data_ant8.setOnCheckedChangeListener(o32);
        data_ant9.setOnCheckedChangeListener(o32);
        data_ant10.setOnCheckedChangeListener(o32);
        data_ant11.setOnCheckedChangeListener(o32);
        data_ant12.setOnCheckedChangeListener(o32);
        data_ant13.setOnCheckedChangeListener(o32);
        data_ant14.setOnCheckedChangeListener(o32);
        data_ant15.setOnCheckedChangeListener(o32);
        data_ant16.setOnCheckedChangeListener(o32);
        data_ant17.setOnCheckedChangeListener(o32);
        data_ant18.setOnCheckedChangeListener(o32);
        data_ant19.setOnCheckedChangeListener(o32);
        data_ant20.setOnCheckedChangeListener(o32);
        data_ant21.setOnCheckedChangeListener(o32);
        data_ant22.setOnCheckedChangeListener(o32);
        data_ant23.setOnCheckedChangeListener(o32);
        data_ant24.setOnCheckedChangeListener(o32);
        data_ant25.setOnCheckedChangeListener(o32);
        data_ant26.setOnCheckedChangeListener(o32);
        data_ant27.setOnCheckedChangeListener(o32);
        data_ant28.setOnCheckedChangeListener(o32);
        data_ant29.setOnCheckedChangeListener(o32);
        data_ant30.setOnCheckedChangeListener(o32);
        data_ant31.setOnCheckedChangeListener(o32);
        data_ant32.setOnCheckedChangeListener(o32);
        data_TotalCount.setOnCheckedChangeListener(o32);
        data_Rssi.setOnCheckedChangeListener(o32);
        data_TID.setOnCheckedChangeListener(o32);
        data_UserData.setOnCheckedChangeListener(o32);
        data_Reserved.setOnCheckedChangeListener(o32);
        data_EpcData.setOnCheckedChangeListener(o32);
        data_Moisture.setOnCheckedChangeListener(o32);
        data_Ltu27.setOnCheckedChangeListener(o32);
        data_Ltu31.setOnCheckedChangeListener(o32);
        data_Challenge.setOnCheckedChangeListener(o32);
        data_Tag_response.setOnCheckedChangeListener(o32);
        data_chipType.setOnCheckedChangeListener(o32);
        // Tapping the hint switches the extra antenna row between visible and gone. It does not
        // change any column selection.
        data_moreColumnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data_moreAntLayout.setVisibility(data_moreAntLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        // data_allAnt and data_frequencyPoint are wired after the saved-state block, the same as
        // the other boxes. Restoring "allAnt" therefore only ticks the box and does not query the
        // reader. Because data_allAnt is tied to o32, every later toggle of it sends a
        // capabilities request to the client.
        data_allAnt.setOnCheckedChangeListener(o32);
        data_frequencyPoint.setOnCheckedChangeListener(o32);
        // Hybrid mode is kept apart from o32 because it adds no column. It only shows or hides
        // hybrid_read and stores its own "data_hybrid" flag.
        data_hybrid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                hybrid_read.setVisibility(b ? View.VISIBLE : View.GONE);
                MMkvUtils.encode("data_hybrid", b);
            }
        });
        // The listener is attached before the saved value is applied, so a restored true value
        // runs it and writes the flag back unchanged. The visibility is set again below because
        // setChecked(false) on an unchecked box does not call the listener, and hybrid_read would
        // otherwise keep its layout visibility.
        boolean decodeBool = MMkvUtils.decodeBool("data_hybrid", false);
        data_hybrid.setChecked(decodeBool);
        hybrid_read.setVisibility(decodeBool ? View.VISIBLE : View.GONE);
    }
}
