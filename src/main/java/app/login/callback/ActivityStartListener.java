/*
 * Listener given the Activity when it starts.
 */
package app.login.callback;

import android.app.Activity;

public interface ActivityStartListener {
    void onStart(Activity activity);
}
