/*
 * Static factory that hides the concrete planners: normal navigation gets a NormalNaviApiImpl and
 * order navigation an ApolloToggleReader, both built from the caller's context.
 */
package com.fenrano.navigation.api.core.impl;

import com.fenrano.navigation.api.core.INormalNaviAPI;
import com.fenrano.navigation.api.core.IOrderNaviAPI;
import com.fenrano.navigation.base.ctx.INaviContext;

public final class NaviAPIFactory {
    private NaviAPIFactory() {
    }

    public static INormalNaviAPI createNormalNaviAPI(INaviContext context) {
        return new NormalNaviApiImpl(context);
    }

    public static IOrderNaviAPI createOrderNaviAPI(INaviContext context) {
        return new ApolloToggleReader(context);
    }
}
