/*
 * Options of the privacy SDK's legal-notice dialog; PrivacySdk.getDialogOptions answers null, so
 * the dialog's own defaults apply. No member of it is called in this app.
 */
package com.didiglobal.privacysdk;

public interface LawDialogOptions {
}
