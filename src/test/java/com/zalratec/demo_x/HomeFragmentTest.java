package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gg.reader.api.protocol.gx.MsgAppGetBaseVersion;
import com.zalratec.demo_x.ui.home.HomeFragment;
import com.zalratec.demo_x.ui.notifications.AboutFragment;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.GlobalGServer;
import com.zalratec.demo_x.util.MMkvUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import standin.reader.ReaderStandIn;

/**
 * The Home tab connects the shared reader: by TCP address, by serial port, or by the reader
 * dialling in to the app's server; it disconnects and follows a lost link.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ReaderStandIn reader;
    private NavigationActivity activity;
    private View home;

    @Before
    public void setUp() throws Exception {
        reader = new ReaderStandIn("READER SN=SN-HOME-1\n6C EPC=E20000000000000000000001").start(0);
        MMkvUtils.encode("privacy", true);
        activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        home = activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).getView();
    }

    @After
    public void tearDown() {
        GlobalClient.getClient().close();
        GlobalClient.isClient = false;
        GlobalGServer.getGServer().close();
        reader.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private String state() {
        return ((TextView) home.findViewById(R.id.connect_state)).getText().toString();
    }

    private void connectTcp(String link) {
        ((RadioGroup) home.findViewById(R.id.connect_type)).check(R.id.type_tcp);
        ((EditText) home.findViewById(R.id.tcp_param)).setText(link);
        home.findViewById(R.id.connect_btn).performClick();
    }

    @Test
    public void connectsByTcpAndDisconnects() throws Exception {
        connectTcp("127.0.0.1:" + reader.getPort());
        waitFor(() -> state().endsWith("Success"));
        assertTrue(GlobalClient.isClient);
        assertEquals(1, reader.getLinkCount());
        home.findViewById(R.id.disconnect_btn).performClick();
        waitFor(() -> !GlobalClient.isClient);
        assertEquals(activity.getString(R.string.disconnected), state());
    }

    @Test
    public void refusedConnectionShowsTheFailure() throws Exception {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        connectTcp("127.0.0.1:" + closed);
        waitFor(() -> state().endsWith("Fail"));
        assertFalse(GlobalClient.isClient);
    }

    @Test
    public void connectsBySerialPort() throws Exception {
        File root = folder.getRoot();
        new File(root, "proc/tty").mkdirs();
        Files.write(new File(root, "proc/tty/drivers").toPath(), "serial               /dev/ttyS       4 64-95 serial\n".getBytes());
        new File(root, "dev").mkdirs();
        new File(root, "dev/ttyS3").createNewFile();
        System.setProperty("serialport.root", root.getAbsolutePath());
        reader.mapSerial("/dev/ttyS3");
        activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        home = activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).getView();
        ((RadioGroup) home.findViewById(R.id.connect_type)).check(R.id.type_serial);
        home.findViewById(R.id.connect_btn).performClick();
        waitFor(() -> state().endsWith("Success"));
        assertTrue(state().contains("/dev/ttyS3:115200"));
        System.clearProperty("serialport.root");
    }

    @Test
    public void acceptsAReaderDiallingIn() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ((RadioGroup) home.findViewById(R.id.connect_type)).check(R.id.type_server);
        ((EditText) home.findViewById(R.id.server_port)).setText(String.valueOf(port));
        home.findViewById(R.id.connect_btn).performClick();
        reader.dialIn("127.0.0.1", port);
        waitFor(() -> state().endsWith("Success"));
        assertTrue(GlobalClient.isClient);
    }

    @Test
    public void lostLinkShowsDisconnectedAndLogsGoToTheOverlay() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        MMkvUtils.encode("debugLog", true);
        activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        home = activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).getView();
        AboutFragment.floatingView.getDebugLogs().clear();
        connectTcp("127.0.0.1:" + reader.getPort());
        waitFor(() -> state().endsWith("Success"));
        GlobalClient.getClient().sendSynMsg(new MsgAppGetBaseVersion());
        waitFor(() -> !AboutFragment.floatingView.getDebugLogs().isEmpty());
        reader.stop();
        waitFor(() -> activity.getString(R.string.disconnected).equals(state()));
        assertFalse(GlobalClient.isClient);
    }
}
