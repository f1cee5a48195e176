/*
 * Analytics events of the legal notice dialog: shown, confirmed, link opened; each is sent by name
 * through OmegaSDKAdapter, in the naming of the dialog's other events (ibt_law_update_dialog_*).
 */
package com.didiglobal.driver.core;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

public final class FleetTracker {

    private FleetTracker() {
    }

    public static void trackLegalDialogShow() {
        OmegaSDKAdapter.trackEvent("ibt_law_update_dialog_sw");
    }

    public static void trackLegalConfirmClick() {
        OmegaSDKAdapter.trackEvent("ibt_law_update_dialog_confirm_ck");
    }

    public static void trackLegalLinkClick() {
        OmegaSDKAdapter.trackEvent("ibt_law_update_dialog_link_ck");
    }
}
