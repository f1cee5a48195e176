/*
 * Forwards events and errors to the Omega reporting calls, first copying any caller map into a
 * fresh HashMap so a null map becomes an empty one.
 */
package omega.uni;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

public class OmegaTrackerImpl implements OmegaTracker {
    @Override
    public void trackError(String errorName, String moduleName, String errorType, String errorMessage, Map<String, Object> errorParams) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (errorParams != null) {
            hashMap.putAll(errorParams);
        }
        // This call receives moduleName first and errorName second, the reverse of this method's
        // parameter order.
        com.didichuxing.omega.sdk.a_2.trackError(moduleName, errorName, errorType, errorMessage, hashMap);
    }

    @Override
    public void trackEvent(String eventName, Map<String, Object> params) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (params != null) {
            hashMap.putAll(params);
        }
        OmegaSDKAdapter.trackEvent(eventName, hashMap);
    }
}
