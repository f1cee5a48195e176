/*
 * Declares the ACCEPT_VIDEO_SELFIE step. Verification passes the module list and VIDEO_ONBOARDING
 * to the base helper verifyNotAfter, which may throw ModuleConfigurationException.
 */
package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

public final class AcceptVideoSelfieModule extends BaseModule {

    @Override
    public void verifyConfiguration(final List<Modules> modules) throws ModuleConfigurationException {
        verifyNotAfter(modules, Modules.VIDEO_ONBOARDING);
    }

    public AcceptVideoSelfieModule() {
        super(Modules.ACCEPT_VIDEO_SELFIE);
    }
}
