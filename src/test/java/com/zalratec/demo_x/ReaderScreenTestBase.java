package com.zalratec.demo_x;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.gg.reader.api.dal.GClient;
import com.zalratec.demo_x.util.GlobalClient;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** Connects the app's shared client to the test's reader stand-in as the connect flow does, and waits for answers. */
abstract class ReaderScreenTestBase {

    void connect(ReaderTestSupport reader) {
        GlobalClient.setGClient(new GClient());
        GlobalClient.getClient().openTcp(reader.link(), 0);
        GlobalClient.isClient = true;
    }

    @After
    public void disconnect() {
        shadowOf(Looper.getMainLooper()).idle();
        GlobalClient.getClient().close();
        GlobalClient.setGClient(new GClient());
        GlobalClient.isClient = false;
    }

    /** Idles the main looper until the condition holds (10 s deadline). */
    static void await(BooleanSupplier done) {
        await(done, () -> "");
    }

    static void await(BooleanSupplier done, Supplier<String> seen) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("no answer within 10 s " + seen.get());
    }

    /** Clicks, lets ButterKnife's debounce pass, and waits for a toast with that text. */
    static void clickForToast(View v, String toast) {
        ShadowToast.reset();
        click(v);
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()), () -> "toast " + ShadowToast.getTextOfLatestToast());
    }

    /** Clicks through the view's ButterKnife listener; its debounce flag is static and is left off when a
     *  looper reset drops its pending re-enable, so it is set on first. */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }
}
