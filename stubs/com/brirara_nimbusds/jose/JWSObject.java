/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt, package com.brirara_nimbusds; not in the repository): a signed JWS in compact form (header.payload.signature).
 */
package com.brirara_nimbusds.jose;

import com.brirara.Base64UrlCodec;
import com.brirara.Base64Value;
import com.brirara.JoseOperationException;
import com.brirara.SignatureVerifier;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JWSObject {
    private final JWSHeader header;
    private final Payload payload;
    private final byte[] signingInput;
    private final byte[] signature;

    private JWSObject(JWSHeader header, Payload payload, byte[] signingInput, byte[] signature) {
        this.header = header;
        this.payload = payload;
        this.signingInput = signingInput;
        this.signature = signature;
    }

    public static JWSObject parse(String compact) throws ParseException {
        String[] fields = compact.trim().split("\\.", -1);
        if (fields.length != 3) {
            throw new ParseException("A compact JWS has three parts, found " + fields.length, 0);
        }
        try {
            JSONObject object = new JSONObject(new String(Base64UrlCodec.decode(fields[0]), StandardCharsets.UTF_8));
            JSONArray x5c = object.optJSONArray("x5c");
            List<Base64Value> chain = null;
            if (x5c != null) {
                chain = new ArrayList<>();
                for (int i = 0; i < x5c.length(); i++) {
                    chain.add(new Base64Value(x5c.getString(i)));
                }
            }
            return new JWSObject(new JWSHeader(object.getString("alg"), chain), new Payload(Base64UrlCodec.decode(fields[1])),
                    (fields[0] + "." + fields[1]).getBytes(StandardCharsets.US_ASCII), Base64UrlCodec.decode(fields[2]));
        } catch (JSONException | IllegalArgumentException e) {
            throw new ParseException("Invalid JWS: " + e.getMessage(), 0);
        }
    }

    public JWSHeader getHeader() {
        return header;
    }

    public Payload getPayload() {
        return payload;
    }

    public boolean verify(SignatureVerifier verifier) throws JoseOperationException {
        return verifier.verify(header.getAlgorithm(), signingInput, signature);
    }
}
