// Stand-in for the SoulPermission library (com.qw.soul.permission), which no registry serves.
// One permission and whether it is granted (PackageManager.PERMISSION_GRANTED / _DENIED).
package com.qw.soul.permission.bean;

public class Permission {
    public final String permissionName;
    public final int grantResult;

    public Permission(String permissionName, int grantResult) {
        this.permissionName = permissionName;
        this.grantResult = grantResult;
    }
}
