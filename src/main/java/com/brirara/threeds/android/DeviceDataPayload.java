/*
 * Builds the JSON device-data document from the attributes and warnings of an SdkSession. Builder
 * copies the session's current attribute and warning values into new lists. toString then sorts
 * the attributes into available and unavailable maps, collects the warning IDs, and serializes
 * everything with the shared Gson instance.
 */
package com.brirara.threeds.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.emvco.threeds.core.Warning;

final class DeviceDataPayload {
    private ScaDeviceInfo scaDeviceInfo;
    private List<Attribute> attributes;
    private List<Warning> warnings;

    private DeviceDataPayload(List<Attribute> attributes, List<Warning> warnings) {
        this.attributes = attributes;
        this.warnings = warnings;
    }

    void setScaDeviceInfo(ScaDeviceInfo scaDeviceInfo) {
        this.scaDeviceInfo = scaDeviceInfo;
    }

    @Override
    public String toString() {
        Map<String, Object> deviceData = new HashMap<>();
        Map<String, Object> unavailableData = new HashMap<>();

        // Available attributes keep their value as is. Unavailable ones are cast to String, so an
        // unavailable result must carry a String or null.
        for (Attribute attribute : attributes) {
            if (attribute.getResult().isAvailable()) {
                deviceData.put(attribute.getName(), attribute.getResult().getValue());
            } else {
                unavailableData.put(attribute.getName(), (String) attribute.getResult().getValue());
            }
        }

        List<String> warningIds = new ArrayList<>();
        for (Warning warning : warnings) {
            warningIds.add(warning.getID());
        }

        // Empty sections are left out, and HashMap gives no key order, so the JSON key order can
        // change between calls. The version entry is always present, so the output is never an
        // empty object.
        Map<String, Object> payload = new HashMap<>();

        if (!deviceData.isEmpty()) {
            payload.put("DD", deviceData);
        }

        if (!unavailableData.isEmpty()) {
            payload.put("DPNA", unavailableData);
        }

        if (!warningIds.isEmpty()) {
            payload.put("SW", warningIds);
        }

        payload.put("DV", "1.6");

        if (scaDeviceInfo != null) {
            payload.put("SCA", scaDeviceInfo);
        }

        return ActivityUtils.getGson().toJson(payload);
    }

    static class Builder {
        private List<Attribute> attributes;
        private List<Warning> warnings;
        private SdkSession source;

        Builder(SdkSession sdkSession) {
            source = sdkSession;
        }

        DeviceDataPayload build() {
            // New lists are made on each build, so later additions to or removals from the
            // session's maps do not reach an already built payload.
            attributes = new ArrayList<>();
            warnings = new ArrayList<>();
            attributes.addAll(source.getAttributes().values());
            warnings.addAll(source.getWarnings().values());
            return new DeviceDataPayload(attributes, warnings);
        }
    }

}
