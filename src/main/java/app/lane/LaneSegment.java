/*
 * Immutable holder that ties a lane index to one LaneInfo, an array of LaneInfo, a primary flag
 * and six optional Integer limits: turn angle, distance, and a lower and upper bound. Instances
 * come from the constructor or from LaneSegmentBuilder, whose setters chain. Its build() snapshots
 * the current fields, so one builder can produce several segments. No value is validated or
 * range-checked anywhere.
 */
package app.lane;

public class LaneSegment {
    private final int laneIndex;
    private final LaneInfo laneInfo;
    /**
     * Stored as given, and getLaneInfos returns that same array, so writes to it from either side
     * are visible to every holder of the segment.
     */
    private final LaneInfo[] laneInfos;
    private final boolean primary;
    /**
     * The six Integer limits are null when never set; callers must null-check before unboxing to
     * int, or a NullPointerException follows.
     */
    private final Integer minTurnAngle;
    private final Integer maxTurnAngle;
    private final Integer minDistance;
    private final Integer maxDistance;
    private final Integer lowerBound;
    private final Integer upperBound;

    public LaneSegment(int laneIndex, LaneInfo laneInfo, LaneInfo[] laneInfos, boolean primary, Integer minTurnAngle, Integer maxTurnAngle, Integer minDistance, Integer maxDistance, Integer lowerBound, Integer upperBound) {
        this.laneIndex = laneIndex;
        this.laneInfo = laneInfo;
        this.laneInfos = laneInfos;
        this.primary = primary;
        this.minTurnAngle = minTurnAngle;
        this.maxTurnAngle = maxTurnAngle;
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    public static LaneSegmentBuilder builder() {
        return new LaneSegmentBuilder();
    }

    /**
     * Null when the builder's setLaneInfo was never called.
     */
    public LaneInfo getLaneInfo() {
        return this.laneInfo;
    }

    public Integer getMaxTurnAngle() {
        return this.maxTurnAngle;
    }

    public Integer getUpperBound() {
        return this.upperBound;
    }

    public Integer getMaxDistance() {
        return this.maxDistance;
    }

    public int getLaneIndex() {
        return this.laneIndex;
    }

    public LaneInfo[] getLaneInfos() {
        return this.laneInfos;
    }

    public boolean isPrimary() {
        return this.primary;
    }

    public Integer getMinTurnAngle() {
        return this.minTurnAngle;
    }

    public Integer getLowerBound() {
        return this.lowerBound;
    }

    public Integer getMinDistance() {
        return this.minDistance;
    }

    public static class LaneSegmentBuilder {
        private int laneIndex;
        private LaneInfo laneInfo;
        private LaneInfo[] laneInfos;
        private boolean primary;
        private Integer minTurnAngle;
        private Integer maxTurnAngle;
        private Integer minDistance;
        private Integer maxDistance;
        private Integer lowerBound;
        private Integer upperBound;

        /**
         * Defaults are index 0, an empty array rather than null, and not primary; laneInfo and the
         * Integer limits start null.
         */
        public LaneSegmentBuilder() {
            this.laneIndex = 0;
            this.laneInfos = new LaneInfo[0];
            this.primary = false;
        }

        /**
         * Passes the builder's current references, so the array is shared between the builder and
         * every segment it builds.
         */
        public LaneSegment build() {
            return new LaneSegment(this.laneIndex, this.laneInfo, this.laneInfos, this.primary, this.minTurnAngle, this.maxTurnAngle, this.minDistance, this.maxDistance, this.lowerBound, this.upperBound);
        }

        public LaneSegmentBuilder setLaneInfo(LaneInfo laneInfo) {
            this.laneInfo = laneInfo;
            return this;
        }

        public LaneSegmentBuilder setMaxTurnAngle(Integer maxTurnAngle) {
            this.maxTurnAngle = maxTurnAngle;
            return this;
        }

        public LaneSegmentBuilder setUpperBound(Integer upperBound) {
            this.upperBound = upperBound;
            return this;
        }

        public LaneSegmentBuilder setMaxDistance(Integer maxDistance) {
            this.maxDistance = maxDistance;
            return this;
        }

        public LaneSegmentBuilder setLaneIndex(int laneIndex) {
            this.laneIndex = laneIndex;
            return this;
        }

        /**
         * Accepts null, which replaces the empty-array default and makes getLaneInfos return null.
         */
        public LaneSegmentBuilder setLaneInfos(LaneInfo[] laneInfos) {
            this.laneInfos = laneInfos;
            return this;
        }

        public LaneSegmentBuilder setPrimary(boolean primary) {
            this.primary = primary;
            return this;
        }

        public LaneSegmentBuilder setMinTurnAngle(Integer minTurnAngle) {
            this.minTurnAngle = minTurnAngle;
            return this;
        }

        public LaneSegmentBuilder setLowerBound(Integer lowerBound) {
            this.lowerBound = lowerBound;
            return this;
        }

        public LaneSegmentBuilder setMinDistance(Integer minDistance) {
            this.minDistance = minDistance;
            return this;
        }

        /**
         * Presets every field at once and applies none of the no-argument defaults, so a null
         * array passed here stays null.
         */
        public LaneSegmentBuilder(int laneIndex, LaneInfo laneInfo, LaneInfo[] laneInfos, boolean primary, Integer minTurnAngle, Integer maxTurnAngle, Integer minDistance, Integer maxDistance, Integer lowerBound, Integer upperBound) {
            this.laneIndex = laneIndex;
            this.laneInfo = laneInfo;
            this.laneInfos = laneInfos;
            this.primary = primary;
            this.minTurnAngle = minTurnAngle;
            this.maxTurnAngle = maxTurnAngle;
            this.minDistance = minDistance;
            this.maxDistance = maxDistance;
            this.lowerBound = lowerBound;
            this.upperBound = upperBound;
        }
    }
}
