/*
 * Adapts a Map.forEach callback to DRtcStatsCallBack.collectStats. It casts each key to String and
 * each value to RTCStats, then passes along the three holders given at construction in their
 * constructor order.
 */
package com.didichuxing.mlcp.drtc.sdk;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import org.webrtc.RTCStats;

public final class StatsConsumer implements BiConsumer {
    public final AtomicReference reference;
    public final AtomicInteger sentBytes ;
    public final AtomicInteger packetsLost;

    public StatsConsumer(AtomicReference reference, AtomicInteger sentBytes, AtomicInteger packetsLost) {
        this.reference = reference;
        this.sentBytes = sentBytes;
        this.packetsLost = packetsLost;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        DRtcStatsCallBack.collectStats(this.reference, this.sentBytes, this.packetsLost, (String) obj, (RTCStats) obj2);
    }

    public BiConsumer andThen(BiConsumer biConsumer) {
        // Composition is left to BiConsumer's default andThen.
        return BiConsumer.super.andThen(biConsumer);
    }
}
