/*
 * Draws a route as one or two traffic-coloured line components. setPoints stores the coordinates;
 * drawLine then rebuilds the components from a flat list of (traffic type, start index, end index)
 * triples. When firstIndex is 0 or more, the route is split at that point into a first line,
 * painted with the normal palette, and a second line, painted with a day/night palette and
 * re-indexed from firstIndex. When firstIndex is negative, one full line is drawn instead. The
 * triples are kept so that a night-mode change can recolour the existing components without
 * rebuilding them, and progress updates move only the first component.
 */
package com.didi.map.sdk.nav.line;

import android.content.Context;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapLine;
import com.didi.common.map.model.MapOverlay;
import com.didi.common.map.util.DLog;
import com.didi.common.map.util.DisplayUtil;
import com.didi.map.global.component.line.component.AnimationEndListener;
import com.didi.map.global.component.line.component.AnimationHelper;
import com.didi.map.global.component.line.component.CompLineFactory;
import com.didi.map.global.component.line.component.LineAnimationStyle;
import com.didi.map.global.component.line.component.LineComponent;
import com.didi.map.global.component.line.component.LineOptions;
import com.didi.map.global.component.line.component.traffic.TrafficLineLayer;
import com.didi.map.global.component.line.component.traffic.TrafficSegment;
import mapelement.RouteSection;

import java.util.ArrayList;
import java.util.List;

public class TrafficLine implements RouteLine {
    private final String tag = "TrafficLine";
    private String lineTag;

    private final MapLayerOptions map;
    private final Context context;
    private boolean isDidi;

    private List<LatLng> latLngs;

    private LineComponent firstLine;
    private LineComponent secondLine;
    private final MapOverlay firstOptions;
    private final MapOverlay secondOptions;
    private boolean visible = true;
    /**
     * -1 means the route is not split; drawLine overwrites it before each build.
     */
    private int firstIndex = -1;
    private boolean nightMode;

    /**
     * Highest progress index seen since the last drawLine, together with the point reported with
     * it.
     */
    private int lastIndex = -1;
    private LatLng lastLatLng = null;
    // Flat list of triples: traffic type, start index, end index
    private List<Integer> trafficIndexes = new ArrayList<>();

    public TrafficLine(MapLayerOptions layerOptions) {
        map = layerOptions;
        context = map != null ? map.getContext() : null;
        if (map != null) {
            isDidi = map.getMapVendor() == MapVendor.DIDI;
        }

        // Default styles for the two parts; updateOptions later changes these same objects in
        // place and setVisible updates their visibility.
        firstOptions = new MapOverlay().color(0xFF33BBFF).width(8.0);
        firstOptions.zIndex(100);
        firstOptions.visible(true);

        secondOptions = new MapOverlay().color(0xFF33BBFF).width(8.0);
        secondOptions.zIndex(100);
        secondOptions.visible(true);
        DLog.d(tag, "Use TrafficLine !!!");
    }

    /**
     * Recomputes segment colours from the saved triples and pushes them into the existing layers,
     * for example after nightMode changes. The cast assumes the components were built by
     * CompLineFactory as traffic layers.
     */
    private void refreshTraffic() {
        if (firstIndex >= 0) {
            if (firstLine != null) {
                ((TrafficLineLayer)firstLine).setLineData(getFirstTrafficData(trafficIndexes, firstIndex));
            }

            if (secondLine != null) {
                ((TrafficLineLayer)secondLine).setLineData(getSecondTrafficData(trafficIndexes, firstIndex));
            }
        } else {
            if (firstLine != null) {
                ((TrafficLineLayer)firstLine).setLineData(getTrafficData(trafficIndexes));
            }
        }
    }

    private LineComponent buildFirstLine(String tag, List<Integer> traffic, List<LatLng> latLngs) {
        LineComponent firstLine;

        // With firstIndex 0 there is nothing before the split, so only the second line is drawn.
        if (firstIndex == 0) {
            return null;
        } else {
            List<TrafficSegment> trafficData = getFirstTrafficData(traffic, firstIndex);
            // Takes points 0 through firstIndex inclusive. Example: 10 points with firstIndex 4
            // gives 5 points here and points 4 to 9 in the second line, so both parts share point
            // 4 and leave no gap.
            List<LatLng> lats = new ArrayList<LatLng>(latLngs.subList(0, firstIndex + 1));
            firstLine = createComponent(tag, lats, trafficData, firstOptions);
        }

        return firstLine;
    }

    private LineComponent buildSecondLine(String tag, List<Integer> traffic, List<LatLng> latLngs) {
        LineComponent secondLine;

        // A split at the last point leaves nothing after it, so no second line is built.
        if (firstIndex == latLngs.size() - 1) {
            return null;
        } else {
            List<TrafficSegment> trafficData = getSecondTrafficData(traffic, firstIndex);
            List<LatLng> lats = new ArrayList<LatLng>(latLngs.subList(firstIndex, latLngs.size()));
            secondLine = createComponent(tag, lats, trafficData, secondOptions);
        }

        return secondLine;
    }

    private LineComponent buildFullLine(String tag, List<Integer> traffic, List<LatLng> latLngs) {
        LineComponent firstLine;

        List<TrafficSegment> trafficData = getTrafficData(traffic);
        List<LatLng> lats = new ArrayList<LatLng>(latLngs);
        firstLine = createComponent(tag, lats, trafficData, firstOptions);

        return firstLine;
    }

    private LineComponent createComponent(String tag, List<LatLng> lats, List<TrafficSegment> trafficData, MapOverlay mapOverlay) {
        // Fallback colour and width used when no overlay is passed; the z index below falls back
        // to 100 in the same way.
        int lineColor = -13386753;
        int lineWidth = 8;
        if (mapOverlay != null) {
            lineColor = mapOverlay.getColor();
            lineWidth = (int) mapOverlay.getWidth();
        }
        LineOptions op = new LineOptions(trafficData, lats, lineColor, lineWidth);
        LineAnimationStyle mLineAnimationStyle = new LineAnimationStyle();

        op.setLineTag(tag);
        // Draw-in animation: 3000 ms, played once.
        mLineAnimationStyle.setDuration(3000);
        mLineAnimationStyle.setRepeat(false);
        op.setUseDidi(map.getMapVendor() == MapVendor.DIDI);
        op.setZIndex(mapOverlay != null ? mapOverlay.getZIndex() : 100);
        op.setAnimationStyle(mLineAnimationStyle);
        mLineAnimationStyle.setColor(0xFF0000FF);

        // Uses map directly, so it needs a non-null map; drawTrafficLine returns early when map is
        // null.
        LineComponent line = CompLineFactory.createLine(CompLineFactory.LineType.LINE_TRAFFIC, map, map.getContext(), op);
        line.setListener(new AnimationEndListener() {

            @Override
            public void onAnimationEnd() {
                // Inside the anonymous class, this is the listener itself, so AnimationHelper is
                // told that this listener's animation ended.
                AnimationHelper.notifyEnd(this);
            }

            @Override
            public void onAnimationCancel() {

            }
        });
        return line;
    }

    private void drawTrafficLine(String tag, List<Integer> traffic, List<LatLng> latLngs) {
        if (map == null) {
            DLog.d(this.tag,"[drawTrafficLine] mMap is null");
            return;
        }

        // 更新traffic数据
        if (traffic != null && traffic.size() > 0) {
            // Copied before the point check, so refreshTraffic can reuse the latest triples even
            // if no line gets drawn.
            trafficIndexes = new ArrayList<>(traffic);
        } else {
            DLog.d(this.tag,"[drawTrafficLine] trafficIndex is null");
            trafficIndexes = new ArrayList<>();
        }

        if (latLngs == null) {
            DLog.d(this.tag,"[drawTrafficLine] latLngs is null");
            return;
        }

        // Destroys the old components first, so each call leaves at most one first and one second
        // line on the map.
        remove();

        if (firstIndex >= 0) {
            firstLine = buildFirstLine(tag, traffic, latLngs);
            secondLine = buildSecondLine(tag, traffic, latLngs);
            if (firstLine != null) {
                firstLine.start();
                firstLine.setLineVisible(visible);
            }
            if (secondLine != null) {
                secondLine.start();
                secondLine.setLineVisible(visible);
            }
        } else {
            // For an unsplit route, secondLine is cleared explicitly so later visibility and
            // segment calls see only the full line.
            firstLine = buildFullLine(tag, traffic, latLngs);
            secondLine = null;
            firstLine.start();
            firstLine.setLineVisible(visible);
        }
        DLog.d(this.tag, "drawTrafficLine --- ");
    }

    private int getTrafficColor(int type) {
        int color;
        switch (type) {
            // Types 0 and 1 share a colour. Type -1 has a fixed colour, and any other value falls
            // back to the first overlay's colour; isDidi switches between two palettes.
            case 0:
            case 1:
                color = (isDidi ? 0xFF00C47A : 0xFF33BBFF);
                break;
            case 2:
                color = (isDidi ? 0xFFFEAE00 : 0xFFFFA000);
                break;
            case 3:
                color = (isDidi ? 0xFFFF5F00 : 0xFFF63E40);
                break;
            case 4:
                color = (isDidi ? 0xFFBD2630 : 0xFFF63E40);
                break;
            case -1:
                color = 0xFF91A0B4;
                break;
            default:
                color = (firstOptions != null ? firstOptions.getColor() : 0xFF33BBFF);
                break;
        }
        return color;
    }

    private List<TrafficSegment> getFirstTrafficData(List<Integer> traffic, int firstIndex) {
        List<TrafficSegment> trafficData = new ArrayList<>();
        if (traffic != null) {
            int length = traffic.size();
            // Input that is not made of whole triples makes this return null rather than an empty
            // list.
            if (length % 3 != 0) {
                DLog.d(tag, "[getFirstTrafficData] trafficIndex size cannot be divided by 3 exactly, size = " + length);
                return null;
            }
            for (int i = 0; i < length; ) {
                TrafficSegment data = new TrafficSegment();
                // Adds segments until the first one that ends after firstIndex, which is cut at
                // firstIndex and ends the loop. Example: triples (1,0,3),(2,3,7),(3,7,9) with
                // firstIndex 5 give segments 0–3 and 3–5.
                if (traffic.get(i + 2) > firstIndex) {
                    data.color = getTrafficColor(traffic.get(i));
                    data.start = traffic.get(i + 1);
                    data.end = firstIndex;
                    trafficData.add(data);
                    break;
                } else {
                    data.color = getTrafficColor(traffic.get(i));
                    data.start = traffic.get(i + 1);
                    data.end = traffic.get(i + 2);
                    trafficData.add(data);
                }
                i += 3;
            }
        }
        return trafficData;
    }

    /**
     * Same type mapping as getTrafficColor, but each type has separate night and day shades,
     * chosen by nightMode.
     */
    private int getSecondColor(int type) {
        int color;
        switch (type) {
            case 0:
            case 1:
                color = isDidi ? (nightMode ? 0xFF007549 : 0xFF99E7C9) : (nightMode ? 0xFF1D7199 : 0xFF82D5FE);
                break;
            case 2:
                color = isDidi ? (nightMode ? 0xFF986800 : 0xFFFEDE99) : (nightMode ? 0xFF996000 : 0xFFFFC666);
                break;
            case 3:
                color = isDidi ? (nightMode ? 0xFF993613 : 0xFFFFBCAC) : (nightMode ? 0xFF932425 : 0xFFF98B8C);
                break;
            case 4:
                color = isDidi ? (nightMode ? 0xFF761A18 : 0xFFE5A6A4) : (nightMode ? 0xFF932425 : 0xFFF98B8C);
                break;
            case -1:
                color = 0xFF91A0B4;
                break;
            default:
                color = secondOptions == null ? 0xFF33BBFF : secondOptions.getColor();
                break;
        }
        return color;
    }

    private List<TrafficSegment> getSecondTrafficData(List<Integer> traffic, int firstIndex) {
        List<TrafficSegment> trafficData = new ArrayList<>();
        if (traffic != null) {
            int length = traffic.size();
            if (length % 3 != 0) {
                DLog.d(tag, "[getSecondTrafficData] trafficIndex size cannot be divided by 3 exactly, size = " + length);
                return null;
            }

            for (int i = 0; i < length; i += 3) {
                // Keeps segments that end after firstIndex and shifts them by firstIndex, because
                // the second line's points start at firstIndex. Example: with firstIndex 5,
                // (2,3,7) becomes 0–2, clamped at the start, and (3,7,9) becomes 2–4.
                if (firstIndex < traffic.get(i + 2)) {
                    TrafficSegment data = new TrafficSegment();
                    if (firstIndex >= traffic.get(i + 1)) {
                        data.color = getSecondColor(traffic.get(i));
                        data.start = 0;
                        data.end = traffic.get(i + 2) - firstIndex;
                    } else {
                        data.color = getSecondColor(traffic.get(i));
                        data.start = traffic.get(i + 1) - firstIndex;
                        data.end = traffic.get(i + 2) - firstIndex;
                    }
                    trafficData.add(data);
                }
            }
        }
        return trafficData;
    }

    private List<TrafficSegment> getTrafficData(List<Integer> traffic) {
        List<TrafficSegment> trafficData = new ArrayList<>();
        if (traffic != null) {
            int length = traffic.size();
            if (length % 3 != 0) {
                DLog.d(tag, "[getTrafficData] trafficIndex size cannot be divided by 3 exactly, size = " + length);
                // Unlike the split variants, a bad length here gives an empty list.
                return trafficData;
            }
            for (int i = 0; i < length; ) {
                TrafficSegment data = new TrafficSegment();
                data.color = getTrafficColor(traffic.get(i));
                data.start = traffic.get(i + 1);
                data.end = traffic.get(i + 2);
                trafficData.add(data);
                i += 3;
            }
        }
        return trafficData;
    }

    @Override
    public void setPoints(List<LatLng> latLngs) {
        if (latLngs != null && latLngs.size() != 0) {
            this.latLngs = latLngs;
        }
    }

    @Override
    public MapLine getPassedLine() {
        return LineHelper.getPassedLine(this);
    }

    @Override
    public void updatePosition(int currentIndex, int tmc, LatLng point) {
        if (firstLine != null) {
            // lastIndex only moves forward, so an older or negative index does not roll it back.
            // The layer still gets every update, including ones that do not change lastIndex.
            if (point != null && currentIndex >= 0 && currentIndex >= lastIndex) {
                lastIndex = currentIndex;
                lastLatLng = new LatLng(point.latitude, point.longitude);
            }
            ((TrafficLineLayer)firstLine).updatePoint(currentIndex, point);
        }
    }

    @Override
    public void setHighlighted(boolean isHighlighted) {
        // Recolouring happens only when the value actually changes.
        if (nightMode != isHighlighted) {
            nightMode = isHighlighted;
            refreshTraffic();
        }
    }

    @Override
    public void updateOptions(MapOverlay firstLineOptions, MapOverlay secondLineOptions) {
        MapOverlay mFirstLineOptions = firstOptions;
        MapOverlay mSecondLineOptions = secondOptions;

        if (mFirstLineOptions != null && firstLineOptions != null) {
            DLog.d(tag, "setOptions  mFirstLineOptions");
            mFirstLineOptions.visible(firstLineOptions.isVisible());
            // The incoming width is treated as dp and converted to pixels; without a context the
            // width falls back to 8.
            mFirstLineOptions.width(context == null ? 8 : DisplayUtil.dip2px(context, (float) firstLineOptions.getWidth()));
            mFirstLineOptions.color(firstLineOptions.getColor());
            mFirstLineOptions.zIndex(firstLineOptions.getZIndex());
        }
        if (mSecondLineOptions != null && secondLineOptions != null) {
            DLog.d(tag, "setOptions  mSecondLineOptions");
            mSecondLineOptions.visible(secondLineOptions.isVisible());
            mSecondLineOptions.width(context == null ? 8 : DisplayUtil.dip2px(context, (float) secondLineOptions.getWidth()));
            mSecondLineOptions.color(secondLineOptions.getColor());
            mSecondLineOptions.zIndex(secondLineOptions.getZIndex());
        }

        if (firstLineOptions != null) {
            // These ORs can only switch visible from false to true; hiding the line has to go
            // through setVisible.
            visible = visible || firstLineOptions.isVisible();
        }
        if (secondLineOptions != null) {
            visible = visible || secondLineOptions.isVisible();
        }
    }

    @Override
    public MapLine getRemainLine() {
        return LineHelper.getRemainLine(this);
    }

    @Override
    public void updateSegments(List left, List right) {
        LineHelper.updateSegments(this, left, right);
    }

    @Override
    public void drawLine(String tag, int firstIndex,
                         List<Integer> trafficList) {
        if (map == null) {
            return;
        }
        lineTag = tag;
        this.firstIndex = firstIndex;
        DLog.d(this.tag, "init firstIndex = " + firstIndex);
        // Without points from setPoints, only the tag and index are recorded and nothing is drawn.
        // A full redraw also resets the progress tracking.
        if (latLngs != null && latLngs.size() > 0) {
            lastIndex = -1;
            drawTrafficLine(tag, trafficList, latLngs);
        }
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void clearPassed() {
        if (firstLine == null) {
            return;
        }
        // Once progress has passed the split, or when there is no first part, all components are
        // removed. Otherwise the first layer's progress point is moved to the split point.
        if (latLngs != null  && latLngs.size() > firstIndex) {
            if (firstIndex <= 0 || lastIndex > firstIndex) {
                remove();
            } else {
                ((TrafficLineLayer)firstLine).updatePoint(firstIndex, latLngs.get(firstIndex));
            }
        }
    }

    @Override
    public void setTraffic(List traffic) {
        LineHelper.setTraffic(this,traffic);
    }

    @Override
    public void reset() {
        LineHelper.reset(this);
    }

    @Override
    public void refresh() {
        LineHelper.refresh(this);
    }

    /**
     * Returns a new list with the first line's sections followed by the second line's sections.
     */
    @Override
    public List<RouteSection> getTrafficSegments() {
        List<RouteSection> segmentList = new ArrayList<>();
        if (firstLine != null) {
            segmentList.addAll(firstLine.getRouteSections());
        }
        if (secondLine != null) {
            segmentList.addAll(secondLine.getRouteSections());
        }
        return segmentList;
    }

    @Override
    public MapLine getLine() {
        return LineHelper.createLine(this);
    }

    @Override
    public void finish() {
        LineHelper.finish(this);
    }

    @Override
    public void drawStyledLine(String tag, int firstIndex, List<Integer> trafficList, boolean nightMode) {
        // The fourth argument is stored as nightMode before drawing, so the second line is built
        // with the matching palette.
        this.nightMode = nightMode;
        drawLine(tag, firstIndex, trafficList);
    }

    @Override
    public void remove() {
        if (firstLine != null) {
            firstLine.destroy();
            firstLine = null;
        }
        if (secondLine != null) {
            secondLine.destroy();
            secondLine = null;
        }
    }

    @Override
    public void setVisible(boolean isVisible) {
        // Updates the stored flag and the default styles, so lines built later match, as well as
        // any components that already exist.
        visible = isVisible;
        if (firstOptions != null) {
            firstOptions.visible(isVisible);
        }
        if (secondOptions != null) {
            secondOptions.visible(isVisible);
        }
        if (firstLine != null) {
            firstLine.setLineVisible(visible);
        }
        if (secondLine != null) {
            secondLine.setLineVisible(visible);
        }
    }
}
