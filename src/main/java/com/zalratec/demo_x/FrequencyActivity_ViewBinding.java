/*
 * Connects a FrequencyActivity to its layout using ButterKnife. Three views are stored as typed
 * fields, two buttons are stored as fields and also get click handlers, and two more views get
 * click handlers only. Each clickable view is kept in its own field so that unbind can remove its
 * listener. unbind may run only once, because a second call throws.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FrequencyActivity_ViewBinding implements Unbinder {
  private FrequencyActivity target;

  private View view7f0900bf;

  private View view7f0900c1;

  private View view7f0902b2;

  private View view7f0902b4;

  public FrequencyActivity_ViewBinding(FrequencyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id must exist under source. A missing id, or a view of the wrong class, makes the lookup
   * throw, and the activity keeps only the fields assigned before that point.
   */
  public FrequencyActivity_ViewBinding(final FrequencyActivity target, View source) {
    this.target = target;

    View view;
    target.set_frequency_spinner = Utils.findRequiredViewAsType(source, R.id.set_frequency_spinner, "field 'set_frequency_spinner'", Spinner.class);
    target.autoFreq_mode = Utils.findRequiredViewAsType(source, R.id.autoFreq_mode, "field 'autoFreq_mode'", Spinner.class);
    target.autoFreq_recyclerview = Utils.findRequiredViewAsType(source, R.id.autoFreq_recyclerview, "field 'autoFreq_recyclerview'", RecyclerView.class);
    // findRequiredView followed by castView lets one view serve both as the autoFreq_query_btn
    // field and as the trigger for autoFrequencyQueryEvent. The message names both, so an error
    // points at either use.
    view = Utils.findRequiredView(source, R.id.autoFreq_query_btn, "field 'autoFreq_query_btn' and method 'autoFrequencyQueryEvent'");
    target.autoFreq_query_btn = Utils.castView(view, R.id.autoFreq_query_btn, "field 'autoFreq_query_btn'", Button.class);
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoFrequencyQueryEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.autoFreq_set_btn, "field 'autoFreq_set_btn' and method 'autoFrequencySetEvent'");
    target.autoFreq_set_btn = Utils.castView(view, R.id.autoFreq_set_btn, "field 'autoFreq_set_btn'", Button.class);
    view7f0900c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoFrequencySetEvent();
      }
    });
    // These two buttons have no field in the activity, so only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.frequency_query_btn, "method 'frequencyQueryEvent'");
    view7f0902b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frequencyQueryEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.frequency_set_btn, "method 'frequencySetEvent'");
    view7f0902b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frequencySetEvent();
      }
    });
  }

  @Override
  public void unbind() {
    FrequencyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled and listeners removed so that neither the views nor the activity stay
    // reachable through this binding.
    target.set_frequency_spinner = null;
    target.autoFreq_mode = null;
    target.autoFreq_recyclerview = null;
    target.autoFreq_query_btn = null;
    target.autoFreq_set_btn = null;

    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
    view7f0902b2.setOnClickListener(null);
    view7f0902b2 = null;
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
  }
}
