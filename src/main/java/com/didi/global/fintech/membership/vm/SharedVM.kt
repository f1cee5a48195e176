/*
 * Exposes writable LiveData for token, message, toast and finish, while the loading flag is
 * written only through the methods below and read through loadingState.
 */
package com.didi.global.fintech.membership.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.didi.global.fintech.membership.base.BaseViewModel

class SharedVM(application: Application) : BaseViewModel(application) {
    val token = MutableLiveData<String>()
    val message = MutableLiveData<String>()
    val toast = MutableLiveData<String>()
    val finished = MutableLiveData<Boolean>()

    /** Field tips of the retrieve form from an EXTRA_WARNING action; "" clears a tip. */
    val idNumberTip = MutableLiveData<String?>()
    val nameTip = MutableLiveData<String?>()
    val warningTip = MutableLiveData<String?>()

    /** Error text under the fill-phone dialog's input; "" hides it. */
    val errorMessage = MutableLiveData<String?>()

    private val loading = MutableLiveData<Boolean>()

    val loadingState: LiveData<Boolean>
        get() = loading

    fun resetLoading() {
        // False drops a held true, so an observer attached afterwards does not see it again; the
        // screens' observers read the value as a plain Boolean, so null would throw there.
        loading.value = false
    }

    /**
     * Ends the flow: the true it posts makes MembershipMainActivity finish with a true result,
     * and the flag is reset at once.
     */
    fun notifyFinish() {
        setLoading(true)
        resetLoading()
    }

    fun setLoading(active: Boolean) {
        loading.value = active
    }
}
