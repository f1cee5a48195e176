/*
 * Domain service registered under the alias "globalapi" that only logs suffix changes and ignores
 * switch events; implementing IDomainService lets manager broadcasts reach it.
 */
package com.didiglobal.domainservice;

import android.os.Bundle;

import domainutil.DomainLog;
import serviceannotation.ServiceAlias;

@ServiceAlias(alias = "globalapi")
public class ApiDomainService implements IDomainService {

    @Override
    public void onNotifyDomainChanged(String domainSuffix) {
        DomainLog.log("ApiDomainService receive doman changed() domainSuffix = " + domainSuffix);
    }

    @Override
    public void onNotifyDomainSwitchEvent(int status, Bundle bundle) {

    }

}
