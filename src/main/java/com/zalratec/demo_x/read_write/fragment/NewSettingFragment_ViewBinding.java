/*
 * Connects the view fields of NewSettingFragment to views found by id under a given root view, and
 * later disconnects them. The constructor looks up each id with Butter Knife's
 * Utils.findRequiredViewAsType and writes the result straight into the fragment's field, so the
 * fragment can use the widgets without its own lookups. unbind nulls the same fields in the same
 * order and drops the stored target. The binding must be built only after the layout holding every
 * id exists, and unbind may run only once per binding object.
 */
package com.zalratec.demo_x.read_write.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalratec.demo_x.R;

public class NewSettingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills; it is set in the constructor and set back to
   * null in unbind, and that null is how a second unbind is detected.
   */
  private NewSettingFragment target;

  /**
   * source must be the root that contains every id below, each with the stated widget class. Each
   * lookup stands alone, so if one id is missing or has another type the call throws there: fields
   * assigned on earlier lines keep their views and later ones stay untouched.
   */
  public NewSettingFragment_ViewBinding(NewSettingFragment target, View source) {
    // Kept so that unbind can reach the same fragment and clear the exact fields set here.
    this.target = target;

    // The trailing string only names the field in the failure message; the class argument must
    // match the view type in the layout, or the lookup fails even when the id exists.
    target.new_6c_set_match_box = Utils.findRequiredViewAsType(source, R.id.new_6c_set_match_box, "field 'new_6c_set_match_box'", CheckBox.class);
    // The new_6c match row pairs the checkbox with an area spinner, a content text and an address
    // text, bound in that order.
    target.new_6c_set_match_read_area = Utils.findRequiredViewAsType(source, R.id.new_6c_set_match_read_area, "field 'new_6c_set_match_read_area'", Spinner.class);
    target.new_6c_set_match_read_content = Utils.findRequiredViewAsType(source, R.id.new_6c_set_match_read_content, "field 'new_6c_set_match_read_content'", EditText.class);
    target.new_6c_set_match_read_address = Utils.findRequiredViewAsType(source, R.id.new_6c_set_match_read_address, "field 'new_6c_set_match_read_address'", EditText.class);
    // The tid, user and reserved rows each pair a CheckBox with inputs: tid uses a mode Spinner
    // plus a length EditText, while user and reserved each use start and length EditTexts.
    target.new_6c_set_tid_box = Utils.findRequiredViewAsType(source, R.id.new_6c_set_tid_box, "field 'new_6c_set_tid_box'", CheckBox.class);
    target.new_6c_set_tid_mode = Utils.findRequiredViewAsType(source, R.id.new_6c_set_tid_mode, "field 'new_6c_set_tid_mode'", Spinner.class);
    target.new_6c_set_tid_len = Utils.findRequiredViewAsType(source, R.id.new_6c_set_tid_len, "field 'new_6c_set_tid_len'", EditText.class);
    target.new_6c_set_user_box = Utils.findRequiredViewAsType(source, R.id.new_6c_set_user_box, "field 'new_6c_set_user_box'", CheckBox.class);
    target.new_6c_set_user_start = Utils.findRequiredViewAsType(source, R.id.new_6c_set_user_start, "field 'new_6c_set_user_start'", EditText.class);
    target.new_6c_set_user_len = Utils.findRequiredViewAsType(source, R.id.new_6c_set_user_len, "field 'new_6c_set_user_len'", EditText.class);
    target.new_6c_set_reserved_box = Utils.findRequiredViewAsType(source, R.id.new_6c_set_reserved_box, "field 'new_6c_set_reserved_box'", CheckBox.class);
    target.new_6c_set_reserved_start = Utils.findRequiredViewAsType(source, R.id.new_6c_set_reserved_start, "field 'new_6c_set_reserved_start'", EditText.class);
    target.new_6c_set_reserved_len = Utils.findRequiredViewAsType(source, R.id.new_6c_set_reserved_len, "field 'new_6c_set_reserved_len'", EditText.class);
    // From here to the scr409 box, each row is a lone CheckBox with no input fields bound beside
    // it.
    target.new_6c_set_led_box = Utils.findRequiredViewAsType(source, R.id.new_6c_set_led_box, "field 'new_6c_set_led_box'", CheckBox.class);
    target.new_6c_set_ltu31_box = Utils.findRequiredViewAsType(source, R.id.new_6c_set_ltu31_box, "field 'new_6c_set_ltu31_box'", CheckBox.class);
    target.new_6c_set_chipType_box = Utils.findRequiredViewAsType(source, R.id.new_6c_set_chipType_box, "field 'new_6c_set_chipType_box'", CheckBox.class);
    target.new_6c_set_scr409_box = Utils.findRequiredViewAsType(source, R.id.new_6c_set_scr409_box, "field 'new_6c_set_scr409_box'", CheckBox.class);
    target.new_6c_set_scr407_box = Utils.findRequiredViewAsType(source, R.id.new_6c_set_scr407_box, "field 'new_6c_set_scr407_box'", CheckBox.class);
    // The only Spinner in this block that belongs to a chip-named row, paired with
    // new_6c_set_scr407_box on the line above.
    target.new_6c_set_scr407_spinner = Utils.findRequiredViewAsType(source, R.id.new_6c_set_scr407_spinner, "field 'new_6c_set_scr407_spinner'", Spinner.class);
    target.new_6c_set_magnus_s3_box = Utils.findRequiredViewAsType(source, R.id.new_6c_set_magnus_s3_box, "field 'new_6c_set_magnus_s3_box'", CheckBox.class);
    target.new_6c_set_nmv2d_box = Utils.findRequiredViewAsType(source, R.id.new_6c_set_nmv2d_box, "field 'new_6c_set_nmv2d_box'", CheckBox.class);
    target.new_6c_set_iLian_box = Utils.findRequiredViewAsType(source, R.id.new_6c_set_iLian_box, "field 'new_6c_set_iLian_box'", CheckBox.class);
    target.new_6c_set_ast010_box = Utils.findRequiredViewAsType(source, R.id.new_6c_set_ast010_box, "field 'new_6c_set_ast010_box'", CheckBox.class);
    // The epc row uses the same start and length EditText pair as the user and reserved rows.
    target.new_6c_set_epc_box = Utils.findRequiredViewAsType(source, R.id.new_6c_set_epc_box, "field 'new_6c_set_epc_box'", CheckBox.class);
    target.new_6c_set_epc_start = Utils.findRequiredViewAsType(source, R.id.new_6c_set_epc_start, "field 'new_6c_set_epc_start'", EditText.class);
    target.new_6c_set_epc_len = Utils.findRequiredViewAsType(source, R.id.new_6c_set_epc_len, "field 'new_6c_set_epc_len'", EditText.class);
    // timeout and access_pwd each pair a CheckBox with a single value EditText; rssi and frePoint
    // in between are lone checkboxes.
    target.new_6c_set_timeout_box = Utils.findRequiredViewAsType(source, R.id.new_6c_set_timeout_box, "field 'new_6c_set_timeout_box'", CheckBox.class);
    target.new_6c_set_timeout_value = Utils.findRequiredViewAsType(source, R.id.new_6c_set_timeout_value, "field 'new_6c_set_timeout_value'", EditText.class);
    target.new_6c_set_rssi_box = Utils.findRequiredViewAsType(source, R.id.new_6c_set_rssi_box, "field 'new_6c_set_rssi_box'", CheckBox.class);
    target.new_6c_set_frePoint_box = Utils.findRequiredViewAsType(source, R.id.new_6c_set_frePoint_box, "field 'new_6c_set_frePoint_box'", CheckBox.class);
    target.new_6c_set_access_pwd_box = Utils.findRequiredViewAsType(source, R.id.new_6c_set_access_pwd_box, "field 'new_6c_set_access_pwd_box'", CheckBox.class);
    target.new_6c_set_access_pwd_value = Utils.findRequiredViewAsType(source, R.id.new_6c_set_access_pwd_value, "field 'new_6c_set_access_pwd_value'", EditText.class);
    // fastId and epc2v2 close the new_6c field group, though new_6c_set_beep_box and the new_6c
    // layout are bound further down.
    target.new_6c_set_fastId_box = Utils.findRequiredViewAsType(source, R.id.new_6c_set_fastId_box, "field 'new_6c_set_fastId_box'", CheckBox.class);
    target.new_6c_set_epc2v2_box = Utils.findRequiredViewAsType(source, R.id.new_6c_set_epc2v2_box, "field 'new_6c_set_epc2v2_box'", CheckBox.class);
    // The new_6b group is smaller than new_6c: its match row has a content EditText but no area
    // Spinner and no address field.
    target.new_6b_set_match_box = Utils.findRequiredViewAsType(source, R.id.new_6b_set_match_box, "field 'new_6b_set_match_box'", CheckBox.class);
    target.new_6b_set_match_read_content = Utils.findRequiredViewAsType(source, R.id.new_6b_set_match_read_content, "field 'new_6b_set_match_read_content'", EditText.class);
    target.new_6b_set_user_box = Utils.findRequiredViewAsType(source, R.id.new_6b_set_user_box, "field 'new_6b_set_user_box'", CheckBox.class);
    target.new_6b_set_user_start = Utils.findRequiredViewAsType(source, R.id.new_6b_set_user_start, "field 'new_6b_set_user_start'", EditText.class);
    target.new_6b_set_user_len = Utils.findRequiredViewAsType(source, R.id.new_6b_set_user_len, "field 'new_6b_set_user_len'", EditText.class);
    // The new_gb group mirrors the new_6c match and tid rows. Its user row adds a
    // new_gb_set_user_child Spinner before the start and length texts.
    target.new_gb_set_match_box = Utils.findRequiredViewAsType(source, R.id.new_gb_set_match_box, "field 'new_gb_set_match_box'", CheckBox.class);
    target.new_gb_set_match_read_area = Utils.findRequiredViewAsType(source, R.id.new_gb_set_match_read_area, "field 'new_gb_set_match_read_area'", Spinner.class);
    target.new_gb_set_match_read_content = Utils.findRequiredViewAsType(source, R.id.new_gb_set_match_read_content, "field 'new_gb_set_match_read_content'", EditText.class);
    target.new_gb_set_tid_box = Utils.findRequiredViewAsType(source, R.id.new_gb_set_tid_box, "field 'new_gb_set_tid_box'", CheckBox.class);
    target.new_gb_set_tid_mode = Utils.findRequiredViewAsType(source, R.id.new_gb_set_tid_mode, "field 'new_gb_set_tid_mode'", Spinner.class);
    target.new_gb_set_tid_len = Utils.findRequiredViewAsType(source, R.id.new_gb_set_tid_len, "field 'new_gb_set_tid_len'", EditText.class);
    target.new_gb_set_user_box = Utils.findRequiredViewAsType(source, R.id.new_gb_set_user_box, "field 'new_gb_set_user_box'", CheckBox.class);
    target.new_gb_set_user_child = Utils.findRequiredViewAsType(source, R.id.new_gb_set_user_child, "field 'new_gb_set_user_child'", Spinner.class);
    target.new_gb_set_user_start = Utils.findRequiredViewAsType(source, R.id.new_gb_set_user_start, "field 'new_gb_set_user_start'", EditText.class);
    target.new_gb_set_user_len = Utils.findRequiredViewAsType(source, R.id.new_gb_set_user_len, "field 'new_gb_set_user_len'", EditText.class);
    // The new_gjb group has the same rows as new_gb except that its user row has no child Spinner.
    target.new_gjb_set_match_box = Utils.findRequiredViewAsType(source, R.id.new_gjb_set_match_box, "field 'new_gjb_set_match_box'", CheckBox.class);
    target.new_gjb_set_match_read_area = Utils.findRequiredViewAsType(source, R.id.new_gjb_set_match_read_area, "field 'new_gjb_set_match_read_area'", Spinner.class);
    target.new_gjb_set_match_read_content = Utils.findRequiredViewAsType(source, R.id.new_gjb_set_match_read_content, "field 'new_gjb_set_match_read_content'", EditText.class);
    target.new_gjb_set_tid_box = Utils.findRequiredViewAsType(source, R.id.new_gjb_set_tid_box, "field 'new_gjb_set_tid_box'", CheckBox.class);
    target.new_gjb_set_tid_mode = Utils.findRequiredViewAsType(source, R.id.new_gjb_set_tid_mode, "field 'new_gjb_set_tid_mode'", Spinner.class);
    target.new_gjb_set_tid_len = Utils.findRequiredViewAsType(source, R.id.new_gjb_set_tid_len, "field 'new_gjb_set_tid_len'", EditText.class);
    target.new_gjb_set_user_box = Utils.findRequiredViewAsType(source, R.id.new_gjb_set_user_box, "field 'new_gjb_set_user_box'", CheckBox.class);
    target.new_gjb_set_user_start = Utils.findRequiredViewAsType(source, R.id.new_gjb_set_user_start, "field 'new_gjb_set_user_start'", EditText.class);
    target.new_gjb_set_user_len = Utils.findRequiredViewAsType(source, R.id.new_gjb_set_user_len, "field 'new_gjb_set_user_len'", EditText.class);
    // The new_tl group binds only this checkbox and its layout.
    target.new_tl_set_tagType_box = Utils.findRequiredViewAsType(source, R.id.new_tl_set_tagType_box, "field 'new_tl_set_tagType_box'", CheckBox.class);
    // Container layouts for each group come after the group fields. new_6c_set_layout is looked up
    // as a ScrollView and the other four as LinearLayout, so changing a container type in the
    // layout means changing the class here too.
    target.new_6c_set_layout = Utils.findRequiredViewAsType(source, R.id.new_6c_set_layout, "field 'new_6c_set_layout'", ScrollView.class);
    target.new_6b_set_layout = Utils.findRequiredViewAsType(source, R.id.new_6b_set_layout, "field 'new_6b_set_layout'", LinearLayout.class);
    target.new_gb_set_layout = Utils.findRequiredViewAsType(source, R.id.new_gb_set_layout, "field 'new_gb_set_layout'", LinearLayout.class);
    target.new_gjb_set_layout = Utils.findRequiredViewAsType(source, R.id.new_gjb_set_layout, "field 'new_gjb_set_layout'", LinearLayout.class);
    target.new_tl_set_layout = Utils.findRequiredViewAsType(source, R.id.new_tl_set_layout, "field 'new_tl_set_layout'", LinearLayout.class);
    // Bound last, after the layouts; the position has no effect because no lookup depends on
    // another.
    target.new_6c_set_beep_box = Utils.findRequiredViewAsType(source, R.id.new_6c_set_beep_box, "field 'new_6c_set_beep_box'", CheckBox.class);
  }

  /**
   * Must run at most once; after it the fragment's bound fields are null, so code that still
   * touches them sees null.
   */
  @Override
  public void unbind() {
    NewSettingFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are cleared, so even if clearing stopped
    // partway this binding could not be unbound again.
    this.target = null;

    // Each field set in the constructor is set to null here so the fragment stops holding its
    // views. A field bound above but left out of this list would keep its view after unbind.
    target.new_6c_set_match_box = null;
    target.new_6c_set_match_read_area = null;
    target.new_6c_set_match_read_content = null;
    target.new_6c_set_match_read_address = null;
    target.new_6c_set_tid_box = null;
    target.new_6c_set_tid_mode = null;
    target.new_6c_set_tid_len = null;
    target.new_6c_set_user_box = null;
    target.new_6c_set_user_start = null;
    target.new_6c_set_user_len = null;
    target.new_6c_set_reserved_box = null;
    target.new_6c_set_reserved_start = null;
    target.new_6c_set_reserved_len = null;
    target.new_6c_set_led_box = null;
    target.new_6c_set_ltu31_box = null;
    target.new_6c_set_chipType_box = null;
    target.new_6c_set_scr409_box = null;
    target.new_6c_set_scr407_box = null;
    target.new_6c_set_scr407_spinner = null;
    target.new_6c_set_magnus_s3_box = null;
    target.new_6c_set_nmv2d_box = null;
    target.new_6c_set_iLian_box = null;
    target.new_6c_set_ast010_box = null;
    target.new_6c_set_epc_box = null;
    target.new_6c_set_epc_start = null;
    target.new_6c_set_epc_len = null;
    target.new_6c_set_timeout_box = null;
    target.new_6c_set_timeout_value = null;
    target.new_6c_set_rssi_box = null;
    target.new_6c_set_frePoint_box = null;
    target.new_6c_set_access_pwd_box = null;
    target.new_6c_set_access_pwd_value = null;
    target.new_6c_set_fastId_box = null;
    target.new_6c_set_epc2v2_box = null;
    // The new_6b fields, five in all, are cleared next, matching the five bound for that group.
    target.new_6b_set_match_box = null;
    target.new_6b_set_match_read_content = null;
    target.new_6b_set_user_box = null;
    target.new_6b_set_user_start = null;
    target.new_6b_set_user_len = null;
    // The new_gb fields include new_gb_set_user_child, which only this group has.
    target.new_gb_set_match_box = null;
    target.new_gb_set_match_read_area = null;
    target.new_gb_set_match_read_content = null;
    target.new_gb_set_tid_box = null;
    target.new_gb_set_tid_mode = null;
    target.new_gb_set_tid_len = null;
    target.new_gb_set_user_box = null;
    target.new_gb_set_user_child = null;
    target.new_gb_set_user_start = null;
    target.new_gb_set_user_len = null;
    // The new_gjb fields follow with nine entries, one fewer than new_gb because this group has no
    // child Spinner.
    target.new_gjb_set_match_box = null;
    target.new_gjb_set_match_read_area = null;
    target.new_gjb_set_match_read_content = null;
    target.new_gjb_set_tid_box = null;
    target.new_gjb_set_tid_mode = null;
    target.new_gjb_set_tid_len = null;
    target.new_gjb_set_user_box = null;
    target.new_gjb_set_user_start = null;
    target.new_gjb_set_user_len = null;
    target.new_tl_set_tagType_box = null;
    // The five container layouts are released after all the group fields, in the same order they
    // were bound.
    target.new_6c_set_layout = null;
    target.new_6b_set_layout = null;
    target.new_gb_set_layout = null;
    target.new_gjb_set_layout = null;
    target.new_tl_set_layout = null;
    // Cleared last, just as it was bound last, so every field assigned in the constructor has a
    // matching null here.
    target.new_6c_set_beep_box = null;
  }
}
