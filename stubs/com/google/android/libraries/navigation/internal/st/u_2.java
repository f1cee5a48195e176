/*
 * Stand-in for the Google Navigation SDK's minified location source (st.u_2, not available); the
 * snapping tracer only receives it, so it has no members.
 */
package com.google.android.libraries.navigation.internal.st;

public class u_2 {
}
