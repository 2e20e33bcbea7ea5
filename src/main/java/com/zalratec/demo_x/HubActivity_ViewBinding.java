/*
 * Binds the views of a HubActivity's layout to its fields and sends clicks on two buttons to its
 * onClick method, then undoes both on unbind. The constructor finds each view by id under a root
 * view through Butterknife's Utils helpers, which throw when a view is absent or of the wrong
 * type. The two button views are also kept here, so unbind can later detach their click listeners.
 * unbind works once per instance; a second call throws.
 */
package com.zalratec.demo_x;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HubActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, so null here means the bindings are already
     * cleared.
     */
    private HubActivity target;
    /**
     * Holds the host_config button so unbind can remove its listener even after target.hostConfig
     * is set to null.
     */
    private View view7f090312;
    private View view7f090313;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the lookups throw.
     */
    public HubActivity_ViewBinding(HubActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HubActivity_ViewBinding(final HubActivity target, View source) {
        this.target = target;

        View view;
        target.hostAntSpinner = Utils.findRequiredViewAsType(source, R.id.host_ant_spinner, "field 'hostAntSpinner'", Spinner.class);
        // Found as a plain View first, so the same object can be cast for the field and stored for
        // listener removal; the message names both the field and the method for errors.
        view = Utils.findRequiredView(source, R.id.host_config, "field 'hostConfig' and method 'onClick'");
        target.hostConfig = Utils.castView(view, R.id.host_config, "field 'hostConfig'", Button.class);
        view7f090312 = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both buttons call this same method, so onClick must tell them apart by the
                // clicked view, for example by its id.
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.host_query, "field 'hostQuery' and method 'onClick'");
        target.hostQuery = Utils.castView(view, R.id.host_query, "field 'hostQuery'", Button.class);
        view7f090313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // If any of these lookups throws, the fields assigned before it stay set and the later
        // ones stay unassigned.
        target.childA1 = Utils.findRequiredViewAsType(source, R.id.child_a1, "field 'childA1'", CheckBox.class);
        target.childA2 = Utils.findRequiredViewAsType(source, R.id.child_a2, "field 'childA2'", CheckBox.class);
        target.childA3 = Utils.findRequiredViewAsType(source, R.id.child_a3, "field 'childA3'", CheckBox.class);
        target.childA4 = Utils.findRequiredViewAsType(source, R.id.child_a4, "field 'childA4'", CheckBox.class);
        target.childA5 = Utils.findRequiredViewAsType(source, R.id.child_a5, "field 'childA5'", CheckBox.class);
        target.childA6 = Utils.findRequiredViewAsType(source, R.id.child_a6, "field 'childA6'", CheckBox.class);
        target.childA7 = Utils.findRequiredViewAsType(source, R.id.child_a7, "field 'childA7'", CheckBox.class);
        target.childA8 = Utils.findRequiredViewAsType(source, R.id.child_a8, "field 'childA8'", CheckBox.class);
        target.childA9 = Utils.findRequiredViewAsType(source, R.id.child_a9, "field 'childA9'", CheckBox.class);
        target.childA10 = Utils.findRequiredViewAsType(source, R.id.child_a10, "field 'childA10'", CheckBox.class);
        target.childA11 = Utils.findRequiredViewAsType(source, R.id.child_a11, "field 'childA11'", CheckBox.class);
        target.childA12 = Utils.findRequiredViewAsType(source, R.id.child_a12, "field 'childA12'", CheckBox.class);
        target.childA13 = Utils.findRequiredViewAsType(source, R.id.child_a13, "field 'childA13'", CheckBox.class);
        target.childA14 = Utils.findRequiredViewAsType(source, R.id.child_a14, "field 'childA14'", CheckBox.class);
        target.childA15 = Utils.findRequiredViewAsType(source, R.id.child_a15, "field 'childA15'", CheckBox.class);
        target.childA16 = Utils.findRequiredViewAsType(source, R.id.child_a16, "field 'childA16'", CheckBox.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        HubActivity target = this.target;
        // Makes unbind one-shot: after the first call target is null, so any repeat call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hostAntSpinner = null;
        target.hostConfig = null;
        target.hostQuery = null;
        target.childA1 = null;
        target.childA2 = null;
        target.childA3 = null;
        target.childA4 = null;
        target.childA5 = null;
        target.childA6 = null;
        target.childA7 = null;
        target.childA8 = null;
        target.childA9 = null;
        target.childA10 = null;
        target.childA11 = null;
        target.childA12 = null;
        target.childA13 = null;
        target.childA14 = null;
        target.childA15 = null;
        target.childA16 = null;
        target.toolbar = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // activity.
        view7f090312.setOnClickListener(null);
        view7f090312 = null;
        view7f090313.setOnClickListener(null);
        view7f090313 = null;
    }
}
