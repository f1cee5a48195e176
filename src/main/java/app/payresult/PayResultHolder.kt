/*
 * Shares an Int pay result as read-only LiveData, and only this object can change it.
 */
package app.payresult

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.once.OnceValue

object PayResultHolder {

    private val mutableResult = MutableLiveData<OnceValue<Int>>()
    val result: LiveData<OnceValue<Int>> = mutableResult

}
