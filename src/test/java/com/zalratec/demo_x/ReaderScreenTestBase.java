package com.zalratec.demo_x;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.gg.reader.api.dal.GClient;
import com.zalratec.demo_x.util.GlobalClient;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * What every screen test shares: the app's shared client connected to a reader stand-in as the connect
 * flow leaves it, the main looper run until the answer shows, clicks through ButterKnife's debounce,
 * and the looper settled after each test. Each area's base adds only what is its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ReaderScreenTestBase {

    /** Connects the app's shared client to the reader stand-in, as the connect flow leaves it. */
    public static void connect(ReaderTestSupport reader) {
        GlobalClient.setGClient(new GClient());
        assertTrue(GlobalClient.getClient().openTcp(reader.link(), 0));
        GlobalClient.isClient = true;
    }

    /**
     * Runs what the main looper holds, then drops the shared client's link and the serial port tree.
     * ButterKnife's click debounce is a static flag set back by a posted task; a task left queued is
     * dropped with the looper's reset, which would swallow the next test's first click.
     */
    @After
    public void settle() {
        idle();
        GlobalClient.getClient().close();
        GlobalClient.setGClient(new GClient());
        GlobalClient.isClient = false;
        System.clearProperty("serialport.root");
    }

    /** Starts the screen and lets its first posts run. */
    protected <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        frame();
        return activity;
    }

    /** Runs what the main looper holds now. */
    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Lets the main looper run 10 ms of its clock (posts, delays, frames). */
    public static void frame() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Gives the reader's threads 10 ms, then runs 10 ms of the main looper. */
    public static void step() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        frame();
    }

    /** Runs the main looper, at least once, until the condition holds (20 s deadline). */
    public static void await(BooleanSupplier done) {
        await(done, () -> "");
    }

    public static void await(BooleanSupplier done, Supplier<String> seen) {
        long end = System.currentTimeMillis() + 20000;
        for (frame(); !done.getAsBoolean(); step()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer within 20 s " + seen.get());
            }
        }
    }

    /**
     * Clicks through the view's ButterKnife listener, then takes a step (the reader's threads may answer).
     * Its debounce flag is static and is left off when a looper reset drops its pending re-enable, so it
     * is set on first.
     */
    public static void click(View v) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        step();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Clicks and waits for a toast with that text. */
    public static void clickForToast(View v, String toast) {
        ShadowToast.reset();
        click(v);
        await(() -> toastIs(toast), () -> "toast " + toast());
    }

    /** Clicks and waits for the toast it brings (the reader's answer); returns its text. */
    public static String clickForToast(View v) {
        ShadowToast.reset();
        click(v);
        await(() -> toast() != null);
        return toast();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static boolean toastIs(String text) {
        return text.equals(toast());
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static int pos(Activity a, int id) {
        return ((Spinner) a.findViewById(id)).getSelectedItemPosition();
    }

    /** The texts of each row (child) of a list, its TextViews joined by spaces. */
    public static List<String> rows(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder text = new StringBuilder();
            collect(list.getChildAt(i), text);
            rows.add(text.toString().trim());
        }
        return rows;
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** A device tree under root with the given serial ports (e.g. "ttyS1"), for SerialPortFinder. */
    public static void serialPorts(File root, String... ports) throws IOException {
        new File(root, "proc/tty").mkdirs();
        Files.write(new File(root, "proc/tty/drivers").toPath(), "serial /dev/ttyS 4 64-95 serial\n".getBytes());
        new File(root, "dev").mkdirs();
        for (String port : ports) {
            new File(root, "dev/" + port).createNewFile();
        }
        System.setProperty("serialport.root", root.getAbsolutePath());
    }
}
