/*
 * Installed through LamboSDK.setMonitorCallback as the process-wide TraceUtils.sdkLogger.
 */
package com.didiglobal.lambo;

import java.util.Map;

public interface EventCallback {
    Map<String, Object> onEvent(String str, String str2, Map<String, Object> map);
}
