/*
 * Stand-in for PushService, the service type of the maker's push SDK (absent). ServiceRegistry
 * binds it to PushServiceDefault; no file of the repository calls a member of it, so only the
 * type is needed.
 */
package com.didi.sdk.push;

public interface PushService {
}
