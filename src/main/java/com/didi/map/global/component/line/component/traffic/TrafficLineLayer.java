/*
 * Wraps a traffic line delegate that is picked when the line is bound, and forwards most calls to
 * it. Once the delegate's line animation ends, it can also draw a pulse line over the same points.
 * init must run before bind, because bind creates the delegate only when the context and map are
 * already set. Until a delegate exists, every forwarding call does nothing, and that includes
 * setAnimationListener. getLines merges the delegate's sections with the pulse line's overlays,
 * and destroy releases both and drops all references.
 */
package com.didi.map.global.component.line.component.traffic;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.util.DateUtils2;
import com.didi.map.global.component.line.component.AnimationEndListener;
import com.didi.map.global.component.line.component.CompLineFactory;
import com.didi.map.global.component.line.component.LineAnimationStyle;
import com.didi.map.global.component.line.component.LineColors;
import com.didi.map.global.component.line.component.LineComponent;
import com.didi.map.global.component.line.component.LineOptions;
import com.didi.map.global.component.line.component.LineRemovalListener;

import java.util.ArrayList;
import java.util.List;

import route.RouteSection;

public class TrafficLineLayer implements TrafficLineComponent {
    private Context context;
    /**
     * Set only by bind, and only after init. While it is null, each forwarding method returns
     * without effect.
     */
    private TrafficLineComponent delegate;
    private MapLayerOptions map;
    @NonNull
    private List<LatLng> points = new ArrayList<>();
    /**
     * At most one pulse line exists at a time, because createPulseLine destroys the previous one
     * first.
     */
    private LineComponent pulseLine;
    /**
     * Bound options, which supply the animation style and the base width and z-index that the
     * pulse line is derived from.
     */
    private LineOptions lineParams;

    @Override
    public List<RouteSection> getLines() {
        // A new list is built on every call: the delegate's sections come first, then any pulse
        // overlays.
        List<RouteSection> list = new ArrayList<>();
        if (delegate != null) {
            list.addAll(delegate.getLines());
        }
        if (pulseLine != null && pulseLine.getOverlays() != null) {
            list.addAll(pulseLine.getOverlays());
        }
        return list;
    }

    @Override
    public void setLineData(List<TrafficSegment> lineData) {
        if (delegate != null) {
            delegate.setLineData(lineData);
        }
    }

    @Override
    public void setAnimationListener(AnimationEndListener listener) {
        if (delegate != null) {
            // The caller's listener is wrapped so the pulse line is created before the caller
            // hears onAnimationEnd. Only onAnimationEnd reaches the caller.
            delegate.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    // start the pulse line once the line animation has ended
                    if (lineParams != null && lineParams.getAnimationStyle() != null && lineParams.getAnimationStyle().isPulseEnabled() && !DateUtils2.host(points)) {
                        createPulseLine(points);
                    }
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                }
            });
        }
    }

    @Override
    public void destroy() {
        // After destroy, every forwarding method is a no-op until init and bind run again.
        if (delegate != null) {
            delegate.destroy();
            delegate = null;
        }

        if (pulseLine != null) {
            pulseLine.destroy();
            pulseLine = null;
        }
        if (points != null) {
            points.clear();
            points = null;
        }
        context = null;
        map = null;
    }

    @Override
    public void updatePoint(int index, LatLng point) {
        if (delegate != null) {
            delegate.updatePoint(index, point);
        }
    }

    @Override
    public void setRemovalListener(LineRemovalListener listener) {
        if (delegate != null) {
            delegate.setRemovalListener(listener);
        }
    }

    @Override
    public void init(Context context, MapLayerOptions map) {
        // Only stores the references and creates nothing, so it must come before bind for a
        // delegate to exist.
        this.context = context;
        this.map = map;
    }

    @Override
    public void setHighlight(boolean highlight) {
        if (delegate != null) {
            delegate.setHighlight(highlight);
        }
    }

    public void createPulseLine(List<LatLng> points) {
        // Returns quietly when the layer has not been both initialized and bound.
        if (context == null || map == null || lineParams == null) {
            return;
        }
        if (pulseLine != null) {
            pulseLine.destroy();
            pulseLine = null;
        }
        LineAnimationStyle lineAnimationStyle = lineParams.getAnimationStyle();
        if (lineAnimationStyle == null) {
            return;
        }
        // A style color of 0 falls back to LineColors.PULSE_COLOR, and any other value is used as
        // is.
        int color = lineAnimationStyle.getColor() == 0 ? LineColors.PULSE_COLOR : lineAnimationStyle.getColor();
        // The pulse line sits one step wider and one z-level above the base line. For example,
        // width 6 and zIndex 10 give a pulse of width 7 at zIndex 11.
        int width = lineParams.getWidth() + 1;
        LineOptions options = new LineOptions(points, color, width);
        options.setZIndex(lineParams.getZIndex() + 1);
        options.setAnimationStyle(lineAnimationStyle);

        // The pulse line is started as soon as the factory returns it.
        pulseLine = CompLineFactory.create(CompLineFactory.LineType.LINE_PULSE, map, context, options);
        pulseLine.start();
    }

    @Override
    public void bind(LineOptions lineParams) {
        // A null argument keeps the previous binding untouched.
        if (lineParams == null) {
            return;
        }
        this.lineParams = lineParams;
        // A width of 0 is replaced by 6 on the caller's options object, so the pulse line later
        // gets width 7.
        if (lineParams.getWidth() == 0) {
            lineParams.setWidth(6);
        }
        this.points = lineParams.getPoints();
        if(map != null && context != null){
            // For the DIDI vendor, options with useAlternateLine get AccountUtils. Every other
            // case, including other vendors, gets AuthRequest.
            switch (map.getMapVendor()) {
                case DIDI:
                    if(lineParams.useAlternateLine()){
                        this.delegate = new AccountUtils();
                    }else {
                        this.delegate = new AuthRequest();
                    }
                    break;
                default:
                    this.delegate = new AuthRequest();
                    break;
            }
            this.delegate.bind(lineParams);
            this.delegate.init(context, map);
        }
    }

    @Override
    public void setLineVisible(boolean visibility) {
        if (delegate != null) {
            delegate.setLineVisible(visibility);
        }
    }

    @Override
    public void start() {
        // Only the delegate starts here; the pulse line is started by the animation-end callback.
        if (delegate != null) {
            delegate.start();
        }
    }

    @Override
    public void stop() {
        if (delegate != null) {
            delegate.stop();
        }
    }
}
