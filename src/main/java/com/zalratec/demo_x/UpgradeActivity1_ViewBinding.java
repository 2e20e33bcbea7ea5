/*
 * Binds UpgradeActivity1's four view fields from the layout when ButterKnife.bind runs, and sets
 * them back to null on unbind. It attaches no listeners; UpgradeActivity1 adds its own.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;

public class UpgradeActivity1_ViewBinding implements Unbinder {
  private UpgradeActivity1 target;

  @UiThread
  public UpgradeActivity1_ViewBinding(UpgradeActivity1 target) {
    // Uses the window's decor view as the root the views are looked up under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeActivity1_ViewBinding(UpgradeActivity1 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent or the view is
    // of another type.
    target.bin_file_path = Utils.findRequiredViewAsType(source, R.id.bin_file_path, "field 'bin_file_path'", EditText.class);
    target.numberProgressBar = Utils.findRequiredViewAsType(source, R.id.upgradeBar, "field 'numberProgressBar'", NumberProgressBar.class);
    target.select_bin_file = Utils.findRequiredViewAsType(source, R.id.select_bin_file, "field 'select_bin_file'", Button.class);
    target.upgrade_btn = Utils.findRequiredViewAsType(source, R.id.upgrade_btn, "field 'upgrade_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeActivity1 target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bin_file_path = null;
    target.numberProgressBar = null;
    target.select_bin_file = null;
    target.upgrade_btn = null;
  }
}
