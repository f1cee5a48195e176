package app.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Contract for building intents, opening pages by URI and checking activities.
 */
public interface ActivityNavigator {

    Intent createIntent(Context ctx);

    void openPage(Context ctx, String uri);

    Activity getTopActivity();

    boolean isActivityAlive(Activity activity);
}
