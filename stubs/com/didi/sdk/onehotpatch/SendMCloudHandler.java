/*
 * Stand-in for SendMCloudHandler of the maker's hot-patch SDK (absent), the handler of the route
 * onetravel://mcloud_patch/start_check in RouterLoader, which starts a patch check against the
 * patch cloud. Like ONEPatchFacade, the stand-in fetches no patch: the route is handled and does
 * nothing.
 */
package com.didi.sdk.onehotpatch;

import com.didi.drouter.router.IRouterHandler;
import com.didi.drouter.router.Request;
import com.didi.drouter.router.Result;

public class SendMCloudHandler implements IRouterHandler {

    @Override
    public void handle(Request request, Result result) {
    }
}
