/*
 * Links H1SettingActivity's annotated view fields to the views in its layout, and clears them
 * again. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor accepts any root view and assigns twelve fields by id, failing at once if a view is
 * absent or has the wrong type. unbind removes the link and nulls every field, and it may be
 * called only once.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

public class H1SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so it can clear the fields. Null afterwards marks the binding as cleared.
   */
  private H1SettingActivity target;

  public H1SettingActivity_ViewBinding(H1SettingActivity target) {
    // Uses the whole window as the search root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public H1SettingActivity_ViewBinding(H1SettingActivity target, View source) {
    this.target = target;

    // The text names the field in the error raised when the id is missing or the view type does
    // not match.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.triggerReadEpc = Utils.findRequiredViewAsType(source, R.id.trigger_read_epc, "field 'triggerReadEpc'", MaterialButton.class);
    target.triggerReadTid = Utils.findRequiredViewAsType(source, R.id.trigger_read_tid, "field 'triggerReadTid'", MaterialButton.class);
    target.triggerReadClose = Utils.findRequiredViewAsType(source, R.id.trigger_read_close, "field 'triggerReadClose'", MaterialButton.class);
    target.gpiDetection = Utils.findRequiredViewAsType(source, R.id.gpi_detection, "field 'gpiDetection'", MaterialButton.class);
    target.triggerState = Utils.findRequiredViewAsType(source, R.id.trigger_state, "field 'triggerState'", TextView.class);
    target.gpi1State = Utils.findRequiredViewAsType(source, R.id.gpi1_state, "field 'gpi1State'", TextView.class);
    target.gpi2State = Utils.findRequiredViewAsType(source, R.id.gpi2_state, "field 'gpi2State'", TextView.class);
    target.gpi3State = Utils.findRequiredViewAsType(source, R.id.gpi3_state, "field 'gpi3State'", TextView.class);
    target.gpi4State = Utils.findRequiredViewAsType(source, R.id.gpi4_state, "field 'gpi4State'", TextView.class);
    target.gpi5State = Utils.findRequiredViewAsType(source, R.id.gpi5_state, "field 'gpi5State'", TextView.class);
    target.gpi6State = Utils.findRequiredViewAsType(source, R.id.gpi6_state, "field 'gpi6State'", TextView.class);
  }

  @Override
  public void unbind() {
    H1SettingActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity.
    this.target = null;

    // Nulling each view lets the views be released with the layout even if the activity lives on.
    target.toolbar = null;
    target.triggerReadEpc = null;
    target.triggerReadTid = null;
    target.triggerReadClose = null;
    target.gpiDetection = null;
    target.triggerState = null;
    target.gpi1State = null;
    target.gpi2State = null;
    target.gpi3State = null;
    target.gpi4State = null;
    target.gpi5State = null;
    target.gpi6State = null;
  }
}
