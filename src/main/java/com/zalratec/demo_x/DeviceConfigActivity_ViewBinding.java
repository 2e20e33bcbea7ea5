/*
 * Wires DeviceConfigActivity to its layout. The constructor looks up twenty widgets by id and
 * stores them in the activity's fields. It then attaches click listeners to eleven query and
 * config buttons, each calling the activity method of the same name. Each clicked view is also
 * kept in a field of this binder so unbind can later detach its listener. The lookups search the
 * given root view, so they succeed only once the activity's content is in place; unbind may run
 * only once and reverses both steps.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeviceConfigActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats a null target as the sign that
   * bindings were already cleared and throws on a second call.
   */
  private DeviceConfigActivity target;

  /**
   * Each of these view fields keeps one button whose listener is installed in the constructor,
   * only so unbind can remove that listener again; nothing else reads them.
   */
  private View view7f0900e5;

  private View view7f0900e3;

  private View view7f090562;

  private View view7f090560;

  private View view7f09058a;

  private View view7f090587;

  private View view7f0903a8;

  private View view7f0905ed;

  private View view7f0905ec;

  private View view7f0904a2;

  private View view7f0904a0;

  private View macConfigView;

  /**
   * Uses the window's decor view as the search root, so the whole activity hierarchy is searched;
   * the required lookups fail if the layout is not inflated yet.
   */
  public DeviceConfigActivity_ViewBinding(DeviceConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it and forwards its click to
   * it.
   */
  public DeviceConfigActivity_ViewBinding(final DeviceConfigActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field when the id is
    // absent from source or the view is not of the given class. A layout edit that removes or
    // retypes a widget therefore fails here at bind time, not later as a null field.
    target.baud_value = Utils.findRequiredViewAsType(source, R.id.baud_value, "field 'baud_value'", Spinner.class);
    target.reader_time = Utils.findRequiredViewAsType(source, R.id.reader_time, "field 'reader_time'", EditText.class);
    target.rs485_value = Utils.findRequiredViewAsType(source, R.id.rs485_value, "field 'rs485_value'", EditText.class);
    target.device_mac = Utils.findRequiredViewAsType(source, R.id.device_mac, "field 'device_mac'", EditText.class);
    target.rs485_baud_value = Utils.findRequiredViewAsType(source, R.id.rs485_baud_value, "field 'rs485_baud_value'", Spinner.class);
    target.ser_cliMode_group = Utils.findRequiredViewAsType(source, R.id.ser_cliMode_group, "field 'ser_cliMode_group'", RadioGroup.class);
    target.ser_cliServer_port = Utils.findRequiredViewAsType(source, R.id.ser_cliServer_port, "field 'ser_cliServer_port'", EditText.class);
    target.ser_cliClient_ip = Utils.findRequiredViewAsType(source, R.id.ser_cliClient_ip, "field 'ser_cliClient_ip'", EditText.class);
    target.ser_cliClient_port = Utils.findRequiredViewAsType(source, R.id.ser_cliClient_port, "field 'ser_cliClient_port'", EditText.class);
    target.ser_cliServer = Utils.findRequiredViewAsType(source, R.id.ser_cliServer, "field 'ser_cliServer'", RadioButton.class);
    target.ser_cliClient = Utils.findRequiredViewAsType(source, R.id.ser_cliClient, "field 'ser_cliClient'", RadioButton.class);
    target.ip_group = Utils.findRequiredViewAsType(source, R.id.ip_group, "field 'ip_group'", RadioGroup.class);
    target.static_ip = Utils.findRequiredViewAsType(source, R.id.static_ip, "field 'static_ip'", RadioButton.class);
    target.auto_ip = Utils.findRequiredViewAsType(source, R.id.auto_ip, "field 'auto_ip'", RadioButton.class);
    target.ip_address = Utils.findRequiredViewAsType(source, R.id.ip_address, "field 'ip_address'", EditText.class);
    target.network_mask = Utils.findRequiredViewAsType(source, R.id.network_mask, "field 'network_mask'", EditText.class);
    target.gateway = Utils.findRequiredViewAsType(source, R.id.gateway, "field 'gateway'", EditText.class);
    target.first_dns = Utils.findRequiredViewAsType(source, R.id.first_dns, "field 'first_dns'", EditText.class);
    target.second_dns = Utils.findRequiredViewAsType(source, R.id.second_dns, "field 'second_dns'", EditText.class);
    // toolbar is the last field lookup; from here on only click targets are bound, fetched as
    // plain View since only their listener is needed.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names the method, so a missing button is reported against baudQuery. The
    // same local view variable is reused for every button, so each must be saved in its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.baud_query, "method 'baudQuery'");
    view7f0900e5 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished with
    // the previous one, so a fast double tap sends a single baudQuery call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baudQuery();
      }
    });
    view = Utils.findRequiredView(source, R.id.baud_config, "method 'baudConfig'");
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baudConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_query, "method 'readerQuery'");
    view7f090562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readerQuery();
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_config, "method 'readerConfig'");
    view7f090560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readerConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.rs485_query, "method 'rs485Query'");
    view7f09058a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rs485Query();
      }
    });
    view = Utils.findRequiredView(source, R.id.rs485_config, "method 'rs485Config'");
    view7f090587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rs485Config();
      }
    });
    view = Utils.findRequiredView(source, R.id.mac_query, "method 'macQuery'");
    view7f0903a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.macQuery();
      }
    });
    view = Utils.findRequiredView(source, R.id.mac_config, "method 'macConfig'");
    macConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.macConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.ser_cli_query, "method 'serCliQuery'");
    view7f0905ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serCliQuery();
      }
    });
    view = Utils.findRequiredView(source, R.id.ser_cli_config, "method 'serCliConfig'");
    view7f0905ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serCliConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.net_query, "method 'netQuery'");
    view7f0904a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.netQuery();
      }
    });
    view = Utils.findRequiredView(source, R.id.net_config, "method 'netConfig'");
    view7f0904a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.netConfig();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baud_value = null;
    target.reader_time = null;
    target.rs485_value = null;
    target.device_mac = null;
    target.rs485_baud_value = null;
    target.ser_cliMode_group = null;
    target.ser_cliServer_port = null;
    target.ser_cliClient_ip = null;
    target.ser_cliClient_port = null;
    target.ser_cliServer = null;
    target.ser_cliClient = null;
    target.ip_group = null;
    target.static_ip = null;
    target.auto_ip = null;
    target.ip_address = null;
    target.network_mask = null;
    target.gateway = null;
    target.first_dns = null;
    target.second_dns = null;
    target.toolbar = null;

    // Clearing the listener matters beyond nulling the field: until this call the view still holds
    // the listener, and the listener holds the activity, so a late click could reach it.
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f090562.setOnClickListener(null);
    view7f090562 = null;
    view7f090560.setOnClickListener(null);
    view7f090560 = null;
    view7f09058a.setOnClickListener(null);
    view7f09058a = null;
    view7f090587.setOnClickListener(null);
    view7f090587 = null;
    view7f0903a8.setOnClickListener(null);
    view7f0903a8 = null;
    view7f0905ed.setOnClickListener(null);
    view7f0905ed = null;
    view7f0905ec.setOnClickListener(null);
    view7f0905ec = null;
    view7f0904a2.setOnClickListener(null);
    view7f0904a2 = null;
    view7f0904a0.setOnClickListener(null);
    view7f0904a0 = null;
    macConfigView.setOnClickListener(null);
    macConfigView = null;
  }
}
