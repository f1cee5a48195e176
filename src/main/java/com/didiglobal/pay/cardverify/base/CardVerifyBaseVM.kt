/*
 * Holds the loading flag shared by card-verification view models. showLoading() sets it true,
 * showLoading(false) clears it, and observers of isLoadingLD react.
 */
package com.didiglobal.pay.cardverify.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

open class CardVerifyBaseVM(application: Application) : AndroidViewModel(application) {

    private val loading = MutableLiveData<Boolean>()
    val isLoadingLD: MutableLiveData<Boolean> get() = loading

    fun showLoading(show: Boolean = true) {
        loading.value = show
    }
}
