/*
 * Stand-in for the form-upload types of the maker's face/security base SDK
 * (com.didichuxing.dfbasesdk.http, not served by any registry): a file entry of a multipart form
 * (bytes and file name) under the name the liveness flow uses; it is the SDK's form file part
 * (HttpParams.FileParam), so an upload sends it as a file.
 */
package com.didichuxing.dfbasesdk.http;

public final class UploadFormData {
    private UploadFormData() {
    }

    public static class FileEntry extends HttpParams.FileParam {
        public FileEntry(byte[] data, String fileName) {
            super(data, fileName);
        }
    }
}
