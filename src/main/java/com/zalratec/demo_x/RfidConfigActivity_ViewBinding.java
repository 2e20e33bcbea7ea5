/*
 * Looks up the configuration screen's input views by resource id and assigns them into the
 * activity's fields. It also attaches a click handler to each query and config button that calls
 * the matching activity method. The constructor does all lookups at once, so the activity's layout
 * must already be set when it runs. unbind() reverses the work: it clears the activity's fields,
 * detaches every click listener and drops the held buttons. It may run only once per binding.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RfidConfigActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind() sets it to null, and a second unbind() call detects
   * that null and throws.
   */
  private RfidConfigActivity target;

  /**
   * Each clicked view is held only so unbind() can remove its listener. The activity has no field
   * for these buttons, so this class owns the only extra reference to them.
   */
  private View view7f0900e0;

  private View view7f0900d2;

  private View view7f0902b1;

  private View view7f0902af;

  private View view7f0900c7;

  private View view7f0900c2;

  private View view7f090780;

  private View view7f09077f;

  private View view7f0900d7;

  private View view7f0900d4;

  private View view7f0900dd;

  private View view7f0900da;

  private View view7f09056f;

  private View view7f09056e;

  private View view7f09051d;

  private View view7f09051b;

  @UiThread
  public RfidConfigActivity_ViewBinding(RfidConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RfidConfigActivity_ViewBinding(final RfidConfigActivity target, View source) {
    // Stored before any lookup, so unbind() has its target even though the activity's fields are
    // filled in one by one below.
    this.target = target;

    // One local is reused for every button, because each button is also copied into its own field
    // before the next lookup.
    View view;
    // findRequiredViewAsType both finds and casts. A missing id, or a view of another class than
    // the one given, fails at once, and the quoted description names the field in the error.
    target.base_Speed = Utils.findRequiredViewAsType(source, R.id.base_Speed, "field 'base_Speed'", Spinner.class);
    target.session = Utils.findRequiredViewAsType(source, R.id.session, "field 'session'", Spinner.class);
    target.q = Utils.findRequiredViewAsType(source, R.id.q, "field 'q'", Spinner.class);
    target.inventory = Utils.findRequiredViewAsType(source, R.id.inventory, "field 'inventory'", Spinner.class);
    target.frequency = Utils.findRequiredViewAsType(source, R.id.frequency, "field 'frequency'", Spinner.class);
    target.auto_mode = Utils.findRequiredViewAsType(source, R.id.auto_mode, "field 'auto_mode'", Spinner.class);
    target.auto_time = Utils.findRequiredViewAsType(source, R.id.auto_time, "field 'auto_time'", EditText.class);
    target.auto_read_time = Utils.findRequiredViewAsType(source, R.id.auto_read_time, "field 'auto_read_time'", EditText.class);
    target.auto_read_time_box = Utils.findRequiredViewAsType(source, R.id.auto_read_time_box, "field 'auto_read_time_box'", CheckBox.class);
    target.filter_time = Utils.findRequiredViewAsType(source, R.id.filter_time, "field 'filter_time'", EditText.class);
    target.rssi_value = Utils.findRequiredViewAsType(source, R.id.rssi_value, "field 'rssi_value'", EditText.class);
    // Binds the ViewStub itself, not the layout it may later inflate. That layout's views must be
    // found after inflation.
    target.lazy = Utils.findRequiredViewAsType(source, R.id.lazy, "field 'lazy'", ViewStub.class);
    // The protocol-specific groups follow. The gb and gjb spinners and edit texts mirror each
    // other, except that only gb has a session spinner.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", TextView.class);
    target.base_gb_Speed = Utils.findRequiredViewAsType(source, R.id.base_gb_Speed, "field 'base_gb_Speed'", Spinner.class);
    target.base_gb_trext = Utils.findRequiredViewAsType(source, R.id.base_gb_trext, "field 'base_gb_trext'", Spinner.class);
    target.base_gb_k = Utils.findRequiredViewAsType(source, R.id.base_gb_k, "field 'base_gb_k'", Spinner.class);
    target.base_gb_miller = Utils.findRequiredViewAsType(source, R.id.base_gb_miller, "field 'base_gb_miller'", Spinner.class);
    target.gb_cin = Utils.findRequiredViewAsType(source, R.id.gb_cin, "field 'gb_cin'", EditText.class);
    target.gb_ccn = Utils.findRequiredViewAsType(source, R.id.gb_ccn, "field 'gb_ccn'", EditText.class);
    target.gb_session = Utils.findRequiredViewAsType(source, R.id.gb_session, "field 'gb_session'", Spinner.class);
    target.gb_inventory = Utils.findRequiredViewAsType(source, R.id.gb_inventory, "field 'gb_inventory'", Spinner.class);
    target.base_gjb_Speed = Utils.findRequiredViewAsType(source, R.id.base_gjb_Speed, "field 'base_gjb_Speed'", Spinner.class);
    target.base_gjb_trext = Utils.findRequiredViewAsType(source, R.id.base_gjb_trext, "field 'base_gjb_trext'", Spinner.class);
    target.base_gjb_k = Utils.findRequiredViewAsType(source, R.id.base_gjb_k, "field 'base_gjb_k'", Spinner.class);
    target.base_gjb_miller = Utils.findRequiredViewAsType(source, R.id.base_gjb_miller, "field 'base_gjb_miller'", Spinner.class);
    target.gjb_cin = Utils.findRequiredViewAsType(source, R.id.gjb_cin, "field 'gjb_cin'", EditText.class);
    target.gjb_ccn = Utils.findRequiredViewAsType(source, R.id.gjb_ccn, "field 'gjb_ccn'", EditText.class);
    target.gjb_inventory = Utils.findRequiredViewAsType(source, R.id.gjb_inventory, "field 'gjb_inventory'", Spinner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ant_residence_time = Utils.findRequiredViewAsType(source, R.id.ant_residence_time, "field 'ant_residence_time'", EditText.class);
    target.freq_residence_time = Utils.findRequiredViewAsType(source, R.id.freq_residence_time, "field 'freq_residence_time'", EditText.class);
    target.antennaSwitchingBox = Utils.findRequiredViewAsType(source, R.id.antennaSwitchingBox, "field 'antennaSwitchingBox'", CheckBox.class);
    target.antennaStatusBox = Utils.findRequiredViewAsType(source, R.id.antennaStatusBox, "field 'antennaStatusBox'", CheckBox.class);
    target.moduleTemperatureBox = Utils.findRequiredViewAsType(source, R.id.moduleTemperatureBox, "field 'moduleTemperatureBox'", CheckBox.class);
    // From here on, buttons are found without a field on the activity. The description names the
    // handler method for the error text if the id is missing.
    view = Utils.findRequiredView(source, R.id.base_query, "method 'baseQuery'");
    view7f0900e0 = view;
    // The debouncing listener ignores a second tap that arrives while the first is still being
    // handled, so a double tap triggers one query or config, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter rather than this.target. Listeners must
        // therefore be removed in unbind(), or they would still reach the activity after the
        // binding is cleared.
        target.baseQuery();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_config, "method 'baseConfig'");
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baseConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.frequency_query, "method 'frequencyQuery'");
    view7f0902b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frequencyQuery();
      }
    });
    view = Utils.findRequiredView(source, R.id.frequency_config, "method 'frequencyConfig'");
    view7f0902af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frequencyConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_query, "method 'autoQuery'");
    view7f0900c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoQuery();
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_config, "method 'autoConfig'");
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_query, "method 'upQuery'");
    view7f090780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upQuery();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_config, "method 'upConfig'");
    view7f09077f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_gb_query, "method 'base_gb_query'");
    view7f0900d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.base_gb_query();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_gb_config, "method 'base_gb_config'");
    view7f0900d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.base_gb_config();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_gjb_query, "method 'base_gjb_query'");
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.base_gjb_query();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_gjb_config, "method 'base_gjb_config'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.base_gjb_config();
      }
    });
    // The id and the method name differ here and for the config button below. Renaming either side
    // means updating this lookup by hand.
    view = Utils.findRequiredView(source, R.id.residenceTime_query, "method 'base_residenceTime_query'");
    view7f09056f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.base_residenceTime_query();
      }
    });
    view = Utils.findRequiredView(source, R.id.residenceTime_config, "method 'base_residenceTime_config'");
    view7f09056e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.base_residenceTime_config();
      }
    });
    // Notify buttons follow the same query/config pairing as the groups above: one reads settings
    // from the device, one writes them.
    view = Utils.findRequiredView(source, R.id.notify_query, "method 'notify_query'");
    view7f09051d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notify_query();
      }
    });
    view = Utils.findRequiredView(source, R.id.notify_config, "method 'notify_config'");
    view7f09051b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notify_config();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local, then clears the field before anything else. A failure later
    // in this method still leaves the binding marked as cleared.
    RfidConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the activity from holding views after its layout is gone.
    // Any later use of these fields in the activity will throw a NullPointerException.
    target.base_Speed = null;
    target.session = null;
    target.q = null;
    target.inventory = null;
    target.frequency = null;
    target.auto_mode = null;
    target.auto_time = null;
    target.auto_read_time = null;
    target.auto_read_time_box = null;
    target.filter_time = null;
    target.rssi_value = null;
    target.lazy = null;
    target.loading = null;
    target.base_gb_Speed = null;
    target.base_gb_trext = null;
    target.base_gb_k = null;
    target.base_gb_miller = null;
    target.gb_cin = null;
    target.gb_ccn = null;
    target.gb_session = null;
    target.gb_inventory = null;
    target.base_gjb_Speed = null;
    target.base_gjb_trext = null;
    target.base_gjb_k = null;
    target.base_gjb_miller = null;
    target.gjb_cin = null;
    target.gjb_ccn = null;
    target.gjb_inventory = null;
    target.toolbar = null;
    target.ant_residence_time = null;
    target.freq_residence_time = null;
    target.antennaSwitchingBox = null;
    target.antennaStatusBox = null;
    target.moduleTemperatureBox = null;

    // No null checks are needed here, because the constructor assigns every button field or throws
    // before returning. Each listener is removed before its reference is dropped.
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
    view7f0902b1.setOnClickListener(null);
    view7f0902b1 = null;
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f090780.setOnClickListener(null);
    view7f090780 = null;
    view7f09077f.setOnClickListener(null);
    view7f09077f = null;
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f09056f.setOnClickListener(null);
    view7f09056f = null;
    view7f09056e.setOnClickListener(null);
    view7f09056e = null;
    view7f09051d.setOnClickListener(null);
    view7f09051d = null;
    view7f09051b.setOnClickListener(null);
    view7f09051b = null;
  }
}
