// Stand-in for HiPermission (me.weyye.hipermission.HiPermission): checks the listed permissions and,
// when some are not yet granted, starts its own PermissionActivity (it must be in the manifest)
// to ask the system for them, as the library does, so any Context will do.
package me.weyye.hipermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {

    /** The request in progress, read by PermissionActivity. */
    static HiPermission pending;

    private final Context context;
    String title;
    String msg;
    final List<PermissionItem> items = new ArrayList<>();
    PermissionCallback callback;

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission title(String title) {
        this.title = title;
        return this;
    }

    public HiPermission msg(String msg) {
        this.msg = msg;
        return this;
    }

    public HiPermission permissions(List<PermissionItem> permissions) {
        items.clear();
        if (permissions != null) {
            items.addAll(permissions);
        }
        return this;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        this.callback = callback;
        boolean allGranted = true;
        for (PermissionItem item : items) {
            if (ContextCompat.checkSelfPermission(context, item.Permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            for (int i = 0; i < items.size(); i++) {
                callback.onGuarantee(items.get(i).Permission, i);
            }
            callback.onFinish();
            return;
        }
        pending = this;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Called by PermissionActivity with the system's answers, in the order of the items. */
    void onResult(int[] grantResults) {
        boolean allGranted = grantResults.length == items.size();
        for (int i = 0; i < items.size(); i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                callback.onGuarantee(items.get(i).Permission, i);
            } else {
                allGranted = false;
                callback.onDeny(items.get(i).Permission, i);
            }
        }
        if (allGranted) {
            callback.onFinish();
        } else {
            callback.onClose();
        }
    }
}
