/*
 * Stand-in for the renamed 3-D Secure SDK's security warning table (not in the repository): the
 * EMV 3DS SDK warnings SW01-SW05 with their severities (a rooted device, a tampered SDK and an
 * emulator are HIGH, an attached debugger MEDIUM, an unsupported OS HIGH) and the text shown for
 * each.
 */
package com.brirara.threeds.android;

import org.emvco.threeds.core.Warning;

enum Warnings {
    SW01(R.string.threeds_warning_rooted, Warning.Severity.HIGH),
    SW02(R.string.threeds_warning_tampered, Warning.Severity.HIGH),
    SW03(R.string.threeds_warning_emulator, Warning.Severity.HIGH),
    SW04(R.string.threeds_warning_debugger, Warning.Severity.MEDIUM),
    SW05(R.string.threeds_warning_os_not_supported, Warning.Severity.HIGH);

    private final int messageId;
    private final Warning.Severity severity;

    Warnings(int messageId, Warning.Severity severity) {
        this.messageId = messageId;
        this.severity = severity;
    }

    String getId() {
        return name();
    }

    int getMessageId() {
        return messageId;
    }

    Warning.Severity getSeverity() {
        return severity;
    }
}
