/*
 * Stand-in for the security provider the renamed 3-D Secure SDK installs while it runs JOSE
 * operations (a renamed Spongy Castle provider registered as "SC"; not in the repository). It
 * offers no algorithms of its own here: certificate parsing, key agreement and ciphers fall through
 * to the platform's providers, which the SDK's loops and JcaContext already try next.
 */
package com.brirara;

import java.security.Provider;

public final class JweSecurityProvider extends Provider {
    public JweSecurityProvider() {
        super("SC", "1.0", "3-D Secure SDK JOSE provider");
    }
}
