// Stand-in for SmartShow's ChooseResult (com.coder.zzq.smartshow.dialog.ChooseResult): what the user
// chose in a ChooseListDialog, positions in list order and the items at them.
package com.coder.zzq.smartshow.dialog;

public class ChooseResult {

    private final int[] choosePositions;
    private final Object[] chooseItems;

    ChooseResult(int[] choosePositions, Object[] chooseItems) {
        this.choosePositions = choosePositions;
        this.chooseItems = chooseItems;
    }

    public int[] getChoosePositions() {
        return choosePositions;
    }

    public Object[] getChooseItems() {
        return chooseItems;
    }
}
