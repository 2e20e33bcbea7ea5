package com.zalratec.demo_x;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the screen tests of the search, upgrade and cabinet screens share. */
final class ScreenTestSupport {
    private ScreenTestSupport() {
    }

    /**
     * Runs the main looper (and its frames) until the condition holds; 10 s at most. It runs the
     * looper at least once, so ButterKnife's click debounce is over before the next click.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Runs what the main looper holds, at the end of a test: ButterKnife's click debounce is a
     * static flag set back by a posted task, and a task left queued is dropped with the looper's
     * reset, which would swallow the next test's first click.
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of each row (child) of a list, its TextViews joined by spaces. */
    static List<String> rows(ViewGroup list) {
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

    /** A device tree under root with the serial ports /dev/ttyS1 and /dev/ttyS2, for SerialPortFinder. */
    static void serialPorts(File root) throws IOException {
        new File(root, "proc/tty").mkdirs();
        Files.write(new File(root, "proc/tty/drivers").toPath(), "serial /dev/ttyS 4 64-95 serial\n".getBytes());
        new File(root, "dev").mkdirs();
        new File(root, "dev/ttyS1").createNewFile();
        new File(root, "dev/ttyS2").createNewFile();
        System.setProperty("serialport.root", root.getAbsolutePath());
    }
}
