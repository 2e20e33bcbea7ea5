/*
 * Connects FloatingView's close and clean buttons to its hide() and clean() methods. It finds both
 * buttons in the given source view and attaches debouncing click listeners to them. unbind()
 * detaches the listeners, clears the references and may run only once.
 */
package com.zalratec.demo_x.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalratec.demo_x.R;

public class FloatingView_ViewBinding implements Unbinder {
  private FloatingView target;

  private View view7f090146;

  private View view7f09013e;

  @UiThread
  public FloatingView_ViewBinding(FloatingView target) {
    // Searches the target itself for the buttons; FloatingView instead binds with its inflated
    // content view as the source.
    this(target, target);
  }

  @UiThread
  public FloatingView_ViewBinding(final FloatingView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found in source; the text names the method in that error.
    view = Utils.findRequiredView(source, R.id.close, "method 'hide'");
    view7f090146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hide();
      }
    });
    view = Utils.findRequiredView(source, R.id.clean, "method 'clean'");
    view7f09013e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clean();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() fails here, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090146.setOnClickListener(null);
    view7f090146 = null;
    view7f09013e.setOnClickListener(null);
    view7f09013e = null;
  }
}
