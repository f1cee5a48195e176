/*
 * The platform's answer to a passkey creation (Credential Manager's registration response JSON,
 * the WebAuthn attestation): the new credential's id and its attestation (client data,
 * attestation object), as PasskeyRegisterCallback reads them.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

public class CreatePasskeyDataResponse {
    @SerializedName("id")
    public String credentialId;

    @SerializedName("response")
    public Attestation attestation;

    public static class Attestation {
        public String clientDataJSON;
        public String attestationObject;
    }
}
