/*
 * ViewModel with four event streams, each value wrapped in OnceValue, plus a PlansInfoData
 * LiveData and a mutable PlansInfoOmega reference.
 */
package com.didi.global.fintech.cashier.core.vm

import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.once.OnceValue

class PlansInfoVM : ViewModel() {

    val integerLiveData = MutableLiveData<OnceValue<Int>>()

    val unitLiveData = MutableLiveData<OnceValue<Unit>>()

    val intentLiveData = MutableLiveData<OnceValue<Intent>>()

    val booleanLiveData = MutableLiveData<OnceValue<Boolean>>()

    /**
     * Only this class can swap the LiveData object, but callers can still set its value, because
     * the type exposed is MutableLiveData.
     */
    var plansInfoLiveData = MutableLiveData<PlansInfoData>()
        private set

    var plansOmega: PlansInfoOmega? = null
}
