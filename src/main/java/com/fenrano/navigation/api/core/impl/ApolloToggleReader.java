/*
 * The navigation API of an order (the name NaviAPIFactory gives it): a request on the engine's
 * OrderNaviAPI, built from the context's user, order and options, sent as BaseNaviApi sends it.
 */
package com.fenrano.navigation.api.core.impl;

import com.fenrano.navigation.api.core.IOrderNaviAPI;
import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.jni.swig.NaviOption;
import com.fenrano.navigation.jni.swig.OrderInfo;
import com.fenrano.navigation.jni.swig.OrderNaviAPI;
import com.fenrano.navigation.jni.swig.UserInfo;

class ApolloToggleReader extends BaseNaviApi<OrderNaviAPI> implements IOrderNaviAPI {

    ApolloToggleReader(INaviContext context) {
        super(context, new OrderNaviAPI(
                (UserInfo) context.getUserInfo(),
                (OrderInfo) context.getOrderInfo(),
                (NaviOption) context.getNaviOption()));
    }
}
