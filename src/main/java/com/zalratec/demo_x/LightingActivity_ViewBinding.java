/*
 * Binds the views of LightingActivity's layout into its annotated fields and clears them again on
 * unbind. It registers no listeners, because LightingActivity attaches its own handlers in
 * onCreate right after ButterKnife.bind. As a result, unbind only has fields to null.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LightingActivity_ViewBinding implements Unbinder {
  private LightingActivity target;

  public LightingActivity_ViewBinding(LightingActivity target) {
    // Searches from the decor view, so setContentView must have run first;
    // LightingActivity.onCreate binds right after it.
    this(target, target.getWindow().getDecorView());
  }

  public LightingActivity_ViewBinding(LightingActivity target, View source) {
    this.target = target;

    // Every view is required: a missing id or a wrong type stops binding with an error that names
    // the field from the quoted text.
    target.inventory_btn = Utils.findRequiredViewAsType(source, R.id.inventory_btn, "field 'inventory_btn'", Button.class);
    target.inventory_clean = Utils.findRequiredViewAsType(source, R.id.inventory_clean, "field 'inventory_clean'", Button.class);
    target.read_listView = Utils.findRequiredViewAsType(source, R.id.read_listView, "field 'read_listView'", RecyclerView.class);
    target.match_read_area = Utils.findRequiredViewAsType(source, R.id.match_read_area, "field 'match_read_area'", Spinner.class);
    target.match_read_content = Utils.findRequiredViewAsType(source, R.id.match_read_content, "field 'match_read_content'", EditText.class);
    target.tagTotal = Utils.findRequiredViewAsType(source, R.id.tagTotal, "field 'tagTotal'", TextView.class);
    target.tagSpeed = Utils.findRequiredViewAsType(source, R.id.tagSpeed, "field 'tagSpeed'", TextView.class);
    target.tagReadTime = Utils.findRequiredViewAsType(source, R.id.tagReadTime, "field 'tagReadTime'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lighting_always_box = Utils.findRequiredViewAsType(source, R.id.lighting_always_box, "field 'lighting_always_box'", CheckBox.class);
    target.lighting_vbl_box = Utils.findRequiredViewAsType(source, R.id.lighting_vbl_box, "field 'lighting_vbl_box'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LightingActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inventory_btn = null;
    target.inventory_clean = null;
    target.read_listView = null;
    target.match_read_area = null;
    target.match_read_content = null;
    target.tagTotal = null;
    target.tagSpeed = null;
    target.tagReadTime = null;
    target.toolbar = null;
    target.lighting_always_box = null;
    target.lighting_vbl_box = null;
  }
}
