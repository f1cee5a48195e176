/*
 * Base RPC callback that calls onStart during construction, before any subclass initializers run,
 * and calls onComplete from both onSuccess and onFailure, so overrides of those must call super to
 * keep it.
 */
package com.didi.payment.base.net

import com.didichuxing.foundation.rpc.RpcCallbacks
import java.io.IOException

abstract class WNetCallBack <T> : RpcCallbacks.RpcCallback<T> {
    init {
        onInit()
    }

    private fun onInit() {
        onStart()
    }

    open fun onStart(){

    }

    open fun onComplete(){

    }

    override fun onSuccess(t: T?) {
        onComplete()
    }

    override fun onFailure(e: IOException?) {
        onComplete()
    }
}
