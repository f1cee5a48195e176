/*
 * Stand-in for the renamed 3-D Secure SDK's base of the messages it sends to the ACS (not in the
 * repository): the EMV 3DS header fields every message carries (message type and version, and the
 * 3DS server, ACS and SDK transaction ids), under the wire names of the EMV 3DS specification.
 */
package com.brirara.threeds.android;

import com.google.gson.annotations.SerializedName;

class MessageBase {
    @SerializedName("messageType")
    String messageTypeValue;

    @SerializedName("messageVersion")
    String messageVersion;

    @SerializedName("threeDSServerTransID")
    String threeDSServerTransactionId;

    @SerializedName("acsTransID")
    String acsTransactionId;

    @SerializedName("sdkTransID")
    String sdkTransactionId;
}
