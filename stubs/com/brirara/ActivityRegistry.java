/*
 * Stand-in for the renamed 3-D Secure SDK's table of its screens (not in the repository): the
 * activity that shows a challenge once the first challenge response has arrived, started with the
 * transaction state as "transactionContext".
 */
package com.brirara;

import com.brirara.threeds.android.ChallengeActivity;

public final class ActivityRegistry {
    public static Class<?> resultActivity = ChallengeActivity.class;

    private ActivityRegistry() {
    }
}
