/*
 * Checks that ParamSigner.buildSignature writes the salt and then each name with its value, in
 * sorted name order.
 */
package com.didi.sdk.net;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class ParamSignerTest {
    @Test
    public void signsSortedPairsAfterTheSaltAndSkipsHiddenNames() {
        Map<String, Object> params = new HashMap<>();
        params.put("b", 2);
        params.put("a", "1");
        params.put("__x_t", 9);
        params.put("Z", null);

        // Uppercase sorts before lowercase, so Z comes first and its null value is written as the
        // text null; the name __x_t is left out entirely.
        assertEquals("SIGN_SALT_PLACEHOLDERZnulla1b2", ParamSigner.buildSignature(params));
    }
}
