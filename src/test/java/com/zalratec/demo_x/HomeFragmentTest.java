/*
 * Tests HomeFragment inside NavigationActivity as it connects the shared GlobalClient to a
 * ReaderStandIn by TCP, by serial port, and by the reader dialling in to the app's server. It also
 * covers disconnecting and following a lost link. Progress is read from the connect_state text,
 * which ends in Success or Fail. settle closes the GlobalGServer server and stops the reader after
 * the base clean-up, so each test starts without the previous test's server or reader.
 */
package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.gg.reader.api.protocol.gx.MsgAppGetBaseVersion;
import com.zalratec.demo_x.ui.home.HomeFragment;
import com.zalratec.demo_x.ui.notifications.AboutFragment;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.GlobalGServer;
import com.zalratec.demo_x.util.MMkvUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;

import java.net.ServerSocket;

import standin.reader.ReaderStandIn;

/**
 * The Home tab connects the shared reader: by TCP address, by serial port, or by the reader
 * dialling in to the app's server; it disconnects and follows a lost link.
 */
public class HomeFragmentTest extends ReaderScreenTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ReaderStandIn reader;
    private NavigationActivity activity;
    /**
     * The Home fragment's root view, found with the fragment's class name as its tag. Tests that
     * rebuild the activity must look it up again.
     */
    private View home;

    @Before
    public void setUp() throws Exception {
        reader = new ReaderStandIn("READER SN=SN-HOME-1\n6C EPC=E20000000000000000000001").start(0);
        MMkvUtils.encode("privacy", true);
        activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        home = activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).getView();
    }

    @Override
    public void settle() {
        super.settle();
        GlobalGServer.getGServer().close();
        reader.stop();
    }

    private String state() {
        return text(home, R.id.connect_state);
    }

    /**
     * Selects TCP mode, enters host:port and starts the connect; callers then await the state
     * text.
     */
    private void connectTcp(String link) {
        ((RadioGroup) home.findViewById(R.id.connect_type)).check(R.id.type_tcp);
        ((EditText) home.findViewById(R.id.tcp_param)).setText(link);
        home.findViewById(R.id.connect_btn).performClick();
    }

    @Test
    public void connectsByTcpAndDisconnects() throws Exception {
        // One connect must give the reader exactly one link.
        connectTcp("127.0.0.1:" + reader.getPort());
        await(() -> state().endsWith("Success"));
        assertTrue(GlobalClient.isClient);
        assertEquals(1, reader.getLinkCount());
        home.findViewById(R.id.disconnect_btn).performClick();
        await(() -> !GlobalClient.isClient);
        assertEquals(activity.getString(R.string.disconnected), state());
    }

    @Test
    public void refusedConnectionShowsTheFailure() throws Exception {
        // The port of a just-closed ServerSocket has no listener, so the connect is refused and
        // the state ends in Fail.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        connectTcp("127.0.0.1:" + closed);
        await(() -> state().endsWith("Fail"));
        assertFalse(GlobalClient.isClient);
    }

    @Test
    public void connectsBySerialPort() throws Exception {
        // A ttyS3 entry is created under the temporary folder and mapped to the reader, and only
        // then is the activity rebuilt. The connect must report /dev/ttyS3 at 115200.
        serialPorts(folder.getRoot(), "ttyS3");
        reader.mapSerial("/dev/ttyS3");
        activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        home = activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).getView();
        ((RadioGroup) home.findViewById(R.id.connect_type)).check(R.id.type_serial);
        home.findViewById(R.id.connect_btn).performClick();
        await(() -> state().endsWith("Success"));
        assertTrue(state().contains("/dev/ttyS3:115200"));
    }

    @Test
    public void acceptsAReaderDiallingIn() throws Exception {
        // A free port is found by binding and closing a ServerSocket. The app listens on it in
        // server mode and the reader dials in.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ((RadioGroup) home.findViewById(R.id.connect_type)).check(R.id.type_server);
        ((EditText) home.findViewById(R.id.server_port)).setText(String.valueOf(port));
        home.findViewById(R.id.connect_btn).performClick();
        reader.dialIn("127.0.0.1", port);
        await(() -> state().endsWith("Success"));
        assertTrue(GlobalClient.isClient);
    }

    @Test
    public void lostLinkShowsDisconnectedAndLogsGoToTheOverlay() throws Exception {
        // Overlays and "debugLog" are set before the activity is rebuilt. The logs of
        // AboutFragment.floatingView are cleared first because that field is static and keeps
        // lines from earlier tests.
        ShadowSettings.setCanDrawOverlays(true);
        MMkvUtils.encode("debugLog", true);
        activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        home = activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).getView();
        AboutFragment.floatingView.getDebugLogs().clear();
        connectTcp("127.0.0.1:" + reader.getPort());
        await(() -> state().endsWith("Success"));
        // A base-version query produces traffic that must reach the overlay's log. Stopping the
        // reader afterwards must set the state to disconnected and drop the client.
        GlobalClient.getClient().sendSynMsg(new MsgAppGetBaseVersion());
        await(() -> !AboutFragment.floatingView.getDebugLogs().isEmpty());
        reader.stop();
        await(() -> activity.getString(R.string.disconnected).equals(state()));
        assertFalse(GlobalClient.isClient);
    }
}
