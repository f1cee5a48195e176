/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): checks RS256 and PS256 JWS signatures with an RSA key.
 */
package com.brirara;

import java.security.GeneralSecurityException;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;

public final class RsaSignatureVerifier implements SignatureVerifier {
    private final RSAPublicKey publicKey;

    public RsaSignatureVerifier(RSAPublicKey publicKey) {
        this.publicKey = publicKey;
    }

    @Override
    public boolean verify(String algorithm, byte[] signingInput, byte[] signature) throws W2 {
        try {
            Signature verifier;
            if ("RS256".equals(algorithm)) {
                verifier = Signature.getInstance("SHA256withRSA");
            } else if ("PS256".equals(algorithm)) {
                verifier = Signature.getInstance("RSASSA-PSS");
                verifier.setParameter(new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1));
            } else {
                throw new W2("Unsupported RSA JWS algorithm: " + algorithm);
            }
            verifier.initVerify(publicKey);
            verifier.update(signingInput);
            return verifier.verify(signature);
        } catch (GeneralSecurityException e) {
            throw new W2("RSA signature check failed: " + e.getMessage(), e);
        }
    }
}
