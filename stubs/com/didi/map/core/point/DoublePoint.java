/*
 * Stand-in for DoublePoint of the maker's map engine (com.didi.map.core.point, not available): a
 * point of two double coordinates (screen pixels or world pixels), compared by value.
 */
package com.didi.map.core.point;

public class DoublePoint {
    public double x;
    public double y;

    public DoublePoint() {
    }

    public DoublePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DoublePoint)) {
            return false;
        }
        DoublePoint other = (DoublePoint) o;
        return Double.compare(x, other.x) == 0 && Double.compare(y, other.y) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(x) * 31 + Double.doubleToLongBits(y);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return "DoublePoint(" + x + ", " + y + ")";
    }
}
