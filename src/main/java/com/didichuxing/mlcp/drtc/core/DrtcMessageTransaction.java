/*
 * A plugin request ("message"): an error answer is told to the sink that sent it; the ack or the
 * answer itself is handed to the sink as an object.
 */
package com.didichuxing.mlcp.drtc.core;

import com.didichuxing.mlcp.drtc.enums.DrtcTransactionType;

import org.json.JSONObject;

import drtc.DrtcMessageSink;
import drtc.DrtcTransaction;

class DrtcMessageTransaction implements DrtcTransaction {
    private final DrtcMessageSink sink;

    DrtcMessageTransaction(DrtcMessageSink sink) {
        this.sink = sink;
    }

    @Override
    public void commit() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void onTransactionResult(JSONObject result) {
        if ("error".equals(result.optString("janus"))) {
            sink.onText("Message failed: " + DrtcTransactions.reason(result));
        } else {
            sink.onObject(result);
        }
    }

    @Override
    public DrtcTransactionType getType() {
        // Plugin requests are not one of the session transaction kinds.
        return null;
    }
}
