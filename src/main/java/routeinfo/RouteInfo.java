/*
 * Read-only view of one route: points, time, readiness, identifiers, traffic indexes, reroute and
 * status values, shared-track items, link briefs, route count and raw data.
 */
package routeinfo;

import com.didi.common.map.model.LatLng;
import com.didi.map.sdk.proto.nav_gl.LinkBrief;
import com.didi.map.sdk.sharetrack.entity.ShareTrackItem;

import java.util.List;

public interface RouteInfo {

	 List<LatLng> getRoutePoints();

	 int getTime();

	 boolean isReady();

	 String getRouteKey();

	String getRouteId();

	String getDestPoiId();

	List<Integer> getRouteTrafficIndex();

	 boolean isRerouted();

	 int getRouteStatus();

	 List<ShareTrackItem> getShareTracks();

	 List<LinkBrief> getLinkBriefs();

	 int getRouteCount();

	byte[] getRouteData();
}
