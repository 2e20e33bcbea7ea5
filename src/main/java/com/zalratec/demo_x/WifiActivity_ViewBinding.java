/*
 * Connects WifiActivity to its layout: it finds the views the activity needs, stores them in the
 * activity's fields, and routes six button clicks to the activity's methods. The constructor must
 * run before the activity touches any of those fields. unbind must run at most once, afterwards,
 * to clear the fields and detach the click listeners. The view2131… fields keep each clickable
 * view between those two calls so its listener can be removed later.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WifiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to detect a second call.
   */
  private WifiActivity target;

  /**
   * Each of these six fields keeps one clickable view found in the constructor so unbind can
   * remove its listener; this one holds the wf_query view.
   */
  private View view2131165498;

  private View view2131165497;

  private View view2131165495;

  private View view2131165353;

  private View view2131165499;

  private View view2131165496;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * activity's whole view tree.
   */
  public WifiActivity_ViewBinding(WifiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call fails with an exception naming the quoted field or method if the id
   * is missing from source, and the AsType variant also fails if the type is wrong; a layout
   * change that drops one of these ids breaks the binding here, not later.
   */
  public WifiActivity_ViewBinding(final WifiActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; it is also copied into that view's own field because
    // unbind needs all six views.
    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.recycle_wifi, "field 'rv'", RecyclerView.class);
    target.wf_state = Utils.findRequiredViewAsType(source, R.id.wf_state, "field 'wf_state'", Spinner.class);
    target.ip_group = Utils.findRequiredViewAsType(source, R.id.wf_ip_group, "field 'ip_group'", RadioGroup.class);
    target.static_ip = Utils.findRequiredViewAsType(source, R.id.wf_static_ip, "field 'static_ip'", RadioButton.class);
    target.auto_ip = Utils.findRequiredViewAsType(source, R.id.wf_auto_ip, "field 'auto_ip'", RadioButton.class);
    target.ip_address = Utils.findRequiredViewAsType(source, R.id.wf_ip_address, "field 'ip_address'", EditText.class);
    target.network_mask = Utils.findRequiredViewAsType(source, R.id.wf_network_mask, "field 'network_mask'", EditText.class);
    target.gateway = Utils.findRequiredViewAsType(source, R.id.wf_gateway, "field 'gateway'", EditText.class);
    target.first_dns = Utils.findRequiredViewAsType(source, R.id.wf_first_dns, "field 'first_dns'", EditText.class);
    target.second_dns = Utils.findRequiredViewAsType(source, R.id.wf_second_dns, "field 'second_dns'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.wf_query, "method 'wfQuery'");
    view2131165498 = view;
    // The debouncing listener suppresses rapid repeat clicks; it also captures target, so the view
    // keeps a reference to the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wfQuery();
      }
    });
    view = Utils.findRequiredView(source, R.id.wf_config, "method 'wfConfig'");
    view2131165497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wfConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.wf_flush, "method 'wfFlush'");
    view2131165495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wfFlush();
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_config, "method 'hotConfig'");
    view2131165353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hotConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.wf_net_query, "method 'netQuery'");
    view2131165499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.netQuery();
      }
    });
    view = Utils.findRequiredView(source, R.id.wf_net_config, "method 'netConfig'");
    view2131165496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.netConfig();
      }
    });
  }

  /**
   * Releases everything the constructor bound; a second call throws instead of quietly doing
   * nothing.
   */
  @Override
  public void unbind() {
    WifiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call fails at the check above.
    this.target = null;

    // Clearing the fields lets the activity drop its references to views that may outlive it.
    target.rv = null;
    target.wf_state = null;
    target.ip_group = null;
    target.static_ip = null;
    target.auto_ip = null;
    target.ip_address = null;
    target.network_mask = null;
    target.gateway = null;
    target.first_dns = null;
    target.second_dns = null;
    target.toolbar = null;

    // Detaching each anonymous listener breaks the link from the view back to target that the
    // listener captured.
    view2131165498.setOnClickListener(null);
    view2131165498 = null;
    view2131165497.setOnClickListener(null);
    view2131165497 = null;
    view2131165495.setOnClickListener(null);
    view2131165495 = null;
    view2131165353.setOnClickListener(null);
    view2131165353 = null;
    view2131165499.setOnClickListener(null);
    view2131165499 = null;
    view2131165496.setOnClickListener(null);
    view2131165496 = null;
  }
}
