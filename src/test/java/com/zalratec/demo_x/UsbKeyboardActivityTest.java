/*
 * Tests UsbKeyboardActivity: setting the USB keyboard output and reading it back in a fresh
 * activity, setting and closing the power-on read trigger held as GpiTrigger#0, and the QR code
 * log. open connects the reader, builds the activity and waits for power_read_state to be filled
 * by the activity's startup query. Rebuilding the activity mid-test makes it query the reader
 * again, which is how the tests check what was held.
 */
package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class UsbKeyboardActivityTest extends ReaderScreenTestBase {
    @Rule
    public ReaderTestSupport reader = new ReaderTestSupport("6C EPC=E2000017221101441890ABCD ANT=1");
    private UsbKeyboardActivity a;

    @Before
    public void open() {
        connect(reader);
        a = Robolectric.buildActivity(UsbKeyboardActivity.class).setup().get();
        await(() -> a.power_read_state.getText().length() > 0);
    }

    /**
     * Shorthand for the base helper on the current activity.
     */
    private void type(int id, String text) {
        type(a, id, text);
    }

    @Test
    public void setThenQueryTheKeyboardOutput() {
        a.usb_report_type.setSelection(2);
        a.usb_encode_methods.setSelection(1);
        // Prefix spinner position 2 is expected to be held as a CRLF prefix.
        a.usb_prefix_spinner.setSelection(2);
        a.usb_suffix_spinner.setSelection(1);
        type(R.id.usb_suffix, "#");
        type(R.id.usb_sleep_time, "50");
        type(R.id.usb_epc_start, "2");
        type(R.id.usb_epc_len, "6");
        clickForToast(a.findViewById(R.id.usb_config), "Success.");

        // Checks the reader's held values directly before reopening the screen.
        Map<String, Object> held = reader.reader().getSetting("UsbKeyboard");
        assertEquals(2, held.get("ReportType"));
        assertEquals("\r\n", held.get("Prefix"));
        assertEquals("#", held.get("Suffix"));
        assertEquals(50, held.get("SleepTime"));

        // A new activity queries the reader afresh; the filled usb_epc_len shows that query has
        // answered.
        a = Robolectric.buildActivity(UsbKeyboardActivity.class).setup().get();
        await(() -> a.usb_epc_len.getText().length() > 0);
        assertEquals(2, a.usb_report_type.getSelectedItemPosition());
        assertEquals(1, a.usb_encode_methods.getSelectedItemPosition());
        assertEquals(2, a.usb_prefix_spinner.getSelectedItemPosition());
        assertEquals(1, a.usb_suffix_spinner.getSelectedItemPosition());
        assertEquals("#", a.usb_suffix.getText().toString());
        assertEquals("2", a.usb_epc_start.getText().toString());
        assertEquals("6", a.usb_epc_len.getText().toString());
        // TID start was never set, so it reads back empty.
        assertEquals("", a.usb_tid_start.getText().toString());
    }

    @Test
    public void powerOnReadIsSetAndClosed() {
        assertEquals(a.getString(R.string.power_read_state_close), a.power_read_state.getText().toString());
        // Pressing power_read_tid sets trigger start 1 with the fixed hex command compared
        // verbatim below.
        clickForToast(a.findViewById(R.id.power_read_tid), "Success.");
        Map<String, Object> trigger = reader.reader().getSetting("GpiTrigger#0");
        assertEquals(1, trigger.get("TriggerStart"));
        assertEquals("0001021000080000000101020006", trigger.get("HexTriggerCommand"));

        a = Robolectric.buildActivity(UsbKeyboardActivity.class).setup().get();
        await(() -> a.power_read_state.getText().length() > 0);
        // The reopened screen reports the trigger as open.
        assertEquals(a.getString(R.string.power_read_state_open), a.power_read_state.getText().toString());

        clickForToast(a.findViewById(R.id.close_power_read), "Success.");
        trigger = reader.reader().getSetting("GpiTrigger#0");
        // Closing sets TriggerStart to 0.
        assertEquals(0, trigger.get("TriggerStart"));

    }

    @Test
    public void scannedQrCodesAreListedUntilCleared() {
        reader.reader().sendQrCode("QR-0042");
        reader.reader().sendQrCode("QR-0043");
        TextView log = a.qrCode_edit;
        // Codes are appended in arrival order, each followed by CRLF.
        await(() -> log.getText().toString().equals("QR-0042\r\nQR-0043\r\n"));
        // Clearing empties the log at once, with no wait needed.
        click(a.findViewById(R.id.qrCode_clear_btn));
        assertEquals("", log.getText().toString());
    }
}
