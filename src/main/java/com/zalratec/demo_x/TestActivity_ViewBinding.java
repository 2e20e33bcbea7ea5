/*
 * Wires TestActivity's widget fields and button handlers to the views in its layout, and undoes
 * that wiring on unbind. The constructor looks up each required view by id inside a source view,
 * which defaults to the activity's window decor view, casts it to the field's type and stores it
 * in the activity. It then attaches debouncing click listeners that call the activity's handler
 * methods. It keeps its own reference to every clicked view so unbind can detach those listeners.
 * A lookup fails if the layout is not yet set, and unbind may run only once.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind sets this to null, which also marks the bindings as
   * cleared.
   */
  private TestActivity target;

  /**
   * This and the following View fields exist only so unbind can remove click listeners, because
   * most clicked views have no matching field in the activity.
   */
  private View freqDetectionView;

  private View standingWaveSendView;

  private View standingWaveStopView;

  private View detectionView;

  private View calibrationEndView;

  private View calibrationActionView;

  private View calibrationQueryView;

  private View resetBtnView;

  private View gjbStandingWaveSendView;

  private View gjbStandingWaveStopView;

  private View freqSearchBtnView;

  private View antDetectionBtnView;

  public TestActivity_ViewBinding(TestActivity target) {
    // Searching from the decor view covers the whole window, the toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.freq_point = Utils.findRequiredViewAsType(source, R.id.freq_point, "field 'freq_point'", Spinner.class);
    target.freq_ant = Utils.findRequiredViewAsType(source, R.id.freq_ant, "field 'freq_ant'", Spinner.class);
    target.standing_wave_pre = Utils.findRequiredViewAsType(source, R.id.standing_wave_pre, "field 'standing_wave_pre'", EditText.class);
    target.standing_wave_suf = Utils.findRequiredViewAsType(source, R.id.standing_wave_suf, "field 'standing_wave_suf'", EditText.class);
    target.childFrequency = Utils.findRequiredViewAsType(source, R.id.childFrequency, "field 'childFrequency'", Spinner.class);
    target.calibration_power = Utils.findRequiredViewAsType(source, R.id.calibration_power, "field 'calibration_power'", Spinner.class);
    target.calibrationParam = Utils.findRequiredViewAsType(source, R.id.calibrationParam, "field 'calibrationParam'", EditText.class);
    target.gjb_freq_point = Utils.findRequiredViewAsType(source, R.id.gjb_freq_point, "field 'gjb_freq_point'", Spinner.class);
    target.gjb_command = Utils.findRequiredViewAsType(source, R.id.gjb_command, "field 'gjb_command'", Spinner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.antDetectionResult = Utils.findRequiredViewAsType(source, R.id.antDetectionResult, "field 'antDetectionResult'", TextView.class);
    target.thresholdValue = Utils.findRequiredViewAsType(source, R.id.thresholdValue, "field 'thresholdValue'", EditText.class);
    target.freqSearch_box = Utils.findRequiredViewAsType(source, R.id.freqSearch_box, "field 'freqSearch_box'", CheckBox.class);
    target.freqSearch_Ant = Utils.findRequiredViewAsType(source, R.id.freqSearch_Ant, "field 'freqSearch_Ant'", Spinner.class);
    // The field name and the layout id differ here (chart versus lineChart), so renaming either
    // one must keep this pairing.
    target.chart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'chart'", LineChart.class);
    // This button is both a field and a click target, so it is found once and cast separately; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.freq_detection_btn, "field 'freq_detection_btn' and method 'freq_detectionEvent'");
    target.freq_detection_btn = Utils.castView(view, R.id.freq_detection_btn, "field 'freq_detection_btn'", Button.class);
    freqDetectionView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap calls freq_detectionEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.freq_detectionEvent();
      }
    });
    // Views bound only for a method have no activity field, so the reference stored in this
    // binding is the only handle unbind can use.
    view = Utils.findRequiredView(source, R.id.standing_wave_send, "method 'standing_wave_send'");
    standingWaveSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.standing_wave_send();
      }
    });
    view = Utils.findRequiredView(source, R.id.standing_wave_stop, "method 'standing_wave_stop'");
    standingWaveStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.standing_wave_stop();
      }
    });
    view = Utils.findRequiredView(source, R.id.detection, "method 'detection'");
    detectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detection();
      }
    });
    view = Utils.findRequiredView(source, R.id.calibration_end, "method 'calibration_end'");
    calibrationEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calibration_end();
      }
    });
    view = Utils.findRequiredView(source, R.id.calibration_action, "method 'calibration_action'");
    calibrationActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calibration_action();
      }
    });
    view = Utils.findRequiredView(source, R.id.calibration_query, "method 'calibration_query'");
    calibrationQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calibration_query();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'reset_btn'");
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.gjb_standing_wave_send, "method 'gjb_standing_wave_send'");
    gjbStandingWaveSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gjb_standing_wave_send();
      }
    });
    view = Utils.findRequiredView(source, R.id.gjb_standing_wave_stop, "method 'gjb_standing_wave_stop'");
    gjbStandingWaveStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gjb_standing_wave_stop();
      }
    });
    // The handler name differs from the id (freqSearch_btn runs freqSearchEvent).
    view = Utils.findRequiredView(source, R.id.freqSearch_btn, "method 'freqSearchEvent'");
    freqSearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.freqSearchEvent();
      }
    });
    // The antDetection_btn click runs antDetectionEvent; the names differ, as with freqSearch_btn.
    view = Utils.findRequiredView(source, R.id.antDetection_btn, "method 'antDetectionEvent'");
    antDetectionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.antDetectionEvent();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first, because the field is cleared before the activity's own fields are
    // nulled.
    TestActivity target = this.target;
    // A second unbind finds null here and throws instead of nulling already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freq_point = null;
    target.freq_ant = null;
    target.standing_wave_pre = null;
    target.standing_wave_suf = null;
    target.childFrequency = null;
    target.calibration_power = null;
    target.calibrationParam = null;
    target.gjb_freq_point = null;
    target.gjb_command = null;
    target.toolbar = null;
    target.antDetectionResult = null;
    target.thresholdValue = null;
    target.freqSearch_box = null;
    target.freqSearch_Ant = null;
    target.chart = null;
    // This nulls only the activity's field; the listener on the same view is removed below through
    // freqDetectionView.
    target.freq_detection_btn = null;

    // Each anonymous listener captures target, so removing it stops the views from calling into
    // the activity after unbind.
    freqDetectionView.setOnClickListener(null);
    freqDetectionView = null;
    standingWaveSendView.setOnClickListener(null);
    standingWaveSendView = null;
    standingWaveStopView.setOnClickListener(null);
    standingWaveStopView = null;
    detectionView.setOnClickListener(null);
    detectionView = null;
    calibrationEndView.setOnClickListener(null);
    calibrationEndView = null;
    calibrationActionView.setOnClickListener(null);
    calibrationActionView = null;
    calibrationQueryView.setOnClickListener(null);
    calibrationQueryView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
    gjbStandingWaveSendView.setOnClickListener(null);
    gjbStandingWaveSendView = null;
    gjbStandingWaveStopView.setOnClickListener(null);
    gjbStandingWaveStopView = null;
    freqSearchBtnView.setOnClickListener(null);
    freqSearchBtnView = null;
    antDetectionBtnView.setOnClickListener(null);
    antDetectionBtnView = null;
  }
}
