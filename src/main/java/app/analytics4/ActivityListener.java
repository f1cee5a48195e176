/*
 * Callbacks for an activity, and for a context paired with name and event strings.
 */
package app.analytics4;

import android.app.Activity;
import android.content.Context;

public interface ActivityListener {

    void onActivityEvent(Activity event);

    void onContextEvent(Context context, final String name, final String event);

}
