/*
 * Stand-in for the EMVCo 3-D Secure SDK API (org.emvco.threeds.core, shipped only inside the 3DS
 * vendor's AAR): a directory server the SDK knows: its id, the id and JSON text of its
 * public key, its CA certificate (PEM), the card scheme's name and its logo.
 */
package org.emvco.threeds.core;

import android.graphics.Bitmap;

public class DirectoryServer {
    private final String id;
    private final String publicKeyId;
    private final String dsPublicKey;
    private final String caCertificatePem;
    private final String providerName;
    private final int dsLogoResourceId;
    private Bitmap dsLogo;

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

    public int getDsLogoResourceId() {
        return dsLogoResourceId;
    }

    public Bitmap getDsLogo() {
        return dsLogo;
    }

    public void setDsLogo(Bitmap dsLogo) {
        this.dsLogo = dsLogo;
    }
}
