/*
 * Picks the base API URL from the config's database and environment. When the database is CCAURLS,
 * it returns one of the two gateway API hosts. Otherwise it returns one of the two client API
 * paths. In both cases STAGING selects the staging URL and any other environment gets the default
 * URL. Each path also rewrites the static opState and opCounter fields from one another.
 */
package com.solretix.crypto;

import com.solretix.cardinalmobilesdk.enums.CCADatabase;
import com.solretix.cardinalmobilesdk.enums.CardinalEnvironment;
import config.CardinalConfig;

public final class CardinalUrlProvider extends BaseUrlProvider {
    /**
     * These two counters are static, so their values carry over between calls and are shared by
     * every caller.
     */
    private static int opState;
    private static int opCounter = 1;

    /** Returns the base API URL for the configured database and environment. */
    public static String getBaseUrl(CardinalConfig cardinalConfig) {
        int state = opState;
        int i = state & 0x17;
        int i1 = -(-(state ^ 0x17 | i));
        opCounter = (((i | i1) << 1) - (i1 ^ i)) % 128;
        // The environment is read once and used by whichever database branch runs.
        CardinalEnvironment environment = cardinalConfig.getEnvironment();
        // Any database other than CCAURLS, null included, falls through to the client-path URLs
        // below.
        if (cardinalConfig.getDatabase() == CCADatabase.CCAURLS) {
            int counter = opCounter;
            int i2 = ((counter | 0x32) << 1) - (counter ^ 0x32) - 1;
            opState = i2 % 128;
            if (i2 % 2 != 0) {
                environment.ordinal();
                throw null;
            }
            switch (environment) {
                case STAGING: {
                    int counter1 = opCounter;
                    opState = ((counter1 ^ 0x5c) + ((counter1 & 0x5c) << 1) - 1) % 128;
                    return "https://staging-api.gateway.example/V1/";
                }
                // Every environment except STAGING ends up here, so the non-staging gateway host
                // is the fallback.
                default: {
                    int counter1 = opCounter;
                    int i3 = (counter1 ^ 0x5d | counter1 & 0x5d) << 1;
                    int i4 = -(~counter1 & 0x5d | counter1 & ~0x5d);
                    int i5 = (i3 & i4) + (i4 | i3);
                    opState = i5 % 128;
                    if (i5 % 2 != 0) {
                        throw null;
                    }
                    return "https://api.gateway.example/V1/";
                }
            }
        }
        switch (environment) {
            case STAGING: {
                int counter = opCounter;
                int i2 = counter & 0x5d;
                int i3 = ((counter | 0x5d) & ~i2) - ~-(-(i2 << 1)) - 1;
                opState = i3 % 128;
                if (i3 % 2 != 0) {
                    int i4 = 47 / 0;
                }
                return "https://staging.client.gateway.example/api/V1/";
            }
            // Every environment except STAGING ends up here, so the non-staging client path is the
            // fallback for this database group.
            default: {
                int state1 = opState;
                int i2 = state1 & 3;
                int i3 = state1 ^ 3 | i2;
                opCounter = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
                return "https://client.gateway.example/api/V1/";
            }
        }
    }
}
