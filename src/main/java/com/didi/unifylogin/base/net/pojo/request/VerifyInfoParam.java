/*
 * Body of the verify-info request of the multi-factor check: the user, the MFA version and the
 * verify session the check belongs to.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class VerifyInfoParam extends BaseParam {
    private long uid;
    @SerializedName("mfa_version")
    public int mfaVersion;
    @SerializedName("verify_session_id")
    public String verifySessionId;

    public VerifyInfoParam(Context context, int scene) {
        super(context, scene);
    }

    public VerifyInfoParam setUid(long uid) {
        this.uid = uid;
        return this;
    }

    public long getUid() {
        return uid;
    }
}
