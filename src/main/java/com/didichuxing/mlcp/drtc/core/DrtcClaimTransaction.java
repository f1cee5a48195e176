/*
 * The "claim" request after a reconnect: the server gives the session back to the new connection
 * (success) or no longer has it (error).
 */
package com.didichuxing.mlcp.drtc.core;

import com.didichuxing.mlcp.drtc.enums.DrtcTransactionType;

import org.json.JSONObject;

import drtc.DrtcTransaction;

class DrtcClaimTransaction implements DrtcTransaction {
    private final CoreSession core;

    DrtcClaimTransaction(CoreSession core) {
        this.core = core;
    }

    @Override
    public void commit() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void onTransactionResult(JSONObject result) {
        core.onClaimResult("success".equals(result.optString("janus")));
    }

    @Override
    public DrtcTransactionType getType() {
        return DrtcTransactionType.claim;
    }
}
