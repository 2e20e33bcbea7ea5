/*
 * Drives EntryActivity under Robolectric through its first-run consent dialog, its feature buttons
 * and options menu, its floating debug overlay, and its connect dialog in TCP and server mode.
 * Steps share state through MMkvUtils keys such as "privacy" and "debugLog". Most tests store
 * consent before open() so the consent dialog is skipped, and set "debugLog" to choose whether the
 * overlay appears. Tests that start a ReaderStandIn stop it before returning, and the server-mode
 * test also closes the GlobalGServer server it opened.
 */
package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.zalratec.demo_x.ui.home.HomeFragment;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.GlobalGServer;
import com.zalratec.demo_x.util.LocalManageUtil;
import com.zalratec.demo_x.util.MMkvUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import standin.reader.ReaderStandIn;

public class EntryActivityTest extends ReaderScreenTestBase {

    /**
     * No "privacy" key is stored, so open() shows the consent dialog. The policy link is checked
     * first. Agreeing must then store "privacy" as true and, once idle() has run the pending
     * transaction, attach the fragment tagged "connect".
     */
    @Test
    public void consentAgreedStoresItAndOffersTheConnection() {
        EntryActivity activity = open(EntryActivity.class);
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.privacy_policy_text).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(MMkvUtils.decodeBool("privacy", false));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("connect").isAdded());
    }

    /**
     * Refusing consent must finish the activity.
     */
    @Test
    public void consentRefusedClosesTheScreen() {
        EntryActivity activity = open(EntryActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * With consent stored and no reader connected, each of the 20 buttons must start no activity
     * and must toast the not-connected text.
     */
    @Test
    public void featureButtonsRefuseWhileNotConnected() {
        MMkvUtils.encode("privacy", true);
        MMkvUtils.encode("debugLog", false);
        EntryActivity activity = open(EntryActivity.class);
        int[] buttons = {R.id.readOrWrite, R.id.rfidConfig, R.id.deviceConfig, R.id.gpio, R.id.Gpi_in_out, R.id.udpReport,
                R.id.wifiConfig, R.id.EasConfig, R.id.frequencyHopping, R.id.hub, R.id.usbKeyboard, R.id.inventory_test,
                R.id.version, R.id.searchDevice, R.id.cusCommand, R.id.upgradeBaseband, R.id.upgradeApp, R.id.reload,
                R.id.recoverDefault, R.id.disConnect};
        for (int id : buttons) {
            // The toast is reset for every button so that the toast read below comes from this
            // click and not from an earlier one.
            ShadowToast.reset();
            click(activity, id);
            assertNull(shadowOf(activity).getNextStartedActivity());
            String text = ShadowToast.getTextOfLatestToast();
            // Either the localized R.string.ununited or the fixed literal passes.
            assertTrue(text, activity.getString(R.string.ununited).equals(text) || "未连接".equals(text));
        }
    }

    @Test
    public void menuOpensPolicyContactAndSwitchesLanguage() {
        MMkvUtils.encode("privacy", true);
        MMkvUtils.encode("debugLog", false);
        EntryActivity activity = open(EntryActivity.class);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.privacy_policy));
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.contact_us));
        assertEquals(ContactUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Choosing English must store language index 2 and restart EntryActivity. Building a new
        // activity from that restart intent checks that string resources now resolve to English.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.english_language));
        assertEquals(2, LocalManageUtil.getSelectLanguage(activity));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(EntryActivity.class.getName(), restart.getComponent().getClassName());
        EntryActivity english = Robolectric.buildActivity(EntryActivity.class, restart).setup().get();
        assertEquals("Not connected", english.getString(R.string.ununited));
    }

    /**
     * The overlay count before the toggle is the baseline. Turning the log off must remove exactly
     * one window, and turning it on again must bring the count back.
     */
    @Test
    public void menuTurnsTheDebugOverlayOffAndOn() {
        MMkvUtils.encode("privacy", true);
        ShadowSettings.setCanDrawOverlays(true);
        EntryActivity activity = open(EntryActivity.class);
        WindowManager windows = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl overlays = Shadow.extract(windows);
        int shown = overlays.getViews().size();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.debug_log));
        // The default of true makes a missing key fail this check, so only a stored false passes.
        assertFalse(MMkvUtils.decodeBool("debugLog", true));
        assertEquals(shown - 1, overlays.getViews().size());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.debug_log));
        assertTrue(MMkvUtils.decodeBool("debugLog", false));
        assertEquals(shown, overlays.getViews().size());
    }

    /**
     * A free port is found by binding an ephemeral ServerSocket and releasing it at once, so the
     * app's server can bind it. The test passes only when the reader has dialled in, the label
     * ends in Success and the connect dialog is no longer showing.
     */
    @Test
    public void serverModeClosesTheConnectDialogOnceTheReaderDialsIn() throws Exception {
        MMkvUtils.encode("privacy", true);
        MMkvUtils.encode("debugLog", false);
        EntryActivity activity = open(EntryActivity.class);
        ReaderStandIn reader = new ReaderStandIn("READER SN=SN-ENTRY-1").start(0);
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Dialog connect = ShadowDialog.getLatestDialog();
        ((RadioGroup) connect.findViewById(R.id.connect_type)).check(R.id.type_server);
        ((EditText) connect.findViewById(R.id.server_port)).setText(String.valueOf(port));
        connect.findViewById(R.id.connect_btn).performClick();
        reader.dialIn("127.0.0.1", port);
        await(() -> text(activity, R.id.connect_param).endsWith("Success") && !connect.isShowing());
        reader.stop();
        // Closing the shared server releases the port and the GlobalGServer state for later tests.
        GlobalGServer.getGServer().close();
    }

    /**
     * Starts a TCP connect and dismisses the dialog before the attempt settles. Any link the
     * reader saw must then be dropped, and GlobalClient must not report a connection.
     */
    @Test
    public void aConnectDialogClosedDuringTheAttemptTakesNoReader() throws Exception {
        MMkvUtils.encode("privacy", true);
        MMkvUtils.encode("debugLog", false);
        EntryActivity activity = open(EntryActivity.class);
        ReaderStandIn reader = new ReaderStandIn("READER SN=SN-ENTRY-2").start(0);
        HomeFragment connect = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("connect");
        ((EditText) connect.getDialog().findViewById(R.id.tcp_param)).setText("127.0.0.1:" + reader.getPort());
        connect.getDialog().findViewById(R.id.connect_btn).performClick();
        connect.dismiss();
        activity.getSupportFragmentManager().executePendingTransactions();
        // Waits up to 20 seconds for the attempt to reach the reader. If it never arrives, the
        // link count stays zero and the check below still holds.
        for (long end = System.currentTimeMillis() + 20000; reader.getLinkCount() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        await(() -> reader.getLinkCount() == 0);
        assertFalse(GlobalClient.isClient);
        reader.stop();
    }

    /**
     * Dispatches one MotionEvent of the given action at (x, y), with zero down and event times and
     * no meta state.
     */
    private static void touch(View v, int action, int x, int y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void debugLogWindowIsDraggedByItsHeader() {
        MMkvUtils.encode("privacy", true);
        ShadowSettings.setCanDrawOverlays(true);
        EntryActivity activity = open(EntryActivity.class);
        ShadowWindowManagerImpl overlays = Shadow.extract(activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        // The floating ball is the first ImageView among the overlay windows. A down and an up at
        // the same point act as a tap that brings up the log window.
        View ball = overlays.getViews().stream().filter(v -> v instanceof ImageView).findFirst().get();
        touch(ball, MotionEvent.ACTION_DOWN, 0, 0);
        touch(ball, MotionEvent.ACTION_UP, 0, 0);
        View window = overlays.getViews().stream().filter(v -> v.findViewById(R.id.debug_header) != null).findFirst().get();
        View header = window.findViewById(R.id.debug_header);
        // Dragging the header from y 100 to y 130 is a 30-pixel move, so the window's layout y
        // must end at 30. The 60-pixel move along x is not checked.
        touch(header, MotionEvent.ACTION_DOWN, 100, 100);
        touch(header, MotionEvent.ACTION_MOVE, 160, 130);
        touch(header, MotionEvent.ACTION_UP, 160, 130);
        assertEquals(30, ((WindowManager.LayoutParams) window.getLayoutParams()).y);
    }
}
