/*
 * Abstract converter between LaneSegment and Bundle in both directions. createInstance always
 * returns a new d_2, and MSG_NAV_INFO is a shared message code.
 */
package nav.info;

import android.os.Bundle;

import app.lane.LaneSegment;

import com.google.android.libraries.navigation.internal.yk.d_2;

public abstract class NavInfoBridge {

    /**
     * NavInfo message
     */
    public static final int MSG_NAV_INFO = 7200;

    public abstract LaneSegment readNavInfoFromBundle(Bundle bundle);

    public abstract Bundle writeNavInfoToBundle(LaneSegment navInfo);

    public static NavInfoBridge createInstance() {
        return new d_2();
    }
}
