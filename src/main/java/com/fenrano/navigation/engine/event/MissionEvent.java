/*
 * A mission (task bubble) event of the guidance engine along the route; the route progress keeps
 * the ones seen by id and drops them when the route changes.
 */
package com.fenrano.navigation.engine.event;

public class MissionEvent extends NaviEvent {
}
