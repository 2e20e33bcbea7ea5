package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.gg.reader.api.protocol.gx.Message;
import com.zalratec.demo_x.util.GlobalClient;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * A reader configuration screen against the reader stand-in: the shared client is connected as the
 * app's connect flow leaves it, the screen is started, and views are driven by id.
 */
public abstract class ConfigScreenTestBase extends ReaderScreenTestBase {
    @Rule
    public ReaderTestSupport reader;
    protected Activity a;
    /** Errors the screens' Rx chains end in (e.g. an empty number field), instead of a crash. */
    protected final List<Throwable> rxErrors = new CopyOnWriteArrayList<>();

    protected ConfigScreenTestBase(String... tagLines) {
        reader = new ReaderTestSupport(tagLines);
    }

    @Before
    public void link() {
        // Spinners tell their listener of a new selection at layout, with the selected view, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        RxJavaPlugins.setErrorHandler(rxErrors::add);
        connect(reader);
    }

    @Override
    public void settle() {
        super.settle();
        RxJavaPlugins.reset();
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Override
    protected <T extends Activity> T open(Class<T> screen) {
        T opened = super.open(screen);
        a = opened;
        idle(600);
        return opened;
    }

    protected static void idle(int ms) {
        for (int i = 0; i < ms / 10; i++) {
            step();
        }
    }

    /** Puts the reader into a state directly, as another client would. */
    protected static <M extends Message> void send(M m, Consumer<M> fill) {
        fill.accept(m);
        GlobalClient.getClient().sendSynMsg(m);
        assertEquals(m.getRtMsg(), 0, m.getRtCode());
    }

    /** Waits for the screen to show a NumberFormatException's message in a toast, with no Rx error left unhandled. */
    protected void awaitBadNumber() {
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("For input string"));
        assertTrue(rxErrors.isEmpty());
    }

    protected Object setting(String group, String key) {
        Map<String, Object> values = reader.reader().getSetting(group);
        return values == null ? null : values.get(key);
    }

    protected void awaitSetting(String group, String key, Object value) {
        await(() -> Objects.equals(value, setting(group, key)));
    }

    protected void awaitToast(String text) {
        await(() -> toastIs(text));
    }

    protected void awaitToast(int res) {
        awaitToast(a.getString(res));
    }

    protected <V extends View> V v(int id) {
        return a.findViewById(id);
    }

    protected void click(int id) {
        click(v(id));
    }

    protected void pick(int id, int position) {
        ((Spinner) v(id)).setSelection(position);
        step();
    }

    protected int pos(int id) {
        return pos(a, id);
    }

    protected void type(int id, String text) {
        type(a, id, text);
    }

    protected String text(int id) {
        return text(a, id);
    }

    protected void tick(int id, boolean on) {
        ((CompoundButton) v(id)).setChecked(on);
    }

    protected boolean ticked(int id) {
        return ((CompoundButton) v(id)).isChecked();
    }
}
