/*
 * Opens a wallet page from any context: outside an activity the page starts in a new task.
 */
package com.didi.payment.wallet.global.exts

import android.app.Activity
import android.content.Context
import android.content.Intent

fun Context.startFinActivity(intent: Intent) {
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}
