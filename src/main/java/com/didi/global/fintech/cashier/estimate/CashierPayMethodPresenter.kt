/*
 * Loads the picker's list again from the estimate server: the page's estimate list goes out
 * through EstimateClient on a worker thread, and an answer with errno "0" and an
 * estimate_payment_method object hands its three parts to the view model (as initData does for the
 * first load) before the callback hears onSuccess; any other outcome is onFailed.
 */
package com.didi.global.fintech.cashier.estimate

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import cashier.EstimateClient
import com.didi.global.fintech.cashier.estimate.net.request.EstimatePaymentMethodRequest
import com.didi.sdk.global.DidiGlobalPayMethodListData
import com.didi.sdk.global.sign.presenter.BasePresenter
import com.google.gson.JsonArray
import json.JsonCodec

class CashierPayMethodPresenter(
    activity: FragmentActivity,
    private val vm: CashierPayMethodVM,
    private val estimateList: String,
    private val resourceId: String?
) : BasePresenter() {

    private val client = EstimateClient(activity.applicationContext)
    private val main = Handler(Looper.getMainLooper())

    override fun request(entrance: DidiGlobalPayMethodListData.Entrance?) {
        val list = JsonCodec.fromJson(estimateList, JsonArray::class.java)?.map { it.asJsonObject }
        Thread {
            val data = try {
                client.estimatePaymentMethod(EstimatePaymentMethodRequest(list?.toMutableList()))
                    ?.takeIf { it.errno == "0" }?.data?.get("estimate_payment_method")?.asJsonObject
            } catch (e: Exception) {
                null
            }
            main.post {
                if (data == null) {
                    callback?.onFailed()
                } else {
                    vm.initData(
                        data.get("user_pay_config")?.toString() ?: "",
                        data.get("user_pay_group")?.toString() ?: "",
                        data.get("user_pay_info")?.toString() ?: "",
                        resourceId, entrance, null
                    )
                    callback?.onSuccess()
                }
            }
        }.start()
    }
}
