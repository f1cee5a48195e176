/*
 * Stand-in for DRouter's route callback under its obfuscated name (com.didi.drouter.router.k);
 * a_2 is its activity-result form. See RouterCallback.
 */
package com.didi.drouter.router;

import android.content.Intent;

public interface k {
    void onResult(j result);

    abstract class a_2 implements k {
        @Override
        public void onResult(j result) {
        }

        public abstract void onActivityResult(int resultCode, Intent data);
    }
}
