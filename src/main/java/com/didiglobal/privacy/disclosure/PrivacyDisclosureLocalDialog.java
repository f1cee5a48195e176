/*
 * Declares an empty subclass that takes all behavior from PrivacyDisclosureBaseDialog.
 */
package com.didiglobal.privacy.disclosure;

public class PrivacyDisclosureLocalDialog  extends PrivacyDisclosureBaseDialog {

}
