/*
 * Stand-in for the Google Navigation SDK's minified reroute listener (st.c_2, not available):
 * b(reason) is told when a reroute is requested.
 */
package com.google.android.libraries.navigation.internal.st;

public interface c_2 {
    void b(int reason);
}
