/*
 * Holds screen state for boleto details. loadData fetches details for the barCode field into
 * boletoDetailModel, and getCouponInfo fetches cashback data into cashBackResp. Each request sets
 * the shared loading flag before it starts and clears it when it ends.
 */
package com.didi.payment.utilities.v2.order

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.didi.payment.commonsdk.net.MemberLoginCallback
import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.payment.utilities.base.CsNetModel
import com.didi.payment.utilities.resp.CsCashbackResp
import com.didi.payment.utilities.v2.net.BoletoV2NetModel
import com.didi.payment.utilities.v2.resp.BoletoDetailModel
import com.didichuxing.foundation.rpc.RpcCallbacks

import java.io.IOException

/**
 * 业务逻辑处理
 */
class BoletoDetailVM(application: Application) : WBaseViewModel(application) {
    /**
     * The model is created on first access, so it is not built until a request is made.
     */
    private val netModel: BoletoV2NetModel by lazy { BoletoV2NetModel(application) }
    var boletoDetailModel: MutableLiveData<BoletoDetailModel> = MutableLiveData()
    var cashBackResp: MutableLiveData<CsCashbackResp> = MutableLiveData()
    /**
     * loadData reads this when it builds the request; if it is left unchanged, the empty default
     * is sent as bar_code.
     */
    var barCode: String? = ""
    var isCouponSw = true

    override fun loadData() {
        isLoading().value = true
        netModel.getBoletoDetailInfo("606", barCode, object : MemberLoginCallback<BoletoDetailModel>() {
            override fun onSuccess(data: BoletoDetailModel?) {
                isLoading().value = false;
                // A null reply is posted too, which clears any earlier detail. On failure only the
                // loading flag changes, and the previous detail stays.
                boletoDetailModel.value = data
            }

            override fun onFailure(exception: IOException) {
                isLoading().value = false;
            }

        });
    }

    fun getCouponInfo(multiRuleId: String?, multiRuleType: String?, excludeCoupon: String) {
        isLoading().value = true
        CsNetModel.getIns(getApplication()).getCouponData(606, multiRuleId
            , multiRuleType, excludeCoupon
            , object : RpcCallbacks.RpcCallback<CsCashbackResp> {
                override fun onSuccess(data: CsCashbackResp?) {
                    isLoading().value = false;
                    cashBackResp.value = data
                }

                override fun onFailure(exception: IOException) {
                    isLoading().value = false
                    // Unlike detail loading, a failure here posts null, so observers see the
                    // cashback data cleared.
                    cashBackResp.value = null
                }
            });
    }
}
