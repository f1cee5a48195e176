/*
 * One kind of extra material the face appeal accepts: its title and description (the list row)
 * and the documents to photograph for it.
 * The chosen one is handed on to the materials page carrying the appeal's token and session id.
 */
package com.didi.security.difaceglobal.appeal.mexico.model;

import java.io.Serializable;

public class AppealAdditionTypesBean implements Serializable {

    private String title;
    private String desc;
    private String token;
    private String sessionId;
    /** The documents to photograph for this type (MaterialsSubmitAct lists them). */
    private java.util.List<DocumentCardsBean> documentCards;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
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

    public java.util.List<DocumentCardsBean> getDocumentCards() {
        return documentCards;
    }
}
