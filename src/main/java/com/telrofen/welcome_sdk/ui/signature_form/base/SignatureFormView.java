/*
 * Callbacks the presenter drives when the signature pad is drawn on or cleared.
 */
package com.telrofen.welcome_sdk.ui.signature_form.base;

import app.viewpump.Screen;

public interface SignatureFormView extends Screen {

    void onSignatureUpdated(boolean signatureDrawn);

    void onSignatureCleared();

}
