// Stand-in for com.google.android.libraries.navigation.internal.incidents.ReportSourceVerifier, an enum-value verifier of the Google Navigation SDK's internals (not
// available): the incident report messages name its shared INSTANCE in their field layout.
package com.google.android.libraries.navigation.internal.incidents;

public final class ReportSourceVerifier {
    public static final ReportSourceVerifier INSTANCE = new ReportSourceVerifier();

    private ReportSourceVerifier() {
    }
}
