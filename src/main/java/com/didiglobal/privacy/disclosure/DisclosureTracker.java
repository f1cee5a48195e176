/*
 * Keeps the disclosure events of this run (newest last) and logs each one.
 */
package com.didiglobal.privacy.disclosure;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DisclosureTracker {

    private static final List<DisclosureEvent> EVENTS = new ArrayList<>();

    public static synchronized void track(Context context, DisclosureEvent event) {
        if (event == null) {
            return;
        }
        EVENTS.add(event);
        Log.i("DisclosureTracker", "track " + event);
    }

    public static synchronized List<DisclosureEvent> getEvents() {
        return new ArrayList<>(EVENTS);
    }
}
