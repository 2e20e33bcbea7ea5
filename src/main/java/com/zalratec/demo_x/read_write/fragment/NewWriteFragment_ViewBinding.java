/*
 * Connects a NewWriteFragment to the children of a given root view. The constructor looks up forty
 * layout, spinner and edit-text views by resource id and stores each in a field of the fragment.
 * It then finds twelve buttons and gives each a click listener that calls one matching no-argument
 * method on the fragment. The views fall into four groups, each with its own container layout: 6c,
 * 6b, gb and gjb. unbind reverses all of this once, clearing the fragment's fields and detaching
 * every listener.
 */
package com.zalratec.demo_x.read_write.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalratec.demo_x.R;

/**
 * Implements Unbinder so that whoever creates the binding can keep it and call unbind when the
 * view hierarchy goes away.
 */
public class NewWriteFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared" flag.
   */
  private NewWriteFragment target;

  /**
   * Each of these twelve fields keeps one button found below, only so unbind can detach its
   * listener later.
   */
  private View view7f090814;

  private View view7f090395;

  private View view7f09021e;

  private View view7f09080e;

  private View view7f090392;

  private View view7f090393;

  private View view7f09081a;

  private View view7f090399;

  private View view7f090220;

  private View view7f090822;

  private View view7f09039d;

  private View view7f090222;

  /**
   * Every lookup is a required one: a missing id or a view of the wrong class throws
   * IllegalStateException at once, and the quoted description names the field or method involved.
   * A layout that lacks any of these ids therefore fails at bind time instead of with a later null
   * dereference inside the fragment.
   */
  public NewWriteFragment_ViewBinding(final NewWriteFragment target, View source) {
    this.target = target;

    // Reused for each button in turn; its value is copied into the matching field before the next
    // lookup overwrites it.
    View view;
    // The 6c group: a container, three spinners, five edit texts and, further down, three buttons.
    target.new_write_6c_layout = Utils.findRequiredViewAsType(source, R.id.new_write_6c_layout, "field 'new_write_6c_layout'", LinearLayout.class);
    target.write_6c_epc_spinner = Utils.findRequiredViewAsType(source, R.id.write_6c_epc_spinner, "field 'write_6c_epc_spinner'", Spinner.class);
    target.write_6c_area_spinner = Utils.findRequiredViewAsType(source, R.id.write_6c_area_spinner, "field 'write_6c_area_spinner'", Spinner.class);
    target.write_6c_start_editText = Utils.findRequiredViewAsType(source, R.id.write_6c_start_editText, "field 'write_6c_start_editText'", EditText.class);
    target.write_6c_accessPwd_editText = Utils.findRequiredViewAsType(source, R.id.write_6c_accessPwd_editText, "field 'write_6c_accessPwd_editText'", EditText.class);
    target.write_6c_content_editText = Utils.findRequiredViewAsType(source, R.id.write_6c_content_editText, "field 'write_6c_content_editText'", EditText.class);
    target.lock_6c_area_spinner = Utils.findRequiredViewAsType(source, R.id.lock_6c_area_spinner, "field 'lock_6c_area_spinner'", Spinner.class);
    target.lock_6c_type_spinner = Utils.findRequiredViewAsType(source, R.id.lock_6c_type_spinner, "field 'lock_6c_type_spinner'", Spinner.class);
    target.lock_6c_pwd_editText = Utils.findRequiredViewAsType(source, R.id.lock_6c_pwd_editText, "field 'lock_6c_pwd_editText'", EditText.class);
    target.destroy_6c_pwd_editText = Utils.findRequiredViewAsType(source, R.id.destroy_6c_pwd_editText, "field 'destroy_6c_pwd_editText'", EditText.class);
    // The 6b group has fewer inputs than the others: one spinner, four edit texts and no
    // access-password or area fields.
    target.new_write_6b_layout = Utils.findRequiredViewAsType(source, R.id.new_write_6b_layout, "field 'new_write_6b_layout'", LinearLayout.class);
    target.write_6b_tid_spinner = Utils.findRequiredViewAsType(source, R.id.write_6b_tid_spinner, "field 'write_6b_tid_spinner'", Spinner.class);
    target.write_6b_start_editText = Utils.findRequiredViewAsType(source, R.id.write_6b_start_editText, "field 'write_6b_start_editText'", EditText.class);
    target.write_6b_content_editText = Utils.findRequiredViewAsType(source, R.id.write_6b_content_editText, "field 'write_6b_content_editText'", EditText.class);
    // The field name differs from the id here (lock_address against lock_6b_address), and the
    // description string uses the field name, so an error message names lock_address.
    target.lock_address = Utils.findRequiredViewAsType(source, R.id.lock_6b_address, "field 'lock_address'", EditText.class);
    target.lock_address_query = Utils.findRequiredViewAsType(source, R.id.lock_6b_address_query, "field 'lock_address_query'", EditText.class);
    // The gb group mirrors 6c and adds a safe spinner plus the safe_layout container.
    target.new_write_gb_layout = Utils.findRequiredViewAsType(source, R.id.new_write_gb_layout, "field 'new_write_gb_layout'", LinearLayout.class);
    target.write_gb_epc_spinner = Utils.findRequiredViewAsType(source, R.id.write_gb_epc_spinner, "field 'write_gb_epc_spinner'", Spinner.class);
    target.write_gb_area_spinner = Utils.findRequiredViewAsType(source, R.id.write_gb_area_spinner, "field 'write_gb_area_spinner'", Spinner.class);
    target.write_gb_start_editText = Utils.findRequiredViewAsType(source, R.id.write_gb_start_editText, "field 'write_gb_start_editText'", EditText.class);
    target.write_gb_accessPwd_editText = Utils.findRequiredViewAsType(source, R.id.write_gb_accessPwd_editText, "field 'write_gb_accessPwd_editText'", EditText.class);
    target.write_gb_safe_spinner = Utils.findRequiredViewAsType(source, R.id.write_gb_safe_spinner, "field 'write_gb_safe_spinner'", Spinner.class);
    // Stored under a field name with no gb prefix, although it sits in the gb group; the gjb
    // counterpart below is safeGjbLayout.
    target.safeLayout = Utils.findRequiredViewAsType(source, R.id.safe_layout, "field 'safeLayout'", LinearLayout.class);
    target.write_gb_content_editText = Utils.findRequiredViewAsType(source, R.id.write_gb_content_editText, "field 'write_gb_content_editText'", EditText.class);
    target.lock_gb_area_spinner = Utils.findRequiredViewAsType(source, R.id.lock_gb_area_spinner, "field 'lock_gb_area_spinner'", Spinner.class);
    target.lock_gb_type_spinner = Utils.findRequiredViewAsType(source, R.id.lock_gb_type_spinner, "field 'lock_gb_type_spinner'", Spinner.class);
    target.lock_gb_pwd_editText = Utils.findRequiredViewAsType(source, R.id.lock_gb_pwd_editText, "field 'lock_gb_pwd_editText'", EditText.class);
    target.destroy_gb_pwd_editText = Utils.findRequiredViewAsType(source, R.id.destroy_gb_pwd_editText, "field 'destroy_gb_pwd_editText'", EditText.class);
    // The gjb group has the same shape as gb, field for field.
    target.new_write_gjb_layout = Utils.findRequiredViewAsType(source, R.id.new_write_gjb_layout, "field 'new_write_gjb_layout'", LinearLayout.class);
    target.write_gjb_epc_spinner = Utils.findRequiredViewAsType(source, R.id.write_gjb_epc_spinner, "field 'write_gjb_epc_spinner'", Spinner.class);
    target.write_gjb_area_spinner = Utils.findRequiredViewAsType(source, R.id.write_gjb_area_spinner, "field 'write_gjb_area_spinner'", Spinner.class);
    target.write_gjb_start_editText = Utils.findRequiredViewAsType(source, R.id.write_gjb_start_editText, "field 'write_gjb_start_editText'", EditText.class);
    target.write_gjb_accessPwd_editText = Utils.findRequiredViewAsType(source, R.id.write_gjb_accessPwd_editText, "field 'write_gjb_accessPwd_editText'", EditText.class);
    target.write_gjb_safe_spinner = Utils.findRequiredViewAsType(source, R.id.write_gjb_safe_spinner, "field 'write_gjb_safe_spinner'", Spinner.class);
    target.safeGjbLayout = Utils.findRequiredViewAsType(source, R.id.safe_gjb_layout, "field 'safeGjbLayout'", LinearLayout.class);
    target.write_gjb_content_editText = Utils.findRequiredViewAsType(source, R.id.write_gjb_content_editText, "field 'write_gjb_content_editText'", EditText.class);
    target.lock_gjb_area_spinner = Utils.findRequiredViewAsType(source, R.id.lock_gjb_area_spinner, "field 'lock_gjb_area_spinner'", Spinner.class);
    target.lock_gjb_type_spinner = Utils.findRequiredViewAsType(source, R.id.lock_gjb_type_spinner, "field 'lock_gjb_type_spinner'", Spinner.class);
    target.lock_gjb_pwd_editText = Utils.findRequiredViewAsType(source, R.id.lock_gjb_pwd_editText, "field 'lock_gjb_pwd_editText'", EditText.class);
    target.destroy_gjb_pwd_editText = Utils.findRequiredViewAsType(source, R.id.destroy_gjb_pwd_editText, "field 'destroy_gjb_pwd_editText'", EditText.class);
    // Buttons use the untyped lookup because only setOnClickListener is needed on them; the
    // description names the handler method rather than a field.
    view = Utils.findRequiredView(source, R.id.write_6c_btn, "method 'writeEvent'");
    view7f090814 = view;
    // DebouncingOnClickListener only calls doClick when no other debounced click has been accepted
    // since the last frame; the library shares that flag across all such listeners. So a fast
    // double tap, or two buttons pressed almost together, calls one handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the final constructor parameter, not this.target, so the listener keeps a
        // reference to the fragment even after unbind nulls the field; that is why unbind must
        // detach every listener.
        target.writeEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_6c_btn, "method 'lockEvent'");
    view7f090395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lockEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.destroy_6c_btn, "method 'destroyEvent'");
    view7f09021e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.destroyEvent();
      }
    });
    // The 6b group has write, lock and lock-query buttons but no destroy button, matching the lack
    // of a destroy password field for it.
    view = Utils.findRequiredView(source, R.id.write_6b_btn, "method 'write6bEvent'");
    view7f09080e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.write6bEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_6b_btn, "method 'lock6bEvent'");
    view7f090392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lock6bEvent();
      }
    });
    // Reads no input itself; lock6bQueryEvent decides which fields, such as lock_address_query, to
    // use.
    view = Utils.findRequiredView(source, R.id.lock_6b_query_btn, "method 'lock6bQueryEvent'");
    view7f090393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lock6bQueryEvent();
      }
    });
    // The gb buttons mirror the 6c write, lock and destroy trio.
    view = Utils.findRequiredView(source, R.id.write_gb_btn, "method 'writeGbEvent'");
    view7f09081a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.writeGbEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_gb_btn, "method 'lockGbEvent'");
    view7f090399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lockGbEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.destroy_gb_btn, "method 'destroyGbEvent'");
    view7f090220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.destroyGbEvent();
      }
    });
    // The gjb buttons follow the same trio; the handlers differ only in name.
    view = Utils.findRequiredView(source, R.id.write_gjb_btn, "method 'writeGjbEvent'");
    view7f090822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.writeGjbEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_gjb_btn, "method 'lockGjbEvent'");
    view7f09039d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lockGjbEvent();
      }
    });
    // Last of the twelve buttons; each has a field above and a matching detach step in unbind.
    view = Utils.findRequiredView(source, R.id.destroy_gjb_btn, "method 'destroyGjbEvent'");
    view7f090222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.destroyGjbEvent();
      }
    });
  }

  /**
   * Must run at most once per binding; after it the fragment's bound fields are all null, so
   * fragment code that touches them afterwards fails with a NullPointerException.
   */
  @Override
  public void unbind() {
    NewWriteFragment target = this.target;
    // A second call reaches this check with target already null and throws, so a double unbind
    // shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding marks itself unbound even if a later step
    // throws.
    this.target = null;

    // Nulls the same forty fields the constructor set, so the fragment stops holding views from a
    // hierarchy that is being torn down.
    target.new_write_6c_layout = null;
    target.write_6c_epc_spinner = null;
    target.write_6c_area_spinner = null;
    target.write_6c_start_editText = null;
    target.write_6c_accessPwd_editText = null;
    target.write_6c_content_editText = null;
    target.lock_6c_area_spinner = null;
    target.lock_6c_type_spinner = null;
    target.lock_6c_pwd_editText = null;
    target.destroy_6c_pwd_editText = null;
    target.new_write_6b_layout = null;
    target.write_6b_tid_spinner = null;
    target.write_6b_start_editText = null;
    target.write_6b_content_editText = null;
    target.lock_address = null;
    target.lock_address_query = null;
    target.new_write_gb_layout = null;
    target.write_gb_epc_spinner = null;
    target.write_gb_area_spinner = null;
    target.write_gb_start_editText = null;
    target.write_gb_accessPwd_editText = null;
    target.write_gb_safe_spinner = null;
    target.safeLayout = null;
    target.write_gb_content_editText = null;
    target.lock_gb_area_spinner = null;
    target.lock_gb_type_spinner = null;
    target.lock_gb_pwd_editText = null;
    target.destroy_gb_pwd_editText = null;
    target.new_write_gjb_layout = null;
    target.write_gjb_epc_spinner = null;
    target.write_gjb_area_spinner = null;
    target.write_gjb_start_editText = null;
    target.write_gjb_accessPwd_editText = null;
    target.write_gjb_safe_spinner = null;
    target.safeGjbLayout = null;
    target.write_gjb_content_editText = null;
    target.lock_gjb_area_spinner = null;
    target.lock_gjb_type_spinner = null;
    target.lock_gjb_pwd_editText = null;
    target.destroy_gjb_pwd_editText = null;

    // Each listener must be removed before its field is nulled; swapping the two lines would throw
    // a NullPointerException. Removing it drops the view's reference to a listener that holds the
    // fragment.
    view7f090814.setOnClickListener(null);
    view7f090814 = null;
    view7f090395.setOnClickListener(null);
    view7f090395 = null;
    view7f09021e.setOnClickListener(null);
    view7f09021e = null;
    view7f09080e.setOnClickListener(null);
    view7f09080e = null;
    view7f090392.setOnClickListener(null);
    view7f090392 = null;
    view7f090393.setOnClickListener(null);
    view7f090393 = null;
    view7f09081a.setOnClickListener(null);
    view7f09081a = null;
    view7f090399.setOnClickListener(null);
    view7f090399 = null;
    view7f090220.setOnClickListener(null);
    view7f090220 = null;
    view7f090822.setOnClickListener(null);
    view7f090822 = null;
    view7f09039d.setOnClickListener(null);
    view7f09039d = null;
    // Final pair; after this the binding holds no views and no fragment.
    view7f090222.setOnClickListener(null);
    view7f090222 = null;
  }
}
