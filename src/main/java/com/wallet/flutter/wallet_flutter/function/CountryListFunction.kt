/*
 * Fetches a country list through a CountryListRequester from UrlRouter.build, with walletFlutter
 * passed to d. It answers Flutter with a map under country_list, or with null when no requester
 * exists or the list is null.
 */
package com.wallet.flutter.wallet_flutter.function

import app.flutter.ActivityBindingOwner
import app.flutter.ActivityMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import router.UrlRouter
import app.bridge2.CountryListRequester

class CountryListFunction : ActivityMethodHandler {

    override fun handle(
        call: MethodCall,
        result: MethodChannel.Result,
        bindingOwner: ActivityBindingOwner,
        pluginBindingId: String
    ) {
        val loader = UrlRouter.build(CountryListRequester::class.java)
        loader.d("walletFlutter")
        val requester = loader.c() as CountryListRequester?
        if (requester == null) {
            result.success(null)
            return
        }
        // The reply is sent from the callback, so the Dart call stays pending until the requester
        // responds.
        requester.requestCountryList { countryList ->
            if (countryList == null) {
                result.success(null)
            } else {
                result.success(mapOf("country_list" to countryList))
            }
        }
    }
}
