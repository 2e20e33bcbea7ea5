/*
 * Assigns the search screen's buttons, edit texts and toolbar into the activity's fields by
 * resource id, failing immediately if any is missing or of the wrong type. unbind() later clears
 * those fields, and it may be called only once.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchDeviceActivity_ViewBinding implements Unbinder {
  private SearchDeviceActivity target;

  @UiThread
  public SearchDeviceActivity_ViewBinding(SearchDeviceActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDeviceActivity_ViewBinding(SearchDeviceActivity target, View source) {
    // Kept so unbind() can reach the activity's fields later.
    this.target = target;

    target.alarm_config = Utils.findRequiredViewAsType(source, R.id.alarm_config, "field 'alarm_config'", Button.class);
    target.motherboard_temperature = Utils.findRequiredViewAsType(source, R.id.motherboard_temperature, "field 'motherboard_temperature'", EditText.class);
    target.battery_temperature = Utils.findRequiredViewAsType(source, R.id.battery_temperature, "field 'battery_temperature'", EditText.class);
    target.temperature_query = Utils.findRequiredViewAsType(source, R.id.temperature_query, "field 'temperature_query'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.electricQuantity = Utils.findRequiredViewAsType(source, R.id.electricQuantity, "field 'electricQuantity'", EditText.class);
    target.electricQuantity_query = Utils.findRequiredViewAsType(source, R.id.electricQuantity_query, "field 'electricQuantity_query'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDeviceActivity target = this.target;
    // The target is null only after a previous unbind(), so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views. Any later use of them in the activity will throw a
    // NullPointerException.
    target.alarm_config = null;
    target.motherboard_temperature = null;
    target.battery_temperature = null;
    target.temperature_query = null;
    target.toolbar = null;
    target.electricQuantity = null;
    target.electricQuantity_query = null;
  }
}
