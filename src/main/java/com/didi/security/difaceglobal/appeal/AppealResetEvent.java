/*
 * Empty marker event that postResetEvent publishes on the bus.
 */
package com.didi.security.difaceglobal.appeal;

public class AppealResetEvent {
}
