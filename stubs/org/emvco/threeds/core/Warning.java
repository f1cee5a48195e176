/*
 * Stand-in for the EMVCo 3-D Secure SDK API (org.emvco.threeds.core, shipped only inside the 3DS
 * vendor's AAR): a security warning the SDK found on the device, with its severity.
 */
package org.emvco.threeds.core;

public class Warning {
    public enum Severity {
        LOW, MEDIUM, HIGH
    }

    private final String id;
    private final String message;
    private final Severity severity;

    public Warning(String id, String message, Severity severity) {
        this.id = id;
        this.message = message;
        this.severity = severity;
    }

    public String getID() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public Severity getSeverity() {
        return severity;
    }

    @Override
    public String toString() {
        return id + ": " + message + " (" + severity + ")";
    }
}
