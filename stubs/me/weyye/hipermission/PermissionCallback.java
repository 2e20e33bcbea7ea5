// Stand-in for HiPermission's PermissionCallback (me.weyye.hipermission.PermissionCallback).
// onGuarantee/onDeny come once per asked permission, then onFinish (all granted) or onClose.
package me.weyye.hipermission;

public interface PermissionCallback {
    void onClose();

    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
