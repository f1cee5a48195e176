/*
 * Base of the IM server's requests: the command number, and the channel the request comes from
 * when the caller gives one.
 */
package com.didi.beatles.im.api.entity;

import java.io.Serializable;

public class IMBaseRequest implements Serializable {

    public int cmd;
    public int channel_id;

    public IMBaseRequest(int cmd) {
        this.cmd = cmd;
    }

    public IMBaseRequest(int cmd, int channelId) {
        this.cmd = cmd;
        this.channel_id = channelId;
    }
}
