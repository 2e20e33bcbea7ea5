/*
 * Binds a FrequencyBandActivity to its layout with ButterKnife. The constructor looks up four
 * views into the activity's fields and gives six more views debounced click listeners that call
 * the matching activity methods. Those clickable views are kept in this object's fields so unbind
 * can detach their listeners later. Unbind may run only once, and it leaves the activity's bound
 * fields null.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FrequencyBandActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  private FrequencyBandActivity target;

  private View view7f0902b3;

  private View view7f090579;

  private View view7f09057a;

  private View view7f090379;

  private View view7f09029b;

  private View view7f09029a;

  public FrequencyBandActivity_ViewBinding(FrequencyBandActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public FrequencyBandActivity_ViewBinding(final FrequencyBandActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error message.
    target.frequency_band = Utils.findRequiredViewAsType(source, R.id.frequency_band, "field 'frequency_band'", Spinner.class);
    target.fre_band_selects = Utils.findRequiredViewAsType(source, R.id.fre_band_selects, "field 'fre_band_selects'", EditText.class);
    target.fre_band_switch = Utils.findRequiredViewAsType(source, R.id.fre_band_switch, "field 'fre_band_switch'", Spinner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The one local variable is reused for each clickable view, so its value is stored in a
    // dedicated field before the listener is set, which lets unbind reach that view.
    view = Utils.findRequiredView(source, R.id.frequency_range_config, "method 'frequency_range_config'");
    view7f0902b3 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a rapid double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.frequency_range_config();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_move, "method 'right_move'");
    view7f090579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.right_move();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_right_move, "method 'right_right_move'");
    view7f09057a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.right_right_move();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_left_move, "method 'left_left_move'");
    view7f090379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.left_left_move();
      }
    });
    view = Utils.findRequiredView(source, R.id.fre_band_query, "method 'fre_band_query'");
    view7f09029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fre_band_query();
      }
    });
    view = Utils.findRequiredView(source, R.id.fre_band_config, "method 'fre_band_config'");
    view7f09029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fre_band_config();
      }
    });
  }

  @Override
  public void unbind() {
    FrequencyBandActivity target = this.target;
    // A second unbind call throws here instead of dereferencing the already-null view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frequency_band = null;
    target.fre_band_selects = null;
    target.fre_band_switch = null;
    target.toolbar = null;

    // Removing each listener drops the reference from the view to the anonymous listener, and
    // through it to the activity.
    view7f0902b3.setOnClickListener(null);
    view7f0902b3 = null;
    view7f090579.setOnClickListener(null);
    view7f090579 = null;
    view7f09057a.setOnClickListener(null);
    view7f09057a = null;
    view7f090379.setOnClickListener(null);
    view7f090379 = null;
    view7f09029b.setOnClickListener(null);
    view7f09029b = null;
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
  }
}
