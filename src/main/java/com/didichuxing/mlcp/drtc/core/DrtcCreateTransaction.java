/*
 * The "create" request: success carries the new session's id, an error its reason.
 */
package com.didichuxing.mlcp.drtc.core;

import com.didichuxing.mlcp.drtc.enums.DrtcTransactionType;

import java.math.BigInteger;

import org.json.JSONObject;

import drtc.DrtcTransaction;

/**
 * Hands the server's answer to one create request to the CoreSession as a new session id or a
 * failure reason; commit and dispose do nothing here.
 */
class DrtcCreateTransaction implements DrtcTransaction {
    private final CoreSession session;

    DrtcCreateTransaction(CoreSession session) {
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
        // Success needs all three: "janus" equal to "success", a data object, and an "id" in it;
        // anything else counts as failure.
        if ("success".equals(result.optString("janus")) && data != null && data.has("id")) {
            // The id is parsed from its text form into a BigInteger, so ids wider than a long are
            // kept whole.
            session.onSessionCreated(new BigInteger(data.optString("id")));
        } else {
            // With an error object this gives e.g. "458 reason text"; without one, "unexpected
            // answer: " plus the janus value.
            session.onSessionFailed(DrtcTransactions.reason(result));
        }
    }

    @Override
    public DrtcTransactionType getType() {
        return DrtcTransactionType.create;
    }
}
