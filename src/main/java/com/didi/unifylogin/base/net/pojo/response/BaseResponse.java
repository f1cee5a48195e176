/*
 * Common part of every login reply: errno (0 on success) and the server's error text.
 */
package com.didi.unifylogin.base.net.pojo.response;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    public int errno;
    public String error;

    /** errno 0; replies with a result of their own narrow it. */
    public boolean isSuccess() {
        return errno == 0;
    }
}
