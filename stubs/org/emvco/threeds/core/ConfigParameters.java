/*
 * Stand-in for the EMVCo 3-D Secure SDK API (org.emvco.threeds.core, shipped only inside the 3DS
 * vendor's AAR): the app's configuration for initialize, as named values in groups, and the
 * directory servers the app adds to the SDK's own (none can be added through this stand-in).
 */
package org.emvco.threeds.core;

import java.util.HashMap;
import java.util.Map;

public final class ConfigParameters {
    private final Map<String, Map<String, String>> groups = new HashMap<>();
    private final Map<String, DirectoryServer> directoryServers = new HashMap<>();

    public void addParam(String group, String paramName, String paramValue) {
        if (paramName == null) {
            throw new org.emvco.threeds.core.exceptions.InvalidInputException("paramName can not be null");
        }
        Map<String, String> params = groups.get(group);
        if (params == null) {
            params = new HashMap<>();
            groups.put(group, params);
        }
        params.put(paramName, paramValue);
    }

    public String getParamValue(String group, String paramName) {
        Map<String, String> params = groups.get(group);
        return params == null ? null : params.get(paramName);
    }

    public Map<String, DirectoryServer> getDirectoryServers() {
        return directoryServers;
    }
}
