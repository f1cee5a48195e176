/*
 * Stand-in for the renamed 3-D Secure SDK's supported-versions answer of the authentication
 * server (not in the repository): the directory servers for the card ("directoryServers") and any
 * extra parameters to send with the authentication ("extraAuthParams", a JSON object).
 */
package com.brirara.threeds.android;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class SupportedVersionResponse {
    private List<DirectoryServerItem> directoryServers = new ArrayList<>();
    private JsonObject extraAuthParams;

    List<DirectoryServerItem> getDirectoryServers() {
        return directoryServers == null ? new ArrayList<DirectoryServerItem>() : directoryServers;
    }

    /** The extra parameters as JSON text; null when there are none. */
    String getExtraAuthParams() {
        return extraAuthParams == null ? null : extraAuthParams.toString();
    }
}
