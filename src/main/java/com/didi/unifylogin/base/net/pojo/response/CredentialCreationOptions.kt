/*
 * The WebAuthn creation options of a passkey (PublicKeyCredentialCreationOptions), as the
 * Credential Manager takes them in JSON: the challenge, the relying party (name, id: the domain),
 * the user (id, name, display name), the accepted key algorithms, the timeout in milliseconds, the
 * credentials the account already has (not to be created twice) and what authenticator to use.
 * The field names are WebAuthn's.
 */
package com.didi.unifylogin.base.net.pojo.response

data class CredentialCreationOptions(
    val challenge: String,
    val rp: RelyingPartyEntity,
    val user: UserEntity,
    val pubKeyCredParams: List<PubKeyCredParam>,
    val timeout: Long,
    val excludeCredentials: List<CredentialDescriptor>,
    val authenticatorSelection: AuthenticatorSelectionCriteria
) {
    data class RelyingPartyEntity(val name: String, val id: String)

    data class UserEntity(val id: String, val name: String, val displayName: String)

    data class PubKeyCredParam(val alg: Int, val type: String)

    data class CredentialDescriptor(val id: String, val type: String = "public-key")

    data class AuthenticatorSelectionCriteria(
        val authenticatorAttachment: String,
        val residentKey: String,
        val requireResidentKey: Boolean,
        val userVerification: String
    )
}
