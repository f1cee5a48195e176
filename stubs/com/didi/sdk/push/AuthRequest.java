/*
 * Stand-in for AuthRequest, the connection auth request of the maker's push SDK (absent), whose
 * appendParams adds that request's entries to a connection event before it is reported. The push
 * connection runs in the SDK's native library, which this build does not have, so no auth request
 * is ever sent and there is nothing to add: the event goes out with the entries it already holds.
 */
package com.didi.sdk.push;

import java.util.Map;

public class AuthRequest {

    public static void appendParams(Map<String, Object> params) {
    }
}
