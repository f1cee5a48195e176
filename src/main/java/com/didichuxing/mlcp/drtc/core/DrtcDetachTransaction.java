/*
 * The end of a plugin handle ("detach") or, with no session, of the whole signalling session
 * ("destroy"): when the server answers, the handle is dropped or the session closes.
 */
package com.didichuxing.mlcp.drtc.core;

import com.didichuxing.mlcp.drtc.enums.DrtcSupportedPlugins;
import com.didichuxing.mlcp.drtc.enums.DrtcTransactionType;

import org.json.JSONObject;

import drtc.DrtcSession;
import drtc.DrtcTransaction;

class DrtcDetachTransaction implements DrtcTransaction {
    private final CoreSession core;
    private final DrtcSupportedPlugins plugin;
    private final DrtcSession session;

    DrtcDetachTransaction(CoreSession core, DrtcSupportedPlugins plugin, DrtcSession session) {
        this.core = core;
        this.plugin = plugin;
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
        if (session == null) {
            core.onSessionDestroyed();
        } else {
            core.onSessionDetached(session);
            session.onText("Detached from " + plugin + ": " + result.optString("janus"));
        }
    }

    @Override
    public DrtcTransactionType getType() {
        return DrtcTransactionType.detach;
    }
}
