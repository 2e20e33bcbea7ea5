/*
 * Connects a SettingFragment to the views of its layout. The constructor looks up each widget by
 * resource id under a given root view and stores it in the matching field of the fragment, and
 * unbind clears those same fields again. The widgets fall into five groups, 6c, 6b, gb, gjb and
 * tl, and each group has its own LinearLayout container. The target field is the only state here,
 * and it decides whether unbind may still run, so each binding serves one bind and one unbind.
 */
package com.zalratec.demo_x.multi.ui.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalratec.demo_x.R;

/**
 * Implements ButterKnife's Unbinder, so the caller that creates this binding keeps the object and
 * calls unbind when the views go away.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled. It is set in the constructor and set to null by
   * the first unbind, which is how a repeated unbind is detected.
   */
  private SettingFragment target;

  /**
   * Every lookup is required: findRequiredViewAsType throws IllegalStateException if source has no
   * view with that id or the view is not of the given class, and the quoted field description is
   * used in that error message. The layout under source must therefore contain all 42 ids. If a
   * lookup fails part way, the earlier fields stay set and the later ones are left untouched.
   */
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // The 6c group has twelve views in four sections, match, tid, user and reserved, each with a
    // CheckBox. Match adds a Spinner and an EditText, tid adds a mode Spinner and a length
    // EditText, and user and reserved each add start and length EditTexts.
    target.multi_6c_set_match_box = Utils.findRequiredViewAsType(source, R.id.multi_6c_set_match_box, "field 'multi_6c_set_match_box'", CheckBox.class);
    target.multi_6c_set_match_read_area = Utils.findRequiredViewAsType(source, R.id.multi_6c_set_match_read_area, "field 'multi_6c_set_match_read_area'", Spinner.class);
    target.multi_6c_set_match_read_content = Utils.findRequiredViewAsType(source, R.id.multi_6c_set_match_read_content, "field 'multi_6c_set_match_read_content'", EditText.class);
    target.multi_6c_set_tid_box = Utils.findRequiredViewAsType(source, R.id.multi_6c_set_tid_box, "field 'multi_6c_set_tid_box'", CheckBox.class);
    target.multi_6c_set_tid_mode = Utils.findRequiredViewAsType(source, R.id.multi_6c_set_tid_mode, "field 'multi_6c_set_tid_mode'", Spinner.class);
    target.multi_6c_set_tid_len = Utils.findRequiredViewAsType(source, R.id.multi_6c_set_tid_len, "field 'multi_6c_set_tid_len'", EditText.class);
    target.multi_6c_set_user_box = Utils.findRequiredViewAsType(source, R.id.multi_6c_set_user_box, "field 'multi_6c_set_user_box'", CheckBox.class);
    target.multi_6c_set_user_start = Utils.findRequiredViewAsType(source, R.id.multi_6c_set_user_start, "field 'multi_6c_set_user_start'", EditText.class);
    target.multi_6c_set_user_len = Utils.findRequiredViewAsType(source, R.id.multi_6c_set_user_len, "field 'multi_6c_set_user_len'", EditText.class);
    target.multi_6c_set_reserved_box = Utils.findRequiredViewAsType(source, R.id.multi_6c_set_reserved_box, "field 'multi_6c_set_reserved_box'", CheckBox.class);
    target.multi_6c_set_reserved_start = Utils.findRequiredViewAsType(source, R.id.multi_6c_set_reserved_start, "field 'multi_6c_set_reserved_start'", EditText.class);
    target.multi_6c_set_reserved_len = Utils.findRequiredViewAsType(source, R.id.multi_6c_set_reserved_len, "field 'multi_6c_set_reserved_len'", EditText.class);
    // The 6b group has five views and, unlike 6c, has no read-area Spinner and no tid or reserved
    // widgets.
    target.multi_6b_set_match_box = Utils.findRequiredViewAsType(source, R.id.multi_6b_set_match_box, "field 'multi_6b_set_match_box'", CheckBox.class);
    target.multi_6b_set_match_read_content = Utils.findRequiredViewAsType(source, R.id.multi_6b_set_match_read_content, "field 'multi_6b_set_match_read_content'", EditText.class);
    target.multi_6b_set_user_box = Utils.findRequiredViewAsType(source, R.id.multi_6b_set_user_box, "field 'multi_6b_set_user_box'", CheckBox.class);
    target.multi_6b_set_user_start = Utils.findRequiredViewAsType(source, R.id.multi_6b_set_user_start, "field 'multi_6b_set_user_start'", EditText.class);
    target.multi_6b_set_user_len = Utils.findRequiredViewAsType(source, R.id.multi_6b_set_user_len, "field 'multi_6b_set_user_len'", EditText.class);
    // The gb group has ten views: match, tid and user sections laid out as in 6c, plus an extra
    // Spinner, multi_gb_set_user_child, in the user section.
    target.multi_gb_set_match_box = Utils.findRequiredViewAsType(source, R.id.multi_gb_set_match_box, "field 'multi_gb_set_match_box'", CheckBox.class);
    target.multi_gb_set_match_read_area = Utils.findRequiredViewAsType(source, R.id.multi_gb_set_match_read_area, "field 'multi_gb_set_match_read_area'", Spinner.class);
    target.multi_gb_set_match_read_content = Utils.findRequiredViewAsType(source, R.id.multi_gb_set_match_read_content, "field 'multi_gb_set_match_read_content'", EditText.class);
    target.multi_gb_set_tid_box = Utils.findRequiredViewAsType(source, R.id.multi_gb_set_tid_box, "field 'multi_gb_set_tid_box'", CheckBox.class);
    target.multi_gb_set_tid_mode = Utils.findRequiredViewAsType(source, R.id.multi_gb_set_tid_mode, "field 'multi_gb_set_tid_mode'", Spinner.class);
    target.multi_gb_set_tid_len = Utils.findRequiredViewAsType(source, R.id.multi_gb_set_tid_len, "field 'multi_gb_set_tid_len'", EditText.class);
    target.multi_gb_set_user_box = Utils.findRequiredViewAsType(source, R.id.multi_gb_set_user_box, "field 'multi_gb_set_user_box'", CheckBox.class);
    target.multi_gb_set_user_child = Utils.findRequiredViewAsType(source, R.id.multi_gb_set_user_child, "field 'multi_gb_set_user_child'", Spinner.class);
    target.multi_gb_set_user_start = Utils.findRequiredViewAsType(source, R.id.multi_gb_set_user_start, "field 'multi_gb_set_user_start'", EditText.class);
    target.multi_gb_set_user_len = Utils.findRequiredViewAsType(source, R.id.multi_gb_set_user_len, "field 'multi_gb_set_user_len'", EditText.class);
    // The gjb group has nine views, the same match, tid and user sections as gb but without the
    // user_child Spinner.
    target.multi_gjb_set_match_box = Utils.findRequiredViewAsType(source, R.id.multi_gjb_set_match_box, "field 'multi_gjb_set_match_box'", CheckBox.class);
    target.multi_gjb_set_match_read_area = Utils.findRequiredViewAsType(source, R.id.multi_gjb_set_match_read_area, "field 'multi_gjb_set_match_read_area'", Spinner.class);
    target.multi_gjb_set_match_read_content = Utils.findRequiredViewAsType(source, R.id.multi_gjb_set_match_read_content, "field 'multi_gjb_set_match_read_content'", EditText.class);
    target.multi_gjb_set_tid_box = Utils.findRequiredViewAsType(source, R.id.multi_gjb_set_tid_box, "field 'multi_gjb_set_tid_box'", CheckBox.class);
    target.multi_gjb_set_tid_mode = Utils.findRequiredViewAsType(source, R.id.multi_gjb_set_tid_mode, "field 'multi_gjb_set_tid_mode'", Spinner.class);
    target.multi_gjb_set_tid_len = Utils.findRequiredViewAsType(source, R.id.multi_gjb_set_tid_len, "field 'multi_gjb_set_tid_len'", EditText.class);
    target.multi_gjb_set_user_box = Utils.findRequiredViewAsType(source, R.id.multi_gjb_set_user_box, "field 'multi_gjb_set_user_box'", CheckBox.class);
    target.multi_gjb_set_user_start = Utils.findRequiredViewAsType(source, R.id.multi_gjb_set_user_start, "field 'multi_gjb_set_user_start'", EditText.class);
    target.multi_gjb_set_user_len = Utils.findRequiredViewAsType(source, R.id.multi_gjb_set_user_len, "field 'multi_gjb_set_user_len'", EditText.class);
    // The tl group contributes a single CheckBox.
    target.multi_tl_set_tagType_box = Utils.findRequiredViewAsType(source, R.id.multi_tl_set_tagType_box, "field 'multi_tl_set_tagType_box'", CheckBox.class);
    // One LinearLayout per group, in the order 6c, 6b, gb, gjb, tl. Each lookup is independent, so
    // the order only decides which missing id is reported first.
    target.multi_6c_set_layout = Utils.findRequiredViewAsType(source, R.id.multi_6c_set_layout, "field 'multi_6c_set_layout'", LinearLayout.class);
    target.multi_6b_set_layout = Utils.findRequiredViewAsType(source, R.id.multi_6b_set_layout, "field 'multi_6b_set_layout'", LinearLayout.class);
    target.multi_gb_set_layout = Utils.findRequiredViewAsType(source, R.id.multi_gb_set_layout, "field 'multi_gb_set_layout'", LinearLayout.class);
    target.multi_gjb_set_layout = Utils.findRequiredViewAsType(source, R.id.multi_gjb_set_layout, "field 'multi_gjb_set_layout'", LinearLayout.class);
    target.multi_tl_set_layout = Utils.findRequiredViewAsType(source, R.id.multi_tl_set_layout, "field 'multi_tl_set_layout'", LinearLayout.class);
  }

  /**
   * Must be called at most once per binding; a second call throws instead of silently doing
   * nothing.
   */
  @Override
  public void unbind() {
    // Copied into a local so that the instance field can be cleared before the views are released
    // below.
    SettingFragment target = this.target;
    // For example, if unbind is called twice in a row, the first call sees the fragment and
    // proceeds, and the second finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases all 42 view references set in the constructor, so the fragment no longer holds the
    // views once unbinding is done; any field added to the constructor needs a matching null here.
    target.multi_6c_set_match_box = null;
    target.multi_6c_set_match_read_area = null;
    target.multi_6c_set_match_read_content = null;
    target.multi_6c_set_tid_box = null;
    target.multi_6c_set_tid_mode = null;
    target.multi_6c_set_tid_len = null;
    target.multi_6c_set_user_box = null;
    target.multi_6c_set_user_start = null;
    target.multi_6c_set_user_len = null;
    target.multi_6c_set_reserved_box = null;
    target.multi_6c_set_reserved_start = null;
    target.multi_6c_set_reserved_len = null;
    target.multi_6b_set_match_box = null;
    target.multi_6b_set_match_read_content = null;
    target.multi_6b_set_user_box = null;
    target.multi_6b_set_user_start = null;
    target.multi_6b_set_user_len = null;
    target.multi_gb_set_match_box = null;
    target.multi_gb_set_match_read_area = null;
    target.multi_gb_set_match_read_content = null;
    target.multi_gb_set_tid_box = null;
    target.multi_gb_set_tid_mode = null;
    target.multi_gb_set_tid_len = null;
    target.multi_gb_set_user_box = null;
    target.multi_gb_set_user_child = null;
    target.multi_gb_set_user_start = null;
    target.multi_gb_set_user_len = null;
    target.multi_gjb_set_match_box = null;
    target.multi_gjb_set_match_read_area = null;
    target.multi_gjb_set_match_read_content = null;
    target.multi_gjb_set_tid_box = null;
    target.multi_gjb_set_tid_mode = null;
    target.multi_gjb_set_tid_len = null;
    target.multi_gjb_set_user_box = null;
    target.multi_gjb_set_user_start = null;
    target.multi_gjb_set_user_len = null;
    target.multi_tl_set_tagType_box = null;
    target.multi_6c_set_layout = null;
    target.multi_6b_set_layout = null;
    target.multi_gb_set_layout = null;
    target.multi_gjb_set_layout = null;
    target.multi_tl_set_layout = null;
  }
}
