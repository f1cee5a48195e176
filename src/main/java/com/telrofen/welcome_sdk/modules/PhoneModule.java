/*
 * Declares the PHONE step, whose only configuration check is the shared base rule for
 * add-and-process-data modules relative to APPROVE.
 */
package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

public final class PhoneModule extends BaseModule {

    @Override
    public void verifyConfiguration(final List<Modules> modules) throws ModuleConfigurationException {
        verifyAddAndProcessDataNotAfterApprove(modules);
    }

    public PhoneModule() {
        super(Modules.PHONE);
    }
}
