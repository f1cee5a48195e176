/*
 * Stand-in for the privacy SDK's host resources (com.didiglobal.privacysdk.i, the maker's privacy
 * SDK): a gives the texts (string ids) of the privacy pages, b the host's privacy switches, which
 * are what the SDK's SwitchProvider.getSwitches answers.
 */
package com.didiglobal.privacysdk;

public interface i extends SwitchProvider {
    j a();

    l b();

    @Override
    default FeatureSwitches getSwitches() {
        return b();
    }
}
