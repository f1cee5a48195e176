/*
 * Starts channel signing flows and carries simple UI signals. startSign picks a flow by the action
 * string and launches it from the hosting activity. It reports outcomes through a SignResultVM
 * taken from the given store owner, so any screen that gets that VM from the same owner receives
 * the result. The class also holds a read-once pending flag, a status LiveData event and a URL
 * opener.
 */
package com.didi.global.fintech.cashier.core.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.once.OnceValue
import router.UrlRouter
import com.didi.global.fintech.cashier.base.sign.SignNavigator
import com.didi.global.fintech.cashier.base.sign.SignResultData
import com.didi.global.fintech.cashier.base.sign.SignResultVM
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.payment.base.sign.ChannelSignMgr
import com.didi.payment.base.sign.utils.ResultTipDataFactory
import com.didi.payment.creditcard.CreditCardConstant
import viewmodel.PixCodeVMProvider

class MainVM : ViewModel() {
    val statusLiveData = MutableLiveData<OnceValue<Boolean>>()

    /**
     * Read-once flag: setPendingFlag stores it and consumePendingFlag returns it and resets it to
     * false, so a second consume without a new set returns false.
     */
    private var pendingFlag: Boolean = false

    fun consumePendingFlag(): Boolean {
        val flag = pendingFlag
        pendingFlag = false
        return flag
    }

    /**
     * 根据 action 类型发起对应渠道的签约，结果通过 SignResultVM 回传
     */
    fun startSign(
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        signInfo: CashierAction?,
        requestCode: Int
    ) {
        // Signing needs a FragmentActivity to launch screens; any other owner, a null signInfo or
        // missing actionData ends the call with no result posted.
        val activity = lifecycleOwner as? FragmentActivity ?: return
        if (signInfo == null) {
            return
        }
        val actionData = signInfo.actionData ?: return
        val pixCodeVM = PixCodeVMProvider
        var viewModel = ViewModelProvider(viewModelStoreOwner).get(
            SignResultVM::class.java
        )
        // Only the three action strings below start a flow; any other action does nothing.
        when (signInfo.action) {
            "create_sign" -> {
                SignNavigator.openNequiAuth(
                    activity, requestCode,
                    actionData.bizScope ?: "",
                    actionData.signExtraInfo ?: ""
                ) { data ->
                    if (data == null) {
                        // When the auth screen returns no data, a common-type result with channel
                        // 261 is posted.
                        viewModel.postResult(SignResultData(type = CreditCardConstant.SIGN_TYPE_COMMON, channelId = 261))
                    } else {
                        val authState = data.getStringExtra("authState")
                        val bizScope = data.getStringExtra("bizScope")
                        // Missing extras fall back to channel 261 and to this call's requestCode
                        // as sourceFrom.
                        val channelId = data.getIntExtra("channel_id", 261)
                        val sourceFrom = data.getIntExtra("sourceFrom", requestCode)
                        val signExtraInfo = data.getStringExtra("signExtraInfo")
                        // This path posts no result itself; it opens the bind-bank step with the
                        // values read back from the auth screen.
                        SignNavigator.openNequiBindBank(
                            activity,
                            channelId,
                            authState ?: "",
                            bizScope ?: "",
                            sourceFrom,
                            signExtraInfo
                        )
                    }
                }
            }

            "wallet_channel_sign" -> {
                ChannelSignMgr.doSign(
                    activity,
                    190,
                    29,
                    actionData.signExtraInfo,
                    actionData.bizScope,
                    listener = object : ChannelSignMgr.OnChannelSignListener() {
                        override fun onResult(actionType: String, resultData: ResultTipDataFactory.ResultTipData) {
                            // Only a sign action with status 0 posts a result; failures or other
                            // action types post nothing.
                            if ("sign" == actionType && resultData.status == 0) {
                                viewModel.postResult(
                                    SignResultData(type = CreditCardConstant.SIGN_TYPE_99PAY, channelId = 190)
                                )
                            }
                        }
                    })
            }

            "nupay_sign" -> {
                SignNavigator.openNubankGuide(
                    activity,
                    requestCode,
                    actionData.cardIndex,
                    actionData.fundingSource,
                    actionData.bizScope,
                    actionData.signExtraInfo ?: ""
                ) { data ->
                    if (data === null) return@openNubankGuide
                    // Both extras may be null and are passed into the result as they are.
                    val fundingSource = data.getStringExtra(CreditCardConstant.KEY_NUBANK_AUTH_SUC_DEFAULT_FUNDING_SOURCE)
                    val cardIndex = data.getStringExtra(CreditCardConstant.KEY_NUBANK_AUTH_SUC_DEFAULT_SIGN_INDEX)
                    viewModel.postResult(
                        SignResultData(
                            type = CreditCardConstant.SIGN_TYPE_NUBANK,
                            channelId = 229,
                            defaultFundingSource = fundingSource,
                            defaultSignIndex = cardIndex
                        )
                    )
                }
            }
        }
    }

    fun showMessage(url: String?) {
        UrlRouter.create(url).open()
    }

    fun setPendingFlag(flag: Boolean) {
        pendingFlag = flag
    }

    /**
     * Sets the value directly, so callers must be on the main thread.
     */
    fun postStatus(status: Boolean) {
        statusLiveData.value = OnceValue(status)
    }
}
