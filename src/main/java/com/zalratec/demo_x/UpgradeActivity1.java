/*
 * Runs the same baseband upgrade as a packet stream over the GClient, but reads the chosen
 * document through the ContentResolver rather than a file path, so no storage permission is
 * requested. registerListener wires the two buttons; selectBinFileEvent opens the picker.
 * onActivityResult keeps the chosen Uri in selectUri and shows only its display name, and
 * upgradeEvent starts upgradeBase on a pool thread. upgradeBase sends packet 0, numbered 256-byte
 * packets and a closing packet, posting progress and result codes to upHandler for the main
 * thread.
 */
package com.zalratec.demo_x;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.documentfile.provider.DocumentFile;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgAppReset;
import com.gg.reader.api.protocol.gx.MsgUpgradeBaseband;
import com.gg.reader.api.utils.ThreadPoolUtils;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.ToastUtils;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Arrays;

public class UpgradeActivity1 extends BaseActivity {

    @BindView(R.id.upgradeBar)
    NumberProgressBar numberProgressBar;
    @BindView(R.id.bin_file_path)                 //选择升级文件路径
    EditText bin_file_path;
    @BindView(R.id.select_bin_file)
    Button select_bin_file;
    @BindView(R.id.upgrade_btn)
    Button upgrade_btn;
    GClient client;
    /**
     * volatile because upgradeEvent reads it on the UI thread while upgradeBase clears it on the
     * worker.
     */
    volatile boolean upRunning;
    /**
     * Compared only in onRequestPermissionsResult, which just logs.
     */
    int REQUEST_PERMISSION_CODE = 255;

    /**
     * The picked document, set in onActivityResult even when its name is rejected, and read by
     * upgradeBase. The text field only gates the start; this Uri is what gets sent.
     */
    Uri selectUri;

    public UpgradeActivity1() {
        client = GlobalClient.getClient();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        ButterKnife.bind(this);

        // Clicks are attached here because UpgradeActivity1_ViewBinding binds only the fields, not
        // listeners.
        registerListener();
    }

    private void registerListener() {
        select_bin_file.setOnClickListener(v -> selectBinFileEvent());
        upgrade_btn.setOnClickListener(v -> upgradeEvent());
    }

    public void selectBinFileEvent() {
        // Clearing first makes a cancelled or rejected pick leave the field empty, which
        // upgradeEvent refuses.
        bin_file_path.setText(null);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_CODE) {
            Log.i("requestPermission", "request permission success");
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void upgradeEvent() {         //升级事件
        if (bin_file_path.getText().toString().equals("")) {
            ToastUtils.showText(getResources().getString(R.string.select_upgrade));
            return;
        }
        // Checked and set on the UI thread before submitting, so a repeated tap during an upgrade
        // only shows the upgrading toast.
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
     * Created on the activity's thread so worker messages run on the main thread. Code 1 sets the
     * bar to arg1 percent, 2 to 5 show upgrade_hint2 to upgrade_hint5, and other codes are
     * ignored.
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
     * Runs on the pool thread and reads from selectUri, so it depends on onActivityResult having
     * stored the Uri. upRunning is cleared on every exit, and finally closes the stream.
     */
    private void upgradeBase() {
        BufferedInputStream bufferedInputStream = null;
        try {

            InputStream inputStream = getContentResolver().openInputStream(selectUri);
            bufferedInputStream = new BufferedInputStream(inputStream);
            // The document's own size, from its provider, is the total for the percent.
            long bin_file_size = DocumentFile.fromSingleUri(this, selectUri).length();
            byte[] sendByte = new byte[256];
            long sendTempIndex;
            MsgUpgradeBaseband upgradeBaseband = new MsgUpgradeBaseband();
            //---------------------指定文件传输---------------------//
            sendTempIndex = 0;
            // Packet 0 opens the transfer and is resent once on a non-zero return code; a second
            // failure ends the upgrade with code 3.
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
            // A short read sends only the bytes actually read, not leftovers from the previous
            // packet.
            while ((bytes = bufferedInputStream.read(sendByte)) != -1) {
                upgradeBaseband.setPacketNumber(sendTempIndex);
                upgradeBaseband.setPacketContent(Arrays.copyOf(sendByte, bytes));
                client.sendSynMsg(upgradeBaseband);
                // Accepted only when the code is 0 and the echoed packet number matches. Otherwise
                // code 2 is posted and the loop ends, with -2 as the marker that skips the closing
                // packet.
                if (upgradeBaseband.getRtCode() == 0 && upgradeBaseband.getPacketNumber() == sendTempIndex) {

                    upgradeBaseband.setRtCode((byte) -1);
                    sendTempIndex++;
                    temp += bytes;
                    Message message = new Message();
                    message.what = 1;
                    // A 600-byte document gives 42 after the first packet (256/600), 85 after the
                    // second (512/600), then 100.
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
                // The closing packet uses packet number 4294967295 (hex FFFFFFFF) and no content.
                // It is also reached when the document is empty, because the loop then never runs.
                upgradeBaseband.setPacketNumber(sendTempIndex);
                upgradeBaseband.setPacketContent(null);
                client.sendSynMsg(upgradeBaseband);
                if (upgradeBaseband.getRtCode() != 0) {
                    upHandler.sendEmptyMessage(4);
                } else {
                    upHandler.sendEmptyMessage(5);      //升级成功,进行reset

                    // Pauses the worker 2 s after the success code is posted, before MsgAppReset
                    // is sent.
                    Thread.sleep(2000);
                    MsgAppReset msgAppReset = new MsgAppReset();
                    client.sendSynMsg(msgAppReset);
                }
            }

            bufferedInputStream.close();

            upRunning = false;
        } catch (Exception e) {
            // Exceptions such as openInputStream failing land here; the toast goes through
            // runOnUiThread because it shows free text rather than a handler code.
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
            // Stored before the name check, so upgradeBase reads the latest pick. A non-.bin name
            // leaves the field empty, which blocks the start.
            selectUri = data.getData();
            DocumentFile documentFile = DocumentFile.fromSingleUri(this, selectUri);
            // A null DocumentFile or name gives no message and leaves the field empty.
            if (documentFile != null && documentFile.getName() != null) {
                String fileName = documentFile.getName();
                if (fileName.lastIndexOf(".bin") != -1) {
                    bin_file_path.setText(fileName);
                } else {
                    ToastUtils.showText(getString(R.string.upgrade_hint1));              //请选择Bin文件
                }
            }
        }
    }
}
