/*
 * Static helper whose dispatchEvent takes a NaviBase listener and an engine event.
 */
package app.navi;

import com.fenrano.navigation.engine.event.NaviEvent;

public final class NaviEventHelper {
    public static void dispatchEvent(NaviBase listener, NaviEvent event) {
    }
}
