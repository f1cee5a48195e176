/*
 * Callback for request outcomes; ResponseResult carries the result code, the command and the
 * request body as public mutable fields.
 */
package com.didi.sdk.push;

public interface ResponseCallback {
    public void onResult(ResponseResult result);

    public static class ResponseResult {
        public int resultCode;
        public int command;
        public byte[] body;

        public ResponseResult(int resultCode, int command, byte[] body) {
            this.resultCode = resultCode;
            this.command = command;
            this.body = body;
        }
    }
}
