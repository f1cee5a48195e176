/*
 * Concrete Lane.LaneBuilder. setLaneDirections rejects null immediately, and build() throws
 * IllegalStateException until a list has been set, then wraps that list in a LaneImpl.
 */
package app.lane;

import java.util.List;

final class LaneBuilderImpl extends Lane.LaneBuilder {
    private List laneDirections;

    public LaneBuilderImpl() {
    }

    @Override
    public final Lane.LaneBuilder setLaneDirections(List<LaneDirection> laneDirections) {
        if (laneDirections == null) {
            throw new NullPointerException("Null laneDirections");
        } else {
            this.laneDirections = laneDirections;
            return this;
        }
    }

    @Override
    public final Lane build() {
        List laneDirections = this.laneDirections;
        if (laneDirections == null) {
            throw new IllegalStateException("Missing required properties: laneDirections");
        } else {
            // The list is passed by reference, so the built lane and the builder share it.
            return new LaneImpl(laneDirections);
        }
    }
}
