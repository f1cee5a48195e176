/*
 * postResult wraps each signing result in OnceValue and sets it on resultLiveData directly, so it
 * must be called on the main thread.
 */
package com.didi.global.fintech.cashier.base.sign

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.once.OnceValue

class SignResultVM  : ViewModel(){
    val resultLiveData = MutableLiveData<OnceValue<SignResultData>>() //签约的返回数据

    fun postResult(result : SignResultData){
        resultLiveData.value = OnceValue(result)
    }
}
