/*
 * Records a traffic figure as an int type, an int direction and a long flux amount. build() passes
 * the nested Builder to the constructor, which copies each value through the builder's static
 * getters, and toMap returns them in a new map keyed "type", "direction" and "flux"; values never
 * set stay 0.
 */
package app.track;

import java.util.HashMap;
import java.util.Map;

/**
 * 流量统计
 *
 */
public class FluxEvent extends StatsBase {

    private int type;
    private int direction;
    private long flux;

    public FluxEvent(Builder builder) {

        this.flux = Builder.getFlux(builder);
        this.direction = Builder.getDirection(builder);
        this.type = Builder.getType(builder);
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("direction", direction);
        map.put("flux", flux);
        return map;
    }

    /**
     * Stands alone rather than extending ErrorEvent.Builder, so this event has no code or
     * sub-code.
     */
    public static class Builder {

        private int type;
        private int direction;
        private long flux;

        static long getFlux(Builder builder) {
            return builder.flux;
        }

        static int getDirection(Builder builder) {
            return builder.direction;
        }

        static int getType(Builder builder) {
            return builder.type;
        }

        public FluxEvent build() {
            return new FluxEvent(this);
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setFlux(long flux) {
            this.flux = flux;
            return this;
        }
    }
}
