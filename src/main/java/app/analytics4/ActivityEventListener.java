/*
 * Callback contract taking an activity together with a string event.
 */
package app.analytics4;

import android.app.Activity;

public interface ActivityEventListener {

    void onActivityEvent(Activity activity, String event);

}
