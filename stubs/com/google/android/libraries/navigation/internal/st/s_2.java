/*
 * Stand-in for the Google Navigation SDK's minified location listener (st.s_2, not available):
 * aR(point, source, accepted) is told of each location point and whether it was accepted.
 */
package com.google.android.libraries.navigation.internal.st;

import com.google.android.libraries.navigation.internal.uj.o_2;

public interface s_2 {
    void aR(o_2 point, u_2 source, boolean accepted);
}
