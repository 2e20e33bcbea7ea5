/*
 * Binds DeviceSearchActivity's device list, wifi animation and start button, and routes clicks on
 * the start, stop and clean views to the activity's handlers. The three clicked views are kept so
 * that unbind, which may run only once, can detach their listeners.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ldoublem.loadingviewlib.view.LVWifi;

public class DeviceSearchActivity_ViewBinding implements Unbinder {
  private DeviceSearchActivity target;

  private View view7f09066f;

  private View view7f09068a;

  private View view7f090141;

  public DeviceSearchActivity_ViewBinding(DeviceSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSearchActivity_ViewBinding(final DeviceSearchActivity target, View source) {
    this.target = target;

    View view;
    target.device_search_recycle = Utils.findRequiredViewAsType(source, R.id.device_search_recycle, "field 'device_search_recycle'", RecyclerView.class);
    target.wifi = Utils.findRequiredViewAsType(source, R.id.wifi, "field 'wifi'", LVWifi.class);
    // startSearch is both a field and a click target. It is found once as a plain view, cast to
    // Button for the field, and the uncast view is kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.startSearch, "field 'startSearch' and method 'startSearchEvent'");
    target.startSearch = Utils.castView(view, R.id.startSearch, "field 'startSearch'", Button.class);
    view7f09066f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSearchEvent();
      }
    });
    // The stop and clean views are click targets only, so no field on the activity receives them.
    view = Utils.findRequiredView(source, R.id.stop_wifi, "method 'stop_wifi'");
    view7f09068a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stop_wifi();
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_wifi, "method 'clean_wifi'");
    view7f090141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clean_wifi();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.device_search_recycle = null;
    target.wifi = null;
    target.startSearch = null;

    view7f09066f.setOnClickListener(null);
    view7f09066f = null;
    view7f09068a.setOnClickListener(null);
    view7f09068a = null;
    view7f090141.setOnClickListener(null);
    view7f090141 = null;
  }
}
