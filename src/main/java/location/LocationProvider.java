/*
 * Contract for a location source: start it with a Context and a long interval, add listeners, read
 * the current DIDILocation, and destroy it.
 */
package location;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public interface LocationProvider {

    void addListener(LocationListener listener);

    DIDILocation getLocation();

    void start(Context context, long interval);

    void destroy();
}
