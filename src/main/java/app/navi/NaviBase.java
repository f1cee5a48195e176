/*
 * Listener for a running navigation session: arrival, engine events, location and point updates,
 * changes in remaining time or distance, and night-mode and voice toggles, plus the two-int
 * progress report it inherits from NaviProgressListener.
 */
package app.navi;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.g_2;
import com.fenrano.navigation.engine.event.NaviEvent;

import java.util.List;

public interface NaviBase extends NaviProgressListener {
    void onArrived();
    void onEngineEvent(NaviEvent event);
    void onLocationChanged(g_2 location);
    void onNightModeToggled(boolean enabled);
    void onPointsUpdated(List<LatLng> points, long time);
    void onRemainingTimeOrDistanceChanged();
    void onVoiceToggled(boolean enabled);
}
