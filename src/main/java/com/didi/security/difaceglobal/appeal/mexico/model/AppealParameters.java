/*
 * The appeal configuration the face server answers (PreDocSelectAct's request): the kinds of extra
 * material the user may pick (DocSelectAct's list), plus the token and session id the request was
 * sent with, which PreDocSelectAct stores on it.
 */
package com.didi.security.difaceglobal.appeal.mexico.model;

import java.io.Serializable;
import java.util.List;

public class AppealParameters implements Serializable {

    private List<AppealAdditionTypesBean> appealAdditionTypes;
    private String token;
    private String sessionId;

    public List<AppealAdditionTypesBean> getAppealAdditionTypes() {
        return appealAdditionTypes;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
