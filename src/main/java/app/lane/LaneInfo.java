/*
 * Immutable record combining a type code, three display texts, a road name, a sequence number,
 * optional Integer values for distance, angle, offset and speed limit, a list of Lane entries and
 * two bitmaps. LaneInfoBuilder fills the same thirteen fields through chained setters. Its build()
 * passes them unchanged to the constructor, which does no validation or copying.
 */
package app.lane;

import android.graphics.Bitmap;

import com.google.android.libraries.navigation.internal.aan.ev_2;

import java.util.List;

public class LaneInfo {
    /**
     * Defaults to 0 through the builder when setType is never called; sequence behaves the same
     * way.
     */
    private final int type;
    private final String primaryText;
    private final String secondaryText;
    private final String roadName;
    private final String destinationText;
    private final int sequence;
    /**
     * The four Integer values are null when unset, so callers that unbox them must check for null
     * first.
     */
    private final Integer distanceMeters;
    private final Integer angle;
    private final Integer offset;
    private final Integer speedLimit;
    /**
     * Kept as a raw List, so element types are not checked when it is stored. getLanes hands it
     * out as List<Lane> through an unchecked conversion, so a non-Lane element fails with
     * ClassCastException only when it is read as a Lane.
     */
    private final List lanes;
    /**
     * Both bitmaps are stored and returned by reference, and either may be null.
     */
    private final Bitmap iconNormal;
    private final Bitmap iconActive;

    /**
     * Stores each argument directly and accepts null texts, lists and bitmaps.
     */
    public LaneInfo(int type, String primaryText, String secondaryText, String roadName, String destinationText, int sequence, Integer distanceMeters, Integer angle, Integer offset, Integer speedLimit, List lanes, Bitmap iconNormal, Bitmap iconActive) {
        this.type = type;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.roadName = roadName;
        this.destinationText = destinationText;
        this.sequence = sequence;
        this.distanceMeters = distanceMeters;
        this.angle = angle;
        this.offset = offset;
        this.speedLimit = speedLimit;
        this.lanes = lanes;
        this.iconNormal = iconNormal;
        this.iconActive = iconActive;
    }

    public Integer getOffset() {
        return this.offset;
    }

    public int getSequence() {
        return this.sequence;
    }

    public String getDestinationText() {
        return this.destinationText;
    }

    public String getRoadName() {
        return this.roadName;
    }

    public String getPrimaryText() {
        return this.primaryText;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this object; returns
     * null when lanes were never set.
     */
    public List<Lane> getLanes() {
        return this.lanes;
    }

    public Bitmap getIconActive() {
        return this.iconActive;
    }

    public int getType() {
        return this.type;
    }

    public Bitmap getIconNormal() {
        return this.iconNormal;
    }

    public Integer getDistanceMeters() {
        return this.distanceMeters;
    }

    public String getSecondaryText() {
        return this.secondaryText;
    }

    public Integer getAngle() {
        return this.angle;
    }

    public Integer getSpeedLimit() {
        return this.speedLimit;
    }

    public static LaneInfoBuilder builder() {
        return new LaneInfo.LaneInfoBuilder();
    }

    /**
     * Mutable counterpart of LaneInfo. Each setter returns this for chaining, and one builder can
     * be reused because build() reads the fields at call time.
     */
    public static class LaneInfoBuilder {
        private int type;
        private String primaryText;
        private String secondaryText;
        private String roadName;
        private String destinationText;
        private int sequence;
        private Integer distanceMeters;
        private Integer angle;
        private Integer offset;
        private Integer speedLimit;
        private List lanes;
        private Bitmap iconNormal;
        private Bitmap iconActive;

        /**
         * Only type and sequence get explicit zeros; every reference field starts null.
         */
        public LaneInfoBuilder() {
            this.type = 0;
            this.sequence = 0;
        }

        public LaneInfo build() {
            return new LaneInfo(this.type, this.primaryText, this.secondaryText, this.roadName, this.destinationText, this.sequence, this.distanceMeters, this.angle, this.offset, this.speedLimit, this.lanes, this.iconNormal, this.iconActive);
        }

        public LaneInfo.LaneInfoBuilder setOffset(Integer offset) {
            this.offset = offset;
            return this;
        }

        public LaneInfo.LaneInfoBuilder setSequence(int sequence) {
            this.sequence = sequence;
            return this;
        }

        public LaneInfo.LaneInfoBuilder setDestinationText(String destinationText) {
            this.destinationText = destinationText;
            return this;
        }

        public LaneInfo.LaneInfoBuilder setRoadName(String roadName) {
            this.roadName = roadName;
            return this;
        }

        public LaneInfo.LaneInfoBuilder setPrimaryText(String primaryText) {
            this.primaryText = primaryText;
            return this;
        }

        /**
         * Takes an ev_2<Lane> and keeps it in the raw List field, whereas the all-argument
         * constructor below accepts any List.
         */
        public LaneInfo.LaneInfoBuilder setLanes(ev_2<Lane> lanes) {
            this.lanes = lanes;
            return this;
        }

        public LaneInfo.LaneInfoBuilder setIconActive(Bitmap iconActive) {
            this.iconActive = iconActive;
            return this;
        }

        public LaneInfo.LaneInfoBuilder setIconNormal(Bitmap iconNormal) {
            this.iconNormal = iconNormal;
            return this;
        }

        public LaneInfo.LaneInfoBuilder setDistanceMeters(Integer distanceMeters) {
            this.distanceMeters = distanceMeters;
            return this;
        }

        public LaneInfo.LaneInfoBuilder setSecondaryText(String secondaryText) {
            this.secondaryText = secondaryText;
            return this;
        }

        public LaneInfo.LaneInfoBuilder setAngle(Integer angle) {
            this.angle = angle;
            return this;
        }

        public LaneInfo.LaneInfoBuilder setSpeedLimit(Integer speedLimit) {
            this.speedLimit = speedLimit;
            return this;
        }

        public LaneInfo.LaneInfoBuilder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * Sets all thirteen fields at once, with the same result as chaining every setter.
         */
        public LaneInfoBuilder(int type, String primaryText, String secondaryText, String roadName, String destinationText, int sequence, Integer distanceMeters, Integer angle, Integer offset, Integer speedLimit, List lanes, Bitmap iconNormal, Bitmap iconActive) {
            this.type = type;
            this.primaryText = primaryText;
            this.secondaryText = secondaryText;
            this.roadName = roadName;
            this.destinationText = destinationText;
            this.sequence = sequence;
            this.distanceMeters = distanceMeters;
            this.angle = angle;
            this.offset = offset;
            this.speedLimit = speedLimit;
            this.lanes = lanes;
            this.iconNormal = iconNormal;
            this.iconActive = iconActive;
        }
    }
}
