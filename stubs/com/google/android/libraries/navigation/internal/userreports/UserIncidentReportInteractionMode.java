// Stand-in for com.google.android.libraries.navigation.internal.userreports.UserIncidentReportInteractionMode, an enum of the Google Navigation
// SDK's internals (not available): only the value the app names is declared.
package com.google.android.libraries.navigation.internal.userreports;

public enum UserIncidentReportInteractionMode {
    UNKNOWN_USER_INCIDENT_REPORT_INTERACTION_MODE
}
