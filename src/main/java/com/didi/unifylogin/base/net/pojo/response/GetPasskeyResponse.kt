/*
 * Holds passkey assertion values (session, client data, signature, authenticator data and
 * credential ID) as a Serializable object.
 */
package com.didi.unifylogin.base.net.pojo.response

import java.io.Serializable

class GetPasskeyResponse : Serializable {
    var sessionId: String? = null
    var clientDataJSON: String? = null
    var signature: String? = null
    var authenticatorData: String? = null

    /**
     * passkeyId
     */
    var credentialId: String? = null
    private var errno = 0
    private var error: String? = null
}
