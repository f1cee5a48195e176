/*
 * Stand-in for the EMVCo 3-D Secure SDK API (org.emvco.threeds.core, shipped only inside the 3DS
 * vendor's AAR): the SDK configuration: values kept by group and name.
 */
package org.emvco.threeds.core;

import java.util.HashMap;
import java.util.Map;

public class ConfigParameters {
    private static final String DEFAULT_GROUP = "default";

    private final Map<String, Map<String, String>> groups = new HashMap<>();

    private static String group(String group) {
        return group == null ? DEFAULT_GROUP : group;
    }

    public void addParam(String group, String paramName, String paramValue) {
        if (paramName == null) {
            throw new org.emvco.threeds.core.exceptions.InvalidInputException("paramName is null", null);
        }
        Map<String, String> params = groups.get(group(group));
        if (params == null) {
            params = new HashMap<>();
            groups.put(group(group), params);
        }
        params.put(paramName, paramValue);
    }

    public String getParamValue(String group, String paramName) {
        Map<String, String> params = groups.get(group(group));
        return params == null ? null : params.get(paramName);
    }

    public String removeParam(String group, String paramName) {
        Map<String, String> params = groups.get(group(group));
        return params == null ? null : params.remove(paramName);
    }
}
