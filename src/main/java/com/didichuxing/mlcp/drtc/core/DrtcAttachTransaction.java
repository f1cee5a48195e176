/*
 * The "attach" request of one DrtcSession: success gives the plugin handle's id, an error is told
 * to the session as its status.
 */
package com.didichuxing.mlcp.drtc.core;

import com.didichuxing.mlcp.drtc.enums.DrtcTransactionType;

import java.math.BigInteger;

import org.json.JSONObject;

import drtc.DrtcSession;
import drtc.DrtcTransaction;

/**
 * Turns the server's answer to one attach request into either a new plugin handle on the core or a
 * status line on the session; commit and dispose do nothing here.
 */
class DrtcAttachTransaction implements DrtcTransaction {
    private final CoreSession core;
    private final DrtcSession session;

    DrtcAttachTransaction(CoreSession core, DrtcSession session) {
        this.core = core;
        this.session = session;
    }

    @Override
    public void commit() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void onTransactionResult(JSONObject result) {
        JSONObject data = result.optJSONObject("data");
        // The handle id is used only when "janus" is "success" and a data object with an "id" is
        // present; a success answer lacking that id is reported as a failure.
        if ("success".equals(result.optString("janus")) && data != null && data.has("id")) {
            // The id is read as text and parsed as a BigInteger, so ids beyond the long range
            // still fit.
            core.onPluginAttached(session, new BigInteger(data.optString("id")));
        } else {
            // Without an "error" object the status reads like "Attach failed: unexpected answer:
            // ack".
            session.onStatus("Attach failed: " + DrtcTransactions.reason(result));
        }
    }

    @Override
    public DrtcTransactionType getType() {
        return DrtcTransactionType.attach;
    }
}
