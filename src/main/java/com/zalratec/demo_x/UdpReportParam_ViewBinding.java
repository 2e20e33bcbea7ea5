/*
 * Wires UdpReportParam's ten widget fields and six query and config buttons to the views in its
 * layout. The constructor finds each required view by id in a source view, which defaults to the
 * window decor view, and stores it in the activity. It gives each button a debouncing listener
 * that calls the activity method of the same name. unbind clears the fields and removes the
 * listeners, and it may run only once.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UdpReportParam_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; it is set to null in unbind, which marks the bindings as
   * cleared.
   */
  private UdpReportParam target;

  /**
   * The buttons have no field in the activity, so these references are the only way unbind can
   * reach them to remove their listeners.
   */
  private View udpQueryView;

  private View udpConfigView;

  private View httpQueryView;

  private View httpConfigView;

  private View breakpointQueryView;

  private View breakpointConfigView;

  public UdpReportParam_ViewBinding(UdpReportParam target) {
    // The decor view makes the lookups cover the whole window, the toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  public UdpReportParam_ViewBinding(final UdpReportParam target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing from the layout or the view has another
    // type, so the layout must be set before binding.
    target.udp_switch = Utils.findRequiredViewAsType(source, R.id.udp_switch, "field 'udp_switch'", Spinner.class);
    target.udp_remote_ip = Utils.findRequiredViewAsType(source, R.id.udp_remote_ip, "field 'udp_remote_ip'", EditText.class);
    target.udp_remote_port = Utils.findRequiredViewAsType(source, R.id.udp_remote_port, "field 'udp_remote_port'", EditText.class);
    target.udp_report_period = Utils.findRequiredViewAsType(source, R.id.udp_report_period, "field 'udp_report_period'", EditText.class);
    target.http_switch = Utils.findRequiredViewAsType(source, R.id.http_switch, "field 'http_switch'", Spinner.class);
    target.http_period = Utils.findRequiredViewAsType(source, R.id.http_period, "field 'http_period'", EditText.class);
    target.http_timeout = Utils.findRequiredViewAsType(source, R.id.http_timeout, "field 'http_timeout'", EditText.class);
    target.http_address = Utils.findRequiredViewAsType(source, R.id.http_address, "field 'http_address'", EditText.class);
    target.breakpoint_switch = Utils.findRequiredViewAsType(source, R.id.breakpoint_switch, "field 'breakpoint_switch'", Spinner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.udp_query, "method 'udp_query'");
    udpQueryView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a rapid double tap starts one query, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same query methods are also called directly from onCreate, so they run both at
        // screen start and on click.
        target.udp_query();
      }
    });
    view = Utils.findRequiredView(source, R.id.udp_config, "method 'udp_config'");
    udpConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.udp_config();
      }
    });
    view = Utils.findRequiredView(source, R.id.http_query, "method 'http_query'");
    httpQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.http_query();
      }
    });
    view = Utils.findRequiredView(source, R.id.http_config, "method 'http_config'");
    httpConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.http_config();
      }
    });
    view = Utils.findRequiredView(source, R.id.breakpoint_query, "method 'breakpoint_query'");
    breakpointQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.breakpoint_query();
      }
    });
    view = Utils.findRequiredView(source, R.id.breakpoint_config, "method 'breakpoint_config'");
    breakpointConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.breakpoint_config();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local because the field is cleared before the activity's fields are nulled.
    UdpReportParam target = this.target;
    // A second unbind throws here rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.udp_switch = null;
    target.udp_remote_ip = null;
    target.udp_remote_port = null;
    target.udp_report_period = null;
    target.http_switch = null;
    target.http_period = null;
    target.http_timeout = null;
    target.http_address = null;
    target.breakpoint_switch = null;
    target.toolbar = null;

    // The listeners capture target, so removing them keeps clicks from reaching the activity after
    // unbind.
    udpQueryView.setOnClickListener(null);
    udpQueryView = null;
    udpConfigView.setOnClickListener(null);
    udpConfigView = null;
    httpQueryView.setOnClickListener(null);
    httpQueryView = null;
    httpConfigView.setOnClickListener(null);
    httpConfigView = null;
    breakpointQueryView.setOnClickListener(null);
    breakpointQueryView = null;
    breakpointConfigView.setOnClickListener(null);
    breakpointConfigView = null;
  }
}
