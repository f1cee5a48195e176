/*
 * Carries signals to observers in two ways. There are four private LiveData, each reachable
 * through its getter as a mutable instance, so callers can both post and observe. There are also
 * two shared flows, one for data-less events and one for payment results. Each flow is exposed
 * read-only, so only this class can emit.
 */
package com.didi.global.fintech.cashier.core.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.once.OnceValue
import com.didi.global.fintech.cashier.base.module.result.CPayResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PixCodeVM : ViewModel() {
    private val codeLiveData = MutableLiveData<OnceValue<Int>>()
    private val payResultLiveData = MutableLiveData<OnceValue<CPayResult>>()
    private val closeLiveData = MutableLiveData<OnceValue<Unit>>()
    private val payResultEventLiveData = MutableLiveData<OnceValue<CPayResult>>()

    // 无数据事件
    private val unitEvents = MutableSharedFlow<Unit>()
    val unitEventsFlow :SharedFlow<Unit> = unitEvents.asSharedFlow()

    // 支付结果事件
    private val payResultEvents = MutableSharedFlow<CPayResult>()
    val payResultEventsFlow :SharedFlow<CPayResult> = payResultEvents.asSharedFlow()

    fun emitPayResult(payResult: CPayResult) {
        // Emission runs in viewModelScope, so it is cancelled when the ViewModel is cleared; the
        // flow has no replay, so a result emitted while nothing collects is lost.
        viewModelScope.launch {
            payResultEvents.emit(payResult)
        }
    }

    fun getCodeLiveData(): MutableLiveData<OnceValue<Int>> {
        return codeLiveData
    }

    fun getPayResultLiveData(): MutableLiveData<OnceValue<CPayResult>> {
        return payResultLiveData
    }

    fun getCloseLiveData(): MutableLiveData<OnceValue<Unit>> {
        return closeLiveData
    }

    fun getPayResultEventLiveData(): MutableLiveData<OnceValue<CPayResult>> {
        return payResultEventLiveData
    }
}
