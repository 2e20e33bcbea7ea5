// Stand-in for HiPermission's own PermissionActivity (me.weyye.hipermission.PermissionActivity): a
// screen with no content of its own that asks the system for the pending request's permissions,
// hands the answers back to HiPermission and closes. The manifest registers it.
package me.weyye.hipermission;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

public class PermissionActivity extends Activity {

    private static final int REQUEST_CODE = 0x4850;

    private HiPermission request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = HiPermission.pending;
        HiPermission.pending = null;
        if (request == null || request.items.isEmpty()) {
            finish();
            return;
        }
        if (request.title != null) {
            setTitle(request.title);
        }
        String[] permissions = new String[request.items.size()];
        for (int i = 0; i < permissions.length; i++) {
            permissions[i] = request.items.get(i).Permission;
        }
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE && request != null) {
            HiPermission done = request;
            request = null;
            finish();
            done.onResult(grantResults);
        }
    }
}
