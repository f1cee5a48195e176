/*
 * Declares the RESULTS step, which carries an IDResultsFetchMode and is checked for placement
 * against ID or QR_SCAN and then against SELFIE.
 */
package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

public final class ResultsModule extends BaseModule {
    /**
     * Stays ACCURATE unless the one-argument constructor replaces it; that constructor stores its
     * argument as given, including null.
     */
    private IncodeWelcome.IDResultsFetchMode fetchMode = IncodeWelcome.IDResultsFetchMode.ACCURATE;

    public IncodeWelcome.IDResultsFetchMode getFetchMode() {
        return fetchMode;
    }

    @Override
    public void verifyConfiguration(final List<Modules> modules) throws ModuleConfigurationException {
        verifyIfAfterEither(modules, Modules.ID, Modules.QR_SCAN);
        verifyIfAfter(modules, Modules.SELFIE);

    }

    public ResultsModule(final IncodeWelcome.IDResultsFetchMode fetchMode) {
        super(Modules.RESULTS);
        this.fetchMode = fetchMode;
    }

    public ResultsModule() {
        super(Modules.RESULTS);
    }


}
