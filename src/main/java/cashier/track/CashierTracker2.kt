/*
 * Builds attribute maps for cashier and checkout tracking events and hands them to the event
 * trackers. Most methods fill an ordered LinkedHashMap and pass it through reportEvent, which
 * forwards to CashierTracker.trackEvent. Each method handles absent values in one of three ways:
 * it skips the key, substitutes an empty string or the text "null", or stores the null as it is. A
 * few calls take other routes: reportLoading logs through FinLogUT, reportMerchantsEvent calls
 * FinOmegaSDK directly, and the attribute-free events use the one-argument
 * CashierTracker.trackEvent. The object keeps no state, so its methods can be called in any order
 * and from any caller.
 */
package cashier.track

import androidx.annotation.RestrictTo

import com.didi.global.fintech.cashier.base.module.result.CPayResult
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.ut.log.FinLogUT

/**
 * A stateless object whose use the annotation limits to the same library group; every method
 * builds a fresh map per call, so no attributes carry over between events.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object CashierTracker2 {
    /**
     * 问卷弹窗点击
     */
    fun reportCounterQuestionnaireClick(
        typeId: String? = null,
        outTradeId: String? = null,
        buttonOrder: Int? = null,
        optionId: Int? = null,
        type: Int? = null,
        pageType: Int? = null,
        buttonName: Int? = null,
        message: String? = null,
        secondButtonOrder: Int? = null,
        secondOptionId: Int? = null,
        timestamp: Long? = null
    ) {
        // Each argument becomes a key only when it is non-null. Int arguments are stored as
        // strings, except second_button_order and second_option_id, which stay Int. For example,
        // buttonOrder=2 with secondButtonOrder=3 yields "button_order"="2" and
        // "second_button_order"=3, in this insertion order.
        val attributes = LinkedHashMap<String, Any?>().apply {
            typeId?.let { put("type_id", it) }
            outTradeId?.let { put("out_trade_id", it) }
            buttonOrder?.let { put("button_order", it.toString()) }
            optionId?.let { put("option_id", it.toString()) }
            type?.let { put("type", it.toString()) }
            pageType?.let { put("page_type", it.toString()) }
            buttonName?.let { put("button_name", it.toString()) }
            message?.let { put("message", it) }
            secondButtonOrder?.let { put("second_button_order", it) }
            secondOptionId?.let { put("second_option_id", it) }
            timestamp?.let { put("timestamp", it.toString()) }
        }
        reportEvent("fin_checkout_counter_questionnaire_popup_ck", attributes)
    }

    /**
     * app 异常
     */
    fun reportPayflowError(
        status: String,
        errMsg: String? = null
    ) {
        val attributes = LinkedHashMap<String, Any?>().apply {
            put( "status", status)
            // err_msg is added only when errMsg is non-null; status is always present.
            errMsg?. let { put("err_msg", errMsg) }
        }
        reportEvent("fin_gppay_gpay_payflow_ex", attributes)
    }

    /**
     * Sends no attributes, so it uses the single-argument trackEvent directly instead of
     * reportEvent.
     */
    fun reportPayflowPhase1() {
        CashierTracker.trackEvent("fin_gppay_gpay_payflow_phase1_en")
    }

    fun reportPayflowPhase2() {
        CashierTracker.trackEvent("fin_gppay_gpay_payflow_phase2_en")
    }

    fun reportShowFailButton(errMsg: String) {
        val attributes = LinkedHashMap<String, Any?>().apply {
            put( "err_msg", errMsg)
        }
        reportEvent("fin_gppay_gpay_show_fail_bt", attributes)
    }

    /** The Google Pay sheet's outcome: result success, cancel or fail, and for a failure its reason. */
    fun reportGooglePayResult(result: String, reason: String? = null) {
        val attributes = LinkedHashMap<String, Any?>().apply {
            put("result", result)
            put("reason", reason ?: "")
        }
        reportEvent("fin_gppay_gpay_pay_result_bt", attributes)
    }

    fun reportLoading(loading: Int) {
        val attributes = LinkedHashMap<String, Any?>().apply {
            put( "loading", loading)
        }
        // Not a tracking event: the map is written as an info log under the tag "cashier", and
        // loading stays an Int.
        FinLogUT.logInfo("cashier", attributes)
    }

    fun reportMaskButtonClick(btnName: String) {
        reportEvent("fin_checkout_mask_ck", LinkedHashMap<String, Any?>().apply {
            put("button_name", btnName)
        })
    }


    fun reportMaskSwitch(orderAmount: String?, feeDetails: String?) {
        // Both keys are always present even when their values are null, with fee_details inserted
        // before order_amount.
        reportEvent("fin_checkout_mask_sw", LinkedHashMap<String, Any?>().apply {
            put("fee_details", feeDetails)
            put("order_amount", orderAmount)
        })
    }

    fun reportMerchantsEvent(fromType: String?, productId: String?, outTradeId: String?) {
        // Goes straight to FinOmegaSDK rather than CashierTracker. from_type may be sent as null,
        // while product_id and out_trade_id fall back to an empty string.
        FinOmegaSDK.trackEventV2("ibgfintech_didipay_sdk_merchants_en",
            LinkedHashMap<String, Any?>().apply {
                put("from_type", fromType)
                put("product_id", productId ?: "")
                put("out_trade_id", outTradeId ?: "")
            }
        )
    }

    // 付款流程中接口的错误报告
    fun reportApiError(
        apiName: String,
        errorCode: Int?,
        errorMsg: String?,
        failedType: Int = 0
    ) {
        reportEvent("ibgfintech_didipay_api_err_en", LinkedHashMap<String, Any?>().apply {
            put("api_name", apiName)
            // A null errorCode becomes "", so error_code is an Int in some events and a String in
            // others. failed_type is 0 unless the caller passes another value.
            put("error_code", errorCode ?: "")
            put("error_msg", errorMsg ?: "")
            put("failed_type", failedType)
        })
    }

    fun reportNetworkErrorCode(errorCode: String) {
        // Uses the same event id as reportNetworkErrorAction; the two are told apart only by
        // sending error_code instead of button_name.
        reportEvent("ibt_checkout_network_error_sw", LinkedHashMap<String, Any?>().apply {
            put("error_code", errorCode)
        })
    }

    //点击复制按钮
    fun reportNubankGuideClick(cardIndex: String?,copy:String?) {
        val attributes = LinkedHashMap<String, Any?>().apply {
            // Both keys are always sent, with null values kept as null.
            put("card_index", cardIndex)
            put("copy", copy)
        }
        reportEvent("fin_checkout_nubank_guide_ck",attributes)
    }

    //曝光页面
    fun reportNubankGuideSwitch(cardIndex: String?,copy:String?) {
        val attributes = LinkedHashMap<String, Any?>().apply {
            put("card_index", cardIndex)
            put("copy", copy)
        }
        reportEvent("fin_checkout_nubank_guide_sw",attributes)
    }

    fun reportOrderNotExist(errorCode: String) {
        reportEvent("ibt_checkout_order_not_exist_sw", LinkedHashMap<String, Any?>().apply {
            put("error_code", errorCode)
        })
    }

    // 支付结果返回
    fun reportPayStatusResult(payStatus: String?, errorCode: Int?, errorMsg: String?) {
        reportEvent("ibgfintech_didipay_getpaystatus_ret_en", LinkedHashMap<String, Any?>().apply {
            // All three keys are always present, and a null value is replaced by "".
            put("pay_status", payStatus ?: "")
            put("error_code", errorCode ?: "")
            put("error_msg", errorMsg ?: "")
        })
    }

    /**
     * pix 码展示页，按钮点击
     */
    fun reportPixcodeButtonClick(btnName: String) {
        reportEvent("ibt_ends_pixcode_btn_ck", LinkedHashMap<String, Any?>().apply {
            put("button_name", btnName)
        })
    }

    /**
     * 取消支付失败，弹出的failed toast
     */
    fun reportCancelPopupFailToast(errorCode: Int) {
        reportEvent("fin_cancel_popup_fail_toast_sw", LinkedHashMap<String, Any?>().apply {
            put("error_code", errorCode)
        })
    }

    /**
     * 支付成功弹窗点击
     */
    fun reportPaymentSuccessPopupClick(
        activityUrl: String?,
        planId: String?,
        need: Map<String, Any?>?,
        materialId: String?
    ) {
        // A missing or empty activity URL ends the call with no event reported.
        if (activityUrl.isNullOrEmpty()) {
            return
        }
        val attributes = LinkedHashMap<String, Any?>().apply {
            put("activity_url", activityUrl)
            put("plan_id", planId)
            put("material_id", materialId)
            if (!need.isNullOrEmpty()) {
                // The extra entries go in after the fixed keys. A key here that matches
                // activity_url, plan_id or material_id replaces that value, but the key keeps its
                // earlier position in the map.
                putAll(need)
            }
        }
        reportEvent("fin_payment_success_popup_ck", attributes)
    }

    /**
     * 支付成功引流弹窗展示
     */
    fun reportPaymentSuccessPopupShow(eventId: String) {
        reportEvent(eventId)
    }

    /**
     * 支付成功弹窗曝光
     */
    fun reportPaymentSuccessPopupSwitch(
        activityUrl: String?,
        planId: String?,
        need: Map<String, Any?>?,
        materialId: String?
    ) {
        // Same guard and attribute layout as the click report; only the event id differs.
        if (activityUrl.isNullOrEmpty()) {
            return
        }
        val attributes = LinkedHashMap<String, Any?>().apply {
            put("activity_url", activityUrl)
            put("plan_id", planId)
            put("material_id", materialId)
            if (!need.isNullOrEmpty()) {
                putAll(need)
            }
        }
        reportEvent("fin_payment_success_popup_sw", attributes)
    }

    /**
     * 问卷异常
     * @param errorCode 非空时上报
     */
    fun reportCounterQuestionnaireSwitch(
        typeId: String? = null,
        outTradeId: String? = null,
        buttonOrder: Int? = null,
        optionId: Int? = null,
        type: Int? = null,
        pageType: Int? = null,
        errorCode: String? = null
    ) {
        val attributes = LinkedHashMap<String, Any?>().apply {
            typeId?.let { put("type_id", it) }
            outTradeId?.let { put("out_trade_id", it) }
            buttonOrder?.let { put("button_order", it.toString()) }
            optionId?.let { put("option_id", it.toString()) }
            type?.let { put("type", it.toString()) }
            pageType?.let { put("page_type", it.toString()) }
            // error_code is skipped for both null and empty strings, while the other keys are
            // skipped only when null.
            if (!errorCode.isNullOrEmpty()) {
                put("error_code", errorCode)
            }
        }
        reportEvent("fin_checkout_counter_questionnaire_popup_sw", attributes)
    }

    //网络异常弹层点击事件
    fun reportNetworkErrorAction(buttonName: String) {
        val attributes = LinkedHashMap<String, Any?>().apply {
            put("button_name", buttonName)
        }
        // Shares its event id with reportNetworkErrorCode and sends only button_name.
        reportEvent("ibt_checkout_network_error_sw", attributes)
    }

    /**
     点开单入口时曝光更新中状态弹窗, 此处只做曝光埋点
     */
    fun reportVersionUpdating() {
        CashierTracker.trackEvent("ibt_checkout_version_updating_sw")
    }

    // 将 attributes 中指定 key 的值拷贝到 map，缺失时填空串
    fun copyAttributes(
        attributes: Map<String, Any?>?,
        map: MutableMap<String, Any?>?,
        vararg keys: String
    ) {
        // For each key, copies the source value or "" when the source is null, lacks the key, or
        // maps it to null; any existing value in map is overwritten. A null map makes this a
        // no-op. Example: attributes {entry="home"} with keys entry and order_id_hf gives
        // entry="home" and order_id_hf="".
        keys.forEach {
            map?.put(it, attributes?.get(it) ?: "")
        }
    }

    fun copyCommonAttributes(attributes: Map<String, Any?>?, map: MutableMap<String, Any?>?) {
        // The four keys shared across checkout events; each appears in the target map, blank when
        // absent.
        copyAttributes(attributes, map,
            "product_process",
            "resource_id_hf",
            "order_id_hf",
            "entry")
    }

    /**
     * 登录下单事件
     * @param loginSuccess 登录是否成功
     * @param loginTime 登录耗时
     * @param loginErrorMessage 登录失败的错误信息
     * @param checkoutSuccess 下单是否成功
     * @param checkoutTime 下单耗时
     * @param checkoutErrorCode 下单失败的错误code
     * @param checkoutErrorMessage 下单失败的错误信息
     */
    fun reportLoginAndCheckoutResult(
        loginSuccess: Boolean? = null,
        loginTime: Long? = null,
        loginErrorMessage: String? = null,
        checkoutSuccess: Boolean? = null,
        checkoutTime: Long? = null,
        checkoutErrorCode: Int? = null,
        checkoutErrorMessage: String? = null
    ) {
        val attributes = LinkedHashMap<String, Any?>().apply {
            // Login keys appear only when loginSuccess is known. login_result is 1 for failure and
            // 0 for success. A time is added only when it is positive: loginSuccess=false with
            // loginTime=0 yields only login_result=1.
            if (loginSuccess != null) {
                put("login_result", if (loginSuccess == false) 1 else 0)
                if (loginTime != null && loginTime > 0L) {
                    put("login_time", loginTime)
                }
                loginErrorMessage?.also {
                    put("login_error_message", it)
                }
            }
            if (checkoutSuccess != null) {
                // Checkout keys follow the same rules as the login block, independently of it, so
                // an event may hold either group, both or neither.
                put("checkout_result", if (checkoutSuccess == false) 1 else 0)
                if (checkoutTime != null && checkoutTime > 0L) {
                    put("checkout_time", checkoutTime)
                }
                checkoutErrorCode?.also {
                    put("checkout_error_code", it)
                }
                checkoutErrorMessage?.also {
                    put("checkout_error_message", it)
                }
            }
        }
        reportEvent("fin_checkout_call_api_bt", attributes)
    }


    /**
     * 连接银行3DS SDK错误事件上报
     */
    fun reportThreeDsError(attributes: Map<String, Any?>) {
        // The caller's map is forwarded unchanged.
        reportEvent("fin_3ds_sdk_error_bt", attributes)
    }

    /**
     * 点击开始支付或继续支付
     * @param signStage 1,2,电子签约
     */
    fun reportSignStage(signStage: Int) {
        val attributes = LinkedHashMap<String, Any?>().apply {
            // The value is stored as the Int passed in.
            put("sign_stage", signStage)
        }
        reportEvent("fin_checkout_99pay_authorize_ck", attributes)
    }

    fun reportActionCancel(action: String, errcode: String? = "") {
        val attributes = LinkedHashMap<String, Any?>().apply {
            put("action", action)
            put("result", "cancel")
            // An omitted errcode sends "", but an explicit null sends the literal text "null".
            put("err_code", errcode ?: "null")
        }
        reportEvent("ibt_checkout_action_ex", attributes)
    }

    fun reportActionEntered(action: String, appid: String?) {
        val attributes = LinkedHashMap<String, Any?>().apply {
            put("action", action)
            // A null appid is sent as "".
            put("appid", appid ?: "")
        }
        reportEvent("ibt_checkout_action_en", attributes)
    }

    /**
     * checkout 抛出 action 失败事件
     * @param action 动作名字
     * @param errcode 错误码
     */
    fun reportActionFail(action: String, errcode: String? = "") {
        val attributes = LinkedHashMap<String, Any?>().apply {
            put("action", action)
            put("result", "fail")
            // Same event id as the cancel and success reports; only the result value and err_code
            // handling separate them.
            put("err_code", errcode ?: "null")
        }
        reportEvent("ibt_checkout_action_ex", attributes)
    }

    /**
     * checkout 执行 action 成功事件
     * @param action 动作名字
     */
    fun reportActionSuccess(action: String) {
        val attributes = LinkedHashMap<String, Any?>().apply {
            put("action", action)
            // The success result carries no err_code key.
            put("result", "success")
        }
        reportEvent("ibt_checkout_action_ex", attributes)
    }

    /**
     * 运营化问卷，点击
     */
    fun reportYesNoQuestionnaire(
        typeId: String? = null,
        outTradeId: String? = null,
        errorCode: String? = null,
        buttonName: Int? = null,
        message: String? = null
    ) {
        val attributes = LinkedHashMap<String, Any?>().apply {
            typeId?.let { put("type_id", it) }
            outTradeId?.let { put("out_trade_id", it) }
            errorCode?.let { put("error_code", it) }
            // buttonName is stored as its string form, unlike type_id and message, which are
            // stored as given.
            buttonName?.let { put("button_name", it.toString()) }
            message?.let { put("message", it) }
        }
        reportEvent("fin_questionnaire_yes_no_ck", attributes)
    }

    fun reportSdkEnter(enterType: Int) {
        val attributes = LinkedHashMap<String, Any?>().apply {
            // The enter type is stored as an Int.
            put("enter_type", enterType)
        }
        reportEvent("ibgfintech_didipay_sdk_en", attributes)
    }

    /**
     * 左上角from角标点击
     */
    fun reportReturnPopupClick(btnName: String) {
        val attributes = LinkedHashMap<String, Any?>().apply {
            // Only the button name is attached.
            put("button_name", btnName)
        }
        reportEvent("ibt_checkout_return_popup_ck", attributes)
    }

    /**
     * 支付结果返回
     */
    fun reportPayResult(result: CPayResult) {
        val attributes = LinkedHashMap<String, Any?>().apply {
            // Only payStatus is converted with toString; the other CPayResult fields are stored as
            // they are.
            put("status", result.payStatus.toString())
            put("system", result.system)
            put("code", result.errCode)
            put("message", result.errMsg)
            put("customer_service_code", result.customerServiceCode)
        }
        reportEvent("fin_didipay_sdk_ex", attributes)
    }

    /** bnpl branch changed
     * @param period_type
     * @param payment_cycle_message
     * @param installment_detail
     */
    fun reportBnplInstallmentChange(period_type: String?, payment_cycle_message: String?, installment_detail: String?) {
        val map = LinkedHashMap<String, Any?>().apply {
            // Each value is stored even when null.
            put("period_type", period_type)
            put("payment_cycle_message", payment_cycle_message)
            put("installment_detail", installment_detail)
        }
        reportEvent("fin_checkout_change_bnpl_installment_ck", map)
    }

    /** change installment plan
     * @param recommendPlan
     */
    fun reportInstallmentChange(recommendPlan: Int?) {
        val map = LinkedHashMap<String, Any?>().apply {
            // A null plan is stored as null rather than left out.
            put("recommend_plan", recommendPlan)
        }
        reportEvent("fin_checkout_change_installment_ck", map)
    }

    /** call pay api
     * @param result
     * @param time
     * @param payMethod
     * @param errorCode
     * @param errorMessage
     */
    fun reportPayCallApi(
        result: Boolean,
        time: Long?,
        payMethod: String?,
        errorCode: Int?,
        errorMessage: String?
    ) {
        val map = LinkedHashMap<String, Any?>().apply {
            // call_result is 1 when the call failed and 0 when it succeeded. call_time is added
            // only when it is positive, and the other keys are added only when non-null.
            put("call_result", if (result == false) 1 else 0)
            if (time != null && time > 0L) {
                put("call_time", time)
            }
            if (payMethod != null) {
                put("pay_method", payMethod)
            }
            if (errorCode != null) {
                put("error_code", errorCode)
            }
            if (errorMessage != null) {
                put("error_message", errorMessage)
            }
        }
        reportEvent("fin_checkout_pay_call_api_bt", map)
    }

    /**
     * 点击 back
     */

    fun reportReturnClick(
        isInstallment: Boolean?, installmentPlan: Int?, cardIndex: String?,
        omegaAttrs: Map<String, Any?>
    ) {
        val param = LinkedHashMap<String, Any?>().apply {
            // is_installment is always 1 or 0, with null counted as 0. installment_plan is added
            // only when isInstallment is true.
            put("is_installment", if (isInstallment == true) 1 else 0)
            if (isInstallment == true) {
                put("installment_plan", installmentPlan)
            }
            put("card_index", cardIndex)
            // Appends the four common keys after card_index, each blank when missing from
            // omegaAttrs.
            copyCommonAttributes(omegaAttrs, this)
        }
        reportEvent("ibt_checkout_return_ck", param)
    }

    fun reportTopupClick(
        buttonName: Int?,
        version: Int?,
        pubSource: String?,
        productProcess: String?,
        resourceIdHf: String?,
        orderIdHf: String?
    ) {
        val param = LinkedHashMap<String, Any?>().apply {
            // The first three values may be null; the three common keys fall back to "".
            put("button_name", buttonName)
            put("version", version)
            put("pub_source", pubSource)
            put("product_process", productProcess ?: "")
            put("resource_id_hf", resourceIdHf ?: "")
            put("order_id_hf", orderIdHf ?: "")
        }
        reportEvent("ibt_checkout_topup_ck", param)
    }

    /**
     * 上报track
     *
     * @param eventId
     * @param param
     */
    /** The Pix credit time-out pop-up of the plans page: its show and click events. */
    fun reportOvertimePopup(eventId: String) {
        reportEvent(eventId)
    }

    fun reportEvent(eventId: String, param: Map<String, Any?>? = null) {
        // The shared exit point for most events. With no param, the tracker receives null as the
        // attributes.
        CashierTracker.trackEvent(eventId, param?.toMutableMap())
    }

    fun reportCommonException(omegaAttrs: Map<String, Any?>?) {
        // omegaAttrs is passed through as given, including when it is null.
        CashierTracker.trackEvent("tech_cashier_common_exception", omegaAttrs?.toMutableMap())
    }

    /**
     * 无抽屉设计的时候，支付失败的报错
     */
    fun reportNoDrawerPaymentFail(param: Map<String, Any?>) {
        // Copies param into a new map, so the tracker gets a map separate from the caller's, in
        // the order param iterates.
        reportEvent("fin_payment_fail_no_drawer_ck", LinkedHashMap<String, Any?>().apply {
            putAll(param)
        })
    }
}
