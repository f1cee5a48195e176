/*
 * Body of the personal-information check: the common fields (BaseParam); written from LoginNetProxy and LoginRpcClient,
 * which only pass it on, and the Flutter VerifyPersonInfoHandler: the user, the verify session, the
 * check's data and its length, and the kind of check (type), under the names the Flutter call uses.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class VerifyPersonInfoParam extends BaseParam {
    private long uid;
    @SerializedName("verify_session_id")
    private String verifySessionId;
    @SerializedName("data_len")
    private int dataLen;
    @SerializedName("verify_data")
    private String verifyData;
    private int type;

    public VerifyPersonInfoParam(Context context, int scene) {
        super(context, scene);
    }

    public VerifyPersonInfoParam setUid(long uid) {
        this.uid = uid;
        return this;
    }

    public VerifyPersonInfoParam setVerifySessionId(String verifySessionId) {
        this.verifySessionId = verifySessionId;
        return this;
    }

    public VerifyPersonInfoParam setDataLen(int dataLen) {
        this.dataLen = dataLen;
        return this;
    }

    public VerifyPersonInfoParam setVerifyData(String verifyData) {
        this.verifyData = verifyData;
        return this;
    }

    public VerifyPersonInfoParam setType(int type) {
        this.type = type;
        return this;
    }
}
