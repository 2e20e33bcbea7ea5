/*
 * Connects UpgradeActivity's fields to its layout views and routes the two button clicks to
 * selectBinFileEvent and upgradeEvent. The constructor does both when ButterKnife.bind runs.
 * unbind sets the fields to null, detaches the listeners and drops the kept view references, and
 * may run only once.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;

public class UpgradeActivity_ViewBinding implements Unbinder {
  private UpgradeActivity target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View selectBinFileView;

  private View upgradeBtnView;

  @UiThread
  public UpgradeActivity_ViewBinding(UpgradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeActivity_ViewBinding(final UpgradeActivity target, View source) {
    this.target = target;

    target.bin_file_path = Utils.findRequiredViewAsType(source, R.id.bin_file_path, "field 'bin_file_path'", EditText.class);
    target.numberProgressBar = Utils.findRequiredViewAsType(source, R.id.upgradeBar, "field 'numberProgressBar'", NumberProgressBar.class);
    View view;
    // One lookup serves both the field and the click listener. The description names both, so a
    // missing id reports each.
    view = Utils.findRequiredView(source, R.id.select_bin_file, "field 'select_bin_file' and method 'selectBinFileEvent'");
    target.select_bin_file = Utils.castView(view, R.id.select_bin_file, "field 'select_bin_file'", Button.class);
    selectBinFileView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling the activity's
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBinFileEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.upgrade_btn, "field 'upgrade_btn' and method 'upgradeEvent'");
    target.upgrade_btn = Utils.castView(view, R.id.upgrade_btn, "field 'upgrade_btn'", Button.class);
    upgradeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upgradeEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bin_file_path = null;
    target.numberProgressBar = null;
    target.select_bin_file = null;
    target.upgrade_btn = null;

    // Detaching the listeners drops their hold on the activity through the captured target.
    selectBinFileView.setOnClickListener(null);
    selectBinFileView = null;
    upgradeBtnView.setOnClickListener(null);
    upgradeBtnView = null;
  }
}
