/*
 * Why the caller may go on as if the user agreed: the user pressed agree, agreed before, the
 * permissions are already held, or the disclosure is off for the type.
 */
package com.didiglobal.privacy.disclosure;

public enum PositiveResultReason {
    USER_CLICK_AGREE_BTN,
    USER_AGREED_BEFORE,
    PERMISSION_GRANTED,
    DISCLOSURE_DISABLED
}
