/*
 * Handles the random-verify action under the alias cashier_random_verify. It rejects actions that
 * are not random-verify, resolves a Context from an activity or fragment owner, then launches
 * either an IP-based verification with session config or a card balance verification.
 * IP-verification results are shown as errors only when the owner implements ErrorView.
 */
package com.didi.global.fintech.cashier.core.spi

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.model.net.request.CashierActionData
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.payment.creditcard.open.DidiCreditCardFactory
import com.didi.payment.creditcard.open.DidiGlobalVerifyCardData
import com.didi.sdk.util.SystemUtil
import cashier.handlers.RandomVerifyHandler
import cashier.view.ErrorView
import verify.PayParam2
import verify.VerifyLauncher
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "cashier_random_verify")
class RandomVerifyActionHandler : RandomVerifyHandler {

    override fun handle(
        lifecycleOwner: LifecycleOwner,
        action: CashierAction?,
        param: CashierParam?,
    ): Boolean {
        // action 为空时默认为随机校验
        if (action != null && !action.randomVerify()) {
            return false
        }
        action?.actionData?.let {
            // A fragment with no context makes handle return false before any verification starts.
            val context = if (lifecycleOwner is FragmentActivity) {
                lifecycleOwner
            } else {
                (lifecycleOwner as? Fragment)?.context ?: return false
            }
            // The IP path runs only when param is non-null and the flag is true, which lets
            // param.verifyToken be read without a null check.
            if (param?.isVerifyByIp == true) {
                startVerifyWithIp(lifecycleOwner, context, it, param.verifyToken)
            } else {
                startCardVerify(it, lifecycleOwner)
            }
            // Once actionData exists and a context resolved, handle returns true even if the owner
            // type matches neither launch overload below.
            return true
        }
        return false
    }

    private fun startCardVerify(
        data: CashierActionData,
        lifecycleOwner: LifecycleOwner,
    ) {
        val verifyParam = DidiGlobalVerifyCardData.VerifyCardParam().apply {
            cardIndex = data.cardIndex ?: ""
            cardNo = data.cardNo ?: ""
        }
        // The activity and fragment overloads both use request code 6. An owner of any other type
        // launches nothing.
        if (lifecycleOwner is FragmentActivity) {
            DidiCreditCardFactory.createGlobalCreditCardApi()
                .startVerifyBalanceActivity(lifecycleOwner, 6, verifyParam)
        } else if (lifecycleOwner is Fragment) {
            DidiCreditCardFactory.createGlobalCreditCardApi()
                .startVerifyBalanceActivity(lifecycleOwner, 6, verifyParam)
        }
    }

    private fun startVerifyWithIp(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        data: CashierActionData,
        verifyToken: String,
    ) {
        val builder = PayParam2.Builder(context)
            .cardIndex(data.cardIndex ?: "")
            .cardNo(data.cardNo ?: "")
            .verifyToken(verifyToken)
            .also {
                // Identity, locale, token and location come from the facade's initConfig at launch
                // time; lat and lng are sent as their toString forms.
                val config = CashierFacade.getInstance().initConfig
                it.appId(config.getAppId())
                    .country(config.getCountry())
                    .language(config.getLanguage())
                    .uid(config.getUid())
                    .token(config.getToken())
                    .lat(config.getLat().toString())
                    .lng(config.getLng().toString())
                val travelFacade = CashierFacade.getInstance()
                val ip = SystemUtil.getIPAddress(travelFacade.getApplication())
                // When no IP address is found, an empty string is sent.
                it.ipAddress(ip ?: "")
            }
        VerifyLauncher.start(context, builder.build()) { resultCode, msg ->
            notifyVerifyResult(lifecycleOwner, resultCode, msg)
        }
    }

    private fun notifyVerifyResult(
        lifecycleOwner: LifecycleOwner,
        resultCode: Int, msg: String?,
    ) {
        // Results for owners that do not implement ErrorView are dropped silently, and every
        // result code, including success, is handed to showError.
        val cv = (lifecycleOwner as? ErrorView) ?: return
        cv.showError(resultCode, msg)
    }

    override fun onDestroy() {

    }
}
