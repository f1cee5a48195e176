/*
 * The appeal configuration request (PreDocSelectAct): business code, token, face session id and
 * language.
 */
package com.didi.security.difaceglobal.appeal.mexico.request;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AppealRequestConfigParam implements Serializable {
    public int bizCode;
    public String token;
    public String sessionId;
    public String language;
}
