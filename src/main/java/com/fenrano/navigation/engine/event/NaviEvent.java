/*
 * Base type of the events the guidance engine reports (arrival, cameras, lanes, traffic,
 * junction images and so on); listeners receive a NaviEvent and tell the kinds apart by type.
 */
package com.fenrano.navigation.engine.event;

public abstract class NaviEvent {
}
