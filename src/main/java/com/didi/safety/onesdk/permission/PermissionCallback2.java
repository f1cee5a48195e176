/*
 * Receives the permission flow's single result: true only when everything was granted.
 */
package com.didi.safety.onesdk.permission;

public interface PermissionCallback2 {
    void onResult(boolean granted);
}
