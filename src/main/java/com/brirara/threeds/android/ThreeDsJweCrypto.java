/*
 * Provides the JOSE operations of the 3-D Secure message exchange. It checks a certificate-chained
 * JWS, encrypts and decrypts direct JWE messages with a key agreed over ECDH, and encrypts a
 * payload for an RSA or EC recipient key. It also generates ephemeral P-256 JWK pairs and
 * validates key and certificate input. Each operation first installs the shared jweProvider at the
 * top of the Security provider list and calls removeScProvider in a finally block. Key and
 * certificate text passes through stripPemArmor, Base64 decoding and parseCertificate or
 * parsePublicKey, which try several formats and providers and throw only when all fail. encryptJwe
 * and decryptJwe share deriveEcdhSecret, and each uses a different half of the derived key.
 */
package com.brirara.threeds.android;

import android.os.Build;
import android.util.Log;

import com.brirara.AsymmetricJwk;
import com.brirara.Base64UrlCodec;
import com.brirara.Base64Value;
import com.brirara.ByteArrays;
import com.brirara.ConcatKeyDerivation;
import com.brirara.ContentEncryptionMethod;
import com.brirara.DirectJweDecrypter;
import com.brirara.DirectJweEncrypter;
import com.brirara.EcCurve;
import com.brirara.EcJwk;
import com.brirara.EcSignatureVerifier;
import com.brirara.EncryptionHeader;
import com.brirara.JoseOperationException;
import com.brirara.JweSecurityProvider;
import com.brirara.Jwk;
import com.brirara.KeyManagementAlgorithm;
import com.brirara.RsaJweEncrypter;
import com.brirara.RsaSignatureVerifier;
import com.brirara.SignatureVerifier;
import com.brirara_nimbusds.jose.JWEObject;
import com.brirara_nimbusds.jose.JWSObject;
import com.brirara_nimbusds.jose.Payload;
import com.brirara_nimbusds.jose.crypto.impl.ECDH;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.SecretKey;

import org.emvco.threeds.core.exceptions.InvalidInputException;

/**
 * Performs various JWT/JWE/JWS relative operations.
 */
final class ThreeDsJweCrypto {

    private static final TagLogger logger = new TagLogger(LoggerHolder.class);

    /**
     * Security provider installed while JWE/JWS operations are performed.
     */
    private static final JweSecurityProvider jweProvider = new JweSecurityProvider();

    /**
     * Content encryption method used for created JWE objects.
     */
    private final static ContentEncryptionMethod contentEncryption = ContentEncryptionMethod.DEFAULT;

    /**
     * Unchecked exception for crypto failures; being a non-static inner class, it can only be
     * created from a ThreeDsJweCrypto instance.
     */
    class CryptoException extends RuntimeException {
        CryptoException(String message) {
            super(message);
        }

        CryptoException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Tries formats in order: JWK JSON (asymmetric, then EC), then Base64 of an X.509 certificate,
     * then a SubjectPublicKeyInfo blob as RSA and then as EC. The first success wins and each
     * failure falls through silently to the next attempt.
     */
    private PublicKey parsePublicKey(String pem) {
        try {
            Jwk jwk = Jwk.parse(pem);
            if (jwk instanceof AsymmetricJwk) {
                return ((AsymmetricJwk) jwk).toPublicKey();
            }
            if (jwk instanceof EcJwk) {
                return ((EcJwk) jwk).toEcPublicKey();
            }
        } catch (Exception e) {
            /* ignore for now (try another approaches)*/
        }
        // This decode is outside any try, so an exception from it propagates directly instead of
        // reaching the final RuntimeException.
        byte[] pubKeyRaw = new Base64Value(stripPemArmor(pem)).decode();
        X509Certificate cert;
        try {
            cert = parseCertificate(pubKeyRaw);
            return cert.getPublicKey();
        } catch (Exception e) {
            /* ignore for now (try another approaches)*/
        }
        // The same decoded bytes are read as a DER SubjectPublicKeyInfo, first with the RSA key
        // factory and then with the EC one.
        X509EncodedKeySpec x509spec = new X509EncodedKeySpec(pubKeyRaw);
        try {
            return KeyFactory.getInstance("RSA").generatePublic(x509spec);
        } catch (Exception ee) {
            /* ignore for now (try another approaches)*/
        }
        try {
            return KeyFactory.getInstance("EC").generatePublic(x509spec);
        } catch (Exception ee) {
            /* ignore for now (try another approaches)*/
        }
        throw new RuntimeException("Can not parse directory server public key");
    }

    /**
     * Null or empty input is rejected before any provider is asked. Otherwise each installed
     * provider is tried in list order for an X.509 CertificateFactory, and the first result that
     * is an X509Certificate with a public key is returned.
     */
    private X509Certificate parseCertificate(byte[] certificateRaw) {
        if (certificateRaw == null || certificateRaw.length == 0) {
            throw new RuntimeException("Failed to parse certificate!");
        }

        for (Provider SecurityProvider : Security.getProviders()) {
            try {
                CertificateFactory certificateFactory =
                        CertificateFactory.getInstance("X.509", SecurityProvider.getName());
                Certificate certificate = certificateFactory
                            .generateCertificate(new ByteArrayInputStream(certificateRaw));

                if (certificate instanceof X509Certificate
                        && certificate.getPublicKey() != null) {
                    return (X509Certificate) certificate;
                }
            } catch (Exception providerException) {
                /* ignore for now (try another SecurityProvider)*/
            }
        }
        throw new CryptoException(
                "Neither of security providers were able to parse certificate!");
    }

    /**
     * Computes the raw ECDH shared secret and then runs Concat KDF (SHA-256) over it. Below API 24
     * every installed provider is tried, and a failing provider leaves key unchanged. From API 24
     * the default JCA provider selection is used. A null key afterwards means no provider produced
     * a secret.
     */
    private SecretKey deriveEcdhSecret(
            ECPrivateKey myJwkPrivateKey, ECPublicKey peerJwkPublicKey, String apv)
            throws JoseOperationException {

        SecretKey key = null;
        ConcatKeyDerivation generator = new ConcatKeyDerivation(
                "SHA-256");

        if (Build.VERSION.SDK_INT < 24) {
            for (Provider SecurityProvider : Security.getProviders()) {
                try {
                    key = ECDH.deriveSharedSecret(
                            peerJwkPublicKey, myJwkPrivateKey, SecurityProvider);
                } catch (Exception ee) {
                    /* next SecurityProvider, please */
                }
            }
        } else {
            key = ECDH.deriveSharedSecret(
                    peerJwkPublicKey, myJwkPrivateKey, null);
        }

        // Besides the decoded apv, the KDF gets an empty algorithm ID and PartyUInfo, SuppPubInfo
        // 256 and no SuppPrivInfo; the callers split the resulting 32-byte key in half.
        if (key != null) {
            // 256-bit key derived from the shared secret, apv as party V info
            return generator.deriveKey(
                    key, 256,
                    ConcatKeyDerivation.encodeStringData(null),
                    ConcatKeyDerivation.encodeData(null),
                    ConcatKeyDerivation.encodeData(Base64UrlCodec.decode(apv)),
                    ConcatKeyDerivation.encodeIntData(256),
                    ConcatKeyDerivation.encodeNoData());
        } else {
            throw new RuntimeException("Neither of security providers were able to generate ECDHSecret!");
        }
    }

    private void removeScProvider() {
        // Security.removeProvider removes only the provider registered under the name "SC" and
        // does nothing when none is installed.
        Security.removeProvider("SC");
    }

    /**
     * Returns the text unchanged when there is no "-----BEGIN" marker. Otherwise it returns what
     * lies between the end of the BEGIN line and "-----END": "-----BEGIN
     * CERTIFICATE-----\n<base64>\n-----END CERTIFICATE-----" yields "\n<base64>\n", newlines
     * included.
     */
    private String stripPemArmor(String ugly) {
        int startPos = ugly.indexOf("-----BEGIN");
        if (startPos == -1) return ugly;
        startPos = ugly.indexOf("\n", startPos);
        int endPos = ugly.indexOf("-----END");
        return ugly.substring(startPos, endPos);
    }

    /**
     * Installs JWE provider in {@link Security} with the highest priority.
     */
    private void installJweProvider() {
        // insertProviderAt returns -1 and leaves the list unchanged when a provider of the same
        // name is already installed, so repeated calls do not stack copies.
        Security.insertProviderAt(jweProvider, 1);
    }

    /**
     * Creates and provides EC key-pair for 256-bit curve.
     *
     * @return a pair of public/private keys
     */
    private KeyPair generateEphemeralEcKeyPair() {
        // Returns a secp256r1 key pair from the first installed provider that supports EC key
        // generation on that curve.
        for (Provider scProvider : Security.getProviders()) {
            try {
                KeyPairGenerator iKPGen =
                        KeyPairGenerator.getInstance("EC", scProvider);
                iKPGen.initialize(new ECGenParameterSpec("secp256r1"));
                return iKPGen.generateKeyPair();
            } catch (Exception providerException) {
                /* ignore for now (try another SecurityProvider)*/
            }
        }

        throw new RuntimeException("Neither of security providers were able to " +
                "generate ephemeral key!");
    }

    /**
     * Returns the JWS payload only after parsing, chain building, validity dates, chain signatures
     * and the JWS signature all pass. Any failure, including a missing x5c header, is rethrown as
     * CryptoException with the cause attached.
     */
    String verifySignature(String acsSignedContent, byte[] dsCaCertificatePem) {

        logger.logMessage("Entered verifySignature, acsSignedContentStr: '" +
                acsSignedContent + "', dsCaCertificatePem: '" +
                new String(dsCaCertificatePem) +"'");

        try {
            installJweProvider();

            JWSObject signed;

            signed = JWSObject.parse(acsSignedContent);

            // The x5c header must hold at least one certificate; its first entry becomes chain
            // element 0, whose key later checks the signature.
            if (signed.getHeader().getX509CertChain() == null
                    || signed.getHeader().getX509CertChain().size() < 1) {
                throw new CryptoException("No x5c certificates found in AcsSignedContent");
            }

            // The DS CA certificate arrives as PEM text bytes; it is armor-stripped,
            // Base64-decoded and parsed through the same provider loop as the chain entries.
            X509Certificate ca = parseCertificate(
                                        new Base64Value(
                                                stripPemArmor(
                                                        new String(dsCaCertificatePem))).decode());

            List<X509Certificate> chain = new ArrayList<>();
            for (int i = 0; i < signed.getHeader().getX509CertChain().size(); i++) {
                chain.add(parseCertificate(
                        ((Base64Value) signed.getHeader().getX509CertChain().get(i)).decode()));
            }

            // The CA certificate is appended when the ACS chain does not include it
            if (!chain.contains(ca)) {
                // Certificate equality compares encoded forms, so a CA already present in x5c is
                // not added twice; x5c [leaf, intermediate] becomes [leaf, intermediate, ca].
                chain.add(ca);
            }

            // Every certificate, the CA included, must be inside its validity window at the
            // current time; the first one outside it stops verification.
            Date now = new Date();
            for (X509Certificate cert : chain) {
                if (now.before(cert.getNotBefore())) {
                    String errorStr = String.format(
                            "Attempt to use certificate '%s' before %s",
                            cert.getSerialNumber().toString(),
                            cert.getNotBefore().toString());

                    Log.e("MSJWE", errorStr);
                    throw new CryptoException(errorStr);
                }

                if (now.after(cert.getNotAfter())) {
                    String errorStr = String.format(
                            "Attempt to use certificate '%s' after %s",
                            cert.getSerialNumber().toString(),
                            cert.getNotAfter().toString());

                    Log.e("MSJWE", errorStr);
                    throw new CryptoException(errorStr);
                }
            }

            // Each certificate must verify against the key of the one after it: for [leaf,
            // intermediate, ca] the leaf is checked with the intermediate's key and the
            // intermediate with the CA's. A mismatch throws into the catch below, and the last
            // entry is not checked against any key.
            for (int i = 0; i < chain.size() - 1; i++) {
                chain.get(i).verify(chain.get(i + 1).getPublicKey());
            }

            // The key of chain.get(0), the first x5c certificate, checks the JWS signature; only
            // RSA and EC keys get a verifier.
            PublicKey issuerKey = chain.get(0).getPublicKey();

            SignatureVerifier verifier;
            if (issuerKey instanceof RSAPublicKey) {
                verifier = new RsaSignatureVerifier((RSAPublicKey) issuerKey);
            } else if (issuerKey instanceof ECPublicKey) {
                verifier = new EcSignatureVerifier((ECPublicKey) issuerKey);
            } else {
                throw new IllegalArgumentException("Public key not supported, only RSAPublicKey and" +
                        " ECPublicKey allowed!");
            }

            if (!signed.verify(verifier)) {
                throw new CryptoException("Failed to verify JWS");
            }

            Log.e("MSJWE", "Signature verified! Payload:" + signed.getPayload().toString());

            return signed.getPayload().toString();

        } catch (Exception e) {
            Log.e("MSJWE", "Failed to parse/verify the signature", e);
            throw new CryptoException("Failed to parse/verify the signature", e);
        } finally {
            // Runs on success and on failure alike, after the return value or exception is
            // determined.
            removeScProvider();
        }
    }

    /**
     * Decrypts provided JWE object.
     *
     * @param encodedJweBytes an encrypted piece of JWE header/content
     * @param ePkPubJwkBytes public Key representing JWK
     * @param privateJwkBytes private Key representing JWK
     * @param base64AgreementPartyUInfo party info used for the key derivation
     * @return {@link String} payload representing decrypted content
     */
    String decryptJwe(
            byte[] encodedJweBytes,
            byte[] ePkPubJwkBytes,
            byte[] privateJwkBytes,
            String base64AgreementPartyUInfo)
            throws JoseOperationException, ParseException {

        try {
            installJweProvider();

            // Both key inputs must be EC JWK JSON; a JWK of any other kind fails the cast.
            EcJwk ePkPubJwk = (EcJwk) Jwk
                    .parse(new String(ePkPubJwkBytes));

            ECPublicKey ePkPublicKey = ePkPubJwk.toEcPublicKey();
            ECPrivateKey privateKey =
                    ((EcJwk) Jwk.parse(
                            new String(privateJwkBytes))).toEcPrivateKey();

            // base64AgreementPartyUInfo is passed as deriveEcdhSecret's apv, so it fills the KDF's
            // PartyVInfo slot, the same slot encryptJwe fills from its base64AgreementPartyVInfo.
            SecretKey ecdhSecret =
                    deriveEcdhSecret(privateKey, ePkPublicKey, base64AgreementPartyUInfo);
            // For the 32-byte derived key both arguments are 16: decryption takes the half
            // starting at offset 16, while encryptJwe takes the half starting at offset 0.
            byte[] keyAgreementBytes =
                    ByteArrays.subArray(ecdhSecret.getEncoded(),
                                    ecdhSecret.getEncoded().length / 2,
                                    ecdhSecret.getEncoded().length / 2);

            // Deserialize JWE token and decrypt it
            JWEObject jweObject = JWEObject.parse(new String(encodedJweBytes));
            DirectJweDecrypter decrypter = new DirectJweDecrypter(keyAgreementBytes);
            // The decrypter draws its cipher implementations from the shared jweProvider.
            decrypter.getJcaContext().setKeyProvider(jweProvider);
            jweObject.decrypt(decrypter);

            return jweObject.getPayload().toString();
        } finally {
            removeScProvider();
        }
    }

    /**
     * Creates JWE object by using public/private keys
     *
     * @param payloadBytes the plain (unencrypted) JSON content that should go into the body of JWE
     *                     packet
     * @param publicKeyBytes public key representing JWK
     * @param privateKeyBytes private key representing JWK
     * @param base64AgreementPartyUInfo 'apu' value of the JWE header
     * @param base64AgreementPartyVInfo party info used for the key derivation
     * @param sdkCounter counter written into the last four bytes of the IV
     * @return the serialized JWE object
     */
    String encryptJwe(
            byte[] payloadBytes,
            byte[] publicKeyBytes,
            byte[] privateKeyBytes,
            String base64AgreementPartyUInfo,
            String base64AgreementPartyVInfo,
            int sdkCounter)
            throws JoseOperationException, ParseException {


        try {
            installJweProvider();

            EcJwk publicJwk =
                    (EcJwk) Jwk.parse(
                                    new String(publicKeyBytes));
            ECPublicKey publicKey = publicJwk.toEcPublicKey();

            EcJwk privateJwk =
                    (EcJwk) Jwk.parse(new String(privateKeyBytes));
            ECPrivateKey privateKey = privateJwk.toEcPrivateKey();

            // The 12-byte IV is all zeros except its last four bytes, which hold sdkCounter
            // big-endian; sdkCounter 5 gives eleven zero bytes followed by 05.
            ByteBuffer buffer = ByteBuffer.allocate(12);
            buffer.putInt(8, sdkCounter);
            // Get secret with ECDH from public key and private key to be used by DEH encrypter
            SecretKey ecdhSecret =
                    deriveEcdhSecret(privateKey, publicKey, base64AgreementPartyVInfo);
            // The first 16 bytes of the 32-byte derived key encrypt in this direction; decryptJwe
            // uses the other half.
            byte[] keyAgreementBytes = ByteArrays
                    .subArray(ecdhSecret.getEncoded(), 0, ecdhSecret.getEncoded().length / 2);

            // Direct key management makes the derived half the content key. Only apu is written to
            // the header; apv shapes the key but never appears in the message.
            EncryptionHeader header = new EncryptionHeader.Builder(
                            KeyManagementAlgorithm.DIRECT,
                            contentEncryption)
                    .agreementPartyUInfo(base64AgreementPartyUInfo)
                    .build();

            JWEObject jweObject = new JWEObject(header, new Payload(payloadBytes));

            DirectJweEncrypter encrypter = new DirectJweEncrypter(keyAgreementBytes);
            // The counter-based IV from buffer is set explicitly on the encrypter.
            encrypter.setIv(buffer.array());
            encrypter.getJcaContext().setProvider(jweProvider);

            jweObject.encrypt(encrypter);

            return jweObject.serialize();
        } finally {
            removeScProvider();
        }
    }

    /**
     * Any failure while stripping, decoding or parsing comes out as InvalidInputException quoting
     * the input text.
     */
    void validateCertificate(String certJson) {
        try {
            parseCertificate(new Base64Value(stripPemArmor(certJson)).decode());
        } catch (Exception ex) {
            throw new InvalidInputException("X509 Certificate could not be parsed: " + certJson);
        }
    }

    /**
     * Both JWKs come from the same key pair; the second also carries the private key, so the
     * private JSON holds everything the public one does. Both are turned into bytes with the
     * platform default charset.
     */
    BytePair generateEphemeralJwkPair() {
        try {
            installJweProvider();

            KeyPair ephemeralEcKeyPair = generateEphemeralEcKeyPair();

            String ePublicKeyPemStr
                = new EcJwk.Builder(EcCurve.SECP256R1,
                                            (ECPublicKey) ephemeralEcKeyPair.getPublic())
                            .build()
                            .toJsonString();
            String ePrivateKeyPemStr
                = new EcJwk.Builder(EcCurve.SECP256R1,
                                            (ECPublicKey) ephemeralEcKeyPair.getPublic())
                            .privateKey((ECPrivateKey) ephemeralEcKeyPair.getPrivate())
                            .build()
                            .toJsonString();

            return new BytePair(ePublicKeyPemStr.getBytes(), ePrivateKeyPemStr.getBytes());
        } finally {
            removeScProvider();
        }
    }

    /**
     * Any parsing failure from parsePublicKey is turned into InvalidInputException quoting the
     * input.
     */
    void validatePublicKey(String jwks) {
        try {
            parsePublicKey(jwks);
        } catch (Exception ex) {
            throw new InvalidInputException("JWK public key could not be parsed: " + jwks);
        }
    }

    /**
     * The recipient key type chooses the scheme: RSA keys get RSA key management, EC keys get ECDH
     * with ePublicKeyBytes as the ephemeral JWK, and any other type returns null instead of
     * throwing. apu enters the header only when Base64Codec.isValid accepts it, and apv is used
     * only in the EC branch.
     */
    String encryptJweForPublicKey(
            String notifyResponse,
            String apv,
            String apu,
            byte[] publicKeyBytes,
            byte[] ePublicKeyBytes)
            throws JoseOperationException, ParseException {

        try {
            installJweProvider();
            // publicKeyBytes may be JWK JSON, a PEM or Base64 certificate, or a
            // SubjectPublicKeyInfo blob; parsePublicKey tries each.
            PublicKey totePublicKey = parsePublicKey(new String(publicKeyBytes));

            JWEObject jweObject;
            if (totePublicKey instanceof RSAPublicKey) {
                EncryptionHeader.Builder headerBuilder = new EncryptionHeader.Builder(
                        KeyManagementAlgorithm.RSA,
                        contentEncryption);

                if (Base64Codec.isValid(apu)) {
                    headerBuilder.agreementPartyUInfo(apu);
                }

                EncryptionHeader header = headerBuilder.build();

                Payload payload = new Payload(notifyResponse);
                jweObject = new JWEObject(header, payload);

                RsaJweEncrypter encrypter = new RsaJweEncrypter((RSAPublicKey) totePublicKey);
                encrypter.getJcaContext().setProvider(jweProvider);
                jweObject.encrypt(encrypter);
            } else if (totePublicKey instanceof ECPublicKey) {
                EcJwk localPrivateKey = (EcJwk) Jwk
                        .parse(new String(ePublicKeyBytes));

                // Only the public part of the parsed JWK goes into the header's epk, while the
                // full parsed JWK is handed to EcdhJweEncrypter with the recipient key and apv.
                EncryptionHeader.Builder headerBuilder = new EncryptionHeader.Builder(
                        KeyManagementAlgorithm.ECDH,
                        contentEncryption).ephemeralPublicKey(localPrivateKey.toPublicJwk());

                if (Base64Codec.isValid(apu)) {
                    headerBuilder.agreementPartyUInfo(apu);
                }

                EncryptionHeader header = headerBuilder.build();

                jweObject = new JWEObject(header, new Payload(notifyResponse));

                EcdhKeyAgreementEncrypter encrypter = new EcdhKeyAgreementEncrypter(
                        localPrivateKey, (ECPublicKey) totePublicKey, apv);

                encrypter.getJcaContext().setProvider(jweProvider);
                jweObject.encrypt(encrypter);
            } else {
                return null;
            }

            return jweObject.serialize();
        } finally {
            removeScProvider();
        }
    }
}
