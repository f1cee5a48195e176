/*
 * The reason text of a failed signalling answer: the server's error code and reason.
 */
package com.didichuxing.mlcp.drtc.core;

import org.json.JSONObject;

final class DrtcTransactions {
    private DrtcTransactions() {
    }

    static String reason(JSONObject result) {
        JSONObject error = result.optJSONObject("error");
        if (error == null) {
            return "unexpected answer: " + result.optString("janus");
        }
        return error.optInt("code") + " " + error.optString("reason");
    }
}
