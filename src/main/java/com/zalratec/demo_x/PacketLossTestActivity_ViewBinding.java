/*
 * Connects PacketLossTestActivity to its layout. It finds each required view by id, casts it to
 * the field's type and assigns it. It also routes clicks on the start and stop buttons to
 * test_start_event and test_stop_event. It keeps both button views so that unbind can detach their
 * listeners after clearing every bound field.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PacketLossTestActivity_ViewBinding implements Unbinder {
  private PacketLossTestActivity target;

  private View testStartView;

  private View testStopView;

  @UiThread
  public PacketLossTestActivity_ViewBinding(PacketLossTestActivity target) {
    // Binding against the decor view searches the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PacketLossTestActivity_ViewBinding(final PacketLossTestActivity target, View source) {
    this.target = target;

    View view;
    target.success_rate = Utils.findRequiredViewAsType(source, R.id.success_rate, "field 'success_rate'", TextView.class);
    target.test_count_edit = Utils.findRequiredViewAsType(source, R.id.test_count_edit, "field 'test_count_edit'", EditText.class);
    target.test_interval_edit = Utils.findRequiredViewAsType(source, R.id.test_interval_edit, "field 'test_interval_edit'", EditText.class);
    // The start button is both a bound field and a click target. The view is looked up once, cast
    // for the field, and kept in testStartView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.test_start_btn, "field 'test_start_btn' and method 'test_start_event'");
    target.test_start_btn = Utils.castView(view, R.id.test_start_btn, "field 'test_start_btn'", Button.class);
    testStartView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive while a previous click is
    // still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test_start_event();
      }
    });
    target.test_baseVersion_box = Utils.findRequiredViewAsType(source, R.id.test_baseVersion_box, "field 'test_baseVersion_box'", CheckBox.class);
    target.test_deviceinfo_box = Utils.findRequiredViewAsType(source, R.id.test_deviceinfo_box, "field 'test_deviceinfo_box'", CheckBox.class);
    target.test_carrierWave_box = Utils.findRequiredViewAsType(source, R.id.test_carrierWave_box, "field 'test_carrierWave_box'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.packet_loss_test_view, "field 'recyclerView'", RecyclerView.class);
    target.packet_loss_success = Utils.findRequiredViewAsType(source, R.id.packet_loss_success, "field 'packet_loss_success'", TextView.class);
    target.packet_loss_failed = Utils.findRequiredViewAsType(source, R.id.packet_loss_failed, "field 'packet_loss_failed'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The stop button is only a click target, so it has no field and is found with
    // findRequiredView alone.
    view = Utils.findRequiredView(source, R.id.test_stop_btn, "method 'test_stop_event'");
    testStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test_stop_event();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PacketLossTestActivity target = this.target;
    // Each binding unbinds once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.success_rate = null;
    target.test_count_edit = null;
    target.test_interval_edit = null;
    target.test_start_btn = null;
    target.test_baseVersion_box = null;
    target.test_deviceinfo_box = null;
    target.test_carrierWave_box = null;
    target.recyclerView = null;
    target.packet_loss_success = null;
    target.packet_loss_failed = null;
    target.toolbar = null;

    // Listeners are removed as well as fields nulled, so the button views stop referring to the
    // activity through their callbacks.
    testStartView.setOnClickListener(null);
    testStartView = null;
    testStopView.setOnClickListener(null);
    testStopView = null;
  }
}
