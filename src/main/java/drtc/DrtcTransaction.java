/*
 * Contract for a typed transaction that is committed, receives its JSON result and is disposed
 * afterwards.
 */
package drtc;

import com.didichuxing.mlcp.drtc.enums.DrtcTransactionType;

import org.json.JSONObject;

public interface DrtcTransaction {
    void commit();

    void dispose();

    void onTransactionResult(JSONObject result);

    DrtcTransactionType getType();
}
