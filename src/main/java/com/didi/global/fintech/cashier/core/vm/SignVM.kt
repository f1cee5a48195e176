/*
 * Starts one of several signing or add-card flows and reports outcomes through a single LiveData
 * of OnceValue-wrapped SignResultData. sign() picks the flow from AddPaymentInfo. handleAction()
 * picks it from a server CashierAction. The sign-list callback, the Nubank guide callback and the
 * wallet channel callback all write to the same resultData. postResult lets other code push
 * results into that stream too. The add-card path posts nothing here.
 */
package com.didi.global.fintech.cashier.core.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.didi.global.fintech.cashier.base.sign.SignListShowStyle
import com.didi.global.fintech.cashier.base.sign.SignNavigator
import com.didi.global.fintech.cashier.base.sign.SignResultData
import com.didi.global.fintech.cashier.core.spi.AddCardParamFactory
import com.didi.global.fintech.cashier.lib.sign.model.AddPaymentInfo
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.payment.base.sign.ChannelSignMgr
import com.didi.payment.base.sign.utils.ResultTipDataFactory
import com.didi.payment.creditcard.CreditCardConstant
import com.didi.payment.creditcard.global.card.signlist.model.SignItemModel

import app.once.OnceValue

class SignVM : ViewModel() {

    /**
     * Only this class and postResult write to this stream. Observers reach it read-only through
     * getResult().
     */
    private val resultData = MutableLiveData<OnceValue<SignResultData>>()
    private val exposedResult: LiveData<OnceValue<SignResultData>> = resultData

    fun getResult() = exposedResult

    /**
     * 启动拉起绑卡流程
     */
    private fun startAddCard(activity: FragmentActivity, signEntryInfo: AddPaymentInfo?) {
        // Every card-param field is null-safe, so a null signEntryInfo still builds a param from
        // nulls and opens the add-card page.
        val paramData = signEntryInfo?.cardParamData
        val param = AddCardParamFactory.buildAddCardParam(paramData?.productId, paramData?.appId, paramData?.marketExt, paramData?.omegaAttrs)
        SignNavigator.openAddCard(activity, param)
    }

    /**
     * 启动拉起签约列表
     */
    private fun startSignWithInfo(activity: FragmentActivity, signEntryInfo: AddPaymentInfo?) {
        // Unlike startAddCard, a null info here opens nothing, so no result is ever posted.
        signEntryInfo ?: return
        val paramData = signEntryInfo.cardParamData
        val addCardParam = AddCardParamFactory.buildAddCardParam(paramData?.productId, paramData?.appId, paramData?.marketExt, paramData?.omegaAttrs)
        // Missing sessionId and signExtraInfo become empty strings, and a missing redirectUrl
        // falls back to the PAGE style. In the callback, the Nubank sign type always gets channel
        // 229. Other types read the "channel_id" extra from the intent: an intent carrying 7
        // yields 7, and one without the extra yields 150.
        SignNavigator.openSignList(
            activity = activity,
            sourceFrom = signEntryInfo.sessionId ?: "",
            list = signEntryInfo.items,
            signExtraInfo = signEntryInfo.signExtraInfo ?: "",
            addCardParam = addCardParam,
            showStyle = signEntryInfo.redirectUrl ?: SignListShowStyle.PAGE.style
        ) { sginType, requestIntent ->
            val channelId =
                if (CreditCardConstant.SIGN_TYPE_NUBANK == sginType) 229 else requestIntent.getIntExtra(
                    "channel_id", 150
                )
            val result = SignResultData(
                sginType, channelId,
                requestIntent.getStringExtra("card_index"),
                requestIntent.getStringExtra(CreditCardConstant.KEY_NUBANK_AUTH_SUC_DEFAULT_FUNDING_SOURCE),
                requestIntent.getStringExtra(CreditCardConstant.KEY_NUBANK_AUTH_SUC_DEFAULT_SIGN_INDEX)
            )
            // Each result gets a fresh OnceValue. LiveData's value setter must run on the main
            // thread.
            resultData.value = OnceValue(result)
        }
    }

    /**
     * 拉起 nubank 的绑卡引导页
     */
    private fun startNubankSign(
        activity: FragmentActivity,
        requestCode: Int,
        cardIndex: String? = null,
        fundingSource: String? = null,
        bizScope: String? = null,
        signExtraInfo: String?
    ) {

        // requestCode is handed through unchanged. Only the callback's intent decides whether a
        // result is posted.
        SignNavigator.openNubankGuide(
            activity, requestCode, cardIndex, fundingSource,
            bizScope, signExtraInfo
        ) callback@{ intent ->
            if (intent == null) {
                // A null intent ends the flow silently, and observers receive nothing.
                return@callback
            }
            val sginType = CreditCardConstant.SIGN_TYPE_NUBANK
            // The result carries no card index. Its channel is fixed at 229, and its funding
            // source and sign index come only from the returned intent.
            val result = SignResultData(
                sginType, 229,
                defaultFundingSource = intent.getStringExtra(CreditCardConstant.KEY_NUBANK_AUTH_SUC_DEFAULT_FUNDING_SOURCE),
                defaultSignIndex = intent.getStringExtra(CreditCardConstant.KEY_NUBANK_AUTH_SUC_DEFAULT_SIGN_INDEX)
            )
            resultData.value = OnceValue(result)
        }
    }

    /**
     * 拉起签约，根据不同的数据拉起不同页面
     */
    fun sign(activity: FragmentActivity, addPaymentInfo: AddPaymentInfo) {
        // The checks run in order: sign items win first, then the signable-channel check, and add
        // card is the last fallback.
        if (SignNavigator.hasSignItems(addPaymentInfo)) {
            startSignWithInfo(activity, addPaymentInfo)
        } else {
            val addPayment = SignNavigator.isSignableChannel(addPaymentInfo)
            if (addPayment) {
                // An explicit item is preferred over the first list entry. If both are absent,
                // bizScope is null.
                val signItem: SignItemModel? = addPaymentInfo.item ?: addPaymentInfo.items?.firstOrNull()
                // retryCount serves as the request code. cardIndex and fundingSource stay null on
                // this path.
                startNubankSign(
                    activity = activity,
                    requestCode = addPaymentInfo.retryCount,
                    bizScope = signItem?.bizScope,
                    signExtraInfo = addPaymentInfo.signExtraInfo
                )
            } else {
                startAddCard(activity, addPaymentInfo)
            }
        }
    }


    /**
     * 处理收到的签约动作
     */
    fun handleAction(activity: FragmentActivity, action: CashierAction?, requestCode: Int) {
        // A null action or null actionData returns without starting any flow.
        action ?: return
        val actionData = action.actionData ?: return
        val actionAction = action.action
        // The constant is compared first, so a null action string matches neither branch and
        // nothing happens.
        if ("nupay_sign" == actionAction) {
            startNubankSign(
                activity,
                requestCode,
                actionData.cardIndex,
                actionData.fundingSource,
                actionData.bizScope,
                actionData.signExtraInfo
            )
        } else if ("wallet_channel_sign" == actionAction) {
            // Only a "sign" action with status 0 posts a result. It carries the 99Pay sign type
            // and the same 190 passed to doSign. All other outcomes post nothing.
            ChannelSignMgr.doSign(
                activity, 190, requestCode,
                actionData.signExtraInfo, actionData.bizScope,
                listener = object : ChannelSignMgr.OnChannelSignListener() {
            override fun onResult(actionType: String, resultData: ResultTipDataFactory.ResultTipData) {
                if ("sign" == actionType && resultData.status == 0) {
                    val result = SignResultData(
                        CreditCardConstant.SIGN_TYPE_99PAY,
                        190
                    )
                    // The qualifier is needed because the parameter resultData shadows the field.
                    this@SignVM.resultData.value = OnceValue(result)
                }
            }
                })
        }
    }

    /**
     * Every call emits a new OnceValue, even when the same data is posted twice.
     */
    fun postResult(resultData: SignResultData) {
        this.resultData.value = OnceValue(resultData)
    }
}
