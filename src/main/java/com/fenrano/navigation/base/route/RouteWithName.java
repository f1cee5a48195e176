/*
 * A named stretch of a route as the engine gives it: the road name over the route points startNum
 * to endNum, with the colour and type it is labelled with. The route drawers copy these into the
 * map's road-name sections.
 */
package com.fenrano.navigation.base.route;

public class RouteWithName {
    public String roadName;
    public int startNum;
    public int endNum;
    public int color;
    public int type;
}
