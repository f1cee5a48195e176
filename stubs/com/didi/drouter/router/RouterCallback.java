/*
 * Stand-in for DRouter's route callback (com.didi.drouter.router.RouterCallback): told the Result
 * once the route has run. ActivityCallback is the form used for activities started for a result.
 */
package com.didi.drouter.router;

import android.content.Intent;

public interface RouterCallback {
    void onResult(Result result);

    abstract class ActivityCallback implements RouterCallback {
        @Override
        public void onResult(Result result) {
        }

        public abstract void onActivityResult(int resultCode, Intent data);
    }
}
