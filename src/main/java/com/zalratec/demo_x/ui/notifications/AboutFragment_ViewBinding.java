/*
 * Binds AboutFragment's annotated fields and click methods to views from the inflated layout, and
 * undoes this in unbind. The constructor looks up each view by id, casts it into the target's
 * field, and attaches DebouncingOnClickListener wrappers that forward clicks to the fragment's
 * handler methods. Each view given a listener is also kept in a field of its own so unbind can
 * detach it. unbind nulls the target's fields, removes the listeners, and throws if called a
 * second time.
 */
package com.zalratec.demo_x.ui.notifications;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalratec.demo_x.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  /**
   * One field per view that received a click listener, kept only so unbind can remove that
   * listener.
   */
  private View view7f090604;

  private View view7f090605;

  private View view7f090609;

  private View view7f090607;

  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    // Reused for each lookup of a view that both fills a field and takes a click, or only takes a
    // click.
    View view;
    target.setting_language_state = Utils.findRequiredViewAsType(source, R.id.setting_language_state, "field 'setting_language_state'", TextView.class);
    target.setting_debug_state = Utils.findRequiredViewAsType(source, R.id.setting_debug_state, "field 'setting_debug_state'", TextView.class);
    target.setting_soft_version_state = Utils.findRequiredViewAsType(source, R.id.setting_soft_version_state, "field 'setting_soft_version_state'", TextView.class);
    // The description string names the field and method that need this view; it is used in the
    // error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.setting_contact_us, "field 'setting_contact_us' and method 'setting_contact_us_event'");
    target.setting_contact_us = Utils.castView(view, R.id.setting_contact_us, "field 'setting_contact_us'", LinearLayout.class);
    view7f090604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting_contact_us_event();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_privacy_policy, "field 'setting_privacy_policy' and method 'setting_privacy_policy_event'");
    target.setting_privacy_policy = Utils.castView(view, R.id.setting_privacy_policy, "field 'setting_privacy_policy'", LinearLayout.class);
    view7f090609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting_privacy_policy_event();
      }
    });
    // Bound as a field only; no click method is attached to this view.
    target.setting_soft_version = Utils.findRequiredViewAsType(source, R.id.setting_soft_version, "field 'setting_soft_version'", LinearLayout.class);
    // setting_language and setting_debug have click methods but no fields, so only the listener is
    // stored.
    view = Utils.findRequiredView(source, R.id.setting_language, "method 'setting_language_event'");
    view7f090607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting_language_event();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_debug, "method 'setting_debug_event'");
    view7f090605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting_debug_event();
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setting_language_state = null;
    target.setting_debug_state = null;
    target.setting_soft_version_state = null;
    target.setting_contact_us = null;
    target.setting_privacy_policy = null;
    target.setting_soft_version = null;

    // Detaching the listeners stops the views from calling into the fragment after unbinding.
    view7f090604.setOnClickListener(null);
    view7f090604 = null;
    view7f090609.setOnClickListener(null);
    view7f090609 = null;
    view7f090607.setOnClickListener(null);
    view7f090607 = null;
    view7f090605.setOnClickListener(null);
    view7f090605 = null;
  }
}
