// Stand-in for XXPermissions' OnPermissionCallback: told which asked permissions were granted and
// which denied (doNotAskAgain: Android will not ask again).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
