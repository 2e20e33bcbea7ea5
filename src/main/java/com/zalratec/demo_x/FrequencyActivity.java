/*
 * Shows and edits a reader's frequency setup: the selected frequency range, which is a spinner
 * index, and within that range either the chosen frequency points or automatic selection. Each
 * button handler builds one GClient message on an RxJava io thread, sends it, and passes the same
 * message object to a consumer on the main thread, which reads the return code and values from it.
 * frequencyList is the shared state: range queries and range sets rebuild it from FrequencyUtils,
 * and the point query and point set treat its positions as cursor indices. On start, the range
 * query runs first and then chains the point query once, so the point query runs only after the
 * list has been filled.
 */
package com.zalratec.demo_x;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Spinner;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coder.zzq.toolkit.Toolkit;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgBaseGetFreqRange;
import com.gg.reader.api.protocol.gx.MsgBaseGetFrequency;
import com.gg.reader.api.protocol.gx.MsgBaseSetFreqRange;
import com.gg.reader.api.protocol.gx.MsgBaseSetFrequency;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.utils.FrequencyUtils;
import com.zalratec.demo_x.adapter.FrequencyAdapter;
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

public class FrequencyActivity extends BaseActivity{


    @BindView(R.id.set_frequency_spinner)
    Spinner set_frequency_spinner;
    @BindView(R.id.autoFreq_recyclerview)
    RecyclerView autoFreq_recyclerview;
    @BindView(R.id.autoFreq_query_btn)
    Button autoFreq_query_btn;
    @BindView(R.id.autoFreq_mode)
    Spinner autoFreq_mode;
    @BindView(R.id.autoFreq_set_btn)
    Button autoFreq_set_btn;

    /**
     * Taken from GlobalClient once, when the activity object is created. frequencyQueryEvent asks
     * GlobalClient again on each call, while the other handlers use this field.
     */
    GClient client = GlobalClient.getClient();

    /**
     * Holds one row per frequency label for the current range. A row's position is the cursor
     * index sent to and received from the reader, so rebuilding the list resets every checked
     * flag.
     */
    List<PointInfo> frequencyList = new ArrayList<>();

    FrequencyAdapter frequencyAdapter;

    /**
     * True only until the first successful range query. It makes that query chain
     * autoFrequencyQueryEvent exactly once.
     */
    boolean first_query = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frequency);
        ButterKnife.bind(this);
        // The adapter must exist before the query below runs, because that query's consumer calls
        // notifyDataSetChanged.
        initAdapter();
        // Set before the query so its success path chains the point query. If this query fails,
        // the flag stays true and the next successful manual range query does the chaining
        // instead.
        first_query = true;
        frequencyQueryEvent();

    }

    private void initAdapter() {
        frequencyAdapter = new FrequencyAdapter(frequencyList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Toolkit.getContext(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        autoFreq_recyclerview.addItemDecoration(new DividerItemDecoration(Toolkit.getContext(),LinearLayoutManager.VERTICAL));
        autoFreq_recyclerview.setLayoutManager(linearLayoutManager);
        autoFreq_recyclerview.setAdapter(frequencyAdapter);
    }

    @OnClick(R.id.frequency_query_btn)
    public void frequencyQueryEvent() {
        // subscribeOn puts the subscribe body on Schedulers.io, and observeOn moves only the
        // consumer to the main thread, whatever order the two calls appear in.
        Observable.create(new ObservableOnSubscribe<MsgBaseGetFreqRange>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseGetFreqRange> emitter) throws Exception {
                // The stop message is sent without waiting for a reply, just ahead of the
                // synchronous range query.
                MsgBaseStop msg = new MsgBaseStop();
                GlobalClient.getClient().sendUnsynMsg(msg);
                MsgBaseGetFreqRange msgBaseGetFreqRange = new MsgBaseGetFreqRange();
                // sendSynMsg is the blocking send; the consumer then reads the return code and
                // range index from this same message object.
                GlobalClient.getClient().sendSynMsg(msgBaseGetFreqRange);
                emitter.onNext(msgBaseGetFreqRange);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetFreqRange>() {
                    @Override
                    public void accept(MsgBaseGetFreqRange msgBaseGetFreqRange) throws Exception {
                        // A return code of 0 is treated as success. Anything else only shows the
                        // reader's message text and leaves the spinner and the list unchanged.
                        if (msgBaseGetFreqRange.getRtCode() == 0) {
                            // The range index from the reader is used directly as the spinner
                            // position, so the spinner entries must follow the reader's index
                            // order.
                            set_frequency_spinner.setSelection(msgBaseGetFreqRange.getFreqRangeIndex());
                            frequencyList.clear();
                            // FrequencyUtils turns the range index into point labels. Every row
                            // starts unchecked until the point query marks it.
                            List<String> stringList = FrequencyUtils.indexGetFre(msgBaseGetFreqRange.getFreqRangeIndex());
                            for (String s : stringList) {
                                frequencyList.add(new PointInfo(false, s));
                            }
                            frequencyAdapter.notifyDataSetChanged();
                            if (first_query){
                                first_query=false;
                                autoFrequencyQueryEvent();
                            }
                        } else {
                            ToastUtils.showText(msgBaseGetFreqRange.getRtMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.frequency_set_btn)
    public void frequencySetEvent() {
        Observable.create(new ObservableOnSubscribe<MsgBaseSetFreqRange>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseSetFreqRange> emitter) throws Exception {
                MsgBaseSetFreqRange msgBaseSetFreqRange = new MsgBaseSetFreqRange();
                // The spinner position is sent as the range index, mirroring the query, so
                // position 2 asks for range index 2. The spinner is read here on the io thread,
                // inside subscribe.
                msgBaseSetFreqRange.setFreqRangeIndex(set_frequency_spinner.getSelectedItemPosition());
                client.sendSynMsg(msgBaseSetFreqRange);
                emitter.onNext(msgBaseSetFreqRange);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseSetFreqRange>() {
                    @Override
                    public void accept(MsgBaseSetFreqRange msgBaseSetFreqRange) throws Exception {
                        // On success the list is rebuilt for the new range with nothing checked.
                        // The reader's message is shown whether or not the set succeeded.
                        if (msgBaseSetFreqRange.getRtCode()==0){
                        frequencyList.clear();
                        List<String> stringList = FrequencyUtils.indexGetFre(msgBaseSetFreqRange.getFreqRangeIndex());
                        for (String s : stringList) {
                            frequencyList.add(new PointInfo(false, s));
                        }
                        frequencyAdapter.notifyDataSetChanged();}
                        ToastUtils.showText(msgBaseSetFreqRange.getRtMsg());
                    }
                });
    }

    @OnClick(R.id.autoFreq_query_btn)
    public void autoFrequencyQueryEvent() {
        Observable.create(new ObservableOnSubscribe<MsgBaseGetFrequency>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseGetFrequency> emitter) throws Exception {
                MsgBaseGetFrequency msgBaseGetFrequency = new MsgBaseGetFrequency();
                client.sendSynMsg(msgBaseGetFrequency);
                emitter.onNext(msgBaseGetFrequency);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetFrequency>() {
                    @Override
                    public void accept(MsgBaseGetFrequency msgBaseGetFrequency) throws Exception {
                        if (msgBaseGetFrequency.getRtCode() == 0) {
                            // Mode position 1 means automatic and 0 means a fixed point list.
                            // autoFrequencySetEvent uses the same mapping when sending.
                            autoFreq_mode.setSelection(msgBaseGetFrequency.getAutomatically() ? 1 : 0);
                            // All checks are cleared before the reply is applied, so rows the
                            // reader no longer uses do not stay checked.
                            for (PointInfo pointInfo : frequencyList) {
                                pointInfo.setChecked(false);
                            }
                            // Each cursor is a position in frequencyList, so cursors [0, 2] check
                            // the first and third rows. This is why onCreate runs the point query
                            // only after the range query has filled the list.
                            for (int i : msgBaseGetFrequency.getListFreqCursor()) {
                                if (i >= 0 && i < frequencyList.size()) {
                                    frequencyList.get(i).setChecked(true);
                                }
                            }
                            frequencyAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showText(msgBaseGetFrequency.getRtMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.autoFreq_set_btn)
    public void autoFrequencySetEvent() {
        final List<PointInfo> pointList = new ArrayList<>(frequencyList);
        Observable.create(new ObservableOnSubscribe<MsgBaseSetFrequency>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseSetFrequency> emitter) throws Exception {
                MsgBaseSetFrequency msgBaseSetFrequency = new MsgBaseSetFrequency();
                // Automatic mode sends no cursor list. In fixed mode the positions of checked rows
                // are collected in order, so rows 1 and 3 checked gives [1, 3], and no checked
                // rows gives an empty list.
                msgBaseSetFrequency.setAutomatically(autoFreq_mode.getSelectedItemPosition() == 1);
                if (!msgBaseSetFrequency.getAutomatically()) {
                    List<Integer> integers = new ArrayList<>();
                    for (int i = 0; i < pointList.size(); i++) {
                        if (pointList.get(i).isChecked()) {
                            integers.add(i);
                        }
                    }
                    msgBaseSetFrequency.setListFreqCursor(integers);
                }
                client.sendSynMsg(msgBaseSetFrequency);
                emitter.onNext(msgBaseSetFrequency);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseSetFrequency>() {
                    @Override
                    public void accept(MsgBaseSetFrequency msgBaseSetFrequency) throws Exception {
                        // Only the reader's message is shown. A point set is not followed by a
                        // return code check or a list refresh.
                        ToastUtils.showText(msgBaseSetFrequency.getRtMsg());
                    }
                });
    }

    /**
     * One row of the point list: the label from FrequencyUtils and whether that point is selected.
     * The checked flag is the only link between the rows and the cursor list that
     * autoFrequencySetEvent sends.
     */
    public static class PointInfo {
        private boolean checked;
        private String text;

        public PointInfo(boolean checked, String text) {
            this.checked = checked;
            this.text = text;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
