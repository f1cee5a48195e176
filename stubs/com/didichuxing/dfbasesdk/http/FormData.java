/*
 * Stand-in for the form types of the maker's face/security base SDK (com.didichuxing.dfbasesdk.http,
 * not served by any registry): a byte part of a multipart form (bytes and file name) under the
 * name the liveness detector uses; it is the SDK's form file part (HttpParams.FileParam).
 */
package com.didichuxing.dfbasesdk.http;

public final class FormData {
    private FormData() {
    }

    public static class BytePart extends HttpParams.FileParam {
        public BytePart(byte[] data, String fileName) {
            super(data, fileName);
        }
    }
}
