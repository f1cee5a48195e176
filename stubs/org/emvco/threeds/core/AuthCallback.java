/*
 * Stand-in for the EMVCo 3-D Secure SDK API (org.emvco.threeds.core, shipped only inside the 3DS
 * vendor's AAR): the listener of an app-based authentication, told its outcome once.
 */
package org.emvco.threeds.core;

public interface AuthCallback {
    void authenticated(String transactionId, TransStatus transStatus);

    void decoupledAuthBeingPerformed(String transactionId, TransStatus transStatus);

    void notAuthenticated(String transactionId, TransStatus transStatus);

    void error(String transactionId, Exception e);

    void cancelled(String transactionId);
}
