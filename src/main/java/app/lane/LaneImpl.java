/*
 * Concrete Lane whose identity is its direction list: equality and hashing both delegate to that
 * list.
 */
package app.lane;

import java.util.List;

final class LaneImpl extends Lane {
    private final List laneDirections;

    public LaneImpl(List laneDirections) {
        this.laneDirections = laneDirections;
    }

    @Override
    public final List<LaneDirection> getLaneDirections() {
        return this.laneDirections;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Lane)) {
            return false;
        } else {
            Lane that = (Lane)o;
            return this.laneDirections.equals(that.getLaneDirections());
        }
    }

    @Override
    public final int hashCode() {
        int h = 1000003;
        // Equal lists give equal hashes, which keeps hashCode consistent with equals.
        h ^= this.laneDirections.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "Lane{laneDirections=" + this.laneDirections + "}";
    }
}
