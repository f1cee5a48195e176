/*
 * A coloured stretch of a route line, in point-index units: the line's colour from start to end
 * (MainRouteLine's traffic sections).
 */
package routemodel;

public class RouteSection {
    public int color;
    public int start;
    public int end;

    @Override
    public String toString() {
        return "RouteSection{color=" + Integer.toHexString(color) + ", start=" + start + ", end=" + end + "}";
    }
}
