/*
 * Screen for setting up the reader's GPI port 1 trigger and for watching the levels of six GPI
 * inputs. On creation it stops any running reader operation, and only if that succeeds it asks for
 * the port 1 trigger state so the label can read open or closed. Three buttons send a set-trigger
 * message: two enable the trigger, each with its own hex command, and the third disables it and
 * then sends an asynchronous stop. A fourth button starts or stops a background loop that polls
 * GPI levels and posts each one to its label on the UI thread. The volatile isDetection flag is
 * shared by that button, the loop and onDestroy.
 */
package com.zalratec.demo_x;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gg.reader.api.protocol.gx.MsgAppGetGpiState;
import com.gg.reader.api.protocol.gx.MsgAppGetGpiTrigger;
import com.gg.reader.api.protocol.gx.MsgAppSetGpiTrigger;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.utils.ThreadPoolUtils;
import com.google.android.material.button.MaterialButton;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.ToastUtils;

import java.util.Map;

public class H1SettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.trigger_read_epc)
    MaterialButton triggerReadEpc;

    @BindView(R.id.trigger_read_tid)
    MaterialButton triggerReadTid;

    @BindView(R.id.trigger_read_close)
    MaterialButton triggerReadClose;

    @BindView(R.id.gpi_detection)
    MaterialButton gpiDetection;

    @BindView(R.id.trigger_state)
    TextView triggerState;

    @BindView(R.id.gpi1_state)
    TextView gpi1State;

    @BindView(R.id.gpi2_state)
    TextView gpi2State;

    @BindView(R.id.gpi3_state)
    TextView gpi3State;

    @BindView(R.id.gpi4_state)
    TextView gpi4State;

    @BindView(R.id.gpi5_state)
    TextView gpi5State;

    @BindView(R.id.gpi6_state)
    TextView gpi6State;

    /**
     * True while the polling loop should keep running. gpi_detection sets and clears it, and
     * onDestroy clears it.
     */
    private volatile boolean isDetection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h1_setting);

        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        triggerReadEpc.setOnClickListener((view -> {
            read_epc();
        }));

        triggerReadTid.setOnClickListener((view -> {
            read_tid();
        }));

        triggerReadClose.setOnClickListener((view -> {
            close_power_on();
        }));

        gpiDetection.setOnClickListener((view -> {
            gpi_detection();
        }));

        // The stop is sent synchronously with a 2000 timeout. A nonzero return code skips the
        // trigger query, so the trigger label keeps its layout text.
        MsgBaseStop tagMsg = new MsgBaseStop();
        GlobalClient.getClient().sendSynMsg(tagMsg, 2000);
        if (tagMsg.getRtCode() == 0) {
            power_read_query();
        }
    }

    /**
     * 查询信号触发状态
     */
    public void power_read_query() {
        // Port 1 is the only GPI port this screen queries or configures.
        MsgAppGetGpiTrigger msg = new MsgAppGetGpiTrigger();
        msg.setGpiPort(1);
        GlobalClient.getClient().sendSynMsg(msg);
        // On a nonzero return code the label is left as it was.
        if (msg.getRtCode() == 0) {
            // Both a started trigger and a non-null command are needed to show open; a started
            // trigger with no command still shows closed.
            if (msg.getTriggerStart() == 1 && msg.getHexTriggerCommand() != null) {
                triggerState.setText(getText(R.string.h1_setting_state_open));
            } else {
                triggerState.setText(getText(R.string.h1_setting_state_close));
            }
        }
    }

    /**
     * 读 EPC
     */
    public void read_epc() {
        // Enables the port 1 trigger with a fixed hex command, anti-shake time 50 and trigger-over
        // 0. The toast shows the reader's result message whether the call succeeded or failed.
        MsgAppSetGpiTrigger msg = new MsgAppSetGpiTrigger();
        msg.setGpiPort(1);
        msg.setTriggerStart(1);
        msg.setHexTriggerCommand("0001021000050000000101");
        msg.setAntiShakeTime(50);
        msg.setTriggerOver(0);
        GlobalClient.getClient().sendSynMsg(msg);
        ToastUtils.showText(msg.getRtMsg());
    }

    /**
     * 读 TID
     */
    public void read_tid() {
        // Same settings as read_epc except for the hex command string.
        MsgAppSetGpiTrigger msg = new MsgAppSetGpiTrigger();
        msg.setGpiPort(1);
        msg.setTriggerStart(1);
        msg.setHexTriggerCommand("0001021000080000000101020006");
        msg.setAntiShakeTime(50);
        msg.setTriggerOver(0);
        GlobalClient.getClient().sendSynMsg(msg);
        ToastUtils.showText(msg.getRtMsg());
    }

    /**
     * 关闭信号
     */
    public void close_power_on() {
        // Trigger start 0 disables the port 1 trigger. No command or anti-shake time is set for
        // this case.
        MsgAppSetGpiTrigger msg = new MsgAppSetGpiTrigger();
        msg.setGpiPort(1);
        msg.setTriggerStart(0);
        msg.setTriggerOver(0);
        GlobalClient.getClient().sendSynMsg(msg);
        // The stop is sent without waiting for a reply, so the toast reports only the result of
        // the set-trigger message.
        GlobalClient.getClient().sendUnsynMsg(new MsgBaseStop());
        ToastUtils.showText(msg.getRtMsg());
    }

    /**
     * 开关电平探测
     */
    public void gpi_detection() {
        // Each press toggles detection. Starting resets all six labels to low in blue so that
        // stale levels are not shown before the first poll returns.
        if (!isDetection) {
            gpi1State.setText(getString(R.string.h1_setting_button_state_low));
            gpi1State.setTextColor(getResources().getColor(R.color.DodgerBlue));

            gpi2State.setText(getString(R.string.h1_setting_button_state_low));
            gpi2State.setTextColor(getResources().getColor(R.color.DodgerBlue));

            gpi3State.setText(getString(R.string.h1_setting_button_state_low));
            gpi3State.setTextColor(getResources().getColor(R.color.DodgerBlue));

            gpi4State.setText(getString(R.string.h1_setting_button_state_low));
            gpi4State.setTextColor(getResources().getColor(R.color.DodgerBlue));

            gpi5State.setText(getString(R.string.h1_setting_button_state_low));
            gpi5State.setTextColor(getResources().getColor(R.color.DodgerBlue));

            gpi6State.setText(getString(R.string.h1_setting_button_state_low));
            gpi6State.setTextColor(getResources().getColor(R.color.DodgerBlue));

            // The flag is set before the worker is submitted so that the loop's first check
            // passes.
            isDetection = true;
            gpiDetection.setText(getText(R.string.h1_setting_button_detection1));

            // The worker polls GPI state every 100 ms for as long as the flag stays true. Clearing
            // the flag ends the loop only after the current synchronous call returns.
            ThreadPoolUtils.run(() -> {
                // The flag is written on the UI thread and read here; volatile makes this thread
                // see the change.
                while (isDetection) {
                    // A new message is built on each pass, so no reply data carries over between
                    // polls.
                    MsgAppGetGpiState msg = new MsgAppGetGpiState();
                    GlobalClient.getClient().sendSynMsg(msg);
                    // A failed poll updates nothing, and the loop still sleeps and tries again.
                    if (msg.getRtCode() == 0) {
                        // Each map entry pairs a GPI number with a level. Numbers outside 1 to 6
                        // match no case and are ignored. A level of 0 shows low in blue and any
                        // other value shows high in red.
                        for (Map.Entry<Integer, Integer> entry : msg.getHpGpiState().entrySet()) {
                            switch (entry.getKey()) {
                                case 1:
                                    // Views are only touched through runOnUiThread, because this
                                    // code runs on the pool thread.
                                    runOnUiThread(()->{
                                        gpi1State.setText(getString(entry.getValue() == 0 ? R.string.h1_setting_button_state_low : R.string.h1_setting_button_state_high));
                                        gpi1State.setTextColor(getResources().getColor(entry.getValue() == 0 ? R.color.DodgerBlue : R.color.IndianRed));
                                    });
                                    break;
                                case 2:
                                    runOnUiThread(()->{
                                        gpi2State.setText(getString(entry.getValue() == 0 ? R.string.h1_setting_button_state_low : R.string.h1_setting_button_state_high));
                                        gpi2State.setTextColor(getResources().getColor(entry.getValue() == 0 ? R.color.DodgerBlue : R.color.IndianRed));
                                    });
                                    break;
                                case 3:
                                    runOnUiThread(()->{
                                        gpi3State.setText(getString(entry.getValue() == 0 ? R.string.h1_setting_button_state_low : R.string.h1_setting_button_state_high));
                                        gpi3State.setTextColor(getResources().getColor(entry.getValue() == 0 ? R.color.DodgerBlue : R.color.IndianRed));
                                    });
                                    break;
                                case 4:
                                    runOnUiThread(()->{
                                        gpi4State.setText(getString(entry.getValue() == 0 ? R.string.h1_setting_button_state_low : R.string.h1_setting_button_state_high));
                                        gpi4State.setTextColor(getResources().getColor(entry.getValue() == 0 ? R.color.DodgerBlue : R.color.IndianRed));
                                    });
                                    break;
                                case 5:
                                    runOnUiThread(()->{
                                        gpi5State.setText(getString(entry.getValue() == 0 ? R.string.h1_setting_button_state_low : R.string.h1_setting_button_state_high));
                                        gpi5State.setTextColor(getResources().getColor(entry.getValue() == 0 ? R.color.DodgerBlue : R.color.IndianRed));
                                    });
                                    break;
                                case 6:
                                    runOnUiThread(()->{
                                        gpi6State.setText(getString(entry.getValue() == 0 ? R.string.h1_setting_button_state_low : R.string.h1_setting_button_state_high));
                                        gpi6State.setTextColor(getResources().getColor(entry.getValue() == 0 ? R.color.DodgerBlue : R.color.IndianRed));
                                    });
                                    break;
                            }
                        }
                    }
                    // The 100 pause sets the polling rate. Without it the loop would send requests
                    // back to back.
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // An interrupt ends the loop even if the flag is still true.
                        break;
                    }
                }
            });
        } else {
            // Clearing the flag lets the loop exit after its current request and sleep. The labels
            // keep their last values.
            isDetection = false;
            gpiDetection.setText(getText(R.string.h1_setting_button_detection));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling loop when the screen closes, so it does not keep polling the reader.
        isDetection = false;
    }
}
