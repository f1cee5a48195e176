/*
 * Route requests of navigation for an order: the session requests, which the engine builds with
 * the order info of the context.
 */
package com.fenrano.navigation.api.core;

public interface IOrderNaviAPI extends IBaseNaviAPI {
}
