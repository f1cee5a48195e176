/*
 * Stand-in for the renamed 3-D Secure SDK's store of SCA data (not in the repository), one entry per
 * 3DS server transaction id in the app's preferences. An ACS hands the data over in a message
 * extension with the id "usdk.strong-customer-auth" (the id the SDK uses for its own SCA
 * extension); the member names read from its data ("methods", "deviceCookie", "credentialId",
 * "authenticatorData") are given here, as no file names them.
 */
package com.brirara.threeds.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;

import org.emvco.threeds.core.MessageExtension;

final class ScaDataManager {
    static final String EXTENSION_ID = "usdk.strong-customer-auth";
    private static final String PREFS = "usdk_sca_data";

    private final SharedPreferences preferences;
    private final String key;

    ScaDataManager(Context context, String threeDsServerTransId) {
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.key = String.valueOf(threeDsServerTransId);
    }

    static ScaData read(SharedPreferences preferences, String key) {
        String json = preferences.getString(key, null);
        return json == null ? null : ActivityUtils.getGson().fromJson(json, ScaData.class);
    }

    /** The SCA data the extensions carry; null when none of them is the SCA extension. */
    @SuppressWarnings("unchecked")
    ScaData fromExtensions(List<MessageExtension> extensions) {
        if (extensions == null) {
            return null;
        }
        for (MessageExtension extension : extensions) {
            if (!EXTENSION_ID.equals(extension.getId()) || extension.getData() == null) {
                continue;
            }
            Map<String, Object> data = extension.getData();
            ScaData scaData = new ScaData();
            if (data.get("methods") instanceof List) {
                for (Object method : (List<Object>) data.get("methods")) {
                    scaData.methods.add(String.valueOf(method));
                }
            }
            scaData.deviceCookie = (String) data.get("deviceCookie");
            scaData.credentialId = (String) data.get("credentialId");
            scaData.authenticatorData = (String) data.get("authenticatorData");
            return scaData;
        }
        return null;
    }

    boolean isStored(ScaData scaData) {
        return scaData.equals(getStoredData());
    }

    void store(ScaData scaData) {
        preferences.edit().putString(key, ActivityUtils.getGson().toJson(scaData)).apply();
    }

    ScaData getStoredData() {
        return read(preferences, key);
    }

    String getCredentialId() {
        ScaData scaData = getStoredData();
        return scaData == null ? null : scaData.credentialId;
    }

    String getAuthenticatorData() {
        ScaData scaData = getStoredData();
        return scaData == null ? null : scaData.authenticatorData;
    }
}
