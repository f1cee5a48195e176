/*
 * Stand-in for the face SDK's request parameters (dfbasesdk.http.HttpParams): a file part given as
 * bytes and a file name.
 */
package com.didichuxing.dfbasesdk.http;

public final class HttpParams {
    private HttpParams() {
    }

    public static class FileParam {
        public final byte[] data;
        public final String fileName;

        public FileParam(byte[] data, String fileName) {
            this.data = data;
            this.fileName = fileName;
        }
    }
}
