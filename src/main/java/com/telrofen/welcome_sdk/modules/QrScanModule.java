/*
 * Declares the QR_SCAN step with an enabled flag, and checks both the shared APPROVE rule and the
 * step's placement against INE_VALIDATION.
 */
package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

public final class QrScanModule extends BaseModule {

    /**
     * Defaults to true, so the no-argument constructor yields an enabled module.
     */
    private boolean enabled = true;

    @Override
    public void verifyConfiguration(final List<Modules> modules) throws ModuleConfigurationException {
        verifyAddAndProcessDataNotAfterApprove(modules);
        verifyNotAfter(modules, Modules.INE_VALIDATION);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public QrScanModule(boolean enabled) {
        super(Modules.QR_SCAN);
        this.enabled = enabled;
    }

    public QrScanModule() {
        super(Modules.QR_SCAN);

    }

}
