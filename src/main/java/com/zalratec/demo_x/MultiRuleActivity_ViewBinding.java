/*
 * Binds MultiRuleActivity's rule list, EPC input and its four buttons into the activity's fields,
 * and nulls them again in unbind. Every button click is wired by the activity itself, so this
 * binding attaches no listeners and keeps no views.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MultiRuleActivity_ViewBinding implements Unbinder {
  private MultiRuleActivity target;

  public MultiRuleActivity_ViewBinding(MultiRuleActivity target) {
    // The decor view is the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public MultiRuleActivity_ViewBinding(MultiRuleActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has the wrong class.
    target.multi_rule_listView = Utils.findRequiredViewAsType(source, R.id.multi_rule_listView, "field 'multi_rule_listView'", RecyclerView.class);
    target.multi_rule_add = Utils.findRequiredViewAsType(source, R.id.multi_rule_add, "field 'multi_rule_add'", Button.class);
    target.multi_rule_addAll = Utils.findRequiredViewAsType(source, R.id.multi_rule_addAll, "field 'multi_rule_addAll'", Button.class);
    target.multi_rule_epc = Utils.findRequiredViewAsType(source, R.id.multi_rule_epc, "field 'multi_rule_epc'", EditText.class);
    target.multi_rule_import = Utils.findRequiredViewAsType(source, R.id.multi_rule_import, "field 'multi_rule_import'", Button.class);
    target.multi_rule_clean = Utils.findRequiredViewAsType(source, R.id.multi_rule_clean, "field 'multi_rule_clean'", Button.class);
  }

  @Override
  public void unbind() {
    MultiRuleActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multi_rule_listView = null;
    target.multi_rule_add = null;
    target.multi_rule_addAll = null;
    target.multi_rule_epc = null;
    target.multi_rule_import = null;
    target.multi_rule_clean = null;
  }
}
