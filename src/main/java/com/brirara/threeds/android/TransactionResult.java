/*
 * Lists the final outcomes a challenge can report; the receiver in TransactionImpl looks them up
 * by constant name, so it does not parse these lowercase values.
 */
package com.brirara.threeds.android;

enum TransactionResult implements ValuedEnum {
    AUTHENTICATED("authenticated"),
    NOT_AUTHENTICATED("not_authenticated"),
    CANCELLED("cancelled"),
    PROTOCOL_ERROR("protocol_error"),
    RUNTIME_ERROR("runtime_error"),
    TIMEOUT("timeout");

    private final String value;

    @Override
    public String getValue() {
        return value;
    }

    TransactionResult(final String value) {
        this.value = value;
    }
}
