/*
 * Fetches remote configuration from the common/getConfig API and copies it into the ImConfig
 * singleton. onStringResult builds a ticketed request and sends it with a ConfigCallback. On
 * success, that callback sets the home page version and each tab URL.
 */
package com.didiglobal.fleet.spi

import app.bridge.StringCallback
import com.didiglobal.fleet.tnet.model.NConfig
import com.garvidor.didi.tnet.NBaseResponse
import com.garvidor.didi.tnet.NetRequest
import com.garvidor.didi.tnet.ResponseCallback
import com.garvidor.didi.tnet.TheOneNetProxy
import config.ImConfig
import serviceannotation.ServiceAlias
import app.tips.TipsConfig

/**
 * 加载配置
 */
@ServiceAlias
class ConfigLoader: StringCallback {

    override fun onStringResult(callback: ResponseCallback<String>?) {
        val request = NetRequest.NetRequestBuilder()
            .setIncludeTicket(true)
            .setApiName("common/getConfig")
            .build()
        TheOneNetProxy.getInstance().send(request, ConfigCallback())
    }

    class ConfigCallback: ResponseCallback<NConfig> {

        override fun onFailure(reqID: String?, response: NBaseResponse?) {}

        override fun onSuccess(reqID: String?, config: NConfig?) {
            // A null response, a nonzero errno or a null data block leaves ImConfig unchanged.
            config?.takeIf { it.errno == 0 }?.data?.also { c ->
                with(ImConfig.getInstance()) {
                    // When homepage_version is missing, the version falls back to
                    // TipsConfig.scale.
                    setHomePageVersion(c.homePageVersion ?: TipsConfig.scale)
                    // Each tab URL is overwritten only when the server sends a non-empty value.
                    // Missing or empty URLs keep whatever ImConfig already holds.
                    if (c.tab?.homeUrl?.isNotEmpty() == true)
                        homePageUrl = c.tab?.homeUrl
                    if (c.tab?.driverUrl?.isNotEmpty() == true)
                        driverPageUrl = c.tab?.driverUrl
                    if (c.tab?.carUrl?.isNotEmpty() == true)
                        carsPageUrl = c.tab?.carUrl
                    if (c.tab?.profileUrl?.isNotEmpty() == true)
                        profilePageUrl = c.tab?.profileUrl
                }
            }
        }
    }
}
