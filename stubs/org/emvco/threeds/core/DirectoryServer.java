/*
 * Stand-in for the EMVCo 3-D Secure SDK API (org.emvco.threeds.core, shipped only inside the 3DS
 * vendor's AAR): a card scheme's directory server: its id, the key id and RSA public key (JWK
 * text) device data is encrypted for, the CA certificate that signs ACS content, a display name and
 * logo.
 */
package org.emvco.threeds.core;

import android.graphics.Bitmap;

public final class DirectoryServer {
    private final String id;
    private final String publicKeyId;
    private final String dsPublicKey;
    private final String caCertificatePem;
    private final String providerName;
    private final int dsLogoResourceId;

    public DirectoryServer(String id, String publicKeyId, String dsPublicKey, String caCertificatePem,
                           String providerName, int dsLogoResourceId) {
        this.id = id;
        this.publicKeyId = publicKeyId;
        this.dsPublicKey = dsPublicKey;
        this.caCertificatePem = caCertificatePem;
        this.providerName = providerName;
        this.dsLogoResourceId = dsLogoResourceId;
    }

    public String getId() {
        return id;
    }

    public String getPublicKeyId() {
        return publicKeyId;
    }

    public String getDsPublicKey() {
        return dsPublicKey;
    }

    public String getCaCertificatePem() {
        return caCertificatePem;
    }

    public String getProviderName() {
        return providerName;
    }

    /** A logo given as a picture; the built-in servers give a resource instead, so this is null. */
    public Bitmap getDsLogo() {
        return null;
    }

    public int getDsLogoResourceId() {
        return dsLogoResourceId;
    }
}
