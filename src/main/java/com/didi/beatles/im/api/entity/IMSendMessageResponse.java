/*
 * The IM server's answer to a sent message: on success, a recommended reply text (recom) may come
 * with it.
 */
package com.didi.beatles.im.api.entity;

public class IMSendMessageResponse extends IMBaseResponse {
    public Body body;

    public static class Body implements java.io.Serializable {
        public String recom;
    }
}
