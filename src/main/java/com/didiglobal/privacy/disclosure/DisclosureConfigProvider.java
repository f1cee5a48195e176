/*
 * Holds the app's PrivacyDialogCallback; the disclosure types and the driver config read titles,
 * descriptions, colours and button backgrounds from it when a dialog is built.
 */
package com.didiglobal.privacy.disclosure;

import dialog.PrivacyDialogCallback;

public class DisclosureConfigProvider {

    private static volatile PrivacyDialogCallback callback;

    public static void setCallback(PrivacyDialogCallback callback) {
        DisclosureConfigProvider.callback = callback;
    }

    public static PrivacyDialogCallback getCallback() {
        return callback;
    }
}
