/*
 * One tunnel link of a route's estimate: its position in the route order, the route segment
 * indexes it starts and ends at, and the direction it leaves by. The inertial locator sorts these
 * by order (EstimateComparator) and joins neighbours into tunnel segments.
 */
package tunnel;

public class TunnelInfo {
    private final int order;
    private final int startIndex;
    private final int endIndex;
    private final int direction;

    public TunnelInfo(int order, int startIndex, int endIndex, int direction) {
        this.order = order;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.direction = direction;
    }

    public int getOrder() {
        return order;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getDirection() {
        return direction;
    }
}
