/*
 * Draws one route line on a map and can grow it from the first point to the last, then optionally
 * adds a pulse line. Callers attach a context and map with g, then pass LineOptions to c, which
 * reads the animation style and duration and fills in a default color and width. A call to start
 * takes the points and either draws them at once or runs a ValueAnimator whose frames redraw a
 * growing prefix. Rendering is chosen from the map type and options; the MapLine is created on the
 * first draw and updated afterwards. When drawing or the animation finishes, a pulse line is
 * created if style.k() is true, and the end listener is notified.
 */
package com.didi.map.global.component.line.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import app.ui.util.NewLineStyleFlag;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapLine;
import com.didi.common.map.model.MapOverlay;
import com.didi.common.map.util.DisplayUtil;
import com.didi.common.map.util.ListUtils;

import mapelement.RouteSection;

import java.util.ArrayList;
import java.util.List;

public class AnimatedLineComponent implements LineComponent {
    private Context context;
    private MapLayerOptions map;
    private MapLine mapLine;
    /**
     * Overlay settings built on the first arrow or polyline draw and then shared by both paths, so
     * later frames only swap the points.
     */
    private MapOverlay lineOptions;
    private ValueAnimator animator;
    private Interpolator interpolator;
    private AnimationEndListener listener;
    private LineOptions options;
    private LineAnimationStyle style;
    /**
     * Points taken from the options in start; animation frames draw leading sublists of this list.
     */
    private List<LatLng> points = new ArrayList<>();
    /**
     * Animation length in milliseconds; c replaces it with style.a() unless that value is 0.
     */
    private int duration = 1500;
    private boolean animated = false;
    /**
     * Separate component created after drawing completes; each startPulseLine call destroys it and
     * creates a new one.
     */
    private LineComponent pulseLine;


    @Override
    public List<RouteSection> getOverlays() {
        // Main line first, then the pulse line's overlays; the list is empty before anything has
        // been drawn.
        List<RouteSection> overlays = new ArrayList<>();

        if (mapLine != null) {
            overlays.add(mapLine);
        }
        if (pulseLine != null && pulseLine.getOverlays() != null) {
            overlays.addAll(pulseLine.getOverlays());
        }
        return overlays;

    }

    @Override
    public void setListener(AnimationEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        // Stops the pulse line and cancels any animation before removing overlays; with context
        // and map cleared, later draw calls return early.
        stop();
        cancelAnimator();

        if (mapLine != null) {
            mapLine.remove();
            mapLine = null;
        }

        if (pulseLine != null) {
            pulseLine.destroy();
            pulseLine = null;
        }

        interpolator = null;
        animator = null;
        context = null;
        map = null;
    }

    @Override
    public void setRemovalListener(LineRemovalListener removalListener) {
        // Has an effect only after g has supplied the map; a null listener is ignored.
        if (map != null && removalListener != null) {
            map.g(removedLine -> notifyLineRemoved(removalListener, removedLine));
        }
    }

    private void refresh() {
        // In animated mode, drawing and the completion steps run from the animator's frame and end
        // listeners instead.
        if (animated) {
            setupAnimator();
            startAnimator();
            return;
        }

        drawForMapType(points);

        // Same completion order as the animator's end listener: the pulse line first, then the end
        // listener.
        if (style != null && style.k()) {
            startPulseLine(points);
        }

        if (listener != null) {
            listener.b();
        }

    }

    private void notifyLineRemoved(LineRemovalListener removalListener, MapLine removedLine) {
        // The map reports every removed line, so only the removal of this component's own main
        // line is forwarded.
        if (removedLine == mapLine) {
            removalListener.a(this);
        }
    }

    @Override
    public void g(Context context, MapLayerOptions map) {
        this.context = context;
        this.map = map;
    }


    public void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void start() {
        // Cancelling a running ValueAnimator also delivers onAnimationEnd, so a restart can
        // trigger the pulse line and end listener of the previous run.
        cancelAnimator();
        if (options != null) {
            points = options.f();
            // When ListUtils.a returns true for the new points, nothing is drawn and no listener
            // fires, although points has already been replaced.
            if (ListUtils.a(options.f())) {
                return;
            }
            refresh();
        }
    }

    private void drawForMapType(List<LatLng> newList) {
        if (context == null || map == null) {
            return;
        }

        // Only the DIDI map type gets arrow or polyline rendering, chosen by options.o() and the
        // new-line-style flag; every other type gets a solid line.
        switch (map.s()) {
            case DIDI: {
                if (options.o()) {
                    if (NewLineStyleFlag.accessor.isNewLineStyleEnabled()) {
                        drawArrowLine(newList);
                    } else {
                        drawPolyline(newList);
                    }
                } else {
                    drawSolidLine(newList);
                }
                break;
            }
            default:
                drawSolidLine(newList);
                break;

        }
    }

    @Override
    public void setLineVisible(boolean visible) {
        if (mapLine != null) {
            mapLine.r(visible);
        }
        if (pulseLine != null) {
            pulseLine.setLineVisible(visible);
        }
    }

    @Override
    public void stop() {
        // Only the pulse line is stopped; the main line and any running animator are left as they
        // are.
        stopDelegate();
    }

    public void stopDelegate() {
        if (pulseLine != null) {
            pulseLine.stop();
        }
    }

    @Override
    public void c(LineOptions options) {
        // Null options keep the previous configuration.
        if (options == null) {
            return;
        }
        this.options = options;
        style = options.d();
        if (style != null) {
            animated = style.j();
            // Example: style.a() of 800 gives 800 ms, and 0 gives the default 1500 ms.
            duration = style.a() == 0 ? 1500 : style.a();
        }

        // Zero color and zero width are filled in on the caller's own LineOptions object, so the
        // defaults stay visible to the caller.
        if (this.options.e() == 0) {
            this.options.s(Color.parseColor(""));
        }
        if (this.options.g() == 0) {
            this.options.u(6);
        }

    }

    private MapOverlay.ArrowStyle createLineStyle(int color, int width, int borderColor, int borderWidth) {
        MapOverlay.ArrowStyle poLyLineArrowStyle = null;
        // A 0 color returns null, so no style is added; a border is added only for a nonzero
        // border color, and both widths are converted with DisplayUtil.a.
        if (color != 0) {
            poLyLineArrowStyle = new MapOverlay.ArrowStyle();
            poLyLineArrowStyle.b(color);
            poLyLineArrowStyle.e(DisplayUtil.a(context, width));
            if (borderColor != 0) {
                poLyLineArrowStyle.c(borderColor);
                poLyLineArrowStyle.d(DisplayUtil.a(context, borderWidth));
            }
        }
        return poLyLineArrowStyle;
    }

    private void drawArrowLine(List<LatLng> newList) {

        if (options == null) {
            return;
        }
        // Built only once, so options changed after the first draw do not reach this overlay.
        if (lineOptions == null) {
            lineOptions = new MapOverlay();
            lineOptions.H(8);
            lineOptions.I(DisplayUtil.a(context, options.g()));
            lineOptions.w(1);
            if (options.l() != 0) {
                lineOptions.h(options.l());
            }

            if (!options.n()) {
                lineOptions.A(false);
            }

            List<MapOverlay.ArrowStyle> arrowStyles = new ArrayList<>();
            MapOverlay.ArrowStyle arrowStyle = createLineStyle(options.e(), options.g(),
                    options.h(), options.i());

            if (arrowStyle != null) {
                arrowStyles.add(arrowStyle);
            }
            lineOptions.B(arrowStyles);

            MapOverlay.Segment[] segments = new MapOverlay.Segment[1];
            segments[0] = new MapOverlay.Segment();
            segments[0].a = 0;
            segments[0].b = 0;
            lineOptions.z(segments);
            lineOptions.a(true);
        }

        // The first draw adds the overlay to the map, into the layer named by options.j() when it
        // is non-empty; later draws set new points on the cached overlay and push it to the
        // existing line.
        if (mapLine == null) {
            lineOptions.i(newList);
            if (!TextUtils.isEmpty(options.j())) {
                mapLine = map.b(options.j(), lineOptions);
            } else {
                mapLine = map.a(lineOptions);
            }
        } else {
            lineOptions.E(newList);
            mapLine.l(lineOptions);
        }
    }

    private void drawPolyline(List<LatLng> newList) {
        if (options == null) {
            return;
        }
        // A negative options.a() triggers p(24) before a() is read into the segment below.
        if (options.a() < 0) {
            options.p(24);
        }

        // If drawArrowLine has already built lineOptions, this block is skipped and the arrow
        // settings are reused.
        if (lineOptions == null) {
            lineOptions = new MapOverlay();
            lineOptions.H(0);
            lineOptions.I(DisplayUtil.a(context, options.g()));
            lineOptions.w(1);
            if (options.l() != 0) {
                lineOptions.h(options.l());
            }

            if (!options.n()) {
                lineOptions.A(false);
            }

            MapOverlay.Segment[] segments = new MapOverlay.Segment[1];
            segments[0] = new MapOverlay.Segment();
            segments[0].a = 0;
            segments[0].b = options.a();
            lineOptions.z(segments);
            lineOptions.a(true);
        }

        if (mapLine == null) {
            lineOptions.i(newList);
            if (!TextUtils.isEmpty(options.j())) {
                mapLine = map.b(options.j(), lineOptions);
            } else {
                mapLine = map.a(lineOptions);
            }
        } else {
            lineOptions.E(newList);
            mapLine.l(lineOptions);
        }
    }

    public void startAnimator() {
        if (animator != null) {
            animator.start();
        }
    }

    public void startPulseLine(List<LatLng> pointList) {
        // Requires that both g and c have run; otherwise no pulse line is created.
        if (context == null || map == null) {
            return;
        }

        if (options == null || style == null) {
            return;
        }

        // Destroying any earlier pulse line means repeated completions leave only one.
        if (pulseLine != null) {
            pulseLine.destroy();
            pulseLine = null;
        }


        int pulseColor=style.e() == 0 ? Color.parseColor("") : style.e();
        // The pulse line is one unit wider than the main line, for example 7 for the default width
        // of 6.
        int pulseWidth=options.g() + 1;

        LineOptions pulseLineOptions = new LineOptions(pointList,
                pulseColor,
                pulseWidth);

        // One more than the value the main line passes to MapOverlay.h.
        pulseLineOptions.w(options.l() + 1);
        pulseLineOptions.r(style);
        pulseLine = CompLineFactory.a(CompLineFactory.LineType.LINE_PULSE
                , map, context, pulseLineOptions);
        if (pulseLine != null) {
            pulseLine.start();
        }
    }

    private void setupAnimator() {
        if (options == null || map == null) {
            return;
        }
        // The animator runs from 0 to 1 and, like the interpolator, is created once and reused on
        // later starts.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
        }
        if (interpolator == null) {
            // Cubic Bézier curve with control points (0.6, 0) and (0.4, 1): the animation starts
            // slowly, speeds up, and settles at the end.
            interpolator = PathInterpolatorCompat.create(0.6F, 0.0F, 0.4f, 1f);
        }
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.addUpdateListener((ValueAnimator animation)->{
            onAnimatorUpdate(animation);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the last frame, completion runs in the same order as the non-animated
                // path.
                if (style != null && style.k()) {
                    startPulseLine(points);
                }

                if (listener != null) {
                    listener.b();
                }

                super.onAnimationEnd(animation);
            }
        });

    }


    private void drawSolidLine(List<LatLng> newList) {
        // Creates the line only when none exists; this overlay is local and not cached, so later
        // calls update the existing line through mapLine.n.
        if (mapLine == null && options != null) {
            MapOverlay lineOptions = new MapOverlay();
            lineOptions.k(options.e());
            lineOptions.I(DisplayUtil.a(context, options.g()));
            lineOptions.w(1);
            lineOptions.a(true);
            if (options.l() != 0) {
                lineOptions.h(options.l());
            }
            if (!options.n()) {
                lineOptions.A(false);
            }
            lineOptions.E(newList);

            // options.m() is passed only when it is true, overriding the a(true) set above.
            if (options.m()) {
                lineOptions.a(options.m());
            }

            if (!TextUtils.isEmpty(options.j())) {
                mapLine = map.b(options.j(), lineOptions);
            } else {
                mapLine = map.a(lineOptions);
            }
        } else {
            mapLine.n(newList);
        }
    }


    // Draws the leading part of the route in proportion to the animation progress.
    private void onAnimatorUpdate(ValueAnimator animator) {
        // Example: with 10 points, progress 0.45 gives addIndex 4 and draws the first four points;
        // progress 1 draws all ten.
        float progress = (float) animator.getAnimatedValue();
        int addIndex;
        if (points != null) {
            addIndex = (int) (points.size() * progress);

            // The guard keeps subList inside the list bounds.
            if (points.size() >= addIndex) {
                List<LatLng> animatePoints = points.subList(0, addIndex);
                // The first frame creates the line from this prefix, and later frames update the
                // same line with longer prefixes.
                drawForMapType(animatePoints);
            }
        }
    }
}
