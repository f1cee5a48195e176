/*
 * Stand-in for the MAS quality SDK's domain listener (MasDomainService, the maker's SDK, not served
 * by any registry): DomainServiceManager tells it the routing domain suffix, which it keeps for the
 * SDK's uploads.
 */
package com.didichuxing.mas.sdk.quality.report.utils;

import android.os.Bundle;

import com.didiglobal.domainservice.IDomainService;

public class MasDomainService implements IDomainService {
    private static volatile String domainSuffix;

    @Override
    public void onNotifyDomainChanged(String suffix) {
        domainSuffix = suffix;
        h_2.b("domain suffix " + suffix);
    }

    @Override
    public void onNotifyDomainSwitchEvent(int status, Bundle bundle) {
        h_2.b("domain switch " + status);
    }

    public static String getDomainSuffix() {
        return domainSuffix;
    }
}
