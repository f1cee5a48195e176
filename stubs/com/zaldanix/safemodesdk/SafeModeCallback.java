/*
 * Stand-in for the safe-mode SDK's completion callback (com.zaldanix.safemodesdk.SafeModeCallback).
 */
package com.zaldanix.safemodesdk;

public interface SafeModeCallback {
    void onComplete();
}
