/*
 * Stand-in for the location SDK's utilities (common.NetworkUtils2, the maker's location SDK, not
 * served by any registry): the coordinate type fixes are wanted in, by the push schema's values
 * (0 WGS-84, 1 GCJ-02), as the app's location service reports it; WGS-84 when it reports none.
 * getNetworkType names the network the phone is on now ("WIFI", "MOBILE"...; "" with none).
 */
package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.facade.LocationServiceProxy;
import com.didichuxing.driver.sdk.push.protobuf.CoordinateType;

public final class NetworkUtils2 {
    private NetworkUtils2() {
    }

    public static int getCoordType() {
        CoordinateType type = LocationServiceProxy.getInstance().getCoordinateType();
        return type != null ? type.getValue() : CoordinateType.WGS_84.getValue();
    }

    public static String getNetworkType() {
        Context context = router.UrlRouter.getApplication();
        if (context == null) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() ? info.getTypeName() : "";
    }
}
