/*
 * Records the outcome of one socket connection: an int type and tls value, the inherited code and
 * sub-code, a latency, a byte count, and connect, send and receive durations. Values are chained
 * onto the nested Builder, whose build() hands itself to the constructor, which copies each value
 * through the builder's static getters.
 */
package app.track;

import java.util.HashMap;
import java.util.Map;

/**
 * Socket连接的统计
 *
 */
public class ConnectionEvent extends ErrorEvent {

    private int type;
    private int tls;

    private long latencyMs;
    private long dataBytes;

    private long connectTimeMs;
    private long sendTimeMs;
    private long receiveTimeMs;

    /**
     * The implicit super() runs ErrorEvent's no-arg constructor rather than ErrorEvent(Builder),
     * so code and subCode are copied here by hand and extraMsg stays null even if setExtraMsg was
     * called.
     */
    public ConnectionEvent(Builder builder) {

        super.code = builder.code;
        super.subCode = builder.subCode;
        this.type = Builder.getType(builder);
        this.tls = Builder.getTls(builder);
        this.latencyMs = Builder.getLatencyMs(builder);
        this.dataBytes = Builder.getDataBytes(builder);
        this.connectTimeMs = Builder.getConnectTimeMs(builder);
        this.sendTimeMs = Builder.getSendTimeMs(builder);
        this.receiveTimeMs = Builder.getReceiveTimeMs(builder);
    }


    /**
     * Overrides ErrorEvent.toMap without calling it, so this map never carries extra_msg.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();

        map.put("type", type);
        map.put("tls", tls);
        map.put("", code);
        map.put("sub_code", subCode);

        map.put("", latencyMs);
        map.put("", dataBytes);

        map.put("", connectTimeMs);
        map.put("", sendTimeMs);
        map.put("", receiveTimeMs);

        return map;
    }

    /**
     * Inherits code, subCode and extraMsg from ErrorEvent.Builder; any value never set stays 0.
     */
    public static final class Builder extends ErrorEvent.Builder {

        private int type;
        private int tls;

        private long latencyMs;
        private long dataBytes;

        private long connectTimeMs;
        private long sendTimeMs;
        private long receiveTimeMs;

        static int getType(Builder builder) {
            return builder.type;
        }

        static int getTls(Builder builder) {
            return builder.tls;
        }

        static long getLatencyMs(Builder builder) {
            return builder.latencyMs;
        }

        static long getDataBytes(Builder builder) {
            return builder.dataBytes;
        }

        static long getConnectTimeMs(Builder builder) {
            return builder.connectTimeMs;
        }

        static long getSendTimeMs(Builder builder) {
            return builder.sendTimeMs;
        }

        static long getReceiveTimeMs(Builder builder) {
            return builder.receiveTimeMs;
        }

        /**
         * A covariant return, so a chain ending in build() yields a ConnectionEvent without a
         * cast.
         */
        @Override
        public ConnectionEvent build() {
            return new ConnectionEvent(this);
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setTls(int tls) {
            this.tls = tls;
            return this;
        }

        /**
         * Overridden only to narrow the return type; otherwise setCode would return
         * ErrorEvent.Builder and the chain could not go on to setType, setLatencyMs and the
         * others. setSubCode below does the same.
         */
        @Override
        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        @Override
        public Builder setSubCode(int subCode) {
            this.subCode= subCode;
            return this;
        }

        public Builder setLatencyMs(long latencyMs) {
            this.latencyMs = latencyMs;
            return this;
        }

        public Builder setDataBytes(long dataBytes) {
            this.dataBytes = dataBytes;
            return this;
        }

        public Builder setConnectTimeMs(long connectTimeMs) {
            this.connectTimeMs = connectTimeMs;
            return this;
        }

        public Builder setSendTimeMs(long sendTimeMs) {
            this.sendTimeMs = sendTimeMs;
            return this;
        }

        public Builder setReceiveTimeMs(long receiveTimeMs) {
            this.receiveTimeMs = receiveTimeMs;
            return this;
        }
    }
}
