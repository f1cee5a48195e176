/*
 * Stand-in for the privacy SDK's page opener (com.didiglobal.privacysdk.o_2, the maker's privacy
 * SDK): the host opens the SDK's links (terms, policy) in its own web view.
 */
package com.didiglobal.privacysdk;

import android.content.Context;

public interface o_2 {
    void a(Context context, String url);
}
