/*
 * Stand-in for the renamed 3-D Secure SDK's entry of the supported-versions answer (not in the
 * repository): a directory server that can authenticate the card, with the 3DS server transaction
 * id and message version to use with it. The JSON member names are those of its getters, as no
 * file names the answer's members.
 */
package com.brirara.threeds.android;

final class DirectoryServerItem {
    private String dsIdentifier;
    private String threeDSServerTransID;
    private String messageVersion;

    String getDsIdentifier() {
        return dsIdentifier;
    }

    String getThreeDSServerTransID() {
        return threeDSServerTransID;
    }

    String getMessageVersion() {
        return messageVersion;
    }
}
