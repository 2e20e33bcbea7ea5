/*
 * Binds the views of a connection dialog to fields of MultiConnectDialog and routes four button
 * clicks to its handler methods. The two-argument constructor finds each view by resource id under
 * a root view, casts it to the field's type and stores it on the target. Four of the views also
 * get click listeners that call back into the target. unbind runs once after construction: it
 * nulls every field it set and removes the four listeners, and a second call throws
 * IllegalStateException.
 */
package com.zalratec.demo_x.multi.ui.device;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ldoublem.loadingviewlib.view.LVWifi;
import com.zalratec.demo_x.R;

public class MultiConnectDialog_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the dialog's fields; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private MultiConnectDialog target;

  /**
   * Kept only so unbind can remove the listener attached here; the two search views have no field
   * on the target, so their references below are the only way back to them.
   */
  private View connectBtnView;
  private View addDevBtnView;
  private View bluetoothSearchView;
  private View bleBluetoothSearchView;

  public MultiConnectDialog_ViewBinding(MultiConnectDialog target) {
    // Uses the dialog window's decor view as the search root, so every id below is looked up in
    // the dialog's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public MultiConnectDialog_ViewBinding(final MultiConnectDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if an id is missing from the layout or the view is not of the given
    // class, Butter Knife throws instead of leaving the field null, and the quoted text names the
    // field in that error.
    target.tcp_layout = Utils.findRequiredViewAsType(source, R.id.tcp_layout, "field 'tcp_layout'", LinearLayout.class);
    target.blue_layout = Utils.findRequiredViewAsType(source, R.id.blue_layout, "field 'blue_layout'", LinearLayout.class);
    target.ble_layout = Utils.findRequiredViewAsType(source, R.id.ble_layout, "field 'ble_layout'", LinearLayout.class);
    target.rs485_layout = Utils.findRequiredViewAsType(source, R.id.rs485_layout, "field 'rs485_layout'", LinearLayout.class);
    target.rs232_layout = Utils.findRequiredViewAsType(source, R.id.rs232_layout, "field 'rs232_layout'", LinearLayout.class);
    target.hid_layout = Utils.findRequiredViewAsType(source, R.id.hid_layout, "field 'hid_layout'", LinearLayout.class);
    target.usb485_layout = Utils.findRequiredViewAsType(source, R.id.usb485_layout, "field 'usb485_layout'", LinearLayout.class);
    target.usb232_layout = Utils.findRequiredViewAsType(source, R.id.usb232_layout, "field 'usb232_layout'", LinearLayout.class);
    target.connect_type = Utils.findRequiredViewAsType(source, R.id.connect_type, "field 'connect_type'", Spinner.class);
    target.tcp_param = Utils.findRequiredViewAsType(source, R.id.tcp_param, "field 'tcp_param'", EditText.class);
    target.bluetooth_spinner = Utils.findRequiredViewAsType(source, R.id.bluetooth_spinner, "field 'bluetooth_spinner'", Spinner.class);
    target.blue_wifiLoad = Utils.findRequiredViewAsType(source, R.id.blue_wifiLoad, "field 'blue_wifiLoad'", LVWifi.class);
    target.ble_bluetooth_spinner = Utils.findRequiredViewAsType(source, R.id.ble_bluetooth_spinner, "field 'ble_bluetooth_spinner'", Spinner.class);
    target.rs485_port = Utils.findRequiredViewAsType(source, R.id.rs485_port, "field 'rs485_port'", Spinner.class);
    target.rs485_baud = Utils.findRequiredViewAsType(source, R.id.rs485_baud, "field 'rs485_baud'", Spinner.class);
    target.rs485_value = Utils.findRequiredViewAsType(source, R.id.rs485_value, "field 'rs485_value'", EditText.class);
    target.rs232_android_port = Utils.findRequiredViewAsType(source, R.id.rs232_android_port, "field 'rs232_android_port'", Spinner.class);
    target.rs232_android_baud = Utils.findRequiredViewAsType(source, R.id.rs232_android_baud, "field 'rs232_android_baud'", Spinner.class);
    target.usb_hid_port = Utils.findRequiredViewAsType(source, R.id.usb_hid_port, "field 'usb_hid_port'", Spinner.class);
    target.usb_android_485_port = Utils.findRequiredViewAsType(source, R.id.usb_android_485_port, "field 'usb_android_485_port'", Spinner.class);
    target.usb_android_485_baud = Utils.findRequiredViewAsType(source, R.id.usb_android_485_baud, "field 'usb_android_485_baud'", Spinner.class);
    target.usb_android_485_address = Utils.findRequiredViewAsType(source, R.id.usb_android_485_address, "field 'usb_android_485_address'", EditText.class);
    target.usb_android_232_port = Utils.findRequiredViewAsType(source, R.id.usb_android_232_port, "field 'usb_android_232_port'", Spinner.class);
    target.usb_android_232_baud = Utils.findRequiredViewAsType(source, R.id.usb_android_232_baud, "field 'usb_android_232_baud'", Spinner.class);
    // For views that also take clicks, the view is found once, cast for the field, and kept in
    // connectBtnView for unbind; the message names both the field and the method, so a missing id
    // reports both.
    view = Utils.findRequiredView(source, R.id.connect_btn, "field 'connect_btn' and method 'connect_event'");
    target.connect_btn = Utils.castView(view, R.id.connect_btn, "field 'connect_btn'", Button.class);
    connectBtnView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap normally
    // calls connect_event only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connect_event();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_dev_btn, "field 'add_dev_btn' and method 'add_dev_event'");
    target.add_dev_btn = Utils.castView(view, R.id.add_dev_btn, "field 'add_dev_btn'", ImageButton.class);
    addDevBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_dev_event();
      }
    });
    // This view is bound for its click only: no dialog field receives it, so bluetoothSearchView
    // is the sole reference to it.
    view = Utils.findRequiredView(source, R.id.bluetoothSearch, "method 'blueSearchEvent'");
    bluetoothSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blueSearchEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.ble_bluetoothSearch, "method 'bleSearchEvent'");
    bleBluetoothSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bleSearchEvent();
      }
    });
  }

  @Override
  public void unbind() {
    MultiConnectDialog target = this.target;
    // target is cleared right after this check, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's view fields lets the views be freed while the dialog object lives on;
    // dialog code that reads these fields after unbind sees null.
    target.tcp_layout = null;
    target.blue_layout = null;
    target.ble_layout = null;
    target.rs485_layout = null;
    target.rs232_layout = null;
    target.hid_layout = null;
    target.usb485_layout = null;
    target.usb232_layout = null;
    target.connect_type = null;
    target.tcp_param = null;
    target.bluetooth_spinner = null;
    target.blue_wifiLoad = null;
    target.ble_bluetooth_spinner = null;
    target.rs485_port = null;
    target.rs485_baud = null;
    target.rs485_value = null;
    target.rs232_android_port = null;
    target.rs232_android_baud = null;
    target.usb_hid_port = null;
    target.usb_android_485_port = null;
    target.usb_android_485_baud = null;
    target.usb_android_485_address = null;
    target.usb_android_232_port = null;
    target.usb_android_232_baud = null;
    target.connect_btn = null;
    target.add_dev_btn = null;

    // Listeners are removed because each anonymous listener captures the final target, which would
    // keep the dialog reachable from its views.
    connectBtnView.setOnClickListener(null);
    connectBtnView = null;
    addDevBtnView.setOnClickListener(null);
    addDevBtnView = null;
    bluetoothSearchView.setOnClickListener(null);
    bluetoothSearchView = null;
    bleBluetoothSearchView.setOnClickListener(null);
    bleBluetoothSearchView = null;
  }
}
