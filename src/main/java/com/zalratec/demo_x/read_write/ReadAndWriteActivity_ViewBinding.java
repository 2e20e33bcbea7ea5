/*
 * Finds the bottom navigation view in a layout and assigns it to the activity's navView field,
 * then clears that field again on unbind.
 */
package com.zalratec.demo_x.read_write;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalratec.demo_x.R;

public class ReadAndWriteActivity_ViewBinding implements Unbinder {
  private ReadAndWriteActivity target;

  public ReadAndWriteActivity_ViewBinding(ReadAndWriteActivity target) {
    // Searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReadAndWriteActivity_ViewBinding(ReadAndWriteActivity target, View source) {
    this.target = target;

    target.navView = Utils.findRequiredViewAsType(source, R.id.read_and_write_nav_view, "field 'navView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    ReadAndWriteActivity target = this.target;
    // Binding can be cleared only once; target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navView = null;
  }
}
