/*
 * Stand-in for the analytics (Omega) SDK's domain service (omega.sdk.common.OmegaDomainService):
 * the service table lists it first among the IDomainService providers that DomainServiceManager
 * tells of domain changes. It keeps the current domain suffix and logs the changes and switches.
 */
package com.didichuxing.omega.sdk.common;

import android.os.Bundle;
import android.util.Log;

import com.didiglobal.domainservice.IDomainService;

public class OmegaDomainService implements IDomainService {

    private static volatile String domainSuffix = "";

    public static String getDomainSuffix() {
        return domainSuffix;
    }

    @Override
    public void onNotifyDomainChanged(String suffix) {
        domainSuffix = suffix == null ? "" : suffix;
        Log.i("Omega", "domain suffix changed: " + domainSuffix);
    }

    @Override
    public void onNotifyDomainSwitchEvent(int status, Bundle bundle) {
        Log.i("Omega", "domain switch event " + status);
    }
}
