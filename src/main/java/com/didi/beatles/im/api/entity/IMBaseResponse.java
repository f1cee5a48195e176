/*
 * Base of the IM server's answers: error number (0 = success) and message.
 */
package com.didi.beatles.im.api.entity;

import java.io.Serializable;

public class IMBaseResponse implements Serializable {
    public int errno;
    public String errmsg;

    public boolean isSuccess() {
        return errno == 0;
    }
}
