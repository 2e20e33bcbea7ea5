/*
 * Binds the views of a tag-reading screen to fields of ReadTagsFragment and wires its read, stop
 * and clean buttons to readEvent, stopEvent and cleanEvent. The constructor searches the root view
 * it is given for every id. unbind then nulls the same fields, detaches the three listeners, and
 * throws if called again.
 */
package com.zalratec.demo_x.multi.ui.read;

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

public class ReadTagsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ReadTagsFragment target;

  private View readBtnView;
  private View stopBtnView;
  private View cleanBtnView;

  /**
   * There is no single-argument form here, so source must be passed explicitly, and a lookup
   * throws IllegalStateException if any id below is absent from it.
   */
  public ReadTagsFragment_ViewBinding(final ReadTagsFragment target, View source) {
    this.target = target;

    View view;
    target.multi_reader_read_listview = Utils.findRequiredViewAsType(source, R.id.multi_reader_read_listview, "field 'multi_reader_read_listview'", RecyclerView.class);
    target.multi_read_inventoryMode = Utils.findRequiredViewAsType(source, R.id.multi_read_inventoryMode, "field 'multi_read_inventoryMode'", RadioGroup.class);
    target.multi_read_tagCount = Utils.findRequiredViewAsType(source, R.id.multi_read_tagCount, "field 'multi_read_tagCount'", TextView.class);
    target.multi_read_speed = Utils.findRequiredViewAsType(source, R.id.multi_read_speed, "field 'multi_read_speed'", TextView.class);
    target.multi_read_readCount = Utils.findRequiredViewAsType(source, R.id.multi_read_readCount, "field 'multi_read_readCount'", TextView.class);
    target.multi_read_tagType = Utils.findRequiredViewAsType(source, R.id.multi_read_tagType, "field 'multi_read_tagType'", RadioGroup.class);
    target.multi_read_timeCount = Utils.findRequiredViewAsType(source, R.id.multi_read_timeCount, "field 'multi_read_timeCount'", TextView.class);
    // Each button is both a field and a click target: the same view is cast into the field and
    // kept in readBtnView so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.multi_read_readBtn, "field 'multi_read_readBtn' and method 'readEvent'");
    target.multi_read_readBtn = Utils.castView(view, R.id.multi_read_readBtn, "field 'multi_read_readBtn'", Button.class);
    readBtnView = view;
    // The debounced listener keeps a fast double tap from calling readEvent twice; the call goes
    // straight to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.multi_read_stopBtn, "field 'multi_read_stopBtn' and method 'stopEvent'");
    target.multi_read_stopBtn = Utils.castView(view, R.id.multi_read_stopBtn, "field 'multi_read_stopBtn'", Button.class);
    stopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.multi_read_cleanBtn, "field 'multi_read_cleanBtn' and method 'cleanEvent'");
    target.multi_read_cleanBtn = Utils.castView(view, R.id.multi_read_cleanBtn, "field 'multi_read_cleanBtn'", Button.class);
    cleanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanEvent();
      }
    });
    // These title views and the toolbar are bound after the buttons; since every lookup throws on
    // failure, order here only decides which missing id is reported first.
    target.multi_reader_read_title_tid = Utils.findRequiredViewAsType(source, R.id.multi_reader_read_title_tid, "field 'multi_reader_read_title_tid'", TextView.class);
    target.multi_reader_read_title_userdata = Utils.findRequiredViewAsType(source, R.id.multi_reader_read_title_userdata, "field 'multi_reader_read_title_userdata'", TextView.class);
    target.multi_reader_read_title_reserved = Utils.findRequiredViewAsType(source, R.id.multi_reader_read_title_reserved, "field 'multi_reader_read_title_reserved'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ReadTagsFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment does not hold its old views after they are released; any
    // later access sees null.
    target.multi_reader_read_listview = null;
    target.multi_read_inventoryMode = null;
    target.multi_read_tagCount = null;
    target.multi_read_speed = null;
    target.multi_read_readCount = null;
    target.multi_read_tagType = null;
    target.multi_read_timeCount = null;
    target.multi_read_readBtn = null;
    target.multi_read_stopBtn = null;
    target.multi_read_cleanBtn = null;
    target.multi_reader_read_title_tid = null;
    target.multi_reader_read_title_userdata = null;
    target.multi_reader_read_title_reserved = null;
    target.toolbar = null;

    // Removing listeners breaks the link from each button back to the fragment through the
    // captured target.
    readBtnView.setOnClickListener(null);
    readBtnView = null;
    stopBtnView.setOnClickListener(null);
    stopBtnView = null;
    cleanBtnView.setOnClickListener(null);
    cleanBtnView = null;
  }
}
