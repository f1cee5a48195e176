// Stand-in for com.google.android.libraries.navigation.internal.incidents.IncidentTypeVerifier, an enum-value verifier of the Google Navigation SDK's internals (not
// available): the incident report messages name its shared INSTANCE in their field layout.
package com.google.android.libraries.navigation.internal.incidents;

public final class IncidentTypeVerifier {
    public static final IncidentTypeVerifier INSTANCE = new IncidentTypeVerifier();

    private IncidentTypeVerifier() {
    }
}
