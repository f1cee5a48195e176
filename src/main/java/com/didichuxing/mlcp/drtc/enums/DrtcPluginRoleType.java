/*
 * Role of a plugin handle in a call: the local publisher or a remote feed's subscriber.
 */
package com.didichuxing.mlcp.drtc.enums;

public enum DrtcPluginRoleType {
    PublisherRole,
    SubscriberRole
}
