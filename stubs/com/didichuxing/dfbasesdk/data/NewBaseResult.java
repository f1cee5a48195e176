/*
 * Stand-in for the face SDK's reply envelope (dfbasesdk.data.NewBaseResult, the maker's library,
 * not served): the gateway's apiCode/apiMsg and, inside data, the business code, message and
 * result. BaseHttpCallback unwraps it for the callers.
 */
package com.didichuxing.dfbasesdk.data;

public class NewBaseResult<T> {
    /** The gateway's code: 200 when the call reached the business. */
    public int apiCode;
    public String apiMsg;
    public Data<T> data;

    public static class Data<T> {
        /** The business code: 100000 is success. */
        public int code;
        public String message;
        public T result;
    }
}
