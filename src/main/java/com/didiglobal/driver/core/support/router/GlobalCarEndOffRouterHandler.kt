/*
 * Handles the end-off business route by logging the call and applying filter 1 through
 * FilterManager; the request and result are neither read nor written.
 */
package com.didiglobal.driver.core.support.router

import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didichuxing.driver.sdk.log.DriverLogger
import filter.FilterManager

@Router(uri = "unidriver://business/endOff")
class GlobalCarEndOffRouterHandler : IRouterHandler {

    override fun handle(
        request: Request,
        result: Result
    ) {
        DriverLogger.getInstance().logWithTag("GlobalCarEndOffRouterHandler", "handle")
        FilterManager.getInstance().applyFilter(1)
    }


}
