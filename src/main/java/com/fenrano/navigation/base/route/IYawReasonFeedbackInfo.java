/*
 * Read-only view of one yaw feedback event's id, title, info, road name and maximum speed.
 */
package com.fenrano.navigation.base.route;

public interface IYawReasonFeedbackInfo {

  long getFeedbackMaxSpeed();

  String getRoadName();

  String getYawEventInfo();

  String getFeedbackTitle();

  long getYawFeedbackEventId();

}
