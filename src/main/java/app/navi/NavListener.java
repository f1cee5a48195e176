/*
 * Listener for a navigation request: start, finish, an error message, and the routes produced
 * along with a string value.
 */
package app.navi;

import com.didi.map.sdk.sharetrack.entity.c_2;

import java.util.ArrayList;

public interface NavListener {

    void onStart();

    void onFinish();

    void onError(String message);

    void onRoutes(ArrayList<c_2> routes, String value);

}
