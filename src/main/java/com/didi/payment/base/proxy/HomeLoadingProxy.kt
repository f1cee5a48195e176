/*
 * Holds one process-wide loading proxy, which stays null until a caller assigns it.
 */
package com.didi.payment.base.proxy

class HomeLoadingProxy {

    companion object {
        var homeLoading: LoadingProxyHolder.ILoadingProxy? = null
    }

}
