/*
 * Connects a fragment to the views of its inflated layout and routes five button clicks to its
 * methods. The constructor looks up each required view under the given root, casts it and stores
 * it in a field of the fragment. It also attaches click listeners for read, stop, clean, antenna
 * selection and Excel export. unbind reverses all of this and may be called only once per binder.
 * The fragment's view fields are usable only between construction and unbind.
 */
package com.zalratec.demo_x.read_write.fragment;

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

/**
 * Implements Unbinder so the owner can keep this instance and call unbind when the fragment's
 * views go away.
 */
public class NewInventoryFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only until unbind. Null here means the bindings were already cleared.
   */
  private NewInventoryFragment target;

  /**
   * These five views are kept only so unbind can detach their click listeners. Two of them,
   * fab_ant and exportExcel, are never stored on the fragment.
   */
  private View readView;
  private View stopView;
  private View cleanView;
  private View fabAntView;
  private View exportExcelView;

  /**
   * source is the root to search, normally the fragment's inflated layout. Every lookup below is
   * required, so a layout lacking any of these ids fails here rather than later with a null field.
   */
  public NewInventoryFragment_ViewBinding(final NewInventoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The quoted text names the field and method,
    // so that error says which binding failed.
    view = Utils.findRequiredView(source, R.id.read, "field 'read' and method 'readCard'");
    // castView checks the found view against Button and reports the same id and field name if the
    // type does not match.
    target.read = Utils.castView(view, R.id.read, "field 'read'", Button.class);
    readView = view;
    // DebouncingOnClickListener filters rapid repeat clicks so one tap does not start readCard
    // twice. The anonymous class captures target directly rather than through this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readCard();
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
    // These bindings find and cast in one step because they only fill fields and attach no
    // listener.
    target.new_read_inventoryMode = Utils.findRequiredViewAsType(source, R.id.new_read_inventoryMode, "field 'new_read_inventoryMode'", RadioGroup.class);
    target.new_read_type = Utils.findRequiredViewAsType(source, R.id.new_read_type, "field 'new_read_type'", RadioGroup.class);
    target.readCount = Utils.findRequiredViewAsType(source, R.id.readCount, "field 'readCount'", TextView.class);
    target.tagCount = Utils.findRequiredViewAsType(source, R.id.tagCount, "field 'tagCount'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
    target.timeCount = Utils.findRequiredViewAsType(source, R.id.timeCount, "field 'timeCount'", TextView.class);
    // The field rv is bound to the layout id recycle, so renaming either side needs the other
    // checked.
    target.rv = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'rv'", RecyclerView.class);
    // The field toolbar comes from id toolbar1, not an id named toolbar, and is cast to the
    // AndroidX Toolbar class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'toolbar'", Toolbar.class);
    target.index_title = Utils.findRequiredViewAsType(source, R.id.index_title, "field 'index_title'", TextView.class);
    target.type_title = Utils.findRequiredViewAsType(source, R.id.type_title, "field 'type_title'", TextView.class);
    target.epc_title = Utils.findRequiredViewAsType(source, R.id.epc_title, "field 'epc_title'", TextView.class);
    target.tid_title = Utils.findRequiredViewAsType(source, R.id.tid_title, "field 'tid_title'", TextView.class);
    target.userData_title = Utils.findRequiredViewAsType(source, R.id.userData_title, "field 'userData_title'", TextView.class);
    target.reserved_title = Utils.findRequiredViewAsType(source, R.id.reserved_title, "field 'reserved_title'", TextView.class);
    target.epcBank_title = Utils.findRequiredViewAsType(source, R.id.epcBank_title, "field 'epcBank_title'", TextView.class);
    target.challenge_title = Utils.findRequiredViewAsType(source, R.id.challenge_title, "field 'challenge_title'", TextView.class);
    target.tag_response_title = Utils.findRequiredViewAsType(source, R.id.tag_response_title, "field 'tag_response_title'", TextView.class);
    target.chipType_title = Utils.findRequiredViewAsType(source, R.id.chipType_title, "field 'chipType_title'", TextView.class);
    target.frequencyPoint_title = Utils.findRequiredViewAsType(source, R.id.frequencyPoint_title, "field 'frequencyPoint_title'", TextView.class);
    target.rssi_title = Utils.findRequiredViewAsType(source, R.id.rssi_title, "field 'rssi_title'", TextView.class);
    target.totalCount_title = Utils.findRequiredViewAsType(source, R.id.totalCount_title, "field 'totalCount_title'", TextView.class);
    target.temperature_title = Utils.findRequiredViewAsType(source, R.id.temperature_title, "field 'temperature_title'", TextView.class);
    // The sixteen antenna headers ant1_title to ant16_title are separate required views. A layout
    // with fewer antenna columns fails binding.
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
    // This view has only a click binding. The fragment gets no reference to it, and the message
    // mentions only the method selectAnt.
    view = Utils.findRequiredView(source, R.id.fab_ant, "method 'selectAnt'");
    fabAntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAnt();
      }
    });
    // As with fab_ant, the export control is bound only for its click, which calls fab_excel on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.exportExcel, "method 'fab_excel'");
    exportExcelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fab_excel();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field into a local because this.target is cleared before the fragment's fields
    // are reset through the local.
    NewInventoryFragment target = this.target;
    // A second unbind on the same binder throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binder as spent, so any later unbind call reaches
    // the check above.
    this.target = null;

    // Each field set in the constructor is reset to null, so fragment code that touches a view
    // after unbind gets a NullPointerException rather than a detached view.
    target.read = null;
    target.stop = null;
    target.clean = null;
    target.new_read_inventoryMode = null;
    target.new_read_type = null;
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
    target.challenge_title = null;
    target.tag_response_title = null;
    target.chipType_title = null;
    target.frequencyPoint_title = null;
    target.rssi_title = null;
    target.totalCount_title = null;
    target.temperature_title = null;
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

    // Removing each listener drops the anonymous classes and their captured fragment reference,
    // which nulling this.target alone would not release. The view fields are then nulled after
    // their listeners are gone.
    readView.setOnClickListener(null);
    readView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    fabAntView.setOnClickListener(null);
    fabAntView = null;
    exportExcelView.setOnClickListener(null);
    exportExcelView = null;
  }
}
