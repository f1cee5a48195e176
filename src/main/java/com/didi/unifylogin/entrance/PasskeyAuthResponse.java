/*
 * The platform's answer to a passkey sign-in (Credential Manager's authentication response JSON,
 * the WebAuthn assertion): the credential's id and its assertion (client data, authenticator data,
 * signature), as PasskeyFetchCallback reads them.
 */
package com.didi.unifylogin.entrance;

import com.google.gson.annotations.SerializedName;

public class PasskeyAuthResponse {
    @SerializedName("id")
    public String credentialId;

    @SerializedName("response")
    public Assertion assertion;

    public static class Assertion {
        public String clientDataJSON;
        public String authenticatorData;
        public String signature;
    }
}
