/*
 * Implements LanguageService by reading the tag from LanguageManager on every call and collecting
 * listeners in a synchronized Vector.
 */
package com.didichuxing.driver.sdk.swarm;

import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.driver.sdk.lang.LanguageManager;

import java.util.Vector;

import services.LanguageService;

class LanguageProvider implements LanguageService {

    private final Vector<LanguageService.Listener> listeners = new Vector<>();

    public LanguageProvider(LifecycleHost ignored) {
    }

    @Override
    public void addListener(LanguageService.Listener listener) {
        // Accepts null and duplicate listeners as given.
        listeners.add(listener);
    }

    @Override
    public String getLanguage() {
        return LanguageManager.getInstance().getLanguageTag();
    }
}
