// Stand-in for SmartShow's dialog base (com.coder.zzq.smartshow.dialog.SmartDialog): builds and shows
// an androidx AlertDialog in the given activity or fragment's activity. A button with a listener
// calls it back and leaves dismissing to it; a button without one dismisses the dialog.
package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

public abstract class SmartDialog {

    protected CharSequence cancelLabel;
    protected DialogBtnClickListener cancelListener;
    protected CharSequence confirmLabel;
    protected DialogBtnClickListener confirmListener;

    private AlertDialog dialog;

    /** Sets the content (title, message, list) of the builder. */
    protected abstract void build(AlertDialog.Builder builder);

    /** What the confirm listener receives as data. */
    protected Object confirmData() {
        return null;
    }

    /** Whether the confirm button may call back now (a list needs a choice). */
    protected boolean canConfirm() {
        return true;
    }

    public void showInActivity(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        build(builder);
        if (cancelLabel != null) {
            builder.setNegativeButton(cancelLabel, null);
        }
        if (confirmLabel != null) {
            builder.setPositiveButton(confirmLabel, null);
        }
        dialog = builder.create();
        dialog.show();
        // Replaces the buttons' auto-dismiss, so the listeners decide.
        wire(DialogInterface.BUTTON_NEGATIVE, cancelListener, false);
        wire(DialogInterface.BUTTON_POSITIVE, confirmListener, true);
    }

    public void showInFragment(Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            showInActivity(fragment.getActivity());
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void wire(int which, DialogBtnClickListener listener, boolean confirm) {
        Button button = dialog.getButton(which);
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            if (listener == null) {
                dismiss();
            } else if (!confirm) {
                listener.onBtnClick(this, which, null);
            } else if (canConfirm()) {
                listener.onBtnClick(this, which, confirmData());
            }
        });
    }
}
