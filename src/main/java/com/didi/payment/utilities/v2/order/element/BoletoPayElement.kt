/*
 * Drives creating and paying a boleto order, where a server reply can lead to a retry, a password
 * check, a pre-pay drawer or the cashier. createOrder is the entry point, and its onSuccess
 * branches on errno. Code 60104 goes through refreshOrder and closeOrder, code 60231 goes through
 * verifyPassword, and code 60233 goes through setPayPassword. Each of these paths calls
 * createOrder again with the same arguments once it succeeds. A successful order goes to
 * showPrePayDialogIfNeed, or otherwise to openNewCashier. The view model's loading flag is set
 * before each request and cleared on every reply path.
 */
package com.didi.payment.utilities.v2.order.element

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.payment.base.core.R
import com.didi.payment.base.utils.ServiceLoaderUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.commonsdk.net.MemberLoginCallback
import com.didi.payment.commonsdk.net.WBaseResp
import com.didi.payment.commonsdk.utils.OmegaComParams
import com.didi.payment.commonsdk.widget.WalletToastNew
import com.didi.payment.ut.log.FinLogUT
import com.didi.payment.utilities.CsBoletoUT
import com.didi.payment.utilities.R as UtilitiesR
import com.didi.payment.utilities.base.CsNetModel
import com.didi.payment.utilities.resp.CsCreateOrderResp
import com.didi.payment.utilities.resp.CsOrderCashbackModel
import com.didi.payment.utilities.resp.CsOrderCouponModel
import com.didi.payment.utilities.v2.order.BoletoDetailVM
import com.didi.payment.wallet.R as WalletR
import com.didi.payment.wallet.global.enums.PaymentType
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawerContent
import com.didi.payment.wallet_ui.getString
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didiglobal.pay.valmerex.ValmeRexCertifier
import com.didiglobal.pay.valmerex.ValmeRexConfig
import com.didiglobal.pay.valmerex.ValmeRexListener
import com.didiglobal.pay.valmerex.PasswordVerifyCallback
import router.UrlRouter
import java.io.IOException

/**
 * Takes the screen's view model for its loading LiveData and a callback. The callback is invoked
 * once for every createOrder reply that is not null, with true only for an order that succeeded
 * without the pre-pay data.
 */
class BoletoPayElement(
        var vm : BoletoDetailVM,
        var callBack: (Boolean)->Unit
) : BoletoElement{

    /**
     * Holds the last order data returned with errno 0. It stays null until then and is replaced on
     * each later success.
     */
    var mOrderBean: CsCreateOrderResp.DataBean? = null

    /**
     * Becomes true only after the KYC route is started from the pre-pay drawer. Nothing in this
     * class sets it back to false.
     */
    var isCheckStatus = false
    /**
     * Loaded once per element through ServiceLoaderUtil and handed to both ValmeRexConfig calls
     * as the certifier.
     */
    private val pwdListener =
            ServiceLoaderUtil.getInstance().load(ValmeRexCertifier::class.java)

    /**
     * Passed as the amount to verifyWithAmount. It stays empty unless a caller assigns it before a
     * password check.
     */
    var symAmount = ""

    /**
     * Closes the existing order on the server, and only after that succeeds does it create a new
     * one with the original arguments. The checkStatus argument is accepted but not used in this
     * body.
     */
    private fun closeOrder(
            context: FragmentActivity,
            orderId: String,
            checkStatus: Boolean,
            paymentType: PaymentType,
            scheduleTime: Long?,
            metadata: String?,
            bizContent: String?,
            couponOrderBody: CsOrderCouponModel,
            cashbackBody: CsOrderCashbackModel
    ) {

        // Shows loading for the close request. Both callbacks clear it before doing anything else,
        // so createOrder can set it again.
        vm.isLoading().value = true
        CsNetModel.getIns(context)
                .closeOrder(
                        606,
                        orderId,
                        object : RpcCallbacks.RpcCallback<WBaseResp> {
                            override fun onFailure(exception: IOException) {
                                vm.isLoading().value = false
                                WalletToastNew.showFailedMsg(
                                        context,
                                        getString(
                                                R.string.pay_base_network_error
                                        )
                                )
                            }

                            // The response body is not inspected, so any non-failure reply starts
                            // a fresh createOrder.
                            override fun onSuccess(resp: WBaseResp?) {
                                vm.isLoading().value = false
                                createOrder(
                                        context,
                                        paymentType,
                                        scheduleTime,
                                        metadata,
                                        bizContent,
                                        couponOrderBody,
                                        cashbackBody
                                )
                            }
                        })
    }

    /**
     * Shows a one-button drawer with the server's errmsg as its title. Pressing the button closes
     * the old order, which then leads to a new createOrder.
     */
    private fun refreshOrder(
            activity: FragmentActivity,
            orderId: String?,
            title: String?,
            type: PaymentType,
            scheduleTime: Long?,
            metadata: String?,
            bizContent: String?,
            model: CsOrderCouponModel,
            model1: CsOrderCashbackModel
    ) {
        // Without both an order id and a title there is nothing to close or show, so the method
        // returns silently. The loading flag was already handled by the caller.
        if (orderId.isNullOrEmpty() || title.isNullOrEmpty()) {
            return
        }

        val builder = WalletDrawerContent.Builder()
        // The click listener captures this variable before it is assigned. Because dialog is
        // assigned before show, the button can always dismiss the drawer.
        var dialog: WalletDialog? = null
        builder?.setTitle(title)
        builder?.setFirstBtnText(getString(UtilitiesR.string.GRider_reminder_Payments_now_kcFN))
        builder?.setFirstClickListener {
            dialog?.dismiss()
            closeOrder(
                    activity,
                    orderId,
                    false,
                    type,
                    scheduleTime,
                    metadata,
                    bizContent,
                    model,
                    model1
            )
        }
        dialog = WalletDialog.configDrawer(activity, builder)
        dialog?.show()
    }
    /**
     * Runs the CHECK_OUT_WALLET secure flow without a session id. A returned token is not
     * forwarded; success only starts createOrder again.
     */
    private fun setPayPassword(context: FragmentActivity, paymentType: PaymentType, scheduleTime: Long?, metadata: String?, bizContent: String?, couponOrderBody: CsOrderCouponModel, cashbackBody: CsOrderCashbackModel) {
        val params = mapOf(
                "pub_uid" to WalletCommonParamsUtil.getUID(context),
                "product_id" to "606"
        )
        // Sends the user's uid and the fixed product id string "606" in the parameters, which
        // matches the numeric id used for the order requests.
        ValmeRexConfig.verify("CHECK_OUT_WALLET", params, pwdListener,
                object : ValmeRexListener {
                    override fun onSuccess(token: String) {
                        createOrder(context, paymentType, scheduleTime, metadata, bizContent, couponOrderBody, cashbackBody)
                    }

                    // On failure nothing happens: loading was cleared before this flow started,
                    // and callBack has already been invoked.
                    override fun onFailure(status: String, desc: String) {
                    }
                })
    }

    /**
     * Asks for the payment password within the server's pay session. If the check succeeds, the
     * order is created again with the same arguments.
     */
    private fun verifyPassword(context: FragmentActivity, paymentType: PaymentType, scheduleTime: Long?, metadata: String?, bizContent: String?, couponOrderBody: CsOrderCouponModel, cashbackBody: CsOrderCashbackModel, paySessionId: String?) {
        // With a null or empty session id the prompt is skipped entirely, so the order flow simply
        // stops at the 60231 reply.
        if (!paySessionId.isNullOrEmpty()) {
            val params = mapOf(
                    "pub_uid" to WalletCommonParamsUtil.getUID(context),
                    "product_id" to "606"
            )
            val callback = object : PasswordVerifyCallback {
                override fun onSuccess(token: String) {
                    createOrder(context, paymentType, scheduleTime, metadata, bizContent, couponOrderBody, cashbackBody)
                }

                override fun onFailure(status: String, desc: String?) {
                }
            }
            // Passes symAmount as the amount to display or check. If no caller has set it, an
            // empty string is sent.
            ValmeRexConfig.verifyWithAmount("CHECK_OUT_WALLET", paySessionId, symAmount, params, callback, pwdListener)
        }
    }
    /**
     * Creates order 606 and routes the reply. Transport failure leads to a toast, a tracking event
     * and an error log. Errno 0 shows the pre-pay drawer or opens the cashier. Errnos 60104, 60231
     * and 60233 lead to retry flows. Any other error shows errmsg, unless the code is 1010101, or
     * shows a generic network message when errmsg is empty.
     */
    fun createOrder(
            activity: FragmentActivity,
            paymentType: PaymentType,
            scheduleTime: Long?,
            metadata: String?,
            bizContent: String?,
            couponOrderBody: CsOrderCouponModel,
            cashbackBody: CsOrderCashbackModel
    ) {
        // Cleared on every branch of onSuccess and in onFailure, including the early null return.
        vm.isLoading().value = true

        CsNetModel.getIns(activity)
                .createUtilitiesOrder(
                        606,
                        metadata,
                        bizContent,
                        false,
                        couponOrderBody,
                        cashbackBody,
                        paymentType,
                        scheduleTime,
                        object :
                                MemberLoginCallback<CsCreateOrderResp>() {
                            override fun onFailure(exception: IOException) {
                                vm.isLoading().value = false
                                WalletToastNew.showFailedMsg(
                                        activity,
                                        getString(
                                                R.string.pay_base_network_error
                                        )
                                )
                                // Reports the failed request with code -11 and an empty message,
                                // under the order request path.
                                CsBoletoUT.fin_tech_wallet_http_req_lite_en(
                                        -11,
                                        "",
                                        "/v0/didipay/order"
                                )

                                FinLogUT.logErrorAndTask("fin_CsBillDetailActivity_createOrder_order606_filed", exception)
                            }

                            override fun onSuccess(resp: CsCreateOrderResp?) {
                                // A null reply clears loading and returns early, so callBack is
                                // not invoked for it.
                                if (resp == null) {
                                    vm.isLoading().value = false
                                    return
                                }

                                // Only a success code with data present counts as a created order.
                                // With errno 0 but null data, the flow falls through to the errmsg
                                // or generic-toast branches.
                                if (resp?.errno == 0 && resp?.data != null){
                                    vm.isLoading().value = false
                                    mOrderBean = resp.data

                                    // The cashier opens directly only when no pre-pay drawer was
                                    // shown. Otherwise the drawer's buttons decide what happens
                                    // next.
                                    if (!showPrePayDialogIfNeed(activity, resp.data)) {
                                        openNewCashier(activity, resp.data)
                                    }

                                    //订单创建成功后,如果errorToast不为空，进行弹窗
                                    resp.data.toastInfo?.let {
                                        if (it.isErrorToast) {
                                            WalletToastNew.showFailedMsg(
                                                    activity,
                                                    it.message
                                            )
                                        }
                                    }
                                }else if (resp?.errno == 60104) {
                                    // Offers to close the existing order and create a new one,
                                    // using the order id from the reply and errmsg as the drawer
                                    // title.
                                    refreshOrder(
                                            activity,
                                            resp.data?.orderId,
                                            resp?.errmsg,
                                            paymentType,
                                            scheduleTime,
                                            metadata,
                                            bizContent,
                                            couponOrderBody,
                                            cashbackBody
                                    )
                                    vm.isLoading().value = false
                                }else if (resp!!.errno == 60231) { //开启支付密码弹窗
                                    vm.isLoading().value = false
                                    // The pay session id comes from the reply's
                                    // paymentPasswordInfo. The password prompt runs after loading
                                    // is cleared.
                                    verifyPassword(
                                            activity,
                                            paymentType,
                                            scheduleTime,
                                            metadata,
                                            bizContent,
                                            couponOrderBody,
                                            cashbackBody,
                                            resp.data?.paymentPasswordInfo?.paySessionId
                                    )
                                } else if (resp.errno == 60233) {
                                    vm.isLoading().value = false
                                    // Starts the password flow without a session, then creates the
                                    // order again on success.
                                    setPayPassword(
                                            activity,
                                            paymentType,
                                            scheduleTime,
                                            metadata,
                                            bizContent,
                                            couponOrderBody,
                                            cashbackBody
                                    )
                                } else if (!TextUtils.isEmpty(resp?.errmsg)) {
                                    // For this code no toast is shown, but loading is still
                                    // cleared and callBack still runs below.
                                    if (resp.errno != 1010101) {
                                        WalletToastNew.showFailedMsg(activity, resp?.errmsg)
                                    }
                                    vm.isLoading().value = false
                                } else {
                                    WalletToastNew.showFailedMsg(
                                            activity,
                                            getString(R.string.pay_base_network_error)
                                    )
                                    vm.isLoading().value = false
                                }
                                // The code from here runs after every branch above, so the
                                // callback fires once for each non-null reply.
                                val data = resp.data
                                val accountInfo = data?.extraInfo?.accountInfo
                                val prePayDialogInfo = if (accountInfo != null && data != null) {
                                    data?.extraInfo?.prePayDialogInfo
                                } else {
                                    null
                                }
                                // Reports true only for errno 0 when accountInfo or
                                // prePayDialogInfo is missing. For example, errno 0 with both
                                // present gives false, even if an empty newTitle meant no drawer
                                // was shown and the cashier opened.
                                callBack.invoke(resp?.errno == 0 && (accountInfo == null || prePayDialogInfo == null))
                            }
                        })
    }




    /**
     * Builds cashier parameters from the order's outTradeId and starts the cashier with request
     * code 200. When cashierType is 1, nothing is opened.
     */
    fun openNewCashier(activity: FragmentActivity, data: CsCreateOrderResp.DataBean) {
        val param = CashierParam()
        param.outTradeId = data.outTradeId
        if (data.cashierType != 1) {
            CashierFacade.getInstance().startCashier(activity,200,param,null)
        }

    }

    /**
     * Returns true only when a drawer is actually shown. That needs accountInfo, prePayDialogInfo
     * and a non-empty newTitle. When it returns false, the caller opens the cashier itself.
     */
    fun showPrePayDialogIfNeed(activity: FragmentActivity, data: CsCreateOrderResp.DataBean): Boolean {
        var result = false
        if (data.extraInfo?.accountInfo != null && data.extraInfo?.prePayDialogInfo != null) {
            val popupContext = data.extraInfo?.prePayDialogInfo
            //如果PopupContext有弹窗内容
            if (!popupContext?.newTitle.isNullOrEmpty())  {
                // These start as the server's texts. For accountStatus 2 or 3, the title and first
                // button are replaced with local strings, while the second button keeps the
                // server's negBtn.
                var title = popupContext?.newTitle
                var posBtn = popupContext?.newPosBtnText
                val negBtn = popupContext?.newNegBtnText
                val accountStatus= data.extraInfo?.accountStatus
                if (accountStatus == 2) {
                    title = getString(WalletR.string.GRider_reminder_In_the_cnSS)
                    posBtn = getString(UtilitiesR.string.GRider_reminder_I_see_YkJW)
                } else if (accountStatus == 3) {
                    // Fills the brand placeholder of the localized string with the literal
                    // "99Pay".
                    title =
                            String.format(getString(WalletR.string.Fintech_Payment_Optimization__brand_lDSt), "99Pay")
                    posBtn = getString(UtilitiesR.string.GRider_reminder_I_see_YkJW)
                }
                // A missing subtitle becomes an empty content string.
                val preDesc = popupContext?.subTitle?:""
                val builder = WalletDrawerContent.Builder()
                var dialog: WalletDialog? = null
                builder?.setTitle(title)
                builder?.setContent(preDesc)
                builder?.setFirstBtnText(posBtn)
                // For accountStatus 2 or 3, the first button closes the hosting activity. Any
                // other status starts the KYC flow with source "1" and sets isCheckStatus so the
                // caller can check again later.
                builder?.setFirstClickListener {
                    dialog?.dismiss()
                    if (accountStatus == 2 || accountStatus == 3) {
                        activity.finish()
                    } else {
                        // Sets the KYC resource id to "50" before routing, so the KYC flow picks
                        // it up.
                        OmegaComParams.setKYC_RESOURCE_ID("50")
                        UrlRouter.build("wallet99://one/kyc_common")
                                .putExtra("source", "1")
                                .putExtra("p_from_result_page", false)
                                .start(activity, RouterKtx.WalletRouterCallBack())
                        isCheckStatus = true
                    }

                }
                builder.setSecondBtnText(
                        negBtn
                )
                // The second button opens the cashier only when the server allows other payment
                // methods and the order has an outTradeId. Otherwise it just dismisses the drawer.
                builder.setSecondClickListener {
                    dialog?.dismiss()
                    if (data.extraInfo?.prePayDialogInfo?.canUseOtherPay == true
                            && data?.outTradeId != null) {
                        openNewCashier(activity, data!!)
                    }
                }
                // The drawer is built after both listeners are attached, and dialog is assigned
                // before show so that both buttons can dismiss it.
                dialog = WalletDialog.configDrawer(activity, builder)
                dialog?.show()
                result = true
            }
        }
        return result
    }
}
