/*
 * One kind of permission the disclosure dialog explains before it is requested.
 */
package com.didiglobal.privacy.disclosure;

public interface PrivacyType {

    String getTypeId();

    String[] getPermissions();

    String getDialogDesc();

    String getDialogPermName();

    int getDialogPermIcon();
}
