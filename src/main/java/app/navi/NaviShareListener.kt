/*
 * Defines the callbacks of a shared-track navigation listener: sharing toggles, the track id,
 * track and route updates, screen size changes, and engine events through the NaviBase override.
 */
package app.navi

import com.didi.map.sdk.sharetrack.entity.RouteInfo
import com.didi.map.sdk.sharetrack.entity.TrackInfo
import com.fenrano.navigation.engine.event.NaviEvent

interface NaviShareListener : NaviBase {

    fun setTrackSharing(sharing: Boolean)

    fun isRouteActive(): Boolean

    fun onScreenSizeChanged(width: Int, height: Int)

    fun setTrackId(trackId: Long?)

    fun onTrackChanged(trackInfo: TrackInfo?)

    override fun onEngineEvent(naviEvent: NaviEvent)

    fun updateTrack(recRouteInfo: RouteInfo?, first: Boolean, animate: Boolean)

}
