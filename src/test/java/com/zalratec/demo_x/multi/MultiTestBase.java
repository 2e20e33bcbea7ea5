package com.zalratec.demo_x.multi;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.gg.reader.api.dal.GClient;
import com.github.clans.fab.FloatingActionButton;
import com.zalratec.demo_x.R;
import com.zalratec.demo_x.ReaderScreenTestBase;
import com.zalratec.demo_x.ReaderTestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Two reader stand-ins with their own tags: A on TCP, B also reachable as serial port /dev/ttyS7;
 * the multi-reader screen is started and driven through its views.
 */
public abstract class MultiTestBase extends ReaderScreenTestBase {
    @Rule
    public ReaderTestSupport a = new ReaderTestSupport("READER SN=SN-A",
            "6C EPC=A0000000000000000000000A TID=E2801100200000000000000A ANT=1",
            "6C EPC=A0000000000000000000000B TID=E2801100200000000000000B ANT=2",
            "GB EPC=A000000000000000000000C1 TID=E2801100200000000000C1C1 ANT=1");
    @Rule
    public ReaderTestSupport b = new ReaderTestSupport("READER SN=N21B0002",
            "6C EPC=B0000000000000000000000A TID=E2801100200000000000000C ANT=1",
            "GB EPC=B000000000000000000000C1 TID=E2801100200000000000C1C2 ANT=1");
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    ActivityController<MultiReaderActivity> controller;
    MultiReaderActivity activity;

    @Before
    public void serialPort() throws Exception {
        serialPorts(folder.getRoot(), "ttyS7");
        b.reader().mapSerial("/dev/ttyS7");
    }

    @Override
    public void settle() {
        super.settle();
        for (GClient client : MultiReaderActivity.clientMap.values()) {
            client.close();
        }
        MultiReaderActivity.clientMap.clear();
        System.clearProperty("gg.serial./dev/ttyS7");
    }

    MultiReaderActivity start() {
                controller = Robolectric.buildActivity(MultiReaderActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** The FAB's menu button opens the connect dialog. */
    Dialog openConnectDialog() {
        ViewGroup fab = activity.findViewById(R.id.multi_reader_fab);
        for (int i = 0; i < fab.getChildCount(); i++) {
            if (fab.getChildAt(i) instanceof FloatingActionButton) {
                fab.getChildAt(i).performClick();
            }
        }
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Adds a reader through the dialog: type 0 = TCP (link typed), 4 = RS232 (first port). */
    Dialog connect(int type, String link) {
        Dialog dialog = openConnectDialog();
        ((Spinner) dialog.findViewById(R.id.connect_type)).setSelection(type);
        idle();
        if (link != null) {
            ((EditText) dialog.findViewById(R.id.tcp_param)).setText(link);
        }
        dialog.findViewById(R.id.connect_btn).performClick();
        idle();
        return dialog;
    }

    View row(int position) {
        return row(R.id.multi_reader_listview, position);
    }

    /** The view of a row of the list with that id, null while it is not laid out. */
    View row(int list, int position) {
        RecyclerView view = activity.findViewById(list);
        idle();
        RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    int rows() {
        return ((RecyclerView) activity.findViewById(R.id.multi_reader_listview)).getAdapter().getItemCount();
    }

    /** Links A by TCP and B by serial port, both rows connected. */
    void linkBoth() {
        connect(0, a.link());
        await(() -> MultiReaderActivity.clientMap.size() == 1);
        connect(4, null);
        await(() -> MultiReaderActivity.clientMap.size() == 2);
        await(() -> row(1) != null && text(row(1), R.id.multi_device_item_serialNo).equals("N21B0002"));
    }
}
