/*
 * Draws and keeps up to date the traffic-colored route line on the map. updateRoute stores the
 * route and its points and draws a line from the route's traffic index. updateTraffic redraws that
 * line from new traffic data over the same stored points. updateProgress, fed by the navigation
 * view's route callback, moves the line's passed point and remembers the furthest index so that a
 * redraw can restore it. Every draw destroys the previous LineComponent first, so at most one is
 * alive at a time.
 */
package com.sollatec.navigation;

import androidx.annotation.NonNull;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.model.LatLng;
import com.didi.map.global.component.line.component.AnimationEndListener;
import com.didi.map.global.component.line.component.CompLineFactory;
import com.didi.map.global.component.line.component.LineAnimationStyle;
import com.didi.map.global.component.line.component.LineAnimationUtil;
import com.didi.map.global.component.line.component.LineComponent;
import com.didi.map.global.component.line.component.LineOptions;
import com.didi.map.global.component.line.component.LineRemovalListener;
import com.didi.map.global.component.line.component.traffic.TrafficLineLayer;
import com.didi.map.global.component.line.component.traffic.TrafficSegment;
import com.fenrano.navigation.api.core.INaviTrafficUpdater;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.utils.HWLogWrapper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import route.RouteSection;

public class TrafficLineManager {
    private final MapLayerOptions mapView;
    private final String logTag = "GMapTrafficLine";
    private LineComponent trafficLine;
    private IRouteEx route;
    private List<LatLng> routePoints;
    /**
     * -1 means no progress recorded for the current route; updateRoute resets it.
     */
    private int lastTrafficIndex = -1;
    private LatLng lastLatLng = null;
    private boolean lineVisible = true;

    public TrafficLineManager(@NonNull MapLayerOptions mapView) {
        this.mapView = mapView;
    }

    /**
     * Turns a traffic status into an ARGB color. Any status not listed, such as 1, gets the
     * default, which is also the base color drawTrafficLine gives the line.
     */
    private int getTrafficColor(int trafficStatus) {
        switch (trafficStatus) {
            case -1:
                return 0xFF91A0B4;
            case 0:
                return 0xFF5DA2ED;
            case 3:
                return 0xFFFF5F00;
            case 2:
                return 0xFFFEAE00;
            case 4:
                return 0xFFBD2630;
            default:
                return 0xFF00C47A;
        }
    }

    // trafficIndex holds triples of (status, start index, end index)
    private List<TrafficSegment> buildTrafficData(List<Integer> trafficIndex) {
        // A null index gives an empty list, but a length that is not a multiple of 3 gives null
        // after logging. Example: [2, 0, 10, 0, 10, 25] gives two segments, status 2's color over
        // points 0–10 and status 0's color over points 10–25.
        List<TrafficSegment> result = new ArrayList<>();
        if (trafficIndex == null) {
            return result;
        }
        int calSize = trafficIndex.size();
        if (calSize % 3 != 0) {
            HWLogWrapper.log(logTag, "[getTrafficData] trafficIndex size cannot be divided by 3 exactly, size = " + calSize);
            return null;
        }
        for (int i = 0; i < calSize; i += 3) {
            TrafficSegment trafficSegment = new TrafficSegment();
            trafficSegment.color = getTrafficColor(trafficIndex.get(i));
            trafficSegment.startIndex = trafficIndex.get(i + 1);
            trafficSegment.endIndex = trafficIndex.get(i + 2);
            result.add(trafficSegment);
        }
        return result;
    }


    /**
     * Needs a route stored by updateRoute even when called from updateTraffic. If none is stored,
     * it returns after the caller has already cleared the old line, so no line remains.
     */
    private void drawTrafficLine(List<Integer> trafficIndex, List<LatLng> latLngs, boolean visible) {
        if (trafficIndex == null) {
            HWLogWrapper.log(logTag, "[drawTrafficLine] trafficIndex is null");
            return;
        }
        if (route == null) {
            HWLogWrapper.log(logTag, "[drawTrafficLine] mRouteData is null");
            return;
        }
        if (latLngs == null) {
            HWLogWrapper.log(logTag, "[drawTrafficLine] latLngs is null");
            return;
        }
        // Copies the points into a new list, and uses a base color and a width of 8 for the parts
        // that no segment covers.
        LineOptions options = new LineOptions(buildTrafficData(trafficIndex), new ArrayList<>(latLngs), 0xFF00C47A, 8);
        LineAnimationStyle style = new LineAnimationStyle();
        // Draws in once over 3000 without repeating, as a solid line at zIndex 100 above ordinary
        // overlays.
        style.setDuration(3000);
        style.setRepeat(false);
        options.setDashed(false); //路线为实线
        options.setZIndex(100);
        options.setAnimationStyle(style);
        style.setColor(0xFF0000FF);
        // Removing the old line before creating a new one keeps a single live line.
        this.clearTrafficLine();
        this.trafficLine = CompLineFactory.create(CompLineFactory.LineType.LINE_TRAFFIC, this.mapView, this.mapView.getContext(), options);
        trafficLine.setListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                LineAnimationUtil.onEnd(this);
            }

            @Override
            public void onAnimationCancel() {

            }
        });
        trafficLine.start();
        // The line is started first and then shown or hidden, so a hidden line still runs its
        // animation.
        trafficLine.setLineVisible(visible);
        trafficLine.setRemovalListener(new LineRemovalListener() {
            @Override
            public void onRemoved(LineComponent line) {
                if (trafficLine != null) {
                    ((TrafficLineLayer) trafficLine).setHighlight(true);
                }
            }
        });
    }

    /**
     * A null route is stored but leaves the old points and line alone. Otherwise the progress
     * index is reset so that progress from the previous route is not replayed onto the new line.
     */
    public void updateRoute(IRouteEx route, boolean visible) {
        this.route = route;
        if (this.route != null) {
            List<Integer> trafficIndex = this.route.getRouteTrafficIndex();
            this.routePoints = this.route.getRoutePoints();
            this.lastTrafficIndex = -1;
            this.lineVisible = visible;
            drawTrafficLine(trafficIndex, routePoints, visible);
        }
    }

    /**
     * Safe to call again: once the line is destroyed the field is null, so the next call does
     * nothing.
     */
    public void clearTrafficLine() {
        if (this.trafficLine != null) {
            this.trafficLine.destroy();
            this.trafficLine = null;
        }
    }

    /**
     * Returns null, not an empty list, when no line exists; NaviOverlay checks for this before
     * adding the elements.
     */
    public List<RouteSection> getTrafficElements() {
        if (trafficLine != null) {
            return trafficLine.getOverlays();
        }
        return null;
    }

    public void updateProgress(int passedIndex, LatLng latLng) {
        if (this.trafficLine != null) {
            // Records only progress that does not go backward. Example: after index 42, a report
            // of 40 still moves the drawn point, but 42 and its location stay as the restore point
            // for updateTraffic.
            if (latLng != null && passedIndex >= 0 && passedIndex >= this.lastTrafficIndex) {
                this.lastTrafficIndex = passedIndex;
                lastLatLng = new LatLng(latLng.latitude, latLng.longitude);
            }
            ((TrafficLineLayer) this.trafficLine).updatePoint(passedIndex, latLng);
        }
    }

    /**
     * Redraws over the stored route points, then puts back the last recorded progress, so the part
     * already passed stays marked after a traffic refresh.
     */
    public void updateTraffic(BigInteger routeId, INaviTrafficUpdater.ITrafficResponse trafficUpdater) {
        if (trafficUpdater == null) {
            HWLogWrapper.log(logTag, "[updateTraffic] trafficData is null");
            return;
        }
        clearTrafficLine();
        drawTrafficLine(trafficUpdater.getTrafficIndex(routeId), routePoints, lineVisible);
        if (lastTrafficIndex >= 0 && lastLatLng != null && this.trafficLine != null) {
            ((TrafficLineLayer) this.trafficLine).updatePoint(lastTrafficIndex, lastLatLng);
        }
    }
}
