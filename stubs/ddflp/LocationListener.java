/*
 * Stand-in for the in-house fused location provider's output listener (ddflp.LocationListener, the
 * maker's native fusion engine): it is handed each fused fix.
 */
package ddflp;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

public interface LocationListener {
    void onLocation(DLocation location);
}
