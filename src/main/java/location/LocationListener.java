/*
 * Callback that receives each new DIDILocation.
 */
package location;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public interface LocationListener {
    void onLocationChanged(DIDILocation location);
}
