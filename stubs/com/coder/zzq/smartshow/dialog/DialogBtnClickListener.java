// Stand-in for SmartShow's dialog button listener (com.coder.zzq.smartshow.dialog.DialogBtnClickListener).
// which is the android DialogInterface.BUTTON_* constant of the button; data is a ChooseResult for a
// ChooseListDialog's confirm button, else null.
package com.coder.zzq.smartshow.dialog;

public interface DialogBtnClickListener {
    void onBtnClick(SmartDialog dialog, int which, Object data);
}
