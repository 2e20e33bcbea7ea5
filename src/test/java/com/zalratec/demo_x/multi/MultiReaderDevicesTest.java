package com.zalratec.demo_x.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.tencent.mmkv.MMKV;
import com.zalratec.demo_x.R;
import com.zalratec.demo_x.multi.utils.ObjectHolder;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The reader list: add by TCP and serial through the connect dialog, state, reconnect, remove, info, antennas, config. */
public class MultiReaderDevicesTest extends MultiTestBase {

    @Test
    public void addsReadersByTcpAndSerialThroughTheDialog() throws Exception {
        start();
        // An empty TCP link is rejected before any connection is tried: the form_verify toast
        // appears and the dialog stays open for another attempt.
        Dialog dialog = connect(0, "");
        assertEquals(activity.getString(R.string.form_verify), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Connecting succeeds asynchronously, so the test waits for the row's serial number to
        // arrive from the reader. The reader itself should then count exactly one link.
        connect(0, a.link());
        await(() -> row(0) != null && text(row(0), R.id.multi_device_item_serialNo).equals("SN-A"));
        assertEquals(activity.getString(R.string.connect_success), ShadowToast.getTextOfLatestToast());
        assertEquals(a.link(), text(row(0), R.id.multi_device_item_linkParam));
        assertEquals(activity.getString(R.string.blue_connected_btn), text(row(0), R.id.multi_device_item_state));
        assertEquals(1, a.reader().getLinkCount());

        // Type 4 with a null link picks the first serial port, which the base maps to B. A
        // successful connect closes the dialog.
        dialog = connect(4, null);
        await(() -> rows() == 2 && row(1) != null);
        assertFalse(dialog.isShowing());
        assertEquals("/dev/ttyS7:115200", text(row(1), R.id.multi_device_item_linkParam));
        await(() -> text(row(1), R.id.multi_device_item_serialNo).equals("N21B0002"));
        // The index column is 1-based, so the second row shows "2".
        assertEquals("2", text(row(1), R.id.multi_device_item_index));

        // Connecting a link that is already listed only shows connect_again; the list stays at two
        // rows.
        connect(0, a.link());
        assertEquals(activity.getString(R.string.connect_again), ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows());
    }

    @Test
    public void addButtonListsAReaderWithoutLinkingIt() throws Exception {
        start();
        Dialog dialog = openConnectDialog();
        ((Spinner) dialog.findViewById(R.id.connect_type)).setSelection(1);
        // Spinner position 1 is a link type this screen refuses with multi_link_unsupported. The
        // test then switches back to TCP.
        dialog.findViewById(R.id.connect_btn).performClick();
        assertEquals(activity.getString(R.string.multi_link_unsupported), ShadowToast.getTextOfLatestToast());
        ((Spinner) dialog.findViewById(R.id.connect_type)).setSelection(0);
        ((EditText) dialog.findViewById(R.id.tcp_param)).setText(a.link());
        idle();
        dialog.findViewById(R.id.add_dev_btn).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.blue_connect_btn), text(row(0), R.id.multi_device_item_state));
        assertEquals(0, a.reader().getLinkCount());
        // Clicking the state of an unlinked row opens the link; the serial number arriving and
        // clientMap gaining the key confirm it.
        row(0).findViewById(R.id.multi_device_item_state).performClick();
        await(() -> text(row(0), R.id.multi_device_item_serialNo).equals("SN-A"));
        assertTrue(MultiReaderActivity.clientMap.containsKey(a.link()));
    }

    @Test
    public void aLostTcpReaderShowsDisconnected() throws Exception {
        start();
        linkBoth();
        a.reader().stop();
        await(() -> text(row(0), R.id.multi_device_item_state).equals(activity.getString(R.string.blue_connect_btn)));
        assertFalse(MultiReaderActivity.clientMap.containsKey(a.link()));
        assertEquals(activity.getString(R.string.blue_connected_btn), text(row(1), R.id.multi_device_item_state));
    }

    @Test
    public void rowStateTogglesTheLinkAndASerialReaderRelinksBySerial() throws Exception {
        start();
        linkBoth();
        // On a linked row the state view disconnects. The key then leaves clientMap, and the info
        // icon refuses with the ununited toast.
        row(1).findViewById(R.id.multi_device_item_state).performClick();
        idle();
        assertEquals(activity.getString(R.string.blue_connect_btn), text(row(1), R.id.multi_device_item_state));
        assertFalse(MultiReaderActivity.clientMap.containsKey("/dev/ttyS7:115200"));
        row(1).findViewById(R.id.multi_device_item_info).performClick();
        assertEquals(activity.getString(R.string.ununited), ShadowToast.getTextOfLatestToast());

        // A second click relinks B using the serial link parameter stored in the row.
        row(1).findViewById(R.id.multi_device_item_state).performClick();
        await(() -> MultiReaderActivity.clientMap.containsKey("/dev/ttyS7:115200"));
        await(() -> text(row(1), R.id.multi_device_item_state).equals(activity.getString(R.string.blue_connected_btn)));
    }

    @Test
    public void savedReadersComeBackDisconnectedAfterTheScreenCloses() throws Exception {
        start();
        linkBoth();
        // Destroying the screen empties clientMap. The rows still come back on the next start from
        // saved storage, but all in the disconnected state.
        controller.pause().stop().destroy();
        assertTrue(MultiReaderActivity.clientMap.isEmpty());
        start();
        assertEquals(2, rows());
        assertEquals(a.link(), text(row(0), R.id.multi_device_item_linkParam));
        assertEquals("N21B0002", text(row(1), R.id.multi_device_item_serialNo));
        assertEquals(activity.getString(R.string.blue_connect_btn), text(row(0), R.id.multi_device_item_state));
        ((CheckBox) activity.findViewById(R.id.multi_reader_index)).setChecked(true);
        // The index column is a CheckBox. Ticking the header box at multi_reader_index ticks every
        // row's box, checked here on row 1.
        idle();
        assertTrue(((CheckBox) row(1).findViewById(R.id.multi_device_item_index)).isChecked());
    }

    @Test
    public void aRecreatedScreenKeepsItsReadersLinked() throws Exception {
        start();
        linkBoth();
        // A configuration change recreates the activity without relinking: clientMap keeps both
        // clients, and A still counts a single link.
        activity = controller.recreate().get();
        assertEquals(2, MultiReaderActivity.clientMap.size());
        assertEquals(1, a.reader().getLinkCount());
        assertEquals(activity.getString(R.string.blue_connected_btn), text(row(1), R.id.multi_device_item_state));
    }

    @Test
    public void removesAReaderAndRenumbers() throws Exception {
        start();
        linkBoth();
        row(0).findViewById(R.id.multi_device_item_delete).performClick();
        idle();
        // Delete asks for confirmation first; only the positive button removes the row.
        AlertDialog ensure = (AlertDialog) ShadowDialog.getLatestDialog();
        ensure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, rows());
        // The remaining reader moves up to position 0 and is renumbered "1".
        assertEquals("1", text(row(0), R.id.multi_device_item_index));
        assertEquals("N21B0002", text(row(0), R.id.multi_device_item_serialNo));
        assertFalse(MultiReaderActivity.clientMap.containsKey(a.link()));
        // Removal also drops the reader's saved entry from the "link" MMKV store, and its client
        // leaves clientMap.
        assertEquals(null, MMKV.mmkvWithID("link").decodeString(a.link()));
        // The link is closed asynchronously, so the test waits for A's link count to reach zero.
        await(() -> a.reader().getLinkCount() == 0);
    }

    @Test
    public void showsReaderInfo() throws Exception {
        start();
        linkBoth();
        row(1).findViewById(R.id.multi_device_item_info).performClick();
        idle();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        // The info dialog fills in its versions after asking the reader, hence the wait on
        // baseVersion before the other fields are read.
        await(() -> text(info.getWindow().getDecorView(), R.id.baseVersion).equals("1.0.0"));
        assertEquals("N21B0002", text(info.getWindow().getDecorView(), R.id.deviceSerial));
        assertEquals("1.0.0", text(info.getWindow().getDecorView(), R.id.appVersion));
    }

    @Test
    public void antennaChoiceFollowsTheReaderAndIsSaved() throws Exception {
        start();
        linkBoth();
        row(0).findViewById(R.id.multi_device_item_ant).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The antenna dialog enables only the ports the reader reports. Once ant5 is disabled the
        // reader's answer has arrived, and ant4 stays enabled.
        await(() -> !dialog.findViewById(R.id.ant5).isEnabled());
        assertTrue(((CheckBox) dialog.findViewById(R.id.ant1)).isChecked());
        assertTrue(dialog.findViewById(R.id.ant4).isEnabled());
        // ant1 starts checked, so ticking ant2 and confirming gives the mask 1100000000000000: one
        // digit per port, 1 for a ticked one. The mask is saved inside the reader's JSON entry in
        // the "link" store.
        dialog.findViewById(R.id.ant2).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(MMKV.mmkvWithID("link").decodeString(a.link()).contains("\"ant\":\"1100000000000000\""));
    }

    @Test
    public void configIconOpensTheReadersSettings() throws Exception {
        start();
        linkBoth();
        row(1).findViewById(R.id.multi_device_item_setting).performClick();
        idle();
        // The settings icon starts MultiConfigActivity. It hands that row's client over through
        // the ObjectHolder singleton rather than the intent.
        assertEquals(MultiConfigActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MultiReaderActivity.clientMap.get("/dev/ttyS7:115200"), ObjectHolder.getInstance());
    }
}
