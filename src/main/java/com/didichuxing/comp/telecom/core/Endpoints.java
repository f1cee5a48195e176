/*
 * Resolves the server URL by returning one fixed string for every provider, including null.
 */
package com.didichuxing.comp.telecom.core;

public final class Endpoints {

    private Endpoints() {
    }

    public static String getServerUrl(VoipManager.EndpointProvider provider) {
        return "https://voip-server.example";
    }
}
