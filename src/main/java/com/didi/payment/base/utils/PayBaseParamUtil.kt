/*
 * Base parameters and headers of the wallet's HTTP requests, and the login state. The parameters
 * are the common ones and the location/trip ones of WalletCommonParamsUtil in one map; single
 * values are read from it by key.
 */
package com.didi.payment.base.utils

import android.content.Context
import app.facade.LocaleInfoProxy
import app.facade.LoginLifecycleProxy
import app.facade.SessionInfoProxy

object PayBaseParamUtil {

    @JvmStatic
    fun getHttpBaseParams(context: Context?): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params.putAll(WalletCommonParamsUtil.getCommonParam(context))
        params.putAll(WalletCommonParamsUtil.getAllParams(context))
        params["country"] = params["location_country"]
        return params
    }

    @JvmStatic
    fun getParam(context: Context?, key: String): Any? = getHttpBaseParams(context)[key]

    /** The value under key as a string; "" when there is none. */
    @JvmStatic
    fun getStringParam(context: Context?, key: String): String = getParam(context, key)?.toString() ?: ""

    /** Session ticket and language for the request headers. */
    @JvmStatic
    fun getHttpHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()
        SessionInfoProxy.getInstance().ticket?.let { headers["ticket"] = it }
        SessionInfoProxy.getInstance().token?.let { headers["token"] = it }
        LocaleInfoProxy.getInstance().locale?.let { headers["_lang"] = it }
        return headers
    }

    @JvmStatic
    fun isLogin(context: Context?): Boolean = LoginLifecycleProxy.getInstance().isLogin

    /** Hands over to the login component, as the membership config's startLogin does. */
    @JvmStatic
    fun doLogin(context: Context?) {
        LoginLifecycleProxy.getInstance().onResume()
    }
}
