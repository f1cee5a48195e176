/*
 * Stand-in for the renamed 3-D Secure SDK's writer of the EMVCo bridging message extension
 * ("A000000802-004") of a 2.2.0 challenge request (not in the repository): the out-of-band
 * continue and app status values, under the names of the 2.3.0 fields of the same meaning
 * ("oobContinue", "oobAppStatus"), as no file names the extension's members.
 */
package com.brirara.threeds.android;

import java.util.HashMap;
import java.util.Map;

final class MessageExtensionHandler {
    private String oobContinue;
    private String oobAppStatus;

    void setOobContinue(String oobContinue) {
        this.oobContinue = oobContinue;
    }

    void setOobAppStatus(String oobAppStatus) {
        this.oobAppStatus = oobAppStatus;
    }

    ExtensionData buildExtension() {
        ExtensionData extensionData = new ExtensionData();
        extensionData.setExtensionId("A000000802-004");
        extensionData.setName("Bridging Message Extension");
        extensionData.setCriticalityIndicator(Boolean.FALSE);
        Map<String, Object> data = new HashMap<>();
        if (oobContinue != null) {
            data.put("oobContinue", oobContinue);
        }
        if (oobAppStatus != null) {
            data.put("oobAppStatus", oobAppStatus);
        }
        extensionData.setData(data);
        return extensionData;
    }
}
