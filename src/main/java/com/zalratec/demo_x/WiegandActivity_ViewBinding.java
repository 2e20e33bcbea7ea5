/*
 * Connects WiegandActivity to its layout. The constructor finds each required view in the source
 * view and casts it into the activity's fields. It also wires the two buttons to wgConfig and
 * wgQuery through debouncing click listeners. unbind reverses all of this, nulling the fields and
 * detaching the listeners.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WiegandActivity_ViewBinding implements Unbinder {
  private WiegandActivity target;

  private View wgConfigView;
  private View wgQueryView;

  public WiegandActivity_ViewBinding(WiegandActivity target) {
    // With no source view given, the activity window's decor view is searched, which covers its
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  public WiegandActivity_ViewBinding(final WiegandActivity target, View source) {
    this.target = target;

    target.wg_switch = Utils.findRequiredViewAsType(source, R.id.wg_switch, "field 'wg_switch'", Spinner.class);
    target.wg_formatter = Utils.findRequiredViewAsType(source, R.id.wg_formatter, "field 'wg_formatter'", Spinner.class);
    target.wg_data = Utils.findRequiredViewAsType(source, R.id.wg_data, "field 'wg_data'", Spinner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wg_config, "method 'wgConfig'");
    // The button views are kept so that unbind can remove their listeners later.
    wgConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wgConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.wg_query, "method 'wgQuery'");
    wgQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wgQuery();
      }
    });
  }

  @Override
  public void unbind() {
    WiegandActivity target = this.target;
    // A second call to unbind fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wg_switch = null;
    target.wg_formatter = null;
    target.wg_data = null;
    target.toolbar = null;

    wgConfigView.setOnClickListener(null);
    wgConfigView = null;
    wgQueryView.setOnClickListener(null);
    wgQueryView = null;
  }
}
