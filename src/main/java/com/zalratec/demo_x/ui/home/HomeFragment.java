package com.zalratec.demo_x.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.dal.HandlerDebugLog;
import com.gg.reader.api.protocol.gx.MsgAppGetReaderInfo;
import com.zalratec.demo_x.R;
import com.zalratec.demo_x.ui.notifications.AboutFragment;
import com.zalratec.demo_x.util.ActivityManager;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.GlobalGServer;
import com.zalratec.demo_x.util.MMkvUtils;
import com.zalratec.demo_x.util.SerialPortFinder;
import com.zalratec.demo_x.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Connects the shared reader (GlobalClient) by TCP address, by serial port, or by listening for a
 * reader that dials in (server mode); disconnects it and shows the connection state. It is the
 * Home tab of NavigationActivity, and EntryActivity's connect button shows it as a dialog.
 */
public class HomeFragment extends DialogFragment {

    TextView connect_state;
    RadioGroup connect_type;
    EditText tcp_param;
    Spinner serial_port;
    Spinner serial_baud;
    EditText server_port;

    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss.SSS");

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        connect_state = root.findViewById(R.id.connect_state);
        connect_type = root.findViewById(R.id.connect_type);
        tcp_param = root.findViewById(R.id.tcp_param);
        serial_port = root.findViewById(R.id.serial_port);
        serial_baud = root.findViewById(R.id.serial_baud);
        server_port = root.findViewById(R.id.server_port);
        Button connect = root.findViewById(R.id.connect_btn);
        Button disconnect = root.findViewById(R.id.disconnect_btn);

        tcp_param.setText(MMkvUtils.decodeString("tcp", ""));
        List<String> ports = new ArrayList<>();
        for (String device : new SerialPortFinder().getAllDevices()) {
            ports.add(device.substring(0, device.indexOf("(")).trim());
        }
        serial_port.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_spinner_dropdown_item, ports));
        connect.setOnClickListener(v -> connect());
        disconnect.setOnClickListener(v -> disconnect());
        showState(GlobalClient.isClient ? getString(R.string.connected) : getString(R.string.ununited), GlobalClient.isClient);
        return root;
    }

    /**
     * Opens a new client on the chosen link and asks the reader for its info; only a reader that
     * answers counts as connected. In server mode the app's server is opened instead and the
     * reader that dials in becomes the shared client.
     */
    public void connect() {
        if (GlobalClient.isClient) {
            ToastUtils.showText(getString(R.string.connect_again));
            return;
        }
        String link;
        int type = connect_type.getCheckedRadioButtonId();
        if (type == R.id.type_server) {
            String port = server_port.getText().toString().trim();
            if (port.isEmpty()) {
                ToastUtils.showText(getString(R.string.form_verify));
                return;
            }
            if (!getShowsDialog()) {
                GlobalGServer.getGServer().onGClientConnected = (client, msg) -> {
                    client.setSendHeartBeat(true);
                    onConnected(client, client.getName());
                };
            }
            boolean open = GlobalGServer.getGServer().open(Integer.parseInt(port));
            showState(getString(open ? R.string.server_listening : R.string.connect_fail) + " " + port, false);
            return;
        } else if (type == R.id.type_serial) {
            if (serial_port.getSelectedItem() == null) {
                ToastUtils.showText(getString(R.string.form_verify));
                return;
            }
            link = "/dev/" + serial_port.getSelectedItem() + ":" + serial_baud.getSelectedItem();
        } else {
            link = tcp_param.getText().toString().trim();
            if (link.isEmpty()) {
                ToastUtils.showText(getString(R.string.form_verify));
                return;
            }
            MMkvUtils.encode("tcp", link);
        }
        GClient client = new GClient();
        Observable.create((io.reactivex.ObservableOnSubscribe<MsgAppGetReaderInfo>) emitter -> {
            MsgAppGetReaderInfo info = new MsgAppGetReaderInfo();
            boolean open = type == R.id.type_serial ? client.openAndroidSerial(link, 1000) : client.openTcp(link, 0);
            if (open) {
                client.sendSynMsg(info);
            }
            emitter.onNext(info);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(info -> {
            // A dialog closed, or a screen gone, while the attempt ran takes no reader.
            if (!isAdded()) {
                client.close();
                return;
            }
            if (info.getRtCode() == 0) {
                if (type != R.id.type_serial) {
                    client.setSendHeartBeat(true);
                }
                onConnected(client, link);
            } else {
                client.close();
                report(getString(R.string.current_connect) + link, true);
            }
        });
    }

    /**
     * Publishes the new client to every screen. Shown as a dialog, the fragment hands the outcome
     * to its host as the fragment result "connect" (EntryActivity shows it in its own label and
     * installs its handlers); as the Home tab it shows the outcome and installs the handlers here.
     */
    private void onConnected(GClient client, String link) {
        GlobalClient.setGClient(client);
        GlobalClient.isClient = true;
        if (!getShowsDialog()) {
            subHandleConnection(client);
        }
        report(getString(R.string.current_connect) + link, true);
    }

    /**
     * Shows msg, followed by the outcome of the connection where it reports one.
     */
    private void report(String msg, boolean outcome) {
        Activity host = getActivity();
        if (host == null) {
            return;
        }
        host.runOnUiThread(() -> {
            showState(outcome ? msg + (GlobalClient.isClient ? " Success" : " Fail") : msg, GlobalClient.isClient);
            if (getShowsDialog()) {
                Bundle result = new Bundle();
                result.putString("msg", msg);
                getParentFragmentManager().setFragmentResult("connect", result);
                if (GlobalClient.isClient) {
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    public void disconnect() {
        if (GlobalClient.isClient) {
            GlobalClient.getClient().close();
            GlobalClient.isClient = false;
            report(getString(R.string.disconnected), false);
        } else {
            ToastUtils.showText(getString(R.string.ununited));
        }
        GlobalGServer.getGServer().close();
    }

    private void showState(String text, boolean connected) {
        if (connect_state != null) {
            connect_state.setText(text);
            connect_state.setTextColor(getResources().getColor(connected ? R.color.DodgerBlue : R.color.IndianRed));
        }
    }

    /**
     * On a lost link the client is closed, the screen on top of the tabs is finished and the
     * state turns to disconnected; the client's log lines go to the About tab's debug overlay.
     */
    private void subHandleConnection(GClient client) {
        Activity host = getActivity();
        client.onDisconnected = msg -> {
            client.close();
            GlobalClient.isClient = false;
            Activity top = ActivityManager.getInstance().getCurrentActivity();
            if (top != null && top != host) {
                top.finish();
            }
            report(host.getString(R.string.disconnected), false);
            ToastUtils.showText(host.getString(R.string.disconnected));
        };
        client.debugLog = new HandlerDebugLog() {
            @Override
            public void sendDebugLog(String msg) {
                addLog(host, msg);
            }

            @Override
            public void receiveDebugLog(String msg) {
                addLog(host, msg);
            }

            @Override
            public void crcErrorLog(String msg) {
                addLog(host, msg);
            }
        };
    }

    private void addLog(Activity host, String msg) {
        host.runOnUiThread(() -> {
            if (AboutFragment.floatingView != null) {
                AboutFragment.floatingView.getDebugLogs().add(dateFormat.format(new Date()) + ":" + msg);
                AboutFragment.floatingView.getAdapter().notifyDataSetChanged();
                AboutFragment.floatingView.getRv().smoothScrollToPosition(AboutFragment.floatingView.getDebugLogs().size());
            }
        });
    }
}
