/*
 * The default traffic line renderer: one map line
 * over the route points in the base colour, with the traffic segments laid over it as colour
 * segments (gaps keep the base colour). start draws the line in: with an animation duration the
 * drawn points grow from the first to the last over that time, then the listener hears the end;
 * without one the whole line is drawn and the end told at once. updatePoint marks the route as
 * passed up to the index and moves that point to the car. The removal listener hears only of a
 * line the map took off by itself.
 */
package com.didi.map.global.component.line.component.traffic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.model.CornerTagRenderer;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Line;
import com.didi.common.map.model.MapOverlay;
import com.didi.common.map.util.DisplayUtil;
import com.didi.map.global.component.line.component.AnimationEndListener;
import com.didi.map.global.component.line.component.LineAnimationStyle;
import com.didi.map.global.component.line.component.LineOptions;
import com.didi.map.global.component.line.component.LineRemovalListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import route.RouteSection;

public class AuthRequest implements TrafficLineComponent {
    protected Context context;
    protected MapLayerOptions map;
    protected LineOptions options;
    protected Line line;
    private AnimationEndListener listener;
    private LineRemovalListener removalListener;
    private Consumer<Line> removedWatcher;
    private ValueAnimator animator;
    private boolean visible = true;
    private boolean highlight;

    @Override
    public void init(Context context, MapLayerOptions map) {
        this.context = context;
        this.map = map;
    }

    @Override
    public void bind(LineOptions options) {
        this.options = options;
    }

    /** Adds the line to the map; DiDi's map draws it as its own traffic polyline (AccountUtils). */
    protected Line addLine(MapOverlay overlay) {
        return map.addLine(overlay);
    }

    @Override
    public void start() {
        if (map == null || options == null || options.getPoints().isEmpty()) {
            return;
        }
        List<LatLng> points = options.getPoints();
        LineAnimationStyle style = options.getAnimationStyle();
        boolean animated = style != null && style.getDuration() > 0 && points.size() > 1;
        if (line == null) {
            MapOverlay overlay = new MapOverlay()
                    .points(animated ? points.subList(0, 1) : points)
                    .color(options.getColor())
                    .width(context == null ? options.getWidth() : DisplayUtil.dip2px(context, options.getWidth()))
                    .zIndex(options.getZIndex() + (highlight ? 1 : 0))
                    .visible(visible);
            line = addLine(overlay);
            watchRemoval();
        }
        line.setColorSegments(colorSegments(options.getTrafficSegments(), options.getColor(), points.size()));
        if (!animated) {
            line.setPoints(points);
            if (listener != null) {
                listener.onAnimationStart();
                listener.onAnimationEnd();
            }
            return;
        }
        cancelAnimator();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(style.getDuration());
        if (style.isRepeat()) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        animator.addUpdateListener(animation -> {
            int count = Math.max(1, Math.round(points.size() * (float) animation.getAnimatedValue()));
            if (line != null) {
                line.setPoints(points.subList(0, Math.min(count, points.size())));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) listener.onAnimationStart();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                if (listener != null) listener.onAnimationCancel();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                if (line != null) line.setPoints(points);
                if (listener != null) listener.onAnimationEnd();
            }
        });
        animator.start();
    }

    /**
     * Lays the segments end to end in point-index steps over a line of pointCount points, the
     * base colour filling what no segment covers. Example: 26 points, one segment 10-20 give
     * base 10, segment 10, base 5.
     */
    static List<CornerTagRenderer> colorSegments(List<TrafficSegment> segments, int baseColor, int pointCount) {
        List<CornerTagRenderer> result = new ArrayList<>();
        int last = pointCount - 1;
        int position = 0;
        if (segments != null) {
            for (TrafficSegment segment : segments) {
                int start = Math.max(segment.startIndex, position);
                int end = Math.min(segment.endIndex, last);
                if (end <= start) continue;
                if (start > position) result.add(new CornerTagRenderer(baseColor, start - position));
                result.add(new CornerTagRenderer(segment.color, end - start));
                position = end;
            }
        }
        if (position < last) result.add(new CornerTagRenderer(baseColor, last - position));
        return result;
    }

    private void watchRemoval() {
        if (removedWatcher == null && map != null) {
            removedWatcher = removed -> {
                if (removed == line && line != null) {
                    line = null;
                    if (removalListener != null) removalListener.onRemoved(this);
                }
            };
            map.addOnLineRemovedListener(removedWatcher);
        }
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public List<RouteSection> getLines() {
        List<RouteSection> lines = new ArrayList<>();
        if (line != null) lines.add(new RouteSection(line));
        return lines;
    }

    @Override
    public void setLineData(List<TrafficSegment> lineData) {
        if (options == null) return;
        options.setTrafficSegments(lineData);
        if (line != null) {
            line.setColorSegments(colorSegments(lineData, options.getColor(), options.getPoints().size()));
        }
    }

    @Override
    public void setAnimationListener(AnimationEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void setRemovalListener(LineRemovalListener removalListener) {
        this.removalListener = removalListener;
    }

    @Override
    public void updatePoint(int index, LatLng point) {
        if (line == null || index < 0) return;
        line.setPassedIndex(index);
        line.updatePoint(index, point);
    }

    /** A highlighted line is drawn one level above its z order. */
    @Override
    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
        if (line != null && options != null) {
            line.setZIndex(options.getZIndex() + (highlight ? 1 : 0));
        }
    }

    @Override
    public void setLineVisible(boolean visible) {
        this.visible = visible;
        if (line != null) line.setVisible(visible);
    }

    @Override
    public void stop() {
        cancelAnimator();
    }

    @Override
    public void destroy() {
        stop();
        if (map != null) {
            if (removedWatcher != null) map.removeOnLineRemovedListener(removedWatcher);
            if (line != null) map.removeLine(line);
        }
        removedWatcher = null;
        line = null;
        listener = null;
        removalListener = null;
        context = null;
        map = null;
    }
}
