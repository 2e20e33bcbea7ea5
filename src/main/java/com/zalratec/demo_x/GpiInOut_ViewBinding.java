/*
 * Binds GpiInOut's twelve views and its reset, query and config handlers by resource id within a
 * root view, and undoes all of it in unbind. The constructor fills the activity's fields eagerly
 * and keeps each clickable view so its listener can be removed later. unbind may run only once.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GpiInOut_ViewBinding implements Unbinder {
  private GpiInOut target;

  private View view7f09035c;

  private View view7f090358;

  private View view7f090357;

  public GpiInOut_ViewBinding(GpiInOut target) {
    // GpiInOut calls setContentView before ButterKnife.bind, so the decor view already holds these
    // ids when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public GpiInOut_ViewBinding(GpiInOut target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong widget type throws here, with the field's name in the message. Once
    // binding succeeds, every view GpiInOut later touches is non-null.
    target.s_port = Utils.findRequiredViewAsType(source, R.id.inout_s_port, "field 's_port'", Spinner.class);
    target.s_start = Utils.findRequiredViewAsType(source, R.id.inout_s_start, "field 's_start'", Spinner.class);
    target.command = Utils.findRequiredViewAsType(source, R.id.inout_command, "field 'command'", EditText.class);
    target.s_stop = Utils.findRequiredViewAsType(source, R.id.inout_s_stop, "field 's_stop'", Spinner.class);
    target.delay_time = Utils.findRequiredViewAsType(source, R.id.inout_delay_time, "field 'delay_time'", EditText.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.inout_level, "field 'level'", Switch.class);
    target.in_gpi = Utils.findRequiredViewAsType(source, R.id.in_gpi, "field 'in_gpi'", Spinner.class);
    target.interval_time = Utils.findRequiredViewAsType(source, R.id.interval_time, "field 'interval_time'", EditText.class);
    target.out_gpi = Utils.findRequiredViewAsType(source, R.id.out_gpi, "field 'out_gpi'", Spinner.class);
    target.in = Utils.findRequiredViewAsType(source, R.id.in, "field 'in'", TextView.class);
    target.out = Utils.findRequiredViewAsType(source, R.id.out, "field 'out'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each button reaches its activity method through a debouncing listener. That listener drops a
    // click arriving before the previous click's re-enable has run on the main thread, so one
    // quick double tap sends one query or config request.
    view = Utils.findRequiredView(source, R.id.inout_reset, "method 'inout_reset'");
    view7f09035c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.inout_reset();
      }
    });
    view = Utils.findRequiredView(source, R.id.inout_gpiAction_query, "method 'gpiAction_query'");
    view7f090358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gpiAction_query();
      }
    });
    view = Utils.findRequiredView(source, R.id.inout_gpiAction_config, "method 'gpiAction_config'");
    view7f090357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gpiAction_config();
      }
    });
  }

  @Override
  public void unbind() {
    GpiInOut target = this.target;
    // Nulling target first turns a second unbind into an exception. The fields are then cleared so
    // the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.s_port = null;
    target.s_start = null;
    target.command = null;
    target.s_stop = null;
    target.delay_time = null;
    target.level = null;
    target.in_gpi = null;
    target.interval_time = null;
    target.out_gpi = null;
    target.in = null;
    target.out = null;
    target.toolbar = null;

    // Each listener captures target, so detaching it stops the buttons from keeping the activity
    // reachable.
    view7f09035c.setOnClickListener(null);
    view7f09035c = null;
    view7f090358.setOnClickListener(null);
    view7f090358 = null;
    view7f090357.setOnClickListener(null);
    view7f090357 = null;
  }
}
