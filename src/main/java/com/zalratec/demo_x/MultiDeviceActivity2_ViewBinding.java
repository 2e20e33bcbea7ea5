/*
 * Binds MultiDeviceActivity2's layout views into that activity's fields. It also sends clicks on
 * the start, stop, link and export buttons to the matching activity methods. The constructor looks
 * up every view under one root and stores the typed results in the activity. It keeps the four
 * clickable views in its own fields, and unbind clears both the activity fields and the listeners.
 * Binding needs the content view to be present, and unbind may run only once.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MultiDeviceActivity2_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it so that a second unbind can be detected and this object
   * stops keeping the activity reachable.
   */
  private MultiDeviceActivity2 target;

  /**
   * These four fields each keep a view that received a click listener, so unbind can remove it.
   * The export view is kept only here, since no activity field holds it.
   */
  private View view2131231145;

  private View view2131231146;

  private View view2131231143;

  private View view2131231142;

  public MultiDeviceActivity2_ViewBinding(MultiDeviceActivity2 target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MultiDeviceActivity2_ViewBinding(final MultiDeviceActivity2 target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent under the root or the view is not of the given
    // class. The quoted text only names the member in that error.
    target.listview = Utils.findRequiredViewAsType(source, R.id.multi_device_item_tags_listView, "field 'listview'", RecyclerView.class);
    target.readTime_box = Utils.findRequiredViewAsType(source, R.id.multi_device_timeout_box, "field 'readTime_box'", CheckBox.class);
    target.readTime_edit = Utils.findRequiredViewAsType(source, R.id.multi_device_timeout_edit, "field 'readTime_edit'", EditText.class);
    target.readTime = Utils.findRequiredViewAsType(source, R.id.multi_device_readTime, "field 'readTime'", TextView.class);
    // One lookup serves both the field and the listener, so both refer to the same view instance.
    view = Utils.findRequiredView(source, R.id.multi_device_start_btn, "field 'start_btn' and method 'startEvent'");
    target.start_btn = Utils.castView(view, R.id.multi_device_start_btn, "field 'start_btn'", Button.class);
    view2131231145 = view;
    // The debouncing listener ignores further clicks until a runnable it posts to the view has
    // run, so a quick double tap calls startEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.multi_device_stop_btn, "field 'stop_btn' and method 'stopEvent'");
    target.stop_btn = Utils.castView(view, R.id.multi_device_stop_btn, "field 'stop_btn'", Button.class);
    view2131231146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopEvent();
      }
    });
    target.device_1_box = Utils.findRequiredViewAsType(source, R.id.device_1_box, "field 'device_1_box'", CheckBox.class);
    target.device_1_spinner = Utils.findRequiredViewAsType(source, R.id.device_1_spinner, "field 'device_1_spinner'", Spinner.class);
    target.device_2_box = Utils.findRequiredViewAsType(source, R.id.device_2_box, "field 'device_2_box'", CheckBox.class);
    target.device_2_spinner = Utils.findRequiredViewAsType(source, R.id.device_2_spinner, "field 'device_2_spinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.multi_device_link_btn, "field 'link_btn' and method 'initConnected'");
    target.link_btn = Utils.castView(view, R.id.multi_device_link_btn, "field 'link_btn'", Button.class);
    view2131231143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initConnected();
      }
    });
    target.count_box = Utils.findRequiredViewAsType(source, R.id.multi_device_count_box, "field 'count_box'", CheckBox.class);
    target.rssi_box = Utils.findRequiredViewAsType(source, R.id.multi_device_rssi_box, "field 'rssi_box'", CheckBox.class);
    target.error_box = Utils.findRequiredViewAsType(source, R.id.multi_device_error_box, "field 'error_box'", CheckBox.class);
    // The export button is bound only for its click and is assigned to no activity field.
    view = Utils.findRequiredView(source, R.id.multi_device_export_btn, "method 'exportExcel'");
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exportExcel();
      }
    });
  }

  @Override
  public void unbind() {
    MultiDeviceActivity2 target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.readTime_box = null;
    target.readTime_edit = null;
    target.readTime = null;
    target.start_btn = null;
    target.stop_btn = null;
    target.device_1_box = null;
    target.device_1_spinner = null;
    target.device_2_box = null;
    target.device_2_spinner = null;
    target.link_btn = null;
    target.count_box = null;
    target.rssi_box = null;
    target.error_box = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer reach it.
    view2131231145.setOnClickListener(null);
    view2131231145 = null;
    view2131231146.setOnClickListener(null);
    view2131231146 = null;
    view2131231143.setOnClickListener(null);
    view2131231143 = null;
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
  }

}
