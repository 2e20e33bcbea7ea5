package com.zalratec.demo_x;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.dal.HandlerTag6bLog;
import com.gg.reader.api.dal.HandlerTag6bOver;
import com.gg.reader.api.dal.HandlerTagEpcLog;
import com.gg.reader.api.dal.HandlerTagEpcOver;
import com.gg.reader.api.dal.HandlerTagGJbLog;
import com.gg.reader.api.dal.HandlerTagGJbOver;
import com.gg.reader.api.dal.HandlerTagGbLog;
import com.gg.reader.api.dal.HandlerTagGbOver;
import com.gg.reader.api.dal.HandlerTagTLLog;
import com.gg.reader.api.dal.HandlerTagTLOver;
import com.gg.reader.api.protocol.gx.LogBase6bInfo;
import com.gg.reader.api.protocol.gx.LogBase6bOver;
import com.gg.reader.api.protocol.gx.LogBaseEpcInfo;
import com.gg.reader.api.protocol.gx.LogBaseEpcOver;
import com.gg.reader.api.protocol.gx.LogBaseGJbInfo;
import com.gg.reader.api.protocol.gx.LogBaseGJbOver;
import com.gg.reader.api.protocol.gx.LogBaseGbInfo;
import com.gg.reader.api.protocol.gx.LogBaseGbOver;
import com.gg.reader.api.protocol.gx.LogBaseTLInfo;
import com.gg.reader.api.protocol.gx.LogBaseTLOver;
import com.gg.reader.api.protocol.gx.MsgBaseInventory6b;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryEpc;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryGJb;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryGb;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryTL;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.protocol.gx.Param6bReadUserdata;
import com.gg.reader.api.protocol.gx.ParamEpcReadReserved;
import com.gg.reader.api.protocol.gx.ParamEpcReadTid;
import com.gg.reader.api.protocol.gx.ParamEpcReadUserdata;
import com.gg.reader.api.protocol.gx.ParamGbReadUserdata;
import com.zalratec.demo_x.adapter.RecycleViewAdapter1;
import com.zalratec.demo_x.entity.TagInfo;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ReadOrWriteActivity1 extends BaseActivity {

    @BindView(R.id.recycle)
    RecyclerView rv;
    @BindView(R.id.type)
    RadioGroup type;

    @BindView(R.id.c)
    RadioButton c;

    @BindView(R.id.b)
    RadioButton b;


    @BindView(R.id.way)
    RadioGroup way;
    @BindView(R.id.single)
    RadioButton single;


    @BindView(R.id.stop_count_box)
    Spinner stop_count_box;

    @BindView(R.id.stop_count_edit)
    EditText stop_count_edit;

    private RecycleViewAdapter1 adapter;

    /**
     * The client is taken once from GlobalClient when the activity is created, and every inventory
     * in this class uses it.
     */
    private GClient client = GlobalClient.getClient();

    private List<TagInfo> tagInfoList = new ArrayList<>();

    /**
     * Index 0 asks for TID, index 1 for user data and index 2 for the reserved area, as readCard
     * uses them. Only the EPC branch uses index 2; the 6B branch uses only index 1; the TL branch
     * uses none.
     */
    private boolean[] isChecked = {false, false, false};

    /**
     * Reader callbacks read this flag while other code changes it, so it is volatile.
     */
    private volatile boolean isReader = false;

    private LinkedHashMap<String, TextView> titleViewMap = new LinkedHashMap<>();

    boolean isHybridRead = false;


    /**
     * This sets up the tag list as a vertical list with dividers. It also makes each stop-count
     * spinner choice fill the edit box.
     */
    public void initRecycleView() {
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        //纵向
        linearLayout.setOrientation(RecyclerView.VERTICAL);

        // The display density is passed to the adapter, which is built with it.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        rv.setLayoutManager(linearLayout);
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new RecycleViewAdapter1(tagInfoList, this, dm.densityDpi);
        // The adapter shares this map rather than a copy of it. A LinkedHashMap keeps the titles
        // in insertion order.
        adapter.setTitleMap(titleViewMap);
        rv.setAdapter(adapter);

        stop_count_box.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position maps to a stop count in steps of 200. For example, position
                // 0 gives "200" and position 2 gives "600".
                stop_count_edit.setText((position + 1) * 200 + "");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * 订阅
     */
    public void subHandler(GClient client) {


        // Assigning these fields replaces any handlers already set on the client. Calling
        // subHandler again rebinds all of them to this activity.
        client.onTagEpcLog = new HandlerTagEpcLog() {
            @Override
            public void log(String readerName, LogBaseEpcInfo info) {
                if (info.getResult() == 0) {
                    // Tag logs can arrive on the reader's threads while the list is also used for
                    // display. Pooling and the isReader check happen together under the list's
                    // lock.
                    synchronized (tagInfoList) {

                        pooled6cData(info);

                        // If a tag arrives while isReader is still false, timeTask() is started
                        // from here as well as from the inventory reply.
                        if (!isReader) {
                            timeTask();
                        }

                    }
                }


            }
        };


        client.onTagEpcOver = new HandlerTagEpcOver() {
            @Override
            public void log(String readerName, LogBaseEpcOver info) {
                // In hybrid reading, every protocol's "over" event is ignored, so synOverData() is
                // not triggered by any of them.
                if (isHybridRead) return;
                synOverData();
            }
        };


        //            超高频 6B 订阅
        client.onTag6bLog = new HandlerTag6bLog() {
            @Override
            public void log(String readerName, LogBase6bInfo info) {
                if (info.getResult() == 0) {
                    synchronized (tagInfoList) {
                        pooled6bData(info);

                        if (!isReader) {
                            timeTask();
                        }

                    }
                }
            }
        };


        //            超高频 6B 订阅
        client.onTag6bOver = new HandlerTag6bOver() {
            @Override
            public void log(String readerName, LogBase6bOver info) {
                if (isHybridRead) return;
                synOverData();
            }
        };

        //            超高频 GB 订阅
        client.onTagGbLog = new HandlerTagGbLog() {
            @Override
            public void log(String readerName, LogBaseGbInfo info) {
                if (info.getResult() == 0) {
                    synchronized (tagInfoList) {

                        pooledGbData(info);

                        if (!isReader) {
                            timeTask();
                        }

                    }
                }
            }
        };

        //            超高频 Gb 订阅
        client.onTagGbOver = new HandlerTagGbOver() {
            @Override
            public void log(String readerName, LogBaseGbOver info) {
                if (isHybridRead) return;
                synOverData();
            }
        };

        //            超高频 GJb 订阅
        client.onTagGJbLog = new HandlerTagGJbLog() {
            @Override
            public void log(String readerName, LogBaseGJbInfo info) {
                if (info.getResult() == 0) {
                    synchronized (tagInfoList) {

                        pooledGJbData(info);

                        if (!isReader) {
                            timeTask();
                        }

                    }
                }
            }
        };

        //            超高频 GJb 订阅
        client.onTagGJbOver = new HandlerTagGJbOver() {
            @Override
            public void log(String readerName, LogBaseGJbOver info) {
                if (isHybridRead) return;
                synOverData();
            }
        };


        //           超高频 台湾TL 订阅
        client.onTagTLog = new HandlerTagTLLog() {
            @Override
            public void log(String readerName, LogBaseTLInfo info) {
                // Unlike the other tag logs, every TL record is pooled. There is no getResult() ==
                // 0 check here.
                synchronized (tagInfoList) {

                    pooledTLData(info);

                    if (!isReader) {
                        timeTask();
                    }

                }
            }
        };


        //        超高频 台湾TL  订阅
        client.onTagTLOver = new HandlerTagTLOver() {
            @Override
            public void log(String readerName, LogBaseTLOver info) {
                if (isHybridRead) return;
                synOverData();
            }
        };
    }


    @OnClick(R.id.start_read_card)
    public void readCard() {

        adapter.addColumn();
        // A new inventory is built only when isReader is false; otherwise the user just sees a
        // "being read" toast. addColumn() above runs in both cases.
        if (!isReader) {
            // Only the checked type button picks a branch. If no listed id is checked, nothing is
            // sent, though initPane() is also skipped.
            if (type.getCheckedRadioButtonId() == R.id.c) {
                initPane();
                Observable.create(new ObservableOnSubscribe<MsgBaseInventoryEpc>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseInventoryEpc> emitter) throws Exception {
                        // Only the EPC branch sends a stop before the new inventory. It is sent
                        // without waiting for a reply, and the inventory follows straight after.
                        MsgBaseStop msgBaseStop = new MsgBaseStop();
                        client.sendUnsynMsg(msgBaseStop);

                        MsgBaseInventoryEpc msgBaseInventoryEpc = new MsgBaseInventoryEpc();

                        msgBaseInventoryEpc.setAntennaEnable(getAnt());

                        // Mode 0x00 is used when the single button is checked. Any other choice,
                        // including no selection, sends 0x01.
                        if (way.getCheckedRadioButtonId() == R.id.single) {
                            msgBaseInventoryEpc.setInventoryMode((byte) 0x00);
                        } else {
                            msgBaseInventoryEpc.setInventoryMode((byte) 0x01);
                        }

                        if (isChecked[0]) {
                            // TID is read with mode 0x00 and length 6, the same values the GB and
                            // GJB branches set through setters.
                            ParamEpcReadTid paramEpcReadTid = new ParamEpcReadTid(0x00, 6);
                            msgBaseInventoryEpc.setReadTid(paramEpcReadTid);
                        }

                        if (isChecked[1]) {
                            // User data is read from start 0 with length 6 for EPC. The 6B branch
                            // uses length 10, and the GJB branch uses length 2.
                            ParamEpcReadUserdata paramEpcReadUserdata = new ParamEpcReadUserdata(0, 6);
                            msgBaseInventoryEpc.setReadUserdata(paramEpcReadUserdata);
                        }

                        if (isChecked[2]) {
                            // The reserved area is read from start 0 with length 4.
                            ParamEpcReadReserved reserved = new ParamEpcReadReserved(0, 4);
                            msgBaseInventoryEpc.setReadReserved(reserved);
                        }


                        client.sendSynMsg(msgBaseInventoryEpc);
                        // The message is emitted only after sendSynMsg returns, so the Consumer
                        // reads the reader's return code from the same object.
                        emitter.onNext(msgBaseInventoryEpc);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseInventoryEpc>() {
                            @Override
                            public void accept(MsgBaseInventoryEpc msgBaseInventoryEpc) throws Exception {
                                // A return code of 0 means the reader accepted the inventory, so
                                // the timer starts and the read controls are disabled. Any other
                                // code shows the reader's message and leaves the controls enabled.
                                if (msgBaseInventoryEpc.getRtCode() == 0) {
                                    timeTask();
                                    readDisable();
                                } else {
                                    ToastUtils.showText(msgBaseInventoryEpc.getRtMsg());
                                }
                            }
                        });
            } else if (type.getCheckedRadioButtonId() == R.id.b) {
                initPane();
                Observable.create(new ObservableOnSubscribe<MsgBaseInventory6b>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseInventory6b> emitter) throws Exception {
                        MsgBaseInventory6b msg = new MsgBaseInventory6b();

                        msg.setAntennaEnable(getAnt());

                        if (way.getCheckedRadioButtonId() == R.id.single) {
                            msg.setInventoryMode((byte) 0x00);
                        } else {
                            msg.setInventoryMode((byte) 0x01);
                        }

                        // The area is always sent as 0 for 6B, whatever boxes are checked.
                        msg.setArea((byte) 0);
                        if (isChecked[1]) {
                            msg.setReadUserdata(new Param6bReadUserdata(0, 10));
                        }

                        client.sendSynMsg(msg);
                        emitter.onNext(msg);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseInventory6b>() {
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
            } else if (type.getCheckedRadioButtonId() == R.id.gb) {
                initPane();
                Observable.create(new ObservableOnSubscribe<MsgBaseInventoryGb>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseInventoryGb> emitter) throws Exception {
                        MsgBaseInventoryGb msgBaseInventoryGb = new MsgBaseInventoryGb();

                        msgBaseInventoryGb.setAntennaEnable(getAnt());

                        if (way.getCheckedRadioButtonId() == R.id.single) {
                            msgBaseInventoryGb.setInventoryMode((byte) 0x00);
                        } else {
                            msgBaseInventoryGb.setInventoryMode((byte) 0x01);
                        }

                        if (isChecked[0]) {
                            ParamEpcReadTid paramEpcReadTid = new ParamEpcReadTid();
                            paramEpcReadTid.setMode((byte) 0x00);
                            paramEpcReadTid.setLen(6);
                            msgBaseInventoryGb.setReadTid(paramEpcReadTid);
                        }

                        if (isChecked[1]) {
                            ParamGbReadUserdata paramGbReadUserdata = new ParamGbReadUserdata();
                            // GB user data is read from start 0x04 with length 0x01 in child area
                            // 0x30.
                            paramGbReadUserdata.setStart(0x04);
                            paramGbReadUserdata.setLen(0x01);
                            paramGbReadUserdata.setChildArea(0x30);
                            msgBaseInventoryGb.setReadUserdata(paramGbReadUserdata);
                        }
                        client.sendSynMsg(msgBaseInventoryGb);
                        emitter.onNext(msgBaseInventoryGb);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseInventoryGb>() {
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

            } else if (type.getCheckedRadioButtonId() == R.id.gjb) {
                initPane();
                Observable.create(new ObservableOnSubscribe<MsgBaseInventoryGJb>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseInventoryGJb> emitter) throws Exception {
                        MsgBaseInventoryGJb msgBaseInventoryGJb = new MsgBaseInventoryGJb();

                        msgBaseInventoryGJb.setAntennaEnable(getAnt());

                        if (way.getCheckedRadioButtonId() == R.id.single) {
                            msgBaseInventoryGJb.setInventoryMode((byte) 0x00);
                        } else {
                            msgBaseInventoryGJb.setInventoryMode((byte) 0x01);
                        }

                        if (isChecked[0]) {
                            ParamEpcReadTid paramEpcReadTid = new ParamEpcReadTid();
                            paramEpcReadTid.setMode((byte) 0x00);
                            paramEpcReadTid.setLen(6);
                            msgBaseInventoryGJb.setReadTid(paramEpcReadTid);
                        }

                        if (isChecked[1]) {
                            ParamEpcReadUserdata paramEpcReadUserdata = new ParamEpcReadUserdata();
                            paramEpcReadUserdata.setStart(0);
                            paramEpcReadUserdata.setLen(2);
                            msgBaseInventoryGJb.setReadUserdata(paramEpcReadUserdata);
                        }
                        client.sendSynMsg(msgBaseInventoryGJb);
                        emitter.onNext(msgBaseInventoryGJb);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseInventoryGJb>() {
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
            } else if (type.getCheckedRadioButtonId() == R.id.tl) {
                initPane();
                Observable.create(new ObservableOnSubscribe<MsgBaseInventoryTL>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseInventoryTL> emitter) throws Exception {
                        MsgBaseInventoryTL msgBaseInventoryTL = new MsgBaseInventoryTL();

                        msgBaseInventoryTL.setAntennaEnable(getAnt());
                        if (way.getCheckedRadioButtonId() == R.id.single) {
                            msgBaseInventoryTL.setInventoryMode((byte) 0x00);
                        } else {
                            msgBaseInventoryTL.setInventoryMode((byte) 0x01);
                        }

                        client.sendSynMsg(msgBaseInventoryTL);
                        emitter.onNext(msgBaseInventoryTL);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgBaseInventoryTL>() {
                            @Override
                            public void accept(MsgBaseInventoryTL msgBaseInventoryTL) throws Exception {
                                if (msgBaseInventoryTL.getRtCode() == 0) {
                                    timeTask();
                                    readDisable();
                                } else {
                                    ToastUtils.showText(msgBaseInventoryTL.getRtMsg());
                                }
                            }
                        });
            }
        }else{
            ToastUtils.showText(getResources().getString(R.string.read_card_being));
        }
    }


}
