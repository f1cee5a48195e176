// Stand-in for com.google.android.libraries.navigation.internal.userreports.InteractionModeVerifier, an enum-value verifier of the Google Navigation SDK's internals (not
// available): the incident report messages name its shared INSTANCE in their field layout.
package com.google.android.libraries.navigation.internal.userreports;

public final class InteractionModeVerifier {
    public static final InteractionModeVerifier INSTANCE = new InteractionModeVerifier();

    private InteractionModeVerifier() {
    }
}
