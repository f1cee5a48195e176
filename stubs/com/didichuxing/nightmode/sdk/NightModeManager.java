/*
 * Stand-in for the night-mode SDK's manager (com.didichuxing.nightmode.sdk, the maker's SDK, not
 * served by any registry). getInstance gives the one manager. Until setNightMode forces a state,
 * the state follows the local clock: night from 19:00 to 06:59, day otherwise. getState and
 * getNightModeState give the current state.
 */
package com.didichuxing.nightmode.sdk;

import android.content.Context;

import java.util.Calendar;

public final class NightModeManager {
    private static volatile NightModeManager instance;

    private volatile Boolean forcedNight;

    private NightModeManager() {
    }

    public static NightModeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NightModeManager.class) {
                if (instance == null) {
                    instance = new NightModeManager();
                }
            }
        }
        return instance;
    }

    public void setNightMode(boolean night) {
        forcedNight = night;
    }

    public NightModeState getState() {
        Boolean forced = forcedNight;
        if (forced != null) {
            return forced ? NightModeState.NIGHT : NightModeState.DAY;
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 19 || hour < 7 ? NightModeState.NIGHT : NightModeState.DAY;
    }

    public NightModeState getNightModeState() {
        return getState();
    }
}
