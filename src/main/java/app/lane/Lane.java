/*
 * Abstract lane value holding a list of LaneDirection. builder() returns a LaneBuilderImpl, whose
 * build() requires the list to be set and yields a LaneImpl.
 */
package app.lane;

import java.util.List;

/**
 * Represents an individual lane.
 */
public abstract class Lane {
    public Lane() {
    }

    public abstract List<LaneDirection> getLaneDirections();

    public static LaneBuilder builder() {
        return new LaneBuilderImpl();
    }

    public abstract static class LaneBuilder {
        public LaneBuilder() {
        }

        public abstract LaneBuilder setLaneDirections(List<LaneDirection> laneDirections);

        public abstract Lane build();
    }
}
