/*
 * Connects UsbKeyboardActivity to its layout. The constructor looks up each required view by ID,
 * casts it and stores it in the activity's field. It also hooks six buttons to the matching
 * activity methods through debouncing click listeners. It keeps its own references to those
 * buttons so unbind can detach the listeners after clearing the activity's fields, and unbind may
 * run only once.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UsbKeyboardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes this field the guard against a second unbind.
   */
  private UsbKeyboardActivity target;

  /**
   * Kept only so unbind can remove the listener, since the activity has no field for these
   * buttons.
   */
  private View viewUsbQuery;

  private View viewUsbConfig;

  private View viewPowerReadEpc;

  private View viewPowerReadTid;

  private View viewClosePowerRead;

  private View viewQrCodeClearBtn;

  /**
   * Uses the window's decor view as the root, so the content view must already be set, as onCreate
   * does before ButterKnife.bind.
   */
  public UsbKeyboardActivity_ViewBinding(UsbKeyboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UsbKeyboardActivity_ViewBinding(final UsbKeyboardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the ID is absent or the view has
    // another type, so a layout mismatch fails here at bind time rather than as a later null
    // field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.usb_report_type = Utils.findRequiredViewAsType(source, R.id.usb_report_type, "field 'usb_report_type'", Spinner.class);
    target.usb_encode_methods = Utils.findRequiredViewAsType(source, R.id.usb_encode_methods, "field 'usb_encode_methods'", Spinner.class);
    target.usb_prefix = Utils.findRequiredViewAsType(source, R.id.usb_prefix, "field 'usb_prefix'", EditText.class);
    target.usb_prefix_spinner = Utils.findRequiredViewAsType(source, R.id.usb_prefix_spinner, "field 'usb_prefix_spinner'", Spinner.class);
    target.usb_suffix = Utils.findRequiredViewAsType(source, R.id.usb_suffix, "field 'usb_suffix'", EditText.class);
    target.usb_suffix_spinner = Utils.findRequiredViewAsType(source, R.id.usb_suffix_spinner, "field 'usb_suffix_spinner'", Spinner.class);
    target.usb_sleep_time = Utils.findRequiredViewAsType(source, R.id.usb_sleep_time, "field 'usb_sleep_time'", EditText.class);
    target.usb_ready_time = Utils.findRequiredViewAsType(source, R.id.usb_ready_time, "field 'usb_ready_time'", EditText.class);
    target.power_read_state = Utils.findRequiredViewAsType(source, R.id.power_read_state, "field 'power_read_state'", TextView.class);
    target.usb_epc_start = Utils.findRequiredViewAsType(source, R.id.usb_epc_start, "field 'usb_epc_start'", TextView.class);
    target.usb_epc_len = Utils.findRequiredViewAsType(source, R.id.usb_epc_len, "field 'usb_epc_len'", TextView.class);
    target.usb_tid_start = Utils.findRequiredViewAsType(source, R.id.usb_tid_start, "field 'usb_tid_start'", TextView.class);
    target.usb_tid_len = Utils.findRequiredViewAsType(source, R.id.usb_tid_len, "field 'usb_tid_len'", TextView.class);
    target.qrCode_edit = Utils.findRequiredViewAsType(source, R.id.qrCode_edit, "field 'qrCode_edit'", EditText.class);
    // Buttons are looked up without a cast because only setOnClickListener is needed on them.
    view = Utils.findRequiredView(source, R.id.usb_query, "method 'usb_query'");
    viewUsbQuery = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click has been released
    // on the main thread, so a quick double tap does not start two device exchanges.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.usb_query();
      }
    });
    view = Utils.findRequiredView(source, R.id.usb_config, "method 'usb_config'");
    viewUsbConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.usb_config();
      }
    });
    view = Utils.findRequiredView(source, R.id.power_read_epc, "method 'read_epc'");
    viewPowerReadEpc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.read_epc();
      }
    });
    view = Utils.findRequiredView(source, R.id.power_read_tid, "method 'read_tid'");
    viewPowerReadTid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.read_tid();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_power_read, "method 'close_power_on'");
    viewClosePowerRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close_power_on();
      }
    });
    view = Utils.findRequiredView(source, R.id.qrCode_clear_btn, "method 'qrCode_clear_btn'");
    viewQrCodeClearBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qrCode_clear_btn();
      }
    });
  }

  @Override
  public void unbind() {
    UsbKeyboardActivity target = this.target;
    // The target is cleared before anything else, so a second call fails here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it no longer holds the views.
    target.toolbar = null;
    target.usb_report_type = null;
    target.usb_encode_methods = null;
    target.usb_prefix = null;
    target.usb_prefix_spinner = null;
    target.usb_suffix = null;
    target.usb_suffix_spinner = null;
    target.usb_sleep_time = null;
    target.usb_ready_time = null;
    target.power_read_state = null;
    target.usb_epc_start = null;
    target.usb_epc_len = null;
    target.usb_tid_start = null;
    target.usb_tid_len = null;
    target.qrCode_edit = null;

    // Removing the listeners stops the buttons from calling back into the activity after unbind.
    viewUsbQuery.setOnClickListener(null);
    viewUsbQuery = null;
    viewUsbConfig.setOnClickListener(null);
    viewUsbConfig = null;
    viewPowerReadEpc.setOnClickListener(null);
    viewPowerReadEpc = null;
    viewPowerReadTid.setOnClickListener(null);
    viewPowerReadTid = null;
    viewClosePowerRead.setOnClickListener(null);
    viewClosePowerRead = null;
    viewQrCodeClearBtn.setOnClickListener(null);
    viewQrCodeClearBtn = null;
  }
}
