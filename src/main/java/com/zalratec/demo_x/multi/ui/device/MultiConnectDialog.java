/*
 * Builds a reader link from the form that matches the chosen connect type. On creation it binds
 * the views, pre-fills the TCP field with the saved "tcp" value, and fills the serial port spinner
 * with names taken from SerialPortFinder. Choosing a type shows only the matching layout. The
 * connect and add buttons both go through link(), which either returns the text to use or shows a
 * toast and returns null, and both then hand the result to the owning DeviceFragment.
 */
package com.zalratec.demo_x.multi.ui.device;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ldoublem.loadingviewlib.view.LVWifi;
import com.zalratec.demo_x.R;
import com.zalratec.demo_x.multi.entity.DeviceInfo;
import com.zalratec.demo_x.util.MMkvUtils;
import com.zalratec.demo_x.util.SerialPortFinder;
import com.zalratec.demo_x.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for a reader's link for DeviceFragment: the connect type spinner shows the matching group.
 * Connect hands a TCP address ("host:port") to connectTcp and a serial port ("/dev/port:baud") to
 * connectRs232, which dismiss the dialog; the add button only puts the link in the list, shown
 * disconnected, for its row to connect later. DeviceFragment links only TCP and RS232 readers, so
 * the other types say so.
 */
public class MultiConnectDialog extends Dialog {
    // Positions of connect_type, in the order of its entries and of the layouts.
    private static final int TYPE_TCP = 0;
    /**
     * It must equal the index of rs232_layout in the layouts array built in onCreate, which is
     * position 4.
     */
    private static final int TYPE_RS232 = 4;

    @BindView(R.id.tcp_layout) LinearLayout tcp_layout;
    @BindView(R.id.blue_layout) LinearLayout blue_layout;
    @BindView(R.id.ble_layout) LinearLayout ble_layout;
    @BindView(R.id.rs485_layout) LinearLayout rs485_layout;
    @BindView(R.id.rs232_layout) LinearLayout rs232_layout;
    @BindView(R.id.hid_layout) LinearLayout hid_layout;
    @BindView(R.id.usb485_layout) LinearLayout usb485_layout;
    @BindView(R.id.usb232_layout) LinearLayout usb232_layout;
    @BindView(R.id.connect_type) Spinner connect_type;
    @BindView(R.id.tcp_param) EditText tcp_param;
    @BindView(R.id.bluetooth_spinner) Spinner bluetooth_spinner;
    @BindView(R.id.blue_wifiLoad) LVWifi blue_wifiLoad;
    @BindView(R.id.ble_bluetooth_spinner) Spinner ble_bluetooth_spinner;
    @BindView(R.id.rs485_port) Spinner rs485_port;
    @BindView(R.id.rs485_baud) Spinner rs485_baud;
    @BindView(R.id.rs485_value) EditText rs485_value;
    @BindView(R.id.rs232_android_port) Spinner rs232_android_port;
    @BindView(R.id.rs232_android_baud) Spinner rs232_android_baud;
    @BindView(R.id.usb_hid_port) Spinner usb_hid_port;
    @BindView(R.id.usb_android_485_port) Spinner usb_android_485_port;
    @BindView(R.id.usb_android_485_baud) Spinner usb_android_485_baud;
    @BindView(R.id.usb_android_485_address) EditText usb_android_485_address;
    @BindView(R.id.usb_android_232_port) Spinner usb_android_232_port;
    @BindView(R.id.usb_android_232_baud) Spinner usb_android_232_baud;
    @BindView(R.id.connect_btn) Button connect_btn;
    @BindView(R.id.add_dev_btn) ImageButton add_dev_btn;

    /**
     * The dialog works directly on this fragment's deviceMap, mmkv_link and gson, so those fields
     * must be ready before either button is tapped.
     */
    private final DeviceFragment fragment;

    public MultiConnectDialog(Context context, DeviceFragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_connect_dialog);
        // Binding has to follow setContentView, or every bound field stays null and the lines
        // below throw.
        ButterKnife.bind(this);
        // This is set after the content is in place and widens the dialog to the full screen
        // width.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Falls back to an empty field when no address has been saved under "tcp".
        tcp_param.setText(MMkvUtils.decodeString("tcp", ""));
        List<String> ports = new ArrayList<>();
        for (String device : new SerialPortFinder().getAllDevices()) {
            // Every device name must contain "(", and the trimmed text before it becomes the port
            // name, so "ttyS1 (x)" gives "ttyS1". A name without "(" makes substring throw.
            ports.add(device.substring(0, device.indexOf("(")).trim());
        }
        rs232_android_port.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, ports));
        // Index i must match the i-th entry of connect_type, because the listener shows layouts[i]
        // for position i.
        LinearLayout[] layouts = {tcp_layout, blue_layout, ble_layout, rs485_layout, rs232_layout, hid_layout, usb485_layout, usb232_layout};
        connect_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < layouts.length; i++) {
                    // Exactly one layout is visible after a selection, and the others are GONE so
                    // they take no space.
                    layouts[i].setVisibility(i == position ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @OnClick(R.id.connect_btn)
    void connect_event() {
        String link = link();
        // link() has already shown its toast, so the dialog simply stays open.
        if (link == null) {
            return;
        }
        // Any other type that gets here is RS232, since link() returns null for every type but TCP
        // and RS232.
        if (connect_type.getSelectedItemPosition() == TYPE_TCP) {
            fragment.connectTcp(link, this);
        } else {
            fragment.connectRs232(link, this);
        }
    }

    @OnClick(R.id.add_dev_btn)
    void add_dev_event() {
        String link = link();
        if (link == null) {
            return;
        }
        // The duplicate check matches the exact link string, so the same address typed with
        // different text counts as a new device.
        if (fragment.deviceMap.containsKey(link)) {
            ToastUtils.showText(getContext().getString(R.string.multi_device_exists));
            return;
        }
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setLinkParam(link);
        // The device is shown first and then stored in mmkv_link as JSON, with the link as its
        // key.
        fragment.addDevice(deviceInfo);
        fragment.mmkv_link.encode(link, fragment.gson.toJson(deviceInfo));
        // The dialog closes only on success; each failure path above leaves it open so the form
        // can be corrected.
        dismiss();
    }

    @OnClick(R.id.bluetoothSearch)
    void blueSearchEvent() {
        ToastUtils.showText(getContext().getString(R.string.multi_link_unsupported));
    }

    @OnClick(R.id.ble_bluetoothSearch)
    void bleSearchEvent() {
        ToastUtils.showText(getContext().getString(R.string.multi_link_unsupported));
    }

    /**
     * The link typed or chosen for the selected type, or null (after a toast) when it is empty or
     * the type cannot be linked here.
     */
    private String link() {
        // The default case covers positions 1–3 and 5–7, the types with no link here. It returns
        // at once, so no form toast follows.
        switch (connect_type.getSelectedItemPosition()) {
            case TYPE_TCP:
                String address = tcp_param.getText().toString().trim();
                if (!address.isEmpty()) {
                    return address;
                }
                break;
            case TYPE_RS232:
                // The selection is null when SerialPortFinder found no devices, for example.
                if (rs232_android_port.getSelectedItem() != null) {
                    // For example, port "ttyS1" at baud 115200 gives "/dev/ttyS1:115200".
                    return "/dev/" + rs232_android_port.getSelectedItem() + ":" + rs232_android_baud.getSelectedItem();
                }
                break;
            default:
                ToastUtils.showText(getContext().getString(R.string.multi_link_unsupported));
                return null;
        }
        // Reached only through break, meaning an empty TCP field or no serial port chosen.
        ToastUtils.showText(getContext().getString(R.string.form_verify));
        return null;
    }
}
