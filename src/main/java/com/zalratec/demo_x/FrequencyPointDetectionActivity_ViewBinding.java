/*
 * Looks up FrequencyPointDetectionActivity's views by resource id in a root view, stores them in
 * the activity's fields, and attaches debouncing click handlers to three buttons. All binding
 * happens eagerly in the constructor. The three clickable views are kept so that unbind can later
 * detach their listeners and drop every reference. unbind may run only once.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FrequencyPointDetectionActivity_ViewBinding implements Unbinder {
  private FrequencyPointDetectionActivity target;

  private View view7f0902b1;

  private View view7f0902af;

  private View view7f0902a2;

  public FrequencyPointDetectionActivity_ViewBinding(FrequencyPointDetectionActivity target) {
    // Binding against the window's decor view needs the content view to be set already, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public FrequencyPointDetectionActivity_ViewBinding(FrequencyPointDetectionActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch fails here at bind time rather than as a null later.
    target.frequency = Utils.findRequiredViewAsType(source, R.id.frequency, "field 'frequency'", 
        Spinner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", 
        Toolbar.class);
    target.lazy = Utils.findRequiredViewAsType(source, R.id.lazy, "field 'lazy'", 
        ViewStub.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", 
        TextView.class);
    target.freqSearch_box = Utils.findRequiredViewAsType(source, R.id.freqSearch_box, "field 'freqSearch_box'", 
            CheckBox.class);
    target.freqSearch_Ant = Utils.findRequiredViewAsType(source, R.id.freqSearch_Ant, "field 'freqSearch_Ant'", 
            Spinner.class);
    view = Utils.findRequiredView(source, R.id.frequency_query, "method 'frequencyQuery'");
    view7f0902b1 = view;
    // A debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, so a quick double tap calls frequencyQuery once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.frequencyQuery();
      }
    });
    view = Utils.findRequiredView(source, R.id.frequency_config, "method 'frequencyConfig'");
    view7f0902af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.frequencyConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.freqSearch_btn, "method 'freqSearchEvent'");
    view7f0902a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.freqSearchEvent();
      }
    });
  }

  @Override
  public void unbind() {
    FrequencyPointDetectionActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice. Removing
    // the listeners matters because each one captures the activity, which would otherwise stay
    // reachable through the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frequency = null;
    target.toolbar = null;
    target.lazy = null;
    target.loading = null;
    target.freqSearch_box = null;
    target.freqSearch_Ant = null;

    view7f0902b1.setOnClickListener(null);
    view7f0902b1 = null;
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
    view7f0902a2.setOnClickListener(null);
    view7f0902a2 = null;
  }
}
