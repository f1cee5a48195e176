package network.api

import com.didi.global.fintech.cashier.model.net.request.pix.PixOpenBankOrgDetailsRequest
import com.didi.global.fintech.cashier.model.net.request.pix.PixOpenBanksRequest
import com.didi.global.fintech.cashier.model.net.response.CashierBaseResponse
import com.didi.global.fintech.cashier.model.net.response.pix.PixOpenBankOrgDetailsResponse
import com.didi.global.fintech.cashier.model.net.response.pix.PixOpenBanksResponse
import com.didi.global.fintech.cashier.network.CashierInterceptor
import com.didichuxing.foundation.gson.a_2
import com.didichuxing.foundation.gson.c_2
import com.didichuxing.foundation.rpc.k
import com.didichuxing.foundation.rpc.annotation.ThreadType
import global.didi.pay.threeds.network.interceptor.CashierCommonInterceptor
import rpcannotation.ContentType
import rpcannotation.CallbackThread
import rpcannotations.Endpoint
import rpcannotation.Interceptor
import rpcannotation.Param
import rpcannotations.RequestEncoder
import rpcannotations.ResponseDecoder

/**
 * pix接口透出接口
 */
@Interceptor(CashierCommonInterceptor::class)
interface PixOpenBankApi: k {
    /**
     * 获取pix Openbanking银行信息
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/cashier/getPixOpenbankingOrgs")
    fun getPixOpenbankingOrgs(@Param("") request: PixOpenBanksRequest, @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<PixOpenBanksResponse>>
    )

    /**
     * 获取pix Openbanking银行详情
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/cashier/getPixOpenbankingOrgDetail")
    fun getPixOpenbankingOrgDetail(@Param("") request: PixOpenBankOrgDetailsRequest, @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<PixOpenBankOrgDetailsResponse>>
    )
}
