/*
 * Stand-in for the renamed 3-D Secure SDK's error table (its "Error", not in the repository): the
 * EMV 3DS error codes the SDK reports in error messages and runtime errors, each with a short
 * description. The numbers from 101 to 405 are those of the EMV 3DS specification; the two SDK
 * errors (a generic failure and a failure to encrypt the device information) have no number there,
 * so 1000 and 1001 are given here.
 */
package com.brirara.threeds.android;

enum Error {
    MESSAGE_RECEIVED_INVALID("101", "Message received invalid"),
    MESSAGE_NOT_RECOGNISED("101", "Message not recognised"),
    VALID_MESSAGE_SENT_FROM_INAPPROPRIATE_COMPONENT("101", "Valid message sent from an inappropriate component"),
    MESSAGE_VERSION_NOT_SUPPORTED("102", "Message version number not supported"),
    REQUIRED_ELEMENT_MISSING("201", "Required data element missing"),
    CRITICAL_MESSAGE_EXTENSION_NOT_RECOGNISED("202", "Critical message extension not recognised"),
    INVALID_FORMAT_OF_ELEMENTS("203", "Format of one or more data elements is invalid"),
    DUPLICATE_DATA_ELEMENT("204", "Duplicate data element"),
    TRANSACTION_ID_NOT_RECOGNIZED("301", "Transaction ID not recognised"),
    DATA_DECRYPTION_FAILURE("302", "Data decryption failure"),
    TRANSACTION_TIMED_OUT("402", "Transaction timed out"),
    TRANSIENT_SYSTEM_FAILURE("403", "Transient system failure"),
    SYSTEM_CONNECTION_FAILURE("405", "System connection failure"),
    GENERIC_SDK_ERROR("1000", "SDK error"),
    DEVICE_INFORMATION_ENCRYPTION_FAILURE("1001", "Device information encryption failure");

    private final String code;
    private final String description;

    Error(String code, String description) {
        this.code = code;
        this.description = description;
    }

    String getCode() {
        return code;
    }

    String getDescription() {
        return description;
    }
}
