/*
 * Stand-in for the identity-verification SDK's session repository (ScanSession of the Incode
 * Welcome SDK, renamed under com.telrofen.welcome_sdk): what the current onboarding session has
 * gathered so far - the ID type chosen per document, the last ID scan result (and a skipped one)
 * and whether the integrator's theme applies to the SDK's views.
 */
package com.telrofen.welcome_sdk.data;

import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.IdScanResult;

import java.util.EnumMap;
import java.util.Map;

public class ScanSession {
    private final Map<IdCategory, IdScan.IdType> idTypes = new EnumMap<>(IdCategory.class);
    private IdScanResult idScanResult;
    private IdScanResult skippedIdScanResult;

    /** Whether the integrator's theme restyles the SDK's views; this app sets no theme. */
    public boolean isThemingEnabled() {
        return false;
    }

    public void setIdType(IdScan.IdType type, IdCategory category) {
        idTypes.put(category, type);
    }

    /** The ID type chosen for the document, or null before a choice. */
    public IdScan.IdType getIdType(IdCategory category) {
        return idTypes.get(category);
    }

    public void saveIdScanResult(IdScanResult result) {
        idScanResult = result;
    }

    public void storeIdScanResult(IdScanResult result) {
        saveIdScanResult(result);
    }

    public IdScanResult getIdScanResult() {
        return idScanResult;
    }

    /** A result the user produced by skipping the back side; kept apart from the scan result. */
    public void storeSkippedIdScanResult(IdScanResult result) {
        skippedIdScanResult = result;
    }
}
