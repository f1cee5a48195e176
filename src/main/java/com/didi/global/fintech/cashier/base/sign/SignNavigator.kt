/*
 * Starts the card, bank, authorization and third-party signing screens, using the credit card API,
 * URL routes, or handlers found through ServiceLoader. The object holds no state, and each entry
 * point works on its own: it builds its parameters and starts a screen. Where a callback is given,
 * the anonymous onActivityResult override forwards the result only when the result code is
 * RESULT_OK. The API-based and handler-based launches take a fixed request code and no callback.
 * hasSignItems and isSignableChannel are pure checks on AddPaymentInfo with no side effects.
 */
package com.didi.global.fintech.cashier.base.sign

import android.app.Activity
import android.content.Intent
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import com.didi.drouter.router.k
import com.didi.global.fintech.cashier.lib.sign.model.AddPaymentInfo
import com.didi.payment.creditcard.CreditCardConstant
import com.didi.payment.creditcard.global.card.signlist.model.SignItemModel
import com.didi.payment.creditcard.global.model.CancelCardParam
import com.didi.payment.creditcard.open.DidiCreditCardFactory
import com.didi.payment.creditcard.open.DidiGlobalAddCardData
import com.didi.payment.creditcard.open.DidiGlobalVerifyCardData
import com.didi.sdk.global.DidiGlobalPayPalData.AddPayPalParam
import com.didi.sdk.global.DidiGlobalPayPayData.AddPayPayParam
import com.didi.sdk.global.PayPalResultCallback
import com.didi.sdk.global.PayPayResultCallback
import com.didichuxing.foundation.spi.ServiceLoader
import router.UrlRouter
import pay.bridge.PayActivityHandler
import pay.bridge.PayPalHandler
import pay.bridge.PayPayHandler

object SignNavigator {

    /**
     * 跳转卡片详情页
     */
    @JvmStatic
    fun openCardDetail(activity: FragmentActivity, cancelCardParam: CancelCardParam) {
        val api = DidiCreditCardFactory.createGlobalCreditCardApi()
        api.startCreditCardDetailActivity(activity, 99900002, cancelCardParam)
    }
    /**
     * 跳转绑卡页
     */
    @JvmStatic
    fun openNequiBindBank(
        activity: FragmentActivity,
        channelId : Int,
        authState : String,
        bizScope : String,
        sourceFrom : Int,
        signExtraInfo : String?
    ) {
        // authState, bizScope and signExtraInfo go as strings, and signExtraInfo may be null.
        // channelId and sourceFrom go as ints. No result callback is attached, so this launch
        // reports nothing back to the caller.
        UrlRouter.of("cashiernewsdkglobal://landscape/bindbank/nequi_online").run {
            p("authState",authState)
            p("bizScope",bizScope)
            m("channel_id",channelId)
            m("sourceFrom",sourceFrom)
            p("signExtraInfo",signExtraInfo)

        }.A(activity)
    }
    /**
     * 跳转到绑卡页面
     * @param addCardParam 绑卡信息对象
     */
    fun openAddCard(activity: FragmentActivity, addCardParam: DidiGlobalAddCardData.AddCardParam) {
        // This method is not marked @JvmStatic, so Java callers reach it through
        // SignNavigator.INSTANCE. The same holds for openThirdPartySign, openSignByMode, the bind
        // methods and the two checks.
        val api = DidiCreditCardFactory.createGlobalCreditCardApi()
        api.startAddCreditCardActivity(activity, 99900001,addCardParam)
    }

    /**
     * 跳转签约列表页，按返回的签约类型回调
     */
    @JvmStatic
    fun openSignList(
        activity: FragmentActivity,
        sourceFrom : String, // sourceFrom
        list : ArrayList<SignItemModel>?, // 签约列表信息
        signExtraInfo: String,
        addCardParam: DidiGlobalAddCardData.AddCardParam? = null, //准备绑卡参数
        cardIndex : String? = null, //cardIndex
        showStyle : String = SignListShowStyle.PAGE.style,
        callback: ((signResult : String,intent: Intent)->Unit)? = null,
    ) {
        // Sends the sign list, optional add-card data, source, card index, show style and extra
        // info to the sign list route. The caller's callback runs only for a RESULT_OK Intent that
        // carries one of three known sign types.
        UrlRouter.of("taxis99onetravel://one/global_sign_list_page")
            .o(CreditCardConstant.PARAM_DATA_SIGN, list)//跳转签约页数据
            .o(CreditCardConstant.PARAM_DATA_ADD_CARD,addCardParam)//绑卡页数据
            .p(CreditCardConstant.PARAM_DATA_SOURCE_FROM,sourceFrom)
            .p(CreditCardConstant.PARAM_DATA_FROM_CARD_INDEX,cardIndex)
            .p(CreditCardConstant.PARAM_PAGE_SHOW_STYLE,showStyle)
            .p(CreditCardConstant.PARAM_DATA_SIGN_EXTRA_INFO, signExtraInfo)
            .B(activity,object  : k.a_2(){
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    // Cancelled results and a missing Intent are dropped without notice, so the
                    // callback never runs for them.
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        val signType = data.getStringExtra(CreditCardConstant.KEY_SIGN_TYPE)
                        // Each listed type reaches the callback with its own constant and the full
                        // Intent. Any other type, or a null one, is ignored. For example, a
                        // RESULT_OK Intent whose sign type equals SIGN_TYPE_CARD calls
                        // callback(SIGN_TYPE_CARD, data).
                        when (signType) {
                            CreditCardConstant.SIGN_TYPE_CARD -> callback?.invoke(CreditCardConstant.SIGN_TYPE_CARD,data)
                            CreditCardConstant.SIGN_TYPE_NUBANK -> callback?.invoke(CreditCardConstant.SIGN_TYPE_NUBANK,data)
                            CreditCardConstant.SIGN_TYPE_MEAL_VOUCHER -> callback?.invoke(CreditCardConstant.SIGN_TYPE_MEAL_VOUCHER,data)
                        }
                    }
                }
            })
    }

    /**
     * 跳转Nequi授权页面
     * @param activity Activity
     */
    @JvmStatic
    fun openNequiAuth(
        activity: FragmentActivity,
        sourceFrom: Int,//来源
        bizScope : String,
        signExtraInfo: String?,
        callback: Consumer<Intent>?) {
        UrlRouter.of("GlobalCashier://one/nequi_auth_page")
            .m(CreditCardConstant.PARAM_DATA_SOURCE_FROM, sourceFrom)
            .p("biz_scope",bizScope)
            .p("sign_extra_info",signExtraInfo)
            .B(activity, object : k.a_2(){
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    // Unlike openSignList, this does not check data for null, so the Consumer can
                    // receive a null Intent on RESULT_OK.
                    if (resultCode == Activity.RESULT_OK) {
                        callback?.accept(data)
                    }
                }
            })
    }

    /**
     * 跳转Nubank引导页
     * @param activity Activity
     * @param sourceId sourceId
     */
    @JvmStatic
    fun openNubankGuide(
        activity: FragmentActivity,
        sourceId: Int,//sourceId sourceFrom
        cardIndex: String? = null,//cardIndex
        fundingSource: String? = null,//fundingSource
        bizScope : String? = null,
        signExtraInfo: String? = null,
        orderId: String? = null,
        callback: Consumer<Intent>? = null
        ) {
        // sourceId is built into the URL query string, while the other values go as named route
        // parameters, and null optional values are passed as they are.
        UrlRouter.of("taxis99OneTravel://one/nubank_guide_page?sourceId=$sourceId")
            .m("DRouter_start_activity_request_code", 99900000)
            .p("fromCardIndex", cardIndex)
            .p("fundingSource", fundingSource)
            .p("signExtraInfo", signExtraInfo)
            .p("bizScope",bizScope)
            .p("orderId", orderId)
            .B(activity, object :k.a_2() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    // Same rule as openNequiAuth: results other than RESULT_OK are dropped, and a
                    // null Intent is still passed to the Consumer.
                    if (resultCode == Activity.RESULT_OK) {
                        callback?.accept(data)
                    }
                }
            })
    }

    /**
     * 校验卡余额
     * @param cardNo 卡号
     * @param cardIndex 卡索引
     */
    @JvmStatic
    fun verifyBalance(activity : FragmentActivity, cardNo: String?, cardIndex: String?) {
        // Card number and index are copied into a new VerifyCardParam, and either may be null.
        val verifyCardParam = DidiGlobalVerifyCardData.VerifyCardParam()
        verifyCardParam.cardNo = cardNo
        verifyCardParam.cardIndex = cardIndex
        val api = DidiCreditCardFactory.createGlobalCreditCardApi()
        api.startVerifyBalanceActivity(activity, 99900003, verifyCardParam)
    }

    /**
     * 跳转第三方签约
     */
    fun openThirdPartySign(activity: FragmentActivity) {
        // If no PayActivityHandler provider is found, provider is null and the safe call skips the
        // launch without error.
        val service  = ServiceLoader.create(PayActivityHandler::class.java).provider
        service?.launch(activity,99900006)
    }

    /**
     * 跳转到 PayPal 签约
     * 根据传入的类型决定授权 or 支付签约
     * @param isPayPal 是否为操作 PayPal 支付
     */
    fun openSignByMode(activity: FragmentActivity, isPayPal: Boolean) {
        val handler = ServiceLoader.create(PayPalHandler::class.java).provider
        // true calls onPay and false calls onAuthorize, each with its own request code. A null
        // handler makes both branches do nothing.
        if (isPayPal) {
            handler?.onPay(activity, 99900005)
        } else {
            handler?.onAuthorize(activity, 99900004)
        }
    }

    /**
     * 跳转 PayPal 签约
     * @param param 签约参数
     */
    fun bindPayPal(
        activity: Activity,
        param : AddPayPalParam,
        callback: PayPalResultCallback
    ) {
        // The handler is looked up on every call. If there is no provider, the callback is never
        // invoked, so the caller gets no result.
        val service = ServiceLoader.create(PayPalHandler::class.java).provider
        service?.bindPayPal(activity,param,callback)
    }

    /**
     * Counterpart of bindPayPal for PayPayHandler: passes the activity, param and callback to the
     * provider, and does nothing when none is found.
     */
    fun bindPayPay(
        activity: Activity,
        param : AddPayPayParam,
        callback : PayPayResultCallback
    ) {
        val service = ServiceLoader.create(PayPayHandler::class.java).provider
        service?.bindPayPay(activity,param,callback)
    }


    /**
     * 是否展示签约选项
     */
    fun hasSignItems(addPaymentInfo: AddPaymentInfo?) = addPaymentInfo?.isJumpToDetails == true && !addPaymentInfo.items.isNullOrEmpty()

    /**
     * 不跳转详情且当前签约项（无则取列表第一项）的channelId为229时返回true
     */
    fun isSignableChannel(addPaymentInfo: AddPaymentInfo?): Boolean {
        // An explicitly set item wins over the list. For example, with item null and items
        // [channelId 229, …], the first entry is used.
        val currentItem = addPaymentInfo?.item ?: addPaymentInfo?.items?.firstOrNull()
        // isJumpToDetails must be exactly false, so a null info, a null item or a missing channel
        // returns false. hasSignItems needs the flag to be true, so the two checks are never both
        // true for the same info.
        return addPaymentInfo?.isJumpToDetails == false && currentItem?.channelId == 229
    }
}
