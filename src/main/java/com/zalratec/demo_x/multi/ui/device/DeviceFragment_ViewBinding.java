/*
 * Copies three views out of an inflated layout into the fragment's fields and later clears them.
 * The constructor looks each one up by id and expected type; unbind sets them back to null and may
 * run only once.
 */
package com.zalratec.demo_x.multi.ui.device;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.zalratec.demo_x.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.multi_reader_fab = Utils.findRequiredViewAsType(source, R.id.multi_reader_fab, "field 'multi_reader_fab'", FloatingActionMenu.class);
    target.multi_reader_listview = Utils.findRequiredViewAsType(source, R.id.multi_reader_listview, "field 'multi_reader_listview'", RecyclerView.class);
    target.multi_reader_index = Utils.findRequiredViewAsType(source, R.id.multi_reader_index, "field 'multi_reader_index'", CheckBox.class);
  }

  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any second unbind call fails the check above.
    this.target = null;

    target.multi_reader_fab = null;
    target.multi_reader_listview = null;
    target.multi_reader_index = null;
  }
}
