/*
 * Parameters of one face-recognition run: the business code, the verification session id, the
 * user's token and an optional channel name.
 */
package com.didichuxing.diface;

import java.io.Serializable;

public class DiFaceParam implements Serializable {
    private int bizCode;
    private String sessionId;
    private String token;
    private String channel;

    public int getBizCode() {
        return bizCode;
    }

    public void setBizCode(int bizCode) {
        this.bizCode = bizCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
