/*
 * Forwards a single authentication outcome to the callback set by setDelegate and then clears it,
 * so each delegate receives at most one result.
 */
package com.brirara.threeds.android;

import org.emvco.threeds.core.AuthCallback;
import org.emvco.threeds.core.TransStatus;

class AuthCallbackDelegate implements AuthCallback {
    AuthCallback delegate;

    void setDelegate(AuthCallback authCallback) {
        delegate = authCallback;
    }

    @Override
    public void authenticated(String s, TransStatus transStatus) {
        // setDelegate must be called before every outcome, because with delegate null this call
        // throws NullPointerException.
        delegate.authenticated(s, transStatus);
        delegate = null;
    }

    @Override
    public void decoupledAuthBeingPerformed(String s, TransStatus transStatus) {
        delegate.decoupledAuthBeingPerformed(s, transStatus);
        delegate = null;
    }

    @Override
    public void notAuthenticated(String s, TransStatus transStatus) {
        delegate.notAuthenticated(s, transStatus);
        delegate = null;
    }

    @Override
    public void error(String s, Exception e) {
        delegate.error(s, e);
        delegate = null;
    }

    @Override
    public void cancelled(String s) {
        delegate.cancelled(s);
        delegate = null;
    }
}
