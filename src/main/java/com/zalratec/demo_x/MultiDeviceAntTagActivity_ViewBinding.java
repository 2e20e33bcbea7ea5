/*
 * Binds MultiDeviceAntTagActivity's toolbar, tag list and title view into its fields and clears
 * them again in unbind. It binds no click handlers, so it keeps no views of its own.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MultiDeviceAntTagActivity_ViewBinding implements Unbinder {
  private MultiDeviceAntTagActivity target;

  public MultiDeviceAntTagActivity_ViewBinding(MultiDeviceAntTagActivity target) {
    // Uses the decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MultiDeviceAntTagActivity_ViewBinding(MultiDeviceAntTagActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.multi_device_item_tags_listView, "field 'listView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.multi_device_item_ant_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiDeviceAntTagActivity target = this.target;
    // Throws if unbind is called again after the target was released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listView = null;
    target.title = null;
  }
}
