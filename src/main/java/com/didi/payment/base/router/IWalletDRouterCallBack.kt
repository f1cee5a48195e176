/*
 * Lets an implementer supply the DRouter RouterCallback to be used.
 */
package com.didi.payment.base.router

import com.didi.drouter.router.RouterCallback

interface IWalletDRouterCallBack {
    fun getRouterCallback(): RouterCallback
}
