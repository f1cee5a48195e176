/*
 * The IM server's answer to a picture upload: status 0 is success, and the key the picture is
 * stored under (resource_key).
 */
package com.didi.beatles.im.api.entity;

public class GiftUploadResponse extends IMBaseResponse {

    public int status_code;
    public String resource_key;

    public boolean isSuccess() {
        return status_code == 0;
    }
}
