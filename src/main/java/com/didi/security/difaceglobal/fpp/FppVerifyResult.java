/*
 * The verify answer of a Face++ liveness run: the service code and message, and the sub code and
 * message of its result.
 */
package com.didi.security.difaceglobal.fpp;

import com.didichuxing.diface.utils.http.BaseResult;

public class FppVerifyResult extends BaseResult {
    public Data data;

    public static class Data {
        public int code;
        public String message;
        public Result result;
    }

    public static class Result {
        public String subCode;
        public String subMessage;
    }
}
