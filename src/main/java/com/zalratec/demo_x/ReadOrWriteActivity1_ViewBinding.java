/*
 * Connects a ReadOrWriteActivity1's widget fields and click handlers to the views of its layout,
 * and later takes those connections apart. The constructor looks up each view by resource id under
 * one root view, casts it to the type of the matching field and stores it on the activity. For
 * eleven of those views it also sets a debouncing click listener that calls one activity method.
 * The binder keeps its own reference to each of those eleven views so that unbind can remove their
 * listeners, then unbind clears every field it set; it may be called only once.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Lives from construction until unbind, holding the activity and the views that carry listeners;
 * after unbind every reference field here is null.
 */
public class ReadOrWriteActivity1_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there as the sign that bindings are already gone, so it must stay
   * non-null until then.
   */
  private ReadOrWriteActivity1 target;

  /**
   * Each of these keeps the exact view that was given a listener. For fab_epc, fab_user, fab_cus,
   * fab_ant and exportExcel the activity holds no field at all, so these are the only references
   * unbind has for removing their listeners.
   */
  private View readClickable;
  private View cusReadClickable;
  private View stopClickable;
  private View cleanClickable;
  private View hybridReadClickable;
  private View drawerBtnClickable;
  private View fabEpcClickable;
  private View fabUserClickable;
  private View fabCusClickable;
  private View fabAntClickable;
  private View exportExcelClickable;

  /**
   * Searches from the activity window's decor view. The activity must already have its content
   * view set, or the required lookups below find nothing and the constructor fails.
   */
  public ReadOrWriteActivity1_ViewBinding(ReadOrWriteActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is absent under source, or a view is not of the requested
   * class, ButterKnife's Utils throws and names the field or method from the description string.
   * The constructor then stops at that point, leaving earlier fields on the activity set and later
   * ones untouched.
   */
  public ReadOrWriteActivity1_ViewBinding(final ReadOrWriteActivity1 target, View source) {
    this.target = target;

    // Scratch variable reused for each view that gets both a field and a listener, or only a
    // listener.
    View view;
    // The view is found once, then cast into the field and given the listener, so both act on the
    // same instance. The description names both field and method, so an error for a missing id
    // reports both.
    view = Utils.findRequiredView(source, R.id.read, "field 'read' and method 'readCard'");
    target.read = Utils.castView(view, R.id.read, "field 'read'", Button.class);
    readClickable = view;
    // The anonymous listener captures the final target, so the view references the activity until
    // unbind sets its listener to null. The debouncing base class suppresses a rapid repeat click,
    // so a double tap normally triggers readCard only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.readCard();
      }
    });
    // Same pattern as read: one lookup supplies the cus_read field and the view that calls
    // cusRead.
    view = Utils.findRequiredView(source, R.id.cus_read, "field 'cus_read' and method 'cusRead'");
    target.cus_read = Utils.castView(view, R.id.cus_read, "field 'cus_read'", Button.class);
    cusReadClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cusRead();
      }
    });
    // stop is bound the same way and calls stopRead. It is a separate view from read, so both
    // buttons stay clickable at the same time.
    view = Utils.findRequiredView(source, R.id.stop, "field 'stop' and method 'stopRead'");
    target.stop = Utils.castView(view, R.id.stop, "field 'stop'", Button.class);
    stopClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stopRead();
      }
    });
    // clean calls cleanData, with the same find, cast and listen steps as above.
    view = Utils.findRequiredView(source, R.id.clean, "field 'clean' and method 'cleanData'");
    target.clean = Utils.castView(view, R.id.clean, "field 'clean'", Button.class);
    cleanClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cleanData();
      }
    });
    // Views without a handler are found and cast in one call. The class given must match the
    // widget the layout declares for that id, or the cast fails.
    target.way = Utils.findRequiredViewAsType(source, R.id.way, "field 'way'", RadioGroup.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", RadioGroup.class);
    target.single = Utils.findRequiredViewAsType(source, R.id.single, "field 'single'", RadioButton.class);
    target.loop = Utils.findRequiredViewAsType(source, R.id.loop, "field 'loop'", RadioButton.class);
    target.c = Utils.findRequiredViewAsType(source, R.id.c, "field 'c'", RadioButton.class);
    target.b = Utils.findRequiredViewAsType(source, R.id.b, "field 'b'", RadioButton.class);
    // The four views for read count, tag count, speed and time count are bound as TextViews. Any
    // layout element whose class extends TextView will pass the cast.
    target.readCount = Utils.findRequiredViewAsType(source, R.id.readCount, "field 'readCount'", TextView.class);
    target.tagCount = Utils.findRequiredViewAsType(source, R.id.tagCount, "field 'tagCount'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
    target.timeCount = Utils.findRequiredViewAsType(source, R.id.timeCount, "field 'timeCount'", TextView.class);
    // The three stop_count views are bound as an EditText, a Spinner and a CheckBox, each by its
    // own id.
    target.stop_count_edit = Utils.findRequiredViewAsType(source, R.id.stop_count_edit, "field 'stop_count_edit'", EditText.class);
    target.stop_count_box = Utils.findRequiredViewAsType(source, R.id.stop_count_box, "field 'stop_count_box'", Spinner.class);
    target.stop_count_check = Utils.findRequiredViewAsType(source, R.id.stop_count_check, "field 'stop_count_check'", CheckBox.class);
    // drawerLayout must be the androidx DrawerLayout class, since that is the type given to the
    // cast.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    // data_ant1 through data_ant32 are bound one field per id. data_allAnt sits between ant16 and
    // ant17 here and again in unbind. Each lookup is independent, so moving one changes only where
    // a missing id stops the constructor.
    target.data_ant1 = Utils.findRequiredViewAsType(source, R.id.data_ant1, "field 'data_ant1'", CheckBox.class);
    target.data_ant2 = Utils.findRequiredViewAsType(source, R.id.data_ant2, "field 'data_ant2'", CheckBox.class);
    target.data_ant3 = Utils.findRequiredViewAsType(source, R.id.data_ant3, "field 'data_ant3'", CheckBox.class);
    target.data_ant4 = Utils.findRequiredViewAsType(source, R.id.data_ant4, "field 'data_ant4'", CheckBox.class);
    target.data_ant5 = Utils.findRequiredViewAsType(source, R.id.data_ant5, "field 'data_ant5'", CheckBox.class);
    target.data_ant6 = Utils.findRequiredViewAsType(source, R.id.data_ant6, "field 'data_ant6'", CheckBox.class);
    target.data_ant7 = Utils.findRequiredViewAsType(source, R.id.data_ant7, "field 'data_ant7'", CheckBox.class);
    target.data_ant8 = Utils.findRequiredViewAsType(source, R.id.data_ant8, "field 'data_ant8'", CheckBox.class);
    target.data_ant9 = Utils.findRequiredViewAsType(source, R.id.data_ant9, "field 'data_ant9'", CheckBox.class);
    target.data_ant10 = Utils.findRequiredViewAsType(source, R.id.data_ant10, "field 'data_ant10'", CheckBox.class);
    target.data_ant11 = Utils.findRequiredViewAsType(source, R.id.data_ant11, "field 'data_ant11'", CheckBox.class);
    target.data_ant12 = Utils.findRequiredViewAsType(source, R.id.data_ant12, "field 'data_ant12'", CheckBox.class);
    target.data_ant13 = Utils.findRequiredViewAsType(source, R.id.data_ant13, "field 'data_ant13'", CheckBox.class);
    target.data_ant14 = Utils.findRequiredViewAsType(source, R.id.data_ant14, "field 'data_ant14'", CheckBox.class);
    target.data_ant15 = Utils.findRequiredViewAsType(source, R.id.data_ant15, "field 'data_ant15'", CheckBox.class);
    target.data_ant16 = Utils.findRequiredViewAsType(source, R.id.data_ant16, "field 'data_ant16'", CheckBox.class);
    target.data_allAnt = Utils.findRequiredViewAsType(source, R.id.data_allAnt, "field 'data_allAnt'", CheckBox.class);
    target.data_ant17 = Utils.findRequiredViewAsType(source, R.id.data_ant17, "field 'data_ant17'", CheckBox.class);
    target.data_ant18 = Utils.findRequiredViewAsType(source, R.id.data_ant18, "field 'data_ant18'", CheckBox.class);
    target.data_ant19 = Utils.findRequiredViewAsType(source, R.id.data_ant19, "field 'data_ant19'", CheckBox.class);
    target.data_ant20 = Utils.findRequiredViewAsType(source, R.id.data_ant20, "field 'data_ant20'", CheckBox.class);
    target.data_ant21 = Utils.findRequiredViewAsType(source, R.id.data_ant21, "field 'data_ant21'", CheckBox.class);
    target.data_ant22 = Utils.findRequiredViewAsType(source, R.id.data_ant22, "field 'data_ant22'", CheckBox.class);
    target.data_ant23 = Utils.findRequiredViewAsType(source, R.id.data_ant23, "field 'data_ant23'", CheckBox.class);
    target.data_ant24 = Utils.findRequiredViewAsType(source, R.id.data_ant24, "field 'data_ant24'", CheckBox.class);
    target.data_ant25 = Utils.findRequiredViewAsType(source, R.id.data_ant25, "field 'data_ant25'", CheckBox.class);
    target.data_ant26 = Utils.findRequiredViewAsType(source, R.id.data_ant26, "field 'data_ant26'", CheckBox.class);
    target.data_ant27 = Utils.findRequiredViewAsType(source, R.id.data_ant27, "field 'data_ant27'", CheckBox.class);
    target.data_ant28 = Utils.findRequiredViewAsType(source, R.id.data_ant28, "field 'data_ant28'", CheckBox.class);
    target.data_ant29 = Utils.findRequiredViewAsType(source, R.id.data_ant29, "field 'data_ant29'", CheckBox.class);
    target.data_ant30 = Utils.findRequiredViewAsType(source, R.id.data_ant30, "field 'data_ant30'", CheckBox.class);
    target.data_ant31 = Utils.findRequiredViewAsType(source, R.id.data_ant31, "field 'data_ant31'", CheckBox.class);
    target.data_ant32 = Utils.findRequiredViewAsType(source, R.id.data_ant32, "field 'data_ant32'", CheckBox.class);
    // data_moreColumnHint is a TextView, not a CheckBox like its neighbours, so its layout element
    // must match that type.
    target.data_moreColumnHint = Utils.findRequiredViewAsType(source, R.id.data_moreColumnHint, "field 'data_moreColumnHint'", TextView.class);
    target.data_TotalCount = Utils.findRequiredViewAsType(source, R.id.data_TotalCount, "field 'data_TotalCount'", CheckBox.class);
    target.data_Rssi = Utils.findRequiredViewAsType(source, R.id.data_Rssi, "field 'data_Rssi'", CheckBox.class);
    target.data_TID = Utils.findRequiredViewAsType(source, R.id.data_TID, "field 'data_TID'", CheckBox.class);
    target.data_UserData = Utils.findRequiredViewAsType(source, R.id.data_UserData, "field 'data_UserData'", CheckBox.class);
    target.data_Reserved = Utils.findRequiredViewAsType(source, R.id.data_Reserved, "field 'data_Reserved'", CheckBox.class);
    target.data_EpcData = Utils.findRequiredViewAsType(source, R.id.data_EpcData, "field 'data_EpcData'", CheckBox.class);
    target.data_Moisture = Utils.findRequiredViewAsType(source, R.id.data_Moisture, "field 'data_Moisture'", CheckBox.class);
    target.data_Ltu27 = Utils.findRequiredViewAsType(source, R.id.data_Ltu27, "field 'data_Ltu27'", CheckBox.class);
    target.data_Ltu31 = Utils.findRequiredViewAsType(source, R.id.data_Ltu31, "field 'data_Ltu31'", CheckBox.class);
    target.data_Challenge = Utils.findRequiredViewAsType(source, R.id.data_Challenge, "field 'data_Challenge'", CheckBox.class);
    target.data_Tag_response = Utils.findRequiredViewAsType(source, R.id.data_Tag_response, "field 'data_Tag_response'", CheckBox.class);
    // data_moreAntLayout is cast to LinearLayout. Any other container class for that id makes the
    // cast fail.
    target.data_moreAntLayout = Utils.findRequiredViewAsType(source, R.id.data_moreAntLayout, "field 'data_moreAntLayout'", LinearLayout.class);
    target.data_chipType = Utils.findRequiredViewAsType(source, R.id.data_chipType, "field 'data_chipType'", CheckBox.class);
    target.data_frequencyPoint = Utils.findRequiredViewAsType(source, R.id.data_frequencyPoint, "field 'data_frequencyPoint'", CheckBox.class);
    target.data_hybrid = Utils.findRequiredViewAsType(source, R.id.data_hybrid, "field 'data_hybrid'", CheckBox.class);
    // hybrid_read is bound in the middle of the plain fields with the find, cast and listen
    // pattern, and its click calls hybridRead.
    view = Utils.findRequiredView(source, R.id.hybrid_read, "field 'hybrid_read' and method 'hybridRead'");
    target.hybrid_read = Utils.castView(view, R.id.hybrid_read, "field 'hybrid_read'", Button.class);
    hybridReadClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hybridRead();
      }
    });
    // The field name rv differs from the id recycle. Lookup goes only by id, so renaming the field
    // leaves the id unchanged, and the reverse is also true.
    target.rv = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'rv'", RecyclerView.class);
    // The field toolbar is bound to the id toolbar1 and must be the androidx appcompat Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'toolbar'", Toolbar.class);
    target.title_viewGroup = Utils.findRequiredViewAsType(source, R.id.title_viewGroup, "field 'title_viewGroup'", LinearLayout.class);
    // drawerBtn is an ImageButton field whose click calls drawerEvent.
    view = Utils.findRequiredView(source, R.id.drawerBtn, "field 'drawerBtn' and method 'drawerEvent'");
    target.drawerBtn = Utils.castView(view, R.id.drawerBtn, "field 'drawerBtn'", ImageButton.class);
    drawerBtnClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.drawerEvent();
      }
    });
    // fab_epc gets only a listener and no field, so the view's class is never checked. The
    // description mentions just the method 'writeEPC'.
    view = Utils.findRequiredView(source, R.id.fab_epc, "method 'writeEPC'");
    fabEpcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.writeEPC();
      }
    });
    // fab_user, fab_cus and fab_ant below follow the listener-only pattern and call writeUser,
    // writeCus and selectAnt.
    view = Utils.findRequiredView(source, R.id.fab_user, "method 'writeUser'");
    fabUserClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.writeUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_cus, "method 'writeCus'");
    fabCusClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.writeCus();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_ant, "method 'selectAnt'");
    fabAntClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAnt();
      }
    });
    // The id exportExcel routes clicks to fab_excel. The names differ, so a search for one will
    // not reveal the other.
    view = Utils.findRequiredView(source, R.id.exportExcel, "method 'fab_excel'");
    exportExcelClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fab_excel();
      }
    });
  }

  /**
   * Must be called at most once. It needs the constructor to have completed, since it calls
   * methods on every stored clickable view.
   */
  @Override
  public void unbind() {
    ReadOrWriteActivity1 target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's own reference goes first, so a repeat call is rejected even if a later step
    // throws.
    this.target = null;

    // Every field the constructor set on the activity is nulled. Activity code that reads these
    // fields after unbind gets null, so it must check or must not run after unbind.
    target.read = null;
    target.cus_read = null;
    target.stop = null;
    target.clean = null;
    target.way = null;
    target.type = null;
    target.single = null;
    target.loop = null;
    target.c = null;
    target.b = null;
    target.readCount = null;
    target.tagCount = null;
    target.speed = null;
    target.timeCount = null;
    target.stop_count_edit = null;
    target.stop_count_box = null;
    target.stop_count_check = null;
    target.drawerLayout = null;
    target.data_ant1 = null;
    target.data_ant2 = null;
    target.data_ant3 = null;
    target.data_ant4 = null;
    target.data_ant5 = null;
    target.data_ant6 = null;
    target.data_ant7 = null;
    target.data_ant8 = null;
    target.data_ant9 = null;
    target.data_ant10 = null;
    target.data_ant11 = null;
    target.data_ant12 = null;
    target.data_ant13 = null;
    target.data_ant14 = null;
    target.data_ant15 = null;
    target.data_ant16 = null;
    target.data_allAnt = null;
    target.data_ant17 = null;
    target.data_ant18 = null;
    target.data_ant19 = null;
    target.data_ant20 = null;
    target.data_ant21 = null;
    target.data_ant22 = null;
    target.data_ant23 = null;
    target.data_ant24 = null;
    target.data_ant25 = null;
    target.data_ant26 = null;
    target.data_ant27 = null;
    target.data_ant28 = null;
    target.data_ant29 = null;
    target.data_ant30 = null;
    target.data_ant31 = null;
    target.data_ant32 = null;
    target.data_moreColumnHint = null;
    target.data_TotalCount = null;
    target.data_Rssi = null;
    target.data_TID = null;
    target.data_UserData = null;
    target.data_Reserved = null;
    target.data_EpcData = null;
    target.data_Moisture = null;
    target.data_Ltu27 = null;
    target.data_Ltu31 = null;
    target.data_Challenge = null;
    target.data_Tag_response = null;
    target.data_moreAntLayout = null;
    target.data_chipType = null;
    target.data_frequencyPoint = null;
    target.data_hybrid = null;
    target.hybrid_read = null;
    target.rv = null;
    target.toolbar = null;
    target.title_viewGroup = null;
    target.drawerBtn = null;

    // Listeners are removed through the stored views rather than activity fields, because the five
    // listener-only views have no field. Dropping each anonymous listener also removes that view's
    // captured reference to the activity.
    readClickable.setOnClickListener(null);
    readClickable = null;
    cusReadClickable.setOnClickListener(null);
    cusReadClickable = null;
    stopClickable.setOnClickListener(null);
    stopClickable = null;
    cleanClickable.setOnClickListener(null);
    cleanClickable = null;
    hybridReadClickable.setOnClickListener(null);
    hybridReadClickable = null;
    drawerBtnClickable.setOnClickListener(null);
    drawerBtnClickable = null;
    fabEpcClickable.setOnClickListener(null);
    fabEpcClickable = null;
    fabUserClickable.setOnClickListener(null);
    fabUserClickable = null;
    fabCusClickable.setOnClickListener(null);
    fabCusClickable = null;
    fabAntClickable.setOnClickListener(null);
    fabAntClickable = null;
    // The last stored view is cleared, and with it every reference the binder held has been set to
    // null.
    exportExcelClickable.setOnClickListener(null);
    exportExcelClickable = null;
  }
}
