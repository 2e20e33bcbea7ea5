/*
 * Drives a screen for a reader's general-purpose inputs and outputs: it sets up to 32 output
 * values, reads the levels of 16 inputs, reads and writes the trigger rule of a chosen input port,
 * and logs input start and over events that the reader pushes. Each query or settings button
 * builds a protocol message from the form, sends it through the shared client on an io thread, and
 * handles the reply's return code on the main thread. onCreate fixes the call order: it binds
 * views, groups the output rows, queries the trigger and input states, installs listeners and
 * event handlers, then builds the log list. A nested dialog composes an inventory command from
 * antenna and read-area choices and writes it into the activity's command field.
 */
package com.zalratec.demo_x;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coder.zzq.toolkit.Toolkit;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.dal.HandlerGpiOver;
import com.gg.reader.api.dal.HandlerGpiStart;
import com.gg.reader.api.protocol.gx.LogAppGpiOver;
import com.gg.reader.api.protocol.gx.LogAppGpiStart;
import com.gg.reader.api.protocol.gx.MsgAppGetGpiState;
import com.gg.reader.api.protocol.gx.MsgAppGetGpiTrigger;
import com.gg.reader.api.protocol.gx.MsgAppSetGpiTrigger;
import com.gg.reader.api.protocol.gx.MsgAppSetGpo;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryEpc;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.protocol.gx.ParamEpcReadReserved;
import com.gg.reader.api.protocol.gx.ParamEpcReadTid;
import com.gg.reader.api.protocol.gx.ParamEpcReadUserdata;
import com.gg.reader.api.utils.HexUtils;
import com.gg.reader.api.utils.StringUtils;
import com.zalratec.demo_x.adapter.GPILogAdapter;
import com.zalratec.demo_x.entity.AntPower;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GpioActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Output N is described by two views. The gpoN check box decides whether the output is sent,
     * and the s_gpoN spinner's selected position is the value sent. initGpo pairs them by their
     * shared number.
     */
    @BindView(R.id.gpo1)
    CheckBox gpo1;
    @BindView(R.id.gpo2)
    CheckBox gpo2;
    @BindView(R.id.gpo3)
    CheckBox gpo3;
    @BindView(R.id.gpo4)
    CheckBox gpo4;
    @BindView(R.id.s_gpo1)
    Spinner s_gpo1;
    @BindView(R.id.s_gpo2)
    Spinner s_gpo2;
    @BindView(R.id.s_gpo3)
    Spinner s_gpo3;
    @BindView(R.id.s_gpo4)
    Spinner s_gpo4;
    /**
     * stateN shows the level of input N after gpi_state_query. It keeps its previous text when the
     * reply has no usable value for N.
     */
    @BindView(R.id.state1)
    TextView state1;
    @BindView(R.id.state2)
    TextView state2;
    @BindView(R.id.state3)
    TextView state3;
    @BindView(R.id.state4)
    TextView state4;
    /**
     * s_port's position is the input port number. gpiAction_query and gpiAction_config send it,
     * and the query reply selects it again.
     */
    @BindView(R.id.s_port)
    Spinner s_port;
    @BindView(R.id.s_start)
    Spinner s_start;
    /**
     * Holds the hex text of the trigger command. A shortcut or the dialog fills it, and
     * gpiAction_config sends it only when it is not empty.
     */
    @BindView(R.id.command)
    EditText command;
    /**
     * The stop delay is editable and sent only when s_stop is at position 6. For any other
     * position the listener disables the field and writes 0.
     */
    @BindView(R.id.delay_time)
    EditText delay_time;
    @BindView(R.id.s_stop)
    Spinner s_stop;
    /**
     * The level upload setting is sent as 1 when on and 0 when off. The switch is visible only
     * while s_stop is at position 0.
     */
    @BindView(R.id.level)
    Switch level;
    /**
     * Index i holds the pair for output i + 1, filled once by initGpo. gpo_config reads the fixed
     * indexes 0 to 31, so it needs all 32 entries in this order.
     */
    private List<AntPower> mAntList = new ArrayList<AntPower>();
    /**
     * Position 0 is a no-op entry: choosing it leaves command unchanged, which the dialog relies
     * on when it resets this spinner.
     */
    @BindView(R.id.shortcut_command)
    Spinner shortcut_command;
    @BindView(R.id.state5)
    TextView state5;
    @BindView(R.id.state6)
    TextView state6;
    @BindView(R.id.state7)
    TextView state7;
    @BindView(R.id.state8)
    TextView state8;
    @BindView(R.id.gpo5)
    CheckBox gpo5;
    @BindView(R.id.gpo6)
    CheckBox gpo6;
    @BindView(R.id.gpo7)
    CheckBox gpo7;
    @BindView(R.id.gpo8)
    CheckBox gpo8;
    @BindView(R.id.s_gpo5)
    Spinner s_gpo5;
    @BindView(R.id.s_gpo6)
    Spinner s_gpo6;
    @BindView(R.id.s_gpo7)
    Spinner s_gpo7;
    @BindView(R.id.s_gpo8)
    Spinner s_gpo8;
    /**
     * The anti-shake time is sent only while this box is checked and the value field is not empty.
     * Each successful trigger query unchecks the box.
     */
    @BindView(R.id.antiShakeBox)
    CheckBox antiShakeBox;
    @BindView(R.id.antiShakeValue)
    EditText antiShakeValue;
    @BindView(R.id.moreGpoLabel)
    TextView moreGpoLabel;
    @BindView(R.id.state9)
    TextView state9;
    @BindView(R.id.state10)
    TextView state10;
    @BindView(R.id.state11)
    TextView state11;
    @BindView(R.id.state12)
    TextView state12;
    @BindView(R.id.state13)
    TextView state13;
    @BindView(R.id.state14)
    TextView state14;
    @BindView(R.id.state15)
    TextView state15;
    @BindView(R.id.state16)
    TextView state16;
    /**
     * Hidden or shown by taps on moreGpoLabel.
     */
    @BindView(R.id.moreGpoLayout)
    LinearLayout moreGpoLayout;
    /**
     * adapter and rv are created in initRecycleView and used by the event handlers and cleanLogo,
     * so they must exist before any event is shown.
     */
    GPILogAdapter adapter;
    RecyclerView rv;
    /**
     * The same list object is handed to the adapter. Handlers append to it and cleanLogo clears
     * it, then each tells the adapter to redraw.
     */
    List<String> logos = new ArrayList<>();
    /**
     * Gives log lines a timestamp prefix with millisecond precision. SimpleDateFormat is not
     * thread-safe, and here it is used only inside runnables run on the UI thread.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    @BindView(R.id.gpo9)
    CheckBox gpo9;
    @BindView(R.id.gpo10)
    CheckBox gpo10;
    @BindView(R.id.gpo11)
    CheckBox gpo11;
    @BindView(R.id.gpo12)
    CheckBox gpo12;
    @BindView(R.id.gpo13)
    CheckBox gpo13;
    @BindView(R.id.gpo14)
    CheckBox gpo14;
    @BindView(R.id.gpo15)
    CheckBox gpo15;
    @BindView(R.id.gpo16)
    CheckBox gpo16;
    @BindView(R.id.s_gpo9)
    Spinner s_gpo9;
    @BindView(R.id.s_gpo10)
    Spinner s_gpo10;
    @BindView(R.id.s_gpo11)
    Spinner s_gpo11;
    @BindView(R.id.s_gpo12)
    Spinner s_gpo12;
    @BindView(R.id.s_gpo13)
    Spinner s_gpo13;
    @BindView(R.id.s_gpo14)
    Spinner s_gpo14;
    @BindView(R.id.s_gpo15)
    Spinner s_gpo15;
    @BindView(R.id.s_gpo16)
    Spinner s_gpo16;
    @BindView(R.id.gpo17)
    CheckBox gpo17;
    @BindView(R.id.gpo18)
    CheckBox gpo18;
    @BindView(R.id.gpo19)
    CheckBox gpo19;
    @BindView(R.id.gpo20)
    CheckBox gpo20;
    @BindView(R.id.gpo21)
    CheckBox gpo21;
    @BindView(R.id.gpo22)
    CheckBox gpo22;
    @BindView(R.id.gpo23)
    CheckBox gpo23;
    @BindView(R.id.gpo24)
    CheckBox gpo24;
    @BindView(R.id.s_gpo17)
    Spinner s_gpo17;
    @BindView(R.id.s_gpo18)
    Spinner s_gpo18;
    @BindView(R.id.s_gpo19)
    Spinner s_gpo19;
    @BindView(R.id.s_gpo20)
    Spinner s_gpo20;
    @BindView(R.id.s_gpo21)
    Spinner s_gpo21;
    @BindView(R.id.s_gpo22)
    Spinner s_gpo22;
    @BindView(R.id.s_gpo23)
    Spinner s_gpo23;
    @BindView(R.id.s_gpo24)
    Spinner s_gpo24;


    /**
     * The steps run in a fixed order: bind views, group the output rows, fire the trigger and
     * input-state queries, attach the spinner listeners, install the event handlers on the shared
     * client, and build the log list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpio_config);
        ButterKnife.bind(this);

        // The toolbar's back arrow closes the screen, and onDestroy then removes the event
        // handlers.
        toolbar.setNavigationOnClickListener(v -> finish());

        initGpo();
        // Both queries return at once. Their replies fill the form later on the main thread, so
        // the form shows its defaults until the reader answers.
        gpiAction_query();
        gpi_state_query();
        listener();
        // Overwrites whatever GPI handlers the shared client had. onDestroy removes them again
        // only if they are still these ones.
        subHandler(GlobalClient.getClient());
        initRecycleView();
    }


    /**
     * Builds mAntList in output order 1 to 32. A second call would append another 32 entries after
     * the first, and gpo_config would still read only the first 32.
     */
    public void initGpo() {
        mAntList.add(new AntPower(gpo1, s_gpo1));
        mAntList.add(new AntPower(gpo2, s_gpo2));
        mAntList.add(new AntPower(gpo3, s_gpo3));
        mAntList.add(new AntPower(gpo4, s_gpo4));
        mAntList.add(new AntPower(gpo5, s_gpo5));
        mAntList.add(new AntPower(gpo6, s_gpo6));
        mAntList.add(new AntPower(gpo7, s_gpo7));
        mAntList.add(new AntPower(gpo8, s_gpo8));
        mAntList.add(new AntPower(gpo9, s_gpo9));
        mAntList.add(new AntPower(gpo10, s_gpo10));
        mAntList.add(new AntPower(gpo11, s_gpo11));
        mAntList.add(new AntPower(gpo12, s_gpo12));
        mAntList.add(new AntPower(gpo13, s_gpo13));
        mAntList.add(new AntPower(gpo14, s_gpo14));
        mAntList.add(new AntPower(gpo15, s_gpo15));
        mAntList.add(new AntPower(gpo16, s_gpo16));

        mAntList.add(new AntPower(gpo17, s_gpo17));
        mAntList.add(new AntPower(gpo18, s_gpo18));
        mAntList.add(new AntPower(gpo19, s_gpo19));
        mAntList.add(new AntPower(gpo20, s_gpo20));
        mAntList.add(new AntPower(gpo21, s_gpo21));
        mAntList.add(new AntPower(gpo22, s_gpo22));
        mAntList.add(new AntPower(gpo23, s_gpo23));
        mAntList.add(new AntPower(gpo24, s_gpo24));

        // gpo25 to gpo32 are declared further down. That works because bind has filled all fields
        // before this runs.
        mAntList.add(new AntPower(gpo25, s_gpo25));
        mAntList.add(new AntPower(gpo26, s_gpo26));
        mAntList.add(new AntPower(gpo27, s_gpo27));
        mAntList.add(new AntPower(gpo28, s_gpo28));
        mAntList.add(new AntPower(gpo29, s_gpo29));
        mAntList.add(new AntPower(gpo30, s_gpo30));
        mAntList.add(new AntPower(gpo31, s_gpo31));
        mAntList.add(new AntPower(gpo32, s_gpo32));
    }

    /**
     * These are the last eight output rows, paired by initGpo like the others.
     */
    @BindView(R.id.gpo25)
    CheckBox gpo25;
    @BindView(R.id.gpo26)
    CheckBox gpo26;
    @BindView(R.id.gpo27)
    CheckBox gpo27;
    @BindView(R.id.gpo28)
    CheckBox gpo28;
    @BindView(R.id.gpo29)
    CheckBox gpo29;
    @BindView(R.id.gpo30)
    CheckBox gpo30;
    @BindView(R.id.gpo31)
    CheckBox gpo31;
    @BindView(R.id.gpo32)
    CheckBox gpo32;
    @BindView(R.id.s_gpo25)
    Spinner s_gpo25;
    @BindView(R.id.s_gpo26)
    Spinner s_gpo26;
    @BindView(R.id.s_gpo27)
    Spinner s_gpo27;
    @BindView(R.id.s_gpo28)
    Spinner s_gpo28;
    @BindView(R.id.s_gpo29)
    Spinner s_gpo29;
    @BindView(R.id.s_gpo30)
    Spinner s_gpo30;
    @BindView(R.id.s_gpo31)
    Spinner s_gpo31;
    @BindView(R.id.s_gpo32)
    Spinner s_gpo32;

    /**
     * Sends the output settings. Work inside subscribe runs on an io thread because of
     * subscribeOn, and accept runs on the main thread because of observeOn, so the blocking send
     * does not stall the UI.
     */
    @OnClick(R.id.gpo_config)
    public void gpo_config() {
        Observable.create(new ObservableOnSubscribe<MsgAppSetGpo>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppSetGpo> emitter) throws Exception {
                MsgAppSetGpo msg = new MsgAppSetGpo();
                // Only checked rows call their setter. For example, gpo1 checked with spinner
                // position 1 and gpo2 unchecked gives setGpo1(1) and no setGpo2 call.
                if (mAntList.get(0).getCheckBox().isChecked()) {
                    msg.setGpo1(mAntList.get(0).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(1).getCheckBox().isChecked()) {
                    msg.setGpo2(mAntList.get(1).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(2).getCheckBox().isChecked()) {
                    msg.setGpo3(mAntList.get(2).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(3).getCheckBox().isChecked()) {
                    msg.setGpo4(mAntList.get(3).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(4).getCheckBox().isChecked()) {
                    msg.setGpo5(mAntList.get(4).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(5).getCheckBox().isChecked()) {
                    msg.setGpo6(mAntList.get(5).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(6).getCheckBox().isChecked()) {
                    msg.setGpo7(mAntList.get(6).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(7).getCheckBox().isChecked()) {
                    msg.setGpo8(mAntList.get(7).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(8).getCheckBox().isChecked()) {
                    msg.setGpo9(mAntList.get(8).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(9).getCheckBox().isChecked()) {
                    msg.setGpo10(mAntList.get(9).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(10).getCheckBox().isChecked()) {
                    msg.setGpo11(mAntList.get(10).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(11).getCheckBox().isChecked()) {
                    msg.setGpo12(mAntList.get(11).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(12).getCheckBox().isChecked()) {
                    msg.setGpo13(mAntList.get(12).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(13).getCheckBox().isChecked()) {
                    msg.setGpo14(mAntList.get(13).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(14).getCheckBox().isChecked()) {
                    msg.setGpo15(mAntList.get(14).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(15).getCheckBox().isChecked()) {
                    msg.setGpo16(mAntList.get(15).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(16).getCheckBox().isChecked()) {
                    msg.setGpo17(mAntList.get(16).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(17).getCheckBox().isChecked()) {
                    msg.setGpo18(mAntList.get(17).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(18).getCheckBox().isChecked()) {
                    msg.setGpo19(mAntList.get(18).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(19).getCheckBox().isChecked()) {
                    msg.setGpo20(mAntList.get(19).getSpinner().getSelectedItemPosition());
                }

                if (mAntList.get(20).getCheckBox().isChecked()) {
                    msg.setGpo21(mAntList.get(20).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(21).getCheckBox().isChecked()) {
                    msg.setGpo22(mAntList.get(21).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(22).getCheckBox().isChecked()) {
                    msg.setGpo23(mAntList.get(22).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(23).getCheckBox().isChecked()) {
                    msg.setGpo24(mAntList.get(23).getSpinner().getSelectedItemPosition());
                }

                if (mAntList.get(24).getCheckBox().isChecked()) {
                    msg.setGpo25(mAntList.get(24).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(25).getCheckBox().isChecked()) {
                    msg.setGpo26(mAntList.get(25).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(26).getCheckBox().isChecked()) {
                    msg.setGpo27(mAntList.get(26).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(27).getCheckBox().isChecked()) {
                    msg.setGpo28(mAntList.get(27).getSpinner().getSelectedItemPosition());
                }

                if (mAntList.get(28).getCheckBox().isChecked()) {
                    msg.setGpo29(mAntList.get(28).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(29).getCheckBox().isChecked()) {
                    msg.setGpo30(mAntList.get(29).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(30).getCheckBox().isChecked()) {
                    msg.setGpo31(mAntList.get(30).getSpinner().getSelectedItemPosition());
                }
                if (mAntList.get(31).getCheckBox().isChecked()) {
                    msg.setGpo32(mAntList.get(31).getSpinner().getSelectedItemPosition());
                }
                // The client is fetched from GlobalClient for each send, so the screen uses
                // whichever client is current at that moment.
                GClient client = GlobalClient.getClient();
                client.sendSynMsg(msg);//同步消息，将会block当前线程
                // The sent message itself is emitted, so the subscriber reads the return code and
                // message that the synchronous send left on it.
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgAppSetGpo>() {
                    @Override
                    public void accept(MsgAppSetGpo s) throws Exception {
                        // Return code 0 is shown as success; any other code shows the reader's
                        // message text.
                        if (s.getRtCode() == 0) {
                            ToastUtils.showText(getResources().getString(R.string.set_success));
                        } else {
                            ToastUtils.showText(s.getRtMsg());
                        }
                    }
                });
    }

    /**
     * Reads the current level of each input and colours its label. It also runs once from
     * onCreate.
     */
    @OnClick(R.id.gpi_state_query)
    public void gpi_state_query() {
        //同步
        Observable.create(new ObservableOnSubscribe<MsgAppGetGpiState>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppGetGpiState> emitter) throws Exception {
                MsgAppGetGpiState gpi = new MsgAppGetGpiState();
                // Blocks the io thread until the reply has been stored on gpi.
                GlobalClient.getClient().sendSynMsg(gpi);
                emitter.onNext(gpi);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgAppGetGpiState>() {

                    @Override
                    public void accept(MsgAppGetGpiState t) throws Exception {
                        if (t.getRtCode() == 0) {
                            // Walks the keys of the reply's map from input number to level, so
                            // inputs missing from the reply keep their old label.
                            for (int gpi : t.getHpGpiState().keySet()) {
                                // Level 1 gives high in blue and 0 gives low in red; other levels,
                                // and input numbers outside 1 to 16, change nothing. For example,
                                // a map of 1 to 1 and 2 to 0 sets state1 to high and state2 to
                                // low.
                                if (gpi == 1 && t.getHpGpiState().get(gpi) == 1) {
                                    state1.setText(getResources().getString(R.string.high));
                                    state1.setTextColor(getResources().getColor(R.color.DodgerBlue));
                                } else if (gpi == 1 && t.getHpGpiState().get(gpi) == 0) {
                                    state1.setText(getResources().getString(R.string.low));
                                    state1.setTextColor(getResources().getColor(R.color.IndianRed));
                                }
                                if (gpi == 2 && t.getHpGpiState().get(gpi) == 1) {
                                    state2.setText(getResources().getString(R.string.high));
                                    state2.setTextColor(getResources().getColor(R.color.DodgerBlue));
                                } else if (gpi == 2 && t.getHpGpiState().get(gpi) == 0) {
                                    state2.setText(getResources().getString(R.string.low));
                                    state2.setTextColor(getResources().getColor(R.color.IndianRed));
                                }
                                if (gpi == 3 && t.getHpGpiState().get(gpi) == 1) {
                                    state3.setText(getResources().getString(R.string.high));
                                    state3.setTextColor(getResources().getColor(R.color.DodgerBlue));
                                } else if (gpi == 3 && t.getHpGpiState().get(gpi) == 0) {
                                    state3.setText(getResources().getString(R.string.low));
                                    state3.setTextColor(getResources().getColor(R.color.IndianRed));
                                }
                                if (gpi == 4 && t.getHpGpiState().get(gpi) == 1) {
                                    state4.setText(getResources().getString(R.string.high));
                                    state4.setTextColor(getResources().getColor(R.color.DodgerBlue));
                                } else if (gpi == 4 && t.getHpGpiState().get(gpi) == 0) {
                                    state4.setText(getResources().getString(R.string.low));
                                    state4.setTextColor(getResources().getColor(R.color.IndianRed));
                                }
                                if (gpi == 5 && t.getHpGpiState().get(gpi) == 1) {
                                    state5.setText(getResources().getString(R.string.high));
                                    state5.setTextColor(getResources().getColor(R.color.DodgerBlue));
                                } else if (gpi == 5 && t.getHpGpiState().get(gpi) == 0) {
                                    state5.setText(getResources().getString(R.string.low));
                                    state5.setTextColor(getResources().getColor(R.color.IndianRed));
                                }
                                if (gpi == 6 && t.getHpGpiState().get(gpi) == 1) {
                                    state6.setText(getResources().getString(R.string.high));
                                    state6.setTextColor(getResources().getColor(R.color.DodgerBlue));
                                } else if (gpi == 6 && t.getHpGpiState().get(gpi) == 0) {
                                    state6.setText(getResources().getString(R.string.low));
                                    state6.setTextColor(getResources().getColor(R.color.IndianRed));
                                }
                                if (gpi == 7 && t.getHpGpiState().get(gpi) == 1) {
                                    state7.setText(getResources().getString(R.string.high));
                                    state7.setTextColor(getResources().getColor(R.color.DodgerBlue));
                                } else if (gpi == 7 && t.getHpGpiState().get(gpi) == 0) {
                                    state7.setText(getResources().getString(R.string.low));
                                    state7.setTextColor(getResources().getColor(R.color.IndianRed));
                                }
                                if (gpi == 8 && t.getHpGpiState().get(gpi) == 1) {
                                    state8.setText(getResources().getString(R.string.high));
                                    state8.setTextColor(getResources().getColor(R.color.DodgerBlue));
                                } else if (gpi == 8 && t.getHpGpiState().get(gpi) == 0) {
                                    state8.setText(getResources().getString(R.string.low));
                                    state8.setTextColor(getResources().getColor(R.color.IndianRed));
                                }
                                if (gpi == 9 && t.getHpGpiState().get(gpi) == 1) {
                                    state9.setText(getResources().getString(R.string.high));
                                    state9.setTextColor(getResources().getColor(R.color.DodgerBlue));
                                } else if (gpi == 9 && t.getHpGpiState().get(gpi) == 0) {
                                    state9.setText(getResources().getString(R.string.low));
                                    state9.setTextColor(getResources().getColor(R.color.IndianRed));
                                }
                                if (gpi == 10 && t.getHpGpiState().get(gpi) == 1) {
                                    state10.setText(getResources().getString(R.string.high));
                                    state10.setTextColor(getResources().getColor(R.color.DodgerBlue));
                                } else if (gpi == 10 && t.getHpGpiState().get(gpi) == 0) {
                                    state10.setText(getResources().getString(R.string.low));
                                    state10.setTextColor(getResources().getColor(R.color.IndianRed));
                                }
                                if (gpi == 11 && t.getHpGpiState().get(gpi) == 1) {
                                    state11.setText(getResources().getString(R.string.high));
                                    state11.setTextColor(getResources().getColor(R.color.DodgerBlue));
                                } else if (gpi == 11 && t.getHpGpiState().get(gpi) == 0) {
                                    state11.setText(getResources().getString(R.string.low));
                                    state11.setTextColor(getResources().getColor(R.color.IndianRed));
                                }
                                if (gpi == 12 && t.getHpGpiState().get(gpi) == 1) {
                                    state12.setText(getResources().getString(R.string.high));
                                    state12.setTextColor(getResources().getColor(R.color.DodgerBlue));
                                } else if (gpi == 12 && t.getHpGpiState().get(gpi) == 0) {
                                    state12.setText(getResources().getString(R.string.low));
                                    state12.setTextColor(getResources().getColor(R.color.IndianRed));
                                }
                                if (gpi == 13 && t.getHpGpiState().get(gpi) == 1) {
                                    state13.setText(getResources().getString(R.string.high));
                                    state13.setTextColor(getResources().getColor(R.color.DodgerBlue));
                                } else if (gpi == 13 && t.getHpGpiState().get(gpi) == 0) {
                                    state13.setText(getResources().getString(R.string.low));
                                    state13.setTextColor(getResources().getColor(R.color.IndianRed));
                                }
                                if (gpi == 14 && t.getHpGpiState().get(gpi) == 1) {
                                    state14.setText(getResources().getString(R.string.high));
                                    state14.setTextColor(getResources().getColor(R.color.DodgerBlue));
                                } else if (gpi == 14 && t.getHpGpiState().get(gpi) == 0) {
                                    state14.setText(getResources().getString(R.string.low));
                                    state14.setTextColor(getResources().getColor(R.color.IndianRed));
                                }
                                if (gpi == 15 && t.getHpGpiState().get(gpi) == 1) {
                                    state15.setText(getResources().getString(R.string.high));
                                    state15.setTextColor(getResources().getColor(R.color.DodgerBlue));
                                } else if (gpi == 15 && t.getHpGpiState().get(gpi) == 0) {
                                    state15.setText(getResources().getString(R.string.low));
                                    state15.setTextColor(getResources().getColor(R.color.IndianRed));
                                }
                                if (gpi == 16 && t.getHpGpiState().get(gpi) == 1) {
                                    state16.setText(getResources().getString(R.string.high));
                                    state16.setTextColor(getResources().getColor(R.color.DodgerBlue));
                                } else if (gpi == 16 && t.getHpGpiState().get(gpi) == 0) {
                                    state16.setText(getResources().getString(R.string.low));
                                    state16.setTextColor(getResources().getColor(R.color.IndianRed));
                                }
                            }
                        } else {
                            // A failed query shows the reader's message and leaves every label as
                            // it was.
                            ToastUtils.showText(t.getRtMsg());
                        }
                    }
                });
    }

    /**
     * Reads the trigger rule of the port chosen in s_port and copies it into the form. It also
     * runs once from onCreate.
     */
    @OnClick(R.id.gpiAction_query)
    public void gpiAction_query() {
        Observable.create(new ObservableOnSubscribe<MsgAppGetGpiTrigger>() {

            @Override
            public void subscribe(ObservableEmitter<MsgAppGetGpiTrigger> e) throws Exception {
                // A stop message goes out first without waiting for a reply. Then the trigger
                // query is sent and waited for.
                MsgBaseStop stop = new MsgBaseStop();
                GlobalClient.getClient().sendUnsynMsg(stop);
                MsgAppGetGpiTrigger gpi2 = new MsgAppGetGpiTrigger();
                gpi2.setGpiPort(s_port.getSelectedItemPosition());
                GClient client = GlobalClient.getClient();
                client.sendSynMsg(gpi2);
                e.onNext(gpi2);//通知观察者
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgAppGetGpiTrigger>() {
                    @Override
                    public void accept(MsgAppGetGpiTrigger msg) throws Exception {
                        // On success the form is overwritten field by field from the reply. On
                        // failure it is left untouched.
                        if (msg.getRtCode() == 0) {
                            // The anti-shake box and value are reset first, so a reply without an
                            // anti-shake time does not leave the value of an earlier query in
                            // view.
                            antiShakeBox.setChecked(false);
                            antiShakeValue.setText("");
                            s_port.setSelection(msg.getGpiPort());
                            // Start and stop modes come back as numbers used directly as spinner
                            // positions, the same mapping that gpiAction_config sends.
                            s_start.setSelection(msg.getTriggerStart());
                            command.setText(msg.getHexTriggerCommand());
                            s_stop.setSelection(msg.getTriggerOver());
                            // setSelection updates the selected position at once, so this reads
                            // the stop mode from the reply. For example, stop mode 6 with delay
                            // 100 shows 100, and any other mode shows 0.
                            if (s_stop.getSelectedItemPosition() == 6) {
                                delay_time.setText(msg.getOverDelayTime() + "");
                            } else {
                                delay_time.setText("0");
                            }
                            // A level upload value of 1 turns the switch on; any other value turns
                            // it off.
                            level.setChecked(msg.getLevelUploadSwitch() == 1 ? true : false);
                            // Integer.MAX_VALUE is treated as no anti-shake time, so the value
                            // field stays blank.
                            if (msg.getAntiShakeTime() != Integer.MAX_VALUE) {
                                antiShakeValue.setText(msg.getAntiShakeTime() + "");
                            }
                        } else {
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                });
    }

    /**
     * Writes the form as the trigger rule of the chosen port. Exceptions thrown while building or
     * sending the message reach the error consumer below and show as a toast.
     */
    @OnClick(R.id.gpiAction_config)
    public void gpiAction_config() {

        Observable.create(new ObservableOnSubscribe<MsgAppSetGpiTrigger>() {

            @Override
            public void subscribe(ObservableEmitter<MsgAppSetGpiTrigger> emitter) throws Exception {
                MsgAppSetGpiTrigger m = new MsgAppSetGpiTrigger();
                // Port, start mode and stop mode are the selected spinner positions, sent as they
                // are.
                m.setGpiPort(s_port.getSelectedItemPosition());
                m.setTriggerStart(s_start.getSelectedItemPosition());
                // An empty command field leaves the trigger command unset on the message.
                if (!StringUtils.isNullOfEmpty(command.getText().toString()))
                    m.setHexTriggerCommand(command.getText().toString());
                m.setTriggerOver(s_stop.getSelectedItemPosition());
                // The delay is only sent for stop mode 6. Integer.parseInt throws on empty or
                // non-numeric text, and the error goes to the stream's error consumer as a toast.
                if (s_stop.getSelectedItemPosition() == 6) {
                    m.setOverDelayTime(Integer.parseInt(delay_time.getText().toString()));
                }
                m.setLevelUploadSwitch(level.isChecked() ? 1 : 0);
                // The anti-shake time goes out only with the box checked and the field non-empty.
                // Non-numeric text throws here and ends in the error toast.
                if (antiShakeBox.isChecked() && !StringUtils.isNullOfEmpty(antiShakeValue.getText().toString())) {
                    m.setAntiShakeTime(Integer.parseInt(antiShakeValue.getText().toString()));
                }
                GClient client = GlobalClient.getClient();
                // Blocks the io thread until the reader answers. The filled-in message is then
                // emitted to the main-thread subscriber.
                client.sendSynMsg(m);
                emitter.onNext(m);//通知观察者
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgAppSetGpiTrigger>() {
                    @Override
                    public void accept(MsgAppSetGpiTrigger msgAppSetGpiTrigger) throws Exception {
                        if (msgAppSetGpiTrigger.getRtCode() == 0) {
                            ToastUtils.showText(getResources().getString(R.string.set_success));
                        } else {
                            ToastUtils.showText(msgAppSetGpiTrigger.getRtMsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showText(throwable.getMessage());
                    }
                });
    }

    /**
     * The installed handlers are kept so that onDestroy can tell whether the client still holds
     * these ones.
     */
    private HandlerGpiStart gpiStartHandler;
    private HandlerGpiOver gpiOverHandler;

    /**
     * Installs handlers for input start and input over events on the given client. Each event
     * appends one timestamped line to the log list.
     */
    public void subHandler(GClient mClient) {
        mClient.onGpiStart = gpiStartHandler = new HandlerGpiStart() {
            @Override
            public void log(String readerName, LogAppGpiStart logAppGpiStart) {
                System.out.println("logAppGpiStart" + logAppGpiStart);
                // The view work is passed to runOnUiThread, which runs it directly if already on
                // the UI thread and posts it otherwise. This keeps logos, format and the list view
                // on one thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each line reads as the bracketed time, an equals sign and the event's
                        // text.
                        String data = "[" + format.format(new Date()) + "]" + "=" + logAppGpiStart.toString();
                        logos.add(data);
                        adapter.notifyData(logos);
                        // Scrolls toward the newest line after the adapter has been told about the
                        // grown list.
                        rv.smoothScrollToPosition(logos.size());
                    }
                });
            }
        };


        // Uses the same logging path as the start handler, for input over events.
        mClient.onGpiOver = gpiOverHandler = new HandlerGpiOver() {
            @Override
            public void log(String readerName, LogAppGpiOver logAppGpiOver) {
                System.out.println("logAppGpiOver" + logAppGpiOver);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String data = "[" + format.format(new Date()) + "]" + "=" + logAppGpiOver.toString();
                        logos.add(data);
                        adapter.notifyData(logos);
                        rv.smoothScrollToPosition(logos.size());
                    }
                });


            }
        };
    }


    /**
     * Removes this screen's handlers from the shared client so that events stop reaching a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        GClient client = GlobalClient.getClient();
        // The identity check leaves alone any handler another screen installed after this one, so
        // only handlers this activity set are cleared.
        if (client.onGpiStart == gpiStartHandler) {
            client.onGpiStart = null;
        }
        if (client.onGpiOver == gpiOverHandler) {
            client.onGpiOver = null;
        }
        super.onDestroy();
    }

    /**
     * Links s_stop to the delay and level fields, and shortcut_command to the command text or the
     * dialog.
     */
    public void listener() {
        //给Spinner增加监听事件
        s_stop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only stop position 6 uses the delay. Every other position disables the field and
                // resets it to 0, matching gpiAction_config, which reads it only at 6.
                if (i != 6) {
                    delay_time.setEnabled(false);
                    delay_time.setText("0");
                } else {
                    delay_time.setEnabled(true);//可点击
                }
                // The level switch is shown only for stop position 0 and removed from layout
                // otherwise. gpiAction_config sends its state whether or not it is visible.
                if (i == 0) {
                    level.setVisibility(View.VISIBLE);
                } else {
                    level.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Each choice acts only when the position changes, since a spinner calls onItemSelected
        // only on a change of selection.
        shortcut_command.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 1 to 10 replace the command text with a fixed preset, 11 opens the
                // command builder dialog, and 0 or any other position does nothing.
                switch (i) {
                    case 1:
                        command.setText("0001021000050000000101");
                        break;
                    case 2:
                        command.setText("0001021000050000000301");
                        break;
                    case 3:
                        command.setText("0001021000050000000F01");
                        break;
                    case 4:
                        command.setText("000102100005000000FF01");
                        break;
                    case 5:
                        command.setText("0001021000050000FFFF01");
                        break;
                    case 6:
                        command.setText("0001021000080000000101020006");
                        break;
                    case 7:
                        command.setText("0001021000080000000301020006");
                        break;
                    case 8:
                        command.setText("0001021000080000000F01020006");
                        break;
                    case 9:
                        command.setText("000102100008000000FF01020006");
                        break;
                    case 10:
                        command.setText("0001021000080000FFFF01020006");
                        break;
                    case 11:
                        // The activity is passed both as the dialog's context and as the target
                        // that the dialog writes the built command into.
                        new TriggerCommand(GpioActivity.this, GpioActivity.this).show();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Sets up the log list with a vertical layout, divider lines between rows, a 100 ms add
     * animation and an adapter over logos.
     */
    public void initRecycleView() { //实例化布局管理者
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);

        layoutmanager.setOrientation(RecyclerView.VERTICAL); // 垂直显示
        // 实例化控件
        rv = (RecyclerView) findViewById(R.id.recycle_gpi_logo);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(100);
        rv.setItemAnimator(animator);
        rv.setLayoutManager(layoutmanager);// 设置布局管理者
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // 实例化适配器
        adapter = new GPILogAdapter(logos);
        // The adapter receives logos itself, so later changes to the list show after notifyData.
        rv.setAdapter(adapter);
    }

    @OnClick(R.id.cleanLogo)
    public void cleanLogo() {
        // Clears the shared list in place instead of replacing it, so the adapter keeps the same
        // list object.
        logos.clear();
        adapter.notifyData(logos);
    }

    @OnClick(R.id.moreGpoLabel)
    public void moreGopEvent() {
        // Flips the extra output rows between shown and gone on each tap.
        moreGpoLayout.setVisibility(moreGpoLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * A dialog that builds an inventory command from antenna, TID, user and reserved choices and
     * writes its hex form into the activity's command field. It keeps the activity it was opened
     * from so it can reach command and shortcut_command.
     */
    static class TriggerCommand extends Dialog {

        //记录一下当前
        private GpioActivity activity;

        /**
         * The activity is kept for the dialog's lifetime so that trigger_create_event can write
         * into its fields.
         */
        public TriggerCommand(Context context, GpioActivity activity) {
            super(context);
            this.activity = activity;
        }


        @BindView(R.id.trigger_ant1)
        CheckBox trigger_ant1;
        @BindView(R.id.trigger_ant2)
        CheckBox trigger_ant2;
        @BindView(R.id.trigger_ant3)
        CheckBox trigger_ant3;
        @BindView(R.id.trigger_ant4)
        CheckBox trigger_ant4;
        @BindView(R.id.trigger_ant5)
        CheckBox trigger_ant5;
        @BindView(R.id.trigger_ant6)
        CheckBox trigger_ant6;
        @BindView(R.id.trigger_ant7)
        CheckBox trigger_ant7;
        @BindView(R.id.trigger_ant8)
        CheckBox trigger_ant8;
        @BindView(R.id.trigger_ant9)
        CheckBox trigger_ant9;
        @BindView(R.id.trigger_ant10)
        CheckBox trigger_ant10;
        @BindView(R.id.trigger_ant11)
        CheckBox trigger_ant11;
        @BindView(R.id.trigger_ant12)
        CheckBox trigger_ant12;
        @BindView(R.id.trigger_ant13)
        CheckBox trigger_ant13;
        @BindView(R.id.trigger_ant14)
        CheckBox trigger_ant14;
        @BindView(R.id.trigger_ant15)
        CheckBox trigger_ant15;
        @BindView(R.id.trigger_ant16)
        CheckBox trigger_ant16;
        @BindView(R.id.trigger_tid)
        CheckBox trigger_tid;
        @BindView(R.id.trigger_tid_mode)
        Spinner trigger_tid_mode;
        @BindView(R.id.trigger_tid_len)
        EditText trigger_tid_len;
        @BindView(R.id.trigger_user)
        CheckBox trigger_user;
        @BindView(R.id.trigger_user_start)
        EditText trigger_user_start;
        @BindView(R.id.trigger_user_len)
        EditText trigger_user_len;
        @BindView(R.id.trigger_reserve)
        CheckBox trigger_reserve;
        @BindView(R.id.trigger_reserve_start)
        EditText trigger_reserve_start;
        @BindView(R.id.trigger_reserve_len)
        EditText trigger_reserve_len;

        /**
         * Inflates and binds the layout before it becomes the content view, then sizes the window
         * from the display size.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View v = getLayoutInflater().inflate(R.layout.trigger_instruction, null, false);
            // Binding to the inflated view lets the fields be used before setContentView. A lookup
            // throws if an id is missing from trigger_instruction.
            ButterKnife.bind(this, v);
            //这个地方设置透明
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Window features must be requested before content is set, so this call stays ahead of
            // setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(v);
            Display d = getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
            Point size = new Point();
            d.getSize(size);
            // The width fraction depends on the screen's width in pixels: up to 1080 gives 0.95,
            // up to 1200 gives 0.7, up to 1440 gives 0.9, and wider gives 0.5. For example, at
            // 1200 pixels, with the display reporting the same width, the window is 840 pixels
            // wide.
            int dpi = Toolkit.getContext().getResources().getDisplayMetrics().widthPixels;
            if (dpi <= 1080) {
                p.width = (int) (size.x * 0.95);
            } else if (dpi <= 1200) {
                p.width = (int) (size.x * 0.7);
            } else if (dpi <= 1440) {
                p.width = (int) (size.x * 0.9);
            } else {
                p.width = (int) (size.x * 0.5); // 宽度设置为屏幕的0.5
            }
            // Height is always 60 percent of the display height, whatever the width tier.
            p.height = (int) (size.y * 0.6);   // 高度设置为屏幕的0.6
            getWindow().setAttributes(p);     //设置生效
        }


        /**
         * Needs at least 8 characters. Characters 4 to 7 form the type, which is acted on only
         * when it starts with 02 and ends with 10. In that case the text from index 11 on is
         * parsed as hex into an inventory message.
         */
        public void echo(String log) {
            if (!StringUtils.isNullOfEmpty(log) && log.length() >= 8) {
                String type = log.substring(4, 8);//type
                if (type.startsWith("02")) {
                    switch (type.substring(2)) {

                        case "10":
                            String data = log.substring(11);
                            MsgBaseInventoryEpc epc = new MsgBaseInventoryEpc(HexUtils.hexString2Bytes(data));
                            break;
                    }
                }
            }
        }

        /**
         * Runs when the create button is tapped. Any exception, including a parse error from an
         * empty or non-numeric length or start field, is caught and shown as a toast, leaving
         * command unchanged.
         */
        @OnClick(R.id.trigger_create_btn)
        public void trigger_create_event() {
            //生成
            try {
                // Builds a 16-character bit string in antenna order 1 to 16, then reverses it so
                // that antenna 1 becomes the lowest bit. For example, antennas 1 and 3 checked
                // give 1010000000000000, reversed to 0000000000000101, which parses as 5.
                String ants = new StringBuilder()
                        .append(trigger_ant1.isChecked() ? 1 : 0)
                        .append(trigger_ant2.isChecked() ? 1 : 0)
                        .append(trigger_ant3.isChecked() ? 1 : 0)
                        .append(trigger_ant4.isChecked() ? 1 : 0)
                        .append(trigger_ant5.isChecked() ? 1 : 0)
                        .append(trigger_ant6.isChecked() ? 1 : 0)
                        .append(trigger_ant7.isChecked() ? 1 : 0)
                        .append(trigger_ant8.isChecked() ? 1 : 0)
                        .append(trigger_ant9.isChecked() ? 1 : 0)
                        .append(trigger_ant10.isChecked() ? 1 : 0)
                        .append(trigger_ant11.isChecked() ? 1 : 0)
                        .append(trigger_ant12.isChecked() ? 1 : 0)
                        .append(trigger_ant13.isChecked() ? 1 : 0)
                        .append(trigger_ant14.isChecked() ? 1 : 0)
                        .append(trigger_ant15.isChecked() ? 1 : 0)
                        .append(trigger_ant16.isChecked() ? 1 : 0)
                        .reverse().toString();


                MsgBaseInventoryEpc epc = new MsgBaseInventoryEpc();
                // Base-2 parsing turns that string into the antenna mask. Sixteen bits always fit
                // in a long, and no antennas checked gives 0.
                epc.setAntennaEnable(Long.parseLong(ants, 2));
                epc.setInventoryMode(1);
                // TID, user and reserved reads are added only for checked boxes. Each parses its
                // text fields, so an empty field throws and skips everything after it.
                if (trigger_tid.isChecked()) {
                    // The TID read uses the selected mode position and the typed length.
                    epc.setReadTid(new ParamEpcReadTid(trigger_tid_mode.getSelectedItemPosition(), Integer.parseInt(trigger_tid_len.getText().toString())));
                }
                if (trigger_user.isChecked()) {
                    ParamEpcReadUserdata user = new ParamEpcReadUserdata(Integer.parseInt(trigger_user_start.getText().toString()), Integer.parseInt(trigger_user_len.getText().toString()));
                    epc.setReadUserdata(user);
                }

                if (trigger_reserve.isChecked()) {
                    ParamEpcReadReserved reserve = new ParamEpcReadReserved(Integer.parseInt(trigger_reserve_start.getText().toString()), Integer.parseInt(trigger_reserve_len.getText().toString()));
                    epc.setReadReserved(reserve);
                }

                // The message is packed after every setter above has run, then turned into bytes
                // and hex text.
                epc.pack();

                String cmd = HexUtils.bytes2HexString(epc.toBytes());

                // Each byte takes two hex characters, so dropping two at the front and four at the
                // end removes the first byte and the last two bytes before the text goes into
                // command. The shortcut spinner is then set back to 0, so choosing position 11
                // again counts as a change and reopens the dialog, while position 0 leaves the new
                // command as it is.
                activity.command.setText(cmd.substring(2, cmd.length() - 4));
                //重置
                activity.shortcut_command.setSelection(0);
            } catch (Exception e) {
                //根据需求弹出框
                ToastUtils.showText(e.getMessage());
            }

        }
    }
}
