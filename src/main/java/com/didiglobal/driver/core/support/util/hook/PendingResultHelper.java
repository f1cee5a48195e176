/*
 * Finishes a receiver's pending result; AssitHookUtil.pendingResultFinish guards the call.
 */
package com.didiglobal.driver.core.support.util.hook;

import android.content.BroadcastReceiver;

final class PendingResultHelper {

    private PendingResultHelper() {
    }

    static void finish(BroadcastReceiver.PendingResult pendingResult) {
        pendingResult.finish();
    }
}
