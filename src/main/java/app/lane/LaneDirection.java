/*
 * Abstract value describing one direction a lane allows: a Boolean recommended flag and an int
 * shape code. Instances come from builder(), which returns a LaneDirectionBuilderImpl.
 */
package app.lane;

public abstract class LaneDirection {
    public LaneDirection() {
    }

    public abstract Boolean getRecommended();

    public abstract int getLaneShape();

    public static LaneDirectionBuilder builder() {
        return new LaneDirectionBuilderImpl();
    }

    public abstract static class LaneDirectionBuilder {
        public LaneDirectionBuilder() {
        }

        public abstract LaneDirectionBuilder setRecommended(Boolean recommended);

        public abstract LaneDirectionBuilder setLaneShape(int laneShape);

        public abstract LaneDirection build();
    }
}
