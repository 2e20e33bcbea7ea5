/*
 * Runs the main menu of a reader demo app. A stored privacy consent gates startup, and each
 * feature button opens its screen only while GlobalClient.isClient marks a reader connection.
 * Baseband and app upgrades read a chosen file on a pool thread and stream it to the reader in
 * 256-byte numbered packets through the shared GClient, reporting progress and outcomes to the UI
 * through upHandler's numbered messages. The GServer connect callback, the TCP disconnect handler
 * and a USB detach receiver all route through setConnect_param and disConnect to update
 * connect_param. A floating debug log overlay, UDP multicast device search, custom hex commands
 * and a language menu that restarts the activity complete the screen.
 */
package com.zalratec.demo_x;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coder.zzq.smartshow.dialog.DialogBtnClickListener;
import com.coder.zzq.smartshow.dialog.EnsureDialog;
import com.coder.zzq.smartshow.dialog.SmartDialog;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.dal.GUdpMulticast;
import com.gg.reader.api.dal.HandlerDebugLog;
import com.gg.reader.api.dal.HandlerGClientConnected;
import com.gg.reader.api.dal.HandlerTcpDisconnected;
import com.gg.reader.api.dal.HandlerUdpMulticast;
import com.gg.reader.api.entity.GMulticast;
import com.gg.reader.api.protocol.gx.MsgAppGetBaseVersion;
import com.gg.reader.api.protocol.gx.MsgAppGetReaderInfo;
import com.gg.reader.api.protocol.gx.MsgAppReset;
import com.gg.reader.api.protocol.gx.MsgAppRestoreDefault;
import com.gg.reader.api.protocol.gx.MsgUpgradeApp;
import com.gg.reader.api.protocol.gx.MsgUpgradeBaseband;
import com.gg.reader.api.utils.Crc16Utils;
import com.gg.reader.api.utils.HexUtils;
import com.gg.reader.api.utils.StringUtils;
import com.gg.reader.api.utils.ThreadPoolUtils;
import com.ldoublem.loadingviewlib.view.LVWifi;
import com.zalratec.demo_x.adapter.DeviceSearchAdapter;
import com.zalratec.demo_x.entity.DeviceSearchInfo;
import com.zalratec.demo_x.fragment.FloatViewBall;
import com.zalratec.demo_x.fragment.FloatingView;
import com.zalratec.demo_x.service.FloatBallService;
import com.zalratec.demo_x.ui.home.HomeFragment;
import com.zalratec.demo_x.util.ActivityManager;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.GlobalGServer;
import com.zalratec.demo_x.util.LocalManageUtil;
import com.zalratec.demo_x.util.MMkvUtils;
import com.zalratec.demo_x.util.ToastUtils;
import com.zalratec.demo_x.util.UriUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * upRunning is set by the two Upgrade buttons, cleared by the upgrade loops on a pool thread,
 * and read by UI click handlers. The
 * upgrade dialog widget fields are reassigned each time an upgrade dialog opens, so they always
 * refer to the most recently shown dialog.
 */
public class EntryActivity extends BaseActivity {


    /**
     * Connection status label; setConnect_param and disConnect set both its text and its colour,
     * blue for connected and red otherwise.
     */
    @BindView(R.id.connect_param)
    TextView connect_param;

    /**
     * Widgets of the baseband upgrade dialog. They are null until upgradeBaseEvent inflates that
     * dialog, so openFile, onActivityResult case 1 and upgradeBase all depend on that dialog
     * having been opened first.
     */
    NumberProgressBar bar;
    /**
     * Widgets of the app upgrade dialog, filled by upgradeAppEvent and read by upgradeApp and
     * onActivityResult case 2 in the same way as the baseband ones.
     */
    NumberProgressBar barApp;
    EditText filePath;
    EditText appFilePath;
    Button upgrade;
    Button upgradeApp;
    Button select_file;
    Button select_App_file;

    MenuItem debug_log;
    /**
     * Language items looked up in onCreateOptionsMenu so that the saved choice can be shown as
     * checked.
     */
    MenuItem auto_language;
    MenuItem chinese_language;
    MenuItem english_language;

    /**
     * The upgrade dialogs are kept so upHandler can dismiss them when messages 7 and 8 report a
     * finished transfer. seaDialog holds the current device search dialog.
     */
    AlertDialog baseDialog;
    AlertDialog appDialog;
    AlertDialog seaDialog;

    /**
     * castMap removes duplicate search replies by keying them on the trimmed MAC, and searchList
     * is the sorted copy handed to deviceSearchAdapter. deviceCount numbers each new device from
     * 1, and all three are reset together.
     */
    Map<String, DeviceSearchInfo> castMap = new HashMap<>();
    List<DeviceSearchInfo> searchList = new ArrayList<>();
    int deviceCount = 0;

    /**
     * The ball toggles the floatingView log list. Both are created lazily once overlay permission
     * exists, and the debug log callbacks drop lines while floatingView is null.
     */
    FloatViewBall ball;
    FloatingView floatingView;
    private FloatBallService.BallBinder ballBinder;
    Intent serviceIntent;

    /**
     * Recreated with every search dialog by initDevSeaRecycle, always over the same searchList
     * instance.
     */
    DeviceSearchAdapter deviceSearchAdapter;
    RecyclerView device_search_recycle;

    /**
     * Bridges the upgrade worker threads to the UI. Messages 1 and 2 carry a percentage in arg1
     * for the baseband and app bars, and 3 opens the reset dialog. Message 4 reports an aborted
     * packet, 5 an opening packet refused twice and 6 a refused closing packet. Messages 7 and 8
     * dismiss the finished dialog. The handler is built during field initialisation without a
     * Looper argument, so it uses the looper of the thread constructing the activity. Returning
     * true marks every message as handled.
     */
    private Handler upHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    bar.setProgress(msg.arg1);
                    break;
                case 2:
                    barApp.setProgress(msg.arg1);
                    break;
                case 3:
                    showResetDialog();
                    break;
                case 4:
                    ToastUtils.showText("升级错误,停止升级");
                    break;
                case 5:
                    ToastUtils.showText("升级开始帧重试两次失败");
                    break;
                case 6:
                    ToastUtils.showText("发送结束帧失败");
                    break;
                case 7:
                    baseDialog.dismiss();
                    ToastUtils.showText("升级完成,准备重启");
                    break;
                case 8:
                    appDialog.dismiss();
                    ToastUtils.showText("升级完成,准备重启");
                    break;
            }


            return true;
        }
    });
    /**
     * Both dialogs' Cancel and Upgrade buttons check this one flag. As a result, neither dialog
     * can be closed mid-transfer, and a second transfer of either kind cannot be started while one
     * is running.
     */
    boolean upRunning = false;
    /**
     * Taken from GlobalClient when the activity is constructed, and again by setConnect_param on
     * each new connection. Every command sent from this screen goes through this reference.
     */
    private GClient client = GlobalClient.getClient();
    /**
     * The current multicast listener. Each Start press replaces it, and Stop or cancelling the
     * search dialog closes it.
     */
    GUdpMulticast udpMulticast = null;
    /**
     * Bound by ButterKnife in onCreate, then given an empty title before it becomes the support
     * action bar.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Millisecond timestamp prefixed to each line in the debug overlay.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss.SSS");
    /**
     * Request code for the all-files-access settings screen opened by requestPermission. It is
     * distinct from codes 1, 2 and 3, which are used for file picking and overlay permission.
     */
    int REQUEST_PERMISSION_CODE = 0XFF;
    /**
     * Set only by registerUsbState, so unregisterState can tell whether the receiver was ever
     * registered.
     */
    UsbManager usbManager;

    /**
     * The GServer listener is installed before the consent check, so incoming reader connections
     * are handled either way. Connecting, the debug overlay and the USB receiver wait until
     * consent is stored, and the privacy dialog's accept button repeats those three steps. With no
     * saved choice, the privacy flag reads false and the debug overlay option reads true.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entry_layout);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        subHandleGServer();
        boolean isPrivacy = MMkvUtils.decodeBool("privacy", false);
        if (!isPrivacy) {
            privacyDialog();
        } else {
            cusConnect();

            boolean open = MMkvUtils.decodeBool("debugLog", true);
            if (open) {
                initFloatBall();
            }
            registerUsbState();
        }
    }


    /**
     * Shows a consent dialog that cannot be cancelled. Its button listeners are attached after
     * show(), because AlertDialog.getButton returns null before then, and a listener set this way
     * replaces the default one that would close the dialog. Accepting stores the flag so onCreate
     * skips this dialog next time, and declining finishes the activity.
     */
    private void privacyDialog() {
        @SuppressLint("InflateParams") View privacyDialog = getLayoutInflater().inflate(R.layout.privacy_policy_dialog, null, false);
        TextView privacyPolicyText = privacyDialog.findViewById(R.id.privacy_policy_text);
        // The policy text opens the full policy screen on top of the dialog, leaving the dialog in
        // place for a decision.
        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent privacy = new Intent(EntryActivity.this, PrivacyPolicyActivity.class);
                startActivity(privacy);
            }
        });
        AlertDialog.Builder privacyBuilder = new AlertDialog.Builder(this);
        privacyBuilder.setCancelable(false);
        privacyBuilder.setPositiveButton("同意", null);
        privacyBuilder.setNegativeButton("不同意并退出", null);
        privacyBuilder.setView(privacyDialog);
        AlertDialog privacyCreate = privacyBuilder.create();
        privacyCreate.show();
        privacyCreate.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.DodgerBlue));
        privacyCreate.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyCreate.dismiss();
                MMkvUtils.encode("privacy", true);
                cusConnect();
                boolean open = MMkvUtils.decodeBool("debugLog", true);
                if (open) {
                    initFloatBall();
                }
                registerUsbState();
            }
        });
        privacyCreate.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntryActivity.this.finish();
            }
        });
    }

    public void initBle() {
    }

    /**
     * 读取卡片方式
     */
    @OnClick(R.id.read_way)
    public void readOrWriteWay() {
        // The connection flag is passed along as an extra; in this branch it is always true.
        if (GlobalClient.isClient) {
            Intent intent = new Intent(this, ReadOrWriteActivity1.class);
            intent.putExtra("isClient", GlobalClient.isClient);
            startActivity(intent);
        } else {
            ToastUtils.showText(getResources().getString(R.string.ununited));
        }
    }

    /**
     * configRfid
     */
    @OnClick(R.id.config_way)
    public void rfidConfigWay() {
        // Like every screen opener here, this shows the not-connected toast instead of navigating
        // unless GlobalClient.isClient is set.
        if (GlobalClient.isClient) {
            startActivity(new Intent(this, RfidConfigActivity.class));
        } else {
            ToastUtils.showText(getResources().getString(R.string.ununited));
        }
    }

    /**
     * deviceConfig
     */
    @OnClick(R.id.device_config)
    public void deviceConfigWay() {
        if (GlobalClient.isClient) {
            startActivity(new Intent(this, DeviceConfigActivity.class));
        } else {
            ToastUtils.showText(getResources().getString(R.string.ununited));
        }
    }

    /**
     * gpio
     */
    @OnClick(R.id.gpio_config)
    public void gpioConfig() {
        if (GlobalClient.isClient) {
            startActivity(new Intent(this, GpioActivity.class));
        } else {
            ToastUtils.showText(getResources().getString(R.string.ununited));
        }
    }


    /**
     * 断开连接
     */
    @OnClick(R.id.disconnect)
    public void disConnect() {
        // If another screen is on top, that one activity is finished first, leaving this screen in
        // front. The label update is posted with runOnUiThread because this method is also reached
        // from the TCP disconnect handler and the USB detach receiver.
        if (GlobalClient.isClient) {
            if (!ActivityManager.getInstance().getCurrentActivity().getLocalClassName().equals("EntryActivity")) {
                ActivityManager.getInstance().getCurrentActivity().finish();
            }
            // Closing comes before clearing the flag. The other buttons check only the flag, so
            // they refuse as soon as it is false.
            client.close();
            GlobalClient.isClient = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    connect_param.setText(getResources().getString(R.string.disconnected));
                    connect_param.setTextColor(getResources().getColor(R.color.IndianRed));
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showText(getResources().getString(R.string.ununited));
                }
            });
        }
    }

    /**
     * custom connect
     */
    @OnClick(R.id.ble_connect)
    public void cusConnect() {
        getSupportFragmentManager().setFragmentResultListener("connect", this, (key, result) -> setConnect_param(result.getString("msg")));
        new HomeFragment().show(getSupportFragmentManager(), "connect");
    }

    /**
     * Clears the previous path, then opens the system picker for any openable file. The result
     * returns to onActivityResult as request code 1, where only paths containing .bin are
     * accepted.
     */
    public void openFile() {
        filePath.setText(null);
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("*/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(i, 1);
    }

    /**
     * Same picker for the app package, returned as request code 2 and accepted only for paths
     * containing .apk. Unlike openFile, it leaves the old path in the field until a new one is
     * accepted.
     */
    public void openAppFile() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("*/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(i, 2);
    }

    /**
     * 升级base
     */
    @OnClick(R.id.upBaseband)
    public void upgradeBaseEvent() {
        // Inflates a fresh dialog on every press and stores its widgets in the fields that the
        // upgrade thread and onActivityResult read. The positive button is relabelled Cancel, and
        // its listener is replaced after show(). Pressing it during a transfer therefore only
        // shows a hint instead of dismissing the dialog.
        if (GlobalClient.isClient) {
            @SuppressLint("InflateParams") View upgradeView = getLayoutInflater().inflate(R.layout.upgrade_layout, null, false);
            bar = upgradeView.findViewById(R.id.upgradeBar);
            filePath = upgradeView.findViewById(R.id.file);
            select_file = upgradeView.findViewById(R.id.select_file);
            upgrade = upgradeView.findViewById(R.id.upgrade);
            AlertDialog.Builder upgradeBase = new AlertDialog.Builder(this);
            upgradeBase.setCancelable(false);
            upgradeBase.setView(upgradeView);
            upgradeBase.setPositiveButton("Cancel", null);
            baseDialog = upgradeBase.create();
            baseDialog.show();
            baseDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (upRunning) {
                        ToastUtils.showText(getResources().getString(R.string.upgrade_hint));
                    } else {
                        baseDialog.dismiss();
                    }
                }
            });
            // The file button goes through requestPermission, which opens the picker only once
            // storage access is in place.
            select_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermission();
                }
            });
            // An empty path shows a hint. Otherwise the transfer runs on a pool thread, which
            // keeps file reading and the packet loop off the UI thread.
            upgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (filePath.getText().toString().equals("")) {
                        ToastUtils.showText(getResources().getString(R.string.select_upgrade));
                    } else if (!upRunning) {
                        upRunning = true;
                        ThreadPoolUtils.run(new Runnable() {
                            @Override
                            public void run() {
                                upgradeBase();
                            }
                        });
                    } else {
                        ToastUtils.showText(getResources().getString(R.string.upgrading));
                    }
                }
            });
        } else {
            ToastUtils.showText(getResources().getString(R.string.ununited));
        }
    }

    /**
     * Sends packet 0 with no content to open the transfer, retrying once; a second refusal posts
     * message 5 and stops. Each 256-byte read is then sent as packet 1, 2, 3 and so on. For a
     * 1000-byte file the reads are 256, 256, 256 and 232 bytes, giving progress 25, 51, 76 and
     * 100. A closing packet follows unless the loop aborted, and its success posts 7, waits two
     * seconds and sends a reset.
     */
    private void upgradeBase() {
        InputStream inputStream = null;
        try {
            // Set by the Upgrade button before this runs, and cleared on every exit path below,
            // including the early return and the exception handler.
            File file = new File(filePath.getText().toString());
            inputStream = new BufferedInputStream(new FileInputStream(file));
            long fileSize = file.length();
            byte[] readBuff = new byte[256]; //数据缓冲区
            int readLen;
            int totalLen = 0;
            int percent;
            // Number of the next packet to send. It starts at 1 because 0 is the opening packet.
            long finClose = 1;

            MsgUpgradeBaseband upgradeBaseS = new MsgUpgradeBaseband();
            upgradeBaseS.setPacketNumber(0L);
            client.sendSynMsg(upgradeBaseS);
            // The single retry resends the same message object, so its return code is overwritten
            // by the second reply.
            if (upgradeBaseS.getRtCode() != 0) {
                client.sendSynMsg(upgradeBaseS);
            }
            if (upgradeBaseS.getRtCode() != 0) {
                upRunning = false;
                upHandler.sendEmptyMessage(5);
                return;
            }
            // For an empty file, the first read returns -1. No data packet or progress is sent,
            // and the closing packet follows straight after the opening one.
            while ((readLen = inputStream.read(readBuff)) != -1) {
                upgradeBaseS.setPacketNumber(finClose);
                upgradeBaseS.setPacketContent(Arrays.copyOf(readBuff, readLen));
                client.sendSynMsg(upgradeBaseS);
                // Besides needing a zero return code, the reply must carry back the packet number
                // just sent. A mismatch is treated the same as a refusal.
                if (upgradeBaseS.getRtCode() != 0 || upgradeBaseS.getPacketNumber() != finClose) {
                    upHandler.sendEmptyMessage(4);
                    // The return code doubles as a local marker. 0xFE records an aborted loop for
                    // the check after it. 0xFF replaces the code after an accepted packet, so the
                    // next packet's check passes only if its own reply sets the code back to 0.
                    upgradeBaseS.setRtCode((byte) 0xFE);
                    break;
                } else {
                    upgradeBaseS.setRtCode((byte) 0xFF);
                }
                finClose++;
                totalLen += readLen;
                // Float division keeps the fraction before scaling. For example, 300 of 1200 bytes
                // gives 0.25 times 100, which is 25, whereas integer division would give 0 until
                // the last packet.
                percent = (int) ((float) totalLen / fileSize * 100.0F);
                Message percentMsg = new Message();
                percentMsg.what = 1;
                percentMsg.arg1 = percent;
                upHandler.sendMessage(percentMsg);
            }

            // Skipped only after an abort. A completed loop, including one over an empty file,
            // arrives here with the return code at 0 or 0xFF.
            if (upgradeBaseS.getRtCode() != (byte) 0xFE) {
                // The all-ones 32-bit value, 4294967295, is sent with no content as the closing
                // packet.
                upgradeBaseS.setPacketNumber(Long.parseLong("FFFFFFFF", 16));
                upgradeBaseS.setPacketContent(null);
                client.sendSynMsg(upgradeBaseS);
                if (upgradeBaseS.getRtCode() != 0) {
                    upHandler.sendEmptyMessage(6);
                } else {
                    upHandler.sendEmptyMessage(7);
                    // Message 7 dismisses the dialog before this two-second pause, and the reset
                    // then goes out on this worker thread.
                    Thread.sleep(2000);
                    client.sendSynMsg(new MsgAppReset());
                }
            }
            inputStream.close();
            upRunning = false;
        } catch (Exception e) {

            // Any exception, such as a path that cannot be opened, is logged, clears the flag so a
            // new attempt can start, and is shown as a toast on the UI thread.
            Log.e("upgrade", e.toString());
            upRunning = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showText(e.toString());
                }
            });
        } finally {
            closeQuietly(inputStream);
        }
    }

    private void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * On Android 11 and later without all-files access, opens the settings screen and returns
     * without showing the picker, so the user must press the select button again after granting.
     * Otherwise, HiPermission asks for read storage access and opens the picker from onFinish; the
     * other callbacks do nothing.
     */
    public void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            startActivityForResult(intent, REQUEST_PERMISSION_CODE);
            return;
        }
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, getResources().getString(R.string.upBase_permission_name), R.drawable.permission_ic_storage));
        HiPermission.create(this.getBaseContext())
                .title(getResources().getString(R.string.upBase_permission_title))
                .permissions(permissionItems)
                .msg(getResources().getString(R.string.upBase_permission_msg))
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onFinish() {
                        openFile();
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                    }
                });
    }

    /**
     * Only logs when the request code matches; nothing else on this screen depends on the result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_CODE) {
            Log.i("requestPermission", "request permission success");
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 升级app
     */
    @OnClick(R.id.upApp)
    public void upgradeAppEvent() {
        // Mirrors upgradeBaseEvent for the app package, with its own dialog, bar and path fields
        // but the same upRunning flag. Its file button asks for read storage directly, without the
        // all-files-access check that requestPermission makes.
        if (GlobalClient.isClient) {
            @SuppressLint("InflateParams") View upgradeAppView = getLayoutInflater().inflate(R.layout.upgrade_app_layout, null, false);
            barApp = upgradeAppView.findViewById(R.id.upgradeBar_app);
            appFilePath = upgradeAppView.findViewById(R.id.app_file);
            select_App_file = upgradeAppView.findViewById(R.id.select_app_file);
            upgradeApp = upgradeAppView.findViewById(R.id.upgrade_app);
            AlertDialog.Builder upgradeAppBuilder = new AlertDialog.Builder(this);
            upgradeAppBuilder.setCancelable(false);
            upgradeAppBuilder.setView(upgradeAppView);
            upgradeAppBuilder.setPositiveButton("Cancel", null);
            appDialog = upgradeAppBuilder.create();
            appDialog.show();
            appDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (upRunning) {
                        ToastUtils.showText(getResources().getString(R.string.upgrade_hint));
                    } else {
                        appDialog.dismiss();
                    }
                }
            });
            select_App_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
                    permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, getResources().getString(R.string.upBase_permission_name), R.drawable.permission_ic_storage));
                    HiPermission.create(EntryActivity.this.getBaseContext())
                            .title(getResources().getString(R.string.upBase_permission_title))
                            .permissions(permissionItems)
                            .msg(getResources().getString(R.string.upBase_permission_msg))
                            .checkMutiPermission(new PermissionCallback() {
                                @Override
                                public void onClose() {

                                }

                                @Override
                                public void onFinish() {
                                    openAppFile();
                                }

                                @Override
                                public void onDeny(String permission, int position) {
                                }

                                @Override
                                public void onGuarantee(String permission, int position) {
                                }
                            });
                }
            });
            // Same guard as the baseband Upgrade button: a path is required, and no transfer may
            // already be running.
            upgradeApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (appFilePath.getText().toString().equals("")) {
                        ToastUtils.showText(getResources().getString(R.string.select_upgrade));
                    } else if (!upRunning) {
                        upRunning = true;
                        ThreadPoolUtils.run(new Runnable() {
                            @Override
                            public void run() {
                                upgradeApp();
                            }
                        });
                    } else {
                        ToastUtils.showText(getResources().getString(R.string.upgrading));
                    }
                }
            });
        } else {
            ToastUtils.showText(getResources().getString(R.string.ununited));
        }
    }

    /**
     * Same packet protocol as upgradeBase, using MsgUpgradeApp. Packet 0 opens the transfer with
     * one retry, numbered 256-byte packets follow with checks on the echoed number, and packet
     * 0xFFFFFFFF closes it. Progress is posted as message 2 and success as message 8, which
     * dismisses appDialog.
     */
    private void upgradeApp() {
        InputStream inputStream = null;
        try {
            File file = new File(appFilePath.getText().toString());
            inputStream = new BufferedInputStream(new FileInputStream(file));
            long fileSize = file.length();
            byte[] readBuff = new byte[256]; //数据缓冲区
            int readLen;
            int totalLen = 0;
            int percent;
            long finClose = 1;

            MsgUpgradeApp upgradeAppS = new MsgUpgradeApp();
            upgradeAppS.setPacketNumber(0L);
            client.sendSynMsg(upgradeAppS);
            if (upgradeAppS.getRtCode() != 0) {
                client.sendSynMsg(upgradeAppS);
            }
            if (upgradeAppS.getRtCode() != 0) {
                upRunning = false;
                upHandler.sendEmptyMessage(5);
                return;
            }
            while ((readLen = inputStream.read(readBuff)) != -1) {
                upgradeAppS.setPacketNumber(finClose);
                upgradeAppS.setPacketContent(Arrays.copyOf(readBuff, readLen));
                client.sendSynMsg(upgradeAppS);
                // A refusal or a wrong echoed number posts message 4 and marks the abort with
                // 0xFE, exactly as in the baseband loop.
                if (upgradeAppS.getRtCode() != 0 || upgradeAppS.getPacketNumber() != finClose) {
                    upHandler.sendEmptyMessage(4);
                    upgradeAppS.setRtCode((byte) 0xFE);
                    break;
                } else {
                    upgradeAppS.setRtCode((byte) 0xFF);
                }
                finClose++;
                totalLen += readLen;
                percent = (int) ((float) totalLen / fileSize * 100.0F);
                Message percentMsg = new Message();
                percentMsg.what = 2;
                percentMsg.arg1 = percent;
                upHandler.sendMessage(percentMsg);
            }

            if (upgradeAppS.getRtCode() != (byte) 0xFE) {
                upgradeAppS.setPacketNumber(Long.parseLong("FFFFFFFF", 16));
                upgradeAppS.setPacketContent(null);
                client.sendSynMsg(upgradeAppS);
                if (upgradeAppS.getRtCode() != 0) {
                    upHandler.sendEmptyMessage(6);
                } else {
                    upHandler.sendEmptyMessage(8);
                    Thread.sleep(2000);
                    client.sendSynMsg(new MsgAppReset());
                }
            }
            inputStream.close();
            upRunning = false;
        } catch (Exception e) {
            // Clears the flag and shows the exception as a toast on the UI thread. Unlike
            // upgradeBase, it writes nothing to the log.
            upRunning = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showText(e.toString());
                }
            });
        } finally {
            closeQuietly(inputStream);
        }
    }


    /**
     * Wifi
     */
    @OnClick(R.id.wifi_config)
    public void wifiConfig() {
        // Opens the Wi-Fi screen only while a connection is marked. The Eas and frequency band
        // openers below follow the same rule.
        if (GlobalClient.isClient) {
            startActivity(new Intent(this, WifiActivity.class));
        } else {
            ToastUtils.showText(getResources().getString(R.string.ununited));
        }
    }

    /**
     * eas
     */
    @OnClick(R.id.eas_config)
    public void easConfig() {
        if (GlobalClient.isClient) {
            startActivity(new Intent(this, EasActivity.class));
        } else {
            ToastUtils.showText(getResources().getString(R.string.ununited));
        }
    }

    /**
     * frequencyBand
     */
    @OnClick(R.id.frequencyConfig)
    public void frequencyBandConfig() {
        if (GlobalClient.isClient) {
            startActivity(new Intent(this, FrequencyBandActivity.class));
        } else {
            ToastUtils.showText(getResources().getString(R.string.ununited));
        }
    }

    /**
     * Posts to the UI thread so callers on any thread, such as the GServer connect callback, can
     * use it. The outcome is read from GlobalClient.isClient rather than passed in. On success it
     * also installs the disconnect and debug log handlers, so they are installed again for each
     * new connection.
     */
    public void setConnect_param(String msg) {
        EntryActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (GlobalClient.isClient) {
                    client = GlobalClient.getClient();
                    subHandleConnection();
                    connect_param.setText(msg + " Success");
                    connect_param.setTextColor(getResources().getColor(R.color.DodgerBlue));
                } else {
                    connect_param.setText(msg + " Fail");
                    connect_param.setTextColor(getResources().getColor(R.color.IndianRed));
                }
            }
        });
    }

    /**
     * 设备断开连接
     */
    public void subHandleConnection() {
        // On a lost TCP link, the handler closes the client and finishes the top screen if it is
        // not this one. It then calls disConnect, which clears the connection flag, updates the
        // label, and shows the disconnected toast.
        client.onDisconnected = new HandlerTcpDisconnected() {
            @Override
            public void log(String msg) {
                Log.e("onDisconnected---" + Thread.currentThread().getId(), msg);
                client.close();
                if (!ActivityManager.getInstance().getCurrentActivity().getLocalClassName().equals("EntryActivity")) {
                    ActivityManager.getInstance().getCurrentActivity().finish();
                }
                disConnect();
                ToastUtils.showText(getResources().getString(R.string.disconnected));
            }
        };
        // All three log callbacks follow one pattern: on the UI thread, append a timestamped line
        // to the overlay list, refresh it and scroll towards the end. Nothing is kept while
        // floatingView is null. Lines from before the overlay exists then survive only in logcat,
        // and CRC error lines are not logged to logcat at all.
        client.debugLog = new HandlerDebugLog() {
            @Override
            public void sendDebugLog(String msg) {
                EntryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("sendDebugLog", msg);
                        if (floatingView != null) {
                            floatingView.getDebugLogs().add(dateFormat.format(new Date()) + ":" + msg);
                            floatingView.getAdapter().notifyDataSetChanged();
                            // Scrolling to the list size, one past the last index, brings the
                            // newest line into view.
                            floatingView.getRv().smoothScrollToPosition(floatingView.getDebugLogs().size());
                        }
                    }
                });
            }

            @Override
            public void receiveDebugLog(String msg) {
                EntryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("receiveDebugLog", msg);
                        if (floatingView != null) {
                            floatingView.getDebugLogs().add(dateFormat.format(new Date()) + ":" + msg);
                            floatingView.getAdapter().notifyDataSetChanged();
                            floatingView.getRv().smoothScrollToPosition(floatingView.getDebugLogs().size());
                        }
                    }
                });
            }

            @Override
            public void crcErrorLog(String msg) {
                EntryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (floatingView != null) {
                            floatingView.getDebugLogs().add(dateFormat.format(new Date()) + ":" + msg);
                            floatingView.getAdapter().notifyDataSetChanged();
                            floatingView.getRv().smoothScrollToPosition(floatingView.getDebugLogs().size());
                        }
                    }
                });
            }
        };
    }

    /**
     * 服务端监听连接
     */
    public void subHandleGServer() {
        // When a reader connects to the app's server, the callback marks the connection as open
        // and publishes the new client through GlobalClient. It then turns on heartbeat on the new
        // client and reports through setConnect_param, which takes the new client into this
        // activity's client field and installs the disconnect and log handlers; then it closes
        // the connect dialog.
        GlobalGServer.getGServer().onGClientConnected = new HandlerGClientConnected() {
            @Override
            public void log(GClient client, String msg) {
                Log.e("onGClientConnected", client.getName());
                GlobalClient.isClient = true;
                GlobalClient.setGClient(client);
                client.setSendHeartBeat(true);
                String message = getResources().getString(R.string.current_connect) + client.getName();
                setConnect_param(message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showText(getResources().getString(R.string.listener_hint));
                        // The connect dialog that opened the server closes as after a TCP connect.
                        HomeFragment connect = (HomeFragment) getSupportFragmentManager().findFragmentByTag("connect");
                        if (connect != null) {
                            connect.dismissAllowingStateLoss();
                        }
                    }
                });
            }
        };
    }

    /**
     * Does nothing below Android 6.0. Without overlay permission it asks first: Cancel stores the
     * debug option as off, while OK opens the overlay settings as request code 3 and leaves the
     * setup to onActivityResult. With permission, the ball and the log view are created once and
     * reused afterwards, and the ball toggles the log view.
     */
    public void initFloatBall() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            if (!android.provider.Settings.canDrawOverlays(this)) {//启动Activity让用户授权
                EnsureDialog dialog = new EnsureDialog();
                dialog.title(getResources().getString(R.string.service_dialog_hint)).message(getResources().getString(R.string.debug_hint));
                dialog.cancelBtn("Cancel", new DialogBtnClickListener() {
                    @Override
                    public void onBtnClick(SmartDialog smartDialog, int i, Object o) {
                        dialog.dismiss();
                        MMkvUtils.encode("debugLog", false);
                    }
                });
                dialog.confirmBtn("OK", new DialogBtnClickListener() {
                    @Override
                    public void onBtnClick(SmartDialog smartDialog, int i, Object o) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                        startActivityForResult(intent, 3);
                        dialog.dismiss();
                    }
                });
                dialog.showInActivity(this);
            } else {
                // Created only once, so turning the debug option off and on again reuses the same
                // views and the lines they already hold.
                if (ball == null) {
                    ball = new FloatViewBall(this);
                }
                ball.show();
                if (floatingView == null) {
                    floatingView = new FloatingView(this);
                }
                // The listener is replaced on every call, so only one toggle action is ever
                // attached to the ball.
                ball.setListener(new FloatViewBall.onClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (floatingView.getShow()) {
                            floatingView.hide();
                        } else {
                            floatingView.show();
                        }
                    }
                });
            }
        }
    }

    public void startFloatBall() {
    }

    /**
     * Back hides the log view if shown and the ball if created, then finishes the activity and
     * consumes the key. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        Log.e("onKeyDown", keyCode + "");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("onKeyDown", "KEYCODE_BACK");
            if (floatingView != null && floatingView.getShow()) {
                floatingView.hide();
            }
            if (ball != null) {
                ball.hide();
            }
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dispatches on the request codes used on this screen. Code 3 returns from overlay settings:
     * it repeats initFloatBall's setup if permission is now granted, and otherwise stores the
     * debug option as off. Codes 2 and 1 deliver the picked document to the app and baseband
     * dialogs, which must therefore still exist. The extension check uses lastIndexOf, so .apk or
     * .bin may appear anywhere in the URI path. The file-system path then comes from
     * UriUtils.getPath.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (android.provider.Settings.canDrawOverlays(this)) {
                        if (ball == null) {
                            ball = new FloatViewBall(this);
                        }
                        ball.show();
                        if (floatingView == null) {
                            floatingView = new FloatingView(this);
                        }
                        ball.setListener(new FloatViewBall.onClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (floatingView.getShow()) {
                                    floatingView.hide();
                                } else {
                                    floatingView.show();
                                }
                            }
                        });
                    } else {
                        MMkvUtils.encode("debugLog", false);
                    }
                }
                break;
            case 2:
                // A cancelled picker, or one that returns no intent, leaves the path field
                // unchanged.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri.getPath().lastIndexOf(".apk") != -1) {
                            String path = UriUtils.getPath(this, uri);
                            appFilePath.setText(path);
                        } else {
                            ToastUtils.showText(getResources().getString(R.string.correct_file));
                        }
                    }
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri.getPath().lastIndexOf(".bin") != -1) {
                            String path = UriUtils.getPath(this, uri);
                            filePath.setText(path);
                        } else {
                            ToastUtils.showText(getResources().getString(R.string.correct_file));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Closes the reader link only if one is marked open. It also unregisters the USB receiver, a
     * step unregisterState skips when consent was never given.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (GlobalClient.isClient) {
            GlobalClient.isClient = false;
            client.close();
        }
        unregisterState();
    }

    /**
     * Asks for confirmation, then sends the reset from the dialog's click listener on the calling
     * thread. reload below sends the same message from a pool thread instead.
     */
    public void reLoad() {
        new AlertDialog.Builder(this).setTitle("重启").setMessage("是否重启？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MsgAppReset reset = new MsgAppReset();
                        client.sendSynMsg(reset);
                    }
                })
                .setNegativeButton("否", null).show();
    }

    /**
     * Shown for handler message 3. It offers the same confirmation and reset as reLoad, and the
     * close button does nothing beyond the dialog's own dismissal.
     */
    private void showResetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(getResources().getDrawable(R.mipmap.reload));
        builder.setTitle("重启设备");
        builder.setMessage("是否重启?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                MsgAppReset reset = new MsgAppReset();
                client.sendSynMsg(reset);
            }
        });
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {

            }
        });
        builder.show();
    }


    /**
     * 添加接口
     *
     * @param udpMulticast
     */
    private void subHandleUdpMulticast(GUdpMulticast udpMulticast) {
        // Each reply is keyed by its trimmed MAC, so a device answering repeatedly is listed once.
        // For example, replies from A, B and A again give counts 1 and 2 and a list of two rows.
        udpMulticast.handlerUdpMulticast = new HandlerUdpMulticast() {
            @Override
            public void log(GMulticast msg) {
                System.out.println(msg);
                EntryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!castMap.containsKey(msg.getMac().trim())) {
                            deviceCount++;
                            DeviceSearchInfo searchInfo = new DeviceSearchInfo(deviceCount, msg);
                            castMap.put(msg.getMac().trim(), searchInfo);
                            // The list is rebuilt from the map and sorted with DeviceSearchInfo's natural
                            // ordering after each new device, and the adapter is refreshed, all on the
                            // UI thread.
                            searchList.clear();
                            searchList.addAll(castMap.values());
                            Collections.sort(searchList);
                            deviceSearchAdapter.notifyData(searchList);
                        }
                    }
                });

            }
        };
    }

    /**
     * 搜索设备
     */
    @OnClick(R.id.search_device)
    public void deviceSearch() {
        // Builds a new search dialog with a new adapter over the shared searchList. Results from
        // an earlier search are shown again until Clean or cancelling the dialog resets them.
        @SuppressLint("InflateParams") View searchDevice = getLayoutInflater().inflate(R.layout.device_search, null, false);
        Button startSearch = searchDevice.findViewById(R.id.startSearch);
        LVWifi wifi = searchDevice.findViewById(R.id.wifi);
        Button stopWifi = searchDevice.findViewById(R.id.stop_wifi);
        Button cleanWifi = searchDevice.findViewById(R.id.clean_wifi);

        initDevSeaRecycle(searchDevice);
        AlertDialog.Builder searchDialog = new AlertDialog.Builder(this);
        searchDialog.setView(searchDevice);
        seaDialog = searchDialog.create();
        seaDialog.show();

        // Cancelling stops listening and resets the list, the map and the counter, so the next
        // search starts numbering at 1.
        seaDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (udpMulticast != null) {
                    udpMulticast.close();
                }
                wifi.stopAnim();
                searchList.clear();
                castMap.clear();
                deviceCount = 0;
                deviceSearchAdapter.notifyData(searchList);
            }
        });

        startSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press creates a new listener, replaces udpMulticast with it and attaches
                // the reply handler before starting it.
                if (udpMulticast != null) {
                    udpMulticast.close();
                }
                udpMulticast = new GUdpMulticast("230.1.1.168", 8161, 3000);
                subHandleUdpMulticast(udpMulticast);
                udpMulticast.start();
                wifi.setViewColor(getResources().getColor(R.color.DodgerBlue));
                wifi.startAnim(10000);
            }
        });

        // Stops listening and the animation but keeps the found devices on screen.
        stopWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (udpMulticast != null) {
                    udpMulticast.close();
                }
                wifi.stopAnim();
            }
        });

        // Clears the results without stopping the listener, so devices that are still answering
        // reappear, numbered again from 1.
        cleanWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchList.clear();
                castMap.clear();
                deviceCount = 0;
                deviceSearchAdapter.notifyData(searchList);
            }
        });


    }

    /**
     * Called once per dialog because the recycler view lives in that dialog's layout. The new
     * adapter is given the same searchList instance that the reply handler later passes to
     * notifyData.
     */
    private void initDevSeaRecycle(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        device_search_recycle = view.findViewById(R.id.device_search_recycle);
        device_search_recycle.setLayoutManager(layoutManager);
        device_search_recycle.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        deviceSearchAdapter = new DeviceSearchAdapter(searchList);
        device_search_recycle.setAdapter(deviceSearchAdapter);
    }


    /**
     * reboot
     */
    @OnClick(R.id.reboot)
    public void reload() {
        // After confirmation, sends the reset from a pool thread, so the click handler returns at
        // once.
        if (GlobalClient.isClient) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(getResources().getDrawable(R.mipmap.reload));
            builder.setTitle(getResources().getString(R.string.restart_Device));
            builder.setMessage(getResources().getString(R.string.isRestart));
            builder.setPositiveButton(getResources().getString(R.string.affirm), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int i) {
                    MsgAppReset msg = new MsgAppReset();
                    ThreadPoolUtils.run(new Runnable() {
                        @Override
                        public void run() {
                            client.sendSynMsg(msg);
                        }
                    });

                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int i) {

                }
            });
            builder.show();
        } else {
            ToastUtils.showText(getResources().getString(R.string.ununited));
        }
    }


    /**
     * 恢复默认设置
     */
    @OnClick(R.id.recover_default)
    public void recoverDefault() {

        // Same confirmation pattern as reload, sending MsgAppRestoreDefault from a pool thread.
        if (GlobalClient.isClient) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(getResources().getDrawable(R.mipmap.reload));
            builder.setTitle(getResources().getString(R.string.recoverDefault));
            builder.setMessage(getResources().getString(R.string.recover_content));
            builder.setPositiveButton(getResources().getString(R.string.affirm), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int i) {
                    MsgAppRestoreDefault msg = new MsgAppRestoreDefault();
                    ThreadPoolUtils.run(new Runnable() {
                        @Override
                        public void run() {
                            client.sendSynMsg(msg);
                        }
                    });

                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int i) {

                }
            });
            builder.show();
        } else {
            ToastUtils.showText(getResources().getString(R.string.ununited));
        }
    }

    /**
     * 自定义指令
     */
    public void cusCommand() {
        // Lets the user type a hex command body, and every edit recomputes the CRC-16 XModem of
        // the body bytes into the CRC field in upper-case hex. Sending requires the head, body and
        // CRC to be non-empty. They are joined as one hex string and sent as bytes with
        // sendUnsynMsg on a pool thread, and no reply is read here.
        if (GlobalClient.isClient) {
            @SuppressLint("InflateParams") View commandView = getLayoutInflater().inflate(R.layout.cus_command, null, false);
            EditText cus_mand = commandView.findViewById(R.id.cus_mand);
            EditText cus_crc = commandView.findViewById(R.id.cus_crc);
            Button cus_send = commandView.findViewById(R.id.cus_send);
            EditText cus_mand_head = commandView.findViewById(R.id.cus_mand_head);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(commandView);
            builder.create().show();

            cus_mand.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only non-empty text is recomputed. Clearing the body therefore leaves the
                    // last CRC in its field.
                    if (!StringUtils.isNullOfEmpty(s.toString())) {
                        // For the body text 0102, the two bytes 0x01 and 0x02 are what the CRC is
                        // computed over.
                        byte[] hexString2Bytes = HexUtils.hexString2Bytes(s.toString().trim());
                        short crc_xModem = Crc16Utils.CRC_XModem(hexString2Bytes);
                        String crcXmodem = HexUtils.short2Hex(crc_xModem).toUpperCase();
                        cus_crc.setText(crcXmodem);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            cus_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The nested checks show the same hint for whichever of the three fields is
                    // found empty first.
                    StringBuffer stringBuffer = new StringBuffer();
                    if (!StringUtils.isNullOfEmpty(cus_mand_head.getText().toString().trim())) {
                        stringBuffer.append(cus_mand_head.getText().toString().trim());
                        if (!StringUtils.isNullOfEmpty(cus_mand.getText().toString().trim())) {
                            stringBuffer.append(cus_mand.getText().toString().trim());
                            if (!StringUtils.isNullOfEmpty(cus_crc.getText().toString().trim())) {
                                stringBuffer.append(cus_crc.getText().toString().trim());
                                ThreadPoolUtils.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        byte[] hexString2Bytes = HexUtils.hexString2Bytes(stringBuffer.toString().toUpperCase());
                                        client.sendUnsynMsg(hexString2Bytes);
                                    }
                                });
                            } else {
                                ToastUtils.showText(getResources().getString(R.string.form_verify));
                            }
                        } else {
                            ToastUtils.showText(getResources().getString(R.string.form_verify));
                        }
                    } else {
                        ToastUtils.showText(getResources().getString(R.string.form_verify));
                    }
                }
            });
        } else {
            ToastUtils.showText(getResources().getString(R.string.ununited));
        }
    }

    /**
     * 获取信息
     */
    @OnClick(R.id.device_info)
    public void searchDevice() {
        // Shows the info dialog at once, then fills it from two queries. Each Observable sends its
        // message on an io thread, and on the main thread it copies fields into the views only
        // when the return code is 0, leaving them blank otherwise. The 100 ms sleep runs on the
        // calling thread and delays subscribing the second query by that long.
        if (GlobalClient.isClient) {
            @SuppressLint("InflateParams") View deviceInfo = getLayoutInflater().inflate(R.layout.device_info, null, false);
            TextView deviceSerial = deviceInfo.findViewById(R.id.deviceSerial);
            TextView appVersion = deviceInfo.findViewById(R.id.appVersion);
            TextView baseVersion = deviceInfo.findViewById(R.id.baseVersion);
            TextView appCompile = deviceInfo.findViewById(R.id.appCompile);
            TextView baseCompile = deviceInfo.findViewById(R.id.baseCompile);
            TextView systemVersion = deviceInfo.findViewById(R.id.systemVersion);
            TextView powerOnTime = deviceInfo.findViewById(R.id.powerOnTime);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(deviceInfo);
            builder.create().show();

            // subscribeOn puts the send on an io thread, and observeOn delivers the reply on the
            // main thread, where the views may be changed.
            Observable.create(new ObservableOnSubscribe<MsgAppGetReaderInfo>() {
                @Override
                public void subscribe(ObservableEmitter<MsgAppGetReaderInfo> emitter) throws Exception {
                    MsgAppGetReaderInfo getReaderInfo = new MsgAppGetReaderInfo();
                    client.sendSynMsg(getReaderInfo);
                    emitter.onNext(getReaderInfo);
                    emitter.onComplete();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<MsgAppGetReaderInfo>() {
                        @Override
                        public void accept(MsgAppGetReaderInfo msg) throws Exception {
                            if (msg.getRtCode() == 0) {
                                deviceSerial.setText(msg.getReaderSerialNumber());
                                appVersion.setText(msg.getAppVersions());
                                appCompile.setText(msg.getAppCompileTime());
                                baseCompile.setText(msg.getBaseCompileTime());
                                systemVersion.setText(msg.getSystemVersions());
                                powerOnTime.setText(msg.getFormatPowerOnTime());
                            }
                        }
                    });

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Observable.create(new ObservableOnSubscribe<MsgAppGetBaseVersion>() {
                @Override
                public void subscribe(ObservableEmitter<MsgAppGetBaseVersion> emitter) throws Exception {
                    MsgAppGetBaseVersion msgAppGetBaseVersion = new MsgAppGetBaseVersion();
                    client.sendSynMsg(msgAppGetBaseVersion);
                    emitter.onNext(msgAppGetBaseVersion);
                    emitter.onComplete();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<MsgAppGetBaseVersion>() {
                        @Override
                        public void accept(MsgAppGetBaseVersion msg) throws Exception {
                            if (msg.getRtCode() == 0) {
                                baseVersion.setText(msg.getBaseVersions());
                            }
                        }
                    });

        } else {
            ToastUtils.showText(getResources().getString(R.string.ununited));
        }
    }


    @OnClick(R.id.gpiInOut)
    public void GpiInOut() {
        // Opens the GPI screen only while a connection is marked. The UDP report, interface test,
        // hub, USB keyboard and inventory test openers below work the same way.
        if (GlobalClient.isClient) {
            startActivity(new Intent(this, GpiInOut.class));
        } else {
            ToastUtils.showText(getResources().getString(R.string.ununited));
        }
    }


    @OnClick(R.id.udp_report)
    public void udpReport() {
        if (GlobalClient.isClient) {
            startActivity(new Intent(this, UdpReportParam.class));
        } else {
            ToastUtils.showText(getResources().getString(R.string.ununited));
        }
    }

    @OnClick(R.id.nterface_test)
    public void test() {
        if (GlobalClient.isClient) {
            startActivity(new Intent(this, TestActivity.class));
        } else {
            ToastUtils.showText("未连接");
        }
    }

    public void hub() {
        if (GlobalClient.isClient) {
            startActivity(new Intent(this, HubActivity.class));
        } else {
            ToastUtils.showText("未连接");
        }
    }

    @OnClick(R.id.usb_keyboard)
    public void usbKeyboard() {
        if (GlobalClient.isClient) {
            startActivity(new Intent(this, UsbKeyboardActivity.class));
        } else {
            ToastUtils.showText("未连接");
        }
    }

    @OnClick(R.id.inventory_test)
    public void inventory_test() {
        if (GlobalClient.isClient) {
            startActivity(new Intent(this, InventoryTestActivity.class));
        } else {
            ToastUtils.showText("未连接");
        }
    }


    /**
     * Looks up the package's uid and checks its SYSTEM_ALERT_WINDOW app-op. It returns true when
     * the mode is allowed or ignored. It returns false when the service is missing, the package is
     * unknown, or the mode is anything else.
     */
    public boolean checkStoragePermissions(Context context, String pkg) {
        AppOpsManager appOpsMgr = (AppOpsManager) context
                .getSystemService(Context.APP_OPS_SERVICE);
        if (appOpsMgr == null) {
            return false;
        }

        PackageManager pm = context.getPackageManager();
        try {
            int uid = pm.getApplicationInfo(pkg, PackageManager.GET_ACTIVITIES).uid;
            int mode = appOpsMgr.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, uid, pkg);
            return mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_IGNORED;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Registers for USB attach and detach broadcasts for the activity's lifetime. onDestroy
     * removes the registration through unregisterState.
     */
    public void registerUsbState() {
        usbManager = (UsbManager) getSystemService(USB_SERVICE);
        final IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        registerReceiver(mUsbStateChange, filter);
    }

    /**
     * usbManager is non-null only after registerUsbState has run, so this never unregisters a
     * receiver that was not registered.
     */
    public void unregisterState() {
        if (usbManager != null) {
            unregisterReceiver(mUsbStateChange);
        }
    }

    /**
     * Only a device matching both the vendor id and the product id compared below is reported.
     * Detaching that device runs disConnect, which closes the reader link if one is marked open.
     */
    private final BroadcastReceiver mUsbStateChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                if (device.getVendorId() == 1003 && device.getProductId() == 9249) {
                    ToastUtils.showText("插入UsbHid设备");
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                if (device.getVendorId() == 1003 && device.getProductId() == 9249) {
                    disConnect();
                    ToastUtils.showText("UsbHid设备已断开");
                }
            }
        }
    };

    /**
     * Checks the item matching the saved language. The values 0 for automatic, 1 for Chinese and 2
     * for English are the same ones onOptionsItemSelected saves, and a null choice leaves no item
     * checked.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.language, menu);
        auto_language = menu.findItem(R.id.auto_language);
        chinese_language = menu.findItem(R.id.chinese_language);
        english_language = menu.findItem(R.id.english_language);
        Integer selectLanguage = LocalManageUtil.getSelectLanguage(this);
        if (selectLanguage != null) {
            switch (selectLanguage) {
                case 0:
                    auto_language.setChecked(true);
                    break;
                case 1:
                    chinese_language.setChecked(true);
                    break;
                case 2:
                    english_language.setChecked(true);
                    break;
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The privacy and contact items open their screens. The debug item flips the stored option,
     * reading a missing value as true as onCreate does, and shows or hides the overlay to match. Any other item
     * saves a language choice if it matches one and restarts this activity; an unmatched item does
     * nothing but still returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.privacy_policy) {
            Intent intent = new Intent(this, PrivacyPolicyActivity.class);
            startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.contact_us) {
            Intent intent = new Intent(this, ContactUsActivity.class);
            startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.debug_log) {
            boolean open = MMkvUtils.decodeBool("debugLog", true);
            MMkvUtils.encode("debugLog", !open);
            if (!open) {
                initFloatBall();
            } else {
                if (floatingView != null && floatingView.getShow()) {
                    floatingView.hide();
                }
                if (ball != null) {
                    ball.hide();
                }
            }
            return true;
        } else {
            Intent intent = new Intent(this, EntryActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, including any
            // open feature screen, before the new instance of this screen starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            switch (item.getItemId()) {
                case R.id.auto_language:
                    LocalManageUtil.saveSelectLanguage(this, 0);
                    startActivity(intent);
                    break;
                case R.id.chinese_language:
                    LocalManageUtil.saveSelectLanguage(this, 1);
                    startActivity(intent);
                    break;
                case R.id.english_language:
                    LocalManageUtil.saveSelectLanguage(this, 2);
                    startActivity(intent);
                    break;
            }
            return true;
        }
    }

}
