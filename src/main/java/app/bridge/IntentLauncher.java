/*
 * Contract for building an intent from a context and starting an activity with it.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface IntentLauncher {

    Intent createIntent(Context context);

    void launchActivity(Activity activity, Intent intent);
}
