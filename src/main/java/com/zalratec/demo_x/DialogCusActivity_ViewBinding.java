/*
 * Binds nine widgets of DialogCusActivity into its fields: a mode spinner, five text boxes, a tab
 * layout, a pager and a title. unbind clears them again. No click listeners are attached, so there
 * are no views for this binder to release.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class DialogCusActivity_ViewBinding implements Unbinder {
  private DialogCusActivity target;

  public DialogCusActivity_ViewBinding(DialogCusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target need not be final here because no listener captures it. Each lookup throws if its id is
   * missing from source or the view has another type.
   */
  public DialogCusActivity_ViewBinding(DialogCusActivity target, View source) {
    this.target = target;

    target.cus_6c_mode = Utils.findRequiredViewAsType(source, R.id.cus_6c_mode, "field 'cus_6c_mode'", Spinner.class);
    target.cus_start = Utils.findRequiredViewAsType(source, R.id.cus_start, "field 'cus_start'", EditText.class);
    target.cus_pas = Utils.findRequiredViewAsType(source, R.id.cus_pas, "field 'cus_pas'", EditText.class);
    target.cus_epc = Utils.findRequiredViewAsType(source, R.id.cus_epc, "field 'cus_epc'", EditText.class);
    target.cus_tid = Utils.findRequiredViewAsType(source, R.id.cus_tid, "field 'cus_tid'", EditText.class);
    target.cus_user = Utils.findRequiredViewAsType(source, R.id.cus_user, "field 'cus_user'", EditText.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.cus_title = Utils.findRequiredViewAsType(source, R.id.cus_title, "field 'cus_title'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogCusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cus_6c_mode = null;
    target.cus_start = null;
    target.cus_pas = null;
    target.cus_epc = null;
    target.cus_tid = null;
    target.cus_user = null;
    target.tab = null;
    target.pager = null;
    target.cus_title = null;
  }
}
