/*
 * Stand-in for the EMVCo 3-D Secure SDK API (org.emvco.threeds.core, shipped only inside the 3DS
 * vendor's AAR): the 3DS SDK service an app initializes once, then asks for transactions.
 */
package org.emvco.threeds.core;

import android.content.Context;

import java.util.List;

import org.emvco.threeds.core.ui.UiCustomization;

public interface ThreeDS2Service {
    void initialize(Context context, ConfigParameters configParameters, String locale, UiCustomization uiCustomization);

    Transaction createTransaction(String directoryServerID, String messageVersion);

    void cleanup(Context context);

    String getSDKVersion();

    List<String> getSDKProtocolVersions();

    List<Warning> getWarnings();

    void authenticate(AuthSpec authSpec, AuthCallback callback);
}
