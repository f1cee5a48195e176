/*
 * Stand-in for the EMVCo 3-D Secure SDK API (org.emvco.threeds.core, shipped only inside the 3DS
 * vendor's AAR): one EMV 3DS message extension (name, id, criticality and its data object).
 */
package org.emvco.threeds.core;

import java.util.Map;

public final class MessageExtension {
    private String name;
    private String id;
    private boolean criticalityIndicator;
    private Map<String, Object> data;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isCriticalityIndicator() {
        return criticalityIndicator;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
