package com.zalratec.demo_x;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.demo_x.util.GlobalClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The screens opened from the Dashboard tab, each against a reader stand-in that the app's shared
 * client is connected to, as the Home tab's connect leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ReaderScreenTest {

    @Rule
    public ReaderTestSupport reader = new ReaderTestSupport(
            "READER SN=N21A000000001 BASE=2.3.4",
            "6C EPC=E20000000000000000000001 TID=E2801100200000000000000000000001 USER=12345678 TEMP=2531 LED=4",
            "6C EPC=E20000000000000000000002 TID=E2801100200000000000000000000002 USER=ABCD0000 LED=5",
            "6C EPC=300000000000000000000003 TID=E2801100200000000000000000000003");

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

    static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /** Lets the main looper run what is due, 10 ms of its clock at a time (posts, delays, frames). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The view of a row of a list, laid out as the screen shows it. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
