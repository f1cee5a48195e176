/*
 * Identifies the component that raised an error. Each constant pairs a one-letter code, returned
 * by getValue, with a readable label from getHumanReadableValue; for example, DS gives "D" and
 * "DS", and THREE_DS_SDK gives "C" and "3DS SDK".
 */
package com.brirara.threeds.android;

enum ErrorComponent implements ValuedEnum {

    /**
     * 3DS SDK
     */
    THREE_DS_SDK("C", "3DS SDK"),

    /**
     * 3DS Server
     */
    THREE_DS_SERVER("S", "3DS Server"),

    /**
     * DS
     */
    DS("D", "DS"),

    /**
     * ACS
     */
    ACS("A", "ACS");

    private final String value;

    private final String humanReadableValue;

    @Override
    public String getValue() {
        return value;
    }

    ErrorComponent(String value, String humanReadableValue) {
        this.value = value;
        this.humanReadableValue = humanReadableValue;
    }

    public String getHumanReadableValue() {
        return humanReadableValue;
    }
}
