/*
 * Declares the INE_VALIDATION step. Verification runs three base-class checks in order, against
 * APPROVE, then SELFIE, then ID or QR_SCAN, and the first exception stops the rest.
 */
package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

public final class IneValidationModule extends BaseModule {
    @Override
    public void verifyConfiguration(final List<Modules> modules) throws ModuleConfigurationException {
        verifyAddAndProcessDataNotAfterApprove(modules);
        verifyIfAfter(modules, Modules.SELFIE);
        verifyIfAfterEither(modules, Modules.ID, Modules.QR_SCAN);
    }

    public IneValidationModule() {
        super(Modules.INE_VALIDATION);
    }
}
