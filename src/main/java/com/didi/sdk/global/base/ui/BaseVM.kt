/*
 * View-model base holding two Boolean LiveData, for loading and network error, that
 * BaseActivity.bindVm observes; subclasses post to them through the returned mutable instances.
 */
package com.didi.sdk.global.base.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

abstract class BaseVM(application: Application) : AndroidViewModel(application) {

    private val loadingLiveData = MutableLiveData<Boolean>()


    private val netErrorLiveData = MutableLiveData<Boolean>()

    fun isLoadingLD():MutableLiveData<Boolean>{
        return loadingLiveData
    }

    fun isNetErrorLD():MutableLiveData<Boolean>{
        return netErrorLiveData
    }

}
