package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.Message;
import com.zalratec.demo_x.util.GlobalClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * A reader configuration screen against the reader stand-in: the shared client is connected as the
 * app's connect flow leaves it, the screen is started, and views are driven by id.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ConfigScreenTestBase {
    @Rule
    public ReaderTestSupport reader;
    protected Activity a;
    /** Errors the screens' Rx chains end in (e.g. an empty number field), instead of a crash. */
    protected final List<Throwable> rxErrors = new CopyOnWriteArrayList<>();

    protected ConfigScreenTestBase(String... tagLines) {
        reader = new ReaderTestSupport(tagLines);
    }

    @Before
    public void connect() {
        // Spinners tell their listener of a new selection at layout, with the selected view, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        RxJavaPlugins.setErrorHandler(rxErrors::add);
        GlobalClient.setGClient(new GClient());
        assertTrue(GlobalClient.getClient().openTcp(reader.link(), 0));
        GlobalClient.isClient = true;
    }

    @After
    public void disconnect() {
        idle(20); // lets ButterKnife's click debounce re-enable before the looper is reset
        GlobalClient.getClient().close();
        GlobalClient.isClient = false;
        RxJavaPlugins.reset();
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Class<T> screen) {
        a = Robolectric.buildActivity(screen).setup().get();
        idle(600);
        return (T) a;
    }

    protected static void idle(int ms) {
        for (int i = 0; i < ms / 10; i++) {
            step();
        }
    }

    private static void step() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    protected static void await(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); step()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer in 20 s");
            }
        }
    }

    /** Puts the reader into a state directly, as another client would. */
    protected static <M extends Message> void send(M m, Consumer<M> fill) {
        fill.accept(m);
        GlobalClient.getClient().sendSynMsg(m);
        assertEquals(m.getRtMsg(), 0, m.getRtCode());
    }

    /** Waits for the screen's Rx chain to end in an error whose cause is a NumberFormatException. */
    protected void awaitBadNumber() {
        await(() -> !rxErrors.isEmpty());
        assertEquals(NumberFormatException.class, rxErrors.get(0).getCause().getClass());
    }

    protected Object setting(String group, String key) {
        Map<String, Object> values = reader.reader().getSetting(group);
        return values == null ? null : values.get(key);
    }

    protected void awaitSetting(String group, String key, Object value) {
        await(() -> Objects.equals(value, setting(group, key)));
    }

    protected void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected void awaitToast(int res) {
        awaitToast(a.getString(res));
    }

    protected <V extends View> V v(int id) {
        return a.findViewById(id);
    }

    protected void click(int id) {
        v(id).performClick();
        step();
    }

    protected void pick(int id, int position) {
        ((Spinner) v(id)).setSelection(position);
        step();
    }

    protected int pos(int id) {
        return ((Spinner) v(id)).getSelectedItemPosition();
    }

    protected void type(int id, String text) {
        ((TextView) v(id)).setText(text);
    }

    protected String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    protected void tick(int id, boolean on) {
        ((CompoundButton) v(id)).setChecked(on);
    }

    protected boolean ticked(int id) {
        return ((CompoundButton) v(id)).isChecked();
    }
}
