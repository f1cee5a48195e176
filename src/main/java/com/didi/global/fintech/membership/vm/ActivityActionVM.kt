/*
 * Holds two observable values: actions, each with an integer code and optional extras, and untyped
 * payloads.
 */
package com.didi.global.fintech.membership.vm

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

internal class ActivityActionVM(application: Application) : AndroidViewModel(application) {
    var actions = MutableLiveData<ActivityAction>()
    var payloads = MutableLiveData<Any>()

    /**
     * With both defaults, ActivityAction() carries code 0 and no extras.
     */
    class ActivityAction(val code: Int = 0, val extras: Bundle? = null) {
        companion object
    }
}
