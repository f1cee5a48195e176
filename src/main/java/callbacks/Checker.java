/*
 * Callback that answers true or false for an SDK type and its configuration.
 */
package callbacks;

import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;

import config.ConfigBase;

public interface Checker {
    boolean check(SDKType sdkType, ConfigBase configBase);
}
