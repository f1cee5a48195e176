/*
 * Body of the passkey requests (options for a new passkey, registration, sign-in): the ticket of
 * the signed-in user, the passkey platform, the passkey session the server opened, and the
 * credential the device's credential manager produced (id, client data, attestation for a
 * registration; authenticator data and signature for a sign-in).
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class PasskeyParam extends BaseParam {
    public String ticket;
    @SerializedName("passkey_os_type")
    public String passkeyOsType;
    @SerializedName("passkey_session_id")
    public String passkeySessionId;
    @SerializedName("credential_id")
    public String credentialId;
    @SerializedName("client_data_json")
    public String clientDataJSON;
    @SerializedName("attestation_object")
    public String attestationObject;
    @SerializedName("authenticator_data")
    public String authenticatorData;
    public String signature;

    public PasskeyParam(Context context, int scene) {
        super(context, scene);
    }
}
