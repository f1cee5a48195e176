/*
 * Defines route planning: a caller passes a Callback to enqueue and may call cancel. The callback
 * reports begin, retry, post and finish events, either as routes with a type and an error code or
 * as a RouteResult with traffic data.
 */
package com.fenrano.navigation.api.core;

import com.fenrano.navigation.base.route.IRoute;

import java.util.List;

import app.navigation.route.RouteResult;

public interface INaviPlanner {

	/**
	 * The callbacks take type as an int, not as this enum.
	 */
	enum Type {
		YAW, PARALLEL, ELEVATED, MULTI, MULTI_MOVE, MULTI_CLICK, MULTI_POLLING
	}

	void enqueue(Callback callback);

	void cancel();

	interface Callback {

		default void onBegin(int type) {}

		default void onRetry(int reason) {}

		default void onStartPost() {}

		default void onFinish(List<IRoute> routes, int type, int errorCode) {}

		default void onFinish(RouteResult result, INaviTrafficUpdater.ITrafficResponse trafficResponse) {}

		default void onOptimalDialogStateChange(boolean show) {}

		default void onChangeMultiRouteTooMany(String errorMsg) {}
	}
}
