/*
 * Exposes the global payment API as a DRouter service by forwarding every call unchanged to one
 * GlobalPayDelegate. The class holds no logic of its own: the PayPal, PayPay, card-expiry
 * interception, payment-method list and add-card flows are all run by the delegate. Callback-based
 * methods pass the caller's callback through, and start-methods pass the caller's requestCode
 * through as given.
 */
package com.didi.sdk.global

import android.app.Activity
import androidx.fragment.app.Fragment
import com.didi.drouter.annotation.Service
import com.didi.payment.creditcard.open.DidiGlobalAddCardData

/**
 * Registering under GlobalPaymentApi lets callers obtain this implementation through the router by
 * interface rather than by class.
 */
@Service(function = [GlobalPaymentApi::class])
class GlobalPayServiceImpl : GlobalPaymentApi {

    /**
     * One delegate per service instance, shared by all methods, so any state it keeps spans calls
     * on this instance.
     */
    private val delegate = GlobalPayDelegate()

    override fun addPayPalFromFragment(
        fragment: Fragment,
        param: DidiGlobalPayPalData.AddPayPalParam,
        callback: PayPalResultCallback
    ) {
        delegate.addPayPalFromFragment(fragment, param, callback)
    }

    override fun addPayPalFromActivity(
        activity: Activity,
        param: DidiGlobalPayPalData.AddPayPalParam,
        callback: PayPalResultCallback
    ) {
        delegate.addPayPalFromActivity(activity, param, callback)
    }

    override fun startAddPayPalFromFragment(
        fragment: Fragment,
        requestCode: Int,
        param: DidiGlobalPayPalData.AddPayPalParam
    ) {
        delegate.startAddPayPalFromFragment(fragment, requestCode, param)
    }

    override fun startAddPayPalFromActivity(
        activity: Activity,
        requestCode: Int,
        param: DidiGlobalPayPalData.AddPayPalParam
    ) {
        delegate.startAddPayPalFromActivity(activity, requestCode, param)
    }

    override fun interceptCardExpire(
        activity: Activity,
        param: DidiGlobalCardExpireInterceptData.CardExpireInterceptParam,
        callback: ClickListener
    ) {
        delegate.interceptCardExpire(activity, param, callback)
    }

    override fun startPayMethodList(
        activity: Activity,
        requestCode: Int,
        param: DidiGlobalPayMethodListData.PayMethodListParam
    ) {
        delegate.startPayMethodList(activity, requestCode, param)
    }

    override fun addPayPayFromActivity(
        activity: Activity,
        param: DidiGlobalPayPayData.AddPayPayParam,
        callback: PayPayResultCallback
    ) {
        delegate.addPayPayFromActivity(activity, param, callback)
    }

    /**
     * The Activity and Fragment overloads pass the host through as given, so the delegate decides
     * how each kind of host starts the add-card screen.
     */
    override fun startAddCreditCardActivity(
        activity: Activity,
        requestCode: Int,
        param: DidiGlobalAddCardData.AddCardParam
    ) {
        delegate.startAddCreditCardActivity(activity, requestCode, param)
    }

    override fun startAddCreditCardActivity(
        fragment: Fragment,
        requestCode: Int,
        param: DidiGlobalAddCardData.AddCardParam
    ) {
        delegate.startAddCreditCardActivity(fragment, requestCode, param)
    }


}
