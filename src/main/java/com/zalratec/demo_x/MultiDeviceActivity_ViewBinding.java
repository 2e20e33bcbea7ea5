/*
 * Binds MultiDeviceActivity's layout views into that activity's fields, with a grid of results and
 * only the two device spinners. Clicks on start, stop, link and export go to the activity's
 * matching methods through debouncing listeners. The constructor fills the fields and keeps the
 * four clicked views. unbind nulls the fields, removes those listeners and may run only once.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MultiDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private MultiDeviceActivity target;

  /**
   * These four fields are kept only so unbind can detach their click listeners, including the
   * export view that no activity field holds.
   */
  private View view2131231145;

  private View view2131231146;

  private View view2131231143;

  private View view2131231142;

  public MultiDeviceActivity_ViewBinding(MultiDeviceActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MultiDeviceActivity_ViewBinding(final MultiDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the grid id is missing or the view is not a GridView; the quoted text only labels
    // that error.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.multi_device_gridView, "field 'gridView'", GridView.class);
    target.readTime_box = Utils.findRequiredViewAsType(source, R.id.multi_device_timeout_box, "field 'readTime_box'", CheckBox.class);
    target.readTime_edit = Utils.findRequiredViewAsType(source, R.id.multi_device_timeout_edit, "field 'readTime_edit'", EditText.class);
    target.readTime = Utils.findRequiredViewAsType(source, R.id.multi_device_readTime, "field 'readTime'", TextView.class);
    // The same view found here becomes both the start_btn field and the source of startEvent
    // calls.
    view = Utils.findRequiredView(source, R.id.multi_device_start_btn, "field 'start_btn' and method 'startEvent'");
    target.start_btn = Utils.castView(view, R.id.multi_device_start_btn, "field 'start_btn'", Button.class);
    view2131231145 = view;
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
    target.device_1_spinner = Utils.findRequiredViewAsType(source, R.id.device_1_spinner, "field 'device_1_spinner'", Spinner.class);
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
    // Export is bound only as a click target, so no activity field gets this view.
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
    MultiDeviceActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.readTime_box = null;
    target.readTime_edit = null;
    target.readTime = null;
    target.start_btn = null;
    target.stop_btn = null;
    target.device_1_spinner = null;
    target.device_2_spinner = null;
    target.link_btn = null;

    // Detaching the listeners breaks the views' references to the anonymous classes holding the
    // activity.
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
