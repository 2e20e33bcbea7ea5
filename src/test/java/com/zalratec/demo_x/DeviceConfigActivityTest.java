/*
 * Each test drives one section of the device configuration screen. It first puts the reader into a
 * known state with send, as another client would. It then clicks the section's query button and
 * waits for the views to show that state, edits the views, clicks config and waits until the
 * reader's setting group holds the new value. For malformed input, the tests check the toast and
 * check that the stored value did not change.
 */
package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gg.reader.api.protocol.gx.MsgAppGetReaderTime;
import com.gg.reader.api.protocol.gx.MsgAppSetEthernetIP;
import com.gg.reader.api.protocol.gx.MsgAppSetReaderMac;
import com.gg.reader.api.protocol.gx.MsgAppSetReaderTime;
import com.gg.reader.api.protocol.gx.MsgAppSetRs485;
import com.gg.reader.api.protocol.gx.MsgAppSetSerialParam;
import com.gg.reader.api.protocol.gx.MsgAppSetTcpMode;
import com.zalratec.demo_x.util.GlobalClient;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DeviceConfigActivityTest extends ConfigScreenTestBase {
    /**
     * The same pattern the screen uses for the reader's time, so date and hour prefixes can be
     * compared with the phone's clock.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

    /**
     * Reads the clock straight from the shared client, without the screen.
     */
    private String readerTime() {
        MsgAppGetReaderTime m = new MsgAppGetReaderTime();
        GlobalClient.getClient().sendSynMsg(m);
        return m.getFormatTime();
    }

    @Test
    public void serialBaudReadAndSet() {
        open(DeviceConfigActivity.class);
        send(new MsgAppSetSerialParam(), m -> m.setSerialBaudrate(3));
        click(R.id.baud_query);
        // The reader's baud index 3 appears as spinner position 3.
        await(() -> pos(R.id.baud_value) == 3);
        pick(R.id.baud_value, 5);
        click(R.id.baud_config);
        awaitSetting("SerialParam", "SerialBaudrate", 5);
    }

    @Test
    public void readerClockReadAndSet() throws Exception {
        open(DeviceConfigActivity.class);
        // The deprecated Date constructor counts years from 1900 and months from 0, so (123, 4, 6,
        // 7, 8, 9) is 2023.05.06 07:08:09.
        send(new MsgAppSetReaderTime(), m -> m.setSystemTime(new Date(123, 4, 6, 7, 8, 9)));
        click(R.id.reader_query);
        // The match stops at the tens digit of the minute, so the reader's clock may keep running
        // while the test waits.
        await(() -> text(R.id.reader_time).startsWith("2023.05.06 07:0"));
        type(R.id.reader_time, "2030.01.02 03:04:05");
        click(R.id.reader_config);
        awaitToast(R.string.set_success);
        assertTrue(readerTime().startsWith("2030.01.02 03:0"));
    }

    @Test
    public void aMalformedTimeIsNotSent() {
        open(DeviceConfigActivity.class);
        type(R.id.reader_time, "2030-01-02");
        click(R.id.reader_config);
        awaitToast("Unparseable date: \"2030-01-02\"");
        // The reader's date still matches the phone's current date (the first 10 characters,
        // yyyy.MM.dd), so the unparseable text was never sent.
        assertTrue(readerTime().startsWith(format.format(new Date()).substring(0, 10)));
    }

    @Test
    public void doubleTapFillsThePhoneTime() {
        open(DeviceConfigActivity.class);
        type(R.id.reader_time, "");
        click(R.id.reader_time);
        click(R.id.reader_time);
        // After two taps the field holds the phone time; it is compared to the hour (13
        // characters, "yyyy.MM.dd HH").
        assertEquals(format.format(new Date()).substring(0, 13), text(R.id.reader_time).substring(0, 13));
    }

    @Test
    public void rs485ReadAndSet() {
        open(DeviceConfigActivity.class);
        send(new MsgAppSetRs485(), m -> {
            m.setBaudRate(2);
            m.setAddress(7);
        });
        click(R.id.rs485_query);
        await(() -> text(R.id.rs485_value).equals("7"));
        // The query fills both the address text and the baud spinner, where baud 2 is position 2.
        assertEquals(2, pos(R.id.rs485_baud_value));
        type(R.id.rs485_value, "9");
        click(R.id.rs485_config);
        awaitSetting("Rs485", "Address", 9);
    }

    @Test
    public void anEmptyRs485AddressIsNotSent() {
        open(DeviceConfigActivity.class);
        type(R.id.rs485_value, "");
        click(R.id.rs485_config);
        awaitBadNumber();
        // The address stays at the reader's starting value of 1, because no send ran in this test.
        assertEquals(1, setting("Rs485", "Address"));
    }

    @Test
    public void readTheMac() {
        open(DeviceConfigActivity.class);
        send(new MsgAppSetReaderMac(), m -> m.setMac("AA:BB:CC:DD:EE:FF"));
        click(R.id.mac_query);
        await(() -> text(R.id.device_mac).equals("AA:BB:CC:DD:EE:FF"));
    }

    @Test
    public void writeTheMac() {
        open(DeviceConfigActivity.class);
        type(R.id.device_mac, "11:22:33:44:55:66");
        click(R.id.mac_config);
        awaitSetting("ReaderMac", "Mac", "11:22:33:44:55:66");
        awaitToast(R.string.set_success);
    }

    @Test
    public void tcpModeReadAndSet() {
        open(DeviceConfigActivity.class);
        send(new MsgAppSetTcpMode(), m -> {
            m.setTcpMode(1);
            m.setClientIp("127.0.0.5");
            m.setClientPort(9000);
        });
        click(R.id.ser_cli_query);
        // TCP mode 1 shows as the client option, with the client's IP and port filled in.
        await(() -> ticked(R.id.ser_cliClient));
        assertEquals("127.0.0.5", text(R.id.ser_cliClient_ip));
        assertEquals("9000", text(R.id.ser_cliClient_port));
        click(R.id.ser_cliServer);
        type(R.id.ser_cliServer_port, "8160");
        click(R.id.ser_cli_config);
        awaitSetting("TcpMode", "ServerPort", 8160);
        // Choosing the server option stores TCP mode 0 along with the new server port.
        assertEquals(0, setting("TcpMode", "TcpMode"));
    }

    @Test
    public void ethernetIpReadAndSet() {
        open(DeviceConfigActivity.class);
        send(new MsgAppSetEthernetIP(), m -> m.setAutoIp(0));
        click(R.id.net_query);
        // AutoIp 0 shows as the auto option ticked.
        await(() -> ticked(R.id.auto_ip));
        click(R.id.static_ip);
        type(R.id.ip_address, " 127.0.0.9 ");
        click(R.id.net_config);
        // The address is typed with spaces around it and is stored trimmed; choosing static stores
        // AutoIp 1.
        awaitSetting("EthernetIP", "iP", "127.0.0.9");
        assertEquals(1, setting("EthernetIP", "AutoIp"));
    }
}
