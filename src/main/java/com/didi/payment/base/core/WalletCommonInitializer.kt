/*
 * Registers the wallet's activity lifecycle callbacks and a process lifecycle observer once per
 * process. bInit makes later calls return early, so the callbacks are never registered twice.
 */
package com.didi.payment.base.core

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.didi.payment.base.lifecycle.AppLifecycleObserver
import com.didi.payment.base.lifecycle.WalletActivityLifecycle

object WalletCommonInitializer {

    private var bInit = false

    @JvmStatic
    fun init(application: Application) {
        if (bInit) {
            return
        }
        application.registerActivityLifecycleCallbacks(WalletActivityLifecycle)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(application))
        // This is set only after both registrations, so if either one throws, a later init call
        // tries again.
        bInit = true
    }
}
