/*
 * Stand-in for IMSType, the mobile-services type (which services the device has), from the maker's
 * SDK (absent). No file of the repository calls a member of it; the service table ServiceRegistry
 * binds it to its Google implementation, so only the type is needed.
 */
package com.didi.sdk.ms.common.type;

public interface IMSType {
}
