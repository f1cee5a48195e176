/*
 * Snapshot of one traffic light state, covering color, direction, countdown, cycle, phase info and
 * target position, assembled through the nested Builder. Callers set only the values they know
 * with chained with-methods, then build() copies every builder field into a new TrafficLightData.
 * A builder can be reused: each build takes its current values, while targetPos and phaseInfo are
 * shared by reference, not copied. toString prints a subset of the fields under one of two labels
 * chosen by isShrink.
 */
package traffic;

import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.engine.event.TrafficLightEvent;

public class TrafficLightData {
    /**
     * Initializers on these fields never survive construction, because the constructor overwrites
     * every one from the builder; an unset naviType ends up 0, not -1, and unset linkPair and
     * targetLink end up null, not empty.
     */
    int lightColor = 0;
    int lightDirect = 0;
    int seconds = 0; // 显示的秒数
    int remainSeconds = 0; // 内部记录秒数
    /**
     * remainSeconds, isEnabled, isExpired, naviType and extra have no getters; only code in the
     * traffic package can read them through the package-private fields.
     */
    boolean isEnabled = false;
    boolean isExpired = false;
    boolean baseVersion = false; // 是否是基础版数据
    LatLng targetPos = null;
    int naviType = -1;
    String linkPair = "";
    String targetLink = "";
    String extra;
    int cycle;
    private TrafficLightEvent.TrafficLightsPhaseInfo phaseInfo;
    private boolean isShrink;
    int dicType;
    int statusType;
    int distance;
    boolean canShowGreen;
    boolean redToGreen;


    /**
     * Copies fields one by one; a field added to the Builder must also be copied here or it will
     * keep its default.
     */
    public TrafficLightData(Builder builder){
        lightColor = builder.lightColor;
        lightDirect = builder.lightDirect;
        seconds = builder.seconds;
        remainSeconds = builder.remainSeconds;
        isEnabled = builder.isEnabled;
        isExpired = builder.isExpired;
        baseVersion = builder.baseVersion;
        targetPos = builder.targetPos;
        naviType = builder.naviType;
        linkPair = builder.linkPair;
        targetLink = builder.targetLink;
        extra = builder.extra;
        cycle = builder.cycle;
        phaseInfo = builder.phaseInfo;
        isShrink = builder.isShrink;
        dicType = builder.dicType;
        statusType = builder.statusType;
        distance = builder.distance;
        canShowGreen = builder.canShowGreen;
        redToGreen = builder.redToGreen;
    }
    
    // Getter
    public int getLightDirect() {
        return lightDirect;
    }

    public int getLightColor() {
        return lightColor;
    }

    public TrafficLightEvent.TrafficLightsPhaseInfo getPhaseInfo() {
        return phaseInfo;
    }

    public String getLinkPair() {
        return linkPair;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getCycle() {
        return cycle;
    }

    public LatLng getTargetPos() {
        return targetPos;
    }

    public String getTargetLink() {
        return targetLink;
    }

    public boolean isBaseVersion() {
        return baseVersion;
    }

    @Override
    public String toString() {
        // Both branches print the same seven fields and differ only in the label; remainSeconds,
        // cycle, phaseInfo, targetLink and the state flags are left out, and a null linkPair
        // prints as the text null.
        if (isShrink) {
            return "ShrinkLightData{" +
                    "lightColor=" + lightColor +
                    ", lightDirect=" + lightDirect +
                    ", seconds=" + seconds +
                    ", linkPair=" + linkPair +
                    ", baseVersion=" + baseVersion +
                    ", targetPos=" + targetPos +
                    ", naviType=" + naviType +
                    '}';
        } else {
            return "TrafficLightData{" +
                    "lightColor=" + lightColor +
                    ", lightDirect=" + lightDirect +
                    ", seconds=" + seconds +
                    ", linkPair=" + linkPair +
                    ", baseVersion=" + baseVersion +
                    ", targetPos=" + targetPos +
                    ", naviType=" + naviType +
                    '}';
        }
    }

    /**
     * Each with-method sets one field and returns this for chaining, so call order does not matter
     * and a later call for the same field replaces the earlier value.
     */
    public static class Builder {
        int lightColor = 0;
        int lightDirect = 0;
        int seconds = 0; //显示的秒数
        int cycle = 0; // 周期
        TrafficLightEvent.TrafficLightsPhaseInfo phaseInfo;
        int remainSeconds = 0; // 内部记录秒数
        boolean isEnabled = false;
        boolean isExpired = false;
        boolean baseVersion = false; // 是否是基础版数据
        LatLng targetPos = null;
        int naviType;
        String linkPair;
        String targetLink;
        String extra;
        boolean isShrink;
        int dicType;
        int statusType;
        int distance;
        boolean canShowGreen;
        boolean redToGreen;

        /**
         * Can be called repeatedly; each call yields an independent TrafficLightData from the
         * builder's values at that moment.
         */
        public TrafficLightData build() {
            return new TrafficLightData(this);
        }

        public Builder() {
            super();
        }

        public Builder withBaseVersion(boolean baseVersion) {
            this.baseVersion = baseVersion;
            return this;
        }


        public Builder withDicType(int dicType) {
            this.dicType = dicType;
            return this;
        }

        public Builder withStatusType(int statusType) {
            this.statusType = statusType;
            return this;
        }

        // The countdown is the number of seconds shown.
        public Builder withCountdown(int countdown) {
            this.seconds = countdown;
            return this;
        }

        public Builder withDistance(int distance) {
            this.distance = distance;
            return this;
        }

        public Builder withCanShowGreen(boolean canShowGreen) {
            this.canShowGreen = canShowGreen;
            return this;
        }

        public Builder withRedToGreen(boolean redToGreen) {
            this.redToGreen = redToGreen;
            return this;
        }

        public Builder withSeconds(int seconds){
            this.seconds = seconds;
            return this;
        }

        public Builder withRemainSeconds(int remainSeconds){
            this.remainSeconds = remainSeconds;
            return this;
        }

        public Builder withLightColor(int lightColor){
            this.lightColor = lightColor;
            return this;
        }

        public Builder withLightDirect(int lightDirect){
            this.lightDirect = lightDirect;
            return this;
        }

        public Builder withLinkPair(String linkPair) {
            this.linkPair = linkPair;
            return this;
        }

        public Builder withNaviType(int naviType){
            this.naviType = naviType;
            return this;
        }

        public Builder withExpired(boolean isExpired){
            this.isExpired = isExpired;
            return this;
        }

        public Builder withEnabled(boolean isEnabled){
            this.isEnabled = isEnabled;
            return this;
        }


        public Builder withShrink(boolean isShrink){
            this.isShrink = isShrink;
            return this;
        }

        public Builder withCycle(int cycle) {
            this.cycle = cycle;
            return this;
        }

        public Builder withTargetPos(LatLng targetPos) {
            this.targetPos = targetPos;
            return this;
        }

        public Builder withPhaseInfo(TrafficLightEvent.TrafficLightsPhaseInfo phaseInfo) {
            this.phaseInfo = phaseInfo;
            return this;
        }
        public Builder withTargetLink(String targetLink) {
            this.targetLink = targetLink;
            return this;
        }

    }

}
