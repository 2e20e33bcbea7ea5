package com.zalratec.demo_x.read_write;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalratec.demo_x.ReaderTestSupport;
import com.zalratec.demo_x.util.GlobalClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Shared tags, link and view helpers of the read_write and hybrid screen tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class RwTestBase {
    protected static final String EPC1 = "E20000000000000000000001", TID1 = "E28011002000000000000AAA";
    protected static final String KEY1 = "000102030405060708090A0B0C0D0E0F";
    protected static final String TID6B = "E004010012345678", GB_EPC = "1100000000000000000000A1", GJB_EPC = "2200000000000000000000B1";
    protected static final String TL_EPC = "33000000000000C1";

    @Rule
    public ReaderTestSupport reader = new ReaderTestSupport(
            "6C EPC=" + EPC1 + " TID=" + TID1 + " USER=11223344 KILL=12345678 TEMP=2531 KEY=" + KEY1 + " ANT=1",
            "6C EPC=E20000000000000000000002 TID=E28011002000000000000BBB ANT=2",
            "6B TID=" + TID6B + " USER=00112233445566778899 ANT=1",
            "GB EPC=" + GB_EPC + " TID=A10000000000000000000001 USER=55667788 KILL=87654321 ANT=1",
            "GJB EPC=" + GJB_EPC + " TID=B10000000000000000000001 USER=99AABBCC KILL=11223344 ANT=1",
            "TL EPC=" + TL_EPC + " TID=C100000000000001 ANT=1");

    @Before
    public void connect() {
        assertTrue(GlobalClient.getClient().openTcp(reader.link(), 0));
        GlobalClient.isClient = true;
    }

    @After
    public void disconnect() {
        GlobalClient.getClient().close();
        GlobalClient.isClient = false;
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                fail("no answer within 10 s");
            }
            idle();
        }
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the visible cells under a view, joined with '|'. */
    protected static String shown(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(shown(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
