/*
 * Provides the intents used around login: createIntent points at MainActivity, while
 * launchActivity always starts SplashActivity and passes the real target along as an extra.
 */
package com.didiglobal.fleet.spi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.bridge.IntentLauncher;
import serviceannotation.ServiceAlias;

import com.didiglobal.fleet.MainActivity;
import com.didiglobal.fleet.SplashActivity;

@ServiceAlias
public class FleetLoginRouter implements IntentLauncher {

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    public void launchActivity(Activity activity, Intent component) {
        Intent intent = getSplashIntent(activity);

        // Copies the given component intent into a fresh intent and sets
        // loginWithClearActivityStack on it. That intent travels as the targetIntent extra of the
        // splash intent.
        Intent targetIntent = new Intent(component);
        targetIntent.putExtra("loginWithClearActivityStack", true);

        intent.putExtra("targetIntent", targetIntent);
        activity.startActivity(intent);
    }

    public Intent getSplashIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }
}
