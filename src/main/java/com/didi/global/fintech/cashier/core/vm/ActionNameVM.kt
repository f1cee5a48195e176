/*
 * Holds an action name in two forms: a LiveData event for observers, and a pending copy that one
 * caller can read once through consumePendingActionName, which returns it and resets it to empty.
 */
package com.didi.global.fintech.cashier.core.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.once.OnceValue

/**
 * description：action name vm
 */
class ActionNameVM : ViewModel() {
    private val actionNameLiveData = MutableLiveData<OnceValue<String?>>()
    private var pendingActionName: String = ""
    /**
     * 临时存储，读取后清空
     */
    fun consumePendingActionName(): String {
        val actionName = pendingActionName
        pendingActionName = ""
        return actionName
    }

    /**
     * Posts a null event but leaves the pending copy untouched.
     */
    fun resetActionName(): MutableLiveData<OnceValue<String?>> {
        actionNameLiveData.value = OnceValue(null)
        return actionNameLiveData
    }

    fun setActionName(actionName: String?) {
        pendingActionName = actionName ?: ""
        actionNameLiveData.value = OnceValue(actionName)
    }
}
