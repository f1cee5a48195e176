/*
 * Stand-in for the EMVCo 3-D Secure SDK API (org.emvco.threeds.core, shipped only inside the 3DS
 * vendor's AAR): the kinds of buttons on the challenge screens.
 */
package org.emvco.threeds.core.ui;

public enum ButtonType {
    SUBMIT, CONTINUE, NEXT, CANCEL, RESEND
}
