/*
 * Stand-in for the EMVCo 3-D Secure SDK API (org.emvco.threeds.core, shipped only inside the 3DS
 * vendor's AAR): the EMV 3DS transaction status of an authentication (Y authenticated, N not
 * authenticated, U could not be performed, A attempted, C challenge required, D decoupled, R
 * rejected, I informational only).
 */
package org.emvco.threeds.core;

public enum TransStatus {
    Y, N, U, A, C, D, R, I
}
