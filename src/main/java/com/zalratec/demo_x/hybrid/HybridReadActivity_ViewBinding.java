/*
 * Looks up the read screen's views by id, stores them in HybridReadActivity's fields, and wires
 * four buttons to its methods through debounced click listeners. The constructor does all binding
 * at once, starting from a root view that is by default the window's decor view. The four
 * clickable views are also kept here, because unbind needs them later to detach their listeners.
 * unbind clears every field it set and every listener it added, and may be called only once per
 * binding.
 */
package com.zalratec.demo_x.hybrid;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalratec.demo_x.R;

public class HybridReadActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and a null value marks the binding as
   * already cleared.
   */
  private HybridReadActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the three view
   * fields below.
   */
  private View readView;

  private View stopView;

  private View cleanView;

  private View fabAntView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups in the other constructor will fail.
   */
  public HybridReadActivity_ViewBinding(HybridReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source or the view has the wrong type,
   * so the layout must contain every id bound below.
   */
  public HybridReadActivity_ViewBinding(final HybridReadActivity target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the error message thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.read, "field 'read' and method 'hybridRead'");
    target.read = Utils.castView(view, R.id.read, "field 'read'", Button.class);
    readView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls hybridRead once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hybridRead();
      }
    });
    view = Utils.findRequiredView(source, R.id.stop, "field 'stop' and method 'stopRead'");
    target.stop = Utils.castView(view, R.id.stop, "field 'stop'", Button.class);
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopRead();
      }
    });
    view = Utils.findRequiredView(source, R.id.clean, "field 'clean' and method 'cleanData'");
    target.clean = Utils.castView(view, R.id.clean, "field 'clean'", Button.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanData();
      }
    });
    // These views only get fields and no listeners; note that rv comes from R.id.recycle and
    // toolbar from R.id.toolbar1, so field names and ids do not always match.
    target.hybrid_read_inventoryMode = Utils.findRequiredViewAsType(source, R.id.hybrid_read_inventoryMode, "field 'hybrid_read_inventoryMode'", RadioGroup.class);
    target.readCount = Utils.findRequiredViewAsType(source, R.id.readCount, "field 'readCount'", TextView.class);
    target.tagCount = Utils.findRequiredViewAsType(source, R.id.tagCount, "field 'tagCount'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
    target.timeCount = Utils.findRequiredViewAsType(source, R.id.timeCount, "field 'timeCount'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'rv'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'toolbar'", Toolbar.class);
    target.index_title = Utils.findRequiredViewAsType(source, R.id.index_title, "field 'index_title'", TextView.class);
    target.type_title = Utils.findRequiredViewAsType(source, R.id.type_title, "field 'type_title'", TextView.class);
    target.epc_title = Utils.findRequiredViewAsType(source, R.id.epc_title, "field 'epc_title'", TextView.class);
    target.tid_title = Utils.findRequiredViewAsType(source, R.id.tid_title, "field 'tid_title'", TextView.class);
    target.userData_title = Utils.findRequiredViewAsType(source, R.id.userData_title, "field 'userData_title'", TextView.class);
    target.reserved_title = Utils.findRequiredViewAsType(source, R.id.reserved_title, "field 'reserved_title'", TextView.class);
    target.epcBank_title = Utils.findRequiredViewAsType(source, R.id.epcBank_title, "field 'epcBank_title'", TextView.class);
    target.frequencyPoint_title = Utils.findRequiredViewAsType(source, R.id.frequencyPoint_title, "field 'frequencyPoint_title'", TextView.class);
    target.rssi_title = Utils.findRequiredViewAsType(source, R.id.rssi_title, "field 'rssi_title'", TextView.class);
    target.totalCount_title = Utils.findRequiredViewAsType(source, R.id.totalCount_title, "field 'totalCount_title'", TextView.class);
    // Sixteen per-antenna title views, ant1 through ant16, are each bound by its own id, so the
    // layout needs all sixteen.
    target.ant1_title = Utils.findRequiredViewAsType(source, R.id.ant1_title, "field 'ant1_title'", TextView.class);
    target.ant2_title = Utils.findRequiredViewAsType(source, R.id.ant2_title, "field 'ant2_title'", TextView.class);
    target.ant3_title = Utils.findRequiredViewAsType(source, R.id.ant3_title, "field 'ant3_title'", TextView.class);
    target.ant4_title = Utils.findRequiredViewAsType(source, R.id.ant4_title, "field 'ant4_title'", TextView.class);
    target.ant5_title = Utils.findRequiredViewAsType(source, R.id.ant5_title, "field 'ant5_title'", TextView.class);
    target.ant6_title = Utils.findRequiredViewAsType(source, R.id.ant6_title, "field 'ant6_title'", TextView.class);
    target.ant7_title = Utils.findRequiredViewAsType(source, R.id.ant7_title, "field 'ant7_title'", TextView.class);
    target.ant8_title = Utils.findRequiredViewAsType(source, R.id.ant8_title, "field 'ant8_title'", TextView.class);
    target.ant9_title = Utils.findRequiredViewAsType(source, R.id.ant9_title, "field 'ant9_title'", TextView.class);
    target.ant10_title = Utils.findRequiredViewAsType(source, R.id.ant10_title, "field 'ant10_title'", TextView.class);
    target.ant11_title = Utils.findRequiredViewAsType(source, R.id.ant11_title, "field 'ant11_title'", TextView.class);
    target.ant12_title = Utils.findRequiredViewAsType(source, R.id.ant12_title, "field 'ant12_title'", TextView.class);
    target.ant13_title = Utils.findRequiredViewAsType(source, R.id.ant13_title, "field 'ant13_title'", TextView.class);
    target.ant14_title = Utils.findRequiredViewAsType(source, R.id.ant14_title, "field 'ant14_title'", TextView.class);
    target.ant15_title = Utils.findRequiredViewAsType(source, R.id.ant15_title, "field 'ant15_title'", TextView.class);
    target.ant16_title = Utils.findRequiredViewAsType(source, R.id.ant16_title, "field 'ant16_title'", TextView.class);
    // fab_ant is bound for its click method only and gets no field on the activity, which is why
    // unbind nulls no field for it.
    view = Utils.findRequiredView(source, R.id.fab_ant, "method 'selectAnt'");
    fabAntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAnt();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets this.target be cleared first while the old target's fields are still
    // reachable.
    HybridReadActivity target = this.target;
    // A second call to unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null, so view access must not
    // outlive unbind.
    target.read = null;
    target.stop = null;
    target.clean = null;
    target.hybrid_read_inventoryMode = null;
    target.readCount = null;
    target.tagCount = null;
    target.speed = null;
    target.timeCount = null;
    target.rv = null;
    target.toolbar = null;
    target.index_title = null;
    target.type_title = null;
    target.epc_title = null;
    target.tid_title = null;
    target.userData_title = null;
    target.reserved_title = null;
    target.epcBank_title = null;
    target.frequencyPoint_title = null;
    target.rssi_title = null;
    target.totalCount_title = null;
    target.ant1_title = null;
    target.ant2_title = null;
    target.ant3_title = null;
    target.ant4_title = null;
    target.ant5_title = null;
    target.ant6_title = null;
    target.ant7_title = null;
    target.ant8_title = null;
    target.ant9_title = null;
    target.ant10_title = null;
    target.ant11_title = null;
    target.ant12_title = null;
    target.ant13_title = null;
    target.ant14_title = null;
    target.ant15_title = null;
    target.ant16_title = null;

    // The anonymous listeners hold a reference to target, so leaving them on the views would keep
    // the activity reachable through its views.
    readView.setOnClickListener(null);
    readView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    fabAntView.setOnClickListener(null);
    fabAntView = null;
  }
}
