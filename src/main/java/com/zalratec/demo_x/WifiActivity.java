/*
 * Manages a reader's Wi-Fi: switching it on or off, scanning for hotspots, joining one, and
 * reading or writing its IP settings. Most actions build a protocol message and send it through
 * GlobalClient on an RxJava IO thread, then read the return code and fields from the same message
 * on the main thread. The hotspot scan runs on a plain thread instead. It appends to listInfos,
 * which the adapter shares, and signals upDataHandler to refresh the list. The adapter's selected
 * row picks the hotspot used by the connect and IP actions, so a scan must fill the list first.
 */
package com.zalratec.demo_x;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gg.reader.api.entity.WifiHotspotInfo;
import com.gg.reader.api.protocol.gx.MsgAppGetWifiHotspotSearch;
import com.gg.reader.api.protocol.gx.MsgAppGetWifiIp;
import com.gg.reader.api.protocol.gx.MsgAppGetWifiOnOff;
import com.gg.reader.api.protocol.gx.MsgAppSetWifiHotspot;
import com.gg.reader.api.protocol.gx.MsgAppSetWifiHotspotSearch;
import com.gg.reader.api.protocol.gx.MsgAppSetWifiIp;
import com.gg.reader.api.protocol.gx.MsgAppSetWifiOnOff;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.utils.StringUtils;
import com.zalratec.demo_x.adapter.WifiListAdapter;
import com.zalratec.demo_x.entity.WifiListInfo;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WifiActivity extends BaseActivity {

    /**
     * Its position is both the value sent as the Wi-Fi switch and the state checked before
     * scanning; a scan requires position 1.
     */
    @BindView(R.id.wf_state)
    Spinner wf_state;

    @BindView(R.id.recycle_wifi)
    RecyclerView rv;

    /**
     * Built in initRecycleView around listInfos; every handler that reads its selected position
     * assumes it already exists.
     */
    WifiListAdapter adapter;

    /**
     * Shared by the adapter and the scan thread: the thread appends entries, then the handler
     * tells the adapter to redraw from this same list.
     */
    List<WifiListInfo> listInfos = new ArrayList<>();

    /**
     * Index of the next scan result packet to request. It also numbers the entries, so the first
     * hotspot is shown as number 1.
     */
    int count = 0;

    /**
     * Identifies the latest scan; a scan thread stops and its results are dropped once a newer
     * scan has started.
     */
    volatile int scanId = 0;

    @BindView(R.id.wf_ip_group)
    RadioGroup ip_group;

    @BindView(R.id.wf_auto_ip)
    RadioButton auto_ip;

    @BindView(R.id.wf_static_ip)
    RadioButton static_ip;

    @BindView(R.id.wf_ip_address)
    EditText ip_address;

    @BindView(R.id.wf_network_mask)
    EditText network_mask;

    @BindView(R.id.wf_gateway)
    EditText gateway;

    @BindView(R.id.wf_first_dns)
    EditText first_dns;

    @BindView(R.id.wf_second_dns)
    EditText second_dns;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created while the activity is constructed, so it uses the main thread's looper. Only message
     * 1, which the scan thread sends after each new hotspot, triggers a list refresh.
     */
    private Handler upDataHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == 1){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyData(listInfos);
                    }
                });
            }
            return true;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_layout);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Must run before any query so that the adapter exists when results arrive.
        initRecycleView();
        wfQuery();
    }

    @OnClick(R.id.wf_query)
    public void wfQuery(){
        Observable.create(new ObservableOnSubscribe<MsgAppGetWifiOnOff>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppGetWifiOnOff> emitter) throws Exception {

                // Sent without waiting for a reply, before the switch state is queried and read
                // back.
                MsgBaseStop msgBaseStop = new MsgBaseStop();
                GlobalClient.getClient().sendUnsynMsg(msgBaseStop);


                MsgAppGetWifiOnOff onOff = new MsgAppGetWifiOnOff();
                GlobalClient.getClient().sendSynMsg(onOff);

                emitter.onNext(onOff);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgAppGetWifiOnOff>() {
                    @Override
                    public void accept(MsgAppGetWifiOnOff onOff) throws Exception {
                        if (onOff.getRtCode() == 0){
                            // The device's switch value is used directly as the spinner position.
                            wf_state.setSelection(onOff.getWifiSwitch());
                        }else{
                            ToastUtils.showText(onOff.getRtMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.wf_config)
    public void wfConfig(){
        Observable.create(new ObservableOnSubscribe<MsgAppSetWifiOnOff>() {
            @Override
            public void subscribe(ObservableEmitter<MsgAppSetWifiOnOff> emitter) throws Exception {
                MsgAppSetWifiOnOff set = new MsgAppSetWifiOnOff();
                // The selected position is sent as the switch value.
                set.setWifiSwitch(wf_state.getSelectedItemPosition());
                GlobalClient.getClient().sendSynMsg(set);
                emitter.onNext(set);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgAppSetWifiOnOff>() {
                    @Override
                    public void accept(MsgAppSetWifiOnOff onOff) throws Exception {
                        // The same toast appears whatever the device returned; the return code is
                        // not checked here.
                        ToastUtils.showText(getResources().getString(R.string.click_resualt));
                    }
                });
    }

    @OnClick(R.id.wf_flush)
    public void wfFlush(){
        if (wf_state.getSelectedItemPosition() == 1){
            // Clearing before the thread starts resets the numbering, the visible list and the
            // selected row, so a repeated scan starts again from packet 0.
            count = 0;
            final int scan = ++scanId;
            adapter.setThisPosition(null);
            listInfos.clear();
            adapter.notifyData(listInfos);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Starts the device's hotspot search; the loop below then fetches the results
                    // one packet at a time.
                    MsgAppSetWifiHotspotSearch search = new MsgAppSetWifiHotspotSearch();
                    GlobalClient.getClient().sendSynMsg(search);
                    int packet = 0;
                    while (scan == scanId){
                        MsgAppGetWifiHotspotSearch search2 = new MsgAppGetWifiHotspotSearch();
                        // Requests packet number packet. For example, with two hotspots found,
                        // packets 0 and 1 carry them and packet 2 comes back with no content,
                        // which ends the loop.
                        search2.setSearchResultPacketNumber(packet);
                        GlobalClient.getClient().sendSynMsg(search2);
                        // A return code other than 0 ends the scan with the hotspots found so far.
                        if (search2.getRtCode()==0){
                            if (search2.getPacketContent() != null){
                                // 有wifi热点
                                try {
                                    // 扫描到的热点
                                    WifiHotspotInfo wifiFormatterParam = search2.getWifiFormatterParam(search2.getPacketContent());
                                    WifiListInfo wifiListInfo = new WifiListInfo(packet+1, wifiFormatterParam);
                                    final int next = packet + 1;
                                    upDataHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (scan == scanId) {
                                                listInfos.add(wifiListInfo);
                                                count = next;
                                            }
                                        }
                                    });
                                    // 更新界面
                                    upDataHandler.sendEmptyMessage(1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Advanced even if parsing failed, so a packet that cannot be
                                // parsed is skipped rather than requested again.
                                packet++;
                            }else{
                                break;
                            }
                        }else{
                            break;
                        }
                    }
                }
            }).start();
        }else{
            ToastUtils.showText(getResources().getString(R.string.wifi_Unopened));
        }
    }

    // 连接wifi热点
    @OnClick(2131297045)
    public void hotConfig(){
        // getThisPosition is null until a row has been chosen in the list.
        if (adapter.getThisPosition() != null){
            if (!StringUtils.isNullOfEmpty(listInfos.get(adapter.getThisPosition()).getInfo().getSsid())){
                View view = getLayoutInflater().inflate(R.layout.wifi_hot_con, null, false);
                EditText wf_con_essid = (EditText) view.findViewById(R.id.wf_con_essid);
                Spinner wf_safe = (Spinner) view.findViewById(R.id.wf_safe);
                Spinner wf_encryption = (Spinner) view.findViewById(R.id.wf_encryption);
                wf_encryption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Centers the selected item's text inside the encryption spinner.
                        TextView textview = (TextView) view;
                        textview.setGravity(Gravity.CENTER_HORIZONTAL); // 居中的效果，可以选择其他效果
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) { }
                });
                EditText wf_con_pas = (EditText) view.findViewById(R.id.wf_con_pas);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setPositiveButton(getResources().getString(R.string.affirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With an empty password, the dialog closes without sending anything.
                        if (!StringUtils.isNullOfEmpty(wf_con_pas.getText().toString())){
                            Observable.create(new ObservableOnSubscribe<MsgAppSetWifiHotspot>() {
                                @Override
                                public void subscribe(ObservableEmitter<MsgAppSetWifiHotspot> emitter) throws Exception {
                                    MsgAppSetWifiHotspot hotspot = new MsgAppSetWifiHotspot();
                                    // The name comes from the edit box, so any change the user
                                    // makes to the prefilled SSID is what gets sent; only the
                                    // password is trimmed.
                                    hotspot.setHotspotName(wf_con_essid.getText().toString());
                                    hotspot.setCertificationType(wf_safe.getSelectedItemPosition());
                                    hotspot.setEncryptionAlgorithm(wf_encryption.getSelectedItemPosition());
                                    hotspot.setConnectPassword(wf_con_pas.getText().toString().trim());
                                    GlobalClient.getClient().sendSynMsg(hotspot);
                                    emitter.onNext(hotspot);
                                    emitter.onComplete();
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                    .subscribe(new Consumer<MsgAppSetWifiHotspot>() {
                                        @Override
                                        public void accept(MsgAppSetWifiHotspot hotspot) throws Exception {
                                            if (hotspot.getRtCode() == 0){
                                                ToastUtils.showText(getResources().getString(R.string.set_success));
                                            } else{
                                                ToastUtils.showText(hotspot.getRtMsg());
                                            }
                                        }
                                    });
                        }

                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                builder.setView(view);

                builder.create().show();

                // These defaults are applied after the dialog is shown, using the views inflated
                // into it: the selected hotspot's SSID, security position 1 and encryption
                // position 0.
                wf_con_essid.setText(listInfos.get(adapter.getThisPosition()).getInfo().getSsid());
                wf_safe.setSelection(1);
                wf_encryption.setSelection(0);
            }else{
                ToastUtils.showText(getResources().getString(R.string.essid_not_empty));
            }
        }else{
            ToastUtils.showText(getResources().getString(R.string.unChecked_wifi));
        }
    }

    // 查询当前 wifi 热点的IP 配置
    @OnClick(R.id.wf_net_query)
    public void netQuery(){
        if (adapter.getThisPosition() != null){
            // Only a hotspot whose status is 0 is queried. Any other status, and having no row
            // selected, both show the same toast.
            if (listInfos.get(adapter.getThisPosition()).getInfo().getStatus() == 0){
                Observable.create(new ObservableOnSubscribe<MsgAppGetWifiIp>() {
                    @Override
                    public void subscribe(ObservableEmitter<MsgAppGetWifiIp> emitter) throws Exception {
                        MsgAppGetWifiIp ip = new MsgAppGetWifiIp();
                        // The hotspot is identified to the device by its networkId, not by its
                        // list position.
                        ip.setHotId(listInfos.get(adapter.getThisPosition()).getInfo().getNetworkId());
                        GlobalClient.getClient().sendSynMsg(ip);
                        emitter.onNext(ip);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MsgAppGetWifiIp>() {
                            @Override
                            public void accept(MsgAppGetWifiIp ip) throws Exception {
                                if (ip.getRtCode() == 0){
                                    // An autoIp of 0 checks the automatic button; any other value
                                    // checks the static one.
                                    ip_group.check(ip.getAutoIp() == 0?auto_ip.getId():static_ip.getId());
                                    ip_address.setText(ip.getiP());
                                    network_mask.setText(ip.getMask());
                                    gateway.setText(ip.getGateway());
                                    first_dns.setText(ip.getDns1());
                                    second_dns.setText(ip.getDns2());
                                }else{
                                    ToastUtils.showText(ip.getRtMsg());
                                }
                            }
                        });
            }else{
                ToastUtils.showText(getResources().getString(R.string.is_con_wifi));
            }
        }else{
            ToastUtils.showText(getResources().getString(R.string.is_con_wifi));
        }
    }

    // 配置当前已连接的wifi热点IP
    @OnClick(R.id.wf_net_config)
    public void netConfig(){
        if (adapter.getThisPosition() != null){
            Observable.create(new ObservableOnSubscribe<MsgAppSetWifiIp>() {
                @Override
                public void subscribe(ObservableEmitter<MsgAppSetWifiIp> emitter) throws Exception {
                    MsgAppSetWifiIp ip = new MsgAppSetWifiIp();
                    // 1 when the static button is checked, otherwise 0, matching the autoIp values
                    // read in netQuery.
                    int cb = ip_group.getCheckedRadioButtonId() == static_ip.getId()?1:0;
                    // The selected row is read on the IO thread when the message is built, not at
                    // the moment the button was clicked.
                    ip.setHotId(listInfos.get(adapter.getThisPosition()).getInfo().getNetworkId());
                    ip.setAutoIp(cb);
                    // In static mode, each address field is sent only if it is not blank after
                    // trimming. In automatic mode, only the hotspot id and the mode are sent.
                    if (cb == 1){
                        if (!StringUtils.isNullOfEmpty(ip_address.getText().toString().trim()))
                            ip.setiP(ip_address.getText().toString().trim());
                        if (!StringUtils.isNullOfEmpty(network_mask.getText().toString().trim()))
                            ip.setMask(network_mask.getText().toString().trim());
                        if (!StringUtils.isNullOfEmpty(gateway.getText().toString().trim()))
                            ip.setGateway(gateway.getText().toString().trim());
                        if (!StringUtils.isNullOfEmpty(first_dns.getText().toString().trim()))
                            ip.setDns1(first_dns.getText().toString().trim());
                        if (!StringUtils.isNullOfEmpty(second_dns.getText().toString().trim()))
                            ip.setDns2(second_dns.getText().toString().trim());
                    }
                    GlobalClient.getClient().sendSynMsg(ip);
                    emitter.onNext(ip);
                    emitter.onComplete();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<MsgAppSetWifiIp>() {
                        @Override
                        public void accept(MsgAppSetWifiIp ip) throws Exception {
                            if (ip.getRtCode() == 0){
                                ToastUtils.showText(getResources().getString(R.string.set_success));
                            } else{
                                ToastUtils.showText(ip.getRtMsg());
                            }
                        }
                    });
        }else{
            ToastUtils.showText(getResources().getString(R.string.not_select_currently));
        }
    }

    public void initRecycleView(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // New rows animate in over 100 ms as each scanned hotspot is added one at a time.
        itemAnimator.setAddDuration(100);
        rv.setItemAnimator(itemAnimator);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter holds this same list object, so later additions appear once notifyData is
        // called.
        adapter = new WifiListAdapter(listInfos);
        rv.setAdapter(adapter);
    }
}
