/*
 * Converts event data to a marker click listener; as shown it always returns null.
 */
package com.fenrano.navigation.mvp;

import listener.MarkerClickListener;

public final class NaviEventUtils {

    public static MarkerClickListener convertEventData(IEventData eventData) {
        return null;
    }

}
