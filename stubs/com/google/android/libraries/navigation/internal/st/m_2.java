/*
 * Stand-in for the Google Navigation SDK's minified navigation state (st.m_2, not available): OFF
 * when not navigating; the other state names are not in the repository, so ON stands for them.
 */
package com.google.android.libraries.navigation.internal.st;

public enum m_2 {
    OFF,
    ON
}
