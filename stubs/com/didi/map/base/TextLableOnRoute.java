/*
 * Stand-in for TextLableOnRoute of the maker's map SDK (com.didi.map.base, not available): one
 * text label drawn on the route (type 7 is a traffic-light countdown bubble), with its position
 * (x longitude, y latitude), text, light colour and direction, the link pair of the junction it
 * belongs to and its blinking flags; on an alternative route's bubble (type 4) the route's id and
 * its time (minutes) and distance (metres) differences from the current route.
 */
package com.didi.map.base;

import com.didi.map.core.point.DoublePoint;

public class TextLableOnRoute {
    public String name;
    public final DoublePoint position = new DoublePoint();
    public int type;
    public String lable;
    public int light;
    public int direction;
    public String linkPair;
    public boolean arrowAnim;
    public boolean lightAnim;
    public boolean baseVersion;
    public long routeID;
    public int diffTime;
    public int diffDistance;
}
