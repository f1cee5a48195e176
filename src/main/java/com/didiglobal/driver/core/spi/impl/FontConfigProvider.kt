/*
 * Supplies font configuration to the font module. fetchFont makes a backend call for the font
 * config and passes the outcome back through FontResponseCallback. isDynamicFontEnabled reads the
 * remote toggle that gates dynamic fonts.
 */
package com.didiglobal.driver.core.spi.impl

import com.didichuxing.apollo.sdk.ApolloClient
import com.zaldanix.font.model.FontResponse
import com.garvidor.didi.tnet.NBaseResponse
import com.garvidor.didi.tnet.ResponseCallback
import com.garvidor.didi.tnet.bff.BffAbilityCaller
import font.FontCallback
import font.FontSupport
import serviceannotation.ServiceAlias

@ServiceAlias
class FontConfigProvider : FontSupport {

    private val fontSwitchName = "global_driver_dynamic_font_request"

    override fun fetchFont(callback: FontCallback<FontResponse>) {
        BffAbilityCaller.getInstance().callWithParams(
            "driver-api/dGetFontConfig",
            FontResponseCallback(callback)
        )
    }

    override fun isDynamicFontEnabled(): Boolean {
        // Defaults to false, so dynamic fonts stay off when the toggle is absent or has not been
        // fetched yet.
        val fontSwitch = ApolloClient.getToggleWithDefault(fontSwitchName, false)
        return fontSwitch.isAllowed()
    }

    /**
     * 字体网络请求回调
     */
    private class FontResponseCallback(
        private val callback: FontCallback<FontResponse>
    ) : ResponseCallback<FontResponse> {

        override fun onFailure(id: String, response: NBaseResponse) {
            // Only the request id is passed on; the failure details in the network response are
            // dropped and the caller receives null.
            callback.onFailure(id, null)
        }

        override fun onSuccess(id: String?, response: FontResponse?) {
            callback.onSuccess(id, response)
        }

    }

}
