/*
 * Lets the user read and write a reader's frequency range and channel list on one screen, sending
 * each message through GlobalClient on an io thread and handling the reply on the main thread. The
 * range spinner's listener rebuilds the shared frequencyList with fixed channel entries whenever
 * the selection changes, and each rebuild installs a fresh adapter over that list. The move
 * buttons and the channel query change the check flags on those entries and mirror the checked
 * ones as "[index-name]" text. The channel config button sends the indexes of the checked entries.
 * Because every handler works on frequencyList, the channel entries always belong to whichever
 * range is currently selected.
 */
package com.zalratec.demo_x;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gg.reader.api.protocol.gx.MsgBaseGetFreqRange;
import com.gg.reader.api.protocol.gx.MsgBaseGetFrequency;
import com.gg.reader.api.protocol.gx.MsgBaseSetFreqRange;
import com.gg.reader.api.protocol.gx.MsgBaseSetFrequency;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.utils.StringUtils;
import com.zalratec.demo_x.adapter.FrequencyBandAdapter;
import com.zalratec.demo_x.entity.FrequencyBandInfo;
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

public class FrequencyBandActivity extends BaseActivity {
    /**
     * Its position is the range index. The reader's answer sets it in queryFrequencyRange and
     * fre_band_query, and frequency_range_config sends it. Every change of position rebuilds
     * frequencyList through the listener in initListener.
     */
    @BindView(R.id.frequency_band)
    Spinner frequency_band;
    /**
     * Position 1 means automatic channel choice and any other position means manual.
     * fre_band_config sends it as a boolean, and fre_band_query sets it from the reader's answer.
     */
    @BindView(R.id.fre_band_switch)
    Spinner fre_band_switch;
    /**
     * Shows the checked entries as "[index-name]" items joined by commas, as built by the
     * formatter methods. It is display only: fre_band_config reads the check flags, not this text.
     */
    @BindView(R.id.fre_band_selects)
    EditText fre_band_selects;
    //节点
    private ListView listView;
    /**
     * Stays null until the spinner listener first runs, and is replaced on every range change. The
     * click handlers that call notifyDataSetChanged rely on it having been created.
     */
    private FrequencyBandAdapter adapter;
    /**
     * One list instance is kept for the whole screen and is cleared and refilled rather than
     * reassigned. Each new adapter therefore wraps the same object, so check flags changed by the
     * buttons or by compareToFre show up after notifyDataSetChanged.
     */
    private List<FrequencyBandInfo> frequencyList = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The layout must be set before listView is looked up and before ButterKnife binds the
     * annotated fields. The listener must be attached before the range query runs, so the
     * selection made from the reader's answer reaches the listener and builds the channel list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frehopp_layout);
        // listView is looked up by hand instead of through a @BindView field, so it is assigned
        // before bind runs.
        listView = findViewById(R.id.lv);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(view -> finish());
        initListener();
        // Runs asynchronously. onCreate returns before the reader answers, and the spinner keeps
        // its default position until then.
        queryFrequencyRange();
    }

    /**
     * Maps each range spinner position to a fixed table of channel entries. Index values start at
     * 0 in every table and match what fre_band_config sends and what compareToFre compares.
     */
    public void initListener() {
        // The listener only fires for a position that is handled below; a position above 10 would
        // leave the previous list and adapter in place.
        frequency_band.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Every case follows the same steps: clear, add entries with their check flags
                // false, build a new adapter and attach it. Changing the range therefore always
                // drops any earlier channel choice.
                switch (i) {
                    // Sixteen entries, indexes 0 to 15, spaced 0.25 apart from 920.625 to 924.375.
                    case 0:
                        frequencyList.clear();
                        frequencyList.add(new FrequencyBandInfo(0, "920.625", false));
                        frequencyList.add(new FrequencyBandInfo(1, "920.875", false));
                        frequencyList.add(new FrequencyBandInfo(2, "921.125", false));
                        frequencyList.add(new FrequencyBandInfo(3, "921.375", false));
                        frequencyList.add(new FrequencyBandInfo(4, "921.625", false));
                        frequencyList.add(new FrequencyBandInfo(5, "921.875", false));
                        frequencyList.add(new FrequencyBandInfo(6, "922.125", false));
                        frequencyList.add(new FrequencyBandInfo(7, "922.375", false));
                        frequencyList.add(new FrequencyBandInfo(8, "922.625", false));
                        frequencyList.add(new FrequencyBandInfo(9, "922.875", false));
                        frequencyList.add(new FrequencyBandInfo(10, "923.125", false));
                        frequencyList.add(new FrequencyBandInfo(11, "923.375", false));
                        frequencyList.add(new FrequencyBandInfo(12, "923.625", false));
                        frequencyList.add(new FrequencyBandInfo(13, "923.875", false));
                        frequencyList.add(new FrequencyBandInfo(14, "924.125", false));
                        frequencyList.add(new FrequencyBandInfo(15, "924.375", false));
                        adapter = new FrequencyBandAdapter(frequencyList, FrequencyBandActivity.this);
                        listView.setAdapter(adapter);
                        break;
                    // Sixteen entries, indexes 0 to 15, spaced 0.25 apart from 840.625 to 844.375.
                    case 1:
                        frequencyList.clear();
                        frequencyList.add(new FrequencyBandInfo(0, "840.625", false));
                        frequencyList.add(new FrequencyBandInfo(1, "840.875", false));
                        frequencyList.add(new FrequencyBandInfo(2, "841.125", false));
                        frequencyList.add(new FrequencyBandInfo(3, "841.375", false));
                        frequencyList.add(new FrequencyBandInfo(4, "841.625", false));
                        frequencyList.add(new FrequencyBandInfo(5, "841.875", false));
                        frequencyList.add(new FrequencyBandInfo(6, "842.125", false));
                        frequencyList.add(new FrequencyBandInfo(7, "842.375", false));
                        frequencyList.add(new FrequencyBandInfo(8, "842.625", false));
                        frequencyList.add(new FrequencyBandInfo(9, "842.875", false));
                        frequencyList.add(new FrequencyBandInfo(10, "843.125", false));
                        frequencyList.add(new FrequencyBandInfo(11, "843.375", false));
                        frequencyList.add(new FrequencyBandInfo(12, "843.625", false));
                        frequencyList.add(new FrequencyBandInfo(13, "843.875", false));
                        frequencyList.add(new FrequencyBandInfo(14, "844.125", false));
                        frequencyList.add(new FrequencyBandInfo(15, "844.375", false));
                        adapter = new FrequencyBandAdapter(frequencyList, FrequencyBandActivity.this);
                        listView.setAdapter(adapter);
                        break;
                    // Thirty-two entries: the case 1 values at indexes 0 to 15, then the case 0
                    // values at indexes 16 to 31. Index 16 is 920.625, not 0, so the channel
                    // indexes for the same value differ from those in case 0.
                    case 2:
                        frequencyList.clear();
                        frequencyList.add(new FrequencyBandInfo(0, "840.625", false));
                        frequencyList.add(new FrequencyBandInfo(1, "840.875", false));
                        frequencyList.add(new FrequencyBandInfo(2, "841.125", false));
                        frequencyList.add(new FrequencyBandInfo(3, "841.375", false));
                        frequencyList.add(new FrequencyBandInfo(4, "841.625", false));
                        frequencyList.add(new FrequencyBandInfo(5, "841.875", false));
                        frequencyList.add(new FrequencyBandInfo(6, "842.125", false));
                        frequencyList.add(new FrequencyBandInfo(7, "842.375", false));
                        frequencyList.add(new FrequencyBandInfo(8, "842.625", false));
                        frequencyList.add(new FrequencyBandInfo(9, "842.875", false));
                        frequencyList.add(new FrequencyBandInfo(10, "843.125", false));
                        frequencyList.add(new FrequencyBandInfo(11, "843.375", false));
                        frequencyList.add(new FrequencyBandInfo(12, "843.625", false));
                        frequencyList.add(new FrequencyBandInfo(13, "843.875", false));
                        frequencyList.add(new FrequencyBandInfo(14, "844.125", false));
                        frequencyList.add(new FrequencyBandInfo(15, "844.375", false));
                        frequencyList.add(new FrequencyBandInfo(16, "920.625", false));
                        frequencyList.add(new FrequencyBandInfo(17, "920.875", false));
                        frequencyList.add(new FrequencyBandInfo(18, "921.125", false));
                        frequencyList.add(new FrequencyBandInfo(19, "921.375", false));
                        frequencyList.add(new FrequencyBandInfo(20, "921.625", false));
                        frequencyList.add(new FrequencyBandInfo(21, "921.875", false));
                        frequencyList.add(new FrequencyBandInfo(22, "922.125", false));
                        frequencyList.add(new FrequencyBandInfo(23, "922.375", false));
                        frequencyList.add(new FrequencyBandInfo(24, "922.625", false));
                        frequencyList.add(new FrequencyBandInfo(25, "922.875", false));
                        frequencyList.add(new FrequencyBandInfo(26, "923.125", false));
                        frequencyList.add(new FrequencyBandInfo(27, "923.375", false));
                        frequencyList.add(new FrequencyBandInfo(28, "923.625", false));
                        frequencyList.add(new FrequencyBandInfo(29, "923.875", false));
                        frequencyList.add(new FrequencyBandInfo(30, "924.125", false));
                        frequencyList.add(new FrequencyBandInfo(31, "924.375", false));
                        adapter = new FrequencyBandAdapter(frequencyList, FrequencyBandActivity.this);
                        listView.setAdapter(adapter);
                        break;
                    // Fifty entries, indexes 0 to 49, spaced 0.5 apart. For example, index 49 is
                    // 902.750 + 49 × 0.5 = 927.250.
                    case 3:
                        frequencyList.clear();
                        frequencyList.add(new FrequencyBandInfo(0, "902.750", false));
                        frequencyList.add(new FrequencyBandInfo(1, "903.250", false));
                        frequencyList.add(new FrequencyBandInfo(2, "903.750", false));
                        frequencyList.add(new FrequencyBandInfo(3, "904.250", false));
                        frequencyList.add(new FrequencyBandInfo(4, "904.750", false));
                        frequencyList.add(new FrequencyBandInfo(5, "905.250", false));
                        frequencyList.add(new FrequencyBandInfo(6, "905.750", false));
                        frequencyList.add(new FrequencyBandInfo(7, "906.250", false));
                        frequencyList.add(new FrequencyBandInfo(8, "906.750", false));
                        frequencyList.add(new FrequencyBandInfo(9, "907.250", false));
                        frequencyList.add(new FrequencyBandInfo(10, "907.750", false));
                        frequencyList.add(new FrequencyBandInfo(11, "908.250", false));
                        frequencyList.add(new FrequencyBandInfo(12, "908.750", false));
                        frequencyList.add(new FrequencyBandInfo(13, "909.250", false));
                        frequencyList.add(new FrequencyBandInfo(14, "909.750", false));
                        frequencyList.add(new FrequencyBandInfo(15, "910.250", false));
                        frequencyList.add(new FrequencyBandInfo(16, "910.750", false));
                        frequencyList.add(new FrequencyBandInfo(17, "911.250", false));
                        frequencyList.add(new FrequencyBandInfo(18, "911.750", false));
                        frequencyList.add(new FrequencyBandInfo(19, "912.250", false));
                        frequencyList.add(new FrequencyBandInfo(20, "912.750", false));
                        frequencyList.add(new FrequencyBandInfo(21, "913.250", false));
                        frequencyList.add(new FrequencyBandInfo(22, "913.750", false));
                        frequencyList.add(new FrequencyBandInfo(23, "914.250", false));
                        frequencyList.add(new FrequencyBandInfo(24, "914.750", false));
                        frequencyList.add(new FrequencyBandInfo(25, "915.250", false));
                        frequencyList.add(new FrequencyBandInfo(26, "915.750", false));
                        frequencyList.add(new FrequencyBandInfo(27, "916.250", false));
                        frequencyList.add(new FrequencyBandInfo(28, "916.750", false));
                        frequencyList.add(new FrequencyBandInfo(29, "917.250", false));
                        frequencyList.add(new FrequencyBandInfo(30, "917.750", false));
                        frequencyList.add(new FrequencyBandInfo(31, "918.250", false));
                        frequencyList.add(new FrequencyBandInfo(32, "918.750", false));
                        frequencyList.add(new FrequencyBandInfo(33, "919.250", false));
                        frequencyList.add(new FrequencyBandInfo(34, "919.750", false));
                        frequencyList.add(new FrequencyBandInfo(35, "920.250", false));
                        frequencyList.add(new FrequencyBandInfo(36, "920.750", false));
                        frequencyList.add(new FrequencyBandInfo(37, "921.250", false));
                        frequencyList.add(new FrequencyBandInfo(38, "921.750", false));
                        frequencyList.add(new FrequencyBandInfo(39, "922.250", false));
                        frequencyList.add(new FrequencyBandInfo(40, "922.750", false));
                        frequencyList.add(new FrequencyBandInfo(41, "923.250", false));
                        frequencyList.add(new FrequencyBandInfo(42, "923.750", false));
                        frequencyList.add(new FrequencyBandInfo(43, "924.250", false));
                        frequencyList.add(new FrequencyBandInfo(44, "924.750", false));
                        frequencyList.add(new FrequencyBandInfo(45, "925.250", false));
                        frequencyList.add(new FrequencyBandInfo(46, "925.750", false));
                        frequencyList.add(new FrequencyBandInfo(47, "926.250", false));
                        frequencyList.add(new FrequencyBandInfo(48, "926.750", false));
                        frequencyList.add(new FrequencyBandInfo(49, "927.250", false));
                        adapter = new FrequencyBandAdapter(frequencyList, FrequencyBandActivity.this);
                        listView.setAdapter(adapter);
                        break;
                    // Five entries, indexes 0 to 4, spaced 0.6 apart from 865.700 to 868.100.
                    case 4:
                        frequencyList.clear();
                        frequencyList.add(new FrequencyBandInfo(0, "865.700", false));
                        frequencyList.add(new FrequencyBandInfo(1, "866.300", false));
                        frequencyList.add(new FrequencyBandInfo(2, "866.900", false));
                        frequencyList.add(new FrequencyBandInfo(3, "867.500", false));
                        frequencyList.add(new FrequencyBandInfo(4, "868.100", false));

                        adapter = new FrequencyBandAdapter(frequencyList, FrequencyBandActivity.this);
                        listView.setAdapter(adapter);
                        break;
                    // Four entries, indexes 0 to 3, spaced 1.2 apart from 916.800 to 920.400.
                    case 5:
                        frequencyList.clear();
                        frequencyList.add(new FrequencyBandInfo(0, "916.800", false));
                        frequencyList.add(new FrequencyBandInfo(1, "918.000", false));
                        frequencyList.add(new FrequencyBandInfo(2, "919.200", false));
                        frequencyList.add(new FrequencyBandInfo(3, "920.400", false));

                        adapter = new FrequencyBandAdapter(frequencyList, FrequencyBandActivity.this);
                        listView.setAdapter(adapter);
                        break;
                    // Twelve entries, indexes 0 to 11, spaced 0.5 apart from 922.250 to 927.750.
                    case 6:
                        frequencyList.clear();
                        frequencyList.add(new FrequencyBandInfo(0, "922.250", false));
                        frequencyList.add(new FrequencyBandInfo(1, "922.750", false));
                        frequencyList.add(new FrequencyBandInfo(2, "923.250", false));
                        frequencyList.add(new FrequencyBandInfo(3, "923.750", false));
                        frequencyList.add(new FrequencyBandInfo(4, "924.250", false));
                        frequencyList.add(new FrequencyBandInfo(5, "924.750", false));
                        frequencyList.add(new FrequencyBandInfo(6, "925.250", false));
                        frequencyList.add(new FrequencyBandInfo(7, "925.750", false));
                        frequencyList.add(new FrequencyBandInfo(8, "926.250", false));
                        frequencyList.add(new FrequencyBandInfo(9, "926.750", false));
                        frequencyList.add(new FrequencyBandInfo(10, "927.250", false));
                        frequencyList.add(new FrequencyBandInfo(11, "927.750", false));
                        adapter = new FrequencyBandAdapter(frequencyList, FrequencyBandActivity.this);
                        listView.setAdapter(adapter);
                        break;
                    // Nine entries, indexes 0 to 8, spaced 0.25 apart from 923.125 to 925.125.
                    case 7:
                        frequencyList.clear();
                        frequencyList.add(new FrequencyBandInfo(0, "923.125", false));
                        frequencyList.add(new FrequencyBandInfo(1, "923.375", false));
                        frequencyList.add(new FrequencyBandInfo(2, "923.625", false));
                        frequencyList.add(new FrequencyBandInfo(3, "923.875", false));
                        frequencyList.add(new FrequencyBandInfo(4, "924.125", false));
                        frequencyList.add(new FrequencyBandInfo(5, "924.375", false));
                        frequencyList.add(new FrequencyBandInfo(6, "924.625", false));
                        frequencyList.add(new FrequencyBandInfo(7, "924.875", false));
                        frequencyList.add(new FrequencyBandInfo(8, "925.125", false));
                        adapter = new FrequencyBandAdapter(frequencyList, FrequencyBandActivity.this);
                        listView.setAdapter(adapter);
                        break;
                    // Five entries, indexes 0 to 4, spaced 0.2 apart from 866.600 to 867.400.
                    case 8:
                        frequencyList.clear();
                        frequencyList.add(new FrequencyBandInfo(0, "866.600", false));
                        frequencyList.add(new FrequencyBandInfo(1, "866.800", false));
                        frequencyList.add(new FrequencyBandInfo(2, "867.000", false));
                        frequencyList.add(new FrequencyBandInfo(3, "867.200", false));
                        frequencyList.add(new FrequencyBandInfo(4, "867.400", false));
                        adapter = new FrequencyBandAdapter(frequencyList, FrequencyBandActivity.this);
                        listView.setAdapter(adapter);
                        break;
                    // The only generated table: 197 entries, indexes 0 to 196, one unit apart.
                    case 9:
                        frequencyList.clear();
                        for (int i1 = 0; i1 <= 196; i1++) {
                            // The name comes from double-to-string concatenation with a "0"
                            // appended. For index 0, 0 + 802.75 prints as "802.75", which gives
                            // "802.750". For index 196 the result is "998.750". This keeps three
                            // decimals only because 802.75 plus a whole number always prints with
                            // exactly two decimals.
                            FrequencyBandInfo info = new FrequencyBandInfo(i1, (i1 + 802.75) + "0", false);
                            frequencyList.add(info);
                        }
                        adapter = new FrequencyBandAdapter(frequencyList, FrequencyBandActivity.this);
                        listView.setAdapter(adapter);
                        break;
                    // Five entries, indexes 0 to 4. The first four repeat the case 5 values, and
                    // index 4 is 920.800.
                    case 10:
                        frequencyList.clear();
                        frequencyList.add(new FrequencyBandInfo(0, "916.800", false));
                        frequencyList.add(new FrequencyBandInfo(1, "918.000", false));
                        frequencyList.add(new FrequencyBandInfo(2, "919.200", false));
                        frequencyList.add(new FrequencyBandInfo(3, "920.400", false));
                        frequencyList.add(new FrequencyBandInfo(4, "920.800", false));
                        adapter = new FrequencyBandAdapter(frequencyList, FrequencyBandActivity.this);
                        listView.setAdapter(adapter);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Runs once, from onCreate, to load the reader's current range into the spinner. Unlike
     * fre_band_query, it sends a stop first and does not fetch the channel list.
     */
    public void queryFrequencyRange() {
        Observable.create(new ObservableOnSubscribe<MsgBaseGetFreqRange>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseGetFreqRange> e) throws Exception {
                // Sent without waiting for a reply, so the range query that follows does not
                // depend on the stop's result.
                MsgBaseStop stop = new MsgBaseStop();
                GlobalClient.getClient().sendUnsynMsg(stop);

                MsgBaseGetFreqRange msgBase = new MsgBaseGetFreqRange();
                // Runs on the io thread because of subscribeOn. The same message object is emitted
                // next and its return code and range index are read later, so this code relies on
                // sendSynMsg filling in the reply before it returns.
                GlobalClient.getClient().sendSynMsg(msgBase);
                e.onNext(msgBase);
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetFreqRange>() {
                    @Override
                    public void accept(MsgBaseGetFreqRange msgBase8) throws Exception {
                        // Return code 0 is treated as success. Any other code falls back to
                        // position 0 and shows the reader's message text.
                        if (msgBase8.getRtCode() == 0) {
                            // Selecting a new position triggers the spinner listener, which
                            // rebuilds frequencyList for that range.
                            frequency_band.setSelection(msgBase8.getFreqRangeIndex());
                        } else {
                            frequency_band.setSelection(0);
                            ToastUtils.showText(msgBase8.getRtMsg());
                        }
                    }
                }, throwable -> ToastUtils.showText(String.valueOf(throwable.getMessage())));
    }

    /**
     * Sends the range spinner's current position as the range index. Only the reply code is shown:
     * the channel list and check flags are left as they are.
     */
    @OnClick(R.id.frequency_range_config)
    public void frequency_range_config() {
        Observable.create(new ObservableOnSubscribe<MsgBaseSetFreqRange>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseSetFreqRange> e) throws Exception {
                MsgBaseSetFreqRange msgBase = new MsgBaseSetFreqRange();
                // Read inside subscribe, so the position is taken when the io-thread work runs,
                // not when the button is pressed.
                msgBase.setFreqRangeIndex(frequency_band.getSelectedItemPosition());
                GlobalClient.getClient().sendSynMsg(msgBase);
                e.onNext(msgBase);
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseSetFreqRange>() {
                    @Override
                    public void accept(MsgBaseSetFreqRange msgBase8) throws Exception {
                        if (msgBase8.getRtCode() == 0) {
                            ToastUtils.showText(getResources().getString(R.string.set_success));
                        } else {
                            ToastUtils.showText(msgBase8.getRtMsg());
                        }
                    }
                }, throwable -> ToastUtils.showText(String.valueOf(throwable.getMessage())));
    }

    /**
     * Copies the currently checked entries into the text field without changing any flags. With no
     * entries checked, formatterFre shows a toast and returns null, which leaves the field empty.
     */
    @OnClick(R.id.right_move)
    public void right_move() {
        //选中向右移动
        fre_band_selects.setText(formatterFre(frequencyList));
    }

    /**
     * formatterFreState sets every flag to true as it builds the text, so the adapter refresh that
     * follows shows every row checked.
     */
    @OnClick(R.id.right_right_move)
    public void right_right_move() {
        //全选向右移动
        fre_band_selects.setText(formatterFreState(frequencyList));
        // Needed because the flags changed on the shared list; without the refresh, the rows would
        // keep showing their old check state.
        adapter.notifyDataSetChanged();
    }

    /**
     * The inverse of right_right_move: it empties the text field and clears every flag, so a
     * following fre_band_config would send an empty index list.
     */
    @OnClick(R.id.left_left_move)
    public void left_left_move() {
        //全部向左移动
        fre_band_selects.setText(null);
        for (FrequencyBandInfo point : frequencyList) {
            point.setCheck(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Queries range and channels in sequence. The channel request is only made after the range
     * reply succeeds, and its indexes are then matched against frequencyList.
     */
    @OnClick(R.id.fre_band_query)
    public void fre_band_query() {
        Observable.create(new ObservableOnSubscribe<MsgBaseGetFreqRange>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseGetFreqRange> e) throws Exception {
                MsgBaseGetFreqRange msgBase = new MsgBaseGetFreqRange();
                GlobalClient.getClient().sendSynMsg(msgBase);
                e.onNext(msgBase);
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseGetFreqRange>() {
                    @Override
                    public void accept(MsgBaseGetFreqRange msgBase8) throws Exception {
                        if (msgBase8.getRtCode() == 0) {
                            // As in queryFrequencyRange, this selection can fire the listener and
                            // replace frequencyList and the adapter.
                            frequency_band.setSelection(msgBase8.getFreqRangeIndex());
                            // Nested inside the range reply handler so that the channel query only
                            // runs when the range read returned 0. A failed range read shows its
                            // message and skips the channel query.
                            Observable.create(new ObservableOnSubscribe<MsgBaseGetFrequency>() {
                                @Override
                                public void subscribe(ObservableEmitter<MsgBaseGetFrequency> e) throws Exception {
                                    MsgBaseGetFrequency msgBase = new MsgBaseGetFrequency();
                                    GlobalClient.getClient().sendSynMsg(msgBase);
                                    e.onNext(msgBase);
                                    e.onComplete();
                                }
                            }).observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Consumer<MsgBaseGetFrequency>() {
                                        @Override
                                        public void accept(MsgBaseGetFrequency msgBase11) throws Exception {
                                            if (msgBase11.getRtCode() == 0) {
                                                // Maps the reader's automatic flag back to the
                                                // switch: true selects position 1 and false selects
                                                // position 0, matching what fre_band_config sends.
                                                fre_band_switch.setSelection(msgBase11.getAutomatically() == true ? 1 : 0);
                                                // compareToFre sets the check flag on entries whose
                                                // index the reader reports and clears it on all
                                                // other entries. The
                                                // adapter is refreshed afterwards to show the flags.
                                                fre_band_selects.setText(compareToFre(frequencyList, msgBase11.getListFreqCursor()));
                                                adapter.notifyDataSetChanged();
                                            } else {
                                                ToastUtils.showText(msgBase11.getRtMsg());
                                            }
                                        }
                                    }, throwable -> ToastUtils.showText(String.valueOf(throwable.getMessage())));
                        } else {
                            ToastUtils.showText(msgBase8.getRtMsg());
                        }
                    }
                }, throwable -> ToastUtils.showText(String.valueOf(throwable.getMessage())));
    }

    /**
     * Sends the switch mode together with the indexes of all checked entries. For example, with
     * entries 0 and 2 checked, the cursor list is [0, 2]; with none checked, an empty list is
     * sent.
     */
    @OnClick(R.id.fre_band_config)
    public void fre_band_config() {
        Observable.create(new ObservableOnSubscribe<MsgBaseSetFrequency>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseSetFrequency> e) throws Exception {
                MsgBaseSetFrequency msgBase = new MsgBaseSetFrequency();
                // Uses the same convention as fre_band_query: position 1 means automatic.
                msgBase.setAutomatically(fre_band_switch.getSelectedItemPosition() == 1);
                // The list is built on the io thread from the flags at that moment, in
                // frequencyList order. Only getIndex goes out, so the channel values in the names
                // are never sent.
                List<Integer> integerList = new ArrayList<>();
                for (FrequencyBandInfo freq : frequencyList) {
                    if (freq.isCheck()) {
                        integerList.add(freq.getIndex());
                    }
                }
                msgBase.setListFreqCursor(integerList);
                GlobalClient.getClient().sendSynMsg(msgBase);
                e.onNext(msgBase);
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseSetFrequency>() {
                    @Override
                    public void accept(MsgBaseSetFrequency msgBase11) throws Exception {
                        if (msgBase11.getRtCode() == 0) {
                            ToastUtils.showText(getResources().getString(R.string.set_success));
                        } else {
                            ToastUtils.showText(msgBase11.getRtMsg());
                        }
                    }
                }, throwable -> ToastUtils.showText(String.valueOf(throwable.getMessage())));
    }

    // 选中向右移动
    public String formatterFre(List<FrequencyBandInfo> frequency_list) {
        // Builds the text for the checked entries in list order. For example, with index 1
        // "920.875" and index 3 "921.375" checked, the buffer is "[1-920.875],[3-921.375]," before
        // the trailing comma is cut off.
        StringBuffer sb = new StringBuffer();
        for (FrequencyBandInfo point : frequency_list) {
            if (point.isCheck()) {
                sb.append("[" + point.getIndex() + "-" + point.getName() + "]" + ",");
            }
        }
        // An empty buffer means nothing is checked, including when frequencyList is empty. The
        // user gets a toast and the caller gets null.
        if (StringUtils.isNullOfEmpty(sb.toString())) {
            ToastUtils.showText(getResources().getString(R.string.not_select_child));
            return null;
        } else {

            // Cuts at the last comma, which is always the separator added after the final item,
            // giving "[1-920.875],[3-921.375]".
            return sb.substring(0, sb.lastIndexOf(","));
        }
    }

    // 全部向右移动
    public String formatterFreState(List<FrequencyBandInfo> frequency_list) {
        // Unlike formatterFre, this method changes state: every entry's flag is set to true while
        // its text is appended, so the caller must refresh the adapter.
        StringBuffer sb = new StringBuffer();
        for (FrequencyBandInfo point : frequency_list) {
            // Set before appending, so the text and the flags always cover the same entries.
            point.setCheck(true);
            sb.append("[" + point.getIndex() + "-" + point.getName() + "]" + "," );
        }
        // The buffer can only be empty when frequencyList has no entries, because every entry is
        // appended.
        if (StringUtils.isNullOfEmpty(sb.toString())) {
            ToastUtils.showText(getResources().getString(R.string.not_select_child));
            return null;
        } else {

            // Removes the trailing comma. For the five entries of spinner position 8, this gives
            // "[0-866.600],[1-866.800],[2-867.000],[3-867.200],[4-867.400]".
            return sb.substring(0, sb.lastIndexOf(","));
        }
    }

    /**
     * Checks every entry whose index appears in freCursor and formats those entries as
     * "[index-name]" items joined by commas. Entries not in freCursor are unchecked. If
     * nothing matches, including when the list is empty, it returns null without a toast.
     */
    public String compareToFre(List<FrequencyBandInfo> frequency_list, List<Integer> freCursor) {
        // Writes both lists to standard error before matching; it does not change the result.
        System.err.println(frequency_list + "----"+freCursor);
        StringBuffer sb = new StringBuffer();
        // Each entry's flag is overwritten either way, so flags left from earlier moves are
        // replaced by the reader's answer. For example, with the position 0 table and a cursor
        // list of [0, 2], entries 0 and 2 are checked and the result is "[0-920.625],[2-921.125]".
        if (frequency_list.size() > 0) {
            for (FrequencyBandInfo freq : frequency_list) {
                if (freCursor.contains(freq.getIndex())) {
                    freq.setCheck(true);
                    sb.append("[" + freq.getIndex() + "-" + freq.getName() + "]" + ",");
                } else {
                    freq.setCheck(false);
                }
            }
        }
        // There is no toast on the empty path here, unlike the two formatter methods, so a reader
        // with no matching channels simply clears the text field.
        if (StringUtils.isNullOfEmpty(sb.toString())) {
            return null;
        } else {
            // Removes the comma after the last matched item.
            return sb.substring(0, sb.lastIndexOf(","));
        }
    }
}
