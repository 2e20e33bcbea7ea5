/*
 * Screen for reading and writing an antenna hub map, which records which of sixteen child antennas
 * are enabled under a chosen host antenna. The host number is the spinner position plus one. Each
 * child is one bit of an int, with bit 0 belonging to the checkbox labelled Ant1. The query button
 * fetches the whole map into the shared getAntennaHub message on an IO thread and then, on the
 * main thread, ticks the checkboxes for the selected host. Later spinner changes reuse that cached
 * map without asking the reader again. The config button sends only the selected host's entry,
 * built from the current checkboxes.
 */
package com.zalratec.demo_x;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gg.reader.api.protocol.gx.MsgBaseGetAntennaHub;
import com.gg.reader.api.protocol.gx.MsgBaseSetAntennaHub;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Hashtable;
import java.util.LinkedHashMap;

public class HubActivity extends BaseActivity {

    @BindView(R.id.host_ant_spinner)
    Spinner hostAntSpinner;

    @BindView(R.id.child_a1)
    CheckBox childA1;

    @BindView(R.id.child_a2)
    CheckBox childA2;

    @BindView(R.id.child_a3)
    CheckBox childA3;

    @BindView(R.id.child_a4)
    CheckBox childA4;

    @BindView(R.id.child_a5)
    CheckBox childA5;

    @BindView(R.id.child_a6)
    CheckBox childA6;

    @BindView(R.id.child_a7)
    CheckBox childA7;

    @BindView(R.id.child_a8)
    CheckBox childA8;

    @BindView(R.id.child_a9)
    CheckBox childA9;

    @BindView(R.id.child_a10)
    CheckBox childA10;

    @BindView(R.id.child_a11)
    CheckBox childA11;

    @BindView(R.id.child_a12)
    CheckBox childA12;

    @BindView(R.id.child_a13)
    CheckBox childA13;

    @BindView(R.id.child_a14)
    CheckBox childA14;

    @BindView(R.id.child_a15)
    CheckBox childA15;

    @BindView(R.id.child_a16)
    CheckBox childA16;

    @BindView(R.id.host_query)
    Button hostQuery;

    @BindView(R.id.host_config)
    Button hostConfig;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Insertion order A1 to A16 fixes the bit order in getChildAntValue. The keys are the checkbox
     * labels, which hostChange looks up as "Ant" plus a number.
     */
    private LinkedHashMap<CharSequence, CheckBox> hubSet = new LinkedHashMap<>();
    /**
     * Reused for every query, so it always holds the last reply. The spinner listener reads it
     * without sending anything.
     */
    MsgBaseGetAntennaHub getAntennaHub = new MsgBaseGetAntennaHub();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hub);

        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        // Each label must be unique, because a repeated label would replace the earlier checkbox
        // and shift the bit order.
        hubSet.put(childA1.getText().toString(), childA1);
        hubSet.put(childA2.getText().toString(), childA2);
        hubSet.put(childA3.getText().toString(), childA3);
        hubSet.put(childA4.getText().toString(), childA4);
        hubSet.put(childA5.getText().toString(), childA5);
        hubSet.put(childA6.getText().toString(), childA6);
        hubSet.put(childA7.getText().toString(), childA7);
        hubSet.put(childA8.getText().toString(), childA8);
        hubSet.put(childA9.getText().toString(), childA9);
        hubSet.put(childA10.getText().toString(), childA10);
        hubSet.put(childA11.getText().toString(), childA11);
        hubSet.put(childA12.getText().toString(), childA12);
        hubSet.put(childA13.getText().toString(), childA13);
        hubSet.put(childA14.getText().toString(), childA14);
        hubSet.put(childA15.getText().toString(), childA15);
        hubSet.put(childA16.getText().toString(), childA16);

        hostAntSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("select", position + "");

                // Before any successful query the map is null or empty, so changing the selection
                // does nothing.
                if (getAntennaHub.getDicHub() != null && getAntennaHub.getDicHub().size() > 0) {
                    Hashtable<Integer, Integer> hash = getAntennaHub.getDicHub();
                    if (hash.containsKey(position + 1)) {
                        hostChange(getAntennaHub.getDicHub().get(position + 1));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.host_query, R.id.host_config})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.host_query: {
                // subscribeOn runs the synchronous send on an IO thread, and observeOn delivers
                // the reply to the main thread, where the checkboxes can be changed.
                Observable.create(new ObservableOnSubscribe<MsgBaseGetAntennaHub>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseGetAntennaHub> emitter) throws Exception {
                        GlobalClient.getClient().sendSynMsg(getAntennaHub);
                        emitter.onNext(getAntennaHub);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseGetAntennaHub>() {
                            @Override
                            public void accept(MsgBaseGetAntennaHub msg) throws Exception {
                                if (msg.getRtCode() == 0) {
                                    Hashtable<Integer, Integer> hash = getAntennaHub.getDicHub();
                                    if (hash != null) {
                                        if (hash.size() > 0) {
                                            // If the reply has no entry for the selected host, the
                                            // checkboxes are left unchanged.
                                            if (hash.containsKey(hostAntSpinner.getSelectedItemPosition() + 1)) {
                                                Integer value = hash.get(hostAntSpinner.getSelectedItemPosition() + 1);
                                                hostChange(value);
                                            }
                                        }
                                    }
                                } else {
                                    // Only failures are reported here. A successful query shows no
                                    // message.
                                    ToastUtils.showText(msg.getRtMsg());
                                }
                            }
                        });
            }
            break;
            case R.id.host_config: {
                Observable.create(new ObservableOnSubscribe<MsgBaseSetAntennaHub>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseSetAntennaHub> emitter) throws Exception {
                        MsgBaseSetAntennaHub msg = new MsgBaseSetAntennaHub();
                        // The map holds a single entry, so a config sends only the selected host.
                        Hashtable<Integer, Integer> hash = new Hashtable<Integer, Integer>();
                        hash.put(hostAntSpinner.getSelectedItemPosition() + 1, getChildAntValue());
                        msg.setDicHub(hash);
                        GlobalClient.getClient().sendSynMsg(msg);
                        emitter.onNext(msg);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseSetAntennaHub>() {
                            @Override
                            public void accept(MsgBaseSetAntennaHub msg) throws Exception {
                                ToastUtils.showText(msg.getRtMsg());
                            }
                        });
            }
            break;
        }
    }

    /**
     * Builds the child bitmask from the checkboxes. For example, with only Ant1 and Ant3 ticked
     * the loop gives "1010000000000000". Reversing it gives "0000000000000101", which parses to 5.
     */
    private int getChildAntValue() {
        StringBuffer value = new StringBuffer();
        for (CheckBox check : hubSet.values()) {
            value.append(check.isChecked() ? "1" : "0");
        }
        // The reverse puts Ant1 in the rightmost, least significant position.
        value.reverse();

        // Parsed in base 2, so all boxes unchecked gives 0 and all checked gives 65535.
        return Integer.valueOf(value.toString(), 2);
    }

    /**
     * Returns the low bits of value as a string, least significant first, padded to bit digits.
     * For example, toBinary(5, 16) ORs in 65536 to get "10000000000000101", drops the leading 1
     * and reverses the rest to "1010000000000000".
     */
    private String toBinary(int value, int bit) {
        int num = 1 << bit;
        String result = Integer.toBinaryString(value | num);
        StringBuffer sb = new StringBuffer(result.substring(1));
        return sb.reverse().toString();
    }

    /**
     * Character i of the string sets checkbox "Ant" + (i + 1). This needs every label from Ant1 to
     * Ant16 to be a key in hubSet.
     */
    private void hostChange(int host) {
        String sb = toBinary(host, 16);

        for (int i = 0; i < sb.length(); i++) {
            if (sb.charAt(i) == '1') {
                hubSet.get("Ant" + (i + 1)).setChecked(true);
            } else {
                hubSet.get("Ant" + (i + 1)).setChecked(false);
            }
        }
    }
}
