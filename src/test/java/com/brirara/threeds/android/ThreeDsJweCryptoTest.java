/*
 * Checks the JWE that ThreeDsJweCrypto builds for a directory server's P-256 public key by opening
 * it with the JDK alone. A fresh server key pair and an SDK ephemeral pair are made, the compact
 * token is split and its header checked. The content key is then derived again by ECDH plus a
 * single-round SHA-256 Concat KDF and used for AES-GCM decryption. Getting the plaintext back
 * shows that both sides agree on key derivation, header, IV, AAD and tag.
 */
package com.brirara.threeds.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThreeDsJweCryptoTest {

    /**
     * Device data for a directory server with an EC key: ECDH-ES with the SDK's ephemeral public key
     * in "epk", and a 128-bit A128GCM key from the SDK's Concat KDF, which takes the DS id as its
     * algorithm id.
     */
    @Test
    public void deviceDataForAnEcDirectoryServerOpensWithItsPrivateKey() throws Exception {
        KeyPairGenerator ec = KeyPairGenerator.getInstance("EC");
        ec.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair ds = ec.generateKeyPair();
        ThreeDsJweCrypto crypto = new ThreeDsJweCrypto();
        BytePair sdkKeys = crypto.generateEphemeralJwkPair();
        String dsJwk = new ECKey.Builder(Curve.P_256, (ECPublicKey) ds.getPublic()).build().toJSONString();

        String jwe = crypto.encryptJweForPublicKey("{\"DV\":\"1.0\"}", "TEST_DS", "test-kid", dsJwk.getBytes(),
                sdkKeys.getIv());

        // A limit of -1 keeps every empty segment, so the five indexes stay header, encrypted key,
        // IV, ciphertext and tag.
        String[] parts = jwe.split("\\.", -1);
        JSONObject header = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[0]), StandardCharsets.UTF_8));
        assertEquals("ECDH-ES", header.getString("alg"));
        assertEquals("A128GCM", header.getString("enc"));
        // The header's epk must be the SDK's ephemeral public key: the same x as the JWK in the
        // pair's encryption-key bytes, and no private part d.
        assertEquals(new JSONObject(new String(sdkKeys.getEncryptionKey())).getString("x"),
                header.getJSONObject("epk").getString("x"));
        assertFalse(header.getJSONObject("epk").has("d"));
        // With direct ECDH-ES no key is wrapped, so the encrypted-key segment is empty.
        assertEquals("", parts[1]);

        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(ds.getPrivate());
        agreement.doPhase(ECKey.parse(header.getJSONObject("epk").toString()).toECPublicKey(), true);
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        // Round counter 1: one 32-byte SHA-256 output already covers the 16 key bytes needed.
        sha.update(new byte[]{0, 0, 0, 1});
        sha.update(agreement.generateSecret());
        // The algorithm id is length-prefixed, and 7 is the byte length of "TEST_DS".
        sha.update(ByteBuffer.allocate(4).putInt(7).array());
        sha.update("TEST_DS".getBytes(StandardCharsets.US_ASCII));
        // Eight zero bytes are the two empty party infos, each a 4-byte zero length.
        sha.update(new byte[8]);
        // This 4-byte big-endian value is 256, and the 32-byte digest is then cut to its first 16
        // bytes for the AES key.
        sha.update(new byte[]{0, 0, 1, 0});
        Cipher gcm = Cipher.getInstance("AES/GCM/NoPadding");
        gcm.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(sha.digest(), 16), "AES"),
                new GCMParameterSpec(128, Base64.getUrlDecoder().decode(parts[2])));
        // The AAD is the ASCII of the still-encoded header segment, so any change to the header
        // makes the tag check fail.
        gcm.updateAAD(parts[0].getBytes(StandardCharsets.US_ASCII));
        gcm.update(Base64.getUrlDecoder().decode(parts[3]));
        assertEquals("{\"DV\":\"1.0\"}", new String(gcm.doFinal(Base64.getUrlDecoder().decode(parts[4])), StandardCharsets.UTF_8));
    }
}
