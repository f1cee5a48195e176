/*
 * Kind of document captured by the document scan (NONE when an ID is scanned instead). Screens
 * pass it to each other as an intent extra and the upload names it.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import androidx.annotation.Keep;

@Keep
public enum DocumentType {
    NONE,
    ADDRESS_STATEMENT,
    PAYMENT_PROOF,
    MEDICAL_DOC,
    OTHER_DOCUMENT_1,
    OTHER_DOCUMENT_2,
    OTHER_DOCUMENT_3
}
