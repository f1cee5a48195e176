/*
 * Stand-in for the common interface library's permission result callback (commoninterfacelib
 * permission; not in the repository): granted is true when every asked permission is held;
 * permissions lists the ones asked for that are not held.
 */
package com.didi.commoninterfacelib.permission;

public interface PermissionCallback {
    void onResult(boolean granted, String[] permissions);
}
