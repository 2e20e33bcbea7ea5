/*
 * Lets the user pick a .bin file, streams it to the reader's baseband as numbered packets over the
 * GClient, then resets the device. Button clicks reach selectBinFileEvent, which gets storage
 * access and opens a picker. onActivityResult turns the picked Uri into a file path in
 * bin_file_path, and upgradeEvent then runs upgradeBase on a pool thread. upgradeBase sends packet
 * 0, then 256-byte packets numbered from 1, then a closing packet, and posts progress and outcome
 * codes to upHandler for the main thread. upRunning is the flag shared by the click handler and
 * the worker.
 */
package com.zalratec.demo_x;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgAppReset;
import com.gg.reader.api.protocol.gx.MsgUpgradeBaseband;
import com.gg.reader.api.utils.ThreadPoolUtils;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.ToastUtils;
import com.zalratec.demo_x.util.UriUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class UpgradeActivity extends BaseActivity {

    @BindView(R.id.upgradeBar)
    NumberProgressBar numberProgressBar;
    @BindView(R.id.bin_file_path)                 //选择升级文件路径
            EditText bin_file_path;
    @BindView(R.id.select_bin_file)
    Button select_bin_file;
    @BindView(R.id.upgrade_btn)
    Button upgrade_btn;
    /**
     * Taken from GlobalClient in the constructor; every upgrade message in this class goes through
     * its sendSynMsg on the worker thread.
     */
    GClient client;
    /**
     * Set on the UI thread before the worker starts and cleared by the worker; read on the UI
     * thread to refuse a second upgrade while one runs. It is not volatile.
     */
    boolean upRunning;
    /**
     * Request code for the all-files-access settings screen. onActivityResult acts only on code 1,
     * so returning from that screen does nothing here and the user taps select again.
     */
    int REQUEST_PERMISSION_CODE = 255;

    public UpgradeActivity() {
        client = GlobalClient.getClient();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        // Binding assigns the view fields and routes both button clicks through
        // UpgradeActivity_ViewBinding; the fields are null until this runs.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.select_bin_file)
    public void selectBinFileEvent() {
        // On Android 11 and later without all-files access, the settings screen opens instead and
        // the method returns without a picker. A later tap, once access is granted, falls through
        // to the permission request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !android.os.Environment.isExternalStorageManager()) {         //安卓11 版本读取权限，单独控制
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), REQUEST_PERMISSION_CODE);
            return;
        }
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, getResources().getString(R.string.upBase_permission_name), R.drawable.permission_ic_storage));
        // HiPermission asks for READ_EXTERNAL_STORAGE; only onFinish goes on to the picker, while
        // closing or denying leaves the path field as it was.
        HiPermission.create(getBaseContext())
                .title(getResources().getString(R.string.upBase_permission_title))
                .permissions(permissionItems)
                .msg(getResources().getString(R.string.upBase_permission_msg))
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onFinish() {            //权限获得成功
                        // Clearing first means a cancelled or non-.bin pick leaves the field
                        // empty, and upgradeEvent then refuses to start.
                        bin_file_path.setText(null);
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        // Request code 1 is the only one onActivityResult handles.
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_CODE) {
            Log.i("requestPermission", "request permission success");
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick(R.id.upgrade_btn)
    public void upgradeEvent() {         //升级事件
        // The empty check is the only validation before starting; the path is first opened later,
        // on the worker.
        if (bin_file_path.getText().toString().equals("")) {
            ToastUtils.showText(getResources().getString(R.string.select_upgrade));
            return;
        }
        // Checked and set on the UI thread before the task is submitted, so a second tap while the
        // worker runs only shows the upgrading toast.
        if (!upRunning) {
            upRunning = true;
            numberProgressBar.setProgress(0);                         //进度条重置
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

    /**
     * Built on the activity's thread, so messages the worker posts are handled on the main thread.
     * Codes: 1 sets the bar to arg1 percent, 2 to 5 show upgrade_hint2 to upgrade_hint5, and any
     * other code is ignored.
     */
    private Handler upHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    numberProgressBar.setProgress(msg.arg1);
                    break;
                case 2:
                    ToastUtils.showText(getString(R.string.upgrade_hint2));
                    break;
                case 3:
                    ToastUtils.showText(getString(R.string.upgrade_hint3));
                    break;
                case 4:
                    ToastUtils.showText(getString(R.string.upgrade_hint4));
                    break;
                case 5:
                    ToastUtils.showText(getString(R.string.upgrade_hint5));
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Runs on the pool thread. upRunning is cleared on every exit: the early return after a failed
     * start, the normal end and the catch. The finally block closes the stream in all of them, the
     * early return included.
     */
    private void upgradeBase() {
        BufferedInputStream bufferedInputStream = null;
        try {

            File file = new File(bin_file_path.getText().toString());
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            long bin_file_size = file.length();
            byte[] sendByte = new byte[256];
            long sendTempIndex;
            MsgUpgradeBaseband upgradeBaseband = new MsgUpgradeBaseband();
            //---------------------指定文件传输---------------------//
            sendTempIndex = 0;
            // Packet 0 opens the transfer. A non-zero return code gets exactly one resend, and a
            // second failure ends the upgrade with code 3.
            upgradeBaseband.setPacketNumber(sendTempIndex);
            client.sendSynMsg(upgradeBaseband);
            if (upgradeBaseband.getRtCode() != 0) {             //---重发---//
                client.sendSynMsg(upgradeBaseband);
            }
            if (upgradeBaseband.getRtCode() != 0) {
                upRunning = false;
                upHandler.sendEmptyMessage(3);
                return;
            }
            //---------------------传输文件内容---------------------//
            sendTempIndex = 1;
            int bytes;
            int temp = 0;
            // The last read may fill fewer than 256 bytes, so only the bytes read are set as
            // content.
            while ((bytes = bufferedInputStream.read(sendByte)) != -1) {
                upgradeBaseband.setPacketNumber(sendTempIndex);
                upgradeBaseband.setPacketContent(Arrays.copyOf(sendByte, bytes));
                client.sendSynMsg(upgradeBaseband);
                // A packet counts only if the return code is 0 and the packet number read back
                // equals the one sent. Anything else posts code 2 and stops the loop, so no later
                // packet is sent.
                if (upgradeBaseband.getRtCode() == 0 && upgradeBaseband.getPacketNumber() == sendTempIndex) {

                    // Setting -1 keeps this success code from being read as the next packet's
                    // result if the next send leaves it unchanged.
                    upgradeBaseband.setRtCode((byte) -1);
                    sendTempIndex++;
                    temp += bytes;
                    Message message = new Message();
                    message.what = 1;
                    // Percent sent so far, truncated. For a 1000-byte file, the first packet makes
                    // temp 256 and arg1 25; the fourth packet (232 bytes) makes temp 1000 and arg1
                    // 100.
                    message.arg1 = (int) (100 * (temp / (float) bin_file_size));
                    upHandler.sendMessage(message);
                    //success
                } else {
                    upHandler.sendEmptyMessage(2);
                    //fail
                    upgradeBaseband.setRtCode((byte) -2);
                    break;
                }
            }

            //---------------------完成升级---------------------//
            if (upgradeBaseband.getRtCode() == (byte) -2) {
            } else {
                //----成功
                sendTempIndex = Long.parseLong("FFFFFFFF", 16);
                // The closing packet carries packet number 4294967295 (hex FFFFFFFF) and null
                // content. It is also sent for an empty file: the loop never runs there, and the
                // return code is still 0 from packet 0.
                upgradeBaseband.setPacketNumber(sendTempIndex);
                upgradeBaseband.setPacketContent(null);
                client.sendSynMsg(upgradeBaseband);
                if (upgradeBaseband.getRtCode() != 0) {
                    upHandler.sendEmptyMessage(4);
                } else {
                    upHandler.sendEmptyMessage(5);      //升级成功,进行reset

                    // Waits 2 s on the worker after the success code is posted, then sends
                    // MsgAppReset.
                    Thread.sleep(2000);
                    MsgAppReset msgAppReset = new MsgAppReset();
                    client.sendSynMsg(msgAppReset);
                }
            }

            // Closed here on the normal path; the close in finally then finds the stream already
            // closed, and any exception it throws is ignored.
            bufferedInputStream.close();

            upRunning = false;
        } catch (Exception e) {
            // Any exception, such as the file failing to open, clears upRunning and shows the
            // exception text. It uses runOnUiThread because free text is not one of upHandler's
            // codes.
            Log.e("upgrade", e.toString());
            upRunning = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showText(e.toString());
                }
            });
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            // The check passes any path that contains .bin, not only paths ending in it.
            // UriUtils.getPath turns the Uri into the file path that upgradeBase opens as a File.
            if (uri.getPath().lastIndexOf(".bin") != -1) {
                String path = UriUtils.getPath(this, uri);
                bin_file_path.setText(path);
            } else {
                ToastUtils.showText(getString(R.string.upgrade_hint1));              //请选择Bin文件
            }
        }
    }
}
