/*
 * Holds one network measurement (sequence id, up and down amounts, time, type and tls value),
 * filled in through the nested Builder and flattened into a string-keyed map by toMap. Callers
 * chain Builder setters and then call build, which copies every builder field into a new instance;
 * any field left unset stays zero.
 */
package app.track;

import java.util.HashMap;
import java.util.Map;

public class NetStats extends StatsBase {
    private long seqId;
    private long up;
    private long down;
    private long time;
    private int type;
    private int tls;

    /**
     * Copies the builder's primitive fields once, so later setter calls on the same Builder do not
     * change this instance, and one Builder can build several.
     */
    public NetStats(Builder builder) {
        seqId = builder.seqId;
        type = builder.type;
        up = builder.up;
        down = builder.down;
        time = builder.time;
        tls = builder.tls;
    }

    @Override
    public Map<String, Object> toMap() {
        // A new HashMap on every call, so callers may change it freely; seqId is stored under the
        // key "seqid", and values are boxed as Long or Integer.
        Map<String, Object> items = new HashMap<>();
        items.put("seqid", seqId);
        items.put("up", up);
        items.put("down", down);
        items.put("time", time);
        items.put("type", type);
        items.put("tls", tls);
        return items;
    }

    /**
     * Each setter returns this so calls can be chained before build.
     */
    public static final class Builder {
        private long seqId;
        private long up;
        private long down;
        private long time;
        private int type;
        private int tls;

        public Builder() {
        }

        public NetStats build() {
            return new NetStats(this);
        }

        public Builder setSeqId(long seqId) {
            this.seqId = seqId;
            return this;
        }

        public Builder setUp(long up) {
            this.up = up;
            return this;
        }

        public Builder setDown(long down) {
            this.down = down;
            return this;
        }

        public Builder setTime(long time) {
            this.time = time;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setTls(int tls) {
            this.tls = tls;
            return this;
        }
    }
}
