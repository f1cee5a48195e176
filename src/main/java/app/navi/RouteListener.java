/*
 * Listener told when routes are cleared or replaced by a new list with a string.
 */
package app.navi;

import com.didi.map.sdk.sharetrack.entity.c_2;

import java.util.ArrayList;

public interface RouteListener {
    void onClear();

    void onRouteUpdated(ArrayList<c_2> routes, String value);
}
