/*
 * One traffic-coloured stretch of a route line (TrafficLine builds them from the engine's traffic
 * list): the colour to draw, and the route point indexes where the stretch starts and ends.
 */
package navcore;

public class TrafficSegment {
    public int color;
    public int start;
    public int end;
}
