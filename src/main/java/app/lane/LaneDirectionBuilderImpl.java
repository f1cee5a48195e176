/*
 * Collects the recommended flag and lane shape of one lane direction, each setter returning this
 * builder so calls can be chained, then build turns them into a LaneDirectionImpl.
 */
package app.lane;

final class LaneDirectionBuilderImpl extends LaneDirection.LaneDirectionBuilder {

    private Boolean recommended;

    /**
     * Boxed so that null marks a shape never set, since a plain int would already hold 0.
     */
    private Integer laneShape;

    @Override
    public final LaneDirection.LaneDirectionBuilder setRecommended(Boolean recommended) {
        if (recommended == null) {
            throw new NullPointerException("Null recommended");
        }
        this.recommended = recommended;
        return this;
    }

    @Override
    public final LaneDirection.LaneDirectionBuilder setLaneShape(int laneShape) {
        this.laneShape = laneShape;
        return this;
    }

    @Override
    public final LaneDirection build() {
        // With neither property set, the message ends " recommended laneShape".
        if (recommended == null || laneShape == null) {
            throw new IllegalStateException("Missing required properties:"
                    + (recommended == null ? " recommended" : "") + (laneShape == null ? " laneShape" : ""));
        }
        return new LaneDirectionImpl(recommended, laneShape);
    }
}
