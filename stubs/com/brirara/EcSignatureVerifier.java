/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): checks ES256 JWS signatures (R and S, 32 bytes each)
 * with an EC key.
 */
package com.brirara;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.util.Arrays;

public final class EcSignatureVerifier implements SignatureVerifier {
    private final ECPublicKey publicKey;

    public EcSignatureVerifier(ECPublicKey publicKey) {
        this.publicKey = publicKey;
    }

    @Override
    public boolean verify(String algorithm, byte[] signingInput, byte[] signature) throws W2 {
        if (!"ES256".equals(algorithm)) {
            throw new W2("Unsupported EC JWS algorithm: " + algorithm);
        }
        if (signature.length != 64) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(publicKey);
            verifier.update(signingInput);
            return verifier.verify(toDer(signature));
        } catch (GeneralSecurityException e) {
            throw new W2("EC signature check failed: " + e.getMessage(), e);
        }
    }

    private static byte[] toDer(byte[] rs) {
        byte[] r = new BigInteger(1, Arrays.copyOfRange(rs, 0, 32)).toByteArray();
        byte[] s = new BigInteger(1, Arrays.copyOfRange(rs, 32, 64)).toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x30);
        out.write(4 + r.length + s.length);
        out.write(0x02);
        out.write(r.length);
        out.write(r, 0, r.length);
        out.write(0x02);
        out.write(s.length);
        out.write(s, 0, s.length);
        return out.toByteArray();
    }
}
