/*
 * Declares the OTP step, which has no ordering rule, so any position in the module list passes
 * verification.
 */
package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

public final class OtpModule extends BaseModule {

    @Override
    public void verifyConfiguration(final List<Modules> modules) throws ModuleConfigurationException {

    }

    public OtpModule() {
        super(Modules.OTP);
    }
}
