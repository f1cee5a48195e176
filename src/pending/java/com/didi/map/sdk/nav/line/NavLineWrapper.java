/*
 * Picks one RouteLine implementation when it is built and then forwards every drawing, progress,
 * visibility and style call to it. Each constructor tests its conditions in a fixed order: flags,
 * the live-preview or broadcast arguments, the map vendor, and the erase setting in
 * DriverGRouteOptApollo. Most branches also write back to that shared singleton whether the
 * erasing line (MainRouteLine) is in use. Only the chosen line holds route state; the wrapper
 * itself keeps just an optional VisibilityListener.
 */
package com.didi.map.sdk.nav.line;

import com.didi.common.map.MapVendor;
import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapLine;
import com.didi.common.map.model.MapOverlay;
import com.didi.map.sdk.nav.car.driver.DriverGRouteOptApollo;
import com.example.compapollovisitor.business.HawaiiRouteStyleApollo;
import mapconfig.Flags;
import app.fenmeza.MapTypeChecker;
import mapelement.RouteSection;

import java.util.List;

public class NavLineWrapper {

    /**
     * Assigned exactly once, in every constructor branch, so the chosen implementation never
     * changes for the life of the wrapper.
     */
    private final RouteLine primaryLine;
    private VisibilityListener visibilityListener;

    public NavLineWrapper(MapLayerOptions mapLayerOptions) {
        // The split line needs non-null options and both split-line switches; when it is chosen,
        // the erasing flag is cleared.
        if (mapLayerOptions != null && Flags.isSplitLineEnabled() && MapTypeChecker.isSplitLine()) {
            primaryLine = new SplitRouteLine(mapLayerOptions);
            DriverGRouteOptApollo.getInstance().setErasing(false);
        } else if (DriverGRouteOptApollo.getInstance().isEraseEnabled()) {
            primaryLine = new MainRouteLine(mapLayerOptions);
            DriverGRouteOptApollo.getInstance().setErasing(true);
        } else {
            primaryLine = new GoogleDebugRouteLine(mapLayerOptions);
            DriverGRouteOptApollo.getInstance().setErasing(false);
        }
    }

    public NavLineWrapper(MapLayerOptions mapLayerOptions, boolean isLivePreview) {
        // The broadcast/order-line check comes before isLivePreview, so a live preview still gets
        // an OrderRouteLine when both switches are on.
        if (HawaiiRouteStyleApollo.getInstance().isOptBroadcast() && Flags.isOrderLineEnabled()) {
            primaryLine = new OrderRouteLine(mapLayerOptions);
            DriverGRouteOptApollo.getInstance().setErasing(false);
        } else if (isLivePreview) {
            primaryLine = new TrafficLine(mapLayerOptions);
            DriverGRouteOptApollo.getInstance().setErasing(false);
        } else if (mapLayerOptions != null && Flags.isSplitLineEnabled() && MapTypeChecker.isSplitLine()) {
            // Unlike the other branches, this one does not call setErasing, so the singleton keeps
            // whatever value it already held.
            primaryLine = new SplitRouteLine(mapLayerOptions);
        } else if (DriverGRouteOptApollo.getInstance().isEraseEnabled()) {
            primaryLine = new MainRouteLine(mapLayerOptions);
            DriverGRouteOptApollo.getInstance().setErasing(true);
        } else {
            primaryLine = new GoogleDebugRouteLine(mapLayerOptions);
            DriverGRouteOptApollo.getInstance().setErasing(false);
        }
    }
    public NavLineWrapper(MapLayerOptions mapLayerOptions, boolean isLivePreview, boolean isOptBroadcast) {
        // Live preview wins over every other condition here; the vendor test is applied only after
        // it.
        if (isLivePreview) {
            primaryLine = new TrafficLine(mapLayerOptions);
            DriverGRouteOptApollo.getInstance().setErasing(false);
        } else if (mapLayerOptions != null && mapLayerOptions.getMapVendor() == MapVendor.DIDI) {
            if (isOptBroadcast) {
                primaryLine = new OrderRouteLine(mapLayerOptions, true);
            } else {
                primaryLine = new SplitRouteLine(mapLayerOptions);
            }
        } else if (DriverGRouteOptApollo.getInstance().isEraseEnabled()) {
            primaryLine = new MainRouteLine(mapLayerOptions);
            DriverGRouteOptApollo.getInstance().setErasing(true);
        } else {
            primaryLine = new GoogleDebugRouteLine(mapLayerOptions);
            DriverGRouteOptApollo.getInstance().setErasing(false);
        }
    }


    public NavLineWrapper(MapLayerOptions mapLayerOptions, NavLineWrapper.LineFlags lineFlags) {
        // A null lineFlags skips all three flag checks, so the choice falls through to the vendor
        // and erase-setting tests.
        if (lineFlags != null && NavLineWrapper.LineFlags.getBroadcastEnabled(lineFlags)) {
            primaryLine = new TrafficLine(mapLayerOptions);
            DriverGRouteOptApollo.getInstance().setErasing(false);
        } else if (mapLayerOptions != null && mapLayerOptions.getMapVendor() == MapVendor.DIDI) {
            if (lineFlags != null && NavLineWrapper.LineFlags.getOptionalFlag(lineFlags)) {
                primaryLine = new OrderRouteLine(mapLayerOptions, true);
            } else {
                primaryLine = new SplitRouteLine(mapLayerOptions);
            }
        } else if (lineFlags != null && NavLineWrapper.LineFlags.getVisibleFlag(lineFlags)) {
            primaryLine = new GoogleRouteLine(mapLayerOptions);
            DriverGRouteOptApollo.getInstance().setErasing(false);
        } else if (DriverGRouteOptApollo.getInstance().isEraseEnabled()) {
            primaryLine = new MainRouteLine(mapLayerOptions);
            DriverGRouteOptApollo.getInstance().setErasing(true);
        } else {
            primaryLine = new GoogleDebugRouteLine(mapLayerOptions);
            DriverGRouteOptApollo.getInstance().setErasing(false);
        }
    }

    public MapLine getPrimaryLine() {
        if (primaryLine != null) {
            return primaryLine.getLine();
        }
        return null;
    }

    public MapLine getSecondaryLine() {
        if (primaryLine != null) {
            return primaryLine.getPassedLine();
        }
        return null;
    }

    /**
     * Returns the chosen line's traffic segments, not a MapLine.
     */
    public List<RouteSection> getPassedLine() {
        if (primaryLine != null) {
            return primaryLine.getTrafficSegments();
        }
        return null;
    }

    public MapLine getHighlightLine() {
        if (primaryLine != null) {
            return primaryLine.getRemainLine();
        }
        return null;
    }

    public void initLine(String tag, int firstIndex, List<Integer> traffic) {
        if (primaryLine != null) {
            primaryLine.drawLine(tag, firstIndex, traffic);
        }
    }

    /**
     * The visible argument is passed as the fourth parameter of drawStyledLine; TrafficLine, for
     * example, stores that value as its night-mode flag.
     */
    public void initLineWithVisibility(String tag, int firstIndex, List<Integer> traffic, boolean visible) {
        if (primaryLine != null) {
            primaryLine.drawStyledLine(tag, firstIndex, traffic, visible);
        }
    }

    public boolean getRemainLine() {
        if (primaryLine != null) {
            return primaryLine.isVisible();
        }
        return false;
    }

    /**
     * refreshLine maps to reset(), while reset() below maps to refresh(); the names are crossed.
     */
    public void refreshLine() {
        if (primaryLine != null) {
            primaryLine.reset();
        }
    }

    public void removeLine() {
        if (primaryLine != null) {
            primaryLine.remove();
        }
    }

    public void clearPassed() {
        if (primaryLine != null) {
            primaryLine.clearPassed();
        }
    }

    /**
     * Forwards to finish() on the chosen line.
     */
    public void resetLine() {
        if (primaryLine != null) {
            primaryLine.finish();
        }
    }

    public void reset() {
        if (primaryLine != null) {
            primaryLine.refresh();
        }
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public void setOptions(MapOverlay mapOverlay, MapOverlay mapOverlay2) {
        if (primaryLine != null) {
            primaryLine.updateOptions(mapOverlay, mapOverlay2);
        }
    }

    /**
     * A null or empty list is ignored, so the line keeps its previous points.
     */
    public void setPoints2(List<LatLng> list) {
        if (list != null && list.size() != 0) {
            if (primaryLine != null) {
                primaryLine.setPoints(list);
            }
        }
    }

    /**
     * The listener is called after the line has been updated, with the same value, and only when a
     * line exists.
     */
    public void setVisible2(boolean z) {
        if (primaryLine != null) {
            primaryLine.setVisible(z);
            if (visibilityListener != null) {
                visibilityListener.onVisibleChanged(z);
            }
        }
    }

    public void updateProgress(int currentIndex, int slowIndex, LatLng progressPoint) {
        if (primaryLine != null) {
            primaryLine.updatePosition(currentIndex, slowIndex, progressPoint);
        }
    }

    public void setSplitPoints(List<LatLng> latLngs, List<LatLng> traffic) {
        if (primaryLine != null) {
            primaryLine.updateSegments(latLngs, traffic);
        }
    }

    public void setPreviewPoints(List<LatLng> latLngs) {
        if (latLngs != null && latLngs.size() != 0) {
            if (primaryLine != null) {
                primaryLine.setTraffic(latLngs);
            }
        }
    }

    /**
     * Night mode is sent to the line as its highlighted state.
     */
    public void setNightMode(boolean nightMode) {
        if (primaryLine != null) {
            primaryLine.setHighlighted(nightMode);
        }
    }

    public interface VisibilityListener {
        void onVisibleChanged(boolean visible);
    }

    /**
     * Options for the LineFlags constructor. Only visibleFlag has a chainable setter; optionalFlag
     * and broadcastEnabled stay false unless set some other way.
     */
    public static class LineFlags {
        private boolean visibleFlag;
        private boolean optionalFlag;
        private boolean broadcastEnabled;

        /**
         * Static package-private readers take the instance as an argument and are used only by the
         * constructor above.
         */
        static boolean getVisibleFlag(LineFlags lineFlags) {
            return lineFlags.visibleFlag;
        }

        static boolean getOptionalFlag(LineFlags lineFlags) {
            return lineFlags.optionalFlag;
        }

        static boolean getBroadcastEnabled(LineFlags lineFlags) {
            return lineFlags.broadcastEnabled;
        }

        public LineFlags setVisibleFlag(boolean visible) {
            this.visibleFlag = visible;
            return this;
        }
    }
}
