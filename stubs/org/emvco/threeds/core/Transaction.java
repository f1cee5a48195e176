/*
 * Stand-in for the EMVCo 3-D Secure SDK API (org.emvco.threeds.core, shipped only inside the 3DS
 * vendor's AAR): one 3DS transaction: its authentication parameters for the 3DS server, and the challenge run
 * against the ACS.
 */
package org.emvco.threeds.core;

import android.app.Activity;
import android.app.ProgressDialog;

public interface Transaction {
    AuthenticationRequestParameters getAuthenticationRequestParameters();

    void doChallenge(Activity currentActivity, ChallengeParameters challengeParameters,
                     ChallengeStatusReceiver challengeStatusReceiver, int timeOut);

    ProgressDialog getProgressView(Activity currentActivity);

    void close();
}
