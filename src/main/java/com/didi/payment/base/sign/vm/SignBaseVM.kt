/*
 * Base ViewModel that exposes loading and network-error flags as LiveData; each subclass supplies
 * its own loadData.
 */
package com.didi.payment.base.sign.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * 签约页面基类ViewModel
 */
abstract class SignBaseVM(application: Application) : AndroidViewModel(application) {

    val isLoadingLD = MutableLiveData<Boolean>()

    val isNetErrorLD = MutableLiveData<Boolean>()

    abstract fun loadData()

    fun showLoading(show: Boolean) {
        // Setting value must happen on the main thread.
        isLoadingLD.value = show
    }

}
