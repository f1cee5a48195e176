/*
 * Stand-in for the Google Navigation SDK's minified navigation-state listener (st.v_2, not
 * available): i(oldState, newState) is told of each state change.
 */
package com.google.android.libraries.navigation.internal.st;

public interface v_2 {
    void i(m_2 oldState, m_2 newState);
}
