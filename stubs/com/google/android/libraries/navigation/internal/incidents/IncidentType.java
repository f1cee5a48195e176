// Stand-in for com.google.android.libraries.navigation.internal.incidents.IncidentType, an enum of the Google Navigation SDK's internals (not
// available): only the value the app names is declared.
package com.google.android.libraries.navigation.internal.incidents;

public enum IncidentType {
    UNKNOWN_INCIDENT_TYPE
}
