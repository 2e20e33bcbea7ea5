/*
 * Runs EntryActivity's device jobs against a ReaderStandIn reached over TCP. setUp starts the
 * reader, stores consent, turns the debug log on, opens the activity and connects through its
 * connect dialog, waiting until the label ends in Success. Each test then clicks a feature button
 * and works the dialog it opens through the click helper. It checks either the reader's own
 * records (reset count, raw frames, upgrade log) or what the screen shows. settle adds stopping
 * the reader to the base class's clean-up.
 */
package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gg.reader.api.protocol.gx.MsgBaseGetPower;
import com.gg.reader.api.protocol.gx.MsgBaseSetPower;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.MMkvUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;

import standin.reader.ReaderStandIn;

/**
 * EntryActivity's device jobs against a reader stand-in, after connecting through its own connect
 * dialog.
 */
public class EntryDeviceJobsTest extends ReaderScreenTestBase {

    /**
     * Holds the files picked in the upgrade tests; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ReaderStandIn reader;
    private EntryActivity activity;

    @Before
    public void setUp() throws Exception {
        // The first line gives the serial number and the app and baseband versions that the
        // device-info dialog must show. The second line describes one tag by its EPC.
        reader = new ReaderStandIn("READER SN=SN-ENTRY-7 APP=2.3.4 BASE=5.6.7\n6C EPC=E20000000000000000000001").start(0);
        MMkvUtils.encode("privacy", true);
        MMkvUtils.encode("debugLog", true);
        // Allowing overlays with "debugLog" on lets the activity build floatingView, which the log
        // checks read.
        ShadowSettings.setCanDrawOverlays(true);
        activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
        idle();
        Dialog connect = ShadowDialog.getLatestDialog();
        ((EditText) connect.findViewById(R.id.tcp_param)).setText("127.0.0.1:" + reader.getPort());
        connect.findViewById(R.id.connect_btn).performClick();
        await(() -> label().endsWith("Success"));
    }

    @Override
    public void settle() {
        super.settle();
        reader.stop();
    }

    private String label() {
        return text(activity, R.id.connect_param);
    }

    /**
     * Returns the latest dialog. This is the one the button opened only if the button opened a
     * dialog; otherwise it is whatever dialog came before.
     */
    private AlertDialog click(int id) {
        click(activity, id);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void connectShowsTheReaderAndItsLogLines() throws Exception {
        assertTrue(GlobalClient.isClient);
        assertTrue(label().contains("127.0.0.1:" + reader.getPort()));
        click(R.id.searchDevice);
        // Traffic from the device-info job must reach floatingView's debug log.
        await(() -> !activity.floatingView.getDebugLogs().isEmpty());
    }

    @Test
    public void deviceInfoShowsTheReadersAnswers() throws Exception {
        AlertDialog dialog = click(R.id.searchDevice);
        // Serial and baseband version are awaited because they are filled in asynchronously from
        // the reader's answers. The app version is read directly once they are shown.
        await(() -> "SN-ENTRY-7".contentEquals(((TextView) dialog.findViewById(R.id.deviceSerial)).getText()));
        await(() -> "5.6.7".contentEquals(((TextView) dialog.findViewById(R.id.baseVersion)).getText()));
        assertEquals("2.3.4", ((TextView) dialog.findViewById(R.id.appVersion)).getText().toString());
    }

    @Test
    public void rebootAndRestoreDefaultsReachTheReader() throws Exception {
        // Confirming the reboot must reach the reader exactly once.
        click(R.id.reload).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> reader.getResetCount() == 1);

        // Antenna 1 power is set to 7 first, so that restoring defaults has a value to change.
        // Each poll of the await sends a fresh power query and passes once antenna 1 no longer
        // reads 7.
        MsgBaseSetPower set = new MsgBaseSetPower();
        Hashtable<Integer, Integer> power = new Hashtable<>();
        power.put(1, 7);
        set.setDicPower(power);
        GlobalClient.getClient().sendSynMsg(set);
        click(R.id.recoverDefault).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> {
            MsgBaseGetPower get = new MsgBaseGetPower();
            GlobalClient.getClient().sendSynMsg(get);
            return get.getDicPower().get(1) != 7;
        });
    }

    @Test
    public void customCommandChecksItsFieldsAndSendsTheFrame() throws Exception {
        AlertDialog dialog = click(R.id.cusCommand);
        // With empty fields, the send is refused with the form_verify toast.
        dialog.findViewById(R.id.cus_send).performClick();
        assertEquals(activity.getString(R.string.form_verify), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.cus_mand_head)).setText("5A");
        ((EditText) dialog.findViewById(R.id.cus_mand)).setText("000102030405");
        // The dialog fills the crc field from head and body as four characters. The reader records
        // the frame carrying that crc as ok.
        String crc = ((EditText) dialog.findViewById(R.id.cus_crc)).getText().toString();
        assertEquals(4, crc.length());
        dialog.findViewById(R.id.cus_send).performClick();
        await(() -> reader.getRawFrames().contains("5A000102030405" + crc + " crc ok"));
        ((EditText) dialog.findViewById(R.id.cus_crc)).setText("0000");
        dialog.findViewById(R.id.cus_send).performClick();
        await(() -> reader.getRawFrames().contains("5A0001020304050000 crc error"));
        // Its line in the debug log is red and carries the frame in brackets.
        RecyclerView log = activity.floatingView.getRv();
        // Scans back from the newest debug line to the last one containing "error". It then
        // scrolls to that line and lays out the rows so that its view holder exists.
        int line = activity.floatingView.getDebugLogs().size() - 1;
        while (!activity.floatingView.getDebugLogs().get(line).contains("error")) {
            line--;
        }
        log.scrollToPosition(line);
        rows(log);
        TextView crcLine = log.findViewHolderForAdapterPosition(line).itemView.findViewById(R.id.debug_text);
        assertTrue(crcLine.getText().toString(), crcLine.getText().toString().endsWith("crc error: [5A0001020304050000]"));
        // 0xFFFF0000 is opaque red in ARGB.
        assertEquals(0xFFFF0000, crcLine.getCurrentTextColor());
    }

    /**
     * Hands a picked file to the activity as a RESULT_OK result carrying its file Uri. These tests
     * use request code 1 for the baseband dialog and 2 for the app dialog.
     */
    private void pick(int requestCode, File file) {
        activity.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void basebandUpgradeSendsTheFileAndRefusesOtherFiles() throws Exception {
        // Upgrading with no file and picking a .txt file each produce their own refusal toast. A
        // 600-byte .bin is accepted, and its path appears in the file field.
        AlertDialog dialog = click(R.id.upgradeBaseband);
        dialog.findViewById(R.id.upgrade).performClick();
        assertEquals(activity.getString(R.string.select_upgrade), ShadowToast.getTextOfLatestToast());
        pick(1, folder.newFile("firmware.txt"));
        assertEquals(activity.getString(R.string.correct_file), ShadowToast.getTextOfLatestToast());
        File bin = folder.newFile("firmware.bin");
        Files.write(bin.toPath(), new byte[600]);
        pick(1, bin);
        assertEquals(bin.getAbsolutePath(), ((EditText) dialog.findViewById(R.id.file)).getText().toString());
        dialog.findViewById(R.id.upgrade).performClick();
        // Completion is judged by the fixed toast. The reader must log the 600 bytes it received
        // as 3 packets.
        await(() -> "升级完成,准备重启".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("baseband: 3 packets, 600 bytes", reader.getUpgradeLog().get(0));
    }

    @Test
    public void appUpgradeSendsTheFile() throws Exception {
        // A 300-byte .apk picked with request code 2 must reach the reader as 2 packets.
        AlertDialog dialog = click(R.id.upgradeApp);
        File apk = folder.newFile("app.apk");
        Files.write(apk.toPath(), new byte[300]);
        pick(2, apk);
        dialog.findViewById(R.id.upgrade_app).performClick();
        await(() -> "升级完成,准备重启".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("app: 2 packets, 300 bytes", reader.getUpgradeLog().get(0));
    }

    @Test
    public void searchListsTheReadersThatAnswer() throws Exception {
        // answerSearch returns the port on which the reader answers searches. The port goes into
        // the "gg.multicast.port" system property before the search starts.
        System.setProperty("gg.multicast.port", String.valueOf(reader.answerSearch(0)));
        AlertDialog dialog = click(R.id.deviceSearch);
        dialog.findViewById(R.id.startSearch).performClick();
        RecyclerView list = dialog.findViewById(R.id.device_search_recycle);
        await(() -> list.getAdapter().getItemCount() == 1);
        // Stopping the search and then clearing it must leave the list empty.
        dialog.findViewById(R.id.stop_wifi).performClick();
        dialog.findViewById(R.id.clean_wifi).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        System.clearProperty("gg.multicast.port");
    }

    @Test
    public void unpluggingTheUsbReaderOrLosingTheLinkDisconnects() throws Exception {
        // A UsbDevice with vendor id 1003 and product id 9249, set by reflection, is attached and
        // then detached by broadcast. The detach must drop the client and show the disconnected
        // label.
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(device, "mVendorId", 1003);
        ReflectionHelpers.setField(device, "mProductId", 9249);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
        idle();
        assertEquals("插入UsbHid设备", ShadowToast.getTextOfLatestToast());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
        idle();
        assertFalse(GlobalClient.isClient);
        assertEquals(activity.getString(R.string.disconnected), label());
    }

    @Test
    public void lostLinkClosesTheScreenOnTopAndShowsDisconnected() throws Exception {
        // Another activity is opened on top. When the reader stops, the lost link must finish that
        // activity and set EntryActivity's label to disconnected.
        Activity top = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        reader.stop();
        await(() -> !GlobalClient.isClient);
        assertTrue(top.isFinishing());
        await(() -> activity.getString(R.string.disconnected).equals(label()));
    }
}
