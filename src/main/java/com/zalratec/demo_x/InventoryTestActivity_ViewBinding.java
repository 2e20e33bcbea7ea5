/*
 * Wires the views of an InventoryTestActivity layout into that activity's fields and routes the
 * start and stop buttons to its test_start_event and test_stop_event methods. Every lookup is
 * required, so the activity's content view must be set before construction. unbind reverses the
 * work exactly once: it nulls each field and detaches both click listeners, and a second call
 * throws. The two button views are held here only so unbind can reach their listeners.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InventoryTestActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, the binding counts as cleared, which is how a repeated
   * unbind is detected.
   */
  private InventoryTestActivity target;

  private View testStartBtnView;
  private View testStopBtnView;

  /**
   * Searches from the window's decor view, so setContentView must already have run when this is
   * called.
   */
  public InventoryTestActivity_ViewBinding(InventoryTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InventoryTestActivity_ViewBinding(final InventoryTestActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view in source by id and casts it to the given class; the quoted text
    // names the field in the error raised when the view is absent or of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.test_log_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.test_tags_box = Utils.findRequiredViewAsType(source, R.id.test_tags_box, "field 'test_tags_box'", CheckBox.class);
    target.test_tags_edit = Utils.findRequiredViewAsType(source, R.id.test_tags_edit, "field 'test_tags_edit'", EditText.class);
    target.test_readTime_box = Utils.findRequiredViewAsType(source, R.id.test_readTime_box, "field 'test_readTime_box'", CheckBox.class);
    target.test_readTime_edit = Utils.findRequiredViewAsType(source, R.id.test_readTime_edit, "field 'test_readTime_edit'", EditText.class);
    target.test_freeTime_box = Utils.findRequiredViewAsType(source, R.id.test_freeTime_box, "field 'test_freeTime_box'", CheckBox.class);
    target.test_freeTime_edit = Utils.findRequiredViewAsType(source, R.id.test_freeTime_edit, "field 'test_freeTime_edit'", EditText.class);
    target.test_count_edit = Utils.findRequiredViewAsType(source, R.id.test_count_edit, "field 'test_count_edit'", EditText.class);
    target.test_interval_edit = Utils.findRequiredViewAsType(source, R.id.test_interval_edit, "field 'test_interval_edit'", EditText.class);
    target.test_tid_box = Utils.findRequiredViewAsType(source, R.id.test_tid_box, "field 'test_tid_box'", CheckBox.class);
    target.test_save_box = Utils.findRequiredViewAsType(source, R.id.test_save_box, "field 'test_save_box'", CheckBox.class);
    target.test_check_box = Utils.findRequiredViewAsType(source, R.id.test_check_box, "field 'test_check_box'", CheckBox.class);
    target.test_cur_loop = Utils.findRequiredViewAsType(source, R.id.test_cur_loop, "field 'test_cur_loop'", TextView.class);
    target.test_cur_success = Utils.findRequiredViewAsType(source, R.id.test_cur_success, "field 'test_cur_success'", TextView.class);
    target.test_cur_tags = Utils.findRequiredViewAsType(source, R.id.test_cur_tags, "field 'test_cur_tags'", TextView.class);
    target.test_cur_time = Utils.findRequiredViewAsType(source, R.id.test_cur_time, "field 'test_cur_time'", TextView.class);
    target.test_cur_totalTime = Utils.findRequiredViewAsType(source, R.id.test_cur_totalTime, "field 'test_cur_totalTime'", TextView.class);
    // The start button both fills a field and gets a click handler, so it is found once as a plain
    // View and then cast, and the listener goes on that same instance.
    view = Utils.findRequiredView(source, R.id.test_start_btn, "field 'test_start_btn' and method 'test_start_event'");
    target.test_start_btn = Utils.castView(view, R.id.test_start_btn, "field 'test_start_btn'", Button.class);
    testStartBtnView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so rapid taps
    // reach test_start_event once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test_start_event();
      }
    });
    // The stop button has no field in the activity; its view is kept only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.test_stop_btn, "method 'test_stop_event'");
    testStopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test_stop_event();
      }
    });
  }

  @Override
  public void unbind() {
    InventoryTestActivity target = this.target;
    // Clearing target before the fields are nulled makes any later call fail here instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.test_tags_box = null;
    target.test_tags_edit = null;
    target.test_readTime_box = null;
    target.test_readTime_edit = null;
    target.test_freeTime_box = null;
    target.test_freeTime_edit = null;
    target.test_count_edit = null;
    target.test_interval_edit = null;
    target.test_tid_box = null;
    target.test_save_box = null;
    target.test_check_box = null;
    target.test_cur_loop = null;
    target.test_cur_success = null;
    target.test_cur_tags = null;
    target.test_cur_time = null;
    target.test_cur_totalTime = null;
    target.test_start_btn = null;

    // Removing the listeners drops the anonymous classes that reference target, so the button
    // views no longer keep the activity reachable.
    testStartBtnView.setOnClickListener(null);
    testStartBtnView = null;
    testStopBtnView.setOnClickListener(null);
    testStopBtnView = null;
  }
}
