/*
 * Lets the user read and change a reader's EAS alarm settings through one form. On create it binds
 * the views, links the success and fail GPO checkboxes so that each GPO number can be ticked on
 * only one side, and then queries the current settings. The query and the config button work the
 * same way: each builds a message on an IO thread, sends it synchronously through the shared
 * GlobalClient, and passes that same message to the main thread, where its return code decides
 * between updating the form and showing a toast. The form widgets are the only state: the query
 * fills them and the config reads them back, so spinner positions serve directly as protocol
 * values.
 */
package com.zalratec.demo_x;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gg.reader.api.protocol.gx.ActionParamFail;
import com.gg.reader.api.protocol.gx.ActionParamSuccess;
import com.gg.reader.api.protocol.gx.MsgAppGetEasAlarm;
import com.gg.reader.api.protocol.gx.MsgAppSetEasAlarm;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.utils.StringUtils;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The _cN checkbox in each suc or fail group decides whether the _sN spinner with the same number
 * is sent at all, and the two groups mirror each other field for field.
 */
public class EasActivity extends BaseActivity {
    @BindView(R.id.eas_switch)
    Spinner eas_switch;
    @BindView(R.id.eas_area)
    Spinner eas_area;
    @BindView(R.id.eas_start)
    EditText eas_start;
    @BindView(R.id.eas_content)
    EditText eas_content;
    @BindView(R.id.eas_mask)
    EditText eas_mask;
    @BindView(R.id.eas_suc_c1)
    CheckBox eas_suc_c1;
    @BindView(R.id.eas_suc_c2)
    CheckBox eas_suc_c2;
    @BindView(R.id.eas_suc_c3)
    CheckBox eas_suc_c3;
    @BindView(R.id.eas_suc_c4)
    CheckBox eas_suc_c4;
    @BindView(R.id.eas_suc_s1)
    Spinner eas_suc_s1;
    @BindView(R.id.eas_suc_s2)
    Spinner eas_suc_s2;
    @BindView(R.id.eas_suc_s3)
    Spinner eas_suc_s3;
    @BindView(R.id.eas_suc_s4)
    Spinner eas_suc_s4;
    @BindView(R.id.eas_fail_c1)
    CheckBox eas_fail_c1;
    @BindView(R.id.eas_fail_c2)
    CheckBox eas_fail_c2;
    @BindView(R.id.eas_fail_c3)
    CheckBox eas_fail_c3;
    @BindView(R.id.eas_fail_c4)
    CheckBox eas_fail_c4;
    @BindView(R.id.eas_fail_s1)
    Spinner eas_fail_s1;
    @BindView(R.id.eas_fail_s2)
    Spinner eas_fail_s2;
    @BindView(R.id.eas_fail_s3)
    Spinner eas_fail_s3;
    @BindView(R.id.eas_fail_s4)
    Spinner eas_fail_s4;
    @BindView(R.id.eas_fail_keepTime)
    EditText eas_fail_keepTime;
    @BindView(R.id.eas_suc_keepTime)
    EditText eas_suc_keepTime;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eas_layout);
        // Binding has to come before initCheckBox and eas_query, since both dereference the
        // injected fields and would hit nulls otherwise.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(v -> finish());
        initCheckBox();
        // The query runs asynchronously, so the form is filled some time after onCreate returns,
        // once the reader has replied.
        eas_query();
    }

    // A GPO may be used either on success or on fail: checking one side disables the matching box on the other
    public void initCheckBox(){
        // One listener serves all four success boxes and picks the matching fail box by view id.
        // For example, ticking eas_suc_c2 disables eas_fail_c2, and unticking it enables
        // eas_fail_c2 again. Disabling a box does not change its checked state.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener1 = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.getId()==eas_suc_c1.getId()){
                    if(buttonView.isChecked()){
                        eas_fail_c1.setEnabled(false);
                    }else {
                        // The guard only skips a redundant call, because the box is re-enabled
                        // whenever it is found disabled.
                        if(!eas_fail_c1.isEnabled()){
                            eas_fail_c1.setEnabled(true);
                        }
                    }
                }
                if(buttonView.getId()==eas_suc_c2.getId()){
                    if(buttonView.isChecked()){
                        eas_fail_c2.setEnabled(false);
                    }else {
                        if(!eas_fail_c2.isEnabled()){
                            eas_fail_c2.setEnabled(true);
                        }
                    }
                }
                if(buttonView.getId()==eas_suc_c3.getId()){
                    if(buttonView.isChecked()){
                        eas_fail_c3.setEnabled(false);
                    }else {
                        if(!eas_fail_c3.isEnabled()){
                            eas_fail_c3.setEnabled(true);
                        }
                    }
                }
                if(buttonView.getId()==eas_suc_c4.getId()){
                    if(buttonView.isChecked()){
                        eas_fail_c4.setEnabled(false);
                    }else {
                        if(!eas_fail_c4.isEnabled()){
                            eas_fail_c4.setEnabled(true);
                        }
                    }
                }
            }
        };
        eas_suc_c1.setOnCheckedChangeListener(onCheckedChangeListener1);
        eas_suc_c2.setOnCheckedChangeListener(onCheckedChangeListener1);
        eas_suc_c3.setOnCheckedChangeListener(onCheckedChangeListener1);
        eas_suc_c4.setOnCheckedChangeListener(onCheckedChangeListener1);

        // This listener mirrors the one above for the fail boxes. Ticking eas_fail_cN disables
        // eas_suc_cN, and unticking it enables eas_suc_cN again.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.getId()==eas_fail_c1.getId()){
                    if(buttonView.isChecked()){
                        eas_suc_c1.setEnabled(false);
                    }else {
                        if(!eas_suc_c1.isEnabled()){
                            eas_suc_c1.setEnabled(true);
                        }
                    }
                }
                if(buttonView.getId()==eas_fail_c2.getId()){
                    if(buttonView.isChecked()){
                        eas_suc_c2.setEnabled(false);
                    }else {
                        if(!eas_suc_c2.isEnabled()){
                            eas_suc_c2.setEnabled(true);
                        }
                    }
                }
                if(buttonView.getId()==eas_fail_c3.getId()){
                    if(buttonView.isChecked()){
                        eas_suc_c3.setEnabled(false);
                    }else {
                        if(!eas_suc_c3.isEnabled()){
                            eas_suc_c3.setEnabled(true);
                        }
                    }
                }
                if(buttonView.getId()==eas_fail_c4.getId()){
                    if(buttonView.isChecked()){
                        eas_suc_c4.setEnabled(false);
                    }else {
                        if(!eas_suc_c4.isEnabled()){
                            eas_suc_c4.setEnabled(true);
                        }
                    }
                }
            }
        };
        eas_fail_c1.setOnCheckedChangeListener(onCheckedChangeListener);
        eas_fail_c2.setOnCheckedChangeListener(onCheckedChangeListener);
        eas_fail_c3.setOnCheckedChangeListener(onCheckedChangeListener);
        eas_fail_c4.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Reads the whole form into one set-alarm message and sends it on an IO thread, then reports
     * the reader's verdict as a toast on the main thread.
     */
    @OnClick(R.id.eas_config)
    public void eas_config(){
        Observable.create(new ObservableOnSubscribe<MsgAppSetEasAlarm>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppSetEasAlarm> emitter) throws Exception {
                MsgAppSetEasAlarm app = new MsgAppSetEasAlarm();
                // Spinner positions are sent unchanged, so the first item means 0 and the second
                // means 1, and the spinner item order must match the protocol values.
                app.setAlarmSwitch(eas_switch.getSelectedItemPosition());
                app.setFilterData(eas_area.getSelectedItemPosition());
                // The start field is parsed as a decimal int, while content and mask below are
                // passed on as the hex text typed.
                app.setStart(Integer.parseInt(eas_start.getText().toString()));
                app.setHexContent(eas_content.getText().toString());
                app.setHexMask(eas_mask.getText().toString());
                ActionParamSuccess as = new ActionParamSuccess();
                // A GPO is set only when its box is ticked. An unticked GPO keeps whatever
                // ActionParamSuccess holds by default.
                if(eas_suc_c1.isChecked()){
                    as.setGpo1(eas_suc_s1.getSelectedItemPosition());
                }
                if(eas_suc_c2.isChecked()){
                    as.setGpo2(eas_suc_s2.getSelectedItemPosition());
                }
                if(eas_suc_c3.isChecked()){
                    as.setGpo3(eas_suc_s3.getSelectedItemPosition());
                }
                if(eas_suc_c4.isChecked()){
                    as.setGpo4(eas_suc_s4.getSelectedItemPosition());
                }
                // A blank keep time is sent as 1 and any other text is parsed, so blank gives 1
                // and "5" gives 5.
                if(StringUtils.isNullOfEmpty(eas_suc_keepTime.getText().toString())){
                    as.setKeepTime(1);
                }else {
                    as.setKeepTime(Integer.parseInt(eas_suc_keepTime.getText().toString()));
                }
                app.setSuccess(as);
                ActionParamFail af = new ActionParamFail();
                if(eas_fail_c1.isChecked()){
                    af.setGpo1(eas_fail_s1.getSelectedItemPosition());
                }
                if(eas_fail_c2.isChecked()){
                    af.setGpo2(eas_fail_s2.getSelectedItemPosition());
                }
                if(eas_fail_c3.isChecked()){
                    af.setGpo3(eas_fail_s3.getSelectedItemPosition());
                }
                if(eas_fail_c4.isChecked()){
                    af.setGpo4(eas_fail_s4.getSelectedItemPosition());
                }
                // The fail keep time follows the same rule: blank gives 1, otherwise the typed
                // number is used.
                if(StringUtils.isNullOfEmpty(eas_fail_keepTime.getText().toString())){
                    af.setKeepTime(1);
                }else{
                    af.setKeepTime(Integer.parseInt(eas_fail_keepTime.getText().toString()));
                }
                app.setFail(af);
                // mask and content must have the same length
                if(app.getHexMask().length()!=app.getHexContent().length()){
                    ToastUtils.showText(getResources().getString(R.string.eas_config_hint));
                    // Returning here sends nothing and emits nothing, so accept below never runs.
                    // For example, content "AABB" (4 chars) with mask "FF" (2 chars) stops here
                    // with only the hint toast.
                    return;
                }
                // The call blocks until the reader answers, which is why it runs on the IO
                // scheduler. The subscriber later reads the outcome from this same object.
                GlobalClient.getClient().sendSynMsg(app);
                emitter.onNext(app);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
        .subscribe(new Consumer<MsgAppSetEasAlarm>() {
            @Override
            public void accept(MsgAppSetEasAlarm o) throws Exception {
                // A return code of 0 is treated as success. Any other code shows the reader's own
                // message text.
                if(o.getRtCode()==0){
                    ToastUtils.showText(getResources().getString(R.string.set_success));
                }else {
                    ToastUtils.showText(o.getRtMsg());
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
     * Also runs from onCreate. It fetches the current alarm settings and copies them into the
     * form, touching the widgets only on the main thread.
     */
    @OnClick(R.id.eas_query)
    public void eas_query(){
        Observable.create(new ObservableOnSubscribe<MsgAppGetEasAlarm>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppGetEasAlarm> emitter) throws Exception {
                MsgBaseStop stop = new MsgBaseStop();
                // The stop is sent without waiting for a reply, so the query follows it
                // immediately.
                GlobalClient.getClient().sendUnsynMsg(stop);
                MsgAppGetEasAlarm app = new MsgAppGetEasAlarm();
                // The same object carries the reply fields that accept reads on the main thread.
                GlobalClient.getClient().sendSynMsg(app);
                emitter.onNext(app);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
        .subscribe(new Consumer<MsgAppGetEasAlarm>() {
            @Override
            public void accept(MsgAppGetEasAlarm o) throws Exception {
                if(o.getRtCode()==0){
                    // Returned values are used directly as spinner positions, the inverse of
                    // eas_config. A value of 1 selects the second item.
                    eas_switch.setSelection(o.getAlarmSwitch());
                    eas_area.setSelection(o.getFilterData());
                    // The start int is turned into text by concatenating it with an empty string.
                    eas_start.setText(""+o.getStart());
                    eas_content.setText(o.getHexContent());
                    eas_mask.setText(o.getHexMask());
                    // only GPO values 0 or 1 count as configured
                    if(o.getSuccess()!=null){
                        eas_suc_keepTime.setText(""+o.getSuccess().getKeepTime());
                        // Calling setChecked fires the initCheckBox listener. With gpo1 at 1, for
                        // example, eas_suc_c1 becomes ticked, eas_suc_s1 moves to position 1, and
                        // eas_fail_c1 is disabled.
                        if(o.getSuccess().getGpo1()==0||o.getSuccess().getGpo1()==1){
                            eas_suc_c1.setChecked(true);
                            eas_suc_s1.setSelection(o.getSuccess().getGpo1());
                        }else {
                            eas_suc_c1.setChecked(false);
                        }
                        if(o.getSuccess().getGpo2()==0||o.getSuccess().getGpo2()==1){
                            eas_suc_c2.setChecked(true);
                            eas_suc_s2.setSelection(o.getSuccess().getGpo2());
                        }else {
                            eas_suc_c2.setChecked(false);
                        }
                        if(o.getSuccess().getGpo3()==0||o.getSuccess().getGpo3()==1){
                            eas_suc_c3.setChecked(true);
                            eas_suc_s3.setSelection(o.getSuccess().getGpo3());
                        }else {
                            eas_suc_c3.setChecked(false);
                        }
                        if(o.getSuccess().getGpo4()==0||o.getSuccess().getGpo4()==1){
                            eas_suc_c4.setChecked(true);
                            eas_suc_s4.setSelection(o.getSuccess().getGpo4());
                        }else {
                            eas_suc_c4.setChecked(false);
                        }
                    }
                    // The fail side is filled the same way, and each box ticked here disables the
                    // matching success box.
                    if(o.getFail()!=null){
                        eas_fail_keepTime.setText(""+o.getFail().getKeepTime());
                        if(o.getFail().getGpo1()==0||o.getFail().getGpo1()==1){
                            eas_fail_c1.setChecked(true);
                            eas_fail_s1.setSelection(o.getFail().getGpo1());
                        }else {
                            eas_fail_c1.setChecked(false);
                        }
                        if(o.getFail().getGpo2()==0||o.getFail().getGpo2()==1){
                            eas_fail_c2.setChecked(true);
                            eas_fail_s2.setSelection(o.getFail().getGpo2());
                        }else {
                            eas_fail_c2.setChecked(false);
                        }
                        if(o.getFail().getGpo3()==0||o.getFail().getGpo3()==1){
                            eas_fail_c3.setChecked(true);
                            eas_fail_s3.setSelection(o.getFail().getGpo3());
                        }else {
                            eas_fail_c3.setChecked(false);
                        }
                        if(o.getFail().getGpo4()==0||o.getFail().getGpo4()==1){
                            eas_fail_c4.setChecked(true);
                            eas_fail_s4.setSelection(o.getFail().getGpo4());
                        }else {
                            eas_fail_c4.setChecked(false);
                        }
                    }
                }else {
                    // On a non-zero code the form is left exactly as it was and only the reader's
                    // message is shown.
                    ToastUtils.showText(o.getRtMsg());
                }
            }
        });
    }
}
