/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): the JWE content encryption ("enc"), a nimbus-jose-jwt EncryptionMethod. The
 * SDK's default is A128GCM.
 */
package com.brirara;

import com.nimbusds.jose.EncryptionMethod;

public final class ContentEncryptionMethod {
    public static final ContentEncryptionMethod DEFAULT = new ContentEncryptionMethod(EncryptionMethod.A128GCM);

    final EncryptionMethod method;

    private ContentEncryptionMethod(EncryptionMethod method) {
        this.method = method;
    }
}
