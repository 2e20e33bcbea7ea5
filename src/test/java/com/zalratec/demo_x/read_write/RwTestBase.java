/*
 * Prepares the read_write and hybrid screen tests: a ReaderTestSupport rule loaded with tags of
 * the 6C, 6B, GB, GJB and TL kinds is connected before each test, start() launches a screen and
 * clears its antenna dialog, and shown() flattens what a view displays into one string for
 * assertions.
 */
package com.zalratec.demo_x.read_write;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalratec.demo_x.R;
import com.zalratec.demo_x.ReaderScreenTestBase;
import com.zalratec.demo_x.ReaderTestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Shared tags, link and view helper of the read_write and hybrid screen tests. */
public abstract class RwTestBase extends ReaderScreenTestBase {
    protected static final String EPC1 = "E20000000000000000000001", TID1 = "E28011002000000000000AAA";
    protected static final String KEY1 = "000102030405060708090A0B0C0D0E0F";
    protected static final String TID6B = "E004010012345678", GB_EPC = "1100000000000000000000A1", GJB_EPC = "2200000000000000000000B1";
    protected static final String TL_EPC = "33000000000000C1";

    /**
     * One string per tag: its kind, then hex memory fields, then its antenna; only the second 6C
     * tag is on antenna 2, and all the others are on antenna 1.
     */
    @Rule
    public ReaderTestSupport reader = new ReaderTestSupport(
            "6C EPC=" + EPC1 + " TID=" + TID1 + " USER=11223344 KILL=12345678 TEMP=2531 KEY=" + KEY1 + " ANT=1",
            "6C EPC=E20000000000000000000002 TID=E28011002000000000000BBB ANT=2",
            "6B TID=" + TID6B + " USER=00112233445566778899 ANT=1",
            "GB EPC=" + GB_EPC + " TID=A10000000000000000000001 USER=55667788 KILL=87654321 ANT=1",
            "GJB EPC=" + GJB_EPC + " TID=B10000000000000000000001 USER=99AABBCC KILL=11223344 ANT=1",
            "TL EPC=" + TL_EPC + " TID=C100000000000001 ANT=1");

    @Before
    public void link() {
        // JUnit applies a rule before any @Before method runs, so reader is ready when it is
        // handed over here.
        connect(reader);
    }

    /** Starts the screen and waits for its antenna dialog's capability reply (4 antennas), then closes it. */
    protected static Activity start(Class<? extends Activity> screen) {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        Dialog ants = ShadowDialog.getLatestDialog();
        // The dialog shown during setup disables ant5 when the reply names four antennas, so this
        // waits until that reply has reached the dialog.
        await(() -> !ants.findViewById(R.id.ant5).isEnabled());
        ants.dismiss();
        return a;
    }

    /** The texts of the visible cells under a view, joined with '|'. */
    protected static String shown(View v) {
        // A hidden or gone view gives "" and its children are skipped; a visible row showing "A"
        // and "B" gives "A|B|".
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup adds nothing.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(shown(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
