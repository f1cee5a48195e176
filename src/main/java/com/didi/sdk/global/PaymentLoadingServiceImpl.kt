/*
 * Lets shared payment code show or hide loading on a Context without knowing its activity type, by
 * checking it against three activity base classes and calling that class's own loading methods.
 */
package com.didi.sdk.global

import android.content.Context
import com.didi.drouter.annotation.Service
import com.didi.sdk.global.base.ui.BaseActivity
import com.didi.payment.base.service.IPaymentService
import com.didi.sdk.global.sign.activity.GlobalBasePayMethodListActivity

@Service(function = [IPaymentService::class])
class PaymentLoadingServiceImpl : IPaymentService {

    override fun showLoading(context: Context) {
        // Checks run in this order and the first match wins; a context matching none of the three
        // is ignored, in keeping with isModuleContext returning false for it.
        if (context is GlobalBasePayMethodListActivity) {
            context.showLoadingDialog()
        } else if (context is BaseActivity<*>) {
            context.showLoading()
        } else if (context is com.didi.sdk.global.paypal.activity.GlobalBaseActivity) {
            context.showLoadingDialog("")
        }
    }

    override fun hideLoading(context: Context) {
        if (context is GlobalBasePayMethodListActivity) {
            context.hideLoadingDialog()
        } else if (context is BaseActivity<*>) {
            context.hideLoading()
        } else if (context is com.didi.sdk.global.paypal.activity.GlobalBaseActivity) {
            context.dismissLoadingDialog()
        }
    }

    override fun isModuleContext(context: Context): Boolean {
        return context is GlobalBasePayMethodListActivity ||
                context is BaseActivity<*> ||
                context is com.didi.sdk.global.paypal.activity.GlobalBaseActivity
    }


}
