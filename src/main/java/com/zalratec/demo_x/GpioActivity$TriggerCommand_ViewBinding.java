/*
 * Connects the trigger-command dialog's fields to views in its layout and routes taps on its
 * create button to trigger_create_event. The constructor looks up each view by id under a root
 * view, by default the dialog window's decor view, checks its type and stores it on the target
 * dialog. unbind undoes this by nulling those fields and detaching the click listener. The binding
 * holds the target until unbind, and unbind can run only once.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GpioActivity$TriggerCommand_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is non-null from construction until unbind, which sets it to
   * null before clearing anything.
   */
  private GpioActivity.TriggerCommand target;

  /**
   * Kept only so that unbind can remove the click listener set on this button.
   */
  private View triggerCreateBtn;

  /**
   * Used when no root view is given. The lookups then search the dialog window's whole view tree,
   * so the dialog's content must already be in place.
   */
  public GpioActivity$TriggerCommand_ViewBinding(GpioActivity.TriggerCommand target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source or the view is not of the
   * requested class. The quoted description names the field or method in that error, so a layout
   * change that drops an id fails here instead of leaving a null field.
   */
  public GpioActivity$TriggerCommand_ViewBinding(final GpioActivity.TriggerCommand target,
      View source) {
    this.target = target;

    View view;
    target.trigger_ant1 = Utils.findRequiredViewAsType(source, R.id.trigger_ant1, "field 'trigger_ant1'", CheckBox.class);
    target.trigger_ant2 = Utils.findRequiredViewAsType(source, R.id.trigger_ant2, "field 'trigger_ant2'", CheckBox.class);
    target.trigger_ant3 = Utils.findRequiredViewAsType(source, R.id.trigger_ant3, "field 'trigger_ant3'", CheckBox.class);
    target.trigger_ant4 = Utils.findRequiredViewAsType(source, R.id.trigger_ant4, "field 'trigger_ant4'", CheckBox.class);
    target.trigger_ant5 = Utils.findRequiredViewAsType(source, R.id.trigger_ant5, "field 'trigger_ant5'", CheckBox.class);
    target.trigger_ant6 = Utils.findRequiredViewAsType(source, R.id.trigger_ant6, "field 'trigger_ant6'", CheckBox.class);
    target.trigger_ant7 = Utils.findRequiredViewAsType(source, R.id.trigger_ant7, "field 'trigger_ant7'", CheckBox.class);
    target.trigger_ant8 = Utils.findRequiredViewAsType(source, R.id.trigger_ant8, "field 'trigger_ant8'", CheckBox.class);
    target.trigger_ant9 = Utils.findRequiredViewAsType(source, R.id.trigger_ant9, "field 'trigger_ant9'", CheckBox.class);
    target.trigger_ant10 = Utils.findRequiredViewAsType(source, R.id.trigger_ant10, "field 'trigger_ant10'", CheckBox.class);
    target.trigger_ant11 = Utils.findRequiredViewAsType(source, R.id.trigger_ant11, "field 'trigger_ant11'", CheckBox.class);
    target.trigger_ant12 = Utils.findRequiredViewAsType(source, R.id.trigger_ant12, "field 'trigger_ant12'", CheckBox.class);
    target.trigger_ant13 = Utils.findRequiredViewAsType(source, R.id.trigger_ant13, "field 'trigger_ant13'", CheckBox.class);
    target.trigger_ant14 = Utils.findRequiredViewAsType(source, R.id.trigger_ant14, "field 'trigger_ant14'", CheckBox.class);
    target.trigger_ant15 = Utils.findRequiredViewAsType(source, R.id.trigger_ant15, "field 'trigger_ant15'", CheckBox.class);
    target.trigger_ant16 = Utils.findRequiredViewAsType(source, R.id.trigger_ant16, "field 'trigger_ant16'", CheckBox.class);
    target.trigger_tid = Utils.findRequiredViewAsType(source, R.id.trigger_tid, "field 'trigger_tid'", CheckBox.class);
    target.trigger_tid_mode = Utils.findRequiredViewAsType(source, R.id.trigger_tid_mode, "field 'trigger_tid_mode'", Spinner.class);
    target.trigger_tid_len = Utils.findRequiredViewAsType(source, R.id.trigger_tid_len, "field 'trigger_tid_len'", EditText.class);
    target.trigger_user = Utils.findRequiredViewAsType(source, R.id.trigger_user, "field 'trigger_user'", CheckBox.class);
    target.trigger_user_start = Utils.findRequiredViewAsType(source, R.id.trigger_user_start, "field 'trigger_user_start'", EditText.class);
    target.trigger_user_len = Utils.findRequiredViewAsType(source, R.id.trigger_user_len, "field 'trigger_user_len'", EditText.class);
    target.trigger_reserve = Utils.findRequiredViewAsType(source, R.id.trigger_reserve, "field 'trigger_reserve'", CheckBox.class);
    target.trigger_reserve_start = Utils.findRequiredViewAsType(source, R.id.trigger_reserve_start, "field 'trigger_reserve_start'", EditText.class);
    target.trigger_reserve_len = Utils.findRequiredViewAsType(source, R.id.trigger_reserve_len, "field 'trigger_reserve_len'", EditText.class);
    // The button is not stored on the target; only the binding keeps it, for the listener.
    view = Utils.findRequiredView(source, R.id.trigger_create_btn, "method 'trigger_create_event'");
    triggerCreateBtn = view;
    // The debouncing listener ignores further taps until a re-enable posted to the main thread has
    // run, so a fast double tap calls trigger_create_event once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.trigger_create_event();
      }
    });
  }

  @Override
  public void unbind() {
    GpioActivity.TriggerCommand target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the dialog's references to its views.
    target.trigger_ant1 = null;
    target.trigger_ant2 = null;
    target.trigger_ant3 = null;
    target.trigger_ant4 = null;
    target.trigger_ant5 = null;
    target.trigger_ant6 = null;
    target.trigger_ant7 = null;
    target.trigger_ant8 = null;
    target.trigger_ant9 = null;
    target.trigger_ant10 = null;
    target.trigger_ant11 = null;
    target.trigger_ant12 = null;
    target.trigger_ant13 = null;
    target.trigger_ant14 = null;
    target.trigger_ant15 = null;
    target.trigger_ant16 = null;
    target.trigger_tid = null;
    target.trigger_tid_mode = null;
    target.trigger_tid_len = null;
    target.trigger_user = null;
    target.trigger_user_start = null;
    target.trigger_user_len = null;
    target.trigger_reserve = null;
    target.trigger_reserve_start = null;
    target.trigger_reserve_len = null;

    // Removing the listener breaks the link from the button back to the anonymous listener, which
    // captures target.
    triggerCreateBtn.setOnClickListener(null);
    triggerCreateBtn = null;
  }
}
