package com.zalratec.demo_x.multi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gg.reader.api.dal.GClient;
import com.github.clans.fab.FloatingActionButton;
import com.zalratec.demo_x.R;
import com.zalratec.demo_x.ReaderTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Two reader stand-ins with their own tags: A on TCP, B also reachable as serial port /dev/ttyS7;
 * the multi-reader screen is started and driven through its views.
 */
public abstract class MultiTestBase {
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
        File root = folder.getRoot();
        new File(root, "proc/tty").mkdirs();
        Files.write(new File(root, "proc/tty/drivers").toPath(), "serial               /dev/ttyS       4 64-95 serial\n".getBytes());
        new File(root, "dev").mkdirs();
        new File(root, "dev/ttyS7").createNewFile();
        System.setProperty("serialport.root", root.getAbsolutePath());
        b.reader().mapSerial("/dev/ttyS7");
    }

    @After
    public void closeLinks() {
        for (GClient client : MultiReaderActivity.clientMap.values()) {
            client.close();
        }
        MultiReaderActivity.clientMap.clear();
        System.clearProperty("serialport.root");
        System.clearProperty("gg.serial./dev/ttyS7");
    }

    MultiReaderActivity start() {
                controller = Robolectric.buildActivity(MultiReaderActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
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
        RecyclerView list = activity.findViewById(R.id.multi_reader_listview);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    int rows() {
        return ((RecyclerView) activity.findViewById(R.id.multi_reader_listview)).getAdapter().getItemCount();
    }

    /** Links A by TCP and B by serial port, both rows connected. */
    void linkBoth() throws InterruptedException {
        connect(0, a.link());
        waitFor(() -> MultiReaderActivity.clientMap.size() == 1);
        connect(4, null);
        waitFor(() -> MultiReaderActivity.clientMap.size() == 2);
        waitFor(() -> row(1) != null && text(row(1), R.id.multi_device_item_serialNo).equals("N21B0002"));
    }
}
