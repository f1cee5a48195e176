/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): the security providers an encrypter or decrypter uses, set on its
 * nimbus-jose-jwt JWEJCAContext (null: the platform's). A provider that offers no algorithms (the
 * SDK's JOSE provider stand-in, JweSecurityProvider) leaves the platform's providers to serve.
 */
package com.brirara;

import com.nimbusds.jose.jca.JWEJCAContext;

import java.security.Provider;

public final class JcaContext {
    private final JWEJCAContext context;

    JcaContext(JWEJCAContext context) {
        this.context = context;
    }

    public void setProvider(Provider provider) {
        context.setProvider(usable(provider));
    }

    public void setKeyProvider(Provider keyProvider) {
        context.setKeyEncryptionProvider(usable(keyProvider));
    }

    /** The key agreement / key encryption provider. */
    public Provider f() {
        return context.getKeyEncryptionProvider();
    }

    private static Provider usable(Provider provider) {
        return provider == null || provider.getServices().isEmpty() ? null : provider;
    }
}
