/*
 * The IM settings answer of the IM server; the chat's do-not-disturb row reads its texts: the tip
 * shown under a muted session and the toasts after muting and unmuting.
 */
package com.didi.beatles.im.api.entity;


public class IMConfigResponse extends IMBaseResponse {

    public static class ForbidConfig {
        public String forbidTip;
        public String forbidToast;
        public String cancelForbidToast;
    }
}
