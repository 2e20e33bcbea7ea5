/*
 * Connects EasActivity's view fields and button handlers to the inflated layout, and undoes that
 * connection on unbind. The constructor looks up every required view by id, stores it in the
 * activity's fields, and routes the config and query buttons to the activity's methods. It keeps
 * the two button views so that unbind can detach their listeners. unbind clears all of this and
 * can succeed only once per binding.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EasActivity_ViewBinding implements Unbinder {
  private EasActivity target;

  /**
   * This view and viewEasQuery are kept only so unbind can remove their click listeners.
   */
  private View viewEasConfig;

  private View viewEasQuery;

  /**
   * The window's decor view is used as the search root, so any view in the activity's layout can
   * be found.
   */
  public EasActivity_ViewBinding(EasActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EasActivity_ViewBinding(final EasActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong class makes the lookup throw. The quoted text names the
    // field in that error.
    target.eas_switch = Utils.findRequiredViewAsType(source, R.id.eas_switch, "field 'eas_switch'", Spinner.class);
    target.eas_area = Utils.findRequiredViewAsType(source, R.id.eas_area, "field 'eas_area'", Spinner.class);
    target.eas_start = Utils.findRequiredViewAsType(source, R.id.eas_start, "field 'eas_start'", EditText.class);
    target.eas_content = Utils.findRequiredViewAsType(source, R.id.eas_content, "field 'eas_content'", EditText.class);
    target.eas_mask = Utils.findRequiredViewAsType(source, R.id.eas_mask, "field 'eas_mask'", EditText.class);
    target.eas_suc_c1 = Utils.findRequiredViewAsType(source, R.id.eas_suc_c1, "field 'eas_suc_c1'", CheckBox.class);
    target.eas_suc_c2 = Utils.findRequiredViewAsType(source, R.id.eas_suc_c2, "field 'eas_suc_c2'", CheckBox.class);
    target.eas_suc_c3 = Utils.findRequiredViewAsType(source, R.id.eas_suc_c3, "field 'eas_suc_c3'", CheckBox.class);
    target.eas_suc_c4 = Utils.findRequiredViewAsType(source, R.id.eas_suc_c4, "field 'eas_suc_c4'", CheckBox.class);
    target.eas_suc_s1 = Utils.findRequiredViewAsType(source, R.id.eas_suc_s1, "field 'eas_suc_s1'", Spinner.class);
    target.eas_suc_s2 = Utils.findRequiredViewAsType(source, R.id.eas_suc_s2, "field 'eas_suc_s2'", Spinner.class);
    target.eas_suc_s3 = Utils.findRequiredViewAsType(source, R.id.eas_suc_s3, "field 'eas_suc_s3'", Spinner.class);
    target.eas_suc_s4 = Utils.findRequiredViewAsType(source, R.id.eas_suc_s4, "field 'eas_suc_s4'", Spinner.class);
    target.eas_fail_c1 = Utils.findRequiredViewAsType(source, R.id.eas_fail_c1, "field 'eas_fail_c1'", CheckBox.class);
    target.eas_fail_c2 = Utils.findRequiredViewAsType(source, R.id.eas_fail_c2, "field 'eas_fail_c2'", CheckBox.class);
    target.eas_fail_c3 = Utils.findRequiredViewAsType(source, R.id.eas_fail_c3, "field 'eas_fail_c3'", CheckBox.class);
    target.eas_fail_c4 = Utils.findRequiredViewAsType(source, R.id.eas_fail_c4, "field 'eas_fail_c4'", CheckBox.class);
    target.eas_fail_s1 = Utils.findRequiredViewAsType(source, R.id.eas_fail_s1, "field 'eas_fail_s1'", Spinner.class);
    target.eas_fail_s2 = Utils.findRequiredViewAsType(source, R.id.eas_fail_s2, "field 'eas_fail_s2'", Spinner.class);
    target.eas_fail_s3 = Utils.findRequiredViewAsType(source, R.id.eas_fail_s3, "field 'eas_fail_s3'", Spinner.class);
    target.eas_fail_s4 = Utils.findRequiredViewAsType(source, R.id.eas_fail_s4, "field 'eas_fail_s4'", Spinner.class);
    target.eas_fail_keepTime = Utils.findRequiredViewAsType(source, R.id.eas_fail_keepTime, "field 'eas_fail_keepTime'", EditText.class);
    target.eas_suc_keepTime = Utils.findRequiredViewAsType(source, R.id.eas_suc_keepTime, "field 'eas_suc_keepTime'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The button is looked up as a plain View because only its click is used.
    view = Utils.findRequiredView(source, R.id.eas_config, "method 'eas_config'");
    viewEasConfig = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap starts only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.eas_config();
      }
    });
    view = Utils.findRequiredView(source, R.id.eas_query, "method 'eas_query'");
    viewEasQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.eas_query();
      }
    });
  }

  @Override
  public void unbind() {
    EasActivity target = this.target;
    // A second unbind call finds target already null and throws, because the field is cleared just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eas_switch = null;
    target.eas_area = null;
    target.eas_start = null;
    target.eas_content = null;
    target.eas_mask = null;
    target.eas_suc_c1 = null;
    target.eas_suc_c2 = null;
    target.eas_suc_c3 = null;
    target.eas_suc_c4 = null;
    target.eas_suc_s1 = null;
    target.eas_suc_s2 = null;
    target.eas_suc_s3 = null;
    target.eas_suc_s4 = null;
    target.eas_fail_c1 = null;
    target.eas_fail_c2 = null;
    target.eas_fail_c3 = null;
    target.eas_fail_c4 = null;
    target.eas_fail_s1 = null;
    target.eas_fail_s2 = null;
    target.eas_fail_s3 = null;
    target.eas_fail_s4 = null;
    target.eas_fail_keepTime = null;
    target.eas_suc_keepTime = null;
    target.toolbar = null;

    // Clearing the listeners releases the anonymous handlers, which hold a reference to the
    // activity.
    viewEasConfig.setOnClickListener(null);
    viewEasConfig = null;
    viewEasQuery.setOnClickListener(null);
    viewEasQuery = null;
  }
}
