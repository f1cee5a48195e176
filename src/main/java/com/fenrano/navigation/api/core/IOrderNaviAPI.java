/*
 * Route requests of navigation for an order: the engine builds them from the order info of the
 * context; the API is a request builder that gives the planner sending them.
 */
package com.fenrano.navigation.api.core;

public interface IOrderNaviAPI extends INaviPlannerBuilder {
}
