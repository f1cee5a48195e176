/*
 * Implements the activity launcher bridge by passing every argument unchanged to
 * WebUtils.openWebView, so pages requested through the bridge open in the app's WebView.
 */
package com.didiglobal.driver.core.spi.impl

import android.content.Context
import app.bridge.ActivityLauncher2
import com.didiglobal.driver.core.support.util.WebUtils
import serviceannotation.ServiceAlias

@ServiceAlias
class WebViewOpener : ActivityLauncher2 {

    override fun launch(
        context: Context?,
        url: String?,
        title: String?,
        params: String?,
        isResult: Boolean
    ) {
        WebUtils.openWebView(context, url, title, params, isResult)
    }

}
