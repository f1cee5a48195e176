/*
 * Declares the GEOLOCATION step, checked only by the shared base rule for add-and-process-data
 * modules relative to APPROVE, as the phone step is.
 */
package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

public final class GeolocationModule extends BaseModule {

    @Override
    public void verifyConfiguration(final List<Modules> modules) throws ModuleConfigurationException {
        verifyAddAndProcessDataNotAfterApprove(modules);
    }

    public GeolocationModule() {
        super(Modules.GEOLOCATION);
    }
}
