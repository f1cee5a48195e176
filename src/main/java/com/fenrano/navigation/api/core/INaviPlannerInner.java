/*
 * The planner callback of the session's own requests: besides the INaviPlanner events it gets the
 * request and the engine's answer (error code, 0 is success, and the routes). Only such callbacks
 * are told of retries by the pollers.
 */
package com.fenrano.navigation.api.core;

import com.fenrano.navigation.base.route.IRoute;

import java.util.List;

import app.navigation.route.RouteResult;

public interface INaviPlannerInner {

    /** The request a planner sent. */
    interface INaviRequest {
    }

    /** The engine's answer to a request. */
    interface INaviResponse {
        int getErrorCode();

        List<IRoute> getRoutesList();
    }

    interface Callback extends INaviPlanner.Callback {

        void onFinish(INaviRequest request, INaviResponse response);

        @Override
        default void onBegin(int type) {
        }

        @Override
        default void onRetry(int reason) {
        }

        @Override
        default void onStartPost() {
        }

        @Override
        default void onFinish(List<IRoute> routes, int type, int errorCode) {
        }

        /** The planner's answer reaches onFinish(request, response). */
        @Override
        default void onFinish(RouteResult result, INaviTrafficUpdater.ITrafficResponse trafficResponse) {
            onFinish(null, result);
        }

        @Override
        default void onOptimalDialogStateChange(boolean show) {
        }

        @Override
        default void onChangeMultiRouteTooMany(String errorMsg) {
        }
    }
}
