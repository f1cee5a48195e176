/*
 * A service that DomainServiceManager tells when the routing domain suffix changes and when a
 * domain switch happens.
 */
package com.didiglobal.domainservice;

import android.os.Bundle;

public interface IDomainService {

    void onNotifyDomainChanged(String domainSuffix);

    void onNotifyDomainSwitchEvent(int status, Bundle bundle);
}
