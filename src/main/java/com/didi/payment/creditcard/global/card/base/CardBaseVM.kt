/*
 * Base view model holding loading and network-error flags as LiveData; showLoading sets the value
 * directly, so it must be called on the main thread.
 */
package com.didi.payment.creditcard.global.card.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

abstract class CardBaseVM(application: Application) : AndroidViewModel(application) {

  abstract fun loadData()

  val isLoadingLD = MutableLiveData<Boolean>()
  val isNetErrorLD = MutableLiveData<Boolean>()

  fun showLoading(show: Boolean = true) {
    isLoadingLD.value = show
  }

}
