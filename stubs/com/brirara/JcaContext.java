/*
 * Stand-in for the JOSE library carried inside the renamed 3-D Secure SDK (a relocated copy of
 * nimbus-jose-jwt whose classes were renamed; not in the repository): the security providers an encrypter or decrypter uses
 * (null: the platform's). A provider that does not offer a needed algorithm is passed over for
 * the platform's.
 */
package com.brirara;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Cipher;

public final class JcaContext {
    private Provider provider;
    private Provider keyProvider;

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public void setKeyProvider(Provider keyProvider) {
        this.keyProvider = keyProvider;
    }

    /** The key agreement / key encryption provider. */
    public Provider f() {
        return keyProvider != null ? keyProvider : provider;
    }

    Provider getProvider() {
        return provider;
    }

    static Cipher cipher(String transformation, Provider provider) throws GeneralSecurityException {
        if (provider != null) {
            try {
                return Cipher.getInstance(transformation, provider);
            } catch (GeneralSecurityException notOffered) {
                // the platform's providers serve instead
            }
        }
        return Cipher.getInstance(transformation);
    }
}
