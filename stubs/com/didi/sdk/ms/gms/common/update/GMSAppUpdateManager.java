/*
 * Stand-in for GMSAppUpdateManager, the Google (GMS) app-store update manager of the maker's
 * mobile-services SDK (absent). ServiceRegistry binds it to IAppUpdateManager; nothing in the
 * repository calls a member of it, so it adds none.
 */
package com.didi.sdk.ms.gms.common.update;

import com.didi.sdk.ms.common.update.IAppUpdateManager;

public class GMSAppUpdateManager implements IAppUpdateManager {
}
