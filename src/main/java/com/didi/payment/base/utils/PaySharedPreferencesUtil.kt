/*
 * Login and display state of the payment pages. A 99Pay user counts as logged in while the session
 * holds a token.
 */
package com.didi.payment.base.utils

import android.content.Context

object PaySharedPreferencesUtil {

    @JvmStatic
    fun is99payLogin(context: Context?): Boolean = WalletCommonParamsUtil.getToken(context).isNotEmpty()
}
