/*
 * Connects an EntryActivity to its layout using ButterKnife. The constructor looks up the
 * connect_param text view and the toolbar and stores them on the activity. It then finds twenty
 * clickable views and gives each a listener that calls one no-argument activity method. Each
 * clicked view is also kept in a field of its own so that unbind can later detach its listener.
 * Bind once, after the content view exists, and call unbind at most once, because a second call
 * throws.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EntryActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views and the clicks. unbind sets this to null, which is how a
   * repeated unbind is detected.
   */
  private EntryActivity target;

  /**
   * Each View field below holds one clicked view only so that unbind can remove its listener. None
   * of them is read anywhere else in this class.
   */
  private View view7f090555;

  private View view7f090572;

  private View view7f090225;

  private View view7f09015e;

  private View view7f0902d9;

  private View view7f090236;

  private View view7f090785;

  private View view7f090782;

  private View view7f090807;

  private View view7f090008;

  private View view7f0902ab;

  private View view7f090228;

  private View view7f090569;

  private View view7f090564;

  private View view7f0905ce;

  private View view7f09000a;

  private View view7f090772;

  private View view7f0907ae;

  private View view7f09078b;

  private View view7f090369;

  private View viewCusCommand;

  private View viewHub;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  public EntryActivity_ViewBinding(EntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every id listed below. A missing id makes the lookup throw
   * IllegalStateException with the quoted field or method text in its message, so the constructor
   * never returns with only some views bound.
   */
  public EntryActivity_ViewBinding(final EntryActivity target, View source) {
    this.target = target;

    // view is reused as scratch for each click target in turn. Its value is copied into the
    // matching field before the next lookup overwrites it.
    View view;
    // Typed lookups also check the view's class, so a connect_param that is not a TextView fails
    // here rather than later inside the activity.
    target.connect_param = Utils.findRequiredViewAsType(source, R.id.connect_param, "field 'connect_param'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.readOrWrite, "method 'readOrWriteWay'");
    view7f090555 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before its posted re-enable
    // runs, so a quick double tap normally calls readOrWriteWay only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readOrWriteWay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rfidConfig, "method 'rfidConfigWay'");
    view7f090572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rfidConfigWay();
      }
    });
    view = Utils.findRequiredView(source, R.id.deviceConfig, "method 'deviceConfigWay'");
    view7f090225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deviceConfigWay();
      }
    });
    view = Utils.findRequiredView(source, R.id.cusConnect, "method 'cusConnect'");
    view7f09015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cusConnect();
      }
    });
    view = Utils.findRequiredView(source, R.id.gpio, "method 'gpioConfig'");
    view7f0902d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gpioConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.disConnect, "method 'disConnect'");
    view7f090236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disConnect();
      }
    });
    view = Utils.findRequiredView(source, R.id.upgradeBaseband, "method 'upgradeBaseEvent'");
    view7f090785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upgradeBaseEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.upgradeApp, "method 'upgradeAppEvent'");
    view7f090782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upgradeAppEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.wifiConfig, "method 'wifiConfig'");
    view7f090807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wifiConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.EasConfig, "method 'easConfig'");
    view7f090008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.easConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.frequencyHopping, "method 'frequencyBandConfig'");
    view7f0902ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frequencyBandConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.deviceSearch, "method 'deviceSearch'");
    view7f090228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deviceSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.reload, "method 'reload'");
    view7f090569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    view = Utils.findRequiredView(source, R.id.recoverDefault, "method 'recoverDefault'");
    view7f090564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recoverDefault();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchDevice, "method 'searchDevice'");
    view7f0905ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.Gpi_in_out, "method 'GpiInOut'");
    view7f09000a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GpiInOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.udpReport, "method 'udpReport'");
    view7f090772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.udpReport();
      }
    });
    // The view with id version is wired to test(), not to a method named after the view. The
    // message string names test, so a lookup failure points at it.
    view = Utils.findRequiredView(source, R.id.version, "method 'test'");
    view7f0907ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test();
      }
    });
    view = Utils.findRequiredView(source, R.id.usbKeyboard, "method 'usbKeyboard'");
    view7f09078b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.usbKeyboard();
      }
    });
    // This is the last click target. unbind below detaches the same twenty views one by one, so a
    // target added here also needs its own field and a matching pair of lines there.
    view = Utils.findRequiredView(source, R.id.inventory_test, "method 'inventory_test'");
    view7f090369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inventory_test();
      }
    });
    view = Utils.findRequiredView(source, R.id.cusCommand, "method 'cusCommand'");
    viewCusCommand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cusCommand();
      }
    });
    view = Utils.findRequiredView(source, R.id.hub, "method 'hub'");
    viewHub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hub();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field first makes a second call fail fast with
    // IllegalStateException instead of touching views that were already released.
    EntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be released even if the activity object
    // itself is still referenced.
    target.connect_param = null;
    target.toolbar = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // holds the activity. Without this, a view that outlives the binding would still call into it.
    view7f090555.setOnClickListener(null);
    view7f090555 = null;
    view7f090572.setOnClickListener(null);
    view7f090572 = null;
    view7f090225.setOnClickListener(null);
    view7f090225 = null;
    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
    view7f0902d9.setOnClickListener(null);
    view7f0902d9 = null;
    view7f090236.setOnClickListener(null);
    view7f090236 = null;
    view7f090785.setOnClickListener(null);
    view7f090785 = null;
    view7f090782.setOnClickListener(null);
    view7f090782 = null;
    view7f090807.setOnClickListener(null);
    view7f090807 = null;
    view7f090008.setOnClickListener(null);
    view7f090008 = null;
    view7f0902ab.setOnClickListener(null);
    view7f0902ab = null;
    view7f090228.setOnClickListener(null);
    view7f090228 = null;
    view7f090569.setOnClickListener(null);
    view7f090569 = null;
    view7f090564.setOnClickListener(null);
    view7f090564 = null;
    view7f0905ce.setOnClickListener(null);
    view7f0905ce = null;
    view7f09000a.setOnClickListener(null);
    view7f09000a = null;
    view7f090772.setOnClickListener(null);
    view7f090772 = null;
    view7f0907ae.setOnClickListener(null);
    view7f0907ae = null;
    view7f09078b.setOnClickListener(null);
    view7f09078b = null;
    view7f090369.setOnClickListener(null);
    view7f090369 = null;
    viewCusCommand.setOnClickListener(null);
    viewCusCommand = null;
    viewHub.setOnClickListener(null);
    viewHub = null;
  }
}
