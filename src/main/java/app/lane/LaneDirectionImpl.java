/*
 * Concrete LaneDirection holding a Boolean recommended flag and an int shape code; equality and
 * hashing cover both fields.
 */
package app.lane;

final class LaneDirectionImpl extends LaneDirection {
    private final Boolean recommended;
    private final int laneShape;

    public LaneDirectionImpl(Boolean recommended, int laneShape) {
        this.recommended = recommended;
        this.laneShape = laneShape;
    }

    @Override
    public final Boolean getRecommended() {
        return this.recommended;
    }

    @Override
    public final int getLaneShape() {
        return this.laneShape;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof LaneDirection)) {
            return false;
        } else {
            LaneDirection that = (LaneDirection)o;
            // Compares against any LaneDirection; both the Boolean value and the shape code must
            // match.
            return this.recommended.equals(that.getRecommended()) && this.laneShape == that.getLaneShape();
        }
    }

    @Override
    public final int hashCode() {
        // Computes ((1000003 ^ recommended.hashCode()) * 1000003) ^ laneShape, with int overflow
        // wrapping. For shape 0 the final XOR leaves the product unchanged.
        int h = 1000003;
        h ^= this.recommended.hashCode();
        h *= 1000003;
        h ^= this.laneShape;
        return h;
    }

    @Override
    public final String toString() {
        return "LaneDirection{isRecommended=" + this.recommended + ", laneShape=" + this.laneShape + "}";
    }
}
