/*
 * Compares ConcatKdfKeyDeriver with the ConcatKDF of the Nimbus JOSE library. Both get the SHA-256
 * digest, a 128-bit key length, the same 32-byte secret and the same OtherInfo pieces, and must
 * return the same key bytes. The deriver takes each piece through its own setter; the reference
 * takes them joined into one array.
 */
package com.brirara.threeds.android;

import static org.junit.Assert.assertArrayEquals;

import com.brirara.m7;
import com.nimbusds.jose.crypto.impl.ConcatKDF;
import com.nimbusds.jose.util.ByteUtils;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class ConcatKdfKeyDeriverTest {

    /**
     * Configured as EcdhKeyAgreementEncrypter does, the deriver must give the key of the standard
     * Concat KDF, whose OtherInfo is AlgorithmID, PartyUInfo, PartyVInfo, SuppPubInfo, SuppPrivInfo.
     */
    @Test
    public void derivesStandardConcatKdfKey() throws Exception {
        SecretKey z = new SecretKeySpec(new byte[32], "AES");
        byte[] algorithmId = m7.j("A128GCM".getBytes(StandardCharsets.US_ASCII));

        ConcatKdfKeyDeriver deriver = new ConcatKdfKeyDeriver("SHA-256");
        deriver.setKeyBits(128);
        deriver.setPartyUInfo(m7.i(null));
        deriver.setPartyVInfo(m7.h(null));
        deriver.setAlgorithmId(algorithmId);
        deriver.setSuppPubInfo(m7.g(256));
        deriver.setSuppPrivInfo(m7.l());

        // ByteUtils.concat joins the pieces in argument order. The deriver must join its setter
        // values in that same order for the two keys to match.
        byte[] otherInfo = ByteUtils.concat(algorithmId, m7.i(null), m7.h(null), m7.g(256), m7.l());
        SecretKey expected = new ConcatKDF("SHA-256").deriveKey(z, 128, otherInfo);

        // The reference and the deriver are both asked for 128 bits, and the raw encoded bytes are
        // compared.
        assertArrayEquals(expected.getEncoded(),
                deriver.f(z, 128, null, null, null, null, null).getEncoded());
    }
}
