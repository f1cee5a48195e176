package app.bridge.impl;

import app.bridge.EnabledCheck;
import app.bridge.ReadyCheck;
import app.gate.FeatureChecker;

import com.didichuxing.apollo.sdk.ApolloClient;

/**
 * The remote switches behind BooleanFlagProxy (the new home page style), FeatureFlagProxy (the
 * deferred deep links started at launch) and FeatureToggle (one switch per name): each reads its
 * Apollo toggle, and is off until the config turns it on.
 */
public final class ApolloSwitches implements EnabledCheck, ReadyCheck, FeatureChecker {

    static final String NEW_HOME_STYLE = "is_new_home_style";
    static final String DEFER_LINK = "global_driver_defer_link";

    @Override
    public boolean isEnabled() {
        return ApolloClient.getToggle(NEW_HOME_STYLE).allow();
    }

    @Override
    public boolean isReady() {
        return ApolloClient.getToggle(DEFER_LINK).allow();
    }

    @Override
    public boolean isEnabled(String featureName) {
        return ApolloClient.getToggle(featureName).allow();
    }
}
