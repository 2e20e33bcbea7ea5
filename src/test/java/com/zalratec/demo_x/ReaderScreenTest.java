package com.zalratec.demo_x;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;

/**
 * The screens opened from the Dashboard tab, each against a reader stand-in that the app's shared
 * client is connected to, as the Home tab's connect leaves it.
 */
public abstract class ReaderScreenTest extends ReaderScreenTestBase {

    @Rule
    public ReaderTestSupport reader = new ReaderTestSupport(
            "READER SN=N21A000000001 BASE=2.3.4",
            "6C EPC=E20000000000000000000001 TID=E2801100200000000000000000000001 USER=12345678 TEMP=2531 LED=4",
            "6C EPC=E20000000000000000000002 TID=E2801100200000000000000000000002 USER=ABCD0000 LED=5",
            "6C EPC=300000000000000000000003 TID=E2801100200000000000000000000003");

    @Before
    public void link() {
        connect(reader);
    }

    /** The view of a row of a list, laid out as the screen shows it. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
