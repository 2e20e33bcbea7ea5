/*
 * Pairs the tick box of one antenna (or GPO port) with the spinner that holds its power (or level).
 */
package com.zalratec.demo_x.entity;

import android.widget.CheckBox;
import android.widget.Spinner;

public class AntPower {
    private CheckBox checkBox;
    private Spinner spinner;

    public AntPower(CheckBox checkBox, Spinner spinner) {
        this.checkBox = checkBox;
        this.spinner = spinner;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public Spinner getSpinner() {
        return spinner;
    }
}
