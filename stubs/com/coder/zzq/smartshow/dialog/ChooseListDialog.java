// Stand-in for SmartShow's ChooseListDialog (com.coder.zzq.smartshow.dialog.ChooseListDialog): a list
// of items, single choice (mode 0) or multiple choice (mode 1), with cancel/confirm buttons; the
// confirm listener gets a ChooseResult. Confirm does nothing while no item is chosen.
package com.coder.zzq.smartshow.dialog;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class ChooseListDialog extends SmartDialog {

    public static final int CHOICE_MODE_SINGLE = 0;
    public static final int CHOICE_MODE_MULTIPLE = 1;

    private int choiceMode = CHOICE_MODE_SINGLE;
    private final List<Object> items = new ArrayList<>();
    private int defaultChoosePos = -1;
    private boolean[] checked = new boolean[0];

    public ChooseListDialog choiceMode(int choiceMode) {
        this.choiceMode = choiceMode;
        return this;
    }

    public ChooseListDialog items(List<?> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        return this;
    }

    public ChooseListDialog defaultChoosePos(int pos) {
        this.defaultChoosePos = pos;
        return this;
    }

    public ChooseListDialog cancelBtn(CharSequence label) {
        cancelLabel = label;
        cancelListener = null;
        return this;
    }

    public ChooseListDialog confirmBtn(CharSequence label, DialogBtnClickListener listener) {
        confirmLabel = label;
        confirmListener = listener;
        return this;
    }

    @Override
    protected void build(AlertDialog.Builder builder) {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        checked = new boolean[labels.length];
        boolean validDefault = defaultChoosePos >= 0 && defaultChoosePos < labels.length;
        if (validDefault) {
            checked[defaultChoosePos] = true;
        }
        if (choiceMode == CHOICE_MODE_SINGLE) {
            builder.setSingleChoiceItems(labels, validDefault ? defaultChoosePos : -1, (d, which) -> {
                java.util.Arrays.fill(checked, false);
                checked[which] = true;
            });
        } else {
            builder.setMultiChoiceItems(labels, checked.clone(), (d, which, isChecked) -> checked[which] = isChecked);
        }
    }

    @Override
    protected boolean canConfirm() {
        for (boolean c : checked) {
            if (c) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Object confirmData() {
        int n = 0;
        for (boolean c : checked) {
            if (c) {
                n++;
            }
        }
        int[] positions = new int[n];
        Object[] chosen = new Object[n];
        int k = 0;
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                positions[k] = i;
                chosen[k] = items.get(i);
                k++;
            }
        }
        return new ChooseResult(positions, chosen);
    }
}
