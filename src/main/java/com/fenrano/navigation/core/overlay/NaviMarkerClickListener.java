/*
 * Adapts map marker clicks to a MarkerClickListener. The o_2 overload hands the stored target and
 * marker to AbstractBubbleOverlay.handleClickCallback, and the DMarker overload passes this
 * listener and marker to d_2.a.
 */
package com.fenrano.navigation.core.overlay;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;
import listener.MarkerClickListener;

public final class NaviMarkerClickListener implements DidiMap.m_2
{
    public final MarkerClickListener target;

    public NaviMarkerClickListener(MarkerClickListener delegate)
    {
        this.target = delegate;
    }

    @Override
    public final boolean onMarkerClick(com.didi.map.outer.model.o_2 marker)
    {
        return AbstractBubbleOverlay.handleClickCallback(target, marker);
    }

    @Override
    public boolean onMarkerClick(DMarker marker)
    {
        return com.didi.map.outer.map.d_2.a(this, marker);
    }
}
