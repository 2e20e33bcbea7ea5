/*
 * Reads and writes a reader's GPI trigger settings and counts passages in or out from pairs of GPI
 * start events. The query and config buttons run a request on an IO thread and show the outcome on
 * the main thread, with each spinner position used directly as the protocol value. subHandler
 * installs callbacks on the shared client. Start events on the chosen in and out ports stamp
 * firstTime and twoTime, and whichever port fires second within the interval typed in
 * interval_time bumps the matching counter.
 */
package com.zalratec.demo_x;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.dal.HandlerGpiOver;
import com.gg.reader.api.dal.HandlerGpiStart;
import com.gg.reader.api.protocol.gx.LogAppGpiOver;
import com.gg.reader.api.protocol.gx.LogAppGpiStart;
import com.gg.reader.api.protocol.gx.MsgAppGetGpiTrigger;
import com.gg.reader.api.protocol.gx.MsgAppSetGpiTrigger;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.utils.StringUtils;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.MMkvUtils;
import com.zalratec.demo_x.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GpiInOut extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.inout_s_port)
  Spinner s_port;
  @BindView(R.id.inout_s_start)
  Spinner s_start;
  @BindView(R.id.inout_command)
  EditText command;
  @BindView(R.id.inout_s_stop)
  Spinner s_stop;
  @BindView(R.id.inout_delay_time)
  EditText delay_time;
  @BindView(R.id.inout_level)
  Switch level;
  @BindView(R.id.out_gpi)
  Spinner out_gpi;
  @BindView(R.id.in_gpi)
  Spinner in_gpi;
  @BindView(R.id.interval_time)
  EditText interval_time;
  @BindView(R.id.in)
  TextView in;
  @BindView(R.id.out)
  TextView out;

  //启停差伐
  long firstTime = 0;
  /**
   * firstTime holds the latest in-port event time and twoTime the latest out-port one, both taken
   * from getSystemTime().getTime(). A value of 0 means no event is waiting for its partner.
   */
  long twoTime = 0;
  int inCount = 0;
  int outCount = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.gpi_in_out);
    ButterKnife.bind(this);
    toolbar.setNavigationOnClickListener(view -> {
      finish();
    });
    listener();
    // Assigning the shared client's handler fields replaces any handlers another screen installed
    // earlier.
    subHandler(GlobalClient.getClient());
    //出接GPI口
    out_gpi.setSelection(1);
    gpiAction_query();
  }

  @OnClick(R.id.inout_reset)
  public void inout_reset(){
    // Only the labels and counters are cleared; firstTime and twoTime keep their values, so a
    // half-finished pair can still be counted after a reset.
    in.setText("0");
    out.setText("0");
    synchronized (this) {
      inCount = 0;
      outCount = 0;
    }
  }


  @OnClick(R.id.inout_gpiAction_query)
  public void gpiAction_query(){
    //从读写器查询GPI参数
    Observable.create(new ObservableOnSubscribe<MsgAppGetGpiTrigger>() {
      @Override
      public void subscribe(ObservableEmitter<MsgAppGetGpiTrigger> emitter) throws Exception {
        //先停止读写器所有操作
        MsgBaseStop mBst = new MsgBaseStop();
        // The stop is sent without waiting for a reply. The query then blocks, and the same
        // message object is emitted, so accept reads the reply fields from it.
        GlobalClient.getClient().sendUnsynMsg(mBst);
        //查询GPI参数
        MsgAppGetGpiTrigger msg = new MsgAppGetGpiTrigger();
        msg.setGpiPort(s_port.getSelectedItemPosition());
        GlobalClient.getClient().sendSynMsg(msg);
        emitter.onNext(msg);
        emitter.onComplete();
      }
    }).observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribe(new Consumer<MsgAppGetGpiTrigger>() {
        @Override
        public void accept(MsgAppGetGpiTrigger msg) throws Exception {
          if (msg.getRtCode() == 0){
            // Spinners are set straight from the reader's numbers, so each spinner's item order
            // must match the protocol values. The delay is taken from the reply only in stop mode
            // 6.
            s_port.setSelection(msg.getGpiPort());
            s_start.setSelection(msg.getTriggerStart());
            command.setText(msg.getHexTriggerCommand());
            s_stop.setSelection(msg.getTriggerOver());
            if (s_stop.getSelectedItemPosition() == 6){
              //设置停止方式为延时自动停止，代表输入延时停止
              delay_time.setText(""+msg.getOverDelayTime());
            }else {
              delay_time.setText("0");
            }
            level.setChecked(msg.getLevelUploadSwitch() == 1);
          }else {
            ToastUtils.showText(msg.getRtMsg());
          }
        }
      });
  }
  @OnClick(R.id.inout_gpiAction_config)
  public void gpiAction_config(){
    //设置GPI参数到读写器
    Observable.create(new ObservableOnSubscribe<MsgAppSetGpiTrigger>() {
      @Override
      public void subscribe(ObservableEmitter<MsgAppSetGpiTrigger> emitter) throws Exception {
        //设置GPI参数
        MsgAppSetGpiTrigger msg = new MsgAppSetGpiTrigger();
        //gpi端口
        msg.setGpiPort(s_port.getSelectedItemPosition());
        //GPI触发开始动作
        msg.setTriggerStart(s_start.getSelectedItemPosition());
        //触发指令,hex串
        if (!StringUtils.isNullOfEmpty(command.getText().toString())){
          msg.setHexTriggerCommand(command.getText().toString());
        }

        //GPI触发结束动作
        msg.setTriggerOver(s_stop.getSelectedItemPosition());
        // The delay is sent only in stop mode 6. This matches listener, which disables the field
        // and forces it to 0 in every other mode.
        if (s_stop.getSelectedItemPosition() == 6) {
          msg.setOverDelayTime(Integer.parseInt(delay_time.getText().toString()));
        }
        //电平上报开关
        msg.setLevelUploadSwitch(level.isChecked()? 1 : 0);
        GlobalClient.getClient().sendSynMsg(msg);
        emitter.onNext(msg);
        emitter.onComplete();
      }
    }).observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribe(new Consumer<MsgAppSetGpiTrigger>() {
        @Override
        public void accept(MsgAppSetGpiTrigger msg) throws Exception {
          if (msg.getRtCode() == 0){
            ToastUtils.showText(getResources().getString(R.string.set_success));
          }else {
            ToastUtils.showText(msg.getRtMsg());
          }
        }
      }, throwable -> ToastUtils.showText(throwable.getMessage())) ;
  }

  private boolean withinInterval(long diff) {
    try {
      return diff <= Integer.parseInt(interval_time.getText().toString());
    } catch (NumberFormatException e) {
      return false;
    }
  }

  private HandlerGpiStart gpiStartHandler;
  private HandlerGpiOver gpiOverHandler;

  public void subHandler(GClient client){
    //接受GPI触发结束指令
    client.onGpiOver = gpiOverHandler = new HandlerGpiOver() {
      @Override
      public void log(String s, LogAppGpiOver logAppGpiOver) {
        System.out.println("logAppGpiOver"+logAppGpiOver);
      }
    };
    //接受GPI触发开始指令
    client.onGpiStart = gpiStartHandler = new HandlerGpiStart() {
      @Override
      public void log(String s, LogAppGpiStart logAppGpiStart) {
        if (logAppGpiStart != null){
          // Example with an interval of 2000: the out port fires at 10000 (twoTime=10000), then
          // the in port at 11500. Since 11500-10000=1500 is at most 2000, outCount rises by one.
          // An in-port event with no earlier out event, or one too late, only records firstTime.
          synchronized (GpiInOut.this) {
          if (logAppGpiStart.getGpiPort() == in_gpi.getSelectedItemPosition()){
            firstTime = logAppGpiStart.getSystemTime().getTime();
            if (twoTime != 0 && withinInterval(firstTime - twoTime)){
              //在指定时间内，达到离开条件，在UI上更新
              outCount ++;
              // The counter and both times are updated on the callback's thread. Only the label
              // update is posted.
              firstTime = 0;
              twoTime = 0;
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  out.setText(outCount+""); //出递增
                }
              });
            }
          }

          // This is not an else branch. If both spinners select the same port, one event sets both
          // times, their difference is 0, and it is always counted as an in.
          if (logAppGpiStart.getGpiPort() == out_gpi.getSelectedItemPosition()){
            twoTime = logAppGpiStart.getSystemTime().getTime();
            if (firstTime != 0 && withinInterval(twoTime - firstTime)){
              //在指定时间内，达到进入条件，在UI上更新
              inCount ++;
              firstTime = 0;
              twoTime = 0;
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  in.setText(inCount+""); //入递增
                }
              });
            }
          }
          }
        }
      }
    };
  }

  public void listener(){
    // The saved interval, or 2000 if none is stored, is restored before the watcher is attached,
    // so restoring does not write it back. Every later edit is saved under inout_delay_time.
    interval_time.setText(MMkvUtils.decodeString("inout_delay_time", "2000"));
    interval_time.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }
      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }
      @Override
      public void afterTextChanged(Editable editable) {
        MMkvUtils.encode("inout_delay_time", editable.toString());
      }
    });
    s_stop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (i == 6){ //停止方式为 延时停止
          delay_time.setEnabled(true);
        }else {
          delay_time.setEnabled(false);
          delay_time.setText("0");
        }
        // The level upload switch is shown only in stop mode 0. gpiAction_config still sends its
        // checked state in every mode.
        if (i == 0){
          level.setVisibility(View.VISIBLE);
        }else {
          level.setVisibility(View.GONE);
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });
  }

  @Override
  protected void onDestroy() {
    GClient client = GlobalClient.getClient();
    if (client.onGpiStart == gpiStartHandler) {
      client.onGpiStart = null;
    }
    if (client.onGpiOver == gpiOverHandler) {
      client.onGpiOver = null;
    }
    super.onDestroy();
  }
}
