/*
 * Body of the sign-in-by-code request: the account (cell with its country code, or e-mail with the
 * login type), the code typed and its kind (code_type), the device, and the multi-factor details a
 * second step carries (verify session, uid, verify token, MFA version), plus whether the code was
 * filled in automatically.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class SignInByCodeParam extends BaseParam {
    @SerializedName("country_code")
    private String countryCode;
    private String cell;
    private String email;
    @SerializedName("login_type")
    private Integer loginType;
    private String code;
    @SerializedName("code_type")
    private int codeType;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("verify_session_id")
    private String verifySessionId;
    private long uid;
    @SerializedName("verify_token")
    private String verifyToken;
    @SerializedName("mfa_version")
    private int mfaVersion;
    @SerializedName("auto_fill")
    private boolean autoFill;

    public SignInByCodeParam(Context context, int scene) {
        super(context, scene);
    }

    public SignInByCodeParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public SignInByCodeParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public SignInByCodeParam setEmail(String email) {
        this.email = email;
        return this;
    }

    public SignInByCodeParam setLoginType(int loginType) {
        this.loginType = loginType;
        return this;
    }

    public SignInByCodeParam setCode(String code) {
        this.code = code;
        return this;
    }

    public SignInByCodeParam setCodeType(int codeType) {
        this.codeType = codeType;
        return this;
    }

    public SignInByCodeParam setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public SignInByCodeParam setVerifySessionId(String verifySessionId) {
        this.verifySessionId = verifySessionId;
        return this;
    }

    public SignInByCodeParam setUid(long uid) {
        this.uid = uid;
        return this;
    }

    public SignInByCodeParam setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
        return this;
    }

    public SignInByCodeParam setMfaVersion(int mfaVersion) {
        this.mfaVersion = mfaVersion;
        return this;
    }

    public SignInByCodeParam setAutoFill(boolean autoFill) {
        this.autoFill = autoFill;
        return this;
    }
}
