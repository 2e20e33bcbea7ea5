// Stand-in for SmartShow's EnsureDialog (com.coder.zzq.smartshow.dialog.EnsureDialog): a title, a
// message and cancel/confirm buttons.
package com.coder.zzq.smartshow.dialog;

import androidx.appcompat.app.AlertDialog;

public class EnsureDialog extends SmartDialog {

    private CharSequence title;
    private CharSequence message;

    public EnsureDialog title(CharSequence title) {
        this.title = title;
        return this;
    }

    public EnsureDialog message(CharSequence message) {
        this.message = message;
        return this;
    }

    public EnsureDialog cancelBtn(CharSequence label) {
        return cancelBtn(label, null);
    }

    public EnsureDialog cancelBtn(CharSequence label, DialogBtnClickListener listener) {
        cancelLabel = label;
        cancelListener = listener;
        return this;
    }

    public EnsureDialog confirmBtn(CharSequence label, DialogBtnClickListener listener) {
        confirmLabel = label;
        confirmListener = listener;
        return this;
    }

    @Override
    protected void build(AlertDialog.Builder builder) {
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
    }
}
