/*
 * Finds the views of MultiConfigActivity's layout by id, stores them in the activity's fields, and
 * attaches click listeners that forward taps on eighteen buttons to the activity's query and
 * config methods. The constructor does all binding in one pass, so the layout must already be set
 * on the activity when it runs. Any missing id or wrong view type stops binding with an exception
 * naming the field or method. unbind reverses this work: it nulls every field it set on the
 * activity and detaches each stored listener, and it may be called only once.
 */
package com.zalratec.demo_x.multi;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zalratec.demo_x.R;

public class MultiConfigActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound. The constructor sets it and unbind nulls it, so null here means
     * the bindings were already cleared and a second unbind fails.
     */
    private MultiConfigActivity target;

    /**
     * Each of these eighteen view fields keeps one clickable view so that unbind can remove its
     * listener later; views that get no listener are not kept here.
     */
    private View freqDetectionBtnView;

    private View baseQueryView;

    private View baseConfigView;

    private View frequencyQueryView;

    private View frequencyConfigView;

    private View autoQueryView;

    private View autoConfigView;

    private View upQueryView;

    private View upConfigView;

    private View baseGbQueryView;

    private View baseGbConfigView;

    private View baseGjbQueryView;

    private View baseGjbConfigView;

    private View residenceTimeQueryView;

    private View residenceTimeConfigView;

    private View notifyQueryView;

    private View notifyConfigView;

    private View freqSearchBtnView;

    /**
     * Uses the window's decor view as the search root, so ids anywhere in the window are found,
     * the toolbar included. Call it after setContentView, since before that the ids are absent and
     * the first required lookup throws.
     */
    @UiThread
    public MultiConfigActivity_ViewBinding(MultiConfigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every anonymous listener below captures it and calls its handler
     * methods directly, not through this.target.
     */
    @UiThread
    public MultiConfigActivity_ViewBinding(final MultiConfigActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the untyped view between the lookup and storing
        // it in that button's field for unbind.
        View view;
        // Each lookup throws if the id is not found under source or the view is not of the given
        // class; the quoted text only names the field in that error message.
        target.base_Speed = Utils.findRequiredViewAsType(source, R.id.base_Speed, "field 'base_Speed'", Spinner.class);
        target.session = Utils.findRequiredViewAsType(source, R.id.session, "field 'session'", Spinner.class);
        target.q = Utils.findRequiredViewAsType(source, R.id.q, "field 'q'", Spinner.class);
        target.inventory = Utils.findRequiredViewAsType(source, R.id.inventory, "field 'inventory'", Spinner.class);
        target.frequency = Utils.findRequiredViewAsType(source, R.id.frequency, "field 'frequency'", Spinner.class);
        target.auto_mode = Utils.findRequiredViewAsType(source, R.id.auto_mode, "field 'auto_mode'", Spinner.class);
        target.auto_time = Utils.findRequiredViewAsType(source, R.id.auto_time, "field 'auto_time'", EditText.class);
        target.auto_read_time = Utils.findRequiredViewAsType(source, R.id.auto_read_time, "field 'auto_read_time'", EditText.class);
        target.auto_read_time_box = Utils.findRequiredViewAsType(source, R.id.auto_read_time_box, "field 'auto_read_time_box'", CheckBox.class);
        target.filter_time = Utils.findRequiredViewAsType(source, R.id.filter_time, "field 'filter_time'", EditText.class);
        target.rssi_value = Utils.findRequiredViewAsType(source, R.id.rssi_value, "field 'rssi_value'", EditText.class);
        // The field gets the ViewStub itself, not the layout it may later inflate in its place.
        target.lazy = Utils.findRequiredViewAsType(source, R.id.lazy, "field 'lazy'", ViewStub.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", TextView.class);
        target.base_gb_Speed = Utils.findRequiredViewAsType(source, R.id.base_gb_Speed, "field 'base_gb_Speed'", Spinner.class);
        target.base_gb_trext = Utils.findRequiredViewAsType(source, R.id.base_gb_trext, "field 'base_gb_trext'", Spinner.class);
        target.base_gb_k = Utils.findRequiredViewAsType(source, R.id.base_gb_k, "field 'base_gb_k'", Spinner.class);
        target.base_gb_miller = Utils.findRequiredViewAsType(source, R.id.base_gb_miller, "field 'base_gb_miller'", Spinner.class);
        target.gb_cin = Utils.findRequiredViewAsType(source, R.id.gb_cin, "field 'gb_cin'", EditText.class);
        target.gb_ccn = Utils.findRequiredViewAsType(source, R.id.gb_ccn, "field 'gb_ccn'", EditText.class);
        target.gb_session = Utils.findRequiredViewAsType(source, R.id.gb_session, "field 'gb_session'", Spinner.class);
        target.gb_inventory = Utils.findRequiredViewAsType(source, R.id.gb_inventory, "field 'gb_inventory'", Spinner.class);
        target.base_gjb_Speed = Utils.findRequiredViewAsType(source, R.id.base_gjb_Speed, "field 'base_gjb_Speed'", Spinner.class);
        target.base_gjb_trext = Utils.findRequiredViewAsType(source, R.id.base_gjb_trext, "field 'base_gjb_trext'", Spinner.class);
        target.base_gjb_k = Utils.findRequiredViewAsType(source, R.id.base_gjb_k, "field 'base_gjb_k'", Spinner.class);
        target.base_gjb_miller = Utils.findRequiredViewAsType(source, R.id.base_gjb_miller, "field 'base_gjb_miller'", Spinner.class);
        target.gjb_cin = Utils.findRequiredViewAsType(source, R.id.gjb_cin, "field 'gjb_cin'", EditText.class);
        target.gjb_ccn = Utils.findRequiredViewAsType(source, R.id.gjb_ccn, "field 'gjb_ccn'", EditText.class);
        target.gjb_inventory = Utils.findRequiredViewAsType(source, R.id.gjb_inventory, "field 'gjb_inventory'", Spinner.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ant_residence_time = Utils.findRequiredViewAsType(source, R.id.ant_residence_time, "field 'ant_residence_time'", EditText.class);
        target.freq_residence_time = Utils.findRequiredViewAsType(source, R.id.freq_residence_time, "field 'freq_residence_time'", EditText.class);
        target.antennaSwitchingBox = Utils.findRequiredViewAsType(source, R.id.antennaSwitchingBox, "field 'antennaSwitchingBox'", CheckBox.class);
        target.antennaStatusBox = Utils.findRequiredViewAsType(source, R.id.antennaStatusBox, "field 'antennaStatusBox'", CheckBox.class);
        target.moduleTemperatureBox = Utils.findRequiredViewAsType(source, R.id.moduleTemperatureBox, "field 'moduleTemperatureBox'", CheckBox.class);
        target.freqSearch_box = Utils.findRequiredViewAsType(source, R.id.freqSearch_box, "field 'freqSearch_box'", CheckBox.class);
        target.freqSearch_Ant = Utils.findRequiredViewAsType(source, R.id.freqSearch_Ant, "field 'freqSearch_Ant'", Spinner.class);
        // The field chart is bound to the id lineChart, so the message quotes the field name
        // rather than the id.
        target.chart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'chart'", LineChart.class);
        // This view is both a field and a click target. It is looked up untyped once, cast to
        // Button for the field, and kept for unbind; the message names both uses.
        view = Utils.findRequiredView(source, R.id.freq_detection_btn, "field 'freq_detection_btn' and method 'freq_detectionEvent'");
        target.freq_detection_btn = Utils.castView(view, R.id.freq_detection_btn, "field 'freq_detection_btn'", Button.class);
        freqDetectionBtnView = view;
        // DebouncingOnClickListener drops taps that arrive before it re-enables clicks after the
        // previous one, so a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the captured activity. After unbind this listener is removed, so it cannot
                // run against a cleared binding.
                target.freq_detectionEvent();
            }
        });
        target.freq_ant = Utils.findRequiredViewAsType(source, R.id.freq_ant, "field 'freq_ant'", Spinner.class);
        // Bound only for its click: the activity gets no field for this button, which is why the
        // message names just the method.
        view = Utils.findRequiredView(source, R.id.base_query, "method 'baseQuery'");
        baseQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.baseQuery();
            }
        });
        view = Utils.findRequiredView(source, R.id.base_config, "method 'baseConfig'");
        baseConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.baseConfig();
            }
        });
        view = Utils.findRequiredView(source, R.id.frequency_query, "method 'frequencyQuery'");
        frequencyQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.frequencyQuery();
            }
        });
        view = Utils.findRequiredView(source, R.id.frequency_config, "method 'frequencyConfig'");
        frequencyConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.frequencyConfig();
            }
        });
        view = Utils.findRequiredView(source, R.id.auto_query, "method 'autoQuery'");
        autoQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.autoQuery();
            }
        });
        view = Utils.findRequiredView(source, R.id.auto_config, "method 'autoConfig'");
        autoConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.autoConfig();
            }
        });
        view = Utils.findRequiredView(source, R.id.up_query, "method 'upQuery'");
        upQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upQuery();
            }
        });
        view = Utils.findRequiredView(source, R.id.up_config, "method 'upConfig'");
        upConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upConfig();
            }
        });
        view = Utils.findRequiredView(source, R.id.base_gb_query, "method 'base_gb_query'");
        baseGbQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.base_gb_query();
            }
        });
        view = Utils.findRequiredView(source, R.id.base_gb_config, "method 'base_gb_config'");
        baseGbConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.base_gb_config();
            }
        });
        view = Utils.findRequiredView(source, R.id.base_gjb_query, "method 'base_gjb_query'");
        baseGjbQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.base_gjb_query();
            }
        });
        view = Utils.findRequiredView(source, R.id.base_gjb_config, "method 'base_gjb_config'");
        baseGjbConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.base_gjb_config();
            }
        });
        // The id and the handler name differ here (residenceTime_query calls
        // base_residenceTime_query), so renaming either side must be matched in this lookup and
        // call.
        view = Utils.findRequiredView(source, R.id.residenceTime_query, "method 'base_residenceTime_query'");
        residenceTimeQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.base_residenceTime_query();
            }
        });
        view = Utils.findRequiredView(source, R.id.residenceTime_config, "method 'base_residenceTime_config'");
        residenceTimeConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.base_residenceTime_config();
            }
        });
        view = Utils.findRequiredView(source, R.id.notify_query, "method 'notify_query'");
        notifyQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.notify_query();
            }
        });
        view = Utils.findRequiredView(source, R.id.notify_config, "method 'notify_config'");
        notifyConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.notify_config();
            }
        });
        // The last stored view. Every stored view must be set by the end of the constructor,
        // because unbind calls setOnClickListener on each without a null check.
        view = Utils.findRequiredView(source, R.id.freqSearch_btn, "method 'freqSearchEvent'");
        freqSearchBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.freqSearchEvent();
            }
        });
    }

    /**
     * Clears everything the constructor set. A second call throws IllegalStateException, and an
     * override must call this one because of CallSuper.
     */
    @Override
    @CallSuper
    public void unbind() {
        MultiConfigActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling this.target first means that if a later step throws, a retry reports the
        // bindings as cleared instead of running again.
        this.target = null;

        // Nulling the activity's fields drops its references to the views, so the old view tree is
        // not kept alive through the activity.
        target.base_Speed = null;
        target.session = null;
        target.q = null;
        target.inventory = null;
        target.frequency = null;
        target.auto_mode = null;
        target.auto_time = null;
        target.auto_read_time = null;
        target.auto_read_time_box = null;
        target.filter_time = null;
        target.rssi_value = null;
        target.lazy = null;
        target.loading = null;
        target.base_gb_Speed = null;
        target.base_gb_trext = null;
        target.base_gb_k = null;
        target.base_gb_miller = null;
        target.gb_cin = null;
        target.gb_ccn = null;
        target.gb_session = null;
        target.gb_inventory = null;
        target.base_gjb_Speed = null;
        target.base_gjb_trext = null;
        target.base_gjb_k = null;
        target.base_gjb_miller = null;
        target.gjb_cin = null;
        target.gjb_ccn = null;
        target.gjb_inventory = null;
        target.toolbar = null;
        target.ant_residence_time = null;
        target.freq_residence_time = null;
        target.antennaSwitchingBox = null;
        target.antennaStatusBox = null;
        target.moduleTemperatureBox = null;
        target.freqSearch_box = null;
        target.freqSearch_Ant = null;
        target.chart = null;
        target.freq_detection_btn = null;
        target.freq_ant = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // holds the activity; the stored view is then nulled too.
        freqDetectionBtnView.setOnClickListener(null);
        freqDetectionBtnView = null;
        baseQueryView.setOnClickListener(null);
        baseQueryView = null;
        baseConfigView.setOnClickListener(null);
        baseConfigView = null;
        frequencyQueryView.setOnClickListener(null);
        frequencyQueryView = null;
        frequencyConfigView.setOnClickListener(null);
        frequencyConfigView = null;
        autoQueryView.setOnClickListener(null);
        autoQueryView = null;
        autoConfigView.setOnClickListener(null);
        autoConfigView = null;
        upQueryView.setOnClickListener(null);
        upQueryView = null;
        upConfigView.setOnClickListener(null);
        upConfigView = null;
        baseGbQueryView.setOnClickListener(null);
        baseGbQueryView = null;
        baseGbConfigView.setOnClickListener(null);
        baseGbConfigView = null;
        baseGjbQueryView.setOnClickListener(null);
        baseGjbQueryView = null;
        baseGjbConfigView.setOnClickListener(null);
        baseGjbConfigView = null;
        residenceTimeQueryView.setOnClickListener(null);
        residenceTimeQueryView = null;
        residenceTimeConfigView.setOnClickListener(null);
        residenceTimeConfigView = null;
        notifyQueryView.setOnClickListener(null);
        notifyQueryView = null;
        notifyConfigView.setOnClickListener(null);
        notifyConfigView = null;
        // When a button is added to the constructor, its stored view must be detached here as
        // well, or its listener keeps the activity reachable.
        freqSearchBtnView.setOnClickListener(null);
        freqSearchBtnView = null;
    }
}
