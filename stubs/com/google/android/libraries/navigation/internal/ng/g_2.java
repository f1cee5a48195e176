/*
 * Stand-in for the Google Navigation SDK's minified layout node (ng.g_2) of its declarative layout
 * library (not available): e(...) registers the node's dependencies (null entries are skipped).
 */
package com.google.android.libraries.navigation.internal.ng;

import java.util.List;

public interface g_2 {
    void e(m_2... dependencies);

    List<m_2> getDependencies();
}
