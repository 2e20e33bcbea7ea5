/*
 * Binds the activity's view fields by resource ID and routes start-button clicks to
 * test_start_event. unbind undoes all of it. The one-argument constructor searches from the
 * window's decor view. unbind can run only once, since it nulls target before clearing the fields.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SouthernNetworkTestActivity_ViewBinding implements Unbinder {
  private SouthernNetworkTestActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View testStartBtnView;

  @UiThread
  public SouthernNetworkTestActivity_ViewBinding(SouthernNetworkTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SouthernNetworkTestActivity_ViewBinding(final SouthernNetworkTestActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the ID is absent or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.southern_network_test_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.southern_network_test_user_box = Utils.findRequiredViewAsType(source, R.id.southern_network_test_user_box, "field 'southern_network_test_user_box'", CheckBox.class);
    target.southern_network_test_user_len = Utils.findRequiredViewAsType(source, R.id.southern_network_test_user_len, "field 'southern_network_test_user_len'", EditText.class);
    view = Utils.findRequiredView(source, R.id.test_start_btn, "field 'test_start_btn' and method 'test_start_event'");
    target.test_start_btn = Utils.castView(view, R.id.test_start_btn, "field 'test_start_btn'", Button.class);
    testStartBtnView = view;
    // The debouncing listener ignores clicks that arrive too soon after a handled one, so a quick
    // double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test_start_event();
      }
    });
    target.southern_network_test_sm7_box = Utils.findRequiredViewAsType(source, R.id.southern_network_test_sm7_box, "field 'southern_network_test_sm7_box'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SouthernNetworkTestActivity target = this.target;
    // A second unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.southern_network_test_user_box = null;
    target.southern_network_test_user_len = null;
    target.test_start_btn = null;
    target.southern_network_test_sm7_box = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    testStartBtnView.setOnClickListener(null);
    testStartBtnView = null;
  }
}
