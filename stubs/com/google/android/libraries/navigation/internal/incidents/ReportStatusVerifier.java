// Stand-in for com.google.android.libraries.navigation.internal.incidents.ReportStatusVerifier, an enum-value verifier of the Google Navigation SDK's internals (not
// available): the incident report messages name its shared INSTANCE in their field layout.
package com.google.android.libraries.navigation.internal.incidents;

public final class ReportStatusVerifier {
    public static final ReportStatusVerifier INSTANCE = new ReportStatusVerifier();

    private ReportStatusVerifier() {
    }
}
