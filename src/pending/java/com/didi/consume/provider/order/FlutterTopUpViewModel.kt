/*
 * Creates a top-up order through PixOrderModel and turns the callback result into LiveData that a
 * screen observes. createOrder sets isLoading, then the MemberLoginCallback sends the response
 * down one branch: a result URL, password data, stored order data, or an error message. Every
 * branch except a stored order also fires dismissEvent. orderId reads from whatever orderData
 * currently holds.
 */
package com.didi.consume.provider.order

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.didi.payment.base.core.R
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.commonsdk.net.MemberLoginCallback
import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.payment.wallet.password.PasswordDataVo
import com.didichuxing.omega.sdk.OmegaTracker
import java.io.IOException

class FlutterTopUpViewModel(application: Application) : WBaseViewModel(application) {
    private val orderRequester = PixOrderModel(application)

    val orderData = MutableLiveData<PixOrderCreateRespEntity.OrderMetaData>()
    val passwordData = MutableLiveData<PasswordDataVo>()
    val resultUrl = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    /**
     * dismissEvent carries no payload; assigning null still notifies observers, so it works as a
     * bare signal.
     */
    val dismissEvent = MutableLiveData<Any>()

    /**
     * Null until a successful response has stored order data.
     */
    val orderId: String?
        get() = orderData.value?.j()

    var resourceId: String? = null

    override fun loadData() {
    }

    fun createOrder(map: Map<String, Any?>, couponId: String? = null) {
        // Both callbacks reset isLoading to false on every branch.
        isLoading.value = true
        orderRequester.createPixOrder(
            map,
            couponId,
            object : MemberLoginCallback<PixOrderCreateRespEntity>() {
                override fun onSuccess(t: PixOrderCreateRespEntity?) {
                    isLoading.value = false
                    FinOmegaSDK.trackEvent("fin_wallet_topup_creat_order_success_sw")

                    val url = t?.data?.h()
                    // A returned URL takes priority, so it is checked before any errno.
                    if (url != null) {
                        resultUrl.value = url
                        dismissEvent.value = null
                    } else if (t != null && (t.errno == 60231 || t.errno == 60232)) {
                        // If l() returns null, no password data is posted, but the dismiss still
                        // fires.
                        t.data?.l()?.let {
                            passwordData.value = PasswordDataVo(1, "", it.f())
                        }
                        dismissEvent.value = null
                    } else if (t != null && t.errno == 60233) {
                        t.data?.i()?.let {
                            passwordData.value = PasswordDataVo(
                                0,
                                "",
                                title = it.getTitle(),
                                approveToken = it.h(),
                                h5Url = it.g(),
                                payToken = it.f()
                            )
                        }
                        dismissEvent.value = null
                    } else {
                        val data: PixOrderCreateRespEntity.OrderMetaData? = t?.data
                        // This is the only branch that does not fire dismissEvent.
                        if (t?.isValid == true && data != null) {
                            orderData.value = data
                        } else {
                            dismissEvent.value = null
                            // Falls back to the generic network-error string when the server sent
                            // no errmsg.
                            errorMessage.value = t?.errmsg ?:  getApplication<Application>().getString(R.string.pay_base_network_error)
                        }
                    }
                }

                override fun onFailure(e: IOException?) {
                    // A network failure gets the same message as a response with no errmsg, and
                    // the exception is also reported to OmegaTracker.
                    errorMessage.value = getApplication<Application>().getString(R.string.pay_base_network_error)
                    OmegaTracker.trackError("Wallet_Pix_Top_Up", e)
                    dismissEvent.value = null
                    isLoading.value = false
                }
            }
        )
    }
}
