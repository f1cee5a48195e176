/*
 * Stand-in for IAppUpdateManager, the app-store update manager of the mobile-services abstraction,
 * from the maker's SDK (absent). No file of the repository calls a member of it; the service table
 * ServiceRegistry binds it to its Google implementation, so only the type is needed.
 */
package com.didi.sdk.ms.common.update;

public interface IAppUpdateManager {
}
