/*
 * Holds passkey creation values (user, session, client data, credential and attestation) as a
 * Serializable object.
 */
package com.didi.unifylogin.base.net.pojo.response

import java.io.Serializable

class CreatePasskeyResponse : Serializable {
    var userId: Long? = null
    var sessionId: String? = null
    var clientDataJSON: String? = null
    var userName: String? = null
    var credentialId: String? = null
    var attestationObject: String? = null
    private var errno = 0
    private var error: String? = null
}
