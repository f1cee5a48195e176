/*
 * Keeps the wallet payment state that outlives activity recreation: the processor callback, the
 * result launcher that takes a payment data task, and two unit LiveData events that signal launch
 * and finish. Holders assign and read these fields directly.
 */
package com.didi.global.fintech.cashier.core.vm

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.once.OnceValue
import com.didi.global.fintech.cashier.core.processor.GooglePayProcessor
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData

/**
 * description：Google pay
 */
class GooglePayVM : ViewModel() {
    var processor: GooglePayProcessor.Callback? = null

    val launchEventLiveData = MutableLiveData<OnceValue<Unit>>()


    val finishEventLiveData = MutableLiveData<OnceValue<Unit>>()

    var launcher: ActivityResultLauncher<Task<PaymentData>>? = null
}
