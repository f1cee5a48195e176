/*
 * Host hook that supplies the privacy SDK's feature switches (PrivacyInitConfig.switchProvider).
 * PrivacySdk.init asks it once; a null answer makes the SDK use its built-in fallback switches.
 */
package com.didiglobal.privacysdk;

public interface SwitchProvider {
    FeatureSwitches getSwitches();
}
