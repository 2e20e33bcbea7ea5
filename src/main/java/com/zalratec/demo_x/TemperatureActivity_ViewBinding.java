/*
 * Copies views from a TemperatureActivity layout into that activity's fields and later clears them
 * again. The constructor looks up each view id under a root view and stores the typed view on the
 * target. unbind() nulls the same fields and drops the target reference. It can succeed only once
 * per instance, because a second call throws.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TemperatureActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held until unbind(); null means the bindings were already cleared.
   */
  private TemperatureActivity target;

  public TemperatureActivity_ViewBinding(TemperatureActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source parameter lets the lookups search a root other than the activity window.
   */
  public TemperatureActivity_ViewBinding(TemperatureActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails at once, and the
    // quoted description names the field in that error.
    target.set_iLian_box = Utils.findRequiredViewAsType(source, R.id.set_iLian_box, "field 'set_iLian_box'", RadioButton.class);
    target.set_ast010_box = Utils.findRequiredViewAsType(source, R.id.set_ast010_box, "field 'set_ast010_box'", RadioButton.class);
    target.set_ltu31_box = Utils.findRequiredViewAsType(source, R.id.set_ltu31_box, "field 'set_ltu31_box'", RadioButton.class);
    target.set_scr409_box = Utils.findRequiredViewAsType(source, R.id.set_scr409_box, "field 'set_scr409_box'", RadioButton.class);
    target.set_magnus_s3_box = Utils.findRequiredViewAsType(source, R.id.set_magnus_s3_box, "field 'set_magnus_s3_box'", RadioButton.class);
    target.set_nmv2d_box = Utils.findRequiredViewAsType(source, R.id.set_nmv2d_box, "field 'set_nmv2d_box'", RadioButton.class);
    target.set_fm13d_box = Utils.findRequiredViewAsType(source, R.id.set_fm13d_box, "field 'set_fm13d_box'", RadioButton.class);
    target.set_nmv2d2_2_box = Utils.findRequiredViewAsType(source, R.id.set_nmv2d2_2_box, "field 'set_nmv2d2_2_box'", RadioButton.class);
    target.inventory_btn = Utils.findRequiredViewAsType(source, R.id.inventory_btn, "field 'inventory_btn'", Button.class);
    target.inventory_clean = Utils.findRequiredViewAsType(source, R.id.inventory_clean, "field 'inventory_clean'", Button.class);
    target.read_listView = Utils.findRequiredViewAsType(source, R.id.read_listView, "field 'read_listView'", RecyclerView.class);
    target.match_read_area = Utils.findRequiredViewAsType(source, R.id.match_read_area, "field 'match_read_area'", Spinner.class);
    target.match_read_content = Utils.findRequiredViewAsType(source, R.id.match_read_content, "field 'match_read_content'", EditText.class);
    target.tagTotal = Utils.findRequiredViewAsType(source, R.id.tagTotal, "field 'tagTotal'", TextView.class);
    target.tagSpeed = Utils.findRequiredViewAsType(source, R.id.tagSpeed, "field 'tagSpeed'", TextView.class);
    target.tagReadTime = Utils.findRequiredViewAsType(source, R.id.tagReadTime, "field 'tagReadTime'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.row1 = Utils.findRequiredViewAsType(source, R.id.row1, "field 'row1'", RadioGroup.class);
    target.row2 = Utils.findRequiredViewAsType(source, R.id.row2, "field 'row2'", RadioGroup.class);
    target.row3 = Utils.findRequiredViewAsType(source, R.id.row3, "field 'row3'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    TemperatureActivity target = this.target;
    // A repeated unbind() is reported as an error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is cleared first, so this binder no longer keeps the activity
    // reachable.
    this.target = null;

    // Nulls exactly the fields assigned in the constructor, so a field added there needs a
    // matching line here.
    target.set_iLian_box = null;
    target.set_ast010_box = null;
    target.set_ltu31_box = null;
    target.set_scr409_box = null;
    target.set_magnus_s3_box = null;
    target.set_nmv2d_box = null;
    target.set_fm13d_box = null;
    target.set_nmv2d2_2_box = null;
    target.inventory_btn = null;
    target.inventory_clean = null;
    target.read_listView = null;
    target.match_read_area = null;
    target.match_read_content = null;
    target.tagTotal = null;
    target.tagSpeed = null;
    target.tagReadTime = null;
    target.toolbar = null;
    target.row1 = null;
    target.row2 = null;
    target.row3 = null;
  }
}
