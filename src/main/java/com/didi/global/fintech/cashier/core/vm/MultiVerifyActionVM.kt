/*
 * Declares private LiveData for the start, success, failure and cancel events of a multiple
 * verification, each a unit event, plus a plain boolean flag holder.
 */
package com.didi.global.fintech.cashier.core.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.once.OnceValue

/**
 * description：多重核验相关事件
 */
class MultiVerifyActionVM : ViewModel() {
    private val verifyStartLiveData = MutableLiveData<OnceValue<Unit>>()
    private val verifySuccessLiveData = MutableLiveData<OnceValue<Unit>>()
    private val verifyFailLiveData = MutableLiveData<OnceValue<Unit>>()
    private val verifyCancelLiveData = MutableLiveData<OnceValue<Unit>>()
    private val verifyFlagLiveData = MutableLiveData<Boolean>()

}
