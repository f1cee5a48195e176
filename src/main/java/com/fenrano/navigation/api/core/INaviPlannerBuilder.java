/*
 * A route request being put together by a navigation API (yaw, preference or fastest route):
 * build gives the planner that sends it once enqueued.
 */
package com.fenrano.navigation.api.core;

public interface INaviPlannerBuilder {
    INaviPlanner build();
}
