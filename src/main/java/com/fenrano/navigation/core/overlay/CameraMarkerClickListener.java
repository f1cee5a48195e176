/*
 * Adapts map marker clicks to a bubble overlay. The o_2 overload hands the stored overlay and
 * marker to AbstractBubbleOverlay.handleBubbleClick, and the DMarker overload passes this listener
 * and the marker to d_2.a.
 */
package com.fenrano.navigation.core.overlay;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;

public final class CameraMarkerClickListener implements DidiMap.m_2
{
    public final AbstractBubbleOverlay handler;

    public CameraMarkerClickListener(AbstractBubbleOverlay delegate)
    {
        this.handler = delegate;
    }

    @Override
    public final boolean onMarkerClick(com.didi.map.outer.model.o_2 marker)
    {
        return AbstractBubbleOverlay.handleBubbleClick(handler, marker);
    }

    @Override
    public boolean onMarkerClick(DMarker marker)
    {
        return com.didi.map.outer.map.d_2.a(this, marker);
    }
}
