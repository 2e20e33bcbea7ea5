/*
 * Tests WifiActivity: the Wi-Fi switch, the hotspot scan list, joining a hotspot through a dialog,
 * and reading and setting a hotspot's IP. The constructor passes the base class two hotspot specs,
 * Office and Lab, which the scan lists in that order. switchOnAndScan is the shared start: it
 * turns Wi-Fi on, confirms it by query and waits for both rows.
 */
package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gg.reader.api.protocol.gx.MsgAppSetWifiIp;
import com.gg.reader.api.protocol.gx.MsgAppSetWifiOnOff;
import com.zalratec.demo_x.adapter.WifiListAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WifiActivityTest extends ConfigScreenTestBase {
    public WifiActivityTest() {
        // The scan shows Office in row 0 as connected and Lab, with its password, in row 1.
        super("WIFI SSID=Office STATUS=0", "WIFI SSID=Lab PASSWORD=secret");
    }

    private RecyclerView list() {
        return v(R.id.recycle_wifi);
    }

    /**
     * Reads a row's status through the RecyclerView's child views, so the row must be laid out.
     */
    private String status(int row) {
        return ((TextView) list().getChildAt(row).findViewById(R.id.wifi_status)).getText().toString();
    }

    private void switchOnAndScan() {
        open(WifiActivity.class);
        send(new MsgAppSetWifiOnOff(), m -> m.setWifiSwitch(1));
        click(R.id.wf_query);
        // Waiting for the query's answer first matters, since a scan with Wi-Fi off is refused.
        await(() -> pos(R.id.wf_state) == 1);
        click(R.id.wf_flush);
        await(() -> list().getChildCount() == 2);
    }

    @Test
    public void wifiOnOffReadAndSet() {
        open(WifiActivity.class);
        send(new MsgAppSetWifiOnOff(), m -> m.setWifiSwitch(1));
        click(R.id.wf_query);
        await(() -> pos(R.id.wf_state) == 1);
        pick(R.id.wf_state, 0);
        click(R.id.wf_config);
        awaitSetting("WifiOnOff", "WifiSwitch", 0);
        awaitToast(R.string.click_resualt);
    }

    @Test
    public void scanHotspots() {
        switchOnAndScan();
        assertEquals("Lab", ((TextView) list().getChildAt(1).findViewById(R.id.wifi_ssid)).getText().toString());
        assertEquals(a.getString(R.string.wifi_connected), status(0));
    }

    @Test
    public void scanWithWifiOffIsRefused() {
        open(WifiActivity.class);
        click(R.id.wf_flush);
        awaitToast(R.string.wifi_Unopened);
    }

    @Test
    public void joinAHotspot() {
        switchOnAndScan();
        click(R.id.hot_config);
        // Pressing hot_config with no row chosen is refused with a toast.
        awaitToast(R.string.unChecked_wifi);
        list().getChildAt(1).performClick();
        click(R.id.hot_config);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Lab", ((TextView) d.findViewById(R.id.wf_con_essid)).getText().toString());
        ((TextView) d.findViewById(R.id.wf_con_pas)).setText("secret");
        // Confirms with the password typed into the dialog.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast(R.string.set_success);
        click(R.id.wf_flush);
        // Refreshing clears the chosen row.
        assertNull(((WifiListAdapter) list().getAdapter()).getThisPosition());
        // After joining, Lab in row 1 is listed as connected.
        await(() -> list().getChildCount() == 2 && status(1).equals(a.getString(R.string.wifi_connected)));
    }

    @Test
    public void wifiIpReadAndSet() {
        switchOnAndScan();
        list().getChildAt(1).performClick();
        click(R.id.wf_net_query);
        // Lab is not the connected hotspot, so its IP query is refused.
        awaitToast(R.string.is_con_wifi);
        send(new MsgAppSetWifiIp(), m -> {
            // The IP is held under hot id 1, which the test reads back through row 0.
            m.setHotId(1);
            m.setAutoIp(1);
            m.setiP("127.0.0.7");
        });
        list().getChildAt(0).performClick();
        click(R.id.wf_net_query);
        await(() -> text(R.id.wf_ip_address).equals("127.0.0.7"));
        // A held AutoIp of 1 shows the static radio checked; choosing auto then saves AutoIp 0, as
        // awaited below.
        assertEquals(R.id.wf_static_ip, ((android.widget.RadioGroup) v(R.id.wf_ip_group)).getCheckedRadioButtonId());
        click(R.id.wf_auto_ip);
        click(R.id.wf_net_config);
        awaitSetting("WifiIp#1", "AutoIp", 0);
    }
}
