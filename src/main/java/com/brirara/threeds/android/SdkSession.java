/*
 * Splits collected attributes into two maps. Ordinary attributes are kept by name. Attributes
 * whose name starts with "SW" and whose value is "true" become warnings, with their message text
 * resolved from string resources through the context during construction.
 */
package com.brirara.threeds.android;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.emvco.threeds.core.Warning;

/**
 * This class is used for wrapping the {@link Attribute}s in a session. It also takes
 * care of isolating the {@link Warnings} from "regular" attributes.
 */
final class SdkSession {

    private Map<String, Attribute> attributes = new HashMap<>();
    private Map<String, Warning> warnings = new HashMap<>();

    private Warning createWarning(Context context, Warnings warning) {
        String warningId = warning.getId();
        int messageId = warning.getMessageId();
        Warning.Severity severity = warning.getSeverity();
        return new Warning(warningId, context.getString(messageId), severity);
    }

    Map<String, Warning> getWarnings() {
        return warnings;
    }

    /**
     * {@link SdkSession} constructor.
     *
     * @param context    {@link Context}.
     * @param attributes The {@link Attribute}s to wrap.
     */
    SdkSession(Context context, List<Attribute> attributes) {
        for (Attribute attribute : attributes) {
            if (attribute.getName().startsWith("SW")) {
                // An "SW" attribute with any other value, or with none, is dropped instead of
                // being stored as an attribute.
                if (attribute.getValue().isPresent() && attribute.getValue().get().equals("true")) {
                    // The name must match a Warnings constant exactly, or valueOf throws
                    // IllegalArgumentException.
                    this.warnings.put(attribute.getName(), createWarning(context, Warnings.valueOf(attribute.getName())));
                }
            } else {
                // A later attribute with the same name replaces the earlier one.
                this.attributes.put(attribute.getName(), attribute);
            }
        }
    }

    Map<String, Attribute> getAttributes() {
        return attributes;
    }
}
