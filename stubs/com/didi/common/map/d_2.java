/*
 * Stand-in for the map object of the maker's map SDK common layer under its minified name
 * (com.didi.common.map.d_2, not available): listener registration by minified names, f/D add and
 * remove a camera-change listener, i/F a gesture listener, c/C a raw touch listener of the map's
 * view, h/E a map-point listener. MapLayerOptions is this map.
 */
package com.didi.common.map;

public abstract class d_2 {
    public abstract void f(l2.b_2 listener);

    public abstract void D(l2.b_2 listener);

    public abstract void i(l2.j listener);

    public abstract void F(l2.j listener);

    public abstract void c(MapView.c_2 listener);

    public abstract void C(MapView.c_2 listener);

    public abstract void h(maplistener.MapLatLngListener listener);

    public abstract void E(maplistener.MapLatLngListener listener);
}
