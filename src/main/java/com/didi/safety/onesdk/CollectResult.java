/*
 * The result a collection run hands its caller: code and message of the ErrorCode it ended with,
 * the run's result data, its one id, where the result came from ("1" for a liveness plan 6 run)
 * and, for biometric runs, the process and authentication types.
 */
package com.didi.safety.onesdk;

import com.didi.safety.onesdk.biometric.AUTHENTICATION_TYPE;

import org.json.JSONObject;

public class CollectResult {
    public final int code;
    public final String message;
    public final JSONObject result;
    public String oneId;
    public String source;
    public String processType;
    public AUTHENTICATION_TYPE authenticationType;

    public CollectResult(int code, String message, JSONObject result) {
        this.code = code;
        this.message = message;
        this.result = result;
    }

    public void setOneId(String oneId) {
        this.oneId = oneId;
    }
}
