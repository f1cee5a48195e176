/*
 * Entry point that NaviModelImpl.syncMsg2Psg delegates to; as shown its body does nothing, so the
 * callback is never invoked.
 */
package com.fenrano.navigation.mvp;

import com.fenrano.navigation.api.core.INaviPlanner;
import com.fenrano.navigation.base.route.IRoute;

public final class NaviMessageUtils {

    public static void syncRouteToPassenger(
            INaviContract.IModel model,
            IRoute route, boolean isDmap, INaviPlanner.Callback callback) {

    }
}
