/*
 * Body of the send-code request: the kind of code (code_type: 0 SMS, 1 voice, 2 e-mail ...), the
 * cell or, for an e-mail code, the address it goes to. setScene replaces the scene the param was
 * made with, for a code sent on behalf of another scene.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class CodeMtParam extends BaseParam {
    @SerializedName("code_type")
    private int codeType;
    private String cell;
    private String email;
    /** The token of a passed captcha check, when the code needed one. */
    private String captcha;
    @SerializedName("session_id")
    private String sessionId;

    public CodeMtParam(Context context, int scene) {
        super(context, scene);
    }

    public CodeMtParam setCodeType(int codeType) {
        this.codeType = codeType;
        return this;
    }

    public CodeMtParam setCaptcha(String captcha) {
        this.captcha = captcha;
        return this;
    }

    public CodeMtParam setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public CodeMtParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public CodeMtParam setEmail(String email) {
        this.email = email;
        return this;
    }

    public int getCodeType() {
        return codeType;
    }

    public String getCell() {
        return cell;
    }

    public String getEmail() {
        return email;
    }
}
