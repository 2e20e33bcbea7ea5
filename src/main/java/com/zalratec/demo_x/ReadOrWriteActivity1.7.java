package com.zalratec.demo_x;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.LogBase6bInfo;
import com.gg.reader.api.protocol.gx.LogBaseEpcInfo;
import com.gg.reader.api.protocol.gx.LogBaseGbInfo;
import com.gg.reader.api.protocol.gx.LogBaseTLInfo;
import com.gg.reader.api.protocol.gx.MsgBaseGetCapabilities;
import com.zalratec.demo_x.adapter.RecycleViewAdapter1;
import com.zalratec.demo_x.entity.TagInfo;
import com.zalratec.demo_x.util.ExcelUtil;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.TextUtils;
import com.zalratec.demo_x.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class ReadOrWriteActivity1 extends BaseActivity {

    @BindView(R.id.type)
    RadioGroup type;

    /**
     * A LinkedHashMap keeps insertion order ant1..ant32. The capability callback depends on that
     * order, since it disables boxes by position. Putting an existing key again does not move it,
     * so the checked listener cannot reorder entries.
     */
    private Map<String, CheckBox> checkBoxMap = new LinkedHashMap<>();

    /**
     * One flag per entry, three in all.
     */
    private boolean[] isChecked = {false, false, false};
    private List<TagInfo> tagInfoList = new ArrayList<>();
    /**
     * Volatile so that click handlers on the main thread see a change made by another thread.
     */
    private volatile boolean isReader = false;
    private boolean isInitAnt = true;
    CheckBox allAnt, ant1, ant2, ant3, ant4, ant5, ant6, ant7, ant8, ant9, ant10, ant11, ant12, ant13, ant14, ant15, ant16, ant17, ant18, ant19, ant20, ant21, ant22, ant23, ant24, ant25, ant26, ant27, ant28, ant29, ant30, ant31, ant32;

    /**
     * Returns a map whose only key is the tag's antenna id, with value 1. If no protocol button is
     * checked, the map is empty. The cast follows the selected protocol, so info of a different
     * type throws ClassCastException.
     */
    public Map<Integer, Integer> getActiveCheckBox(Object info) {
        Map<Integer, Integer> checkBoxMap = new HashMap<>();
        if (type.getCheckedRadioButtonId() == R.id.c) {
            LogBaseEpcInfo logBaseEpcInfo = (LogBaseEpcInfo) info;
            checkBoxMap.put(logBaseEpcInfo.getAntId(), 1);
        } else if (type.getCheckedRadioButtonId() == R.id.b) {
            LogBase6bInfo logBase6bInfo = (LogBase6bInfo) info;
            checkBoxMap.put(logBase6bInfo.getAntId(), 1);
        } else if (type.getCheckedRadioButtonId() == R.id.gb) {
            LogBaseGbInfo logBaseGbInfo = (LogBaseGbInfo) info;
            checkBoxMap.put(logBaseGbInfo.getAntId(), 1);
        } else if (type.getCheckedRadioButtonId() == R.id.tl) {
            LogBaseTLInfo logBaseTLInfo = (LogBaseTLInfo) info;
            checkBoxMap.put(logBaseTLInfo.getAntId(), 1);
        }

        return checkBoxMap;
    }

    private GClient client = GlobalClient.getClient();
    AlertDialog antAlertDialog;
    private RecycleViewAdapter1 adapter;

    /**
     * Opens the custom-operation screen for the selected tag. This is blocked while reading and
     * needs a selected row. For the TL protocol nothing happens and no message is shown.
     */
    @OnClick({R.id.fab_cus})
    public void writeCus() {
        if (!isReader) {
            if (adapter.getThisPosition() != null) {
                if (type.getCheckedRadioButtonId() != R.id.tl) {
                    Intent intent = new Intent(this, DialogCusActivity.class);
                    // The adapter position indexes tagInfoList, so the list and the adapter must
                    // hold the same rows.
                    intent.putExtra("Tag", this.tagInfoList.get(adapter.getThisPosition()));
                    intent.putExtra("Ant", getAnt());
                    intent.putExtra("Type", type.getCheckedRadioButtonId());
                    startActivity(intent);
                }
            } else {
                ToastUtils.showText(getResources().getString(R.string.Unchecked_tag));
            }

        } else {
            ToastUtils.showText(getResources().getString(R.string.read_card_being));
        }
    }

    /**
     * The antenna dialog can only be opened while no read is running.
     */
    @OnClick({R.id.fab_ant})
    public void selectAnt() {
        if (!isReader) {
            View v = getLayoutInflater().inflate(R.layout.readcard_ant, null, false);
            initAnt(v);
            initCheckBoxListener();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(v);
            builder.setPositiveButton("ok", null);
            // Created once and reused, so checkbox states carry over between openings. The builder
            // and view built on later calls go unused.
            if (antAlertDialog == null) {
                antAlertDialog = builder.create();
            }
            antAlertDialog.show();
            // The listener is set after show(), because getButton returns null until the dialog
            // has been shown.
            antAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    antAlertDialog.dismiss();
                }
            });
        } else {
            ToastUtils.showText(getResources().getString(R.string.read_card_being));
        }
    }

    public void initAnt(View v) {
        // Views are looked up only on the first call. Later calls receive a newly inflated view,
        // but the cached dialog still shows the first one, so the existing fields stay valid.
        if (antAlertDialog == null) {
            ant1 = (CheckBox) v.findViewById(R.id.ant1);
            ant2 = (CheckBox) v.findViewById(R.id.ant2);
            ant3 = (CheckBox) v.findViewById(R.id.ant3);
            ant4 = (CheckBox) v.findViewById(R.id.ant4);
            ant5 = (CheckBox) v.findViewById(R.id.ant5);
            ant6 = (CheckBox) v.findViewById(R.id.ant6);
            ant7 = (CheckBox) v.findViewById(R.id.ant7);
            ant8 = (CheckBox) v.findViewById(R.id.ant8);
            ant9 = (CheckBox) v.findViewById(R.id.ant9);
            ant10 = (CheckBox) v.findViewById(R.id.ant10);
            ant11 = (CheckBox) v.findViewById(R.id.ant11);
            ant12 = (CheckBox) v.findViewById(R.id.ant12);
            ant13 = (CheckBox) v.findViewById(R.id.ant13);
            ant14 = (CheckBox) v.findViewById(R.id.ant14);
            ant15 = (CheckBox) v.findViewById(R.id.ant15);
            ant16 = (CheckBox) v.findViewById(R.id.ant16);
            allAnt = (CheckBox) v.findViewById(R.id.allAnt);
            allAnt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Select-all only changes boxes that are enabled, so antennas beyond the
                    // reader's count stay unchecked.
                    Iterator iterator = checkBoxMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if (((CheckBox) entry.getValue()).isEnabled()) {
                            ((CheckBox) entry.getValue()).setChecked(isChecked);
                        }
                    }
                }
            });
            ant17 = (CheckBox) v.findViewById(R.id.ant17);
            ant18 = (CheckBox) v.findViewById(R.id.ant18);
            ant19 = (CheckBox) v.findViewById(R.id.ant19);
            ant20 = (CheckBox) v.findViewById(R.id.ant20);
            ant21 = (CheckBox) v.findViewById(R.id.ant21);
            ant22 = (CheckBox) v.findViewById(R.id.ant22);
            ant23 = (CheckBox) v.findViewById(R.id.ant23);
            ant24 = (CheckBox) v.findViewById(R.id.ant24);
            ant25 = (CheckBox) v.findViewById(R.id.ant25);
            ant26 = (CheckBox) v.findViewById(R.id.ant26);
            ant27 = (CheckBox) v.findViewById(R.id.ant27);
            ant28 = (CheckBox) v.findViewById(R.id.ant28);
            ant29 = (CheckBox) v.findViewById(R.id.ant29);
            ant30 = (CheckBox) v.findViewById(R.id.ant30);
            ant31 = (CheckBox) v.findViewById(R.id.ant31);
            ant32 = (CheckBox) v.findViewById(R.id.ant32);
            moreHint = (TextView) v.findViewById(R.id.moreHint);
            moreAntLayout = (LinearLayout) v.findViewById(R.id.moreAntLayout);
            moreHint.setOnClickListener(v1 -> {
                Log.e("visible", moreAntLayout.getVisibility() + "");
                moreAntLayout.setVisibility(moreAntLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            });
        }

    }

    private void initCheckBoxListener() {
        CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The box already carries this state. The put below replaces the entry under its
                // lowercased label, which needs labels of the form "Ant1" to match the keys
                // registered below.
                buttonView.setChecked(isChecked);
                checkBoxMap.put(buttonView.getText().toString().toLowerCase(), (CheckBox) buttonView);
            }
        };
        // Runs only once, so the listeners and map entries are not registered again on each dialog
        // opening.
        if (isInitAnt) {
            ant1.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant1", ant1);
            ant2.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant2", ant2);
            ant3.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant3", ant3);
            ant4.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant4", ant4);
            ant5.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant5", ant5);
            ant6.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant6", ant6);
            ant7.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant7", ant7);
            ant8.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant8", ant8);
            ant9.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant9", ant9);
            ant10.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant10", ant10);
            ant11.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant11", ant11);
            ant12.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant12", ant12);
            ant13.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant13", ant13);
            ant14.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant14", ant14);
            ant15.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant15", ant15);
            ant16.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant16", ant16);
            ant17.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant17", ant17);
            ant18.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant18", ant18);
            ant19.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant19", ant19);
            ant20.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant20", ant20);
            ant21.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant21", ant21);
            ant22.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant22", ant22);
            ant23.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant23", ant23);
            ant24.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant24", ant24);
            ant25.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant25", ant25);
            ant26.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant26", ant26);
            ant27.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant27", ant27);
            ant28.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant28", ant28);
            ant29.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant29", ant29);
            ant30.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant30", ant30);
            ant31.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant31", ant31);
            ant32.setOnCheckedChangeListener(checkedListener);
            checkBoxMap.put("ant32", ant32);
            isInitAnt = false;
        }
        // Sent every time the dialog opens, so the enabled boxes follow the reader's current
        // antenna count.
        Observable.create(new ObservableOnSubscribe<MsgBaseGetCapabilities>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<MsgBaseGetCapabilities> emitter) throws Exception {
                MsgBaseGetCapabilities msg = new MsgBaseGetCapabilities();
                client.sendSynMsg(msg);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<MsgBaseGetCapabilities>() {
            @Override
            public void accept(MsgBaseGetCapabilities msg) throws Exception {
                // Boxes are disabled only on return code 0. On any other code they keep their
                // previous enabled state.
                if (msg.getRtCode() == 0) {
                    int index = 0;
                    // Position in checkBoxMap stands in for the antenna number. With an antenna
                    // count of 4, ant1..ant4 stay enabled and ant5..ant32 are disabled and
                    // unchecked. A count of 0 disables all of them.
                    for (Iterator iterator = checkBoxMap.entrySet().iterator(); iterator.hasNext(); index++) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if (index >= msg.getAntennaCount()) {
                            CheckBox box = (CheckBox) entry.getValue();
                            box.setEnabled(false);
                            if (box.isChecked()) {
                                box.setChecked(false);
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Needs the storage permission. The text is written only from onFinish. Each tag becomes one
     * space-separated line: index, type, EPC, TID, user data, reserved data and count.
     */
    public void exportText() {
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储", R.drawable.permission_ic_storage));
        HiPermission.create(this)
                .title("导出文本所需权限")
                .permissions(permissionItems)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        Log.e("onClose", "onClose");
                    }

                    @Override
                    public void onFinish() {
                        Log.e("onFinish", "onFinish");
                        // This name uses colons in the time part, unlike the hyphens in the xls
                        // name.
                        String fileName = "Tag_" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + ".txt";
                        // With an empty list no file is written and "No Data" is shown.
                        if (tagInfoList.size() > 0) {
                            for (TagInfo tagInfo : tagInfoList) {
                                TextUtils.writeTxtToFile(tagInfo.getIndex()
                                                + " " + tagInfo.getType()
                                                + " " + tagInfo.getEpc()
                                                + " " + tagInfo.getTid()
                                                + " " + tagInfo.getUserData()
                                                + " " + tagInfo.getReservedData()
                                                + " " + tagInfo.getCount()
                                        , "/sdcard/0_Tags/", fileName);
                            }
                            ToastUtils.showText("Export success");
                        } else {
                            ToastUtils.showText("No Data");
                        }
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        Log.e("onDeny", "onDeny");
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        Log.e("onGuarantee", "onGuarantee");
                    }
                });
    }

    private LinearLayout moreAntLayout;
    private TextView moreHint;

    private ActivityResultLauncher<Intent> createFileLauncher;
    String fileName;

    /**
     * Export is allowed only when no read is running and there is at least one tag.
     */
    @OnClick({R.id.fab_excel})
    public void fab_excel() {
        if (!isReader) {
            if (tagInfoList.size() > 0) {
                createExcel();
            } else {
                ToastUtils.showText("No Data");
            }
        } else {
            ToastUtils.showText(getResources().getString(R.string.read_card_being));
        }
    }

    private void initExport() {
        // registerForActivityResult must run before the activity reaches STARTED, so this has to
        // be called during creation. createExcel launches through this field, and it stays null
        // until this method has run.
        createFileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only a confirmed pick that returns a document Uri leads to a write. A cancel
                    // or a null Uri does nothing and shows no message.
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        Uri uri = result.getData().getData();
                        if (uri != null) writeContentToUri(uri);
                    }
                });
    }

    private void writeContentToUri(Uri uri) {
        // Any failure while opening or writing is shown to the user as a toast with the exception
        // message, and nothing is rethrown.
        try {
            OutputStream os = getContentResolver().openOutputStream(uri);
            if (os != null) {
                // Eight header columns, in the order the titles are listed here.
                String[] titleName = {"Index", "Type", "EPC", "TID", "UserData", "Reserved", "TotalCount", "ReadTime"};
                ExcelUtil.initExcel1(fileName, titleName, os, getRecordData(tagInfoList));
            }
        } catch (Exception e) {
            SmartToast.show(e.getMessage());
            e.printStackTrace();
        }
    }

    public void createExcel() {
        fileName = "Tag_" + new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date()) + ".xls";

        // Stores the name in a field because the result arrives later in the launcher callback,
        // and writeContentToUri passes this same name to the workbook. The time part uses hyphens,
        // e.g. "Tag_2024-05-01 09-30-15.xls".
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(android.content.Intent.CATEGORY_OPENABLE);
        intent.setType("application/vnd.ms-excel");                  // XLS MIME
        intent.putExtra(android.content.Intent.EXTRA_TITLE, fileName); // 建议文件名
        // 预设路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(android.provider.DocumentsContract.EXTRA_INITIAL_URI,
                    android.os.Environment.getExternalStoragePublicDirectory(
                            android.os.Environment.DIRECTORY_DOWNLOADS).toString());
        }
        createFileLauncher.launch(intent);
    }

}
