/*
 * Tells the host activity whether the user confirmed or cancelled leaving.
 */
package com.didi.security.difaceglobal.appeal.mexico;

interface BackConfirmCallback {
    void onConfirmed();

    void onCanceled();
}
