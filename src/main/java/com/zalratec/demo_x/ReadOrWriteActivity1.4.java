package com.zalratec.demo_x;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.LogBase6bInfo;
import com.gg.reader.api.protocol.gx.LogBaseEpcInfo;
import com.gg.reader.api.protocol.gx.LogBaseGJbInfo;
import com.gg.reader.api.protocol.gx.LogBaseGbInfo;
import com.gg.reader.api.protocol.gx.LogBaseTLInfo;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.utils.StringUtils;
import com.gg.reader.api.utils.ThreadPoolUtils;
import com.zalratec.demo_x.adapter.RecycleViewAdapter1;
import com.zalratec.demo_x.entity.TagInfo;
import com.zalratec.demo_x.util.ChipType;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.ToastUtils;
import com.zalratec.demo_x.util.VoiceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ReadOrWriteActivity1 extends BaseActivity {

    @BindView(R.id.title_viewGroup)
    LinearLayout title_viewGroup;
    Button selectAll;

    private Map<String, CheckBox> checkBoxMap = new LinkedHashMap<>();

    private GClient client = GlobalClient.getClient();

    @BindView(R.id.read)
    Button read;
    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.tagCount)
    TextView tagCount;
    @BindView(R.id.readCount)
    TextView readCount;
    @BindView(R.id.timeCount)
    TextView timeCount;

    private RecycleViewAdapter1 adapter;
    private Map<String, TagInfo> tagInfoMap = new LinkedHashMap<>();
    private List<TagInfo> tagInfoList = new ArrayList<>();
    private int index = 1;
    private int time = 0;
    private Timer timer = null;
    /**
     * 是否正在读卡
     */
    private volatile boolean isReader = false;

    private boolean isYilian = false;
    @BindView(R.id.stop)
    Button stop;
    @BindView(R.id.cus_read)
    Button cus_read;

    @OnClick(R.id.stop)
    public void stopRead() {
        Observable.create(new ObservableOnSubscribe<MsgBaseStop>() {
            @Override
            public void subscribe(ObservableEmitter<MsgBaseStop> emitter) throws Exception {
                MsgBaseStop msg = new MsgBaseStop();
                client.sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseStop>() {
                    @Override
                    public void accept(MsgBaseStop msgBaseStop) throws Exception {
                        // A non-zero return code means the reader refused the stop. Reading state
                        // is left as it is, and only the message is shown.
                        if (msgBaseStop.getRtCode() == 0) {
                            // Both flags are cleared before readDisable, because readDisable
                            // enables the read buttons from isReader.
                            isReader = false;
                            isHybridRead = false;
                            if (timer != null) {
                                timer.cancel();
                                // The timer is nulled after cancel so that a later stop does not
                                // cancel it twice, and timeTask creates a fresh Timer for the next
                                // run.
                                timer = null;
                            }
                            readDisable();
                            ToastUtils.showText(msgBaseStop.getRtMsg());
                        } else {
                            ToastUtils.showText(msgBaseStop.getRtMsg());
                        }
                    }
                });
    }

    public void readDisable() {
        read.setEnabled(!isReader);
        cus_read.setEnabled(!isReader);
    }

    private void timeTask() {
        // The isReader guard means a second call while a read is running neither starts another
        // timer nor resets the clock.
        if (!isReader) {
            isReader = true;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    time = time + 10;
                    handler.sendEmptyMessage(0);
                    // The timer ticks every 10 ms and time counts up by 10, so every 100th tick
                    // time is a multiple of 1000. Speed is therefore the number of reads added
                    // over the last second, for example 4200 total now minus 3900 a second ago
                    // gives 300 t/s.
                    if (time % 1000 == 0) {
                        // This locks tagInfoList while summing the counts, so that code elsewhere
                        // that locks the same list cannot change it partway through the sum.
                        synchronized (tagInfoList) {
                            int nowCount = getReadCount(tagInfoList);
                            int speed = nowCount - oldCount;
                            oldCount = nowCount;
                            // arg1 carries the per-second speed and arg2 the running read total,
                            // so the handler can show both without touching the list.
                            handler.sendMessage(handler.obtainMessage(1, speed, nowCount));
                        }
                    }
                }
            }, 0, 10);
        }
    }

    private void synOverData() {
        isReader = false;
        // Message 2 tells the handler that a synchronous read has finished, after isReader has
        // been cleared.
        handler.sendEmptyMessage(2);
    }

    /**
     * This resets the counters as well as the lists. oldCount must return to 0, or the first speed
     * after clearing would come out negative.
     */
    private void initPane() {
        index = 1;
        time = 0;
        oldCount = 0;
        tagInfoMap.clear();
        tagInfoList.clear();
        adapter.notifyDataSetChanged();
        tagCount.setText("0");
        readCount.setText("0");
        timeCount.setText("0 (ms)");
        speed.setText("0 (t/s)");
        // Clearing the selected position keeps the adapter from pointing at a row that no longer
        // exists.
        adapter.setThisPosition(null);
    }

    int oldCount = 0;

    private int getReadCount(List<TagInfo> tagInfoList) {
        int count = 0;
        for (int i = 0; i < tagInfoList.size(); i++) {
            count += tagInfoList.get(i).getCount();
        }
        return count;
    }

    @OnClick(R.id.cleanData)
    public void cleanData() {
        initPane();
    }

    boolean isHybridRead = false;

    public Map<String, TagInfo> pooled6cData(LogBaseEpcInfo logBaseEpcInfo) {

        // 6C tags are keyed by EPC joined with TID, so one EPC read with two different TIDs
        // becomes two rows. Tags read without a TID key on the EPC alone.
        if (tagInfoMap.containsKey(logBaseEpcInfo.getEpc() + logBaseEpcInfo.getTid())) {
            TagInfo tagInfo = tagInfoMap.get(logBaseEpcInfo.getEpc() + logBaseEpcInfo.getTid());
            Long count = tagInfo.getCount();
            Map<Integer, Integer> antMap = tagInfo.getActiveCheckBox();
            // The per-antenna map counts reads from each antenna. An antenna seen for the first
            // time starts at 1.
            if (antMap.containsKey(logBaseEpcInfo.getAntId())) {
                Integer antCount = antMap.get(logBaseEpcInfo.getAntId());
                antCount = antCount + 1;
                antMap.put(logBaseEpcInfo.getAntId(), antCount);
            } else {
                antMap.put(logBaseEpcInfo.getAntId(), 1);
            }
            count = count + 1;
            tagInfo.setRssi(logBaseEpcInfo.getRssi() + "");
            tagInfo.setLtu31(logBaseEpcInfo.getCtesiusLtu31());
            tagInfo.setLtu27(logBaseEpcInfo.getCtesiusLtu27());
            tagInfo.setCount(count);
            // When the isYilian flag is set, repeat reads overwrite user data with the decoded
            // reading. Without it, the user data from the first read is kept.
            if (isYilian) {
                tagInfo.setUserData(getYiLian(logBaseEpcInfo));
            }
            tagInfo.setFrequencyPoint(logBaseEpcInfo.getFrequencyPoint() + "");
            tagInfo.setActiveCheckBox(antMap);
            tagInfoMap.put(logBaseEpcInfo.getEpc() + logBaseEpcInfo.getTid(), tagInfo);
        } else {
            TagInfo tagInfo = new TagInfo();
            tagInfo.setIndex(index);
            tagInfo.setType("6C");
            tagInfo.setEpc(logBaseEpcInfo.getEpc());
            tagInfo.setCount(1L);
            tagInfo.setMoisture(logBaseEpcInfo.getReserved());
            tagInfo.setLtu27(logBaseEpcInfo.getCtesiusLtu27());
            tagInfo.setLtu31(logBaseEpcInfo.getCtesiusLtu31());
            tagInfo.setEpcData(logBaseEpcInfo.getEpcData());
            if (isYilian) {
                tagInfo.setUserData(getYiLian(logBaseEpcInfo));
            } else {
                tagInfo.setUserData(logBaseEpcInfo.getUserdata());
            }
            tagInfo.setReservedData(logBaseEpcInfo.getReserved());
            tagInfo.setActiveCheckBox(getActiveCheckBox(logBaseEpcInfo));
            tagInfo.setTid(logBaseEpcInfo.getTid());
            tagInfo.setRssi(logBaseEpcInfo.getRssi() + "");
            tagInfo.setChallenge(logBaseEpcInfo.getEPC_2V2_challenge());
            tagInfo.setTag_response(logBaseEpcInfo.getEPC_2V2_tag_response());
            if (!StringUtils.isNullOfEmpty(tagInfo.getTid())) {
                tagInfo.setChipType(ChipType.getType(tagInfo.getTid()));
            }
            tagInfo.setFrequencyPoint(logBaseEpcInfo.getFrequencyPoint() + "");
            // A new row takes the current index and index then advances, so row numbers follow
            // first-seen order. initPane resets index to 1.
            tagInfoMap.put(logBaseEpcInfo.getEpc() + logBaseEpcInfo.getTid(), tagInfo);
            index++;
        }
        VoiceUtils.start();
        return tagInfoMap;
    }

    private String getYiLian(LogBaseEpcInfo logBaseEpcInfo) {
        // This expects user data of at least four hex characters. A shorter value throws from
        // substring, and non-hex text throws from parseInt.
        String userData = logBaseEpcInfo.getUserdata();
        String temperature = userData.substring(0, 2);
        int temperature1 = Integer.parseInt(temperature, 16);
        String humidity = userData.substring(2, 4);
        int humidity1 = Integer.parseInt(humidity, 16);
        // Humidity is one byte scaled to a whole percent and truncated. 0x80 (128) gives 128 / 255
        // * 100 = 50.
        int hh = (int) ((double) humidity1 / (double) 255 * 100);
        // The temperature byte is offset by 45. 0x46 (70) with humidity 50 gives "25.50℃". hh is
        // appended after the dot as it stands, so 5 gives "25.5℃", not a zero-padded value.
        return (temperature1 - 45) + "." + hh + "℃";
    }

    public Map<String, TagInfo> pooled6bData(LogBase6bInfo logBase6bInfo) {
        // 6B tags have no EPC and are keyed by TID alone.
        if (tagInfoMap.containsKey(logBase6bInfo.getTid())) {
            TagInfo tagInfo = tagInfoMap.get(logBase6bInfo.getTid());
            Long count = tagInfo.getCount();
            Map<Integer, Integer> antMap = tagInfo.getActiveCheckBox();
            if (antMap.containsKey(logBase6bInfo.getAntId())) {
                Integer antCount = antMap.get(logBase6bInfo.getAntId());
                antCount = antCount + 1;
                antMap.put(logBase6bInfo.getAntId(), antCount);
            } else {
                antMap.put(logBase6bInfo.getAntId(), 1);
            }
            count = count + 1;
            tagInfo.setRssi(logBase6bInfo.getRssi() + "");
            tagInfo.setCount(count);
            tagInfo.setActiveCheckBox(antMap);
            tagInfoMap.put(logBase6bInfo.getTid(), tagInfo);
        } else {
            TagInfo tagInfo = new TagInfo();
            tagInfo.setIndex(index);
            tagInfo.setType("6B");
            tagInfo.setCount(1L);
            tagInfo.setUserData(logBase6bInfo.getUserdata());
            tagInfo.setTid(logBase6bInfo.getTid());
            tagInfo.setActiveCheckBox(getActiveCheckBox(logBase6bInfo));
            tagInfo.setRssi(logBase6bInfo.getRssi() + "");
            tagInfoMap.put(logBase6bInfo.getTid(), tagInfo);
            index++;
        }
        VoiceUtils.start();
        return tagInfoMap;
    }

    public Map<String, TagInfo> pooledGbData(LogBaseGbInfo logBaseGbInfo) {
        // GB, GJB and TL tags are keyed by EPC alone, so two reads with the same EPC merge into
        // one row even when their TIDs differ.
        if (tagInfoMap.containsKey(logBaseGbInfo.getEpc())) {
            TagInfo tagInfo = tagInfoMap.get(logBaseGbInfo.getEpc());
            Long count = tagInfoMap.get(logBaseGbInfo.getEpc()).getCount();
            Map<Integer, Integer> antMap = tagInfo.getActiveCheckBox();
            if (antMap.containsKey(logBaseGbInfo.getAntId())) {
                Integer antCount = antMap.get(logBaseGbInfo.getAntId());
                antCount = antCount + 1;
                antMap.put(logBaseGbInfo.getAntId(), antCount);
            } else {
                antMap.put(logBaseGbInfo.getAntId(), 1);
            }
            count = count + 1;
            tagInfo.setRssi(logBaseGbInfo.getRssi() + "");
            tagInfo.setCount(count);
            tagInfoMap.put(logBaseGbInfo.getEpc(), tagInfo);
        } else {
            TagInfo tagInfo = new TagInfo();
            tagInfo.setIndex(index);
            tagInfo.setType("GB");
            tagInfo.setEpc(logBaseGbInfo.getEpc());
            tagInfo.setCount(1L);
            tagInfo.setActiveCheckBox(getActiveCheckBox(logBaseGbInfo));
            tagInfo.setTid(logBaseGbInfo.getTid());
            tagInfo.setRssi(logBaseGbInfo.getRssi() + "");
            tagInfo.setUserData(logBaseGbInfo.getUserdata());
            tagInfoMap.put(logBaseGbInfo.getEpc(), tagInfo);
            index++;
        }
        VoiceUtils.start();
        return tagInfoMap;
    }

    public Map<String, TagInfo> pooledGJbData(LogBaseGJbInfo logBaseGJbInfo) {
        if (tagInfoMap.containsKey(logBaseGJbInfo.getEpc())) {
            TagInfo tagInfo = tagInfoMap.get(logBaseGJbInfo.getEpc());
            Long count = tagInfoMap.get(logBaseGJbInfo.getEpc()).getCount();
            Map<Integer, Integer> antMap = tagInfo.getActiveCheckBox();
            if (antMap.containsKey(logBaseGJbInfo.getAntId())) {
                Integer antCount = antMap.get(logBaseGJbInfo.getAntId());
                antCount = antCount + 1;
                antMap.put(logBaseGJbInfo.getAntId(), antCount);
            } else {
                antMap.put(logBaseGJbInfo.getAntId(), 1);
            }
            count = count + 1;
            tagInfo.setRssi(logBaseGJbInfo.getRssi() + "");
            tagInfo.setCount(count);
            tagInfoMap.put(logBaseGJbInfo.getEpc(), tagInfo);
        } else {
            TagInfo tagInfo = new TagInfo();
            tagInfo.setIndex(index);
            tagInfo.setType("GJB");
            tagInfo.setEpc(logBaseGJbInfo.getEpc());
            tagInfo.setCount(1L);
            tagInfo.setActiveCheckBox(getActiveCheckBox(logBaseGJbInfo));
            tagInfo.setTid(logBaseGJbInfo.getTid());
            tagInfo.setRssi(logBaseGJbInfo.getRssi() + "");
            tagInfo.setUserData(logBaseGJbInfo.getUserdata());
            tagInfoMap.put(logBaseGJbInfo.getEpc(), tagInfo);
            index++;
        }
        VoiceUtils.start();
        return tagInfoMap;
    }

    public Map<String, TagInfo> pooledTLData(LogBaseTLInfo logBaseTLInfo) {
        if (tagInfoMap.containsKey(logBaseTLInfo.getEpc())) {
            TagInfo tagInfo = tagInfoMap.get(logBaseTLInfo.getEpc());
            Long count = tagInfoMap.get(logBaseTLInfo.getEpc()).getCount();
            Map<Integer, Integer> antMap = tagInfo.getActiveCheckBox();
            if (antMap.containsKey(logBaseTLInfo.getAntId())) {
                Integer antCount = antMap.get(logBaseTLInfo.getAntId());
                antCount = antCount + 1;
                antMap.put(logBaseTLInfo.getAntId(), antCount);
            } else {
                antMap.put(logBaseTLInfo.getAntId(), 1);
            }
            count = count + 1;
            tagInfo.setRssi(logBaseTLInfo.getRssi() + "");
            tagInfo.setCount(count);
            tagInfoMap.put(logBaseTLInfo.getEpc(), tagInfo);
        } else {
            TagInfo tagInfo = new TagInfo();
            tagInfo.setIndex(index);
            tagInfo.setType("TL");
            tagInfo.setEpc(logBaseTLInfo.getEpc());
            tagInfo.setCount(1L);
            tagInfo.setActiveCheckBox(getActiveCheckBox(logBaseTLInfo));
            // A null TID is stored as an empty string, so later code can read the TID without a
            // null check.
            tagInfo.setTid(logBaseTLInfo.getTid() != null ? logBaseTLInfo.getTid() : "");
            tagInfo.setRssi(logBaseTLInfo.getRssi() + "");
            tagInfoMap.put(logBaseTLInfo.getEpc(), tagInfo);
            index++;
        }
        VoiceUtils.start();
        return tagInfoMap;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The stop is sent only if a read is in progress, and it runs off the main thread because
        // sendSynMsg blocks. isReader and the timer are not changed here.
        if (isReader) {
            ThreadPoolUtils.run(new Runnable() {
                @Override
                public void run() {
                    MsgBaseStop msgBaseStop = new MsgBaseStop();
                    client.sendSynMsg(msgBaseStop);
                    if (msgBaseStop.getRtCode() == 0) {
                        ToastUtils.handlerText(getResources().getString(R.string.stop_card));
                    }
                }
            });
        }
    }

    AlertDialog dialog;

    /**
     * 创建textview
     */
    private void createTextView(MenuItem item, CharSequence sequence, int hiddenWidth) {
        // Header cells are cached by their title text. A second call re-adds the cached view
        // rather than building a new one, which keeps its width and text. Adding a view that
        // already has a parent throws, so callers must remove the cells from title_viewGroup
        // first.
        if (!titleViewMap.containsKey(item.getTitle().toString())) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            TextView textView = new TextView(this);
            textView.setBackground(getResources().getDrawable(R.drawable.layer));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_23));
            title_viewGroup.addView(textView);
            // The width is given in dp and converted to pixels at 160 dpi per dp. 100 dp on a 480
            // dpi screen gives 300 px. It is set after addView, because getLayoutParams is null
            // until the view has a parent.
            textView.getLayoutParams().width = hiddenWidth * displayMetrics.densityDpi / 160;
            textView.setText(sequence);
            titleViewMap.put(item.getTitle().toString(), textView);
        } else {
            title_viewGroup.addView(titleViewMap.get(item.getTitle().toString()));
        }
    }

    private void createTextView(CheckBox checkBox, int hiddenWidth) {
        if (!titleViewMap.containsKey(checkBox.getText().toString())) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            TextView textView = new TextView(this);
            textView.setBackground(getResources().getDrawable(R.drawable.layer));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_23));
            title_viewGroup.addView(textView);
            textView.getLayoutParams().width = hiddenWidth * displayMetrics.densityDpi / 160;
            textView.setText(checkBox.getText());
            titleViewMap.put(checkBox.getText().toString(), textView);
        } else {
            title_viewGroup.addView(titleViewMap.get(checkBox.getText().toString()));
        }
    }

    private LinkedHashMap<String, TextView> titleViewMap = new LinkedHashMap<>();

    public void setSelectAll() {
        int selectCount = 0;
        for (String key : checkBoxMap.keySet()) {
            // Any unchecked box gets checked and the button switches to its cancel label.
            if (!checkBoxMap.get(key).isChecked()) {
                checkBoxMap.get(key).setChecked(true);
                selectAll.setText(getResources().getString(R.string.cancelSelectAll));
            } else {
                selectCount++;
            }
        }
        // If nothing was left unchecked, this second loop clears every box and toggles the button
        // back. This works only when the map holds exactly 16 checkboxes.
        if (selectCount == 16) {
            for (String key : checkBoxMap.keySet()) {
                checkBoxMap.get(key).setChecked(false);
                selectAll.setText(getResources().getString(R.string.selectAll));
            }
        }
    }

    public void filterColumn() {
        View root = getLayoutInflater().inflate(R.layout.read_select_type, null, false);
        initTypeOrAnt(root);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(root);
        builder.setPositiveButton("OK", null);
        // The dialog is built only once and then reused. The root inflated on later calls is
        // passed to initTypeOrAnt but never shown, since the builder that holds it is discarded.
        if (dialog == null) {
            dialog = builder.create();
        }
        dialog.show();
        // The positive button exists only after show(). Replacing its listener keeps the dismissal
        // under this code's control rather than the builder's.
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
