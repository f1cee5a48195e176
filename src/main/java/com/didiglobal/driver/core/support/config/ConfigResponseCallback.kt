/*
 * Base callback for server config requests. A successful response is parsed as JSON from its
 * string form and stored in ServerConfig when errno is 0, and then subclasses are told through
 * onConfigUpdated. Failures are ignored.
 */
package com.didiglobal.driver.core.support.config

import android.util.Log
import com.didichuxing.driver.sdk.log.DriverLogger
import com.garvidor.didi.tnet.NBaseResponse
import com.garvidor.didi.tnet.ResponseCallback
import org.json.JSONObject

abstract class ConfigResponseCallback<T> : ResponseCallback<T> {

    override fun onSuccess(id: String?, data: T?) {
        tryAnalyzeConfig(data)
    }

    private fun tryAnalyzeConfig(data: T?) {
        try {
            val content = data.toString()
            val config = JSONObject(content)
            // optInt returns 0 when errno is missing, so a response with no errno field is stored
            // as well.
            if (config.optInt("errno") == 0) {
                ServerConfig.getInstance().update(content, config)
                onConfigUpdated()
            }
        } catch (e: Exception) {
            DriverLogger.getInstance().logMessage(Log.getStackTraceString(e))
        }
    }

    override fun onFailure(id: String?, response: NBaseResponse?) {
    }

    protected open fun onConfigUpdated() {
    }

}
