/*
 * Observer for the process lifecycle (ProcessLifecycleOwner): runs its action each time the whole
 * app goes to the background, i.e. the process lifecycle reaches ON_STOP.
 */
package com.didiglobal.driver.core.sdk.hybrid.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class AppBehaviorLifecycleObserver implements DefaultLifecycleObserver {

    private final Runnable onEnterBackground;

    public AppBehaviorLifecycleObserver(Runnable onEnterBackground) {
        this.onEnterBackground = onEnterBackground;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        if (onEnterBackground != null) {
            onEnterBackground.run();
        }
    }
}
