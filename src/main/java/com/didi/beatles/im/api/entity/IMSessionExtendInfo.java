/*
 * Extra info of an IM session as the server sends it; the message-center row shows its tag (stag).
 */
package com.didi.beatles.im.api.entity;

import java.io.Serializable;

public class IMSessionExtendInfo implements Serializable {
    public String stag;
}
