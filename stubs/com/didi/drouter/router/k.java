/*
 * Stand-in for DRouter's route callback under its obfuscated name (com.didi.drouter.router.k);
 * a_2 is its activity-result form. It is a RouterCallback told the result as a j.
 */
package com.didi.drouter.router;

public interface k extends RouterCallback {
    void onResult(j result);

    @Override
    default void onResult(Result result) {
        onResult((j) result);
    }

    abstract class a_2 extends RouterCallback.ActivityCallback implements k {
        @Override
        public void onResult(j result) {
        }

        @Override
        public void onResult(Result result) {
            onResult((j) result);
        }
    }
}
