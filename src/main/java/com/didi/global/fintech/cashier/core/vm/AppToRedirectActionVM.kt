/*
 * Carries an integer redirect action as a LiveData event. postRedirectAction sets the value
 * directly, so it must be called on the main thread.
 */
package com.didi.global.fintech.cashier.core.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.once.OnceValue

class AppToRedirectActionVM : ViewModel() {

    val redirectActionLiveData = MutableLiveData<OnceValue<Int>>()

    fun postRedirectAction(action: Int) {
        redirectActionLiveData.value = OnceValue(action)
    }
}
