/*
 * Binds GpioActivity's layout views and click handlers: the two-argument constructor looks up each
 * required view under the given root, stores it in the activity's fields, and attaches debounced
 * click listeners that call the activity's handler methods. Six clickable views are also kept in
 * this object's own fields, so that unbind can detach their listeners later. Bind before the
 * activity reads any view field, and call unbind once when the views are no longer used. After
 * that, the activity's fields are null, and a second unbind call throws.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity it is bound to, plus the views that carry click listeners, so both can be
 * released in unbind.
 */
public class GpioActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses a null value to detect a second unbind call.
   */
  private GpioActivity target;

  /**
   * Each View field below is kept only so unbind can remove its listener, because the activity
   * does not store these views itself (except moreGpoLabel, which it holds as a TextView).
   */
  private View moreGpoLabelView;

  private View gpoConfigView;

  private View gpiStateQueryView;

  private View gpiActionQueryView;

  private View gpiActionConfigView;

  private View cleanLogoView;

  /**
   * Uses the window's decor view as the search root, so every id must be reachable from the
   * activity's whole window content. The window must already have its content view set, or the
   * required lookups below fail.
   */
  public GpioActivity_ViewBinding(GpioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root under which every id is resolved. Any missing id, or a view of the
   * wrong class, stops binding with an exception, and fields assigned before that point stay set.
   */
  public GpioActivity_ViewBinding(final GpioActivity target, View source) {
    this.target = target;

    View view;
    // The 32 CheckBoxes gpo1 to gpo32 are looked up one id at a time. Adding a box to the layout
    // also needs a field in the activity and a line here, plus a matching null assignment in
    // unbind.
    target.gpo1 = Utils.findRequiredViewAsType(source, R.id.gpo1, "field 'gpo1'", CheckBox.class);
    target.gpo2 = Utils.findRequiredViewAsType(source, R.id.gpo2, "field 'gpo2'", CheckBox.class);
    target.gpo3 = Utils.findRequiredViewAsType(source, R.id.gpo3, "field 'gpo3'", CheckBox.class);
    target.gpo4 = Utils.findRequiredViewAsType(source, R.id.gpo4, "field 'gpo4'", CheckBox.class);
    target.gpo5 = Utils.findRequiredViewAsType(source, R.id.gpo5, "field 'gpo5'", CheckBox.class);
    target.gpo6 = Utils.findRequiredViewAsType(source, R.id.gpo6, "field 'gpo6'", CheckBox.class);
    target.gpo7 = Utils.findRequiredViewAsType(source, R.id.gpo7, "field 'gpo7'", CheckBox.class);
    target.gpo8 = Utils.findRequiredViewAsType(source, R.id.gpo8, "field 'gpo8'", CheckBox.class);
    target.gpo9 = Utils.findRequiredViewAsType(source, R.id.gpo9, "field 'gpo9'", CheckBox.class);
    target.gpo10 = Utils.findRequiredViewAsType(source, R.id.gpo10, "field 'gpo10'", CheckBox.class);
    target.gpo11 = Utils.findRequiredViewAsType(source, R.id.gpo11, "field 'gpo11'", CheckBox.class);
    target.gpo12 = Utils.findRequiredViewAsType(source, R.id.gpo12, "field 'gpo12'", CheckBox.class);
    target.gpo13 = Utils.findRequiredViewAsType(source, R.id.gpo13, "field 'gpo13'", CheckBox.class);
    target.gpo14 = Utils.findRequiredViewAsType(source, R.id.gpo14, "field 'gpo14'", CheckBox.class);
    target.gpo15 = Utils.findRequiredViewAsType(source, R.id.gpo15, "field 'gpo15'", CheckBox.class);
    target.gpo16 = Utils.findRequiredViewAsType(source, R.id.gpo16, "field 'gpo16'", CheckBox.class);
    target.gpo17 = Utils.findRequiredViewAsType(source, R.id.gpo17, "field 'gpo17'", CheckBox.class);
    target.gpo18 = Utils.findRequiredViewAsType(source, R.id.gpo18, "field 'gpo18'", CheckBox.class);
    target.gpo19 = Utils.findRequiredViewAsType(source, R.id.gpo19, "field 'gpo19'", CheckBox.class);
    target.gpo20 = Utils.findRequiredViewAsType(source, R.id.gpo20, "field 'gpo20'", CheckBox.class);
    target.gpo21 = Utils.findRequiredViewAsType(source, R.id.gpo21, "field 'gpo21'", CheckBox.class);
    target.gpo22 = Utils.findRequiredViewAsType(source, R.id.gpo22, "field 'gpo22'", CheckBox.class);
    target.gpo23 = Utils.findRequiredViewAsType(source, R.id.gpo23, "field 'gpo23'", CheckBox.class);
    target.gpo24 = Utils.findRequiredViewAsType(source, R.id.gpo24, "field 'gpo24'", CheckBox.class);
    target.gpo25 = Utils.findRequiredViewAsType(source, R.id.gpo25, "field 'gpo25'", CheckBox.class);
    target.gpo26 = Utils.findRequiredViewAsType(source, R.id.gpo26, "field 'gpo26'", CheckBox.class);
    target.gpo27 = Utils.findRequiredViewAsType(source, R.id.gpo27, "field 'gpo27'", CheckBox.class);
    target.gpo28 = Utils.findRequiredViewAsType(source, R.id.gpo28, "field 'gpo28'", CheckBox.class);
    target.gpo29 = Utils.findRequiredViewAsType(source, R.id.gpo29, "field 'gpo29'", CheckBox.class);
    target.gpo30 = Utils.findRequiredViewAsType(source, R.id.gpo30, "field 'gpo30'", CheckBox.class);
    target.gpo31 = Utils.findRequiredViewAsType(source, R.id.gpo31, "field 'gpo31'", CheckBox.class);
    target.gpo32 = Utils.findRequiredViewAsType(source, R.id.gpo32, "field 'gpo32'", CheckBox.class);
    // The 32 Spinners s_gpo1 to s_gpo32 follow the same index order as the CheckBoxes above, so
    // each index names one CheckBox and one Spinner.
    target.s_gpo1 = Utils.findRequiredViewAsType(source, R.id.s_gpo1, "field 's_gpo1'", Spinner.class);
    target.s_gpo2 = Utils.findRequiredViewAsType(source, R.id.s_gpo2, "field 's_gpo2'", Spinner.class);
    target.s_gpo3 = Utils.findRequiredViewAsType(source, R.id.s_gpo3, "field 's_gpo3'", Spinner.class);
    target.s_gpo4 = Utils.findRequiredViewAsType(source, R.id.s_gpo4, "field 's_gpo4'", Spinner.class);
    target.s_gpo5 = Utils.findRequiredViewAsType(source, R.id.s_gpo5, "field 's_gpo5'", Spinner.class);
    target.s_gpo6 = Utils.findRequiredViewAsType(source, R.id.s_gpo6, "field 's_gpo6'", Spinner.class);
    target.s_gpo7 = Utils.findRequiredViewAsType(source, R.id.s_gpo7, "field 's_gpo7'", Spinner.class);
    target.s_gpo8 = Utils.findRequiredViewAsType(source, R.id.s_gpo8, "field 's_gpo8'", Spinner.class);
    target.s_gpo9 = Utils.findRequiredViewAsType(source, R.id.s_gpo9, "field 's_gpo9'", Spinner.class);
    target.s_gpo10 = Utils.findRequiredViewAsType(source, R.id.s_gpo10, "field 's_gpo10'", Spinner.class);
    target.s_gpo11 = Utils.findRequiredViewAsType(source, R.id.s_gpo11, "field 's_gpo11'", Spinner.class);
    target.s_gpo12 = Utils.findRequiredViewAsType(source, R.id.s_gpo12, "field 's_gpo12'", Spinner.class);
    target.s_gpo13 = Utils.findRequiredViewAsType(source, R.id.s_gpo13, "field 's_gpo13'", Spinner.class);
    target.s_gpo14 = Utils.findRequiredViewAsType(source, R.id.s_gpo14, "field 's_gpo14'", Spinner.class);
    target.s_gpo15 = Utils.findRequiredViewAsType(source, R.id.s_gpo15, "field 's_gpo15'", Spinner.class);
    target.s_gpo16 = Utils.findRequiredViewAsType(source, R.id.s_gpo16, "field 's_gpo16'", Spinner.class);
    target.s_gpo17 = Utils.findRequiredViewAsType(source, R.id.s_gpo17, "field 's_gpo17'", Spinner.class);
    target.s_gpo18 = Utils.findRequiredViewAsType(source, R.id.s_gpo18, "field 's_gpo18'", Spinner.class);
    target.s_gpo19 = Utils.findRequiredViewAsType(source, R.id.s_gpo19, "field 's_gpo19'", Spinner.class);
    target.s_gpo20 = Utils.findRequiredViewAsType(source, R.id.s_gpo20, "field 's_gpo20'", Spinner.class);
    target.s_gpo21 = Utils.findRequiredViewAsType(source, R.id.s_gpo21, "field 's_gpo21'", Spinner.class);
    target.s_gpo22 = Utils.findRequiredViewAsType(source, R.id.s_gpo22, "field 's_gpo22'", Spinner.class);
    target.s_gpo23 = Utils.findRequiredViewAsType(source, R.id.s_gpo23, "field 's_gpo23'", Spinner.class);
    target.s_gpo24 = Utils.findRequiredViewAsType(source, R.id.s_gpo24, "field 's_gpo24'", Spinner.class);
    target.s_gpo25 = Utils.findRequiredViewAsType(source, R.id.s_gpo25, "field 's_gpo25'", Spinner.class);
    target.s_gpo26 = Utils.findRequiredViewAsType(source, R.id.s_gpo26, "field 's_gpo26'", Spinner.class);
    target.s_gpo27 = Utils.findRequiredViewAsType(source, R.id.s_gpo27, "field 's_gpo27'", Spinner.class);
    target.s_gpo28 = Utils.findRequiredViewAsType(source, R.id.s_gpo28, "field 's_gpo28'", Spinner.class);
    target.s_gpo29 = Utils.findRequiredViewAsType(source, R.id.s_gpo29, "field 's_gpo29'", Spinner.class);
    target.s_gpo30 = Utils.findRequiredViewAsType(source, R.id.s_gpo30, "field 's_gpo30'", Spinner.class);
    target.s_gpo31 = Utils.findRequiredViewAsType(source, R.id.s_gpo31, "field 's_gpo31'", Spinner.class);
    target.s_gpo32 = Utils.findRequiredViewAsType(source, R.id.s_gpo32, "field 's_gpo32'", Spinner.class);
    // Only 16 TextViews, state1 to state16, exist here, against 32 of each control above. Code
    // that loops over indexes must not assume a state view for every index.
    target.state1 = Utils.findRequiredViewAsType(source, R.id.state1, "field 'state1'", TextView.class);
    target.state2 = Utils.findRequiredViewAsType(source, R.id.state2, "field 'state2'", TextView.class);
    target.state3 = Utils.findRequiredViewAsType(source, R.id.state3, "field 'state3'", TextView.class);
    target.state4 = Utils.findRequiredViewAsType(source, R.id.state4, "field 'state4'", TextView.class);
    target.state5 = Utils.findRequiredViewAsType(source, R.id.state5, "field 'state5'", TextView.class);
    target.state6 = Utils.findRequiredViewAsType(source, R.id.state6, "field 'state6'", TextView.class);
    target.state7 = Utils.findRequiredViewAsType(source, R.id.state7, "field 'state7'", TextView.class);
    target.state8 = Utils.findRequiredViewAsType(source, R.id.state8, "field 'state8'", TextView.class);
    target.state9 = Utils.findRequiredViewAsType(source, R.id.state9, "field 'state9'", TextView.class);
    target.state10 = Utils.findRequiredViewAsType(source, R.id.state10, "field 'state10'", TextView.class);
    target.state11 = Utils.findRequiredViewAsType(source, R.id.state11, "field 'state11'", TextView.class);
    target.state12 = Utils.findRequiredViewAsType(source, R.id.state12, "field 'state12'", TextView.class);
    target.state13 = Utils.findRequiredViewAsType(source, R.id.state13, "field 'state13'", TextView.class);
    target.state14 = Utils.findRequiredViewAsType(source, R.id.state14, "field 'state14'", TextView.class);
    target.state15 = Utils.findRequiredViewAsType(source, R.id.state15, "field 'state15'", TextView.class);
    target.state16 = Utils.findRequiredViewAsType(source, R.id.state16, "field 'state16'", TextView.class);
    // The port, start and stop spinners and the command and delay_time text fields are single
    // controls rather than per-index ones. They are bound in the same required manner.
    target.s_port = Utils.findRequiredViewAsType(source, R.id.s_port, "field 's_port'", Spinner.class);
    target.s_start = Utils.findRequiredViewAsType(source, R.id.s_start, "field 's_start'", Spinner.class);
    target.command = Utils.findRequiredViewAsType(source, R.id.command, "field 'command'", EditText.class);
    target.s_stop = Utils.findRequiredViewAsType(source, R.id.s_stop, "field 's_stop'", Spinner.class);
    target.delay_time = Utils.findRequiredViewAsType(source, R.id.delay_time, "field 'delay_time'", EditText.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", Switch.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // moreGpoLabel is both an activity field and a click target. The description string names
    // both, so a lookup failure reports each use.
    view = Utils.findRequiredView(source, R.id.moreGpoLabel, "field 'moreGpoLabel' and method 'moreGopEvent'");
    // This casts the view found above instead of searching the id twice. A non-TextView at this id
    // fails here, not at the click.
    target.moreGpoLabel = Utils.castView(view, R.id.moreGpoLabel, "field 'moreGpoLabel'", TextView.class);
    moreGpoLabelView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap normally runs moreGopEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreGopEvent();
      }
    });
    // moreGpoLayout, the anti-shake controls and shortcut_command are plain field bindings with no
    // listener, so nothing for them is kept for unbind except the activity field itself.
    target.moreGpoLayout = Utils.findRequiredViewAsType(source, R.id.moreGpoLayout, "field 'moreGpoLayout'", LinearLayout.class);
    target.antiShakeBox = Utils.findRequiredViewAsType(source, R.id.antiShakeBox, "field 'antiShakeBox'", CheckBox.class);
    target.antiShakeValue = Utils.findRequiredViewAsType(source, R.id.antiShakeValue, "field 'antiShakeValue'", EditText.class);
    target.shortcut_command = Utils.findRequiredViewAsType(source, R.id.shortcut_command, "field 'shortcut_command'", Spinner.class);
    // This view is bound only for its click. The activity gets no field for it, so gpoConfigView
    // is the only reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.gpo_config, "method 'gpo_config'");
    gpoConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gpo_config();
      }
    });
    // As with gpo_config, the click calls the activity method directly on the main thread. Any
    // slow work inside gpi_state_query blocks the UI unless the activity moves it elsewhere.
    view = Utils.findRequiredView(source, R.id.gpi_state_query, "method 'gpi_state_query'");
    gpiStateQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gpi_state_query();
      }
    });
    // The ids gpiAction_query and gpiAction_config differ from the others in casing. The id, the
    // description string and the method name must all match the layout and the activity exactly.
    view = Utils.findRequiredView(source, R.id.gpiAction_query, "method 'gpiAction_query'");
    gpiActionQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gpiAction_query();
      }
    });
    // This follows the same pattern as the query button above: a required view, a stored reference
    // and a debounced call into the activity.
    view = Utils.findRequiredView(source, R.id.gpiAction_config, "method 'gpiAction_config'");
    gpiActionConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gpiAction_config();
      }
    });
    // The id clean_logo routes to the method cleanLogo. Renaming either one means changing this
    // call and the description string together.
    view = Utils.findRequiredView(source, R.id.clean_logo, "method 'cleanLogo'");
    cleanLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanLogo();
      }
    });
  }

  /**
   * Releases everything bound by the constructor. Activity fields are nulled first, and then the
   * listeners are detached from the six stored views.
   */
  @Override
  public void unbind() {
    GpioActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the per-view work begins. If a later step threw, a retry would
    // still fail at the check above rather than repeat the work.
    this.target = null;

    // Nulling each activity field drops its reference to the view hierarchy, so the views can be
    // collected even if the activity object lives on. Any code that reads these fields after
    // unbind gets null.
    target.gpo1 = null;
    target.gpo2 = null;
    target.gpo3 = null;
    target.gpo4 = null;
    target.gpo5 = null;
    target.gpo6 = null;
    target.gpo7 = null;
    target.gpo8 = null;
    target.gpo9 = null;
    target.gpo10 = null;
    target.gpo11 = null;
    target.gpo12 = null;
    target.gpo13 = null;
    target.gpo14 = null;
    target.gpo15 = null;
    target.gpo16 = null;
    target.gpo17 = null;
    target.gpo18 = null;
    target.gpo19 = null;
    target.gpo20 = null;
    target.gpo21 = null;
    target.gpo22 = null;
    target.gpo23 = null;
    target.gpo24 = null;
    target.gpo25 = null;
    target.gpo26 = null;
    target.gpo27 = null;
    target.gpo28 = null;
    target.gpo29 = null;
    target.gpo30 = null;
    target.gpo31 = null;
    target.gpo32 = null;
    target.s_gpo1 = null;
    target.s_gpo2 = null;
    target.s_gpo3 = null;
    target.s_gpo4 = null;
    target.s_gpo5 = null;
    target.s_gpo6 = null;
    target.s_gpo7 = null;
    target.s_gpo8 = null;
    target.s_gpo9 = null;
    target.s_gpo10 = null;
    target.s_gpo11 = null;
    target.s_gpo12 = null;
    target.s_gpo13 = null;
    target.s_gpo14 = null;
    target.s_gpo15 = null;
    target.s_gpo16 = null;
    target.s_gpo17 = null;
    target.s_gpo18 = null;
    target.s_gpo19 = null;
    target.s_gpo20 = null;
    target.s_gpo21 = null;
    target.s_gpo22 = null;
    target.s_gpo23 = null;
    target.s_gpo24 = null;
    target.s_gpo25 = null;
    target.s_gpo26 = null;
    target.s_gpo27 = null;
    target.s_gpo28 = null;
    target.s_gpo29 = null;
    target.s_gpo30 = null;
    target.s_gpo31 = null;
    target.s_gpo32 = null;
    target.state1 = null;
    target.state2 = null;
    target.state3 = null;
    target.state4 = null;
    target.state5 = null;
    target.state6 = null;
    target.state7 = null;
    target.state8 = null;
    target.state9 = null;
    target.state10 = null;
    target.state11 = null;
    target.state12 = null;
    target.state13 = null;
    target.state14 = null;
    target.state15 = null;
    target.state16 = null;
    target.s_port = null;
    target.s_start = null;
    target.command = null;
    target.s_stop = null;
    target.delay_time = null;
    target.level = null;
    target.toolbar = null;
    target.moreGpoLabel = null;
    target.moreGpoLayout = null;
    target.antiShakeBox = null;
    target.antiShakeValue = null;
    target.shortcut_command = null;

    // Clearing the listener removes the anonymous class, which holds the final target parameter.
    // Without this, a view that outlives the binding would keep the activity reachable.
    moreGpoLabelView.setOnClickListener(null);
    moreGpoLabelView = null;
    gpoConfigView.setOnClickListener(null);
    gpoConfigView = null;
    gpiStateQueryView.setOnClickListener(null);
    gpiStateQueryView = null;
    gpiActionQueryView.setOnClickListener(null);
    gpiActionQueryView = null;
    gpiActionConfigView.setOnClickListener(null);
    gpiActionConfigView = null;
    // This is the last listener, cleared in the same order the constructor attached them. Any new
    // clickable binding needs its own pair of lines here.
    cleanLogoView.setOnClickListener(null);
    cleanLogoView = null;
  }
}
