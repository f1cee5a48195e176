/*
 * The Pix open-banking requests' network, one per process, made on first use from the
 * application context. Its requests (PixOpenBankApi) go to the cashier's payment server and their
 * replies are unwrapped as the cashier network's are; the caller's intercept function may swap
 * each request first.
 */
package com.didi.global.fintech.cashier.network

import android.content.Context
import com.didi.global.fintech.cashier.model.net.request.pix.PixOpenBankOrgDetailsRequest
import com.didi.global.fintech.cashier.model.net.request.pix.PixOpenBanksRequest
import com.didi.global.fintech.cashier.model.net.response.pix.PixOpenBankOrgDetailsResponse
import com.didi.global.fintech.cashier.model.net.response.pix.PixOpenBanksResponse
import com.didi.global.fintech.cashier.network.callback.CashierCallback
import com.didichuxing.foundation.rpc.l
import network.api.PixOpenBankApi

class PixNetwork private constructor(val context: Context) {

    private val api: PixOpenBankApi = l(context).newRpcService(PixOpenBankApi::class.java, CashierNetwork.baseUrl())

    fun fetchOpenBanks(
        request: PixOpenBanksRequest,
        callback: CashierCallback<PixOpenBanksResponse>,
        intercept: (PixOpenBanksRequest) -> PixOpenBanksRequest
    ) {
        api.getPixOpenbankingOrgs(intercept(request), CashierNetwork.envelope(callback))
    }

    fun fetchOpenBankOrgDetails(
        request: PixOpenBankOrgDetailsRequest,
        callback: CashierCallback<PixOpenBankOrgDetailsResponse>,
        intercept: (PixOpenBankOrgDetailsRequest) -> PixOpenBankOrgDetailsRequest
    ) {
        api.getPixOpenbankingOrgDetail(intercept(request), CashierNetwork.envelope(callback))
    }

    companion object {
        @Volatile
        private var instance: PixNetwork? = null

        @JvmStatic
        fun getInstance(context: Context): PixNetwork =
            instance ?: synchronized(this) {
                instance ?: PixNetwork(context.applicationContext ?: context).also { instance = it }
            }
    }
}
